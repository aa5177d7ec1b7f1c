/*
 * Confirmation dialog that shows the given content text with cancel and confirm buttons. Confirm
 * calls SubmitListener.onDetermineClick when a listener is set, and both buttons then dismiss the
 * dialog.
 */
package com.evritro.distribution.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseDialog;

public class SubmitTipsDialog extends BaseDialog implements View.OnClickListener {

	private TextView cancelButton;
	private View line;
	private SubmitListener listener;
	private String content;

	public SubmitTipsDialog(Context context, String content, SubmitListener listener) {
		super(context);
		this.content = content;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_cancel:
				dismiss();
				break;
			case R.id.tv_determine:
				// A null listener is allowed; confirm then acts just like cancel.
				if (listener != null) {
					listener.onDetermineClick();
				}
				dismiss();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_tips_submit);
		TextView contentView = (TextView) findViewById(R.id.tv_content);
		// content is stored by the constructor and applied only here, once the layout exists.
		contentView.setText(content);
		cancelButton = (TextView) findViewById(R.id.tv_cancel);
		line = findViewById(R.id.ic_line);
		TextView determine = (TextView) findViewById(R.id.tv_determine);
		cancelButton.setOnClickListener(this);
		determine.setOnClickListener(this);
	}

	public interface SubmitListener {
		void onDetermineClick();
	}
}
