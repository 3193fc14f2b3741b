/*
 * Wires the views of one popular-list row into a PopularViewHolder and routes taps on the
 * user-info area to its onClick. bind looks up each id in source, casts the view to the field's
 * declared type and stores it on target, so every id must exist in whichever row layout is passed
 * in. unbind clears those eight fields again.
 */
package com.solrorel.beauty.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class PopularAdapter$PopularViewHolder$$ViewBinder<T extends PopularAdapter.PopularViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent, so
    // a layout missing any of these ids breaks binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.item_popular_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.item_popular_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.item_popular_tv_watch_count, "field 'tvWatchCount'");
    target.tvWatchCount = finder.castView(view, R.id.item_popular_tv_watch_count, "field 'tvWatchCount'");
    view = finder.findRequiredView(source, R.id.item_popular_tv_like_count, "field 'tvLikeCount'");
    target.tvLikeCount = finder.castView(view, R.id.item_popular_tv_like_count, "field 'tvLikeCount'");
    view = finder.findRequiredView(source, R.id.item_popular_img_cover, "field 'imgCover'");
    target.imgCover = finder.castView(view, R.id.item_popular_img_cover, "field 'imgCover'");
    view = finder.findRequiredView(source, R.id.item_popular_img_header, "field 'imgHeader'");
    target.imgHeader = finder.castView(view, R.id.item_popular_img_header, "field 'imgHeader'");
    view = finder.findRequiredView(source, R.id.item_popular_tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.item_popular_tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.item_popular_talent_sign, "field 'talentSign'");
    target.talentSign = finder.castView(view, R.id.item_popular_talent_sign, "field 'talentSign'");
    view = finder.findRequiredView(source, R.id.item_popular_tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.item_popular_tv_type, "field 'tvType'");
    // The user-info view is not stored on the holder; it only gets a debouncing listener, which
    // ignores repeat taps arriving before the previous one is handled, and forwards each tap to
    // target.onClick.
    view = finder.findRequiredView(source, R.id.item_popular_user_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvWatchCount = null;
    target.tvLikeCount = null;
    target.imgCover = null;
    target.imgHeader = null;
    target.tvNick = null;
    target.talentSign = null;
    target.tvType = null;
  }
}
