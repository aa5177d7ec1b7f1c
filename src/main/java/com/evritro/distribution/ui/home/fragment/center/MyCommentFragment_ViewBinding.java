/*
 * ButterKnife.bind uses this binding for MyCommentFragment. The constructor finds each @BindView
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

public class MyCommentFragment_ViewBinding implements Unbinder {
    private MyCommentFragment target;

    public MyCommentFragment_ViewBinding(MyCommentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has a different type,
        // and names the quoted field.
        target.rvMyComment = Utils.findRequiredViewAsType(source, R.id.rv_my_comment, "field 'rvMyComment'", RecyclerView.class);
        target.pf = Utils.findRequiredViewAsType(source, R.id.pf, "field 'pf'", PtrFrameLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'root'", RootFrameLayout.class);
    }

    @Override
    public void unbind() {
        MyCommentFragment target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyComment = null;
        target.pf = null;
        target.root = null;
    }
}
