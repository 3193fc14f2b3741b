/*
 * Lists comment messages. Each row pairs the commenter's avatar, nick, comment text and time with
 * the commented item's cover and an optional reply line. getView inflates or reuses a row with a
 * tagged CommentMessageHolder, attaches a new avatar tap handler for the current position, and
 * then bindViewHolder fills the views. A message whose reply text equals the app's deleted-comment
 * string shows the reply line and hides the comment text.
 */
package com.solrorel.beauty.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solrorel.beauty.R;
import com.solrorel.beauty.dao.CommentMessage;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.modules.user.activity.UserInfoActivity;
import com.solrorel.beauty.utils.TimeUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CommentMessageAdapter extends BaseAdapter {

    private List<CommentMessage> mCommentMsgList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public CommentMessageAdapter(Context context, List<CommentMessage> commentMessageList) {
        mCommentMsgList = commentMessageList;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return mCommentMsgList != null ? mCommentMsgList.size() : 0;
    }

    @Override
    public CommentMessage getItem(int position) {
        return mCommentMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentMessageHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_comment_message, parent, false);
            viewHolder = new CommentMessageHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentMessageHolder) convertView.getTag();
        }
        // A new listener is attached on every getView because the holder may be reused; it
        // captures this call's position and re-reads the message from the list when tapped.
        viewHolder.imgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long userId = mCommentMsgList.get(position).getUserId();
                UserInfoActivity.start(mContext, userId);
            }
        });
        bindViewHolder(viewHolder, position);
        return convertView;
    }

    private void bindViewHolder(CommentMessageHolder holder, int position) {
        CommentMessage commentMessage = mCommentMsgList.get(position);
        // Both the message's user and its item must be non-null, since the avatar, nick and cover
        // all read from them.
        User user = commentMessage.getDao_user();
        Glide.with(mContext)
                .load(user.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into(holder.imgHeader);

        // Unlike the avatar, the cover loads with no placeholder or error image.
        Glide.with(mContext)
                .load(commentMessage.getDao_item().getCover_url())
                .centerCrop()
                .into(holder.imgCover);

        String reDescription = commentMessage.getReply_description();
        // There are three cases, each setting both visibilities because rows are reused. No reply
        // text hides the reply line. Reply text equal to comment_deleted shows the reply line and
        // hides the comment. Any other reply text shows both.
        if (TextUtils.isEmpty(reDescription)) {
            holder.tvReply.setVisibility(View.GONE);
            holder.tvContent.setVisibility(View.VISIBLE);
        } else {
            holder.tvReply.setVisibility(View.VISIBLE);
            holder.tvReply.setText(reDescription);
            // The comparison uses the resource string for the device's current locale.
            if (reDescription.equals(mContext.getResources().getString(R.string.comment_deleted))) {
                holder.tvContent.setVisibility(View.GONE);
            } else {
                holder.tvContent.setVisibility(View.VISIBLE);
            }
        }
        holder.tvContent.setText(commentMessage.getDescription());
        holder.tvNick.setText(user.getName());
        holder.tvTime.setText(TimeUtil.getDisplayTime(commentMessage.getCreated_at()));

    }


    public class CommentMessageHolder {
        private int layoutPosition;
        @Bind(R.id.item_comment_msg_img_cover)
        ImageView imgCover;
        @Bind(R.id.item_comment_msg_img_header)
        ImageView imgHeader;
        @Bind(R.id.item_comment_msg_tv_nick)
        TextView  tvNick;
        @Bind(R.id.item_comment_msg_tv_content)
        TextView  tvContent;
        @Bind(R.id.item_comment_msg_tv_time)
        TextView  tvTime;
        @Bind(R.id.item_comment_msg_tv_reply_description)
        TextView  tvReply;
        @Bind(R.id.item_comment_msg_talent_tag)
        ImageView talentTag;

        public void setLayoutPosition(int layoutPosition) {
            this.layoutPosition = layoutPosition;
        }

        public int getLayoutPosition() {
            return layoutPosition;
        }
        /**
         * ButterKnife fills the annotated fields from the inflated item_comment_message row.
         */
        public CommentMessageHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
