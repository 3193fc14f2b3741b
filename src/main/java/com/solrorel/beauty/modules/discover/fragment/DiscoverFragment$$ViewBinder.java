/*
 * Connects the discover fragment's three view fields to the matching views in its layout, then
 * clears them again on unbind.
 */
package com.solrorel.beauty.modules.discover.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.solrorel.beauty.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DiscoverFragment$$ViewBinder<T extends com.solrorel.beauty.modules.discover.fragment.DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView looks up each id in source and fails with the given field description if it
   * is absent. castView then gives the view the field's declared type: ListView,
   * PtrClassicFrameLayout or ViewStub.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_discover_video_list, "field 'mLvVideo'");
    target.mLvVideo = finder.castView(view, R.id.frag_discover_video_list, "field 'mLvVideo'");
    view = finder.findRequiredView(source, R.id.frag_discover_ptr_refresh, "field 'mPtrRefresh'");
    target.mPtrRefresh = finder.castView(view, R.id.frag_discover_ptr_refresh, "field 'mPtrRefresh'");
    view = finder.findRequiredView(source, R.id.frag_discover_net_error, "field 'mNetErrorStub'");
    target.mNetErrorStub = finder.castView(view, R.id.frag_discover_net_error, "field 'mNetErrorStub'");
  }

  /**
   * Nulling the fields lets the fragment drop its view references once the binding ends.
   */
  @Override
  public void unbind(T target) {
    target.mLvVideo = null;
    target.mPtrRefresh = null;
    target.mNetErrorStub = null;
  }
}
