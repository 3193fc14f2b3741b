/*
 * Fills and clears the two view fields of a video cell holder: bind finds the title and cover
 * children by resource id and casts them to their field types, and unbind nulls both fields.
 */
package com.solrorel.beauty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrorel.beauty.R;

public class DiscoverVideoAdapter$VideoViewHolder$$ViewBinder<T extends DiscoverVideoAdapter.VideoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.item_discover_video_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.item_discover_video_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.item_discover_video_img_cover, "field 'imgCover'");
    target.imgCover = finder.castView(view, R.id.item_discover_video_img_cover, "field 'imgCover'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imgCover = null;
  }
}
