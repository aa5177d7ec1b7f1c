/*
 * Binds the GuidePageActivity indicator row, the pager and the three dot views to its fields, with
 * no listeners. unbind() nulls those fields and may run only once.
 */
package com.evritro.distribution.ui.login;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.evritro.distribution.R;

public class GuidePageActivity_ViewBinding implements Unbinder {
    private GuidePageActivity target;

    public GuidePageActivity_ViewBinding(GuidePageActivity target, View source) {
        this.target = target;

        target.llViews = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_views, "field 'llViews'", LinearLayout.class);
        target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
        // The dots are listed as v1, v2, v3, so list index 0 to 2 matches page position 0 to 2.
        target.views = butterknife.internal.Utils.listOf(new View[]{
                butterknife.internal.Utils.findRequiredView(source, R.id.v1, "field 'views'"),
                butterknife.internal.Utils.findRequiredView(source, R.id.v2, "field 'views'"),
                butterknife.internal.Utils.findRequiredView(source, R.id.v3, "field 'views'")});
    }

    @Override
    public void unbind() {
        GuidePageActivity target = this.target;
        // Clearing target first makes a second unbind() throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llViews = null;
        target.viewPager = null;
        target.views = null;
    }
}
