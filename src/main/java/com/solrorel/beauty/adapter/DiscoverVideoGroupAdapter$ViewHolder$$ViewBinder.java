/*
 * Fills and clears the three view fields of a video group row holder: the grid, the "more" view
 * and the title. bind looks each one up by id, and unbind nulls all three.
 */
package com.solrorel.beauty.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrorel.beauty.R;

public class DiscoverVideoGroupAdapter$ViewHolder$$ViewBinder<T extends DiscoverVideoGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_discover_video_grid, "field 'gridVideo'");
    target.gridVideo = finder.castView(view, R.id.item_discover_video_grid, "field 'gridVideo'");
    view = finder.findRequiredView(source, R.id.item_discover_video_group_more, "field 'btnMore'");
    // btnMore is declared as a plain View, so this assignment needs no cast.
    target.btnMore = view;
    view = finder.findRequiredView(source, R.id.item_discover_video_group_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.item_discover_video_group_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.gridVideo = null;
    target.btnMore = null;
    target.tvTitle = null;
  }
}
