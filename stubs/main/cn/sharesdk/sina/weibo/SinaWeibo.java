/*
 * Stand-in for the ShareSDK share/sign-in SDK: SinaWeibo, the Sina Weibo platform, known by its NAME.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
