/*
 * Binds the six view fields of a NewFansViewHolder from one row by id and routes the focus
 * button's clicks to the holder's onClick; unbind clears all six. Fields typed as plain View are
 * assigned directly, while the image and text fields go through castView, which checks the view's
 * type.
 */
package com.solrorel.beauty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class NewFansMessageAdapter$NewFansViewHolder$$ViewBinder<T extends NewFansMessageAdapter.NewFansViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_new_fans_tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.item_new_fans_tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.item_new_fans_img_header, "field 'imgHeader'");
    target.imgHeader = finder.castView(view, R.id.item_new_fans_img_header, "field 'imgHeader'");
    // The lookup throws with this description if the row has no focus button, so the click hook
    // below always has a view.
    view = finder.findRequiredView(source, R.id.item_new_fans_focus, "field 'btnFocus' and method 'onClick'");
    target.btnFocus = view;
    // Debounced, so a quick double tap on the follow button calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_new_fans_img_jump, "field 'viewJump'");
    target.viewJump = view;
    view = finder.findRequiredView(source, R.id.item_new_fans_talent_tag, "field 'talentTag'");
    target.talentTag = view;
    view = finder.findRequiredView(source, R.id.item_new_fans_tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.item_new_fans_tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.tvNick = null;
    target.imgHeader = null;
    target.btnFocus = null;
    target.viewJump = null;
    target.talentTag = null;
    target.tvTime = null;
  }
}
