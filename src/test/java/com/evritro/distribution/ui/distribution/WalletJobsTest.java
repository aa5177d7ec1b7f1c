/*
 * Runs the wallet flows from the "me" tab end to end under Robolectric, against a DeliveryBackend
 * stub that is started and stopped around each test. It also holds the static helpers that
 * InviteJobsTest and WalletRulesTest import. The helpers wrap AppRun: taps run the click and then
 * idle the main looper, and open taps a view and returns the next started activity of the given
 * class. shows, toast and dialog poll with AppRun.runUntil until the text appears. Tests that go
 * back to an earlier screen call backTo, so that screen runs its resume work again.
 */
package com.evritro.distribution.ui.distribution;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.evritro.distribution.AppRun;
import com.evritro.distribution.R;
import com.evritro.distribution.ui.distribution.fragments.AddCardStep1Fragment;
import com.evritro.distribution.ui.distribution.fragments.AddCardStep2Fragment;
import com.evritro.distribution.ui.distribution.fragments.AddCardStep3Fragment;
import com.evritro.distribution.ui.home.HomeActivity;
import com.evritro.distribution.ui.login.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stub.backend.DeliveryBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet jobs (account, payment password, cards, withdrawal, deposits, bonus pool) from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp") // a phone's screen: the account screen's income list needs the room
public class WalletJobsTest {

    /**
     * The backend also refers to this rider as "1001", as the pay-password checks show.
     */
    static final String RIDER = "13800000001";

    /**
     * A new backend for each test keeps unbound cards, new passwords and withdrawals from leaking
     * into other tests.
     */
    DeliveryBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new DeliveryBackend();
        backend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** Logged in, on the "me" tab with the profile loaded. */
    static HomeActivity me(String phone) {
        // The profile counts as loaded once tv_name exists and holds any text.
        HomeActivity home = AppRun.loginAs(phone);
        tap(home, "个人中心");
        AppRun.runUntil(() -> home.findViewById(R.id.tv_name) != null
                && ((android.widget.TextView) home.findViewById(R.id.tv_name)).getText().length() > 0);
        return home;
    }

