/*
 * Fills the four views of a SysMessageViewHolder from its inflated row: the read-state image and
 * the title, content and time texts. unbind sets them back to null so the holder keeps no view
 * references afterwards.
 */
package com.solrorel.beauty.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solrorel.beauty.R;

/**
 * Binds the system message row views by id; findRequiredView fails if the layout lacks any of
 * these ids.
 */
public class SysMessageAdapter$SysMessageViewHolder$$ViewBinder<T extends SysMessageAdapter.SysMessageViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are found in source by id and cast to each field's declared type: ImageView for imgState
   * and TextView for the rest. findRequiredView throws on a missing id, so the fields after it
   * stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_sys_msg_img_state, "field 'imgState'");
    target.imgState = finder.castView(view, R.id.item_sys_msg_img_state, "field 'imgState'");
    view = finder.findRequiredView(source, R.id.item_sys_msg_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.item_sys_msg_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.item_sys_msg_tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.item_sys_msg_tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.item_sys_msg_tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.item_sys_msg_tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.imgState = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
