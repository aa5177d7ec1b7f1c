package com.evritro.distribution.widget.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evritro.distribution.utils.common.ThemeColors;

/**
 * Placeholder view for a screen or list: a spinner while loading, or a message with an optional
 * image when there is nothing to show. It starts in the loading state; showEmpty, prepare and show
 * switch it to the message, start back to the spinner.
 */
public class LoadingView {

    private final LinearLayout view;
    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView textView;
    private final int imageRes;

    public LoadingView(Context context) {
        this(context, 0, null, false);
    }

    /**
     * @param imageRes   image above the message, 0 for none
     * @param text       the message
     * @param fillParent true to fill the parent, so the message is centred in it
     */
    public LoadingView(Context context, int imageRes, String text, boolean fillParent) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fillParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));

        progressBar = new ProgressBar(context);
        view.addView(progressBar);

        imageView = new ImageView(context);
        if (imageRes != 0) {
            imageView.setImageResource(imageRes);
        }
        view.addView(imageView);

        textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(ThemeColors.textLight);
        textView.setGravity(Gravity.CENTER);
        view.addView(textView);

        this.imageRes = imageRes;
        setLoading(true);
    }

    public View getView() {
        return view;
    }

    /**
     * Shows the spinner.
     */
    public void start() {
        setLoading(true);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the message.
     */
    public void showEmpty() {
        setLoading(false);
        view.setVisibility(View.VISIBLE);
    }

    public void prepare() {
        showEmpty();
    }

    public void show() {
        showEmpty();
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    private void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        imageView.setVisibility(!loading && imageRes != 0 ? View.VISIBLE : View.GONE);
        textView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}
