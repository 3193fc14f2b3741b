/*
 * Alert dialog with a title and confirm and cancel actions. Its layout is inflated in the
 * constructor, so the setters work right after construction, before show. The one-argument
 * constructor uses the BottomSheetDialog style.
 */
package com.solrorel.beauty.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solrorel.beauty.R;

public class XmjAlertDialog extends Dialog {

	private TextView tvTitle;
	private TextView tvCancel;
	private TextView tvConfirm;

	public XmjAlertDialog(Context context) {
		this(context,R.style.BottomSheetDialog);
	}

	public XmjAlertDialog(Context context, int themeResID) {
		super(context, themeResID);
		initView();
		// Full width, height fitted to content.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		getWindow().setAttributes(params);
		getWindow().setWindowAnimations(-1);
	}

	private void initView() {
		setContentView(R.layout.layout_alert_dialog);
		tvTitle = (TextView) findViewById(R.id.alert_title);
		tvCancel = (TextView) findViewById(R.id.alert_cancel);
		tvConfirm = (TextView) findViewById(R.id.alert_confirm);
	}

	/**
	 * This String overload is picked for String arguments ahead of Dialog.setTitle(CharSequence),
	 * and it sets the layout's title view, not the window title.
	 */
	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	public void setConfirmText(String text, View.OnClickListener listener) {
		tvConfirm.setText(text);
		// A null listener leaves any earlier confirm listener in place, unlike setCancelText,
		// which replaces its listener even with null.
		if (listener != null) {
			tvConfirm.setOnClickListener(listener);
		}
	}

	public void setCancelText(String text, View.OnClickListener listener) {
		tvCancel.setText(text);
		tvCancel.setOnClickListener(listener);
	}
}
