/*
 * Fills and clears the two view fields of a talent row holder: bind looks up each child of the
 * source view by resource id and casts it to the field's type, and unbind sets both fields back to
 * null.
 */
package com.solrorel.beauty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrorel.beauty.R;

public class DiscoverTalentAdapter$TalentViewHolder$$ViewBinder<T extends DiscoverTalentAdapter.TalentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent, so the row layout
    // must contain both ids.
    view = finder.findRequiredView(source, R.id.item_discover_talent_header, "field 'imgHeader'");
    target.imgHeader = finder.castView(view, R.id.item_discover_talent_header, "field 'imgHeader'");
    view = finder.findRequiredView(source, R.id.item_discover_talent_nick, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.item_discover_talent_nick, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.imgHeader = null;
    target.tvName = null;
  }
}
