/*
 * Binds HomePageFragment's two tab labels and two underline views into the target's fields, and
 * routes clicks on the popular and concern tab containers to target.onClick. Each view is looked
 * up as required, so a missing id fails at bind time. Unbind clears only the four fields.
 */
package com.solrorel.beauty.modules.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class HomePageFragment$$ViewBinder<T extends com.solrorel.beauty.modules.home.fragment.HomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_home_popular_text, "field 'mTvPopular'");
    target.mTvPopular = view;
    view = finder.findRequiredView(source, R.id.frag_home_popular_line, "field 'mPopularLine'");
    target.mPopularLine = view;
    view = finder.findRequiredView(source, R.id.frag_home_concern_text, "field 'mTvConcern'");
    target.mTvConcern = view;
    view = finder.findRequiredView(source, R.id.frag_home_concern_line, "field 'mConcernLine'");
    target.mConcernLine = view;
    view = finder.findRequiredView(source, R.id.frag_home_popular, "method 'onClick'");
    // A DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to
    // target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.frag_home_concern, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The click listeners set in bind stay on their views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.mTvPopular = null;
    target.mPopularLine = null;
    target.mTvConcern = null;
    target.mConcernLine = null;
  }
}
