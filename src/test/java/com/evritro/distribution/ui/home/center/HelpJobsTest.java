/*
 * Drives the help centre and complaint screens end to end under Robolectric, against a stub
 * delivery backend that each test starts fresh and stops afterwards. Each test logs a courier in
 * through CenterSteps.me and walks the screens with open and tap. It then checks what the app
 * shows, the dial intents it starts, or what the backend recorded as submitted. Asynchronous work
 * is waited out by polling with AppRun.runUntil, so each assertion after a wait sees the state the
 * wait asked for.
 */
package com.evritro.distribution.ui.home.center;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evritro.distribution.AppRun;
import com.evritro.distribution.R;
import com.evritro.distribution.ui.distribution.ComplaintActivity;
import com.evritro.distribution.ui.home.HomeActivity;
import com.evritro.distribution.ui.login.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.backend.DeliveryBackend;

import static com.evritro.distribution.ui.home.center.CenterSteps.dialog;
import static com.evritro.distribution.ui.home.center.CenterSteps.me;
import static com.evritro.distribution.ui.home.center.CenterSteps.open;
import static com.evritro.distribution.ui.home.center.CenterSteps.tap;
import static com.evritro.distribution.ui.home.center.CenterSteps.tapIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The help centre's and the complaint screen's jobs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {

    /**
     * Each test gets its own started instance, and the submission and photo checks read what this
     * instance recorded.
     */
    private DeliveryBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new DeliveryBackend();
        backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, failing ones included, so the stub is stopped before the next
        // test starts a new one.
        backend.stop();
    }

    /**
     * Polls until the app starts an activity, then requires it to be a dial intent.
     * getNextStartedActivity takes the intent off Robolectric's queue, so two calls in a row check
     * two separate taps.
     */
    private static Intent dialed() {
        // A one-slot array because the lambda can only capture effectively final locals, yet it
        // must hand the intent back out.
        Intent[] started = new Intent[1];
        AppRun.runUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_DIAL, started[0].getAction());
        return started[0];
    }

    @Test
    public void helpCentreQuestionsPhonesAboutUsAndHelpPage() {
        HomeActivity home = me("13800000001", "张三");
        Activity help = open(home, R.id.rl_help_center);

        Activity questions = open(help, R.id.rl_common_question);
        RecyclerView list = questions.findViewById(R.id.rv_common_question);
        // Tapping the first question expands its answer and tapping the second expands that one's.
        // Tapping the first again collapses it, so its answer text is gone by the last check.
        tap(list.getChildAt(0));
        assertTrue(AppRun.texts(questions).contains("1.当商户货品售完"));
        tap(list.getChildAt(1));
        // startsWith because the second answer's line continues past this prefix.
        assertTrue(AppRun.texts(questions).stream().anyMatch(t -> t.startsWith("①　与客户电话沟通")));
        tap(list.getChildAt(0));
        assertFalse(AppRun.texts(questions).contains("1.当商户货品售完"));

        // The service number sits on its own screen, and tapping it only opens the dialer through
        // ACTION_DIAL, so nothing is called.
        Activity service = open(help, R.id.rl_service_phone);
        tap(service.findViewById(R.id.tv_phone));
        assertEquals("tel:400-123-4567", dialed().getDataString());

        // the station master's number comes from the server
        tap(help.findViewById(R.id.tv_warden));
        assertEquals("tel:13800000002", dialed().getDataString());

        assertTrue(AppRun.texts(open(help, R.id.rl_about_us)).contains("关于我们"));
        // The cast holds only if the protocol row opens the web view, whose address travels in the
        // url extra.
        WebViewActivity page = (WebViewActivity) open(help, R.id.rl_protocol);
        assertEquals("https://web.example/deliver/agreement/account_intro.html", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void feedbackWithAPictureIsSubmitted() throws Exception {
        HomeActivity home = me("13800000001", "张三");
        Activity feedback = open(open(home, R.id.rl_help_center), R.id.rl_feedback);
        // An empty form must be refused with a toast before anything is sent.
        tap(feedback.findViewById(R.id.tv_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("取货点太远");
        // The counter shows typed length over a 200 limit: the five characters just set give
        // 5/200.
        assertTrue(AppRun.texts(feedback).contains("5/200"));
        RecyclerView pictures = feedback.findViewById(R.id.rv_images);
        // The picture list starts with a single slot, and tapping its image offers a source
        // dialog.
        tap(pictures.getChildAt(0).findViewById(R.id.iv_image));
        tapIn(dialog(), "从相册选择");
        CenterSteps.pickFromAlbum(feedback);
        // The count goes from that one slot to two once the picked picture has been loaded into
        // the list.
        AppRun.runUntil(() -> pictures.getAdapter().getItemCount() == 2);

        tap(feedback.findViewById(R.id.tv_submit));
        // The wait on isFinishing covers the upload and the submit call, after which the success
        // toast is checked.
        AppRun.runUntil(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        @SuppressWarnings("unchecked")
        Map<String, Object> sent = (Map<String, Object>) backend.submitted("feedback").get(0).get("feedback");
        assertEquals("取货点太远", sent.get("content"));
        assertNotNull(backend.photo(CenterSteps.key((String) sent.get("picUrl1"))));
    }

    @Test
    public void complaintAboutAStallWithAPhoto() throws Exception {
        HomeActivity home = me("13800000001", "张三");
        ComplaintActivity complaint = (ComplaintActivity) open(home, R.id.rl_complaint);
        // The first fragment is the stall page, and every later lookup goes through its view, so
        // ids it shares with the other page cannot be confused.
        Fragment stalls = complaint.getSupportFragmentManager().getFragments().get(0);
        View page = stalls.getView();
        // the second page names the station master the server gave
        AppRun.runUntil(() -> AppRun.texts(complaint).contains("李四"));

        // the stalls of the courier's orders, once the server has named them
        AppRun.runUntil(() -> {
            // The tap is retried inside the wait until the latest dialog exists and holds exactly
            // one wheel, the stall list.
            tap(page.findViewById(R.id.tv_choose));
            return ShadowDialog.getLatestDialog() != null && CenterSteps.wheels(ShadowDialog.getLatestDialog()).size() == 1;
        });
        // Confirming the default pick writes that stall's name into the choose field.
        tapIn(dialog(), "确定");
        assertEquals("鲜肉档", ((TextView) page.findViewById(R.id.tv_choose)).getText().toString());
        ((EditText) page.findViewById(R.id.et_feedback)).setText("缺斤少两");
        RecyclerView pictures = page.findViewById(R.id.rv_images);
        tap(pictures.getChildAt(0).findViewById(R.id.iv_image));
        tapIn(dialog(), "拍照");
        CenterSteps.takePhoto(complaint);
        AppRun.runUntil(() -> pictures.getAdapter().getItemCount() == 2);

        tap(page.findViewById(R.id.tv_submit));
        // Submitting asks for confirmation first, hence the second tapIn.
        tapIn(dialog(), "确定");
        AppRun.runUntil(complaint::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Complaints are recorded flat, unlike feedback, with the courier's and the stall's ids as
        // strings.
        Map<String, Object> sent = backend.submitted("complaint").get(0);
        assertEquals("缺斤少两", sent.get("reason"));
        assertEquals("1001", sent.get("complainant"));
        assertEquals("S01", sent.get("defendant"));
        assertNotNull(backend.photo(CenterSteps.key((String) sent.get("picUrl1"))));
    }
}
