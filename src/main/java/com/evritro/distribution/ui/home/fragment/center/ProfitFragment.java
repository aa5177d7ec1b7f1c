/*
 * A placeholder lazy fragment whose view is one full-size TextView showing "Profit" centred.
 * createView binds ButterKnife to that view and injects through the fragment component, and
 * onDestroy releases the binding. initInjector and lazyLoad are empty, so no data is loaded.
 */
package com.evritro.distribution.ui.home.fragment.center;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evritro.distribution.ui.base.BaseLazyFragment;

public class ProfitFragment extends BaseLazyFragment {

    private Unbinder unbinder;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        TextView textView = new TextView(getActivity());
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setText("Profit");

        // onDestroy releases the unbinder kept here, so createView must have run before onDestroy.
        unbinder = ButterKnife.bind(this, textView);
        getFragmentComponent().inject(this);

        return textView;
    }

    @Override
    public void initInjector() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        // Releases the binding before the superclass teardown runs.
        unbinder.unbind();
        super.onDestroy();
    }
}
