/*
 * Lets the user pick one of four education levels from a list of text views and reports the choice
 * on OK. Each tap recolors the old and new rows and records the index in selectedIndex. OK passes
 * that index plus one as the level, together with the row's text, then falls through to the cancel
 * branch to dismiss. getEducationName uses the same 1-to-4 numbering.
 */
package com.evritro.distribution.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseDialog;
import com.evritro.distribution.utils.common.ThemeColors;
import com.evritro.distribution.utils.common.ClickThrottle;

import java.util.ArrayList;
import java.util.List;

public class EduSelectDialog extends BaseDialog implements View.OnClickListener {

    private EduSelectListener listener;
    /**
     * Zero-based index into levelViews; row 0 counts as selected before any tap.
     */
    private int selectedIndex = 0;
    /**
     * Level-row taps are dropped whenever this throttle's isClickAllowed refuses them.
     */
    ClickThrottle throttle = new ClickThrottle(300L);
    private List<TextView> levelViews = new ArrayList<>();

    public EduSelectDialog(Context context, EduSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Views are added in tv1..tv4 order so the list index matches the indexes onClick passes to
     * selectLevel.
     */
    private void initViews() {
        TextView tv1 = findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        levelViews.add(tv1);

        TextView tv2 = findViewById(R.id.tv2);
        tv2.setOnClickListener(this);
        levelViews.add(tv2);

        TextView tv3 = findViewById(R.id.tv3);
        tv3.setOnClickListener(this);
        levelViews.add(tv3);

        TextView tv4 = findViewById(R.id.tv4);
        tv4.setOnClickListener(this);
        levelViews.add(tv4);

        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * Levels 1 to 4 map to fixed labels; any other level returns an empty string.
     */
    public static String getEducationName(int level) {
        String edu = "";
        switch (level) {
            case 1:
                edu = "本科";
                break;
            case 2:
                edu = "大专";
                break;
            case 3:
                edu = "高中";
                break;
            case 4:
                edu = "初中";
                break;
        }
        return edu;
    }

    private void selectLevel(int index) {
        if (throttle.isClickAllowed()) {
            // The old row is reset before the new one is highlighted; if index equals
            // selectedIndex, the same view ends up green.
            levelViews.get(selectedIndex).setTextColor(ThemeColors.textDark);
            levelViews.get(index).setTextColor(ThemeColors.themeGreen);
            selectedIndex = index;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv1:
                selectLevel(0);
                break;
            case R.id.tv2:
                selectLevel(1);
                break;
            case R.id.tv3:
                selectLevel(2);
                break;
            case R.id.tv4:
                selectLevel(3);
                break;
            case R.id.tv_ok:
                if (listener != null) {
                    // Example: tapping tv3 sets selectedIndex to 2, so OK reports level 3 with
                    // tv3's text.
                    listener.onSelect(selectedIndex + 1, levelViews.get(selectedIndex).getText().toString());
                }
                // falls through to dismiss
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_edu_v2_m);
        initViews();
    }

    public interface EduSelectListener {
        void onSelect(int level, String name);
    }
}
