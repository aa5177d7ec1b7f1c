/*
 * Fragment base for show/hide switching: it defers initInjector until the fragment is first shown,
 * and it removes itself from StatusBarHelper when destroyed.
 */
package com.evritro.distribution.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evritro.distribution.utils.statusbar.StatusBarHelper;

public abstract class BaseSwitchFragment extends BaseFragment {

    protected boolean initialized = false;

    public abstract void initInjector();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        StatusBarHelper.getInstance(getActivity()).removeFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // initInjector runs once, the first time the fragment is not hidden.
        if (!initialized && !hidden) {
            initInjector();
            initialized = true;
        }
    }

    private boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        // onHiddenChanged is not called for a fragment that starts out visible, so the first
        // resume while shown calls it directly. If the fragment is hidden at that point, later
        // resumes try again.
        if (firstResume && !isHidden()) {
            onHiddenChanged(false);
            firstResume = false;
        }
    }


}
