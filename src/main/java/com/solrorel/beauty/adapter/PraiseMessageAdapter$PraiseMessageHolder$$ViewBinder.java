/*
 * Wires the views of one praise-message row into a PraiseMessageHolder. Each of the five ids is
 * looked up in source, cast to its field type and stored on target, and the avatar view also gets
 * a debouncing listener that forwards taps to target.onClick. unbind clears the five fields.
 */
package com.solrorel.beauty.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class PraiseMessageAdapter$PraiseMessageHolder$$ViewBinder<T extends PraiseMessageAdapter.PraiseMessageHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_prise_msg_img_cover, "field 'imgCover'");
    target.imgCover = finder.castView(view, R.id.item_prise_msg_img_cover, "field 'imgCover'");
    view = finder.findRequiredView(source, R.id.item_prise_msg_tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.item_prise_msg_tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.item_prise_msg_tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.item_prise_msg_tv_time, "field 'tvTime'");
    // The avatar is both a bound field and the click target, so a single lookup serves both; a
    // missing id fails binding with this combined description.
    view = finder.findRequiredView(source, R.id.item_prise_msg_img_header, "field 'imgHeader' and method 'onClick'");
    target.imgHeader = finder.castView(view, R.id.item_prise_msg_img_header, "field 'imgHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_praise_message_talent_tag, "field 'talentTag'");
    target.talentTag = finder.castView(view, R.id.item_praise_message_talent_tag, "field 'talentTag'");
  }

  @Override
  public void unbind(T target) {
    target.imgCover = null;
    target.tvNick = null;
    target.tvTime = null;
    target.imgHeader = null;
    target.talentTag = null;
  }
}
