/*
 * Pairs an EditText with the regex its text must fully match and its latest validity.
 */
package com.evritro.distribution.utils.validation;

import android.widget.EditText;

public class ValidationItem {
    EditText editText;
    String regex;
    boolean valid;

    public ValidationItem(EditText editText, String regex, boolean valid) {
        this.editText = editText;
        this.regex = regex;
        this.valid = valid;
    }
}
