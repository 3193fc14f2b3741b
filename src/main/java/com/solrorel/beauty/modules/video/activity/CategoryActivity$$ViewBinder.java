/*
 * Binds CategoryActivity to its layout through ButterKnife's ViewBinder contract. bind looks up
 * each required view by id and casts it into the activity's package-visible field. It also
 * attaches the list item listener and the back-button click listener, which forward to the
 * activity's onItemClick and onClick. unbind clears the view fields afterwards.
 */
package com.solrorel.beauty.modules.video.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class CategoryActivity$$ViewBinder<T extends CategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent. The list is needed both
    // as a field and as the source of item clicks, so the one view serves both.
    view = finder.findRequiredView(source, R.id.aty_video_category_list, "field 'mLvVideo' and method 'onItemClick'");
    target.mLvVideo = finder.castView(view, R.id.aty_video_category_list, "field 'mLvVideo'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.aty_video_category_ptr_refresh, "field 'mPtrRefresh'");
    target.mPtrRefresh = finder.castView(view, R.id.aty_video_category_ptr_refresh, "field 'mPtrRefresh'");
    view = finder.findRequiredView(source, R.id.aty_video_category_tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.aty_video_category_tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.aty_video_category_net_error_stub, "field 'mNetErrorStub'");
    target.mNetErrorStub = finder.castView(view, R.id.aty_video_category_net_error_stub, "field 'mNetErrorStub'");
    // The back button gets only a listener and no field, so unbind has nothing to clear for it.
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.aty_video_category_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled. The listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mLvVideo = null;
    target.mPtrRefresh = null;
    target.mTvType = null;
    target.mNetErrorStub = null;
  }
}
