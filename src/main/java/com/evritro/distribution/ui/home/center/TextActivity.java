/*
 * Shows a title and a block of text taken from the launching intent's "title" and "text" extras;
 * without extras the layout defaults stay.
 */
package com.evritro.distribution.ui.home.center;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseTitleActivity;

public class TextActivity extends BaseTitleActivity {

    @BindView(R.id.tv_text)
    TextView tvText;

    private void initInjector() {
        setBackVisible(true);
        setActionBarVisible(true);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            showTitle(bundle.getString("title"));
            tvText.setText(bundle.getString("text"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_text_m);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because initInjector writes into tvText.
        initInjector();
    }
}
