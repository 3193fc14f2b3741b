/*
 * Finds the activity's refresh layout, list and empty-state stub by resource id, casts each view
 * and assigns it to the matching field. It then attaches a debounced click listener to the back
 * view that forwards to the activity's OnClick. unbind nulls the three fields again.
 */
package com.solrorel.beauty.modules.message.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class PriseMessageActivity$$ViewBinder<T extends PriseMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aty_prise_msg_ptr_refresh, "field 'mPtrRefresh'");
    target.mPtrRefresh = finder.castView(view, R.id.aty_prise_msg_ptr_refresh, "field 'mPtrRefresh'");
    view = finder.findRequiredView(source, R.id.aty_prise_msg_lv, "field 'mLvPraiseList'");
    target.mLvPraiseList = finder.castView(view, R.id.aty_prise_msg_lv, "field 'mLvPraiseList'");
    view = finder.findRequiredView(source, R.id.aty_prise_msg_empty, "field 'mEmptyStub'");
    target.mEmptyStub = finder.castView(view, R.id.aty_prise_msg_empty, "field 'mEmptyStub'");
    // The back view is looked up only to attach the listener and is not kept in a field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.aty_prise_msg_back, "method 'OnClick'");
    // The debouncing listener suppresses rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPtrRefresh = null;
    target.mLvPraiseList = null;
    target.mEmptyStub = null;
  }
}
