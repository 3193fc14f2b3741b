/*
 * Bottom-sheet-styled dialog with reply, delete and cancel buttons for a comment. onCreate
 * inflates the layout and wires all three buttons to onClick, which passes reply and delete to the
 * registered listener and then dismisses the dialog. Because dismiss clears the listener, a dialog
 * that is shown again needs its listener set again first.
 */
package com.solrorel.beauty.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.orhanobut.logger.Logger;
import com.solrorel.beauty.R;

public class CommentDialog extends Dialog implements View.OnClickListener {

	private Button mBtnReply;
	private Button mBtnDelete;
	private Button mBtnCancel;
	private OnButtonClickListener mListener;

	public interface OnButtonClickListener {

		public void onDeleteClick(View view);

		public void onReplyClick(View view);
	}

	public CommentDialog(Context context) {
		super(context, R.style.BottomSheetDialog);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_comment_dialog);
		setCanceledOnTouchOutside(true);
		// The dialog window fills the screen in both directions.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// initView must run after setContentView, because findViewById only finds the buttons once
		// the layout is set.
		initView();
	}

	public void initView() {
		mBtnReply = (Button) findViewById(R.id.layout_comment_btn_reply);
		mBtnDelete = (Button) findViewById(R.id.layout_comment_btn_delete);
		mBtnCancel = (Button) findViewById(R.id.layout_comment_btn_cancel);
		mBtnReply.setOnClickListener(this);
		mBtnDelete.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);
	}

	/**
	 * The listener is kept only until the next dismiss.
	 */
	public void setOnButtonClickListener(OnButtonClickListener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		Logger.d("onClick");
		switch (v.getId()) {
			case R.id.layout_comment_btn_reply:
				if (mListener != null) {
					mListener.onReplyClick(v);
				}
				break;
			case R.id.layout_comment_btn_delete:
				if (mListener != null) {
					mListener.onDeleteClick(v);
				}
				break;
			case R.id.layout_comment_btn_cancel:
				break;
		}
		// Every button, cancel included, closes the dialog, and only after the listener (if any)
		// has run.
		dismiss();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		mListener = null;
	}
}
