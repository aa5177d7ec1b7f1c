/*
 * Checks how OrderListAdapter renders a search row from an order's numeric server status. It binds
 * one order in a real RecyclerView and reads the row's button and time fields. Every order comes
 * from order(), which fixes the delivery mode, so only the status and the flags set in each test
 * vary.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.model.order.OrderRecordsParser;
import com.evritro.distribution.utils.common.DateFormatUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Search results carry the server status of each order; the list turns it into the row state
 * through the LoginInfoUtil codes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderListAdapterTest {

    /**
     * A bare activity under the plain Application host supplies context, strings and a window for
     * the list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static OrderRecordsParser order(int status) {
        OrderRecordsParser order = new OrderRecordsParser();
        order.setStatus(status);
        // Every order gets the same delivery mode, so differences between rows come from status
        // and flags alone.
        order.setDeliveryMode(LoginInfoUtil.DISTRIBUTION);
        return order;
    }

    private View bindSearchRow(OrderRecordsParser order) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Wrapping the list in a new ArrayList gives the adapter a mutable list, since
        // singletonList is fixed-size.
        OrderListAdapter adapter = new OrderListAdapter(R.layout.item_order_view,
                new ArrayList<>(Collections.singletonList(order)));
        // Puts the adapter in search mode, the path these status mappings are checked on.
        adapter.setIsSearch(true);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and laying out by hand at 1080 by 4000 px makes the RecyclerView create and
        // bind its first row without waiting for a layout pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void openOrdersOfferTakingOrThrowingBack() {
        // Status 8 with canReceive shows the take button, and status 3 with canRethrow shows the
        // throw-back button.
        OrderRecordsParser fresh = order(8);
        fresh.setCanReceive(true);
        assertEquals(activity.getString(R.string.take_order), text(bindSearchRow(fresh), R.id.bt_submit));

        OrderRecordsParser assigned = order(3);
        assigned.setCanRethrow(true);
        assertEquals(activity.getString(R.string.re_throw), text(bindSearchRow(assigned), R.id.bt_submit));
    }

    @Test
    public void closedOrdersShowCompletionOrCancelTime() {
        long arrival = 1704418200000L;
        OrderRecordsParser completed = order(5);
        completed.setArrivalTime(arrival);
        View row = bindSearchRow(completed);
        // A status 5 order hides its buttons and shows a time line instead.
        assertEquals(View.GONE, row.findViewById(R.id.ll_button).getVisibility());
        // With no cancel-or-finish time set, the line shows the arrival time under the completion
        // label.
        assertEquals(activity.getString(R.string.complete_time) + DateFormatUtil.format(arrival),
                text(row, R.id.tv_cancel_and_complete_time));

        long cancelled = 1704419000000L;
        OrderRecordsParser withCancelTime = order(5);
        // Once that time is set, the same status 5 shows it under the cancel label instead.
        withCancelTime.setCancelOrFinishTime(cancelled);
        assertEquals(activity.getString(R.string.cancel_time) + DateFormatUtil.format(cancelled),
                text(bindSearchRow(withCancelTime), R.id.tv_cancel_and_complete_time));
    }
}
