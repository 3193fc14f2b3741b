/*
 * Wires SettingActivity's views to its fields and click handlers for ButterKnife. bind looks up
 * three views by id and casts them into the activity's fields, then finds six clickable views and
 * routes each to the one onClick method, which tells them apart by view id. unbind nulls the three
 * fields again, so bind must run before the fields are used and unbind only after the views are no
 * longer needed.
 */
package com.solrorel.beauty.modules.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout has no view with this
    // id, so each id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.aty_setting_tv_cache_size, "field 'mTvCacheSize'");
    target.mTvCacheSize = finder.castView(view, R.id.aty_setting_tv_cache_size, "field 'mTvCacheSize'");
    view = finder.findRequiredView(source, R.id.aty_setting_tv_nick, "field 'mTvNick'");
    target.mTvNick = finder.castView(view, R.id.aty_setting_tv_nick, "field 'mTvNick'");
    view = finder.findRequiredView(source, R.id.aty_setting_img_header, "field 'mImgHeader'");
    target.mImgHeader = finder.castView(view, R.id.aty_setting_img_header, "field 'mImgHeader'");
    view = finder.findRequiredView(source, R.id.aty_setting_back, "method 'onClick'");
    // The debouncing listener drops a click that arrives before the previous click's handling has
    // been reset on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aty_setting_about, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aty_setting_nick, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aty_setting_header, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aty_setting_logout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aty_setting_clear_cache, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTvCacheSize = null;
    target.mTvNick = null;
    target.mImgHeader = null;
  }
}
