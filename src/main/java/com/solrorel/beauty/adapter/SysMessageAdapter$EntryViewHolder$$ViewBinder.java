/*
 * Copies the entry row's title and count views from an inflated layout into an EntryViewHolder's
 * package-visible fields, and unbind clears those two references again.
 */
package com.solrorel.beauty.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solrorel.beauty.R;

/**
 * Binds the fixed row views by id; findRequiredView fails if the layout lacks any of these ids.
 */
public class SysMessageAdapter$EntryViewHolder$$ViewBinder<T extends SysMessageAdapter.EntryViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source through finder, and castView then casts the found view to the
   * field's type. The quoted text names the field in any failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_sys_entry_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.item_sys_entry_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.item_sys_entry_tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.item_sys_entry_tv_count, "field 'tvCount'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvCount = null;
  }
}
