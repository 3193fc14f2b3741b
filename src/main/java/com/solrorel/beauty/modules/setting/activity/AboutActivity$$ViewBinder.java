/*
 * Connects AboutActivity's version text and back button to the layout. bind finds each required id
 * in source and fails if one is absent. It stores the TextView in mTvVersion and forwards back
 * clicks to onClick through a DebouncingOnClickListener. unbind clears only mTvVersion.
 */
package com.solrorel.beauty.modules.setting.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class AboutActivity$$ViewBinder<T extends com.solrorel.beauty.modules.setting.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aty_about_tv_version, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.aty_about_tv_version, "field 'mTvVersion'");
    view = finder.findRequiredView(source, R.id.aty_about_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Passes the clicked view to onClick, which goes back.
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTvVersion = null;
  }
}
