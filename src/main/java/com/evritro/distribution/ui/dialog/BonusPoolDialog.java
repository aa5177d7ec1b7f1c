/*
 * Dialog that shows the bonus pool layout and closes when its close icon is tapped, through a
 * CloseClickListener that calls back into onCloseClick.
 */
package com.evritro.distribution.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseDialog;

public class BonusPoolDialog extends BaseDialog {
    public BonusPoolDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bonus_pool_m);

        //  点击关闭
        findViewById(R.id.iv_close).setOnClickListener(CloseClickListener.create(this));
    }

    /**
     * Package-private so that CloseClickListener can call it.
     */
    void onCloseClick(View view) {
        dismiss();
    }
}
