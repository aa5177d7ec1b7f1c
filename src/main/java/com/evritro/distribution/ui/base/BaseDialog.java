/*
 * Base for the app's dialogs: each one uses the dialog_no_bg theme, has no window title, and keeps
 * the constructor's Context for loadString.
 */
package com.evritro.distribution.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.evritro.distribution.R;

public class BaseDialog extends Dialog {
	private Context mContext;

	public BaseDialog(Context context) {
		super(context, R.style.dialog_no_bg);
		mContext = context;
	}

	/**
	 * 加载字符串
	 * @param resID
	 * 			字符串在R文件中的id
	 */
	public String loadString(int resID) {
		return mContext.getString(resID);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature has to be requested before super.onCreate builds the window content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}
}
