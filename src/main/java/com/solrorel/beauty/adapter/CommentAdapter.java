/*
 * Shows a video's comments in a list, or a single empty-state row when there are none. getCount,
 * getItemViewType and getView agree on that rule. An empty list gives one EMPTY_ITEM row whose
 * layout has no holder. A non-empty list gives COMMENT_ITEM rows, each of which inflates or reuses
 * a tagged CommentViewHolder, stores its row position and binds the comment and user fields. The
 * holder's avatar tap uses that stored position to open the commenter's user page.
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solrorel.beauty.R;
import com.solrorel.beauty.dao.Comment;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.modules.user.activity.UserInfoActivity;
import com.solrorel.beauty.utils.TimeUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CommentAdapter extends BaseAdapter {

    private List<Comment> mCommentList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public CommentAdapter(Context context, List<Comment> commentList) {
        mCommentList = commentList;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * The widget uses these values as indexes, so they must stay below the 2 returned by
     * getViewTypeCount.
     */
    private static final int COMMENT_ITEM = 0;
    private static final  int EMPTY_ITEM = 1;
    @Override
    public int getCount() {
        // The count is never below 1. For example, 0 comments give 1 row (the placeholder) and 3
        // comments give 3 rows.
        return (mCommentList != null && !mCommentList.isEmpty()) ? mCommentList.size() : 1;
    }

    @Override
    public Comment getItem(int position) {
        // Returns null for the placeholder position. bindViewHolder is only reached for
        // COMMENT_ITEM rows, and those exist only when the list is non-empty.
        return mCommentList.isEmpty() ? null : mCommentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int itemType = getItemViewType(position);
        CommentViewHolder viewHolder = null;
        // Because getViewTypeCount and getItemViewType are overridden, the widget only passes a
        // COMMENT_ITEM row a convertView that was inflated as a comment row, and that view's tag
        // holds a CommentViewHolder.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            if (itemType == EMPTY_ITEM) {
                convertView = layoutInflater.inflate(R.layout.layout_comment_empty, parent, false);
            } else {
                convertView = layoutInflater.inflate(R.layout.item_video_comment, parent, false);
                viewHolder = new CommentViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
        } else {
            if (itemType == COMMENT_ITEM) {
                viewHolder = (CommentViewHolder) convertView.getTag();
            }
        }
        if (itemType == COMMENT_ITEM) {
            // The position is stored before binding because the avatar tap looks up the comment by
            // it; a reused holder gets its new row's position here.
            viewHolder.setLayoutPosition(position);
            bindViewHolder(position, viewHolder);
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 of an empty list is the placeholder; when comments exist, every row is
        // COMMENT_ITEM.
        return (mCommentList.isEmpty() && position == 0) ? EMPTY_ITEM : COMMENT_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private void bindViewHolder(int position, CommentViewHolder viewHolder) {
        Comment comment = getItem(position);
        // The comment's user must be non-null, since the avatar, nick and talent tag all read from
        // it.
        User user = comment.getDao_user();
        Glide.with(mContext)
             .load(user.getAvatar())
             .placeholder(R.mipmap.default_avatar)
             .error(R.mipmap.default_avatar)
             .centerCrop()
             .bitmapTransform(new CropCircleTransformation(mContext))
             .into(viewHolder.imgHeader);
        viewHolder.tvNick.setText(user.getName());
        viewHolder.tvDescription.setText(comment.getDescription());
        viewHolder.tvTime.setText(TimeUtil.getDisplayTime(comment.getCreated_at()));
        // Both visibilities are set because a reused row carries the previous comment's state.
        if (user.getIs_talent()) {
            viewHolder.talentTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.talentTag.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and "" alike, and either one hides the reply line.
        if (TextUtils.isEmpty(comment.getReply_description())) {
            viewHolder.tvReplyDescription.setVisibility(View.GONE);
        } else {
            viewHolder.tvReplyDescription.setVisibility(View.VISIBLE);
            viewHolder.tvReplyDescription.setText(comment.getReply_description());
        }
    }

    public class CommentViewHolder{
        @Bind(R.id.item_video_comment_img_header)
        ImageView imgHeader;
        @Bind(R.id.item_video_comment_tv_content)
        TextView  tvDescription;
        @Bind(R.id.item_video_comment_tv_reply_description)
        TextView  tvReplyDescription;
        @Bind(R.id.item_video_comment_tv_nick)
        TextView  tvNick;
        @Bind(R.id.item_video_comment_tv_time)
        TextView  tvTime;
        @Bind(R.id.item_video_comment_talent_tag)
        View      talentTag;
        private View itemView;
        private int layoutPosition;

        public void setLayoutPosition(int layoutPosition) {
            this.layoutPosition = layoutPosition;
        }

        public int getLayoutPosition() {
            return layoutPosition;
        }
        public CommentViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * ButterKnife's generated binder calls this on avatar taps. The comment is read from the
         * list at tap time, using the position stored in getView.
         */
        @OnClick(R.id.item_video_comment_img_header)
        public void onClick(View view) {
            long userId = mCommentList.get(getLayoutPosition()).getUser_id();
            UserInfoActivity.start(mContext, userId);
        }
    }
}
