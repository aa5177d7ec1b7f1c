/*
 * Stand-in for the ShareSDK share/sign-in SDK: QQ, the QQ platform, known by its NAME.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
