/*
 * Looks up each annotated view of a video row by its resource id and assigns it to the matching
 * holder field; unbind clears those fields. findRequiredView fails when an id is absent, so the
 * row layout must contain every listed view. castView converts each view to its field type.
 */
package com.solrorel.beauty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrorel.beauty.R;

public class CategoryVideoAdapter$VideoViewHolder$$ViewBinder<T extends CategoryVideoAdapter.VideoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field, for the error raised when the view is missing or has the
    // wrong type.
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
    // userInfoView is declared as a plain View, so it takes the found view without a cast.
    view = finder.findRequiredView(source, R.id.item_video_user_info, "field 'userInfoView'");  
    target.userInfoView = view;
  }

  /**
   * Nulls every field that bind set, so the holder no longer references the row's views.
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
  }
}
