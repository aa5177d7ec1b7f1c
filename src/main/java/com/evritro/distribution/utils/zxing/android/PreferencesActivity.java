/*
 * Declares an empty activity with no behaviour of its own.
 */
package com.evritro.distribution.utils.zxing.android;

import android.app.Activity;

public final class PreferencesActivity extends Activity {

}
