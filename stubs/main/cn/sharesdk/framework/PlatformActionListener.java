/*
 * Stand-in for the ShareSDK share/sign-in SDK: PlatformActionListener, told how an action on a
 * platform (such as a share) ended.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
