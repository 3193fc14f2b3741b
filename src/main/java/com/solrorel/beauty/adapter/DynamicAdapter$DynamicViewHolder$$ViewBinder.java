/*
 * Wires a DynamicAdapter.DynamicViewHolder to its row layout. bind finds each required view by id
 * in source, casts it to the type of the target field and stores it there. It then sends clicks on
 * the user-info area to the holder's onClick through a debouncing listener. unbind clears the same
 * seven view fields, but the click listener stays on its view.
 */
package com.solrorel.beauty.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class DynamicAdapter$DynamicViewHolder$$ViewBinder<T extends DynamicAdapter.DynamicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error raised when the id is absent from
    // source, so every listed view must exist in the inflated layout.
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
    // The user-info area is looked up only to attach the listener and is not kept on the holder,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.item_video_user_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgHeader = null;
    target.imgVideo = null;
    target.tvNick = null;
    target.tvTitle = null;
    target.tvWatchCount = null;
    target.imgTalentSign = null;
    target.tvLikeCount = null;
  }
}
