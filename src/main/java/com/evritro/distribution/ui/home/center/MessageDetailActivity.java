/*
 * Shows a single message handed over in the launching intent. onCreate sets the status bar and the
 * layout, binds the four text views, and then calls initInjector. initInjector reads the message,
 * fills the content, express id, flow id and time, and turns on the title bar with the message
 * title. The binding has to come first, because initInjector writes to the bound views.
 */
package com.evritro.distribution.ui.home.center;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritro.distribution.R;
import com.evritro.distribution.model.center.MessageParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;

import java.text.SimpleDateFormat;

public class MessageDetailActivity extends BaseTitleActivity {

    @BindView(R.id.tv_text)
    TextView tvText;

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;

    @BindView(R.id.tv_no)
    TextView tvNo;

    @BindView(R.id.tv_time)
    TextView tvTime;

    MessageParser.Message message;

    @SuppressLint({"SetJavaScriptEnabled", "SimpleDateFormat"})
    private void initInjector() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // The message is expected under the "message" key, as a serialized
            // MessageParser.Message.
            message = (MessageParser.Message) extras.getSerializable("message");
        }
        tvText.setText(message.getContent());
        tvOrderNo.setText(message.getExpressId());
        // Shows the time as a two-digit month and day with Chinese unit characters, then a 24-hour
        // clock time with seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
        tvTime.setText(sdf.format(message.getTime()));
        tvNo.setText(message.getFlowId());
        showTitle(message.getTitle());
        setBackVisible(true);
        setActionBarVisible(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(this);
        setContentView(R.layout.activity_message_detail_m);
        ButterKnife.bind(this);
        initInjector();
    }
}
