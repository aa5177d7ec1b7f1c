/*
 * Activity shown as a tip dialog. It reads the content text and the isSingleButton flag from its
 * intent extras, then binds the text and buttons. Both buttons set the same result code and
 * finish, and back presses are ignored, so tapping a button is the only way to close it.
 */
package com.evritro.distribution.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.evritro.distribution.R;

public class TipsActivity extends Activity implements View.OnClickListener {
    private String content;
    private boolean singleButton = false;
    /**
     * -1 means no color was chosen; any other value is used as a color resource id for
     * ContextCompat.getColor.
     */
    private int leftColor = -1;
    private int rightColor = -1;

    private void bindViews() {
        TextView contentView = (TextView) findViewById(R.id.tv_content);
        contentView.setText(content);
        TextView leftButton = (TextView) findViewById(R.id.tv_l_button);
        TextView rightButton = (TextView) findViewById(R.id.tv_r_button);
        if (leftColor != -1) {
            leftButton.setTextColor(ContextCompat.getColor(this, leftColor));
        }
        if (rightColor != -1) {
            leftButton.setTextColor(ContextCompat.getColor(this, rightColor));
        }
        // Single-button mode hides the right button and the divider line between the two buttons.
        if (singleButton) {
            rightButton.setVisibility(View.GONE);
            findViewById(R.id.ic_line).setVisibility(View.GONE);
        }
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    private void readIntent() {
        Bundle extras = getIntent().getExtras();
        // Without extras, content stays null and both buttons show.
        if (extras != null) {
            content = extras.getString("content");
            singleButton = extras.getBoolean("isSingleButton");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_l_button: {
                setResult(-8738);
                finish();
            }
            break;
            case R.id.tv_r_button:
                setResult(-8738);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_m);
        // readIntent has to run before bindViews, which reads content and singleButton.
        readIntent();
        bindViews();
    }

    @Override
    public void onBackPressed() {
        // disable back event
    }
}
