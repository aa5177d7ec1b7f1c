/*
 * Wraps SharedPreferences reads and writes for named preference files, with null-guarded string
 * and long getters and setters. Every access goes through getPrefs, which keeps one
 * SharedPreferences per file name in a static cache built from the first Context ever passed in.
 * Writes use commit, so they are synchronous and return whether they succeeded. clearAllPrefs
 * empties the files listed in keysToClear, and isVersionChanged reads a stored version from the
 * settings file.
 */
package com.evritro.distribution.utils.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrefsUtil {
    /**
     * Cache shared by all calls and keyed by file name; entries are never removed.
     */
    private static Map<String, SharedPreferences> prefsCache = new HashMap<>();
    private static Context appContext;

    /**
     * Each entry is a preference file name that clearAllPrefs passes to clearPrefs, which empties
     * the whole file.
     */
    private static List<String> keysToClear = new ArrayList<>();

    static {
        keysToClear.add("ccw.name.loginInfo");
        keysToClear.add("ccw.name.loginPhone");
    }

    public static void clearAllPrefs(Context ctx) {
        for (String str : keysToClear) {
            clearPrefs(ctx, str);
        }
    }


    // ==== Prefs Utils =======================================

    /* –– 读写基本类型: string/long ––– */
    public static String getString2(Context ctx, String fileName, String key) {
        if (ctx == null || fileName == null || key == null) {
            return null;
        }
        // "defaultValue" is the sentinel for a missing key, so a stored string equal to it also
        // reads back as null.
        String str = getPrefs(ctx, fileName).getString(key, "defaultValue");
        return isEmptyValue(str) ? null : str;
    }

    public static boolean isEmptyValue(String value) {
        return value == null || "defaultValue".equals(value);
    }

    public static long getLong2(Context ctx, String fileName, String key) {
        if (ctx == null || fileName == null || key == null) {
            return -1;
        }
        // -1 means the key is absent, so a stored -1 cannot be told apart from a missing key.
        long ret = getPrefs(ctx, fileName).getLong(key, -1);
        Log.e("---", "readLong------------  " + ret);
        return ret;
    }


    /* –– 写入基本类型 ––– */
    public static boolean putString2(Context ctx, String fileName, String key, String val) {
        if (ctx == null || fileName == null || key == null || val == null) {
            return false;
        }
        return getPrefs(ctx, fileName).edit().putString(key, val).commit();
    }

    public static boolean putLong2(Context ctx, String fileName, String key, long val) {
        if (ctx == null || fileName == null || key == null) {
            return false;
        }
        return getPrefs(ctx, fileName).edit().putLong(key, val).commit();
    }

    /* –– WORK ––– */
    private static SharedPreferences getPrefs(Context ctx, String name) {
        if (appContext == null) {
            // Only the first context is kept, and later calls with other contexts still open their
            // files through it.
            appContext = ctx;
        }
        SharedPreferences result = prefsCache.get(name);
        if (result == null) {
            result = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
            prefsCache.put(name, result);
        }
        return result;
    }


    /**
     * 清除共享参数.
     */
    public static void clearPrefs(Context ctx, String fileName) {
        if (ctx == null || fileName == null) {
            return;
        }
        // Empties every key in the file, not a single key.
        getPrefs(ctx, fileName).edit().clear().commit();
    }

    /**
     * 判断当前版本是否更新（即是否第一次使用）.
     */
    public static boolean isVersionChanged(Context context) {
        Log.e("--", "function isVersionChanged------------------");
        long version = PrefsUtil.getLong2(context, "ccw.name.setting", "ccw.key.version");
        Log.e("--", "function isVersionChanged version------------------" + version);
        // True when no version was stored (-1) or the stored one is below 24. For example, a
        // stored 23 gives true, while 24 or higher gives false.
        return version == -1 || version < 24L;
    }
}
