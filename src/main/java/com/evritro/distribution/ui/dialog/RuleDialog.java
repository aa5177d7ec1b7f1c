/*
 * Activity that shows invite rules chosen by the "type" intent extra. "1" shows the captain rule
 * text and "2" the rider rule text; any other value, or no extra at all, leaves the layout's own
 * text. Tapping the close icon finishes it.
 */
package com.evritro.distribution.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evritro.distribution.R;

public class RuleDialog extends Activity {
    private String captainType = "1";
    private String riderType = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rule);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        TextView tv_content = (TextView)findViewById(R.id.tv_content);
        if (type != null && captainType.equals(type)) {
            tv_content.setText(getString(R.string.invite_captain_rule));
        } else if(type != null && riderType.equals(type)) {
            tv_content.setText(getString(R.string.invite_rider_rule));
        }
        findViewById(R.id.iv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

}
