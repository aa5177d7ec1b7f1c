/*
 * Stand-in for the ShareSDK one-key-share UI: OnekeyShare. Holds the share settings. show()
 * prepares the content for each platform known to ShareSDK (calling the
 * ShareContentCustomizeCallback for each), then hands the title, text and url to the system's share
 * (an ACTION_SEND chooser) and reports to the PlatformActionListener that the share was made
 * (onComplete).
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    /** The action code of a share, as passed to PlatformActionListener. */
    private static final int ACTION_SHARE = 9;

    private boolean ssoDisabled;
    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private String imageUrl;
    private String siteUrl;
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Platform last = null;
        for (Platform platform : ShareSDK.getPlatformList()) {
            Platform.ShareParams params = new Platform.ShareParams();
            params.setTitle(title);
            params.setTitleUrl(titleUrl);
            params.setText(text);
            params.setUrl(url);
            params.setImageUrl(imageUrl);
            params.setSiteUrl(siteUrl);
            if (customizeCallback != null) {
                customizeCallback.onShare(platform, params);
            }
            last = platform;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, url == null ? text : text + " " + url);
        context.startActivity(Intent.createChooser(send, title));
        if (callback != null) {
            callback.onComplete(last, ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
