/*
 * Unit tests of the static PayPasswordSettingActivity.checkPassword, run without any Android
 * screen. The method returns 0 when both entries are accepted, or the string resource id of the
 * error to show. Five digits, seven digits or a letter give the format error. Two valid but
 * different entries give the mismatch error.
 */
package com.evritro.distribution.ui.distribution;

import static org.junit.Assert.assertEquals;

import com.evritro.distribution.R;

import org.junit.Test;

public class PayPasswordRulesTest {

    @Test
    public void sixDigitsEnteredTwiceAreAccepted() {
        assertEquals(0, PayPasswordSettingActivity.checkPassword("246810", "246810"));
    }

    @Test
    public void passwordMustBeSixDigits() {
        assertEquals(R.string.pay_password_format_err, PayPasswordSettingActivity.checkPassword("24681", "24681"));
        assertEquals(R.string.pay_password_format_err, PayPasswordSettingActivity.checkPassword("2468101", "2468101"));
        assertEquals(R.string.pay_password_format_err, PayPasswordSettingActivity.checkPassword("24681a", "24681a"));
    }

    @Test
    public void secondEntryMustEqualTheFirst() {
        // Both entries are valid six-digit strings, so only the rule that the two must be equal
        // can fail.
        assertEquals(R.string.pay_password_not_same, PayPasswordSettingActivity.checkPassword("246810", "246811"));
    }
}
