/*
 * The constructor is private, so instances come only from Builder.create. create makes a new
 * dialog each time with the current message and returns it without showing it; the caller calls
 * show.
 */
package com.solrorel.beauty.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrorel.beauty.R;

/**
 * Dialog that shows a message with a single OK button, which closes it.
 */
public class ConfirmDialog extends Dialog {

    private ConfirmDialog(Context context) {
        super(context, R.style.BottomSheetDialog);
    }

    public static class Builder {
        private Context mContext;
        /**
         * Stays null if setMessage is never called, and the message view then shows no text.
         */
        private String mMessage;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public ConfirmDialog create() {
            final ConfirmDialog dialog = new ConfirmDialog(mContext);
            // The layout must be set before findViewById looks up the message and button views.
            dialog.setContentView(R.layout.layout_confirm_dialog);
            // Full width, height fitted to content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((TextView) dialog.findViewById(R.id.confirm_message)).setText(mMessage);
            dialog.findViewById(R.id.confirm_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes the dialog; the builder offers no callback for the OK press.
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
