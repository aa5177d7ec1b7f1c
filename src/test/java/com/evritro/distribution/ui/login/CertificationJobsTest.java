/*
 * Drives the courier and station master certification screens, from login through to the result
 * screen, against a DeliveryBackend started fresh in each test after AppRun.newProcess. Forms are
 * filled through their views. Photos go through pickPhoto, which answers the album request with a
 * generated JPEG and waits until the slot reports the upload. What was submitted is then read back
 * from the backend by courier id: "1003" for the phone ending in 3 and "1002" for the one ending
 * in 2. backend.review sets a review outcome before login, so the result screen's routing can be
 * checked for both outcomes. The click, logIn and loginScreen helpers come from LoginJobsTest.
 */
package com.evritro.distribution.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.evritro.distribution.AppRun;
import com.evritro.distribution.R;
import com.evritro.distribution.ui.home.HomeActivity;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.ui.training.EntryTrainingCourseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stub.backend.DeliveryBackend;

import static com.evritro.distribution.ui.login.LoginJobsTest.click;
import static com.evritro.distribution.ui.login.LoginJobsTest.logIn;
import static com.evritro.distribution.ui.login.LoginJobsTest.loginScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Certification of couriers and station masters, and its result screen. */
@RunWith(RobolectricTestRunner.class)
public class CertificationJobsTest {

    /**
     * Assigned anew in setUp for every test, so no review outcome or submission carries over from
     * one test to the next.
     */
    private DeliveryBackend backend;

    @Before
    public void setUp() throws IOException {
        AppRun.newProcess();
        backend = new DeliveryBackend();
        backend.start();
    }

    @After
    public void tearDown() throws IOException {
        backend.stop();
    }

    /** Taps a photo slot, picks "album" and answers the album with a picture; returns once it is uploaded. */
    static void pickPhoto(Activity screen, int slot) {
        // Counts the re-upload labels before the tap, because earlier slots already show one; the
        // wait below ends only when this slot adds another.
        int uploaded = Collections.frequency(AppRun.texts(screen), "重新上传");
        click(screen.findViewById(slot));
        // The slot opens a choice dialog; the album option leads to a GET_CONTENT request whose
        // result the test supplies.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        // The URI ends with the slot's resource id, so each slot gets its own URI and its own
        // registered stream.
        Uri picked = Uri.parse("content://media/external/images/media/" + slot);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 90 by 60 bitmap compressed as JPEG at quality 90 gives real image bytes for the app to
        // read and upload.
        Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        // Delivers RESULT_OK with the picked URI as data, as the album would; the app then reads
        // the stream registered for that URI.
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        AppRun.runUntil(() -> Collections.frequency(AppRun.texts(screen), "重新上传") > uploaded);
    }

    /** The object-store key in a photo's address ("images/....jpg"). */
    private static String key(Object url) {
        String s = String.valueOf(url);
        return s.substring(s.indexOf("images/"), s.contains("?") ? s.indexOf('?') : s.length());
    }

