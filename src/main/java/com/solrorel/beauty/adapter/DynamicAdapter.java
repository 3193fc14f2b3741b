/*
 * Fills a list of UserDynamic entries, drawing each one as either a replay row or a plain video
 * row. getView takes the row type from getItemViewType and inflates the matching layout and holder
 * only when no recycled view is offered. It stores the holder as the view's tag, records the
 * position on it, then fills it through bindViewHolder or bindReplayVideoHolder. Both binders load
 * the cover and a circle-cropped avatar with Glide, and the holders' click handlers read the
 * shared mDynamicList and mContext to open a user page or the replay screen.
 */
package com.solrorel.beauty.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solrorel.beauty.R;
import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.dao.UserDynamic;
import com.solrorel.beauty.modules.user.activity.UserInfoActivity;
import com.solrorel.beauty.modules.video.activity.VideoReplyActivity;
import com.solrorel.beauty.utils.NetworkUtil;
import com.solrorel.beauty.utils.StringUtil;
import com.solrorel.beauty.utils.TimeUtil;
import com.solrorel.beauty.utils.ToastUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class DynamicAdapter extends BaseAdapter {

    /**
     * The adapter keeps the caller's list reference, so it sees the caller's later changes, and a
     * null list gives a count of zero.
     */
    private List<UserDynamic> mDynamicList;
    private Context mContext;
    /**
     * Type values must lie in 0..getViewTypeCount()-1, so REPLY 0 and VIDEO 1 fit the declared
     * count of 2.
     */
    private static final int REPLY = 0;
    private static final int VIDEO = 1;
    private LayoutInflater mLayoutInflater;

    public DynamicAdapter(Context context,List<UserDynamic> dynamicList) {
        mDynamicList = dynamicList;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return mDynamicList != null ? mDynamicList.size() : 0;
    }

    @Override
    public UserDynamic getItem(int position) {
        return mDynamicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder viewHolder;
        int itemViewType = getItemViewType(position);
        // The list only hands back a recycled view of the same type for a position, so a non-null
        // convertView already has the right layout and its holder is reused from the tag instead
        // of inflating again.
        if(convertView == null){
            if(itemViewType == VIDEO){
                convertView = mLayoutInflater.inflate(R.layout.item_video, parent,false);
                viewHolder = new DynamicViewHolder(convertView);
            }else {
                convertView = mLayoutInflater.inflate(R.layout.item_video_reply, parent,false);
                viewHolder = new ReplayVideoViewHolder(convertView);
            }
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (BaseViewHolder) convertView.getTag();
        }
        // The position is saved on the holder so that its click handler can later look up the
        // entry shown in this row.
        viewHolder.setLayoutPosition(position);
        if(itemViewType == VIDEO){
            bindViewHolder(position,((DynamicViewHolder) viewHolder));
        }else {
            bindReplayVideoHolder(position,((ReplayVideoViewHolder) viewHolder));
        }
        return convertView;
    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an entry whose getIs_replay() is true maps to REPLY (0) and uses
        // item_video_reply, and any other entry maps to VIDEO (1) and uses item_video.
        UserDynamic dynamic = getItem(position);
        return dynamic.getIs_replay() ? REPLY : VIDEO;
    }

    /**
     * Fills a plain video row from the entry at position. It expects getDao_User to return a user,
     * because the user's avatar, name and talent flag are all read.
     */
    private void bindViewHolder(int position, DynamicViewHolder holder) {
        UserDynamic dynamic = mDynamicList.get(position);
        User user = dynamic.getDao_User();
        Glide.with(mContext)
                .load(dynamic.getCover_url())
                .placeholder(R.mipmap.bg_home_load)
                .error(R.mipmap.bg_home_load)
                .centerCrop()
                .into(holder.imgVideo);
        // The avatar is circle-cropped and cached on disk in every form.
        Glide.with(mContext)
                .load(user.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(mContext))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imgHeader);
        holder.tvNick.setText(user.getName());
        holder.tvTitle.setText(dynamic.getTitle());
        holder.tvWatchCount.setText(StringUtil.getDisplayCount(dynamic.getViews_count()));
        holder.tvLikeCount.setText(StringUtil.getDisplayCount(dynamic.getFavourites_count()));
        // Visibility is set in both branches because the row may be recycled from an entry whose
        // user had the opposite flag.
        if(user.getIs_talent()){
            holder.imgTalentSign.setVisibility(View.VISIBLE);
        }else {
            holder.imgTalentSign.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a replay row with the same cover, avatar, name, title and counts as the plain row. It
     * also sets a click target for the user page and the praise, viewer and duration texts.
     */
    private void bindReplayVideoHolder(int position, ReplayVideoViewHolder holder) {
        UserDynamic video = mDynamicList.get(position);
        User user = video.getDao_User();
        Glide.with(mContext)
                .load(video.getCover_url())
                .placeholder(R.mipmap.bg_home_load)
                .error(R.mipmap.bg_home_load)
                .centerCrop()
                .into(holder.imgVideo);
        Glide.with(mContext)
                .load(user.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into(holder.imgHeader);
        holder.tvNick.setText(user.getName());
        holder.tvTitle.setText(video.getTitle());
        String viewsCount = StringUtil.getDisplayCount(video.getViews_count());
        String likeCount = StringUtil.getDisplayCount(video.getFavourites_count());
        holder.tvWatchCount.setText(viewsCount);
        holder.tvLikeCount.setText(likeCount);
        if(user.getIs_talent()){
            holder.imgTalentSign.setVisibility(View.VISIBLE);
        }else {
            holder.imgTalentSign.setVisibility(View.GONE);
        }
        // A new listener is set on each bind and captures this entry's user, so a recycled row
        // opens the page of the user it now shows. Its id comes from the user object, whereas the
        // plain row's handler uses the entry's user_id.
        holder.userInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long userId = user.getId();
                UserInfoActivity.start(mContext,userId);
            }
        });

        String praiseCount = StringUtil.getDisplayCount(video.getFavourites_count());
        // The stored duration is multiplied by 1000 before formatting, so for example 90 becomes
        // 90000.
        String videoTime = TimeUtil.getVideoTime(video.getVideo_time() * 1000);
        String viewerCount = StringUtil.getDisplayCount(video.getViews_count());
        holder.tvPraiseCount.setText(praiseCount);
        holder.tvVideoTime.setText(videoTime);
        holder.tvViewerCount.setText(viewerCount);
    }

    /**
     * Holder for a plain video row. The binder fills its view fields, and layoutPosition is kept
     * in the holder itself through the overridden setter and getter.
     */
    public class DynamicViewHolder extends BaseViewHolder {
        @Bind(R.id.item_video_img_header)
        ImageView imgHeader;
        @Bind(R.id.item_video_img_video)
        ImageView imgVideo;
        @Bind(R.id.item_video_tv_nick)
        TextView tvNick;
        @Bind(R.id.item_video_tv_title)
        TextView tvTitle;
        @Bind(R.id.item_video_tv_watch_count)
        TextView tvWatchCount;
        @Bind(R.id.item_video_talent_sign)
        ImageView imgTalentSign;
        @Bind(R.id.item_video_tv_like_count)
        TextView tvLikeCount;
        View itemView;
        private int layoutPosition;

        public DynamicViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        @Override
        public void setLayoutPosition(int position){
            this.layoutPosition = position;
        }

        @Override
        public int getLayoutPosition() {
            return layoutPosition;
        }

        /**
         * Opens the profile for the entry's user_id at the position last stored by getView. Both
         * this lookup and mContext come from the enclosing adapter instance.
         */
        @OnClick(R.id.item_video_user_info)
        public void onClick(View view) {
            long userId = mDynamicList.get(layoutPosition).getUser_id();
            UserInfoActivity.start(mContext,userId);
        }
    }

    public class ReplayVideoViewHolder extends BaseViewHolder {
        @Bind(R.id.item_video_img_header)
        ImageView imgHeader;
        @Bind(R.id.item_video_img_video)
        ImageView imgVideo;
        @Bind(R.id.item_video_tv_nick)
        TextView tvNick;
        @Bind(R.id.item_video_tv_title)
        TextView tvTitle;
        @Bind(R.id.item_video_tv_watch_count)
        TextView tvWatchCount;
        @Bind(R.id.item_video_talent_sign)
        ImageView imgTalentSign;
        @Bind(R.id.item_video_tv_like_count)
        TextView tvLikeCount;
        @Bind(R.id.item_video_replay_tv_video_time)
        TextView tvVideoTime;
        @Bind(R.id.item_video_replay_tv_praise_count)
        TextView tvPraiseCount;
        @Bind(R.id.item_video_replay_tv_viewer_count)
        TextView tvViewerCount;
        @Bind(R.id.item_video_user_info)
        View userInfoView;

        public ReplayVideoViewHolder(@NonNull final View itemView) {
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_video_replay_btn_replay)
        public void onClick(View view) {
            // Without an active network a short toast is shown and nothing opens.
            if(!NetworkUtil.isNetworkActive(XmjApplication.getInstance())){
                ToastUtil.showShort(mContext,R.string.not_net_work);
                return;
            }
            // The row's entry is looked up by getLayoutPosition. The replay screen opens with that
            // entry's id only when the entry is non-null and still marked as a replay.
            UserDynamic video = mDynamicList.get(getLayoutPosition());
            if(video != null && video.getIs_replay()){
                VideoReplyActivity.start(mContext,video.getId());
            }
        }
    }
}
