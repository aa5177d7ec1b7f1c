/*
 * ButterKnife.bind uses this binding for BadCommentFragment. The constructor finds each @BindView
 * view by id under the given root and assigns it to the fragment's field, and unbind sets those
 * fields back to null. Each binding can be unbound once.
 */
package com.evritro.distribution.ui.home.fragment.center;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class BadCommentFragment_ViewBinding implements Unbinder {
    private BadCommentFragment target;

    public BadCommentFragment_ViewBinding(BadCommentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has a
        // different type, and names the quoted field in the message.
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pf, "field 'ptrFrameLayout'", PtrFrameLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'root'", RootFrameLayout.class);
        target.rvBadComment = Utils.findRequiredViewAsType(source, R.id.rv_bad_comment, "field 'rvBadComment'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BadCommentFragment target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrFrameLayout = null;
        target.root = null;
        target.rvBadComment = null;
    }
}