    @Test
    public void newCourierCertifiesWithFivePhotos() {
        logIn(loginScreen(), "13800000003", DeliveryBackend.SEED_PASSWORD);
        CertificationActivity form = AppRun.next(CertificationActivity.class);
        ((EditText) form.findViewById(R.id.et_name)).setText("王五");
        click(form.findViewById(R.id.tv_select_edu));
        AppRun.tap(ShadowDialog.getLatestDialog(), "大专");
        AppRun.tap(ShadowDialog.getLatestDialog(), "确定");
        ((EditText) form.findViewById(R.id.et_id)).setText("44030119900101123X");
        // All five photo slots are filled, the set the form needs before it submits.
        for (int slot : new int[]{R.id.iv_front, R.id.iv_back, R.id.iv_hand, R.id.iv_health_front, R.id.iv_health_back}) {
            pickPhoto(form, slot);
        }
        click(form.findViewById(R.id.tv_submit));

        CertificationResultActivity result = AppRun.next(CertificationResultActivity.class);
        assertTrue(AppRun.texts(result).contains(result.getString(R.string.id_submit)));
        // The backend holds the submitted fields as a map whose numbers are Doubles, so the
        // education picked above is compared as 2.0.
        Map<String, Object> sent = backend.certification("1003");
        assertEquals("王五", sent.get("name"));
        assertEquals("44030119900101123X", sent.get("identityCard"));
        assertEquals(2.0, sent.get("education"));
        List<?> photos = (List<?>) sent.get("ptPictureVos");
        assertEquals(5, photos.size());
        for (Object photo : photos) {
            // Each submitted picture's URL must name a photo the backend actually stored, tying
            // the uploads to the record sent.
            assertNotNull(backend.photo(key(((Map<?, ?>) photo).get("picUrl"))));
        }
        // Confirming the result screen leads back to login, which the next step relies on.
        click(result.findViewById(R.id.tv_ok));
        // while under review, logging in shows the same
        logIn(AppRun.next(LoginActivity.class), "13800000003", DeliveryBackend.SEED_PASSWORD);
        CertificationResultActivity reviewing = AppRun.next(CertificationResultActivity.class);
        assertTrue(AppRun.texts(reviewing).contains(result.getString(R.string.id_submit)));
    }

    @Test
    public void leavingTheFormAsksFirstAndGoesBackToLogin() {
        logIn(loginScreen(), "13800000003", DeliveryBackend.SEED_PASSWORD);
        CertificationActivity form = AppRun.next(CertificationActivity.class);
        // Back asks before leaving: cancelling keeps the form open, confirming opens login and
        // finishes the form.
        form.onBackPressed();
        AppRun.tap(ShadowDialog.getLatestDialog(), "取消");
        assertFalse(form.isFinishing());
        form.onBackPressed();
        AppRun.tap(ShadowDialog.getLatestDialog(), "确定");
        AppRun.next(LoginActivity.class);
        assertTrue(form.isFinishing());
    }

