/*
 * Wires MainActivity's annotated fields and its release-button click to the views of its layout.
 * bind looks up each required view by id, casts it to the field's declared type and stores it on
 * the target. unbind clears those same fields so the activity no longer holds the views.
 */
package com.solrorel.beauty.modules.main.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception if the id is absent, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.aty_main_menu_bar, "field 'mMenuBar'");
    target.mMenuBar = finder.castView(view, R.id.aty_main_menu_bar, "field 'mMenuBar'");
    view = finder.findRequiredView(source, R.id.aty_main_rb_home, "field 'mRbHome'");
    target.mRbHome = finder.castView(view, R.id.aty_main_rb_home, "field 'mRbHome'");
    view = finder.findRequiredView(source, R.id.aty_main_rb_discover, "field 'mRbDiscover'");
    target.mRbDiscover = finder.castView(view, R.id.aty_main_rb_discover, "field 'mRbDiscover'");
    view = finder.findRequiredView(source, R.id.aty_main_rb_message, "field 'mRbMessage'");
    target.mRbMessage = finder.castView(view, R.id.aty_main_rb_message, "field 'mRbMessage'");
    view = finder.findRequiredView(source, R.id.aty_main_rb_mime, "field 'mRbMine'");
    target.mRbMine = finder.castView(view, R.id.aty_main_rb_mime, "field 'mRbMine'");
    view = finder.findRequiredView(source, R.id.aty_main_badge, "field 'mBadge'");
    target.mBadge = finder.castView(view, R.id.aty_main_badge, "field 'mBadge'");
    // The release button is kept in no field; it only gets a debouncing listener that forwards
    // clicks to target.onClick, so quick repeated taps are collapsed.
    view = finder.findRequiredView(source, R.id.aty_main_release, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mMenuBar = null;
    target.mRbHome = null;
    target.mRbDiscover = null;
    target.mRbMessage = null;
    target.mRbMine = null;
    target.mBadge = null;
  }
}
