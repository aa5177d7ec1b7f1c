/*
 * Checks StateLayout on a RootFrameLayout whose first child is a TextView used as screen content.
 * attachTo adds the state views to that root, and each show call leaves one of content, loading,
 * empty or an error view visible. Without an empty-data layout, showEmpty keeps the content in
 * view. A configured retry view id reaches the retry listener from both error views.
 */
package com.evritro.distribution.widget.statelayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.evritro.distribution.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StateLayoutTest {

    private Activity activity;
    private RootFrameLayout root;
    private TextView content;
    /**
     * Counts retry clicks from the listener set in the builder.
     */
    private int retries;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new RootFrameLayout(activity);
        content = new TextView(activity);
        // Content is added first, so it is child 0 and the state views follow it; the loop in the
        // first test relies on that order.
        root.addView(content);
    }

    @Test
    public void switchesBetweenContentAndTheStateViews() {
        StateLayout state = StateLayout.newBuilder(activity)
                .emptyDataView(R.layout.activity_order_no_data)
                .build()
                .attachTo(root);

        state.showLoading();
        View loading = root.findViewById(R.id.iv_loading);
        assertNotNull(loading);
        assertEquals(View.GONE, content.getVisibility());

        state.showEmpty();
        // The loading image sits inside a container, and that parent is what gets hidden.
        assertEquals(View.GONE, ((View) loading.getParent()).getVisibility());
        assertEquals(View.GONE, content.getVisibility());

        state.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        // Every child after the content, so every state view, must be hidden again.
        for (int i = 1; i < root.getChildCount(); i++) {
            assertEquals(View.GONE, root.getChildAt(i).getVisibility());
        }
    }

    @Test
    public void withoutAnEmptyLayoutTheContentStays() {
        StateLayout state = StateLayout.newBuilder(activity).build().attachTo(root);

        state.showLoading();
        state.showEmpty();

        // Content stays visible after showLoading and then showEmpty when no empty layout was
        // given.
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void retryViewOfBothErrorViewsReachesTheListener() {
        StateLayout state = StateLayout.newBuilder(activity)
                .retryViewId(R.id.net_work_retry)
                .onRetryListener(() -> retries++)
                .build()
                .attachTo(root);

        state.showNetworkError();
        // The error view just shown is the last child of the root.
        View networkError = root.getChildAt(root.getChildCount() - 1);
        assertEquals(View.VISIBLE, networkError.getVisibility());
        networkError.findViewById(R.id.net_work_retry).performClick();

        state.showServerError();
        View serverError = root.getChildAt(root.getChildCount() - 1);
        // Showing the server error hides the network one; both carry the same retry id.
        assertEquals(View.GONE, networkError.getVisibility());
        serverError.findViewById(R.id.net_work_retry).performClick();

        // One click from each error view.
        assertEquals(2, retries);
    }
}
