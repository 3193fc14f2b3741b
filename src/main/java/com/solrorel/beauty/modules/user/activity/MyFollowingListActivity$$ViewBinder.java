/*
 * Connects the following-list activity's refresh layout, list and network-error stub to its layout
 * by id. Back-button clicks are routed through a debouncing listener to target.onClick. Each
 * lookup is required, so a missing id makes binding fail with the quoted description. unbind nulls
 * the three fields but leaves the click listener on the view.
 */
package com.solrorel.beauty.modules.user.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyFollowingListActivity$$ViewBinder<T extends com.solrorel.beauty.modules.user.activity.MyFollowingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aty_following_list_ptr, "field 'mPtrRefresh'");
    target.mPtrRefresh = finder.castView(view, R.id.aty_following_list_ptr, "field 'mPtrRefresh'");
    view = finder.findRequiredView(source, R.id.aty_following_rv_list, "field 'mRvFollowingList'");
    target.mRvFollowingList = finder.castView(view, R.id.aty_following_rv_list, "field 'mRvFollowingList'");
    view = finder.findRequiredView(source, R.id.aty_following_net_error_stub, "field 'mNetErrorStub'");
    target.mNetErrorStub = finder.castView(view, R.id.aty_following_net_error_stub, "field 'mNetErrorStub'");
    view = finder.findRequiredView(source, R.id.aty_following_back, "method 'onClick'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // calls onClick once.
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
    target.mPtrRefresh = null;
    target.mRvFollowingList = null;
    target.mNetErrorStub = null;
  }
}
