/*
 * Connects UpdateNickActivity's nickname field and its back and save buttons to the layout. bind
 * finds each required id in source, fails if one is absent, and stores the cast view in mEtNick.
 * Both buttons get a DebouncingOnClickListener that calls the same onClick with the clicked view.
 * unbind clears only mEtNick and leaves both listeners attached.
 */
package com.solrorel.beauty.modules.setting.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class UpdateNickActivity$$ViewBinder<T extends com.solrorel.beauty.modules.setting.activity.UpdateNickActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aty_update_nick_et_nick, "field 'mEtNick'");
    target.mEtNick = finder.castView(view, R.id.aty_update_nick_et_nick, "field 'mEtNick'");
    view = finder.findRequiredView(source, R.id.aty_update_nick_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Save shares onClick with back. The debounce drops a second tap that arrives before the first
    // has been handled on the main thread.
    view = finder.findRequiredView(source, R.id.aty_update_nick_save, "method 'onClick'");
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
    // Only the field is cleared; the buttons keep their listeners, which still refer to target.
    target.mEtNick = null;
  }
}
