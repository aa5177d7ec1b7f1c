/*
 * Robolectric tests of the order rules and error paths, each starting from a freshly started stub
 * backend and a login as the seeded rider. They check the action each order state gets in search,
 * closed orders showing no actions, an order taken by another rider being refused, an exception
 * needing a reason, scanning an order that is not the rider's, goods marked out of stock, and the
 * riding distance to the market. Some tests change backend state directly through the app's data
 * service, or hand in a route answer directly, to reach cases the screens alone cannot set up.
 */
package com.evritro.distribution.ui.home;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.evritro.distribution.AppRun;
import com.evritro.distribution.CcApplication;
import com.evritro.distribution.R;
import com.evritro.distribution.di.Injectors;
import com.evritro.distribution.ui.home.fragment.ordermanager.CancelOrderActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.CompleteOrderActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.OrderDetailsActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.OrderSearchActivity;
import com.evritro.distribution.ui.home.map.DistanceCalculateUtil;
import com.evritro.distribution.utils.zxing.android.CaptureActivity;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import stub.backend.DeliveryBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules and error paths the order jobs rest on: the order states the backend sends as the app reads
 * them, refused actions, a scan of someone else's order, goods marked out of stock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrderRulesTest {

    private DeliveryBackend backend;
    private HomeActivity home;

    @Before
    public void start() throws Exception {
        backend = new DeliveryBackend();
        backend.start();
        // Set before login, so any MediaPlayer the app creates has media info for its source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        home = AppRun.loginAs(Screens.RIDER);
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    private static String text(View view, int id) {
        // The id must name a TextView under the view, or the cast or the lookup fails the test.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void searchShowsEachOrderWithTheActionOfItsState() {
        home.findViewById(R.id.ib_share).performClick();
        OrderSearchActivity search = AppRun.next(OrderSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_conditions)).setText("LS900");
        // Moves the main looper clock forward 800 ms, so any search the field schedules after a
        // delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

        // "LS900" matches every seeded flow number, so one search shows orders in several states:
        // open here.
        assertEquals("接单", text(Screens.row(search.findViewById(R.id.rv_search), "#LS9001"), R.id.bt_submit));
        // Accepted order.
        assertEquals("重新投柜", text(Screens.row(search.findViewById(R.id.rv_search), "#LS9003"), R.id.bt_submit));
        // Self-pickup order already on the way.
        assertEquals("送达自提点", text(Screens.row(search.findViewById(R.id.rv_search), "#LS9004"), R.id.bt_submit));
    }

    @Test
    public void closedOrdersShowTheirDetailsWithoutActions() {
        home.findViewById(R.id.iv_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_complete).performClick();
        CompleteOrderActivity completed = AppRun.next(CompleteOrderActivity.class);
        Screens.row(completed.findViewById(R.id.rv_neworder), "#LS9006").performClick();
        OrderDetailsActivity delivered = AppRun.next(OrderDetailsActivity.class);
        AppRun.runUntil(() -> AppRun.texts(delivered).contains("客户6"));
        // A delivered order shows its arrival time and has no action button.
        assertEquals(View.VISIBLE, delivered.findViewById(R.id.ll_arrive_time).getVisibility());
        assertEquals(View.GONE, delivered.findViewById(R.id.bt_take_order).getVisibility());

        // Lets queued work run before returning to the home screen, which sits under the details
        // screen.
        AppRun.runUntil(() -> true);
        home.findViewById(R.id.iv_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_cancel).performClick();
        CancelOrderActivity cancelled = AppRun.next(CancelOrderActivity.class);
        Screens.row(cancelled.findViewById(R.id.rv_neworder), "#LS9007").performClick();
        OrderDetailsActivity closed = AppRun.next(OrderDetailsActivity.class);
        AppRun.runUntil(() -> AppRun.texts(closed).contains("客户7"));
        // A cancelled order shows neither the arrival time nor an action.
        assertEquals(View.GONE, closed.findViewById(R.id.ll_arrive_time).getVisibility());
        assertEquals(View.GONE, closed.findViewById(R.id.bt_take_order).getVisibility());
    }

    @Test
    public void anOrderTakenMeanwhileIsRefused() {
        // The row is fetched first, so the tap below acts on what the rider saw before the change.
        View fresh = Screens.row(Screens.orders(home, 1), "#LS9001");
        // A one-element array lets the callback set a flag that the waiting lambda can read.
        boolean[] taken = new boolean[1];
        // Another rider id takes order 9001 through the app's own data service, behind the
        // screen's back.
        Injectors.obtainAppComponent(home).getDataService().receiveOrder(9001L, "1002").subscribe(ok -> taken[0] = ok);
        AppRun.runUntil(() -> taken[0]);

        fresh.findViewById(R.id.bt_submit).performClick();
        Screens.confirm();
        // The backend refuses the take because the order is already taken, and the app shows that
        // as a toast.
        Screens.toast("订单已被抢");
    }

    @Test
    public void markingAnExceptionNeedsAReason() {
        Screens.row(Screens.orders(home, 3), "#LS9005").findViewById(R.id.tv_mark_exp).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        // Confirms without typing any reason.
        Screens.confirm();
        assertEquals("请输入标记异常原因", ShadowToast.getTextOfLatestToast());
        // The dialog stays open, so the rider can still enter a reason.
        assertTrue(reason.isShowing());
    }

    @Test
    public void scanOfAnotherCouriersOrderShowsAnException() {
        Screens.tap(home.getWindow().getDecorView(), "待取货");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.btn_back).performClick();
        CaptureActivity capture = AppRun.next(CaptureActivity.class);
        // order 9001 is open, nobody's yet
        capture.handleDecode(new Result("{\"flowId\":\"LS9001\",\"coSubOrderId\":90013}", null, null, null),
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The result screen shows the error title together with the scanned order number.
        ScanResultActivity result = AppRun.next(ScanResultActivity.class);
        AppRun.runUntil(() -> AppRun.texts(result).contains("扫码结果异常"));
        assertTrue(AppRun.texts(result).contains("订单 #LS9001"));
    }

    @Test
    public void goodsMarkedOutOfStockAreGreyedAndNotOfferedAgain() {
        // This row view is kept so the test can tell when the list has been rebuilt.
        View order = Screens.pickup(home, "鲜肉档", "LS9003");
        order.findViewById(R.id.tv_pick_no_goods).performClick();
        Dialog goods = ShadowDialog.getLatestDialog();
        ListView list = goods.findViewById(R.id.lv_goods);
        AppRun.runUntil(() -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.cb_chose).performClick();
        Screens.confirm();
        Screens.toast("缺货标记成功");

        // the list comes again; the order opened shows the goods
        AppRun.runUntil(() -> Screens.findPickup(home, "鲜肉档", "LS9003") != order);
        View again = Screens.pickup(home, "鲜肉档", "LS9003");
        // Tapping the row opens its list of goods.
        again.performClick();
        RecyclerView dishes = again.findViewById(R.id.rv_dishes);
        AppRun.runUntil(() -> dishes.getChildCount() == 2);
        int grey = ContextCompat.getColor(home, R.color.color_BBBBBB);
        // The good marked missing is drawn in the grey colour.
        assertEquals(grey, ((TextView) dishes.getChildAt(0).findViewById(R.id.tv_name)).getCurrentTextColor());
        // It keeps showing its weight.
        assertEquals("约500g", text(dishes.getChildAt(0), R.id.tv_specif));

        again.findViewById(R.id.tv_pick_no_goods).performClick();
        ListView offered = ShadowDialog.getLatestDialog().findViewById(R.id.lv_goods);
        // Only the good still in stock is offered again: one of the two.
        AppRun.runUntil(() -> offered.getChildCount() == 1);
        assertEquals("排骨", text(offered.getChildAt(0), R.id.list_name));
    }

    @Test
    public void ridingDistanceToTheMarketShowsOnceTheRouteAnswers() {
        View fresh = Screens.row(Screens.orders(home, 1), "#LS9001");
        RidePath path = new RidePath();
        // The route answer carries a 1500 m path.
        path.setDistance(1500f);
        RideRouteResult answer = new RideRouteResult();
        answer.setPaths(Collections.singletonList(path));
        // The answer goes to the shared distance helper the list rows use.
        DistanceCalculateUtil.get(CcApplication.application).onRideRouteSearched(answer, 1000);
        // 1500 m is shown as 1.5km in the distance to the market, and the row is looked up again
        // each time because the list may rebind.
        AppRun.runUntil(() -> "1.5km".equals(text(Screens.row(Screens.orders(home, 1), "#LS9001"), R.id.tv_start_d)));
        // The distance to the address on the earlier row stays 0.3km, so only the market distance
        // took the route answer.
        assertEquals("0.3km", text(fresh, R.id.tv_d_adress));
    }
}
