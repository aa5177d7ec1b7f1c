/*
 * Offers camera, album and cancel choices in a dialog pinned to the bottom of the window. It
 * reports the chosen source as a code: 2 for camera, 1 for album. One constructor takes a
 * PhotoSourceListener that receives only the code. The other takes a PhotoPositionListener that
 * also receives a caller-supplied position. Every tap, cancel included, dismisses the dialog.
 */
package com.evritro.distribution.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseDialog;

public class TakePhotoDialog extends BaseDialog implements View.OnClickListener {

    private PhotoSourceListener sourceListener;
    private PhotoPositionListener positionListener;
    /**
     * Passed back unchanged to PhotoPositionListener; stays 0 with the source-only constructor
     * unless setPosition is called.
     */
    private int position;

    public TakePhotoDialog(Context context, int position, PhotoPositionListener positionListener) {
        super(context);
        this.position = position;
        this.positionListener = positionListener;
    }

    /**
     * Leaves positionListener null, so only onPhotoSource fires.
     */
    public TakePhotoDialog(Context context, PhotoSourceListener sourceListener) {
        super(context);
        this.sourceListener = sourceListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Each listener is null-checked, so the one the chosen constructor did not set adds no
        // call.
        switch (v.getId()) {
            case R.id.tv_take_photo:
                // 2: camera
                if (sourceListener != null) {
                    sourceListener.onPhotoSource(2);
                }
                if (positionListener != null) {
                    positionListener.onPhotoSelected(2, position);
                }
                break;
            case R.id.tv_to_album:
                // 1: album
                if (sourceListener != null) {
                    sourceListener.onPhotoSource(1);
                }
                if (positionListener != null) {
                    positionListener.onPhotoSelected(1, position);
                }
                break;
        }
        // Runs for every button, including tv_cancel, which has no case and reports nothing.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_take_photo_m);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.tv_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_to_album).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public interface PhotoSourceListener {

        void onPhotoSource(int source);
    }

    public interface PhotoPositionListener {

        void onPhotoSelected(int source, int position);
    }

}
