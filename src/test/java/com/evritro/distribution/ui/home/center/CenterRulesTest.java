/*
 * Robolectric tests of the checks and branches behind the personal centre: the limit on switching
 * work state, the phone-binding code checks, the station-master variant of the help centre, an
 * empty ratings month, the update path, input limits and complaint validation. Each test that
 * needs the server logs in through CenterSteps.me against a DeliveryBackend stub that is started
 * before and stopped after every test. The last two tests call MessageReadHelper and CacheUtil
 * directly, without logging in.
 */
package com.evritro.distribution.ui.home.center;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritro.distribution.AppRun;
import com.evritro.distribution.R;
import com.evritro.distribution.ui.distribution.ComplaintActivity;
import com.evritro.distribution.ui.distribution.MyAccountActivity;
import com.evritro.distribution.ui.distribution.MyInviteEarningsActivity;
import com.evritro.distribution.ui.home.HomeActivity;
import com.evritro.distribution.utils.common.CacheUtil;
import com.evritro.distribution.utils.db.MessageReadHelper;
import com.evritro.distribution.utils.download.DownloadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stub.backend.DeliveryBackend;

import static com.evritro.distribution.ui.home.center.CenterSteps.centre;
import static com.evritro.distribution.ui.home.center.CenterSteps.dialog;
import static com.evritro.distribution.ui.home.center.CenterSteps.me;
import static com.evritro.distribution.ui.home.center.CenterSteps.open;
import static com.evritro.distribution.ui.home.center.CenterSteps.tap;
import static com.evritro.distribution.ui.home.center.CenterSteps.tapIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules, branches and error paths the personal centre's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CenterRulesTest {

    /**
     * A new stub server per test; the binding test reads the codes it has sent.
     */
    private DeliveryBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new DeliveryBackend();
        backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // Runs even when a test fails, so the server is always stopped.
        backend.stop();
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void boundRiderOpensAccountAndInviteDirectlyAndTogglesNoFasterThanEveryFiveSeconds() {
        HomeActivity home = me("13800000001", "张三");
        // A rider whose phone is bound opens these screens directly, with no binding prompt.
        assertEquals(MyAccountActivity.class, open(home, R.id.ll_my_account).getClass());
        assertEquals(MyInviteEarningsActivity.class, open(home, R.id.ll_invite).getClass());

        ImageView rest = centre(home).findViewById(R.id.iv_rest);
        tap(rest);
        // The first switch waits for the rest icon, since the change arrives asynchronously.
        AppRun.runUntil(() -> shadowOf(rest.getDrawable()).getCreatedFromResId() == R.drawable.me_rest_ic);
        tap(rest);
        // The second tap comes at once and is refused on the spot, so the toast is read without
        // waiting and the icon stays at rest.
        assertEquals("请勿频繁切换工作状态", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.me_rest_ic, shadowOf(rest.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bindingRefusesAShortOrWrongCodeThenOpensInviteEarnings() {
        HomeActivity home = me("13800000002", "李四");
        tap(centre(home).findViewById(R.id.ll_invite));
        tapIn(dialog(), "去绑定");
        BindPhoneActivity bind = AppRun.next(BindPhoneActivity.class);
        tap(bind.findViewById(R.id.tv_get_veri));
        AppRun.runUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        EditText code = bind.findViewById(R.id.et_veri);
        // A three-digit code is refused before any request, which is why the toast is asserted
        // without a wait.
        code.setText("123");
        tap(bind.findViewById(R.id.tv_next));
        assertEquals("验证码格式不正确", ShadowToast.getTextOfLatestToast());
        // Picks a six-digit code that differs from the one sent: 111111 if the real code is
        // 000000, else 000000.
        code.setText(backend.lastCode("13800000002").equals("000000") ? "111111" : "000000");
        tap(bind.findViewById(R.id.tv_next));
        // A well-formed wrong code is refused by the server, so this toast needs a wait, and the
        // screen must stay open.
        AppRun.runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());

        code.setText(backend.lastCode("13800000002"));
        tap(bind.findViewById(R.id.tv_next));
        // With the correct code the invite entry's target opens after binding.
        AppRun.next(MyInviteEarningsActivity.class);
    }

    @Test
    public void stationMasterCallsTheDistrictMasterAndSeesNoComplaintEntry() {
        HomeActivity home = me("13800000002", "李四");
        // The complaint entry is hidden for a station master.
        assertEquals(View.GONE, centre(home).findViewById(R.id.rl_complaint).getVisibility());
        Activity help = open(home, R.id.rl_help_center);
        assertEquals("联系区长", text(help, R.id.tv_warden));
        // no other station master to call
        tap(help.findViewById(R.id.tv_warden));
        // The station master's help centre offers to call the district master, and with none on
        // record the tap ends in a toast.
        AppRun.runUntil(() -> "暂无站长".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ratingsOfAnotherMonthAndANewerVersion() {
        HomeActivity home = me("13800000001", "张三");
        Activity ratings = open(home, R.id.rl_my_comment);
        AppRun.runUntil(() -> AppRun.texts(ratings).contains("准时送达"));
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        tap(ratings.findViewById(R.id.iv_select_month));
        Dialog picker = dialog();
        CenterSteps.wheels(picker).get(0).setValue(yearAgo.get(Calendar.YEAR));
        tapIn(picker, "确定");
        assertEquals(String.valueOf(yearAgo.get(Calendar.YEAR)), text(ratings, R.id.tv_year));
        // A year back the stub has no ratings, so the count reads "0" and the earlier tag is gone.
        AppRun.runUntil(() -> "0".equals(text(ratings, R.id.tv_count)));
        assertFalse(AppRun.texts(ratings).contains("准时送达"));

        // A version newer than the installed one makes the update check open DownloadActivity
        // instead of the "already latest" toast.
        backend.publishVersion("1.1.0", 25, false);
        Activity settings = open(home, R.id.rl_setting);
        tap(settings.findViewById(R.id.rl_update));
        assertTrue(AppRun.texts(AppRun.next(DownloadActivity.class)).stream().anyMatch(t -> t.contains("1.1.0")));
    }

    @Test
    public void feedbackKeepsTwoHundredCharactersAndComplaintAsksForObjectReasonAndPicture() {
        HomeActivity home = me("13800000001", "张三");
        Activity feedback = open(open(home, R.id.rl_help_center), R.id.rl_feedback);
        EditText words = feedback.findViewById(R.id.et_feedback);
        // new char[200] holds 200 NUL characters, each replaced to give exactly 200 characters.
        words.setText(new String(new char[200]).replace('\0', '字'));
        words.setSelection(200);
        // the 201st character typed is taken back
        words.getText().append("字");
        assertEquals(200, words.getText().length());
        // The cursor stays at the end after the extra character is taken back.
        assertEquals(200, words.getSelectionStart());
        assertTrue(AppRun.texts(feedback).contains("200/200"));

        ComplaintActivity complaint = (ComplaintActivity) open(home, R.id.rl_complaint);
        View page = complaint.getSupportFragmentManager().getFragments().get(0).getView();
        tap(page.findViewById(R.id.tv_submit));
        assertEquals("请选择投诉对象", ShadowToast.getTextOfLatestToast());
        // Tapping inside the wait repeats the tap until the latest dialog is a one-wheel picker,
        // so a tap that shows no picker yet is tried again.
        AppRun.runUntil(() -> {
            tap(page.findViewById(R.id.tv_choose));
            return ShadowDialog.getLatestDialog() != null && CenterSteps.wheels(ShadowDialog.getLatestDialog()).size() == 1;
        });
        tapIn(dialog(), "确定");
        // Submit checks the object first, then the reason, then a picture; each is filled in turn
        // to reach the next message.
        tap(page.findViewById(R.id.tv_submit));
        assertEquals("请输入投诉原因", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_feedback)).setText("缺斤少两");
        tap(page.findViewById(R.id.tv_submit));
        assertEquals("请上传图片!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readMarksAreKeptInTheMessageStore() {
        AppRun.newProcess();
        MessageReadHelper store = new MessageReadHelper(RuntimeEnvironment.getApplication());
        // An entry put with "0" exists but is not read, so containsKey and isRead differ.
        store.put("m1", "0");
        assertTrue(store.containsKey("m1"));
        assertFalse(store.isRead("m1"));
        assertFalse(store.containsKey("m2"));
        store.markRead("m1");
        // A new helper sees the mark, so it is kept in the store, not in the instance.
        assertTrue(new MessageReadHelper(RuntimeEnvironment.getApplication()).isRead("m1"));
        assertFalse(store.isRead("m2"));
    }

    @Test
    public void cacheSizeIsShownInTheLargestWholeUnit() {
        // 1023 bytes is below 1 KB and shows as "0K".
        assertEquals("0K", CacheUtil.formatSize(1023));
        // 1536 / 1024 = 1.5, shown with two decimals as "1.50KB".
        assertEquals("1.50KB", CacheUtil.formatSize(1536));
        // 5 × 1024 × 1024 = 5242880 bytes is a whole 5 MB, so MB is used instead of KB.
        assertEquals("5.00MB", CacheUtil.formatSize(5 * 1024 * 1024));
    }
}
