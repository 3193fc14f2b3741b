/*
 * Connects the views of the video detail layout to the fields of a VideoDetailActivity and routes
 * clicks on the back, more and play views to its onClick(View). bind looks up each view by id in
 * the source, casts it where the field is narrower than View, and wires the three clickable views
 * to debounced listeners. unbind clears the same six fields, so the activity keeps no view
 * references once it is released.
 */
package com.solrorel.beauty.modules.video.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class VideoDetailActivity$$ViewBinder<T extends com.solrorel.beauty.modules.video.activity.VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aty_video_detail_video_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.aty_video_detail_video_view, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.aty_video_detail_video_frame, "field 'mVideoFrame'");
    target.mVideoFrame = view;
    view = finder.findRequiredView(source, R.id.aty_video_detail_container, "field 'mVideoCommentContainer'");
    target.mVideoCommentContainer = view;
    view = finder.findRequiredView(source, R.id.aty_video_detail_back, "field 'mBackView' and method 'onClick'");
    target.mBackView = view;
    // The debouncing listener ignores a quick repeat click, then passes the clicked view on so the
    // target can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aty_video_detail_more, "field 'mMoreView' and method 'onClick'");
    target.mMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aty_video_detail_btn_play, "field 'mBtnPlay' and method 'onClick'");
    // Only the player and the play view are cast, because their fields have narrower types; the
    // frame, container, back and more fields are plain View and take the found view as is.
    target.mBtnPlay = finder.castView(view, R.id.aty_video_detail_btn_play, "field 'mBtnPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    target.mVideoView = null;
    target.mVideoFrame = null;
    target.mVideoCommentContainer = null;
    target.mBackView = null;
    target.mMoreView = null;
    target.mBtnPlay = null;
  }
}
