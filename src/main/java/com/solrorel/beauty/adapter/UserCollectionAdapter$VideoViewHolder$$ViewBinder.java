/*
 * Binds a regular video row by filling the eight VideoViewHolder fields from views found under
 * source. Clicks on the user-info area are sent to the holder's onClick, and unbind sets the same
 * eight fields back to null.
 */
package com.solrorel.beauty.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class UserCollectionAdapter$VideoViewHolder$$ViewBinder<T extends UserCollectionAdapter.VideoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // This one view is both a field and a click target, so its description names both, and the
    // lookup error reports both if the id is missing.
    view = finder.findRequiredView(source, R.id.item_video_user_info, "field 'userInfoView' and method 'onClick'");
    target.userInfoView = view;
    // Clicks pass through DebouncingOnClickListener, so rapid repeats are dropped. A later
    // setOnClickListener on this same view, such as the one in the adapter's bindVideoHolder,
    // replaces this listener.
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
    // unbind leaves the listener attached to userInfoView and only drops the holder's references.
    target.imgHeader = null;
    target.imgVideo = null;
    target.tvNick = null;
    target.tvTitle = null;
    target.tvWatchCount = null;
    target.imgTalentSign = null;
    target.tvLikeCount = null;
    target.userInfoView = null;
  }
}
