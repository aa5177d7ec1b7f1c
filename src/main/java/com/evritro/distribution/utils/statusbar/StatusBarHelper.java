/*
 * Draws its own status bar for one Activity window. It makes the system bar transparent or
 * translucent and places a colored view at the top of the decor view, sized to the status bar
 * inset. getInstance caches one helper per window in a decor view tag and picks a no-op subclass
 * before KitKat. Settings live in StatusBarConfig entries per key, for example one per Fragment.
 * switchConfig replays the chosen entry through the setters, and each setter writes back into
 * currentConfig. A zero-sized FakeStatusBarView receives the window insets, then sizes the bar,
 * pads attached views and sets content margins on each pass.
 */
package com.evritro.distribution.utils.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.evritro.distribution.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 状态栏辅助工具类
 */
public class StatusBarHelper {

    private Activity activity;

    /**
     * Views that take top padding for the bar. They are held weakly and pruned in getAttachedViews
     * once collected.
     */
    private List<WeakReference<View>> attachedViews = new ArrayList<WeakReference<View>>();

    /**
     * setBarColor paints this only when it is non-null.
     */
    private View colorView;

    /**
     * Setters write into this without a null check, so switchConfig must run before any of them.
     * getInstance does this with the null key.
     */
    private StatusBarConfig currentConfig;

    /**
     * Created lazily on the first inset pass. Its background is a StatusBarDrawable and its height
     * is the top inset.
     */
    private View statusBarView;

    private int barColor;
    private int statusBarColor;
    /**
     * Scrim alpha from 0 to 1 laid over the bar color. At 0 the plain color shows.
     */
    private float alpha = 0.0f;

    private FakeStatusBarView insetView;
    /**
     * True when setTranslucentAlpha added a scrim because no dark-icon path worked, so
     * setDarkIcons(false) knows to remove that scrim.
     */
    private boolean alphaApplied = false;
    /**
     * When true, inset passes pad the attached views instead of pushing the content down by the
     * top inset.
     */
    private boolean fitsSystemWindows = false;
    private boolean darkIcons = false;

    /**
     * Makes apply add the flags and the inset view at most once.
     */
    private boolean initialized = false;

    /**
     * Configs by key. The null key is allowed and holds the activity's own state.
     */
    private android.support.v4.util.ArrayMap<String, StatusBarConfig> configs =
            new android.support.v4.util.ArrayMap<String, StatusBarConfig>();

    /**
     * Running apply here means a subclass's override runs in its place. With NoOpStatusBarHelper
     * that override changes nothing.
     */
    StatusBarHelper(Activity activity) {
        this.activity = activity;
        this.apply();
    }

    public static StatusBarHelper getInstance(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Caching under the decor view tag makes repeated calls for the same window return the
        // same helper.
        StatusBarHelper helper = (StatusBarHelper) decorView.getTag(R.id.status_bar_fake_view);
        if (helper == null) {
            if (isKitKat()) {
                helper = new StatusBarHelper(activity);
                // The theme color is saved first because switching to the new null config calls
                // setStatusBarColor with the config's default of 0. The saved color is then
                // written back.
                int themeColor = helper.statusBarColor;
                helper.switchConfig(null);
                helper.setStatusBarColor(themeColor);
            } else {
                helper = new NoOpStatusBarHelper(activity);
            }
            decorView.setTag(R.id.status_bar_fake_view, helper);
        }
        return helper;
    }

    /**
     * Layer 0 takes the color and layer 1 takes a black scrim. Before the bar view exists this
     * does nothing, and applyInsets repeats the call once the view is there.
     */
    private void updateFakeBar(int color, float alpha) {
        if (statusBarView != null) {
            StatusBarDrawable background = (StatusBarDrawable) statusBarView.getBackground();
            background.setScrimAlpha(alpha);
            background.setScrimColor(color);
        }
    }

