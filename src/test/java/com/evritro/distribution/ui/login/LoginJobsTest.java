/*
 * Covers login and password reset against a DeliveryBackend started fresh in each test. It also
 * provides the static helpers loginScreen, logIn and click that the certification and start tests
 * reuse. loginScreen writes the preferences the splash screen reads so that it opens login. logIn
 * fills phone and password and taps the button, and click idles the main looper after each tap so
 * that posted work runs. Results that depend on the backend's answer are polled with
 * AppRun.runUntil.
 */
package com.evritro.distribution.ui.login;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evritro.distribution.AppRun;
import com.evritro.distribution.R;
import com.evritro.distribution.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stub.backend.DeliveryBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, its routing and the password reset. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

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

    /** The login screen the launcher opens on a run after the first. */
    public static LoginActivity loginScreen() {
        // These two writes make the splash screen treat this as a run after the first, so it opens
        // login instead of the guide; commit writes synchronously, so both are in place before the
        // splash is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("ccw.name.isFirst", 0).edit()
                .putString("ccw.key.isFirst", "firstOpenAppMark").commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("ccw.name.setting", 0).edit()
                .putLong("ccw.key.version", 24L).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        return AppRun.next(LoginActivity.class);
    }

    /** Types phone and password and taps login; the screen login leads to is AppRun.next's. */
    public static void logIn(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pass)).setText(password);
        // Goes through click, so whatever the login tap posts to the main looper has run when
        // logIn returns.
        click(login.findViewById(R.id.tv_login_bt));
    }

    /** A tap; the main looper then runs once, as between two taps of a person. */
    public static void click(View view) {
        view.performClick();
        // Without this idle, handlers posted by the click would not run before the caller's next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void courierReadsTheProtocolRemembersThePasswordAndLogsIn() {
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.tv_protocol));
        assertTrue(AppRun.texts(AppRun.next(WebViewActivity.class)).contains("配送协议"));
        // Turning on remember-password makes a successful login store phone and password in the
        // preferences read below.
        click(login.findViewById(R.id.ll_rem_pass));
        logIn(login, "13800000001", DeliveryBackend.SEED_PASSWORD);
        AppRun.next(HomeActivity.class);

        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("ccw.name.loginPhone", 0);
        assertEquals("13800000001", saved.getString("ccw.key.loginPhone", null));
        assertEquals(DeliveryBackend.SEED_PASSWORD, saved.getString("ccw.key.password", null));
        // a login screen opened later (within the week) fills both in
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(DeliveryBackend.SEED_PASSWORD, ((EditText) again.findViewById(R.id.et_pass)).getText().toString());
    }

    @Test
    public void loginRefusesBadInputBeforeAskingAndShowsTheServersRefusal() {
        LoginActivity login = loginScreen();
        // Input is checked locally in this order: empty phone, a 10-digit phone, a password too
        // short, then the agreement box; ll_agree toggles, so the second tap turns agreement back
        // on.
        logIn(login, "", DeliveryBackend.SEED_PASSWORD);
        assertEquals(login.getString(R.string.tel_no_tips), ShadowToast.getTextOfLatestToast());
        logIn(login, "1380000000", DeliveryBackend.SEED_PASSWORD);
        assertEquals(login.getString(R.string.phone_format_err), ShadowToast.getTextOfLatestToast());
        logIn(login, "13800000001", "abc");
        assertEquals(login.getString(R.string.pass_format_err), ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.ll_agree));
        logIn(login, "13800000001", DeliveryBackend.SEED_PASSWORD);
        assertEquals(login.getString(R.string.agree_protocol_tips), ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.ll_agree));
        // Only with valid input and agreement does the request reach the backend, whose refusal
        // arrives later as a toast, hence the polling.
        logIn(login, "13800000001", "wrong99");
        AppRun.runUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login keeps the login screen open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() {
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.tv_forget_pass));
        ForgetPassActivity forget = AppRun.next(ForgetPassActivity.class);
        assertTrue(AppRun.texts(forget).contains("忘记密码"));
        ((EditText) forget.findViewById(R.id.et_phone)).setText("13800000001");
        click(forget.findViewById(R.id.tv_get_veri));
        TextView getCode = forget.findViewById(R.id.tv_get_veri);
        // Once the code request is accepted, the button shows a countdown ending in "s";
        // backend.lastCode returns the code it issued for the phone.
        AppRun.runUntil(() -> getCode.getText().toString().endsWith("s"));
        ((EditText) forget.findViewById(R.id.et_veri)).setText(backend.lastCode("13800000001"));
        click(forget.findViewById(R.id.tv_set_pass));

        SetPassActivity set = AppRun.next(SetPassActivity.class);
        ((EditText) set.findViewById(R.id.et_pass)).setText("newpass8");
        click(set.findViewById(R.id.tv_set_pass));
        // The set-password screen finishes itself on success, then the new password works on the
        // login screen opened at the start.
        AppRun.runUntil(set::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        logIn(login, "13800000001", "newpass8");
        AppRun.next(HomeActivity.class);
    }

    @Test
    public void resetRefusesAShortPhoneAndAWrongCode() {
        // Opened directly, with no login, since the reset needs none.
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.et_phone)).setText("1380000000");
        click(forget.findViewById(R.id.tv_get_veri));
        assertEquals(forget.getString(R.string.phone_format_err), ShadowToast.getTextOfLatestToast());
        ((EditText) forget.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) forget.findViewById(R.id.et_veri)).setText("000000");
        click(forget.findViewById(R.id.tv_set_pass));
        AppRun.runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
