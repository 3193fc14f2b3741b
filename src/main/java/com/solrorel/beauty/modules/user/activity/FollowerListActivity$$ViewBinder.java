/*
 * Connects a FollowerListActivity's bound fields and back-button click to views found by id, as a
 * ButterKnife ViewBinder. bind looks up each required view in source, casts it to the field's type
 * and stores it on the target. It then gives the back view a debounced listener that forwards to
 * target.onClick. unbind sets the four view fields back to null but leaves the click listener on
 * the back view.
 */
package com.solrorel.beauty.modules.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class FollowerListActivity$$ViewBinder<T extends com.solrorel.beauty.modules.user.activity.FollowerListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every one of these
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.aty_follower_ptr, "field 'mPtrRefresh'");
    target.mPtrRefresh = finder.castView(view, R.id.aty_follower_ptr, "field 'mPtrRefresh'");
    view = finder.findRequiredView(source, R.id.aty_follower_rv_list, "field 'mRvFollowerList'");
    target.mRvFollowerList = finder.castView(view, R.id.aty_follower_rv_list, "field 'mRvFollowerList'");
    view = finder.findRequiredView(source, R.id.aty_follower_empty, "field 'mStubEmpty'");
    target.mStubEmpty = finder.castView(view, R.id.aty_follower_empty, "field 'mStubEmpty'");
    view = finder.findRequiredView(source, R.id.aty_follower_net_error_stub, "field 'mNetErrorStub'");
    target.mNetErrorStub = finder.castView(view, R.id.aty_follower_net_error_stub, "field 'mNetErrorStub'");
    view = finder.findRequiredView(source, R.id.aty_follower_back, "method 'onClick'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on back
    // triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the activity must not use them after unbinding.
   */
  @Override public void unbind(T target) {
    target.mPtrRefresh = null;
    target.mRvFollowerList = null;
    target.mStubEmpty = null;
    target.mNetErrorStub = null;
  }
}
