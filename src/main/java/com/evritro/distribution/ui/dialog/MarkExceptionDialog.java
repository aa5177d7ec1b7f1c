/*
 * Dialog for typing the reason something is marked as an exception. The text box shows a live
 * count against a limit of 100 characters and removes input past that limit. Confirming passes the
 * trimmed reason to the ExceptionMarkListener and dismisses; an empty reason shows a toast and
 * keeps the dialog open.
 */
package com.evritro.distribution.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseDialog;
import com.evritro.distribution.utils.common.ToastUtil;

public class MarkExceptionDialog extends BaseDialog implements View.OnClickListener {

	private ExceptionMarkListener listener;
	private EditText input;
	private final int maxLength = 100;
	private int textCount = -1;

	public MarkExceptionDialog(Context context, ExceptionMarkListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_cancel:
				dismiss();
				break;
			case R.id.tv_determine:
				// With no listener, confirm just dismisses without checking the input.
				if (listener != null) {
					String inputText = null;
					if (input.getText() != null) {
						inputText = input.getText().toString().trim();
					}
					// Whitespace-only input trims to an empty string and is rejected like blank
					// input; break skips the dismiss below.
					if (TextUtils.isEmpty(inputText)) {
						ToastUtil.showMessage("请输入标记异常原因");
						break;
					}
					listener.onDetermineClick(inputText);
				}
				dismiss();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_tips_mark_ex);
		input = (EditText) findViewById(R.id.et_feedback);
		TextView determine = (TextView) findViewById(R.id.tv_determine);
		TextView cancel = (TextView) findViewById(R.id.tv_cancel);
		final TextView remainder = (TextView) findViewById(R.id.tv_remainder);
		determine.setOnClickListener(this);
		cancel.setOnClickListener(this);
		input.addTextChangedListener(new TextWatcher() {
			private int selectionStart;
			private int selectionEnd;
			private CharSequence lastText;
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				lastText = s;
				// The counter shows the current length over the limit, for example 37/100.
				remainder.setText(s.length() + "/" + maxLength);
			}

			@Override
			public void afterTextChanged(Editable s) {
				selectionStart = input.getSelectionStart();
				selectionEnd = input.getSelectionEnd();
				// 超出长度时删除刚输入的字符
				if (lastText.length() > maxLength) {
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					input.setText(s);
					input.setSelection(tempSelection);
				}
			}
		});
	}

	public interface ExceptionMarkListener {
		void onDetermineClick(String reason);
	}
}
