/*
 * Wires the views of one random-user row into a RandomUserViewHolder and sends taps on the follow
 * view to its onClick. bind looks up eight ids in source and stores each on target; unbind clears
 * all eight fields.
 */
package com.solrorel.beauty.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class RandomUserAdapter$RandomUserViewHolder$$ViewBinder<T extends RandomUserAdapter.RandomUserViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // focusView and talentTag are declared as plain View, so the found view is assigned directly;
    // the other six go through castView, which fails if the view's class does not match the field.
    view = finder.findRequiredView(source, R.id.item_random_user_focus, "field 'focusView' and method 'onClick'");
    target.focusView = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_random_user_tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.item_random_user_tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.item_random_user_img_header, "field 'imgHeader'");
    target.imgHeader = finder.castView(view, R.id.item_random_user_img_header, "field 'imgHeader'");
    view = finder.findRequiredView(source, R.id.item_random_user_focused, "field 'tvFocused'");
    target.tvFocused = finder.castView(view, R.id.item_random_user_focused, "field 'tvFocused'");
    view = finder.findRequiredView(source, R.id.item_random_user_focus_loading, "field 'imgFocusLoading'");
    target.imgFocusLoading = finder.castView(view, R.id.item_random_user_focus_loading, "field 'imgFocusLoading'");
    view = finder.findRequiredView(source, R.id.item_random_user_tag, "field 'talentTag'");
    target.talentTag = view;
    view = finder.findRequiredView(source, R.id.item_random_user_tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.item_random_user_tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.item_random_user_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.item_random_user_tip, "field 'tvTip'");
  }

  @Override
  public void unbind(T target) {
    target.focusView = null;
    target.tvNick = null;
    target.imgHeader = null;
    target.tvFocused = null;
    target.imgFocusLoading = null;
    target.talentTag = null;
    target.tvDescription = null;
    target.tvTip = null;
  }
}
