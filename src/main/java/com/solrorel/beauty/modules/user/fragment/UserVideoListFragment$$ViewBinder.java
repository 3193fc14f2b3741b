/*
 * Copies the empty-hint stub, pull-to-refresh frame and recycler list of the user video layout
 * into a UserVideoListFragment's bound fields, and clears them again on unbind.
 */
package com.solrorel.beauty.modules.user.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.solrorel.beauty.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UserVideoListFragment$$ViewBinder<T extends UserVideoListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name in its message if the id is missing from the
    // layout, so all three views must be present.
    view = finder.findRequiredView(source, R.id.frag_user_video_empty, "field 'mEmptyStub'");
    target.mEmptyStub = finder.castView(view, R.id.frag_user_video_empty, "field 'mEmptyStub'");
    view = finder.findRequiredView(source, R.id.frag_user_video_ptr, "field 'mPtrRefresh'");
    target.mPtrRefresh = finder.castView(view, R.id.frag_user_video_ptr, "field 'mPtrRefresh'");
    view = finder.findRequiredView(source, R.id.frag_user_video_rv_list, "field 'mRvList'");
    target.mRvList = finder.castView(view, R.id.frag_user_video_rv_list, "field 'mRvList'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the three fields drops the view references, so they are unusable until the next
    // bind.
    target.mEmptyStub = null;
    target.mPtrRefresh = null;
    target.mRvList = null;
  }
}
