/*
 * Fills the seven view fields of a FollowerViewHolder from one follower row: each widget is found
 * by id in source, cast to its field type where that type is narrower than View, and assigned to
 * target, and the focus view's clicks are forwarded to the holder's onClick. unbind nulls the same
 * seven fields, so the holder no longer references the row's views.
 */
package com.solrorel.beauty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class MyFollowerAdapter$FollowerViewHolder$$ViewBinder<T extends MyFollowerAdapter.FollowerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method tied to this id, and it appears in the
    // exception findRequiredView throws when the row lacks the id.
    view = finder.findRequiredView(source, R.id.item_my_follower_focus, "field 'focusView' and method 'onClick'");
    target.focusView = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself, so rapid
    // taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_my_follower_tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.item_my_follower_tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.item_my_follower_img_header, "field 'imgHeader'");
    target.imgHeader = finder.castView(view, R.id.item_my_follower_img_header, "field 'imgHeader'");
    view = finder.findRequiredView(source, R.id.item_my_follower_img_jump, "field 'imgJump'");
    target.imgJump = finder.castView(view, R.id.item_my_follower_img_jump, "field 'imgJump'");
    view = finder.findRequiredView(source, R.id.item_my_follower_focus_loading, "field 'imgFocusLoading'");
    target.imgFocusLoading = finder.castView(view, R.id.item_my_follower_focus_loading, "field 'imgFocusLoading'");
    view = finder.findRequiredView(source, R.id.item_my_follower_talent_tag, "field 'imgTalentTag'");
    target.imgTalentTag = finder.castView(view, R.id.item_my_follower_talent_tag, "field 'imgTalentTag'");
    view = finder.findRequiredView(source, R.id.item_my_follower_tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.item_my_follower_tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.focusView = null;
    target.tvNick = null;
    target.imgHeader = null;
    target.imgJump = null;
    target.imgFocusLoading = null;
    target.imgTalentTag = null;
    target.tvTime = null;
  }
}
