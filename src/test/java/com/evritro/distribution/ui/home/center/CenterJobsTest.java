/*
 * Robolectric tests that run each personal-centre job from login through to its result. Each test
 * logs a seeded account in through CenterSteps.me, which grants permissions, logs in and switches
 * to the third home tab, then taps entries and waits with AppRun.runUntil for asynchronous
 * results. The data the assertions expect (unread messages, income, ratings, codes, uploaded
 * photos) comes from the DeliveryBackend stub, which is started before and stopped after every
 * test. The text and image helpers read back what a screen shows.
 */
package com.evritro.distribution.ui.home.center;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritro.distribution.AppRun;
import com.evritro.distribution.R;
import com.evritro.distribution.model.center.MessageParser;
import com.evritro.distribution.model.order.CaptureData;
import com.evritro.distribution.ui.distribution.BonusPoolActivity;
import com.evritro.distribution.ui.distribution.InviteFriendsActivity;
import com.evritro.distribution.ui.dialog.BadCommentMoreDialog;
import com.evritro.distribution.ui.distribution.MyAccountActivity;
import com.evritro.distribution.ui.home.HomeActivity;
import com.evritro.distribution.ui.home.map.LocationService;
import com.evritro.distribution.ui.login.LoginActivity;
import com.evritro.distribution.ui.login.WebViewActivity;
import com.evritro.distribution.ui.template.TemplateActivity;
import com.evritro.distribution.ui.training.TrainingCourseActivity;
import com.evritro.distribution.utils.zxing.android.CaptureActivity;
import com.evritro.distribution.ui.home.center.adapter.BadCommentAdapter;
import com.evritro.distribution.ui.home.center.adapter.MsgListAdapter;
import com.evritro.distribution.ui.home.center.adapter.MyCommentAdapter;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.db.MessageReadHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import stub.backend.DeliveryBackend;

import static com.evritro.distribution.ui.home.center.CenterSteps.dialog;
import static com.evritro.distribution.ui.home.center.CenterSteps.me;
import static com.evritro.distribution.ui.home.center.CenterSteps.open;
import static com.evritro.distribution.ui.home.center.CenterSteps.tap;
import static com.evritro.distribution.ui.home.center.CenterSteps.tapIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre's jobs, each from the app's start: login, the home screen's 个人中心 tab, the taps. */
@RunWith(RobolectricTestRunner.class)
public class CenterJobsTest {

