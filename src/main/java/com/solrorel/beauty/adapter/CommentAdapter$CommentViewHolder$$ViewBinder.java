/*
 * Binds a comment row's views to the holder's fields by id and routes avatar taps to the holder's
 * onClick; unbind clears the fields. Every view is required, so the row layout must contain all
 * six ids, and each one is cast to its field's type.
 */
package com.solrorel.beauty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class CommentAdapter$CommentViewHolder$$ViewBinder<T extends CommentAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup serves both the field and the click handler, which is why the message names
    // both.
    view = finder.findRequiredView(source, R.id.item_video_comment_img_header, "field 'imgHeader' and method 'onClick'");  
    target.imgHeader = finder.castView(view, R.id.item_video_comment_img_header, "field 'imgHeader'");
    // DebouncingOnClickListener ignores a second tap that comes before it re-enables, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.item_video_comment_tv_content, "field 'tvDescription'");  
    target.tvDescription = finder.castView(view, R.id.item_video_comment_tv_content, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.item_video_comment_tv_reply_description, "field 'tvReplyDescription'");  
    target.tvReplyDescription = finder.castView(view, R.id.item_video_comment_tv_reply_description, "field 'tvReplyDescription'");
    view = finder.findRequiredView(source, R.id.item_video_comment_tv_nick, "field 'tvNick'");  
    target.tvNick = finder.castView(view, R.id.item_video_comment_tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.item_video_comment_tv_time, "field 'tvTime'");  
    target.tvTime = finder.castView(view, R.id.item_video_comment_tv_time, "field 'tvTime'");
    // talentTag is a plain View field, so it takes the view without a cast.
    view = finder.findRequiredView(source, R.id.item_video_comment_talent_tag, "field 'talentTag'");  
    target.talentTag = view;
  }

  /**
   * Only the fields are cleared; the click listener stays on the avatar view.
   */
  @Override public void unbind(T target) {
    target.imgHeader = null;
    target.tvDescription = null;
    target.tvReplyDescription = null;
    target.tvNick = null;
    target.tvTime = null;
    target.talentTag = null;  
  }
}
