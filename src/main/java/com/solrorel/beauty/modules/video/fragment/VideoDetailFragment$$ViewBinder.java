/*
 * For ButterKnife, bind fills the four view fields of a VideoDetailFragment and hooks its comment
 * field and comment list to the fragment's handlers. No click listeners are attached here. unbind
 * nulls the fields and leaves the listeners in place.
 */
package com.solrorel.beauty.modules.video.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrorel.beauty.R;

public class VideoDetailFragment$$ViewBinder<T extends VideoDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent, so the text names every
    // binding that relies on this view.
    view = finder.findRequiredView(source, R.id.frag_video_detail_et_content, "field 'mEtContent', method 'onFocusChange', and method 'onTextChanged'");
    // castView checks that the found view fits the declared type of mEtContent and fails with the
    // same kind of message if it does not.
    target.mEtContent = finder.castView(view, R.id.frag_video_detail_et_content, "field 'mEtContent'");
    view.setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          View p0,
          boolean p1
        ) {
          target.onFocusChange(p0, p1);
        }
      });
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override
        public void onTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
          // The text arguments are dropped; the fragment gets only the signal and reads mEtContent
          // for the text.
          target.onTextChanged();
        }

        @Override
        public void beforeTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
        }

        @Override
        public void afterTextChanged(
          Editable p0
        ) {
        }
      });
    view = finder.findRequiredView(source, R.id.frag_video_detail_btn_reply, "field 'mBtnReply'");
    target.mBtnReply = finder.castView(view, R.id.frag_video_detail_btn_reply, "field 'mBtnReply'");
    view = finder.findRequiredView(source, R.id.frag_video_detail_comment_list, "field 'mLvComment', method 'onItemClick', and method 'onItemLongClick'");
    target.mLvComment = finder.castView(view, R.id.frag_video_detail_comment_list, "field 'mLvComment'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    ((AdapterView<?>) view).setOnItemLongClickListener(
      new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // When the fragment returns true, the long press is consumed, so the list does not also
          // deliver an item click.
          return target.onItemLongClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.frag_video_detail_ptr_refresh, "field 'mPtrRefresh'");
    target.mPtrRefresh = finder.castView(view, R.id.frag_video_detail_ptr_refresh, "field 'mPtrRefresh'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so the fragment's code must not touch them until bind
    // runs again.
    target.mEtContent = null;
    target.mBtnReply = null;
    target.mLvComment = null;
    target.mPtrRefresh = null;
  }
}
