/*
 * Covers writing a fridge lock's settings over Bluetooth and recording the result with the
 * backend, from two entry points. A delivering order's scan saves and opens, while the personal
 * centre's scan only saves. settings() connects a FridgeLock from the scan screen and waits for
 * the settings screen to load. The lock keeps every frame the app writes, so tests compare those
 * frames to InstructManager's commands, then feed lock answers back through send.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.dalsatix.blekit.InstructManager;
import com.evritro.distribution.AppRun;
import com.evritro.distribution.R;
import com.evritro.distribution.utils.zxing.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import stub.backend.DeliveryBackend;

@RunWith(RobolectricTestRunner.class)
// a screen tall enough to show the second order of a list
@Config(qualifiers = "h1000dp")
public class FridgeJobsTest {

    private DeliveryBackend backend;
    /**
     * Set only by settings(), so each test calls it before using the lock.
     */
    private FridgeLock lock;

    @Before
    public void setUp() throws Exception {
        backend = new DeliveryBackend();
        backend.start();
        CaptureJobsTest.phone();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void saveAndOpenWritesTheLockAndRecordsTheOpening() throws Exception {
        FridgeSettingActivity setting = settings(CaptureJobsTest.scanForFridgeOrder());
        // The loaded screen shows the fridge, its address and the current values, one opening and
        // one week.
        assertTrue(AppRun.texts(setting).containsAll(Arrays.asList("FR0001", FridgeLock.ADDRESS, "1次", "1周")));
        AppRun.tap(setting, "保存并开箱");
        // The confirm dialog's button must be clicked before anything is written to the lock.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();

        // written() also clears the buffer, so a later call would only see later writes.
        String written = lock.written();
        assertTrue(written, written.startsWith("FFFF0900"));
        // The head is matched as a fixed prefix, and the tail must be the count, period and unlock
        // commands joined in this order, with the values 1 and 1 shown.
        assertTrue(written, written.endsWith(InstructManager.openLockTimes(1) + InstructManager.useEffectPeriod(1)
                + InstructManager.openLock()));

        // the lock's answer to the unlock
        lock.send("FFFF03040007");
        // The order becomes delivered only after the lock's unlock answer, with both chosen values
        // saved on it.
        AppRun.runUntil(setting::isFinishing);
        Map<String, Object> order = backend.orderState(9005);
        assertEquals(DeliveryBackend.DELIVERED, order.get("state"));
        assertEquals(1, order.get("useCycle"));
        assertEquals(1, order.get("lockSup"));
    }

    @Test
    public void onlyTheUnlockAnswerRecordsTheOpening() throws Exception {
        FridgeSettingActivity setting = settings(CaptureJobsTest.scanForFridgeOrder());
        AppRun.tap(setting, "保存并开箱");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();

        // the answer to the card query
        lock.send("FFFF030306" + "0C");
        // A condition that is met at once just lets pending work run, after which the screen must
        // still be open and the order still delivering.
        AppRun.runUntil(() -> true);
        assertFalse(setting.isFinishing());
        assertEquals(DeliveryBackend.DELIVERING, backend.orderState(9005).get("state"));
    }

    @Test
    public void chosenSettingsOfAnyFridgeAreWrittenAndSavedWithoutOpening() throws Exception {
        FridgeSettingActivity setting = settings(CaptureJobsTest.scanFromCentre());
        // Both values move away from the loaded 1 and 1, so the saved 3 and 4 can only come from
        // these choices.
        choose(setting, "1次", "3次");
        choose(setting, "1周", "4周");
        AppRun.tap(setting, "保存设置");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();

        String written = lock.written();
        assertTrue(written, written.startsWith("FFFF0900"));
        // Saving without opening leaves the unlock command off the end.
        assertTrue(written, written.endsWith(InstructManager.openLockTimes(3) + InstructManager.useEffectPeriod(4)));
        AppRun.runUntil(setting::isFinishing);
        // These values land on the fridge record, not on an order.
        Map<String, Object> fridge = backend.fridgeState("FR0001");
        assertEquals(3, fridge.get("unlockTimes"));
        assertEquals(4, fridge.get("useCycles"));
    }

    /** Connects the fridge's lock from the scan screen and opens its settings, loaded. */
    private FridgeSettingActivity settings(CaptureActivity capture) throws Exception {
        CaptureJobsTest.showCode(capture, FridgeLock.ADDRESS);
        // Kept in the field so tests can read the writes and send answers.
        lock = FridgeLock.answer();
        AppRun.runUntil(() -> AppRun.texts(capture).contains("连接成功"));
        AppRun.tap(capture, "设置");
        FridgeSettingActivity setting = AppRun.next(FridgeSettingActivity.class);
        // The settings count as loaded once the count value shows.
        AppRun.runUntil(() -> AppRun.texts(setting).contains("1次"));
        return setting;
    }

    /** Opens the list under the shown value and picks another. */
    private static void choose(FridgeSettingActivity setting, String shown, String pick) {
        AppRun.tap(setting, shown);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ArrayList<View> found = new ArrayList<>();
        AppRun.runUntil(() -> {
            // The list content may fill in later, so the search repeats until a view with the text
            // turns up.
            popup.getContentView().findViewsWithText(found, pick, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        ((View) found.get(0).getParent()).performClick();
        assertTrue(AppRun.texts(setting).contains(pick));
    }
}
