/*
 * Fills the view fields of a FollowingViewHolder from one row view: bind looks each widget up by
 * id in source, casts it to the field's type and assigns it, and sends the focus view's clicks to
 * the holder's onClick. unbind nulls the same six fields, so bind must run before any field is
 * read.
 */
package com.solrorel.beauty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class FollowingAdapter$FollowingViewHolder$$ViewBinder<T extends FollowingAdapter.FollowingViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description when the row has no view with this id, so a
    // layout mismatch fails here rather than later as a null field.
    view = finder.findRequiredView(source, R.id.item_user_focus, "field 'focusView' and method 'onClick'");
    target.focusView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so
    // one tap reaches onClick once.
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
