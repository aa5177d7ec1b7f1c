/*
 * Activity base that wraps each subclass layout in a shared title bar layout. setContentView(int)
 * first installs activity_base_title, looks up the bar views, and wires the back button and back
 * text to onBackPressed. It then inflates the subclass layout into the main_content frame. The
 * show and set-visible helpers act on the views found this way.
 */
package com.evritro.distribution.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evritro.distribution.R;

public class BaseTitleActivity extends BaseActivity {

    ImageButton backButton;
    TextView titleText;
    TextView backText;
    FrameLayout contentLayout;
    ImageButton shareButton;
    ImageButton scanButton;
    RelativeLayout actionBarLayout;
    TextView saveText;


    void onBackButtonClick(View v) {
        onBackPressed();
    }

    void onBackTextClick(View v) {
        onBackPressed();
    }

    /**
     * Each call sets the base layout again and looks the views up anew, so calling setContentView
     * twice replaces the first content instead of stacking it.
     */
    private void initInjector() {
        super.setContentView(R.layout.activity_base_title);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        backText = (TextView) findViewById(R.id.back_text);
        titleText = (TextView) findViewById(R.id.content_title);
        shareButton = (ImageButton) findViewById(R.id.ib_share);
        scanButton = (ImageButton) findViewById(R.id.ib_scan);
        actionBarLayout = (RelativeLayout) findViewById(R.id.actionbar_layout);
        saveText = (TextView) findViewById(R.id.tv_save);
        contentLayout = (FrameLayout) findViewById(R.id.main_content);//load content view of the sub activity
        contentLayout.removeAllViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(v -> onBackButtonClick(v));
        backText.setOnClickListener(v -> onBackTextClick(v));
    }

    /**
     * setContentView(int) must have run first; until then titleText and the other bar views are
     * null.
     */
    protected void showTitle(String title) {
        titleText.setText(title);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button gives up its space in the bar.
     */
    protected void setBackVisible(boolean visible) {
        if (visible) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    protected void showTitleRes(int resId) {
        titleText.setText(resId);
    }

    protected void setShareVisible(boolean visible) {
        if (visible) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

    protected void setActionBarVisible(boolean visible) {
        if (visible) {
            actionBarLayout.setVisibility(View.VISIBLE);
        } else {
            actionBarLayout.setVisibility(View.GONE);
        }
    }

    protected ImageButton getBackButton() {
        return backButton;
    }

    protected TextView getTitleText() {
        return titleText;
    }

    protected ImageButton getShareButton() {
        return shareButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected RelativeLayout getActionBarLayout() {
        return actionBarLayout;
    }

    /**
     * Only this int overload wraps the content. Inflating with a null parent drops the layout
     * params on the root of the subclass layout, so the view gets the frame's default params.
     */
    @Override
    public void setContentView(int layoutResId) {
        initInjector();
        View view = LayoutInflater.from(this).inflate(layoutResId, null);
        contentLayout.addView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
