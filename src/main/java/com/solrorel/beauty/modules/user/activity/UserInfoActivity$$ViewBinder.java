/*
 * For ButterKnife, bind finds the required back view in the given source and forwards its clicks
 * to target.onClick through a debouncing listener. unbind has nothing to clear because no view
 * field is assigned.
 */
package com.solrorel.beauty.modules.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class UserInfoActivity$$ViewBinder<T extends com.solrorel.beauty.modules.user.activity.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aty_user_info_back, "method 'onClick'");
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
  }
}
