/*
 * Fills a comment-message row holder's seven view fields from the row by resource id, casting each
 * view to its field's type, and clears them on unbind. No click listeners are attached here,
 * because the adapter sets the avatar tap itself. A missing id makes findRequiredView fail with
 * the quoted field name in the message.
 */
package com.solrorel.beauty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrorel.beauty.R;

public class CommentMessageAdapter$CommentMessageHolder$$ViewBinder<T extends CommentMessageAdapter.CommentMessageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_comment_msg_img_cover, "field 'imgCover'");  
    target.imgCover = finder.castView(view, R.id.item_comment_msg_img_cover, "field 'imgCover'");
    view = finder.findRequiredView(source, R.id.item_comment_msg_img_header, "field 'imgHeader'");  
    target.imgHeader = finder.castView(view, R.id.item_comment_msg_img_header, "field 'imgHeader'");
    view = finder.findRequiredView(source, R.id.item_comment_msg_tv_nick, "field 'tvNick'");  
    target.tvNick = finder.castView(view, R.id.item_comment_msg_tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.item_comment_msg_tv_content, "field 'tvContent'");  
    target.tvContent = finder.castView(view, R.id.item_comment_msg_tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.item_comment_msg_tv_time, "field 'tvTime'");  
    target.tvTime = finder.castView(view, R.id.item_comment_msg_tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.item_comment_msg_tv_reply_description, "field 'tvReply'");  
    target.tvReply = finder.castView(view, R.id.item_comment_msg_tv_reply_description, "field 'tvReply'");
    // talentTag is cast to ImageView, so the layout view with this id must be an ImageView.
    view = finder.findRequiredView(source, R.id.item_comment_msg_talent_tag, "field 'talentTag'");  
    target.talentTag = finder.castView(view, R.id.item_comment_msg_talent_tag, "field 'talentTag'");
  }

  /**
   * Clears the same seven fields, dropping the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgCover = null;
    target.imgHeader = null;
    target.tvNick = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvReply = null;
    target.talentTag = null;  
  }
}
