/*
 * Drives the invitation screens end to end against a DeliveryBackend stub that is started and
 * stopped around each test. It reuses WalletJobsTest's static helpers to log in, open screens, tap
 * and wait for text, toasts and dialogs. The two phone numbers log in as accounts the backend
 * gives different invitation entries and earnings. Most waits poll the screen with AppRun.runUntil
 * until the expected text appears, because content loads asynchronously.
 */
package com.evritro.distribution.ui.distribution;

import android.content.Intent;

import com.evritro.distribution.AppRun;
import com.evritro.distribution.R;
import com.evritro.distribution.ui.dialog.RuleDialog;
import com.evritro.distribution.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import stub.backend.DeliveryBackend;

import static com.evritro.distribution.ui.distribution.WalletJobsTest.dialog;
import static com.evritro.distribution.ui.distribution.WalletJobsTest.me;
import static com.evritro.distribution.ui.distribution.WalletJobsTest.open;
import static com.evritro.distribution.ui.distribution.WalletJobsTest.pause;
import static com.evritro.distribution.ui.distribution.WalletJobsTest.shows;
import static com.evritro.distribution.ui.distribution.WalletJobsTest.tap;
import static com.evritro.distribution.ui.distribution.WalletJobsTest.toast;
import static com.evritro.distribution.ui.distribution.WalletJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invitation jobs from the "me" tab (and the two invite-earnings screens nothing opens). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class InviteJobsTest {

    /**
     * RIDER is the same phone number WalletJobsTest uses for its rider.
     */
    static final String RIDER = "13800000001", MASTER = "13800000002";
    /**
     * ALL is in the order the screen lists the entries. The rider expects the first four, and the
     * station master expects indices 2 to 4.
     */
    static final List<String> ALL = Arrays.asList("邀请用户", "邀请PLUS会员", "邀请商户", "邀请骑士", "邀请站长");

    /**
     * A new backend for each test keeps shares, withdrawals and other changes from leaking between
     * tests.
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

    /**
     * retainAll keeps only invitation labels, in screen order and with any duplicates, so an
     * equality check compares both which entries show and their order.
     */
    static List<String> entries(InviteFriendsActivity invite) {
        List<String> shown = AppRun.texts(invite);
        shown.retainAll(ALL);
        return shown;
    }

    @Test
    public void riderInvitesAndTheShareGoesToTheShareService() {
        InviteFriendsActivity invite = open(me(RIDER), R.id.iv_invite, InviteFriendsActivity.class);
        assertEquals(ALL.subList(0, 4), entries(invite));
        tap(invite, "邀请骑士");
        // Sharing starts a chooser whose EXTRA_INTENT is the ACTION_SEND carrying the invite link
        // as text.
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/invite/2/1001"));
        toast("分享成功");
        // After the success toast, the test waits until the backend has recorded exactly one share
        // under the key "3".
        AppRun.runUntil(() -> backend.shares("3") == 1);
        tap(invite, "邀请PLUS会员");
        toast("暂不支持对该类型用户的邀请"); // no share link of that type
    }

    @Test
    public void stationMasterInvitesMerchantsRidersAndStationMasters() {
        InviteFriendsActivity invite = open(me(MASTER), R.id.iv_invite, InviteFriendsActivity.class);
        // subList(2, 5) is the merchant, rider and station-master entries.
        assertEquals(ALL.subList(2, 5), entries(invite));
    }

    @Test
    public void myInviteEarningsListsBothGenerationsAndWithdraws() {
        MyInviteEarningsActivity earnings = open(me(RIDER), R.id.ll_invite, MyInviteEarningsActivity.class);
        // The balance, monthly limit, both generation counts and three invitee names must all show
        // before the test goes on.
        List<String> shown = Arrays.asList("¥80", "*提现额度:不超过5000.0元/月", "菜一代(2人)", "菜二代(1人)", "赵六", "孙七", "周八");
        AppRun.runUntil(() -> AppRun.texts(earnings).containsAll(shown));
        tap(earnings.findViewById(R.id.btn_rule));
        dialog("收益规则");
        WithdrawActivity withdraw = open(earnings, R.id.tv_take_cash, WithdrawActivity.class);
        shows(withdraw, "可提现余额：80.00元");
        // One cent above the ¥80 shown. The 800 ms pause lets the typed amount be checked before
        // the message is read.
        type(withdraw, R.id.et_money, "80.01");
        pause(800);
        assertTrue(AppRun.texts(withdraw).contains("累计提现金额超出月度累计限额")); // the invite account's wording
    }

    @Test
    public void captainEarningsLeadToRulesEarningsAndInvites() {
        HomeActivity home = me(MASTER);
        // nothing in the app opens it: started as the manifest allows
        home.startActivity(new Intent(home, InviteEarningsCaptainActivity.class));
        InviteEarningsCaptainActivity captain = AppRun.next(InviteEarningsCaptainActivity.class);
        // one invitee of the next total of 20
        shows(captain, "还差19个用户即可解锁骑士和商户上限");
        assertTrue(AppRun.texts(captain).contains("25")); // 25 yuan from the master's invitee
        // The rule dialog must show the captain rule string from resources.
        RuleDialog rule = open(captain, R.id.iv_rule, RuleDialog.class);
        assertTrue(AppRun.texts(rule).contains(rule.getString(R.string.invite_captain_rule)));
        open(captain, R.id.bt_ivt_friends, InviteFriendsActivity.class);
        // The captain screen links both to inviting friends and to the earnings list. This
        // master's earnings are ¥0.
        MyInviteEarningsActivity earnings = open(captain, R.id.bt_look_income, MyInviteEarningsActivity.class);
        shows(earnings, "¥0");
        tap(earnings.findViewById(R.id.tv_take_cash));
        tap(dialog("未绑定银行卡").findViewById(R.id.tv_r_button)); // the master has no card yet
        AppRun.next(AddCardActivity.class);
    }

    @Test
    public void riderEarningsRankAllCouriers() {
        HomeActivity home = me(RIDER);
        // Started directly, in the same way as the captain screen.
        home.startActivity(new Intent(home, InviteEarningsRiderActivity.class));
        InviteEarningsRiderActivity rider = AppRun.next(InviteEarningsRiderActivity.class);
        // The rider has two first-generation invitees.
        shows(rider, "已邀请2位菜一代");
        assertTrue(AppRun.texts(rider).contains("90")); // 50 + 30 + 10 yuan from the rider's invitees
        assertTrue(AppRun.texts(rider).containsAll(Arrays.asList("张三", "李四", "王五")));
        tap(rider, "查看全部排名");
        // Tapping the link expands the ranking. The test waits until the link's text is gone
        // before going on.
        AppRun.runUntil(() -> !AppRun.texts(rider).contains("查看全部排名"));
        RuleDialog rule = open(rider, R.id.iv_rule, RuleDialog.class);
        assertTrue(AppRun.texts(rule).contains(rule.getString(R.string.invite_rider_rule)));
    }
}
