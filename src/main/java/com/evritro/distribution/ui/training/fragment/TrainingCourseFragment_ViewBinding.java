/*
 * Looks up the fragment's RecyclerView, PtrFrameLayout and RootFrameLayout by id when constructed,
 * and clears those fields in unbind. findRequiredViewAsType fails if a view is missing or of the
 * wrong type, and names the field in its message.
 */
package com.evritro.distribution.ui.training.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TrainingCourseFragment_ViewBinding implements Unbinder {
    private TrainingCourseFragment target;

    public TrainingCourseFragment_ViewBinding(final TrainingCourseFragment target, View source) {
        this.target = target;

        target.rvTraining = Utils.findRequiredViewAsType(source, R.id.rlv_view, "field 'rvTraining'", RecyclerView.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pf, "field 'ptrFrameLayout'", PtrFrameLayout.class);
        target.root = Utils.findRequiredViewAsType(source,  R.id.layout_root, "field 'root'", RootFrameLayout.class);
    }

    @Override
    public void unbind() {
        final TrainingCourseFragment target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means this binding keeps no reference to the fragment once
        // unbinding ends.
        this.target = null;

        target.rvTraining = null;
        target.ptrFrameLayout = null;
        target.root = null;
    }

}
