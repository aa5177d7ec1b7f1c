/*
 * Fixed palette of ARGB ints, parsed once when the class loads from hex strings by
 * Color.parseColor. The first group holds the distinct colors, and the second gives several
 * screen-facing names to the same values. This keeps colors that are meant to match identical.
 */
package com.evritro.distribution.utils.common;

import android.graphics.Color;

public class ThemeColors {
    /**
     * parseColor throws IllegalArgumentException on a malformed string, which would make the class
     * fail to initialize.
     */
    public final static int themeGreen= Color.parseColor("#33cbb7");
    /**
     * The eight-digit form puts alpha first, so this is themeGreen with a partial alpha.
     */
    public final static int themeGreenTranslucent= Color.parseColor("#aa33cbb7");
    public final static int blue = Color.parseColor("#4A90E2");
    public final static int textDark = Color.parseColor("#333333");
    public final static int textMedium = Color.parseColor("#666666");
    public final static int textLight = Color.parseColor("#999999");
    public final static int dividerGray = Color.parseColor("#e5e5e5");
    public final static int hintGray = Color.parseColor("#bbbbbb");
    /**
     * primaryBlue is a separate value from blue, which BLUE and ENABLED_TEXT alias.
     */
    public final static int primaryBlue = Color.parseColor("#0076ff");

    public final static int errorOrange = Color.parseColor("#ff3c00");
    public final static int pinkRed = Color.parseColor("#ff4e80");
    public final static int lightPink = Color.parseColor("#fff8f8");
    public final static int lightGray = Color.parseColor("#f8f8f8");

    // The names the screens read, each one of the colors above.
    public final static int primaryColor = themeGreen;
    /**
     * Each alias is a copy of the int taken at class init. Changing a base color here changes
     * every name that aliases it.
     */
    public final static int secondaryColor = themeGreen;
    public final static int PRIMARY_COLOR = themeGreen;
    public final static int GREEN = themeGreen;
    public final static int COLOR_GREEN = themeGreen;
    public final static int BLUE = blue;
    public final static int ENABLED_TEXT = blue;
    public final static int COLOR_DARK = textDark;
    public final static int TEXT_NORMAL = textDark;
    public final static int negativeColor = textDark;
    public final static int normalColor = textMedium;
    /**
     * DISABLED shares normalColor's value, so disabled and normal text look the same.
     */
    public final static int DISABLED = textMedium;
    public final static int COLOR_GRAY = textLight;
    /**
     * COLOR_ORANGE, TEXT_HIGHLIGHT, positiveColor, warningColor and highlight all resolve to
     * errorOrange.
     */
    public final static int COLOR_ORANGE = errorOrange;
    public final static int TEXT_HIGHLIGHT = errorOrange;
    public final static int positiveColor = errorOrange;
    public final static int warningColor = errorOrange;
    public final static int highlight = errorOrange;
    public final static int BADGE_COLOR = pinkRed;
    /**
     * popupBackground uses lightGray. No alias here refers to lightPink.
     */
    public final static int popupBackground = lightGray;
}
