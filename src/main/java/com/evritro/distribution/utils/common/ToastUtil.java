/*
 * Shows toasts while suppressing repeats. showCentered, showShort and showLong share lastMessage
 * and lastShowTime, so a message equal to the previous one is skipped unless more than 2 seconds
 * have passed since a toast was last shown. The throttled variants first pass a shared
 * ClickThrottle, which allows at most one toast per 2 seconds whatever the text. The global forms
 * use the application context, and the Activity forms show the toast centered over that activity.
 */
package com.evritro.distribution.utils.common;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import com.evritro.distribution.CcApplication;

public class ToastUtil {

    private static String lastMessage;
    /**
     * One throttle is shared by showThrottled and showThrottledLong, so together they allow one
     * toast per 2 seconds.
     */
    static ClickThrottle throttle=new ClickThrottle(2000);


    /**
     *
     * @param activity 在指定位置显示带防抖功能的toast
     * @param message 提示信息
     */
    public static void showCentered(Activity activity,String message){
        // message must not be null, since equals is called on it.
        if (!message.equals(lastMessage)) { // 与上次不同的提示直接显示
            showCenteredToast(activity, message);
            lastShowTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - lastShowTime > 2000) { // 相同提示间隔超过2秒才再次显示
            showCenteredToast(activity, message);
            lastShowTime = System.currentTimeMillis();
        }

        // lastMessage is updated even when a toast is suppressed, but lastShowTime is not. A
        // repeated message at 0 s, 1.5 s and 2.5 s is shown at 0, skipped at 1.5 and shown again
        // at 2.5.
        lastMessage = message;
    }
    /**
     * 带防抖功能的ToastShort,2s内重复信息不显示
     */
    public static void showThrottled(String message){
        if (throttle.tryAcquire()){
            // A call passing the throttle still goes through showShort's duplicate check, so both
            // must allow it.
            showShort(message);
        }
    }

    private static void showCenteredToast(Activity activity,String message) {
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();

        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        // Centered gravity with zero offsets places the toast in the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 带防抖功能的ToastLong,2s内重复信息不显示
     */
    public static void showThrottledLong(String message){
        if (throttle.tryAcquire()){
            showLong(message);
        }
    }

    /**
     * Written by all three duplicate-checking methods. Each compares against the latest toast
     * shown by any of them.
     */
    private static long lastShowTime;

    public static void showShort(String message) {
        if (!message.equals(lastMessage)) { // 与上次不同的提示直接显示
            Toast.makeText(CcApplication.application, message, Toast.LENGTH_SHORT).show();
            lastShowTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - lastShowTime > 2000) { // 相同提示间隔超过2秒才再次显示
            Toast.makeText(CcApplication.application, message, Toast.LENGTH_SHORT).show();
            lastShowTime = System.currentTimeMillis();
        }

        lastMessage = message;
    }

    public static void showLong(String message) {
        if (!message.equals(lastMessage)) {
            Toast.makeText(CcApplication.application, message, Toast.LENGTH_LONG).show();
            lastShowTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - lastShowTime > 2000) { // 相同提示间隔超过2秒才再次显示
            Toast.makeText(CcApplication.application, message, Toast.LENGTH_LONG).show();
            lastShowTime = System.currentTimeMillis();
        }

        lastMessage = message;
    }

    public static void cancel(String message) {

    }

    // The names the screens call: the Activity forms are showCentered, the others showShort.
    public static void show(String message) {
        showShort(message);
    }

    public static void show(Activity activity, String message) {
        showCentered(activity, message);
    }

    public static void showToast(Activity activity, String message) {
        showCentered(activity, message);
    }

    public static void showOn(Activity activity, String message) {
        showCentered(activity, message);
    }

    public static void showToast(String message) {
        showShort(message);
    }

    public static void showMessage(String message) {
        showShort(message);
    }

    public static void showError(String message) {
        showShort(message);
    }

    public static void showSuccess(String message) {
        showShort(message);
    }

    public static void showTips(String message) {
        showShort(message);
    }

    public static void showPrompt(String message) {
        showShort(message);
    }

    public static void showGlobalToast(String message) {
        showShort(message);
    }

    public static void showLongNow(String message) {
        // Skips both the duplicate check and the shared state, so it always shows and does not
        // affect later duplicate checks.
        Toast.makeText(CcApplication.application, message, Toast.LENGTH_LONG).show();
    }
}
