/*
 * Tests binding NFC cards to a fridge through its lock, after connecting from the personal
 * centre's scan. The bind screen shows the saved cards in five slots, a rebind sends the lock's
 * study command, and the lock's card list fills the slots and can be saved to the backend. The
 * second test checks that frames which are not a full card list leave every slot empty.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.dalsatix.blekit.InstructManager;
import com.evritro.distribution.AppRun;
import com.evritro.distribution.R;
import com.evritro.distribution.utils.zxing.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import stub.backend.DeliveryBackend;

@RunWith(RobolectricTestRunner.class)
// a screen tall enough for the five card slots
@Config(qualifiers = "h1000dp")
public class NfcJobsTest {

    /** The lock's card list: order 3, two cards (the first holds an FF byte, sent escaped), eight empty slots. */
    private static final String CARDS = "FFFF2D030602" + "12FF0534AB" + "0A0B0C0D" + String.join("", Collections.nCopies(64, "0")) + "6A";

    private DeliveryBackend backend;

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
    public void studyReadsTheCardsThroughTheLockAndSavesThem() throws Exception {
        CaptureActivity capture = CaptureJobsTest.scanFromCentre();
        CaptureJobsTest.showCode(capture, FridgeLock.ADDRESS);
        FridgeLock lock = FridgeLock.answer();
        AppRun.runUntil(() -> AppRun.texts(capture).contains("连接成功"));
        AppRun.tap(capture, "绑定");

        BandNfcCardActivity band = AppRun.next(BandNfcCardActivity.class);
        // the fridge's saved card in the first of five slots
        AppRun.runUntil(() -> AppRun.texts(band).contains("04A1B2C3"));
        // One slot holds the saved card, so four of the five still ask for a card.
        assertEquals(4, Collections.frequency(AppRun.texts(band), "请贴卡"));
        AppRun.tap(band, "重新绑卡");
        // Rebinding writes exactly the study command and nothing else.
        assertEquals(InstructManager.studyNFC(), lock.written());

        // the reply comes in two notifications
        lock.send(CARDS.substring(0, 40));
        lock.send(CARDS.substring(40));
        // The escape is undone, so 12FF0534AB shows as 12FF34AB.
        AppRun.runUntil(() -> AppRun.texts(band).containsAll(Arrays.asList("12FF34AB", "0A0B0C0D")));
        // The two read cards take two slots, replacing the saved one, so three of five are empty.
        assertEquals(3, Collections.frequency(AppRun.texts(band), "请贴卡"));
        band.findViewById(R.id.bt_save_cards).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();

        AppRun.runUntil(band::isFinishing);
        assertEquals(Arrays.asList("12FF34AB", "0A0B0C0D"), backend.fridgeState("FR0001").get("nfc"));
    }

    @Test
    public void onlyAFullCardListFillsTheSlots() throws Exception {
        CaptureActivity capture = CaptureJobsTest.scanFromCentre();
        CaptureJobsTest.showCode(capture, FridgeLock.ADDRESS);
        FridgeLock lock = FridgeLock.answer();
        AppRun.runUntil(() -> AppRun.texts(capture).contains("连接成功"));
        AppRun.tap(capture, "绑定");
        BandNfcCardActivity band = AppRun.next(BandNfcCardActivity.class);
        AppRun.tap(band, "重新绑卡");

        // the unlock answer, then a card list of two slots only
        lock.send("FFFF03040007");
        // Neither frame is a full card list, so all five slots must still ask for a card.
        lock.send("FFFF0B030602" + "12345678" + "00000000" + "AA");
        AppRun.runUntil(() -> true);
        assertEquals(5, Collections.frequency(AppRun.texts(band), "请贴卡"));
    }
}
