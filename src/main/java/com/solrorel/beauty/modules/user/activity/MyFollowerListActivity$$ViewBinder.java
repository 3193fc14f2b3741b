/*
 * Connects the follower-list activity's view fields and back button to the views in its layout,
 * and releases them again. bind looks up each view by id in the source, casts it to the field's
 * type and stores it on the target. The back view gets a debouncing listener that forwards clicks
 * to target.onClick. unbind nulls the same four fields so the activity no longer holds the views.
 */
package com.solrorel.beauty.modules.user.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyFollowerListActivity$$ViewBinder<T extends com.solrorel.beauty.modules.user.activity.MyFollowerListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so if any of the five ids is missing from the inflated layout,
    // binding fails with the quoted description.
    view = finder.findRequiredView(source, R.id.aty_follower_ptr, "field 'mPtrRefresh'");
    target.mPtrRefresh = finder.castView(view, R.id.aty_follower_ptr, "field 'mPtrRefresh'");
    view = finder.findRequiredView(source, R.id.aty_follower_rv_list, "field 'mRvFollowerList'");
    target.mRvFollowerList = finder.castView(view, R.id.aty_follower_rv_list, "field 'mRvFollowerList'");
    view = finder.findRequiredView(source, R.id.aty_follower_empty, "field 'mStubEmpty'");
    target.mStubEmpty = finder.castView(view, R.id.aty_follower_empty, "field 'mStubEmpty'");
    view = finder.findRequiredView(source, R.id.aty_follower_net_error_stub, "field 'mNetErrorStub'");
    target.mNetErrorStub = finder.castView(view, R.id.aty_follower_net_error_stub, "field 'mNetErrorStub'");
    view = finder.findRequiredView(source, R.id.aty_follower_back, "method 'onClick'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the click listener stays on the back view.
    target.mPtrRefresh = null;
    target.mRvFollowerList = null;
    target.mStubEmpty = null;
    target.mNetErrorStub = null;
  }
}
