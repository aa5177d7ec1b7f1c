/*
 * Stand-in for the ShareSDK one-key-share UI: ShareContentCustomizeCallback, asked to adjust the
 * content for each platform before it is shared there.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
