/*
 * Variant of BaseDialog whose window sits at the bottom of the screen and opens and closes with
 * the bottom window animation.
 */
package com.evritro.distribution.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import com.evritro.distribution.R;

public class BottomDialog extends BaseDialog {
	public BottomDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Window animation and gravity are applied only after super.onCreate has run.
		getWindow().setWindowAnimations(R.style.bottom);
		getWindow().setGravity(Gravity.BOTTOM);
	}
}
