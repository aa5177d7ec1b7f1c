/*
 * Sets or clears a MIUI window's dark status bar mode by looking up a flag constant and a two-int
 * window method by reflection. Any exception is printed and turned into false.
 */
package com.evritro.distribution.utils.statusbar;

import android.app.Activity;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 小米status bar api封装
 */
public class MiuiStatusBarUtils {

    public static boolean setDarkIcons(Activity activity,
                                       boolean dark) {
        boolean result = true;
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field =
                    layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the argument given to getInt is ignored.
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags",
                    int.class, int.class);
            // The flag is always the second argument, and the first is the flag or 0. Only the
            // dark choice changes the call.
            extraFlagField.invoke(activity.getWindow(),
                    dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }
}
