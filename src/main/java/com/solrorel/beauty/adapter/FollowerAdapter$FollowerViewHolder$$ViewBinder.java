/*
 * Wires a FollowerAdapter.FollowerViewHolder to its follower row. The follow button is stored in
 * focusView and given a debouncing listener that calls the holder's onClick. The name, avatar,
 * jump arrow, loading image and talent tag views are then found by id, cast and stored. unbind
 * nulls all six fields but leaves the follow button's listener in place.
 */
package com.solrorel.beauty.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class FollowerAdapter$FollowerViewHolder$$ViewBinder<T extends FollowerAdapter.FollowerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, so its description names both. A
    // missing id here fails the whole bind before any later field is set.
    view = finder.findRequiredView(source, R.id.item_user_focus, "field 'focusView' and method 'onClick'");
    target.focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_user_tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.item_user_tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.item_user_img_header, "field 'imgHeader'");
    target.imgHeader = finder.castView(view, R.id.item_user_img_header, "field 'imgHeader'");
    view = finder.findRequiredView(source, R.id.item_user_img_jump, "field 'imgJump'");
    target.imgJump = finder.castView(view, R.id.item_user_img_jump, "field 'imgJump'");
    view = finder.findRequiredView(source, R.id.item_user_focus_loading, "field 'imgFocusLoading'");
    target.imgFocusLoading = finder.castView(view, R.id.item_user_focus_loading, "field 'imgFocusLoading'");
    view = finder.findRequiredView(source, R.id.item_user_talent_tag, "field 'imgTalentTag'");
    target.imgTalentTag = finder.castView(view, R.id.item_user_talent_tag, "field 'imgTalentTag'");
  }

  @Override public void unbind(T target) {
    target.focusView = null;
    target.tvNick = null;
    target.imgHeader = null;
    target.imgJump = null;
    target.imgFocusLoading = null;
    target.imgTalentTag = null;
  }
}
