/*
 * Copies the collection list's empty-hint stub, pull-to-refresh frame and recycler list from a
 * layout into a UserCollectionListFragment's bound fields, and clears them again on unbind.
 */
package com.solrorel.beauty.modules.user.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.solrorel.beauty.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UserCollectionListFragment$$ViewBinder<T extends UserCollectionListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent, so a
    // layout missing any of these three ids cannot be bound.
    view = finder.findRequiredView(source, R.id.frag_user_collection_empty, "field 'mEmptyStub'");
    target.mEmptyStub = finder.castView(view, R.id.frag_user_collection_empty, "field 'mEmptyStub'");
    view = finder.findRequiredView(source, R.id.frag_user_collection_ptr, "field 'mPtrRefresh'");
    target.mPtrRefresh = finder.castView(view, R.id.frag_user_collection_ptr, "field 'mPtrRefresh'");
    view = finder.findRequiredView(source, R.id.frag_user_collection_rv_list, "field 'mRvList'");
    target.mRvList = finder.castView(view, R.id.frag_user_collection_rv_list, "field 'mRvList'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fragment holds no view references, so these fields must not be used until
    // the next bind.
    target.mEmptyStub = null;
    target.mPtrRefresh = null;
    target.mRvList = null;
  }
}
