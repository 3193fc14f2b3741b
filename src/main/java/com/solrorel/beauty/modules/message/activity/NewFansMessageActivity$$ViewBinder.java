/*
 * Connects NewFansMessageActivity's bound fields and its back handler to the views in its layout.
 * bind looks up each id in source, fails if a view is missing, and casts the view into the
 * matching field. It then wires the back view through a DebouncingOnClickListener, which drops
 * clicks on debounced views until the current click has been handled on the main thread. unbind
 * clears the four fields but leaves the click listener on the back view.
 */
package com.solrorel.beauty.modules.message.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class NewFansMessageActivity$$ViewBinder<T extends com.solrorel.beauty.modules.message.activity.NewFansMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aty_new_fans_msg_ptr_refresh, "field 'mPtrRefresh'");
    target.mPtrRefresh = finder.castView(view, R.id.aty_new_fans_msg_ptr_refresh, "field 'mPtrRefresh'");
    view = finder.findRequiredView(source, R.id.aty_new_fans_msg_lv, "field 'mLvNewFansList'");
    target.mLvNewFansList = finder.castView(view, R.id.aty_new_fans_msg_lv, "field 'mLvNewFansList'");
    view = finder.findRequiredView(source, R.id.aty_new_fans_msg_empty, "field 'mEmptyStub'");
    target.mEmptyStub = finder.castView(view, R.id.aty_new_fans_msg_empty, "field 'mEmptyStub'");
    view = finder.findRequiredView(source, R.id.aty_new_fans_msg_net_error_stub, "field 'mNetErrorStub'");
    target.mNetErrorStub = finder.castView(view, R.id.aty_new_fans_msg_net_error_stub, "field 'mNetErrorStub'");
    // The back view is not stored in a field; only its listener refers to target.
    view = finder.findRequiredView(source, R.id.aty_new_fans_msg_back, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Forwards the clicked view to OnClick, which goes back.
          target.OnClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mPtrRefresh = null;
    target.mLvNewFansList = null;
    target.mEmptyStub = null;
    target.mNetErrorStub = null;
  }
}
