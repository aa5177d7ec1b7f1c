/*
 * Receives the combined validity and the full item list after each edit.
 */
package com.evritro.distribution.utils.validation;

import java.util.ArrayList;

public interface ValidationListener {
    void onListChanged(boolean isAllValid, ArrayList<ValidationItem> items);
}
