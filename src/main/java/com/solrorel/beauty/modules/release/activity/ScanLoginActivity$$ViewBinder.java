/*
 * Connects ScanLoginActivity's result text and its two click targets to the layout. bind finds
 * each required id in source and fails if one is missing. It stores the cast TextView in mTvResult
 * and gives the back and scan views each a DebouncingOnClickListener that forwards to the same
 * onClick, which tells them apart by id. unbind clears only mTvResult.
 */
package com.solrorel.beauty.modules.release.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class ScanLoginActivity$$ViewBinder<T extends com.solrorel.beauty.modules.release.activity.ScanLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aty_scan_login_tv_result, "field 'mTvResult'");
    target.mTvResult = finder.castView(view, R.id.aty_scan_login_tv_result, "field 'mTvResult'");
    view = finder.findRequiredView(source, R.id.aty_scan_login_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The scan view is bound the same way; the shared debounce also drops a quick tap on back
    // right after a tap on scan.
    view = finder.findRequiredView(source, R.id.aty_scan_login_scan, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTvResult = null;
  }
}
