/*
 * List entry whose title, subtitle, number and count are fixed at construction, plus a checked
 * flag that starts false and flips on each toggle call.
 */
package com.evritro.distribution.ui.selection;

public class SelectableItem {

    private String title;
    private String subtitle;
    private int number;
    private int count;
    private boolean checked;

    public SelectableItem(String title, String subtitle, int number, int count) {
        this.title = title;
        this.subtitle = subtitle;
        this.number = number;
        this.count = count;
        checked = false;
    }

    public int getNumber() {
        return number;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Two calls in a row restore the previous state; there is no setter to choose the value
     * directly.
     */
    public void toggle() {
        checked = !checked;
    }
}
