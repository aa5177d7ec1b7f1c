package com.evritro.distribution.ui.home.center;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evritro.distribution.AppRun;
import com.evritro.distribution.R;
import com.evritro.distribution.ui.home.HomeActivity;
import com.evritro.distribution.ui.home.fragment.CenterFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The taps the personal-centre job tests share. */
final class CenterSteps {

    private CenterSteps() {
    }

    /** Logs the seeded courier in (permissions granted) and opens the home screen's third tab, 个人中心. */
    static HomeActivity me(String phone, String name) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = AppRun.loginAs(phone);
        tap(((ViewGroup) ((ViewGroup) home.findViewById(R.id.tl_tab)).getChildAt(0)).getChildAt(2));
        AppRun.runUntil(() -> AppRun.texts(home).contains(name));
        return home;
    }

    /** The 个人中心 tab's view (ids such as tv_market occur in the order tabs too). */
    static View centre(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CenterFragment) return fragment.getView();
        }
        throw new AssertionError("no 个人中心 tab");
    }

    /** A tap, after which the main looper runs (a tap's re-enable is posted there). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the entry with the given id (on the home screen: of the 个人中心 tab) and returns the screen it opens. */
    static Activity open(Activity from, int id) {
        tap(from instanceof HomeActivity ? centre((HomeActivity) from).findViewById(id) : from.findViewById(id));
        return AppRun.next();
    }

    /** The dialog shown last (waits for it). */
    static Dialog dialog() {
        AppRun.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Whether the dialog shows the text. */
    static boolean shows(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Taps the view of the shown dialog whose text is the given one. */
    static void tapIn(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.contentEquals(((TextView) view).getText())) {
                tap(view);
                return;
            }
        }
        throw new AssertionError("no '" + text + "' in the dialog");
    }

    /** The wheels of a picker dialog, in their order (year, month, ...). */
    static List<NumberPicker> wheels(Dialog dialog) {
        List<NumberPicker> found = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Answers the album pick the screen started with a picture file; returns the file. */
    static File pickFromAlbum(Activity screen) throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picture" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent pick = shadowOf(screen).peekNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return picture;
    }

    /** Answers the camera the screen started: the camera app writes a picture where it was asked to. */
    static void takePhoto(Activity screen) throws IOException {
        Intent capture = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** The object key ("images/....jpg") at the end of an uploaded picture's address. */
    static String key(String url) {
        return url.substring(url.indexOf("images/"));
    }
}
