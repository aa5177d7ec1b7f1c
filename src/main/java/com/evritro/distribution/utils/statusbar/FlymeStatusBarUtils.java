/*
 * Switches a Flyme window's status bar icons between dark and light through reflection. A static
 * initializer looks up a public Activity method that takes a boolean. If that method exists,
 * setDarkIcons calls it. If not, setFlymeFlag reads a named int flag from the window's
 * LayoutParams and sets or clears that bit in another int field. Every reflection failure is
 * printed and reported as false.
 */
package com.evritro.distribution.utils.statusbar;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

class FlymeStatusBarUtils {

    private static Method setDarkIconMethod;

    static {
        try {
            // Looked up once when the class loads. It stays null when the method is absent, and a
            // null here makes setDarkIcons use the field path instead.
            setDarkIconMethod = Activity.class.getMethod("setStatusBarDarkIcon", boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public static boolean setDarkIcons(Activity activity, boolean dark) {
        boolean result = true;
        if (setDarkIconMethod != null) {
            try {
                setDarkIconMethod.invoke(activity, dark);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                result = false;
            }
        } else {
            WindowManager.LayoutParams winParams = activity.getWindow().getAttributes();
            // This is false both when reflection fails and when the bit already had the requested
            // state.
            result = setFlymeFlag(winParams, "MEIZU_FLAG_DARK_STATUS_BAR_ICON", dark);
        }
        return result;
    }

    private static boolean setFlymeFlag(WindowManager.LayoutParams lp, String flagName,
                                        boolean dark) {
        try {
            // The flag value itself is read from the object by name, so no bit constant is written
            // into this class.
            Field statusBarFlag = lp.getClass().getDeclaredField(flagName);
            statusBarFlag.setAccessible(true);
            int darkFlag = statusBarFlag.getInt(lp);
            Field meizuFlags = lp.getClass().getDeclaredField("meizuFlags");
            meizuFlags.setAccessible(true);
            int oldValue = meizuFlags.getInt(lp);
            int value = oldValue;
            if (dark) {
                value |= darkFlag;
            } else {
                value &= ~darkFlag;
            }
            // Returns true only when the bit actually changed. For example, if the flag is 0x200,
            // that bit is already set and dark is true, then value equals oldValue and the result
            // is false.
            if (oldValue != value) {
                meizuFlags.setInt(lp, value);
                return true;
            }
            return false;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
