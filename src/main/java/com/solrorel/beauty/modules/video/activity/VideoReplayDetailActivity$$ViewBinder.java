/*
 * For ButterKnife, bind looks up each required view of VideoReplayDetailActivity and stores four
 * of them in the target's fields. It also attaches listeners that forward to target methods: focus
 * and text changes of the comment field, item clicks and long clicks on the comment list, and
 * clicks on back and more. One lookup per view serves both its field and its listeners. unbind
 * only nulls the four fields, and the listeners stay on the views.
 */
package com.solrorel.beauty.modules.video.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class VideoReplayDetailActivity$$ViewBinder<T extends VideoReplayDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aty_video_replay_detail_ptr_refresh, "field 'mPtrRefresh'");
    target.mPtrRefresh = finder.castView(view, R.id.aty_video_replay_detail_ptr_refresh, "field 'mPtrRefresh'");
    // The description string is what the error names when this view is missing from the layout, so
    // it lists every binding that needs the view.
    view = finder.findRequiredView(source, R.id.aty_video_replay_detail_et_content, "field 'mEtContent', method 'onFocusChange', and method 'onTextChanged'");
    target.mEtContent = finder.castView(view, R.id.aty_video_replay_detail_et_content, "field 'mEtContent'");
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
          // Only this callback is forwarded, with no arguments, so the target has to read the new
          // text from mEtContent itself; the other two callbacks are empty.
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
    view = finder.findRequiredView(source, R.id.aty_video_replay_detail_btn_reply, "field 'mBtnReply'");
    target.mBtnReply = finder.castView(view, R.id.aty_video_replay_detail_btn_reply, "field 'mBtnReply'");
    view = finder.findRequiredView(source, R.id.aty_video_replay_detail_comment_list, "field 'mLvComment', method 'onItemClick', and method 'onItemLongClick'");
    target.mLvComment = finder.castView(view, R.id.aty_video_replay_detail_comment_list, "field 'mLvComment'");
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
          // The target's return value becomes the list's: true marks the long press as handled, so
          // no item click follows when the finger lifts.
          return target.onItemLongClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.aty_video_replay_detail_back, "method 'onClick'");
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a double tap runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Goes to the same onClick as back, so the passed view's id is the only way to tell the two
    // apart.
    view = finder.findRequiredView(source, R.id.aty_video_replay_detail_more, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mPtrRefresh = null;
    target.mEtContent = null;
    target.mBtnReply = null;
    target.mLvComment = null;
  }
}
