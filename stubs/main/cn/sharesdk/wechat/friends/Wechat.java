/*
 * Stand-in for the ShareSDK share/sign-in SDK: Wechat, the WeChat (friends) platform, known by its NAME.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
