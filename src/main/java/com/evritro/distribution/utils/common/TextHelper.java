/*
 * Small string helpers: one builds a string whose middle part is highlighted, some turn null boxed
 * numbers into defaults, and one trims trailing zeros from decimal text.
 */
package com.evritro.distribution.utils.common;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class TextHelper {

    public static SpannableString buildColoredText(String first, String colored, String last) {
        SpannableString spannableString = new SpannableString(first + colored + last);
        ForegroundColorSpan span = new ForegroundColorSpan(ThemeColors.highlight);
        // The span covers only the middle part. For example, first "Total ", colored "5" and last
        // " items" color chars 6 to 7 of "Total 5 items".
        spannableString.setSpan(span, first.length(), first.length() + colored.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String trimZeros(String num) {
        // Only strings with a dot after index 0 change. Trailing zeros go first, then a dangling
        // dot, so "12.500" becomes "12.5" and "3.00" becomes "3", while "100" stays as it is.
        return num.indexOf(".") > 0 ? num.replaceAll("0+?$", "").replaceAll("[.]$", "") : num;
    }

    public static Double orZero(Double value) {
        return orValue(value, 0.0d);
    }

    public static Double orValue(Double value, double defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static Integer orMinusOne(Integer value) {
        return orValue(value, -1);
    }

    public static Integer orValue(Integer value, int defaultValue) {
        return value == null ? defaultValue : value;
    }


    public static Long orMinusOne(Long value) {
        return orValue(value, -1L);
    }

    public static Long orValue(Long value, long defaultValue) {
        return value == null ? defaultValue : value;
    }

}
