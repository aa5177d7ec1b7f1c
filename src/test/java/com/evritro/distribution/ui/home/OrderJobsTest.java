/*
 * Robolectric tests of the rider's order work, each starting from login against a freshly started
 * stub backend. They cover the order manager tabs and the extra lists, the rest status, taking
 * orders and putting them back, marking exceptions, picking goods shop by shop, order details with
 * their call, copy and route actions, search, the exception list refresh and scanning order codes.
 * Tests act through the shared Screens helpers, which wait until a row or text shows. They also
 * use local helpers for the window root, a view's text, the next started activity and the overflow
 * popup. Each test needs the backend running before login, and the backend is stopped after the
 * test.
 */
package com.evritro.distribution.ui.home;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RideStep;
import com.evritro.distribution.AppRun;
import com.evritro.distribution.R;
import com.evritro.distribution.model.order.CaptureData;
import com.evritro.distribution.ui.home.fragment.CenterFragment;
import com.evritro.distribution.ui.home.fragment.ordermanager.CancelOrderActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.CompleteOrderActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.OrderDetailsActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.OrderSearchActivity;
import com.evritro.distribution.ui.home.map.MyMapView;
import com.evritro.distribution.ui.home.map.RideRouteActivity;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.DeliveryBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order jobs, each from the app's start with the seeded rider 1001: orders
 * 9001, 9002 (a points order) and 9009 are open, 9003 accepted, 9004 (self pickup) and 9005 (fridge)
 * on the way, 9006 delivered, 9007 cancelled, 9008 an exception.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrderJobsTest {

    /**
     * Started before login in each test and stopped afterwards, so every test begins from the
     * seeded orders.
     */
    private DeliveryBackend backend;
    /**
     * The home screen reached by logging in as the seeded rider, set fresh for each test.
     */
    private HomeActivity home;

    @Before
    public void start() throws Exception {
        backend = new DeliveryBackend();
        backend.start();
        // Set before login, so any MediaPlayer the app creates (for example for a reminder sound)
        // has media info for its source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        home = AppRun.loginAs(Screens.RIDER);
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    private View decor() {
        // Root of the whole home window, so tab titles anywhere on screen can be found by their
        // text.
        return home.getWindow().getDecorView();
    }

    private static String text(View view, int id) {
        // The id must name a TextView under the view. Otherwise the cast or the lookup fails and
        // the test fails.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent started() {
        // Removes and returns the next activity intent the application recorded, or null if none
        // is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private PopupWindow more() {
        // Each call taps the overflow button again and returns the popup it opened. That is why
        // the second list is reached through a new call instead of the first popup.
        home.findViewById(R.id.iv_more).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void orderManagerShowsFourTabsWithCountsAndTheMoreLists() {
        // Counts from the seed: new holds 9001, 9002 and 9009, accepted holds 9003, pickup holds
        // 9003's goods, and delivering holds 9004 and 9005.
        List<String> tabs = Arrays.asList("订单管理", "新订单", "3", "已接单", "1", "待取货", "1", "配送中", "2");
        // The tab strip is expected as the first nine texts, with each count right after its
        // title.
        AppRun.runUntil(() -> AppRun.texts(home).subList(0, 9).equals(tabs));

        View popup = more().getContentView();
        // Both numbers in the popup read 1.
        assertEquals("1", text(popup, R.id.tv_cm));
        assertEquals("1", text(popup, R.id.tv_ca));
        popup.findViewById(R.id.tv_cancel).performClick();
        CancelOrderActivity cancelled = AppRun.next(CancelOrderActivity.class);
        // row waits until the cancelled list shows 9007's row before reading the cancel reason.
        View row = Screens.row(cancelled.findViewById(R.id.rv_neworder), "#LS9007");
        assertEquals("取消原因：用户取消订单", text(row, R.id.tv_cancel_reason));

        more().getContentView().findViewById(R.id.tv_complete).performClick();
        CompleteOrderActivity completed = AppRun.next(CompleteOrderActivity.class);
        row = Screens.row(completed.findViewById(R.id.rv_neworder), "#LS9006");
        // Only the label is checked, because the time itself depends on the backend.
        assertTrue(text(row, R.id.tv_cancel_and_complete_time).startsWith("完成时间："));

        // The button with id ib_share opens the order search.
        home.findViewById(R.id.ib_share).performClick();
        AppRun.next(OrderSearchActivity.class);
    }

    @Test
    public void workStatusAtRestShowsTheRestViewInsteadOfNewOrders() {
        Screens.tap(decor(), "个人中心");
        CenterFragment center = null;
        // If several fragments match, the last CenterFragment found is kept.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            center = f instanceof CenterFragment ? (CenterFragment) f : center;
        }
        // The result is copied into a variable that is never reassigned, so the lambdas below can
        // read it.
        CenterFragment centre = center;
        // Waits for the profile and the work status to finish loading, so the rest tap is not lost
        // to a load still running.
        AppRun.runUntil(() -> AppRun.texts(home).contains("张三") && !centre.loadingInfo && !centre.fetchingStatus);
        home.findViewById(R.id.iv_rest).performClick();
        // The status switch has to finish before the order tab is checked.
        AppRun.runUntil(() -> !centre.switching);

        Screens.tap(decor(), "订单管理");
        View newOrders = Screens.orderTab(home, 1);
        // While the rider rests, the new-orders tab shows its rest view, and the order list is
        // hidden.
        AppRun.runUntil(() -> newOrders.findViewById(R.id.fragment_rest_m).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, newOrders.findViewById(R.id.pcf).getVisibility());
    }

    @Test
    public void newOrderIsTakenAndThenThrownBack() {
        View fresh = Screens.row(Screens.orders(home, 1), "#LS9001");
        // The distance to the customer's address is shown on the row before any action.
        assertEquals("0.3km", text(fresh, R.id.tv_d_adress));
        fresh.findViewById(R.id.bt_submit).performClick();
        Screens.confirm();
        // Taking the order confirms with a toast, not a dialog.
        Screens.toast("接单成功");

        // The taken order moves from the new tab (state 1) to the accepted tab (state 2), where
        // its action changes.
        View taken = Screens.row(Screens.orders(home, 2), "#LS9001");
        assertEquals("重新投柜", text(taken, R.id.bt_submit));
        taken.findViewById(R.id.bt_submit).performClick();
        Screens.confirm();
        Screens.message("投柜成功");
        // After it is put back in the cabinet, the order leaves the accepted list.
        AppRun.runUntil(() -> Screens.find(Screens.orders(home, 2), "#LS9001") == null);
    }

    @Test
    public void ordersOnTheWayAreMarkedAnExceptionOrArrivedAtThePickupPoint() {
        Screens.row(Screens.orders(home, 3), "#LS9005").findViewById(R.id.tv_mark_exp).performClick();
        // The reason dialog has to be read before confirm, which taps the latest dialog's confirm
        // button.
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_feedback)).setText("客户不在家");
        Screens.confirm();
        // The result is shown in the one-button message dialog, not a toast.
        Screens.message("标记异常成功");

        View self = Screens.row(Screens.orders(home, 3), "#LS9004");
        // A self-pickup order on the way offers delivery to the pickup point instead of the
        // fridge.
        assertEquals("送达自提点", text(self, R.id.bt_submit));
        self.findViewById(R.id.bt_submit).performClick();
        // This action finishes with its message without any confirm dialog.
        Screens.message("自提点送达成功");
    }

    @Test
    public void goodsArePickedPerShopThenTheOrderIsSigned() {
        // Opens the out-of-stock dialog for order 9003's part at the meat stall.
        Screens.pickup(home, "鲜肉档", "LS9003").findViewById(R.id.tv_pick_no_goods).performClick();
        Dialog goods = ShadowDialog.getLatestDialog();
        ListView list = goods.findViewById(R.id.lv_goods);
        // The dialog fills its goods list from the backend, so the test waits for both items.
        AppRun.runUntil(() -> list.getChildCount() == 2);
        // Ticks only the first item, so one of the two goods is marked missing.
        list.getChildAt(0).findViewById(R.id.cb_chose).performClick();
        Screens.confirm();
        Screens.toast("缺货标记成功");

        Screens.pickup(home, "鲜肉档", "LS9003").findViewById(R.id.tv_pick_over_time).performClick();
        Screens.confirm();
        Screens.toast("档主超时标记成功");
        // the list comes again with the stall's overtime badge
        AppRun.runUntil(() -> {
            // findPickup returns null while the reloaded list has not yet shown the stall, so the
            // check is null-guarded.
            View meat = Screens.findPickup(home, "鲜肉档", "LS9003");
            return meat != null && meat.findViewById(R.id.tv_image_c).getVisibility() == View.VISIBLE;
        });

        Screens.pickup(home, "鲜肉档", "LS9003").findViewById(R.id.tv_pick_complete).performClick();
        Screens.confirm();
        Screens.toast("取货成功");
        // Once its goods are picked up, the stall leaves the pickup list.
        AppRun.runUntil(() -> Screens.find(Screens.pickups(home), "鲜肉档") == null);
        // 9003 has a second stall, and picking it up as well is what moves the order to the
        // delivering tab.
        Screens.pickup(home, "水产档", "LS9003").findViewById(R.id.tv_pick_complete).performClick();
        Screens.confirm();

        View onTheWay = Screens.row(Screens.orders(home, 3), "#LS9003");
        // With every stall picked up, the order on the way offers a signature in person as its
        // action.
        assertEquals("当面签收", text(onTheWay, R.id.bt_submit));
        onTheWay.findViewById(R.id.bt_submit).performClick();
        Screens.message("当面签收成功");
    }

    @Test
    public void pointsOrderIsPickedUpAtOnce() {
        Screens.row(Screens.orders(home, 1), "#LS9002").findViewById(R.id.bt_submit).performClick();
        Screens.confirm();
        Screens.toast("接单成功");

        // After being taken, the points order is expected in the pickup list at the fish stall.
        Screens.pickup(home, "水产档", "LS9002").findViewById(R.id.tv_pick_complete).performClick();
        Screens.confirm();
        Screens.toast("取货成功");
        // row waits until 9002 shows in the delivering tab (state 3), so this lookup is the check
        // that pickup moved it there.
        Screens.row(Screens.orders(home, 3), "#LS9002");
    }

    @Test
    public void orderDetailsShowTheOrderAndTakeCallCopyAndRoute() {
        Screens.row(Screens.orders(home, 1), "#LS9001").performClick();
        OrderDetailsActivity details = AppRun.next(OrderDetailsActivity.class);
        AppRun.runUntil(() -> AppRun.texts(details).containsAll(
                Arrays.asList("#LS9001", "客户1", "2栋城东花园1号", "约3.0kg", "鲜肉档(档口号:A-01)", "蔬菜档(档口号:B-07)", "接单")));
        // The delivery time window must show as two HH:MM times joined by a dash.
        assertTrue(text(details.getWindow().getDecorView(), R.id.tv_pstime).matches("\\d\\d:\\d\\d-\\d\\d:\\d\\d"));

        details.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy action puts the numeric order id on the clipboard, not the flow number shown
        // with '#'.
        assertEquals("9001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Runs work posted to the main thread before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.ll_call).performClick();
        // The call action starts a dial intent whose data is the customer's number as a tel: URI.
        assertEquals("tel:13900009001", started().getDataString());
        shadowOf(Looper.getMainLooper()).idle();

        // the riding route to the market; the map library's own search needs its servers, so the
        // route it would answer is handed over as it would come
        details.findViewById(R.id.tv_get).performClick();
        RideRouteActivity route = AppRun.next(RideRouteActivity.class);
        Bundle extras = route.getIntent().getExtras();
        // The route screen gets a STATE extra and the end latitude from the details screen.
        assertEquals(1, extras.getInt("STATE"));
        assertEquals(22.5451, extras.getDouble("latitudeEnd"), 1e-9);
        // The path has a single step whose polyline runs from near the start to the market.
        RideStep step = new RideStep();
        step.setPolyline(Arrays.asList(new LatLonPoint(22.5431, 114.0579), new LatLonPoint(22.544, 114.058)));
        RidePath path = new RidePath();
        path.setSteps(Arrays.asList(step));
        RideRouteResult answer = new RideRouteResult();
        answer.setPaths(Arrays.asList(path));
        answer.setStartPos(new LatLonPoint(22.54, 114.05));
        answer.setTargetPos(new LatLonPoint(22.5431, 114.0579));
        // The made-up answer goes straight into the activity's route callback, together with the
        // code 1000.
        route.onRideRouteSearched(answer, 1000);
        // the courier's marker at the customer, the route's start and end
        List<String> markers = new ArrayList<>();
        for (Marker marker : ((MyMapView) route.findViewById(R.id.route_map)).getMap().getMapScreenMarkers()) {
            // Each position is written as "lat,lng", using Java's default text form of the
            // doubles, to compare with the expected strings.
            markers.add(marker.getPosition().latitude + "," + marker.getPosition().longitude);
        }
        assertTrue(markers.containsAll(Arrays.asList("22.5451,114.0599", "22.54,114.05", "22.5431,114.0579")));
        route.finish();

        // Lets queued work run after the route screen closes, before the details screen is tapped
        // again.
        AppRun.runUntil(() -> true);
        details.findViewById(R.id.bt_take_order).performClick();
        Screens.toast("接单成功");
        // Taking the order from the details screen closes that screen after the toast.
        assertTrue(details.isFinishing());
    }

    @Test
    public void detailsOfAnAcceptedOrderListEachShopsGoodsWithTheirWeights() {
        Screens.row(Screens.orders(home, 2), "#LS9003").performClick();
        OrderDetailsActivity details = AppRun.next(OrderDetailsActivity.class);
        // Waits until the details have loaded, so the goods toggles exist before they are tapped.
        AppRun.runUntil(() -> AppRun.texts(details).contains("水产档(档口号:C-03)"));
        Screens.tap(details.getWindow().getDecorView(), "商品详情"); // each shop's list opens on a tap, the label turns 收起
        Screens.tap(details.getWindow().getDecorView(), "商品详情");
        // Once both lists are open, each good shows with its approximate weight.
        AppRun.runUntil(() -> AppRun.texts(details).containsAll(Arrays.asList("五花肉", "约500g", "鲈鱼", "约600g")));
    }

    @Test
    public void detailsOfAnOrderOnTheWayOpenTheFridgeOrMarkAnException() {
        Screens.row(Screens.orders(home, 3), "#LS9005").performClick();
        OrderDetailsActivity details = AppRun.next(OrderDetailsActivity.class);
        AppRun.runUntil(() -> AppRun.texts(details).containsAll(Arrays.asList("客户5", "标记异常", "扫码开柜")));

        // For a fridge order on the way, the main button opens the scanner instead of taking the
        // order.
        details.findViewById(R.id.bt_take_order).performClick();
        Intent scan = started();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner gets a CaptureData extra that carries the order's fridge number.
        assertEquals("FR0001", ((CaptureData) scan.getSerializableExtra("CaptureData")).getFridgeNo());

        // Lets the scanner start settle before the details screen is tapped again.
        AppRun.runUntil(() -> true);
        details.findViewById(R.id.bt_mark_exp).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_feedback)).setText("冰箱故障");
        Screens.confirm();
        Screens.toast("标记异常完成");
        // After marking the exception, the details screen closes itself.
        assertTrue(details.isFinishing());
    }

    @Test
    public void searchFindsAnOrderByNumberToTakeIt() {
        home.findViewById(R.id.ib_share).performClick();
        OrderSearchActivity search = AppRun.next(OrderSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_conditions)).setText("9001");
        // Moves the main looper clock forward 800 ms, so any search the field schedules after a
        // delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

        View found = Screens.row(search.findViewById(R.id.rv_search), "#LS9001");
        found.findViewById(R.id.bt_submit).performClick();
        Screens.confirm();
        Screens.toast("接单成功");
        // Taking an order from the search results closes the search screen.
        assertTrue(search.isFinishing());
    }

    @Test
    public void exceptionListRefreshesOnItsBroadcast() {
        Screens.tap(decor(), "订单异常");
        // Only 9008 is an exception in the seed, so it shows first.
        Screens.row(home.findViewById(R.id.rv_excepend), "#LS9008");

        Screens.tap(decor(), "订单管理");
        Screens.row(Screens.orders(home, 3), "#LS9005").findViewById(R.id.tv_mark_exp).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_feedback)).setText("客户不在家");
        Screens.confirm();
        Screens.message("标记异常成功");
        // The badge is the text right after the tab title. It should go from 1 to 2 once 9005
        // joins 9008.
        AppRun.runUntil(() -> {
            List<String> texts = AppRun.texts(home);
            return texts.get(texts.indexOf("订单异常") + 1).equals("2");
        });

        // opening the tab again with a new exception counted sends the list its refresh
        Screens.tap(decor(), "订单异常");
        View row = Screens.row(home.findViewById(R.id.rv_excepend), "#LS9005");
        // The new row shows the reason typed in the dialog.
        assertEquals("异常原因：客户不在家", text(row, R.id.tv_cancel_reason));
    }

    @Test
    public void scannedOrderCodeIsCheckedAgainstTheCourierAndRescanned() {
        Screens.tap(decor(), "待取货");
        // Granted before the tap, so the scanner can open without asking for the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // On the pickup tab, the button with id btn_back opens the scanner.
        home.findViewById(R.id.btn_back).performClick();
        CaptureActivity capture = AppRun.next(CaptureActivity.class);
        // the code on the meat stall's part of order 9003
        capture.handleDecode(new Result("{\"flowId\":\"LS9003\",\"coSubOrderId\":90033}", null, null, null),
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        // A decoded code opens the result screen, which checks the order with the backend.
        ScanResultActivity result = AppRun.next(ScanResultActivity.class);
        AppRun.runUntil(() -> AppRun.texts(result).containsAll(Arrays.asList("该订单已取货", "订单 #LS9003")));
        // Continuing opens the scanner again and closes the result screen.
        result.findViewById(R.id.tv_continue).performClick();
        AppRun.next(CaptureActivity.class);
        assertTrue(result.isFinishing());
    }
}
