/*
 * Connects a FollowingListActivity's refresh layout, list and network-error stub, plus its
 * back-button click, to views found by id, as a ButterKnife ViewBinder. bind casts each required
 * view to its field's type and stores it on the target. The back view gets a debounced listener
 * that calls target.onClick. unbind clears the three fields but does not remove the listener.
 */
package com.solrorel.beauty.modules.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class FollowingListActivity$$ViewBinder<T extends com.solrorel.beauty.modules.user.activity.FollowingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.aty_following_list_ptr, "field 'mPtrRefresh'");
    target.mPtrRefresh = finder.castView(view, R.id.aty_following_list_ptr, "field 'mPtrRefresh'");
    view = finder.findRequiredView(source, R.id.aty_following_rv_list, "field 'mRvFollowingList'");
    target.mRvFollowingList = finder.castView(view, R.id.aty_following_rv_list, "field 'mRvFollowingList'");
    view = finder.findRequiredView(source, R.id.aty_following_net_error_stub, "field 'mNetErrorStub'");
    target.mNetErrorStub = finder.castView(view, R.id.aty_following_net_error_stub, "field 'mNetErrorStub'");
    view = finder.findRequiredView(source, R.id.aty_following_back, "method 'onClick'");
    // Rapid repeat taps on back are ignored, so onClick fires once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPtrRefresh = null;
    target.mRvFollowingList = null;
    target.mNetErrorStub = null;
  }
}
