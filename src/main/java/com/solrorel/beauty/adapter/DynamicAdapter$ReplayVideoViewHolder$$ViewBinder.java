/*
 * Wires a DynamicAdapter.ReplayVideoViewHolder to its replay row layout. Each required view is
 * found by id, cast and stored in its holder field, and clicks on the replay button go to the
 * holder's onClick through a debouncing listener. It binds the seven fields shared with the plain
 * video row, plus the user-info area and the praise, viewer and duration texts, and unbind nulls
 * all eleven.
 */
package com.solrorel.beauty.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class DynamicAdapter$ReplayVideoViewHolder$$ViewBinder<T extends DynamicAdapter.ReplayVideoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_video_img_header, "field 'imgHeader'");
    target.imgHeader = finder.castView(view, R.id.item_video_img_header, "field 'imgHeader'");
    view = finder.findRequiredView(source, R.id.item_video_img_video, "field 'imgVideo'");
    target.imgVideo = finder.castView(view, R.id.item_video_img_video, "field 'imgVideo'");
    view = finder.findRequiredView(source, R.id.item_video_tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.item_video_tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.item_video_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.item_video_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.item_video_tv_watch_count, "field 'tvWatchCount'");
    target.tvWatchCount = finder.castView(view, R.id.item_video_tv_watch_count, "field 'tvWatchCount'");
    view = finder.findRequiredView(source, R.id.item_video_talent_sign, "field 'imgTalentSign'");
    target.imgTalentSign = finder.castView(view, R.id.item_video_talent_sign, "field 'imgTalentSign'");
    view = finder.findRequiredView(source, R.id.item_video_tv_like_count, "field 'tvLikeCount'");
    target.tvLikeCount = finder.castView(view, R.id.item_video_tv_like_count, "field 'tvLikeCount'");
    // The user-info area is stored as a plain View with no cast. Unlike the plain video row, no
    // listener is attached here; the adapter sets its click listener when it binds the row.
    view = finder.findRequiredView(source, R.id.item_video_user_info, "field 'userInfoView'");
    target.userInfoView = view;
    view = finder.findRequiredView(source, R.id.item_video_replay_tv_praise_count, "field 'tvPraiseCount'");
    target.tvPraiseCount = finder.castView(view, R.id.item_video_replay_tv_praise_count, "field 'tvPraiseCount'");
    view = finder.findRequiredView(source, R.id.item_video_replay_tv_viewer_count, "field 'tvViewerCount'");
    target.tvViewerCount = finder.castView(view, R.id.item_video_replay_tv_viewer_count, "field 'tvViewerCount'");
    view = finder.findRequiredView(source, R.id.item_video_replay_tv_video_time, "field 'tvVideoTime'");
    target.tvVideoTime = finder.castView(view, R.id.item_video_replay_tv_video_time, "field 'tvVideoTime'");
    // The replay button is found only to attach the listener, so a missing id fails with the
    // quoted method description rather than a field name.
    view = finder.findRequiredView(source, R.id.item_video_replay_btn_replay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields drops the holder's references to the row's views, while the listener on
   * the replay button stays attached to that view.
   */
  @Override public void unbind(T target) {
    target.imgHeader = null;
    target.imgVideo = null;
    target.tvNick = null;
    target.tvTitle = null;
    target.tvWatchCount = null;
    target.imgTalentSign = null;
    target.tvLikeCount = null;
    target.userInfoView = null;
    target.tvPraiseCount = null;
    target.tvViewerCount = null;
    target.tvVideoTime = null;
  }
}