    /**
     * A new stub server per test, so codes sent or photos uploaded in one test are not seen by the
     * next.
     */
    private DeliveryBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new DeliveryBackend();
        // Started in @Before so it is already running when the test body logs in.
        backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs @After even when the test fails, so the server is stopped either way.
        backend.stop();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * screen has no such view.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The same lookup inside a view, used for the 个人中心 tab, whose ids also occur in the order
     * tabs.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Gives the resource id the ImageView's current drawable was created from, so icons are
     * compared against R.drawable constants rather than bitmaps.
     */
    private static int image(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void profileHeaderWorkRestToggleAndMessageBadge() {
        // me returns only after the given name is shown, so the header fields below are already
        // filled.
        HomeActivity home = me("13800000001", "张三");
        View centre = CenterSteps.centre(home);
        assertEquals("所属市场：城东菜市场", text(centre, R.id.tv_market));
        assertEquals("E1001", text(centre, R.id.tv_no));
        assertEquals(R.drawable.id_qishi_ic, image(centre, R.id.iv_position));
        // two unread messages on the server
        AppRun.runUntil(() -> centre.findViewById(R.id.iv_msg).getVisibility() == View.VISIBLE);

        // The toggle result arrives asynchronously, so the test waits on the stored login info
        // until the status reads 2 before it checks the icon.
        tap(centre.findViewById(R.id.iv_rest));
        AppRun.runUntil(() -> LoginInfoUtil.getLoginInfo(home).getPersonStatus() == 2);
        assertEquals(R.drawable.me_rest_ic, image(centre, R.id.iv_rest));
    }

    @Test
    public void inviteBonusTrainingAndFridgeScanEntriesOpenTheirScreens() {
        HomeActivity home = me("13800000001", "张三");
        // open taps the entry in the 个人中心 tab and returns the next started activity.
        assertEquals(InviteFriendsActivity.class, open(home, R.id.iv_invite).getClass());
        assertEquals(BonusPoolActivity.class, open(home, R.id.ll_bonus).getClass());
        assertEquals(TrainingCourseActivity.class, open(home, R.id.rl_training).getClass());

        // the scan asks to switch Bluetooth on first
        BluetoothAdapter bluetooth = ((BluetoothManager) home.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // With the adapter off, the scan entry takes the branch that asks to switch Bluetooth on.
        bluetooth.disable();
        tap(CenterSteps.centre(home).findViewById(R.id.rl_scanning));
        tap(dialog().findViewById(R.id.tv_determine));
        assertTrue(bluetooth.isEnabled());
        // The second tap finds Bluetooth on and starts the scanner straight away; the intent is
        // read from the application's started-activity queue.
        tap(CenterSteps.centre(home).findViewById(R.id.rl_scanning));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The CaptureData extra must carry fridge use type 2 for this entry.
        assertEquals(Integer.valueOf(2), ((CaptureData) scan.getSerializableExtra("CaptureData")).getFridgeUseTypes());
    }

    @Test
    public void messagesOpenTheDetailOrTheLinkAndKeepReadMarks() {
        HomeActivity home = me("13800000001", "张三");
        Activity messages = open(home, R.id.rl_msg);
        AppRun.runUntil(() -> AppRun.texts(messages).contains("系统通知"));
        RecyclerView list = messages.findViewById(R.id.rv_msg_list);
        // Row 1 is the system notice; it is checked unread before the tap so the later assertion
        // shows that the tap marked it.
        MessageParser.Message notice = ((MsgListAdapter) list.getAdapter()).getData().get(1);
        assertFalse(new MessageReadHelper(home).isRead(notice.getSmMssageId()));

        tap(list.findViewHolderForAdapterPosition(1).itemView);
        MessageDetailActivity detail = AppRun.next(MessageDetailActivity.class);
        assertTrue(AppRun.texts(detail).contains("本周六系统维护，暂停接单两小时"));
        // A fresh MessageReadHelper reads the mark, so it has to be stored, not just held by the
        // list's helper.
        assertTrue(new MessageReadHelper(home).isRead(notice.getSmMssageId()));

        // A row off screen has no view holder; scrolling and waiting until row 3 is bound keeps
        // the tap below from hitting null.
        list.scrollToPosition(3);
        AppRun.runUntil(() -> list.findViewHolderForAdapterPosition(3) != null);
        tap(list.findViewHolderForAdapterPosition(3).itemView);
        WebViewActivity page = AppRun.next(WebViewActivity.class);
        // Row 3 is a link message, so it opens the web view with its address instead of the detail
        // screen.
        assertEquals("http://127.0.0.1/notice/1", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void incomeOfAPickedMonthAndTheIncomeExplanation() {
        HomeActivity home = me("13800000001", "张三");
        Activity income = open(home, R.id.rl_income);
        // Waiting for the "+520.00" entry ensures the month's data has loaded before the total is
        // read.
        AppRun.runUntil(() -> AppRun.texts(income).contains("+520.00"));
        assertEquals("520.00", text(income, R.id.tv_all_income));

        // a year back: a month without income
        Calendar yearAgo = Calendar.getInstance();
        // Only the year wheel moves, so the month stays the current one; in month M of year Y the
        // label becomes the yyyy-MM form of year Y-1, month M.
        yearAgo.add(Calendar.YEAR, -1);
        tap(income.findViewById(R.id.iv_date_picker));
        Dialog picker = dialog();
        CenterSteps.wheels(picker).get(0).setValue(yearAgo.get(Calendar.YEAR));
        tapIn(picker, "确定");
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(yearAgo.getTime());
        assertEquals(month, text(income, R.id.tv_date));
        // The entry must disappear once the earlier month's empty data arrives, which shows the
        // list was reloaded and not just relabelled.
        AppRun.runUntil(() -> !AppRun.texts(income).contains("+520.00"));

        tap(income.findViewById(R.id.ll_help));
        assertEquals("收入说明", AppRun.next(WebViewActivity.class).getIntent().getStringExtra("title"));
    }

    /** A shown rating row, bound again once clearTags has taken its rating's tags, keeps none of the old ones. */
    private static void rowShowsNoOldTags(RecyclerView list, int position, String shown, Runnable clearTags) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        TextView tags = row.itemView.findViewById(R.id.tv_comment1);
        // The trim allows for padding around the tag text the adapter writes.
        assertEquals(shown, tags.getText().toString().trim());
        clearTags.run();
        // The same holder is bound again through the adapter, as the list would do on scrolling
        // back.
        list.getAdapter().onBindViewHolder(row, position);
        // An empty text shows the binding clears the view when the rating has no tags, instead of
        // leaving the previous row's tags.
        assertEquals("", tags.getText().toString());
    }

    @Test
    public void riderRatingsByMonthAndPenaltyRules() {
        HomeActivity home = me("13800000001", "张三");
        Activity ratings = open(home, R.id.rl_my_comment);
        // The rider account gets MyCommentActivity, while the station master account below gets
        // MyCommentActivityWarden from the same entry.
        assertEquals(MyCommentActivity.class, ratings.getClass());
        AppRun.runUntil(() -> AppRun.texts(ratings).contains("准时送达"));
        assertTrue(AppRun.texts(ratings).contains("流水号：LS9006"));
        RecyclerView list = ratings.findViewById(R.id.rv_my_comment);
        rowShowsNoOldTags(list, 0, "准时送达", () -> ((MyCommentAdapter) list.getAdapter()).getData().get(0).setRkTagList(null));

        tap(ratings.findViewById(R.id.iv_rule));
        assertTrue(CenterSteps.shows(dialog(), "处罚规则"));
    }

    @Test
    public void stationMasterRatingsAndBadRatingDetail() {
        HomeActivity home = me("13800000002", "李四");
        Activity ratings = open(home, R.id.rl_my_comment);
        assertEquals(MyCommentActivityWarden.class, ratings.getClass());
        // The bad-rating list is on the penalty page, so it has to be switched to before the list
        // fills.
        tap(ratings.findViewById(R.id.tv_punish_page));
        RecyclerView bad = ratings.findViewById(R.id.rv_bad_comment);
        AppRun.runUntil(() -> bad.getAdapter().getItemCount() > 1);
        bad.scrollToPosition(1);
        AppRun.runUntil(() -> AppRun.texts(ratings).contains("档口名称：蔬菜档"));

        // Only rows now attached to the list are walked, and only their visible "more" buttons are
        // tapped; rows without one are skipped.
        for (int i = 0; i < bad.getChildCount(); i++) {
            View more = bad.getChildAt(i).findViewById(R.id.tv_more);
            if (more != null && more.getVisibility() == View.VISIBLE) tap(more);
        }
        // The wait ends only when the newest dialog is a BadCommentMoreDialog showing the rating's
        // detail text.
        AppRun.runUntil(() -> ShadowDialog.getLatestDialog() instanceof BadCommentMoreDialog
                && CenterSteps.shows(ShadowDialog.getLatestDialog(), "菜叶发黄"));

        rowShowsNoOldTags(bad, 1, "商品不新鲜", () -> ((BadCommentAdapter) bad.getAdapter()).getData().get(1).setRkTagList(null));
    }

    @Test
    public void settingsClearCacheCheckForUpdateAndLogOut() throws Exception {
        HomeActivity home = me("13800000001", "张三");
        // Login starts LocationService; its start intent is picked out of all started services so
        // a real service instance can be built from it.
        Intent location = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (intent.getComponent().getClassName().equals(LocationService.class.getName())) location = intent;
        }
        LocationService service = Robolectric.buildService(LocationService.class, location).create().get();
        File cached = new File(home.getCacheDir(), "cached.bin");
        // 300 × 1024 = 307200 bytes, which the settings screen shows as "300.00KB".
        Files.write(cached.toPath(), new byte[300 * 1024]);

        Activity settings = open(home, R.id.rl_setting);
        assertEquals("300.00KB", text(settings, R.id.tv_cache));
        tap(settings.findViewById(R.id.rl_clear_cache));
        tap(dialog().findViewById(R.id.tv_r_button));
        // Clearing empties the cache, and a size below 1024 bytes is shown as "0K".
        assertEquals("0K", text(settings, R.id.tv_cache));
        assertFalse(cached.exists());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

        tap(settings.findViewById(R.id.rl_update));
        // The update check answers asynchronously; with no newer version published the toast says
        // the app is current.
        AppRun.runUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        tap(settings.findViewById(R.id.tv_exit));
        tapIn(dialog(), "确定");
        AppRun.next(LoginActivity.class);
        // Logging out removes the stored login info.
        assertNull(LoginInfoUtil.getLoginInfo(home));
        // Idling the main looper lets the service's stop, which is posted there, run before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(home.isFinishing());
    }

    @Test
    public void avatarFromTheAlbumUploadedAndSaved() throws Exception {
        HomeActivity home = me("13800000001", "张三");
        // The personal info screen is opened from the settings screen, which is opened from the
        // centre.
        Activity profile = open(open(home, R.id.rl_setting), R.id.rl_personal_info);
        assertTrue(AppRun.texts(profile).contains("配送员"));

        tap(profile.findViewById(R.id.rl_head));
        tap(dialog().findViewById(R.id.tv_to_album));
        // pickFromAlbum answers the started album pick with a small JPEG file.
        CenterSteps.pickFromAlbum(profile);
        // the stored profile takes the new picture once the server has saved it
        AppRun.runUntil(() -> LoginInfoUtil.getPersonalInfo(profile).getHeadUrl().contains("images/"));
        String url = LoginInfoUtil.getPersonalInfo(profile).getHeadUrl();
        // the address the personal centre loads the picture from
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // The bytes fetched from the stored address must equal what the stub saved under that
            // key, so the address shown is the uploaded picture.
            assertArrayEquals(backend.photo(CenterSteps.key(url)), okio.Okio.buffer(okio.Okio.source(in)).readByteArray());
        }
    }

    @Test
    public void accountAsksToBindThePhoneFirst() {
        HomeActivity home = me("13800000002", "李四");
        // This account has no bound phone, so the account entry asks to bind first instead of
        // opening the account.
        tap(CenterSteps.centre(home).findViewById(R.id.ll_my_account));
        tapIn(dialog(), "去绑定");
        BindPhoneActivity bind = AppRun.next(BindPhoneActivity.class);

        tap(bind.findViewById(R.id.tv_get_veri));
        // While the countdown runs the button reads digits and "s", such as "59s", and cannot be
        // tapped again.
        AppRun.runUntil(() -> text(bind, R.id.tv_get_veri).matches("\\d+s"));
        assertFalse(bind.findViewById(R.id.tv_get_veri).isClickable());
        ((EditText) bind.findViewById(R.id.et_veri)).setText(backend.lastCode("13800000002"));
        tap(bind.findViewById(R.id.tv_next));
        AppRun.next(MyAccountActivity.class);
        assertTrue(bind.isFinishing());
        // After binding, the stored personal info records the phone as bound, and the account
        // screen opens in place of the binding screen.
        assertEquals(Integer.valueOf(1), LoginInfoUtil.getPersonalInfo(home).getIsBindMobileno());
    }

    /** Nothing in the code opens these three; they start through their manifest entries. */
    @Test
    public void screensNothingOpensStartFromTheirManifestEntries() {
        HomeActivity home = me("13800000001", "张三");
        Intent goods = new Intent().setClassName(home, HistoryGoodsDetailActivity.class.getName()).putExtra("expressId", 9006L);
        // Resolving the intent first proves the manifest declares the activity, since no code in
        // the app starts it.
        assertNotNull(home.getPackageManager().resolveActivity(goods, 0));
        home.startActivity(goods);
        HistoryGoodsDetailActivity detail = AppRun.next(HistoryGoodsDetailActivity.class);
        assertTrue(AppRun.texts(detail).contains("订单号：9006"));
        tap(detail.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the bare order number, without its label, on the clipboard.
        assertEquals("9006", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Intent text = new Intent().setClassName(home, TextActivity.class.getName()).putExtra("title", "说明").putExtra("text", "正文");
        assertNotNull(home.getPackageManager().resolveActivity(text, 0));
        home.startActivity(text);
        // TextActivity shows the title and text extras it was started with.
        assertTrue(AppRun.texts(AppRun.next(TextActivity.class)).containsAll(Arrays.asList("说明", "正文")));

        Intent template = new Intent().setClassName(home, TemplateActivity.class.getName());
        assertNotNull(home.getPackageManager().resolveActivity(template, 0));
        home.startActivity(template);
        AppRun.next(TemplateActivity.class);
        // its demo request logs in with nothing filled in
        AppRun.runUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
