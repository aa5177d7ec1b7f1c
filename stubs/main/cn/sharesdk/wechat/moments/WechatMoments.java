/*
 * Stand-in for the ShareSDK share/sign-in SDK: WechatMoments, the WeChat Moments platform, known by its NAME.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