    private void restorePadding(View view) {
        // On these views the same tag id holds the Rect last added as padding, so the padding is
        // undone exactly once.
        Object orig = view.getTag(R.id.status_bar_fake_view);
        if (orig instanceof Rect) {
            Rect padding = (Rect) orig;
            // Removes only the added top inset. For example, a view's own top padding of 8 plus an
            // inset of 24 gives 32, and restoring subtracts 24 to get back to 8.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() - padding.top,
                    view.getPaddingRight(), view.getPaddingBottom());
            view.setTag(R.id.status_bar_fake_view, null);
        }
    }

    private void applyPadding(View view, Rect paddingInset) {
        // Undoing first stops repeated passes from stacking the inset. A second pass with top 24
        // leaves 8+24, not 8+48.
        restorePadding(view);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + paddingInset.top,
                view.getPaddingRight(), view.getPaddingBottom());
        // Stored as a copy because applyInsets later changes the bottom of the same Rect.
        view.setTag(R.id.status_bar_fake_view, new Rect(paddingInset));
    }

    private void addFakeBar(ViewGroup decorView) {
        insetView = new FakeStatusBarView(activity);
        insetView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        decorView.addView(insetView, 0);
    }

    public static boolean supportsLightStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private void setFakeBarHeight(int height) {
        if (statusBarView != null) {
            ViewGroup.LayoutParams statusBarLayoutParams = statusBarView.getLayoutParams();
            // Skips setLayoutParams when the height has not changed, so an unchanged pass asks for
            // no new layout.
            if (statusBarLayoutParams.height != height) {
                statusBarLayoutParams.height = height;
                statusBarView.setLayoutParams(statusBarLayoutParams);
            }
        }
    }

    public static boolean isKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    private boolean isCurrentConfig(String key) {
        // The reference check lets a null key match a null tag. Key null with tag null is current;
        // key "a" with tag null is not.
        return currentConfig != null && (currentConfig.tag == key ||
                (key != null && key.equals(currentConfig.tag)));
    }

    private String getFragmentKey(Fragment fragment) {
        // Class name plus hashCode, so two instances of one Fragment class get separate configs.
        return fragment.getClass().getName() + ":" + fragment.hashCode();
    }

    private void setColorViewColor(int color) {
        if (colorView != null) {
            colorView.setBackgroundColor(color);
        }
    }

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    private ViewGroup getDecorView2() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private Window getWindow() {
        return activity.getWindow();
    }

    /**
     * Built once with TOP gravity and zero height, which setFakeBarHeight later grows. It is added
     * as the last child, so it draws over the content.
     */
    private void addStatusBarView() {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (statusBarView == null) {
            statusBarView = new View(decorView.getContext());
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            params.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(params);
            statusBarView.setId(R.id.status_bar_fake_view);
            statusBarView.setBackgroundDrawable(new StatusBarDrawable());
            decorView.addView(statusBarView);
        }
    }

    /**
     * Returns a new list of live views and removes cleared references in the same loop through the
     * iterator.
     */
    private List<View> getAttachedViews() {
        List<View> views = new ArrayList<View>();
        Iterator<WeakReference<View>> iterator = attachedViews.iterator();
        while (iterator.hasNext()) {
            View view = iterator.next().get();
            if (view != null) {
                views.add(view);
            } else {
                iterator.remove();
            }
        }
        return views;
    }

    /**
     * On Lollipop and later, the system bar is drawn transparent and the layout flags let content
     * extend beneath it. On KitKat the bar is made translucent instead. Both rely on the fake bar
     * for the color.
     */
    public StatusBarHelper apply() {
        if (!initialized) {
            ViewGroup decorView = getDecorView2();
            Window window = getWindow();
            if (isLollipop()) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                decorView.setSystemUiVisibility((View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View
                        .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
            } else if (isKitKat()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            addFakeBar(getDecorView2());
            TypedValue typedValue = new TypedValue();
            activity.getTheme()
                    .resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
            // The resolved theme value becomes the starting bar color, and getInstance preserves
            // it across the first switchConfig.
            statusBarColor = typedValue.data;
            initialized = true;
        }
        return this;
    }

    public StatusBarHelper setAlpha(float alpha) {
        // The config is always updated, but the scrim is redrawn only when the value changes.
        currentConfig.alpha = alpha;
        if (this.alpha != alpha) {
            this.alpha = alpha;
            updateFakeBar(statusBarColor, alpha);
        }
        return this;
    }

    public StatusBarHelper setStatusBarColor(int color) {
        currentConfig.statusBarColor = color;
        statusBarColor = color;
        updateFakeBar(color, alpha);
        return this;
    }

    public StatusBarHelper setFragment(Fragment fragment) {
        String key = getFragmentKey(fragment);
        return switchConfig(key);
    }

    /**
     * Does nothing when key is already current. Otherwise it finds or creates the config and
     * replays each stored value through its setter. Since each setter writes the same value back,
     * the config stays as it was. alphaApplied is restored before setDarkIcons, which reads it.
     */
    public StatusBarHelper switchConfig(String key) {
        if (!isCurrentConfig(key)) {
            StatusBarConfig config = configs.get(key);
            if (config == null) {
                config = new StatusBarConfig();
                config.tag = key;
                configs.put(key, config);
            }
            currentConfig = config;
            alphaApplied = config.alphaApplied;
            setBarColor(config.navigationBarColor);
            setStatusBarColor(config.statusBarColor);
            // darkMode is the field that stores the fitsSystemWindows setting.
            setFitsSystemWindows(config.darkMode);
            setDarkIcons(config.darkIcons);
            setAlpha(config.alpha);
        }
        return this;
    }

    /**
     * A new inset pass is requested only on change, since FakeStatusBarView reads
     * fitsSystemWindows when insets arrive.
     */
    public StatusBarHelper setFitsSystemWindows(boolean fitSystemWindows) {
        currentConfig.darkMode = fitSystemWindows;
        if (this.fitsSystemWindows != fitSystemWindows) {
            this.fitsSystemWindows = fitSystemWindows;
            ViewCompat.requestApplyInsets(getDecorView2());
        }
        return this;
    }

    /**
     * Tries dark icons first. Only if translucent is true and no dark-icon path worked does it add
     * a black scrim instead. For example, on a pre-M device that is neither Flyme nor MIUI,
     * setTranslucent(true) gets false back and applies alpha 0.2.
     */
    public StatusBarHelper setTranslucentAlpha(boolean translucent, float alpha) {
        if (!setDarkIcons(translucent) && translucent) {
            alphaApplied = true;
            currentConfig.alphaApplied = true;
            setAlpha(alpha);
        }
        return this;
    }

    public StatusBarHelper setBarColor(int color) {
        // Stored in the config even while colorView is null.
        currentConfig.navigationBarColor = color;
        barColor = color;
        setColorViewColor(color);
        return this;
    }

    /**
     * Uses the same key as setFragment.
     */
    public StatusBarHelper setFragmentKey(Fragment fragment) {
        String key = getFragmentKey(fragment);
        return switchConfig(key);
    }

    public StatusBarHelper removeConfig(String tag) {
        // currentConfig is kept. Switching to the same key stays a no-op because isCurrentConfig
        // compares against currentConfig, and the entry is recreated with defaults only after
        // switching away and back.
        configs.remove(tag);
        return this;
    }

    public StatusBarHelper setTranslucent(boolean translucent) {
        // 0.2 becomes a scrim alpha of (int)(0.2*255) = 51.
        return setTranslucentAlpha(translucent, 0.2f);
    }

    public StatusBarHelper removeFragment(Fragment fragment) {
        return removeConfig(getFragmentKey(fragment));
    }

    /**
     * Tries the Flyme and MIUI reflection helpers first. On API 23 and later it falls back to the
     * light status bar visibility flag, which asks for dark icons. Returns false only when no path
     * applied.
     */
    public boolean setDarkIcons(boolean dark) {
        currentConfig.darkIcons = dark;
        darkIcons = dark;

        // Turning dark icons off removes any scrim that setTranslucentAlpha added.
        if (!dark && alphaApplied) {
            setAlpha(0.0f);
            alphaApplied = false;
            currentConfig.alphaApplied = false;
        }

        Window window = getWindow();

        boolean result = false;
        if (OSUtil.isFlyme()) {
            result = FlymeStatusBarUtils.setDarkIcons(activity, dark);
        } else if (OSUtil.isMiui()) {
            result = MiuiStatusBarUtils.setDarkIcons(activity, dark);
        }

        if (!result && supportsLightStatusBar()) {
            int vis = window.getDecorView().getSystemUiVisibility();
            // Sets or clears only that one bit and leaves the other visibility flags as they were.
            vis = dark ? vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : vis
                    & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(vis);
            result = true;
        }
        return result;
    }

    /**
     * Two stacked color layers: index 0 is the bar color and index 1 is a black scrim drawn over
     * it.
     */
    private static class StatusBarDrawable extends LayerDrawable {
        public StatusBarDrawable() {
            super(createLayers());
        }

        private static Drawable[] createLayers() {
            return new Drawable[]{
                    new ColorDrawable(),
                    new ColorDrawable(Color.TRANSPARENT)
            };
        }

        /**
         * alpha is expected between 0 and 1. For example, 0.5 gives (int)127.5, which is 127.
         */
        public void setScrimAlpha(float alpha) {
            ((ColorDrawable) getDrawable(1)).setColor(Color.argb((int) (alpha * 255), 0, 0, 0));
        }

        public void setScrimColor(int color) {
            ((ColorDrawable) getDrawable(0)).setColor(color);
        }
    }

    /**
     * Holds each setter's last value for one key. New entries start with zeros and false.
     */
    private static class StatusBarConfig {
        private String tag;
        private boolean alphaApplied;
        private boolean darkIcons;
        private boolean darkMode;
        private float alpha;
        private int statusBarColor;
        private int navigationBarColor;
    }

    /**
     * Zero-sized view that receives the window insets and lays out the fake status bar.
     */
    private class FakeStatusBarView extends View {
        /**
         * The last insets received, kept as a copy.
         */
        Rect insets;

        private FakeStatusBarView(Context context) {
            super(context);
            setWillNotDraw(true);
        }

        /**
         * Sizes the bar to the top inset and repaints it. With fitsSystemWindows on, insets of
         * (0,24,0,48) pad attached views by 24 at the top and give the content margins with top 0
         * and bottom 48. The passed Rect then becomes (0,24,0,0) and is not consumed. With it off,
         * padding is undone and the content takes all four insets as margins, consuming them.
         */
        private boolean applyInsets(Rect insets) {
            addStatusBarView();
            setFakeBarHeight(insets.top);
            updateFakeBar(statusBarColor, alpha);

            boolean consumed = true;
            List<View> attachedViews = getAttachedViews();
            if (fitsSystemWindows) {
                for (View view : attachedViews) {
                    applyPadding(view, insets);
                }
                Rect childInsets = new Rect(insets);
                childInsets.top = 0;
                applyContentMargins(childInsets);
                insets.bottom = 0;
                consumed = false;
            } else {
                for (View view : attachedViews) {
                    restorePadding(view);
                }

                applyContentMargins(insets);
            }

            return consumed;
        }

        private void applyContentMargins(Rect insets) {
            ViewGroup decorView = getDecorView2();
            View content = decorView.findViewById(android.R.id.content);
            // Margins are applied only when the content's layout params support them.
            if (content.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins =
                        (ViewGroup.MarginLayoutParams) content.getLayoutParams();
                margins.leftMargin = insets.left;
                margins.topMargin = insets.top;
                margins.rightMargin = insets.right;
                margins.bottomMargin = insets.bottom;
                content.setLayoutParams(margins);
            }
        }

        @Override
        protected boolean fitSystemWindows(Rect insets) {
            // Inset path before Lollipop. The Rect given here goes straight to applyInsets, which
            // may zero its bottom.
            if (this.insets == null) {
                this.insets = new Rect();
            }
            this.insets.set(insets);
            return applyInsets(insets);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WindowInsets onApplyWindowInsets(WindowInsets insets) {
            if (this.insets == null) {
                this.insets = new Rect();
            }
            this.insets.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());

            // Works on a copy so that this.insets keeps the received values while applyInsets
            // zeroes the bottom.
            Rect rect = new Rect(this.insets);
            boolean consume = applyInsets(rect);
            if (consume) {
                // Consumed insets stop here. Otherwise they continue carrying the Rect as changed
                // by applyInsets.
                insets = insets.consumeSystemWindowInsets();
            } else {
                insets = insets.replaceSystemWindowInsets(rect);
            }

            return insets;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Always measures to zero, so it takes no space, while the window still delivers
            // insets to it.
            setMeasuredDimension(0, 0);
        }
    }
}
