package com.solrorel.beauty.modules.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solrorel.beauty.R;

public class PopularFragment$$ViewBinder<T extends com.solrorel.beauty.modules.home.fragment.PopularFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_popular_ptr, "field 'mPtrRefresh'");
    target.mPtrRefresh = finder.castView(view, R.id.frag_popular_ptr, "field 'mPtrRefresh'");
    view = finder.findRequiredView(source, R.id.frag_popular_list, "field 'mLvPopular'");
    target.mLvPopular = finder.castView(view, R.id.frag_popular_list, "field 'mLvPopular'");
    view = finder.findRequiredView(source, R.id.frag_popular_error_stub, "field 'mNetErrorStub'");
    target.mNetErrorStub = finder.castView(view, R.id.frag_popular_error_stub, "field 'mNetErrorStub'");
  }

  @Override public void unbind(T target) {
    target.mPtrRefresh = null;
    target.mLvPopular = null;
    target.mNetErrorStub = null;
  }
}
