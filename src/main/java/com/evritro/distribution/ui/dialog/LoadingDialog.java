/*
 * Loading dialog that runs a frame animation and cannot be closed by touching outside it. Whether
 * the back key can cancel it is set through cancelable().
 */
package com.evritro.distribution.ui.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseDialog;

public class LoadingDialog extends BaseDialog {
	/** dialog是否可以被cancel掉 */
	private boolean cancelable = false;

	public LoadingDialog(Context context) {
		super(context);
	}

	/**
	 * Returns this for chaining. It only takes effect when called before the dialog is first
	 * shown, because onCreate reads the flag once.
	 */
	public LoadingDialog cancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading_m);
		setCanceledOnTouchOutside(false);
		setCancelable(cancelable);
		ImageView loadingpic = (ImageView) findViewById(R.id.iv_loading);
		// The drawable must be an AnimationDrawable for the cast to succeed; it is started right
		// after being set on the image view.
		AnimationDrawable loadingAnim = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.loading_anim);
		loadingpic.setImageDrawable(loadingAnim);
		loadingAnim.start();
	}

}
