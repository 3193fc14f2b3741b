/*
 * Connects the reply layout's player, avatar, nickname and talent tag views to the fields of a
 * VideoReplyActivity, casting the first three to their field types and keeping the tag as a plain
 * View. The close view gets only a debounced listener that calls onClick, and unbind clears the
 * four bound fields.
 */
package com.solrorel.beauty.modules.video.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class VideoReplyActivity$$ViewBinder<T extends com.solrorel.beauty.modules.video.activity.VideoReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aty_video_replay_video_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.aty_video_replay_video_view, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.aty_video_replay_img_header, "field 'mImgHeader'");
    target.mImgHeader = finder.castView(view, R.id.aty_video_replay_img_header, "field 'mImgHeader'");
    view = finder.findRequiredView(source, R.id.aty_video_replay_tv_nick, "field 'mTvNick'");
    target.mTvNick = finder.castView(view, R.id.aty_video_replay_tv_nick, "field 'mTvNick'");
    view = finder.findRequiredView(source, R.id.aty_video_replay_talent_tag, "field 'mTalentTag'");
    target.mTalentTag = view;
    // The close view is not kept in a field; it is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.aty_video_replay_close, "method 'onClick'");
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
    target.mImgHeader = null;
    target.mTvNick = null;
    target.mTalentTag = null;
  }
}
