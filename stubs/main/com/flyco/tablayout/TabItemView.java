/*
 * Part of the FlycoTabLayout stand-in (not a class of the library): the view of one tab, shared
 * by CommonTabLayout and SlidingTabLayout. An optional icon above the title, a message badge
 * (RoundTextView) at the top right of them, and an optional indicator line under the tab.
 * The selected tab shows its title at full strength, its selected icon and its indicator.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;

final class TabItemView extends RelativeLayout {

    private static final int BADGE_COLOR = Color.parseColor("#FFF3413E");

    private final TextView title;
    private final ImageView icon;
    private final View indicator;
    private final RoundTextView msg;
    private final int selectedIcon;
    private final int unselectedIcon;

    /** icons 0: no icon. */
    TabItemView(Context context, CharSequence text, int selectedIcon, int unselectedIcon, boolean withIndicator) {
        super(context);
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
        setClipChildren(false);

        LinearLayout content = new LinearLayout(context);
        content.setId(View.generateViewId());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        if (selectedIcon != 0 || unselectedIcon != 0) {
            icon = new ImageView(context);
            content.addView(icon, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            icon = null;
        }
        title = new TextView(context);
        title.setText(text);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, icon == null ? 14 : 12);
        content.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutParams contentParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(CENTER_IN_PARENT);
        addView(content, contentParams);

        msg = new RoundTextView(context);
        msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        msg.setTextColor(Color.WHITE);
        msg.setGravity(Gravity.CENTER);
        msg.setSingleLine(true);
        msg.setMinWidth(dp(16));
        msg.setMinHeight(dp(16));
        msg.setPadding(dp(4), 0, dp(4), 0);
        msg.setBackgroundColor(BADGE_COLOR);
        msg.setVisibility(GONE);
        LayoutParams msgParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        msgParams.addRule(RIGHT_OF, content.getId());
        msgParams.addRule(ALIGN_TOP, content.getId());
        addView(msg, msgParams);

        if (withIndicator) {
            indicator = new View(context);
            indicator.setBackgroundColor(title.getCurrentTextColor());
            LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(2));
            indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
            addView(indicator, indicatorParams);
        } else {
            indicator = null;
        }
        setTabSelected(false);
    }

    void setTabSelected(boolean selected) {
        title.setAlpha(selected ? 1f : 0.6f);
        if (icon != null) {
            icon.setImageResource(selected ? selectedIcon : unselectedIcon);
        }
        if (indicator != null) {
            indicator.setVisibility(selected ? VISIBLE : INVISIBLE);
        }
    }

    void showMsg(int num) {
        // Any num, even zero, negative or above 99, is shown as its digits here; the library draws
        // a bare dot for num of 0 or less and shows "99+" above 99.
        msg.setText(String.valueOf(num));
        msg.setVisibility(VISIBLE);
    }

    void hideMsg() {
        msg.setVisibility(GONE);
    }

    /** Moves the badge right by leftPadding dp and up by bottomPadding dp from its place. */
    void setMsgMargin(float leftPadding, float bottomPadding) {
        float density = getResources().getDisplayMetrics().density;
        msg.setTranslationX(leftPadding * density);
        msg.setTranslationY(-bottomPadding * density);
    }

    RoundTextView getMsgView() {
        return msg;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
