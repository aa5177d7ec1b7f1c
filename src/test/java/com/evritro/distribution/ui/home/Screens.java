package com.evritro.distribution.ui.home;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evritro.distribution.AppRun;
import com.evritro.distribution.R;
import com.evritro.distribution.ui.home.fragment.OrderManagerFragment;
import com.evritro.distribution.ui.home.fragment.ordermanager.OrderFragment;
import com.evritro.distribution.ui.home.fragment.ordermanager.PickupGoodsFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Where the home and order jobs' tests look and tap: the order manager's lists, their rows by the
 * text shown, the tabs by title, the dialog a tap opened.
 */
final class Screens {

    static final String RIDER = "13800000001";

    private Screens() {
    }

    /** The OrderFragment tab with this orderState (1 new, 2 accepted, 3 delivering). */
    static View orderTab(HomeActivity home, int orderState) {
        for (Fragment f : manager(home).getChildFragmentManager().getFragments()) {
            if (f instanceof OrderFragment && f.getArguments().getInt("orderState") == orderState) {
                return f.getView();
            }
        }
        throw new AssertionError("no order tab " + orderState);
    }

    static RecyclerView orders(HomeActivity home, int orderState) {
        return orderTab(home, orderState).findViewById(R.id.rv_neworder);
    }

    /** The pickup tab's list of shops. */
    static RecyclerView pickups(HomeActivity home) {
        for (Fragment f : manager(home).getChildFragmentManager().getFragments()) {
            if (f instanceof PickupGoodsFragment) {
                return f.getView().findViewById(R.id.rv_pickup_goods);
            }
        }
        throw new AssertionError("no pickup tab");
    }

    static OrderManagerFragment manager(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderManagerFragment) {
                return (OrderManagerFragment) f;
            }
        }
        throw new AssertionError("no order manager");
    }

    /** The row of the list that shows the text, once the list shows it. */
    static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        AppRun.runUntil(() -> (found[0] = find(list, text)) != null);
        return found[0];
    }

    static View find(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> views = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
            if (!views.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The order row under a shop of the pickup tab, once it shows. */
    static View pickup(HomeActivity home, String shop, String flowId) {
        View[] found = new View[1];
        AppRun.runUntil(() -> (found[0] = findPickup(home, shop, flowId)) != null);
        return found[0];
    }

    static View findPickup(HomeActivity home, String shop, String flowId) {
        RecyclerView shops = pickups(home);
        for (int i = 0; i < shops.getChildCount(); i++) {
            RecyclerView inner = shops.getChildAt(i).findViewById(R.id.rv_order);
            ArrayList<View> names = new ArrayList<>();
            shops.getChildAt(i).findViewsWithText(names, shop, View.FIND_VIEWS_WITH_TEXT);
            View row = inner == null || names.isEmpty() ? null : find(inner, flowId);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** Taps what shows the text (a tab title): the view, or the nearest one above it that takes taps. */
    static void tap(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            View target = view;
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            if (view.isShown() && target.hasOnClickListeners()) {
                target.performClick();
                AppRun.runUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("nothing shows '" + text + "'");
    }

    /** Taps the confirm button of the dialog shown last. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_determine).performClick();
    }

    static void toast(String text) {
        AppRun.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the one-button message dialog to show the text. */
    static void message(String text) {
        AppRun.runUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_center_button) != null
                    && text.equals(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        });
    }
}
