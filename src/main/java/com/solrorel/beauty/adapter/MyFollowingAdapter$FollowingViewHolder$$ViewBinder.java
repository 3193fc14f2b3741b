/*
 * Assigns the four view fields of a MyFollowingAdapter holder from one row by id, casting the
 * image and text views to their field types, and clears them again in unbind; no click handler is
 * attached.
 */
package com.solrorel.beauty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrorel.beauty.R;

public class MyFollowingAdapter$FollowingViewHolder$$ViewBinder<T extends MyFollowingAdapter.FollowingViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_following_img_header, "field 'imgHeader'");
    target.imgHeader = finder.castView(view, R.id.item_following_img_header, "field 'imgHeader'");
    view = finder.findRequiredView(source, R.id.item_my_following_tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.item_my_following_tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.item_my_following_tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.item_my_following_tv_time, "field 'tvTime'");
    // talentTagView is typed as a plain View, so it is assigned without a castView type check.
    view = finder.findRequiredView(source, R.id.item_my_following_talent_tag, "field 'talentTagView'");
    target.talentTagView = view;
  }

  /**
   * Nulls each field so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.imgHeader = null;
    target.tvNick = null;
    target.tvTime = null;
    target.talentTagView = null;
  }
}