    @Test
    public void formNamesTheFirstMissingPieceAndSubmitsNothing() {
        logIn(loginScreen(), "13800000003", DeliveryBackend.SEED_PASSWORD);
        CertificationActivity form = AppRun.next(CertificationActivity.class);
        ((EditText) form.findViewById(R.id.et_name)).setText("Wang 5");
        click(form.findViewById(R.id.tv_submit));
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("王五");
        ((EditText) form.findViewById(R.id.et_id)).setText("4403011990");
        click(form.findViewById(R.id.tv_submit));
        assertEquals("请填写18位身份证号码", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_id)).setText("440301199001011234");
        pickPhoto(form, R.id.iv_front);
        click(form.findViewById(R.id.tv_submit));
        assertEquals("请上传身份证国徽页", ShadowToast.getTextOfLatestToast());
        // None of the refused submits reached the backend.
        assertNull(backend.certification("1003"));
    }

    @Test
    public void failedStationMasterCertifiesAgainWithEmail() {
        // A failed review set before login routes the station master to the result screen with the
        // failure text, and its button leads to the station master form.
        backend.review("1002", false);
        logIn(loginScreen(), "13800000002", DeliveryBackend.SEED_PASSWORD);
        CertificationResultActivity result = AppRun.next(CertificationResultActivity.class);
        assertTrue(AppRun.texts(result).contains(result.getString(R.string.id_fail)));
        click(result.findViewById(R.id.tv_ok));

        WardenCertificationActivity form = AppRun.next(WardenCertificationActivity.class);
        // The form shows the logged-in phone grouped as 3, 4 and 4 digits.
        assertTrue(AppRun.texts(form).contains("138 0000 0002"));
        ((EditText) form.findViewById(R.id.et_name)).setText("李四");
        ((EditText) form.findViewById(R.id.et_email)).setText("lisi@market.example");
        ((EditText) form.findViewById(R.id.et_id)).setText("440301198805052345");
        for (int slot : new int[]{R.id.iv_front, R.id.iv_back, R.id.iv_hand, R.id.iv_health_front, R.id.iv_health_back}) {
            pickPhoto(form, slot);
        }
        click(form.findViewById(R.id.tv_submit));
        AppRun.next(CertificationResultActivity.class);
        // The station master form sends an email field that the courier form does not.
        assertEquals("lisi@market.example", backend.certification("1002").get("email"));
    }

    @Test
    public void passedCourierIsSentToTheNewcomerCourseAndAFailedOneCanCall() {
        // A failed courier sees a call button that starts a dial intent for the number asserted
        // below.
        backend.review("1003", false);
        logIn(loginScreen(), "13800000003", DeliveryBackend.SEED_PASSWORD);
        CertificationResultActivity failed = AppRun.next(CertificationResultActivity.class);
        click(failed.findViewById(R.id.iv_tel));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());

        // Switching the review to passed only shows once the courier logs in again, after leaving
        // the failed screen with back.
        backend.review("1003", true);
        failed.onBackPressed();
        logIn(AppRun.next(LoginActivity.class), "13800000003", DeliveryBackend.SEED_PASSWORD);
        CertificationResultActivity passed = AppRun.next(CertificationResultActivity.class);
        assertTrue(AppRun.texts(passed).contains("报名新人课程"));
        click(passed.findViewById(R.id.tv_ok));
        AppRun.next(EntryTrainingCourseActivity.class);
    }

    @Test
    public void passedStationMasterStartsTakingOrdersStraightAway() {
        backend.review("1002", true);
        logIn(loginScreen(), "13800000002", DeliveryBackend.SEED_PASSWORD);
        CertificationResultActivity passed = AppRun.next(CertificationResultActivity.class);
        assertTrue(AppRun.texts(passed).contains("开始接单"));
        click(passed.findViewById(R.id.tv_ok));
        AppRun.next(HomeActivity.class);
    }

    @Test
    public void threeStepCertificationCarriesTheFormToTheSubmit() {
        logIn(loginScreen(), "13800000003", DeliveryBackend.SEED_PASSWORD);
        CertificationActivity form = AppRun.next(CertificationActivity.class);
        click(form.findViewById(R.id.tv_select_edu));
        AppRun.tap(ShadowDialog.getLatestDialog(), "本科及以上");
        AppRun.tap(ShadowDialog.getLatestDialog(), "确定");
        // nothing in the app opens step 1: it is opened here, with the form's info, by the app's Navigator
        new Navigator(form).openCertificationStep1(null, form.info, false);

        CertificationStep1Activity step1 = AppRun.next(CertificationStep1Activity.class);
        // Step 1 shows the education already chosen on the form, carried over in form.info.
        assertTrue(AppRun.texts(step1).contains("本科"));
        ((EditText) step1.findViewById(R.id.et_name)).setText("王五");
        click(step1.findViewById(R.id.tv_female));
        ((EditText) step1.findViewById(R.id.et_id)).setText("440301199001011234");
        click(step1.findViewById(R.id.tv_next));

        CertificationStep2Activity step2 = AppRun.next(CertificationStep2Activity.class);
        View next = step2.findViewById(R.id.tv_next);
        // Step 2's next button stays unclickable until all three of its photos are uploaded.
        assertFalse(next.isClickable());
        for (int slot : new int[]{R.id.iv_front, R.id.iv_back, R.id.iv_hand}) {
            pickPhoto(step2, slot);
        }
        assertTrue(next.isClickable());
        click(next);

        CertificationStep3Activity step3 = AppRun.next(CertificationStep3Activity.class);
        pickPhoto(step3, R.id.iv_front);
        pickPhoto(step3, R.id.iv_back);
        click(step3.findViewById(R.id.tv_submit));
        AppRun.next(CertificationResultActivity.class);
        Map<String, Object> sent = backend.certification("1003");
        assertEquals("王五", sent.get("name"));
        // Choosing female is sent as sex 2.0 and the degree option as education 1.0; the five
        // photos are the three from step 2 plus two from step 3.
        assertEquals(2.0, sent.get("sex"));
        assertEquals(1.0, sent.get("education"));
        assertEquals(5, ((List<?>) sent.get("ptPictureVos")).size());
    }
}
