/*
 * Stand-in for the ShareSDK share/sign-in SDK: ShareSDK. Keeps each platform's developer info as
 * given; the platforms given info are the ones a share can go to (getPlatformList, in the order
 * they were given).
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, HashMap<String, Object>> devInfos = new LinkedHashMap<>();

    public static synchronized void setPlatformDevInfo(String platform, HashMap<String, Object> info) {
        devInfos.put(platform, info);
    }

    public static synchronized Platform[] getPlatformList() {
        Platform[] platforms = new Platform[devInfos.size()];
        int i = 0;
        for (String name : devInfos.keySet()) {
            platforms[i++] = new Platform(name);
        }
        return platforms;
    }
}
