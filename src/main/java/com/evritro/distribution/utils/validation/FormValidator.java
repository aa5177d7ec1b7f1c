/*
 * Validates form fields as the user types. addItems registers each ValidationItem and attaches a
 * TextWatcher to its EditText. On each text change the watcher checks the whole text against the
 * item's regex and stores the result in item.valid. It then tells the listener whether all
 * registered items are valid, passing the complete list.
 */
package com.evritro.distribution.utils.validation;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class FormValidator {
    private ArrayList<ValidationItem> rules = new ArrayList<>();
    private ArrayList<TextWatcher> watchers = new ArrayList<>();
    private void addWatcher(final ValidationItem item, final ValidationListener listener){
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Pattern.matches needs the entire text to match the regex, not just a part of it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //规则校验
                item.valid = Pattern.matches(item.regex, s);
                boolean isAllValid = true;
                // An invalid item reports false at once, without scanning the other items.
                if (item.valid) {
                    //如果当前batch的所有条目都正确
                    int size = rules.size();
                    // Every registered item is scanned, including items from earlier addItems
                    // calls. Items that were never edited count by their initial valid value.
                    for (int i = 0; i < size; i++) {
                        isAllValid &= rules.get(i).valid;
                    }
                    listener.onListChanged(isAllValid, rules);
                } else {
                    listener.onListChanged(false, rules);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        item.editText.addTextChangedListener(watcher);
        // Watchers are kept in a list alongside the rules they check.
        watchers.add(watcher);
    }

    public void addItems(ArrayList<ValidationItem> formRules, ValidationListener listener) {
        // Rules are added before any watcher is attached, so a watcher's first scan sees the whole
        // batch.
        rules.addAll(formRules);
        for (ValidationItem formRule : formRules) {
            addWatcher(formRule, listener);
        }
    }
}
