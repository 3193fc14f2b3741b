/*
 * Binds ConcernFragment's pull-to-refresh layout, list and error stub from the given source into
 * the target's fields, and clears them again in unbind. Each view is looked up by id as required,
 * so a missing view fails at bind time, with the description string naming the field.
 */
package com.solrorel.beauty.modules.home.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.solrorel.beauty.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ConcernFragment$$ViewBinder<T extends com.solrorel.beauty.modules.home.fragment.ConcernFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_concern_ptr, "field 'mPtrRefresh'");
    target.mPtrRefresh = finder.castView(view, R.id.frag_concern_ptr, "field 'mPtrRefresh'");
    view = finder.findRequiredView(source, R.id.frag_concern_list, "field 'mLvConcern'");
    target.mLvConcern = finder.castView(view, R.id.frag_concern_list, "field 'mLvConcern'");
    view = finder.findRequiredView(source, R.id.frag_concern_error_stub, "field 'mNetErrorStub'");
    target.mNetErrorStub = finder.castView(view, R.id.frag_concern_error_stub, "field 'mNetErrorStub'");
  }

  /**
   * Nulls the same three fields bind set, so the target holds no references to a destroyed view
   * hierarchy.
   */
  @Override public void unbind(T target) {
    target.mPtrRefresh = null;
    target.mLvConcern = null;
    target.mNetErrorStub = null;
  }
}
