/*
 * onCreate sets the layout and window and sends all three buttons to onClick. onClick calls the
 * registered OnImageTypeClick for camera or gallery, then closes the dialog whatever was pressed.
 */
package com.solrorel.beauty.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.solrorel.beauty.R;

/**
 * Bottom-sheet dialog that lets the user take a new picture or pick one from the gallery.
 */
public class ChoiceImageDialog extends Dialog implements View.OnClickListener {

    /**
     * May stay null, in which case the buttons only close the dialog.
     */
    private OnImageTypeClick mListener;

    public interface OnImageTypeClick {

        void onGalleryClick();

        void onCameraClick();
    }

    public ChoiceImageDialog(Context context) {
        super(context, R.style.BottomSheetDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_choice_image_dialog);
        // A tap outside the window cancels the dialog without any listener call.
        setCanceledOnTouchOutside(true);
        // Full width at the bottom of the screen, height fitted to content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.layout_choice_image_btn_camera).setOnClickListener(this);
        findViewById(R.id.layout_choice_image_btn_gallery).setOnClickListener(this);
        findViewById(R.id.layout_choice_image_btn_cancel).setOnClickListener(this);
    }

    public void setOnImageTypeClick(OnImageTypeClick listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // Cancel has no case here, so it only reaches the dismiss below.
            switch (v.getId()) {
                case R.id.layout_choice_image_btn_camera:
                    mListener.onCameraClick();
                    break;
                case R.id.layout_choice_image_btn_gallery:
                    mListener.onGalleryClick();
                    break;
            }
        }
        // Runs after the listener, so the dialog is still showing while onCameraClick or
        // onGalleryClick runs.
        dismiss();
    }
}