    /** Taps a view and lets the tap settle (ButterKnife takes one tap at a time). */
    static void tap(View view) {
        // performClick runs the handler at once. Idling then runs anything it posted to the main
        // looper.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown text (its row or button) and lets the tap settle. */
    static void tap(Activity screen, String text) {
        AppRun.tap(screen, text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The order matters: the tap must start the screen before AppRun.next can return it.
     */
    static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        tap(from.findViewById(id));
        return AppRun.next(screen);
    }

    static void shows(Activity screen, String text) {
        // Polls instead of asserting once, because the screens fill in after asynchronous loads.
        AppRun.runUntil(() -> AppRun.texts(screen).contains(text));
    }

    static void toast(String text) {
        // Only the latest toast is compared, so an identical toast that is still the latest from
        // an earlier step also satisfies it.
        AppRun.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Sets the text directly, with no key events.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The account screen, once both its pages have loaded. */
    static MyAccountActivity account(HomeActivity home) {
        return loaded(open(home, R.id.ll_my_account, MyAccountActivity.class));
    }

    /** Waits for both pages of the account screen: until then it takes no taps on withdraw or the month. */
    static MyAccountActivity loaded(MyAccountActivity account) {
        // loadingFlags is a private boolean array, read by reflection, with one flag for each
        // page. The array is fetched once, so the poll sees changes only while the activity keeps
        // writing into that same array.
        boolean[] loading = ReflectionHelpers.getField(account, "loadingFlags");
        AppRun.runUntil(() -> !loading[0] && !loading[1]);
        return account;
    }

    /** Lets time pass, on the app's clocks and the wall clock. */
    static void pause(long millis) {
        try {
            // Sleeping moves the wall clock for code that reads the system time. idleFor then
            // moves the main looper's clock by the same amount and runs the tasks that fall due.
            // An interrupt becomes an AssertionError, so the test fails instead of going on early.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The screen below comes back to the front when the one on top has finished. */
    static void backTo(Activity screen) {
        // Calls onResume by reflection instead of driving the whole lifecycle, so only what the
        // screen does in onResume runs again.
        ReflectionHelpers.callInstanceMethod(screen, "onResume");
    }

    /** A view of one step of the add-card screen (all three steps are laid out side by side). */
    static View step(AddCardActivity add, Class<?> step, int id) {
        // Returns the view from the first fragment of the given step class. If no fragment
        // matches, it fails with the step's class name.
        for (android.support.v4.app.Fragment f : add.getSupportFragmentManager().getFragments()) {
            if (step.isInstance(f)) return f.getView().findViewById(id);
        }
        throw new AssertionError(step.getSimpleName());
    }

    /** The dialog on screen that shows the text. */
    static Dialog dialog(String message) {
        // found is cleared on every poll and searched only while the latest dialog is showing. The
        // double cast fits the ArrayList parameter that findViewsWithText takes.
        List<View> found = new ArrayList<>();
        AppRun.runUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            found.clear();
            if (d != null && d.isShowing()) {
                d.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List<?>) found, message, View.FIND_VIEWS_WITH_TEXT);
            }
            return !found.isEmpty();
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Picks a year and month on the account screen's month filter. */
    static void pickMonth(MyAccountActivity account, Calendar month) {
        // The month filter dialog is taken as the latest dialog after the tap.
        tap(account.findViewById(R.id.ll_date));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        List<View> buttons = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels, buttons);
        // The first wheel takes the year. The second takes Calendar.MONTH + 1, because
        // Calendar.MONTH counts from 0: March is 2 and is set as 3.
        wheels.get(0).setValue(month.get(Calendar.YEAR));
        wheels.get(1).setValue(month.get(Calendar.MONTH) + 1);
        // Taps the button labelled "确定", then waits for both pages to reload for the new month.
        for (View button : buttons) if ("确定".equals(((android.widget.Button) button).getText().toString())) tap(button);
        loaded(account);
    }

    /**
     * Walks the views depth-first, so the wheels come in layout order. NumberPicker is tested
     * first because it is itself a ViewGroup, and its own children are not searched.
     */
    private static void collect(View view, List<NumberPicker> wheels, List<View> buttons) {
        if (view instanceof NumberPicker) wheels.add((NumberPicker) view);
        else if (view instanceof android.widget.Button) buttons.add(view);
        else if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), wheels, buttons);
    }

    @Test
    public void myAccountShowsBothAccountsByMonth() {
        MyAccountActivity account = account(me(RIDER));
        // The rider's balance starts at 520.00.
        assertTrue(AppRun.texts(account).contains("520.00"));

        Calendar delivered = Calendar.getInstance();
        // The instant 48 hours back picks the month in which the test expects the +520.00 delivery
        // income. Three months before that, the list shows "暂无记录".
        delivered.add(Calendar.HOUR, -48);
        pickMonth(account, delivered);
        shows(account, "配送收入");
        assertTrue(AppRun.texts(account).contains("+520.00"));
        delivered.add(Calendar.MONTH, -3);
        pickMonth(account, delivered);
        shows(account, "暂无记录");

        // Switches to the account's other page, which shows ¥80.00 and a ¥5000.00 monthly limit.
        tap(account.findViewById(R.id.tv_distribution));
        shows(account, "未结算到账:￥0.00");
        List<String> distribution = AppRun.texts(account);
        assertTrue(distribution.toString(), distribution.contains("￥80.00") && distribution.contains("*提现额度:￥5000.00/月"));

        WebViewActivity intro = open(account, R.id.iv_account_intro1, WebViewActivity.class);
        assertTrue(AppRun.texts(intro).contains("账户说明"));
    }

    @Test
    public void paymentPasswordIsSetAfterTheSmsCheck() {
        // With the password cleared, the settings screen shows "未设置".
        backend.clearPayPassword("1001");
        HomeActivity home = me(RIDER);
        // nothing in the app opens the wallet settings: started as the manifest allows
        home.startActivity(new Intent(home, AccountSafeSetActivity.class));
        AccountSafeSetActivity safe = AppRun.next(AccountSafeSetActivity.class);
        shows(safe, "未设置");
        assertFalse(AppRun.texts(safe).contains("未绑定")); // the rider has a card
        PayPasswordActivity sms = open(safe, R.id.rl_password, PayPasswordActivity.class);
        tap(sms.findViewById(R.id.tv_pay_password_get_code));
        // The code is sent asynchronously. The test waits until the backend has recorded one for
        // the rider, then types that code.
        AppRun.runUntil(() -> backend.lastCode(RIDER) != null);
        type(sms, R.id.et_pay_password_code, backend.lastCode(RIDER));
        PayPasswordSettingActivity setting = open(sms, R.id.tv_pay_password_next, PayPasswordSettingActivity.class);
        type(setting, R.id.et_pay_password, "246810");
        type(setting, R.id.et_pay_password_again, "246810");
        tap(setting.findViewById(R.id.tv_pay_password_submit));
        toast("支付密码设置成功");
        // The backend must now hold the password typed on the setting screen.
        assertEquals("246810", backend.payPassword("1001"));
    }

    @Test
    public void withdrawalAsksForAPaymentPasswordFirst() {
        backend.clearPayPassword("1001");
        MyAccountActivity account = account(me(RIDER));
        // With no payment password, tapping withdraw opens a dialog, and its right button leads to
        // the setting screen.
        tap(account.findViewById(R.id.tv_withdraw));
        tap(dialog("未设置支付密码").findViewById(R.id.tv_r_button));
        AppRun.next(PayPasswordSettingActivity.class);
    }

    @Test
    public void cardIsUnboundWithAnSmsCodeThenWithdrawalAsksForACard() {
        MyAccountActivity account = account(me(RIDER));
        CardManageActivity cards = open(account, R.id.tv_cards, CardManageActivity.class);
        // The rider's card is listed by its masked number, ending 1234.
        shows(cards, "**** **** **** 1234");
        tap(cards, "工商银行");
        UnbindCardActivity unbind = AppRun.next(UnbindCardActivity.class);
        UnbindCardVeriCodeActivity code = open(unbind, R.id.tv_unbind, UnbindCardVeriCodeActivity.class);
        AppRun.runUntil(() -> backend.lastCode(RIDER) != null);
        type(code, R.id.et_veri, backend.lastCode(RIDER));
        tap(code.findViewById(R.id.tv_next));
        toast("解绑成功");
        // Brings the card list back to the front, so it reloads without the unbound card.
        backTo(cards);
        AppRun.runUntil(() -> !AppRun.texts(cards).contains("工商银行"));

        // The account screen is still open underneath. With no card left, tapping withdraw now
        // asks to bind one.
        tap(account.findViewById(R.id.tv_withdraw));
        tap(dialog("未绑定银行卡").findViewById(R.id.tv_r_button));
        AppRun.next(AddCardActivity.class);
    }

    @Test
    public void cardIsAddedInThreeSteps() {
        CardManageActivity cards = open(account(me(RIDER)), R.id.tv_cards, CardManageActivity.class);
        shows(cards, "工商银行");
        tap(cards, "+ 添加银行卡");
        AddCardActivity add = AppRun.next(AddCardActivity.class);
        type(add, R.id.et_card_no, "6228480000005678");
        tap(step(add, AddCardStep1Fragment.class, R.id.tv_next));
        // Step 1 recognises this card number as an agricultural-bank debit card.
        shows(add, "农业银行 借记卡");
        type(add, R.id.et_name, "张三");
        type(add, R.id.et_phone, RIDER);
        // Ticks the agreement. Without it, step 2 refuses with a toast, as WalletRulesTest checks.
        tap(add.findViewById(R.id.iv_agree_pro));
        tap(step(add, AddCardStep2Fragment.class, R.id.tv_next));
        // The step 3 prompt appears once the SMS code has been sent, so the backend's last code is
        // ready to type.
        AppRun.runUntil(() -> AppRun.texts(add).stream().anyMatch(t -> t.startsWith("绑定银行卡需要短信确认")));
        type(add, R.id.et_veri, backend.lastCode(RIDER));
        tap(step(add, AddCardStep3Fragment.class, R.id.tv_next));
        toast("绑定银行卡成功");
        assertTrue(add.isFinishing());
        backTo(cards);
        shows(cards, "农业银行");
    }

    @Test
    public void withdrawalOfAHundredArrivesWithTheFee() {
        MyAccountActivity account = account(me(RIDER));
        WithdrawActivity withdraw = open(account, R.id.tv_withdraw, WithdrawActivity.class);
        shows(withdraw, "可提现余额：520.00元");
        type(withdraw, R.id.et_money, "100");
        pause(800); // the amount is checked once typing has paused for 800 ms
        // The expected fee shown for a withdrawal of 100 is ¥2.00.
        assertTrue(AppRun.texts(withdraw).contains("￥2.00"));
        tap(withdraw.findViewById(R.id.ll_select_card));
        // The card is chosen in the dialog by its label.
        AppRun.tap(dialog("选择银行卡"), "工商银行(1234)");
        WithdrawVeriCodeActivity code = open(withdraw, R.id.tv_next, WithdrawVeriCodeActivity.class);
        type(code, R.id.et_veri, backend.lastCode(RIDER));
        WithdrawSuccessActivity done = open(code, R.id.tv_next, WithdrawSuccessActivity.class);
        List<String> texts = AppRun.texts(done);
        assertTrue(texts.toString(), texts.contains("¥100.00") && texts.contains("¥2.00") && texts.contains("工商银行(1234)"));
        // The arrival time depends on the current time, so only its pattern is checked: month,
        // day, hour and minute, each two digits.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("预计在\\d\\d月\\d\\d日 \\d\\d:\\d\\d到账")));
        backTo(account);
        // 520.00 − 100 = 420.00, so the ¥2.00 fee is not taken from the balance shown.
        shows(account, "420.00");
    }

    @Test
    public void depositFlowIsListed() {
        DepositDetailActivity deposits = open(account(me(RIDER)), R.id.tv_detail, DepositDetailActivity.class);
        // The deposit is listed as +300.0, with one decimal place.
        shows(deposits, "+300.0");
        assertTrue(AppRun.texts(deposits).containsAll(java.util.Arrays.asList("充值", "没有更多数据了"))); // one page holds it all
    }

    @Test
    public void bonusPoolGoesBackAndForthByPeriod() {
        BonusPoolActivity bonus = open(me(RIDER), R.id.ll_bonus, BonusPoolActivity.class);
        shows(bonus, "2000.00");
        String current = ((android.widget.TextView) bonus.findViewById(R.id.tv_time)).getText().toString();
        // The current period has no "next" arrow.
        assertFalse(bonus.findViewById(R.id.ll_next).isShown());
        tap(bonus.findViewById(R.id.ll_last));
        // a past period: its ranking title shows, and "next" leads back
        AppRun.runUntil(() -> bonus.findViewById(R.id.tv_bonus_title).isShown());
        assertTrue(AppRun.texts(bonus).contains("下一期"));
        assertFalse(AppRun.texts(bonus).contains(current));
        pause(300); // the period arrows take one tap in 300 ms
        tap(bonus.findViewById(R.id.ll_next));
        shows(bonus, current);
        tap(bonus.findViewById(R.id.tv_setting));
        // The settings link opens a BonusPoolDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.evritro.distribution.ui.dialog.BonusPoolDialog);
    }
}
