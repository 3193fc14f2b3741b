/*
 * Wires TalentListActivity's views into its fields and connects the back control to its onClick
 * handler. bind looks up each view by id in source, casts it to the field's type and assigns it.
 * unbind clears the three fields but leaves the click listener on the back view.
 */
package com.solrorel.beauty.modules.discover.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class TalentListActivity$$ViewBinder<T extends com.solrorel.beauty.modules.discover.activity.TalentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // each of these views must exist.
    view = finder.findRequiredView(source, R.id.aty_talent_list_ptr_Refresh, "field 'mPtrRefresh'");
    target.mPtrRefresh = finder.castView(view, R.id.aty_talent_list_ptr_Refresh, "field 'mPtrRefresh'");
    view = finder.findRequiredView(source, R.id.aty_talent_list_rv_list, "field 'mRvTalentList'");
    target.mRvTalentList = finder.castView(view, R.id.aty_talent_list_rv_list, "field 'mRvTalentList'");
    view = finder.findRequiredView(source, R.id.aty_talent_list_net_error, "field 'mNetErrorStub'");
    target.mNetErrorStub = finder.castView(view, R.id.aty_talent_list_net_error, "field 'mNetErrorStub'");
    view = finder.findRequiredView(source, R.id.aty_talent_list_back, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mPtrRefresh = null;
    target.mRvTalentList = null;
    target.mNetErrorStub = null;
  }
}
