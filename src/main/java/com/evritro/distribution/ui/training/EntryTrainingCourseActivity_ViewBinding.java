package com.evritro.distribution.ui.training;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritro.distribution.R;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Assigns views straight into the activity's package-private fields and keeps the activity until
 * unbind.
 */
public class EntryTrainingCourseActivity_ViewBinding implements Unbinder {
    private EntryTrainingCourseActivity target;

    public EntryTrainingCourseActivity_ViewBinding(EntryTrainingCourseActivity target, View source) {
        this.target = target;

        target.rvTraining = Utils.findRequiredViewAsType(source, R.id.rlv_view, "field 'rvTraining'", RecyclerView.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pf, "field 'ptrFrameLayout'", PtrFrameLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'root'", RootFrameLayout.class);
    }

    @Override
    public void unbind() {
        EntryTrainingCourseActivity target = this.target;
        // unbind works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view references so they do not outlive the layout.
        target.rvTraining = null;
        target.ptrFrameLayout = null;
        target.root = null;
    }
}
