/*
 * Wires a TalentViewHolder to its inflated row: six views are found by id and stored in the
 * holder's fields. The focus view also gets a click listener that calls the holder's onClick, and
 * unbind later drops the six field references.
 */
package com.solrorel.beauty.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

/**
 * Binds the talent row views by id; findRequiredView fails if the layout lacks any of these ids.
 */
public class TalentAdapter$TalentViewHolder$$ViewBinder<T extends TalentAdapter.TalentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_talent_img_header, "field 'imgHeader'");
    target.imgHeader = finder.castView(view, R.id.item_talent_img_header, "field 'imgHeader'");
    view = finder.findRequiredView(source, R.id.item_talent_tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.item_talent_tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.item_talent_tag, "field 'imgTalentTag'");
    target.imgTalentTag = finder.castView(view, R.id.item_talent_tag, "field 'imgTalentTag'");
    view = finder.findRequiredView(source, R.id.item_talent_tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.item_talent_tv_description, "field 'tvDescription'");
    // focusView is declared as a plain View, so no castView step is needed. The same lookup also
    // serves the @OnClick method, as the description string says.
    view = finder.findRequiredView(source, R.id.item_talent_focus, "field 'focusView' and method 'onClick'");
    target.focusView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession and
    // forwards the rest to onClick. target is final so that this anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_talent_img_jump, "field 'imgJump'");
    target.imgJump = finder.castView(view, R.id.item_talent_img_jump, "field 'imgJump'");
  }

  /**
   * The click listener set in bind stays on the view; only the holder's fields are cleared.
   */
  @Override public void unbind(T target) {
    target.imgHeader = null;
    target.tvNick = null;
    target.imgTalentTag = null;
    target.tvDescription = null;
    target.focusView = null;
    target.imgJump = null;
  }
}
