/*
 * Read-only holder for one template row; time is boxed, so it may be null.
 */
package com.evritro.distribution.ui.template;

public class TemplateItem {
    private String title;
    private String intro;
    private Long time;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public Long getTime() {
        return time;
    }
}
