/*
 * Shows a user's collected videos in a RecyclerView, using a replay row or a plain video row for
 * each entry. Callers fill mCollectionList through addAll and clear. getItemViewType reads each
 * entry's video to pick REPLY or VIDEO, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder sends the holder to bindVideoHolder or bindReplayVideoHolder, which fill in the
 * cover, avatar, name and counts. The holders' click handlers read the same list by layout
 * position to open a user profile or start replay playback.
 */
package com.solrorel.beauty.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solrorel.beauty.R;
import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.dao.Collection;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.dao.Video;
import com.solrorel.beauty.modules.user.activity.UserInfoActivity;
import com.solrorel.beauty.modules.video.activity.VideoReplyActivity;
import com.solrorel.beauty.utils.NetworkUtil;
import com.solrorel.beauty.utils.StringUtil;
import com.solrorel.beauty.utils.TimeUtil;
import com.solrorel.beauty.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class UserCollectionAdapter extends BaseRecyclerAdapter {

    /**
     * Each entry needs a non-null video with a non-null user, because view-type lookup and binding
     * dereference both without checks.
     */
    private List<Collection> mCollectionList = new ArrayList<>();

    /**
     * getItemViewType returns these values and onCreateViewHolder compares against them, so a new
     * row type needs a branch in both.
     */
    private final static int REPLY = 0;
    private final static int VIDEO = 1;

    /**
     * Appends in order and sends no change notification, so the caller has to tell RecyclerView to
     * refresh. A null list makes ArrayList.addAll throw.
     */
    public void addAll(List<Collection> collectionList) {
        mCollectionList.addAll(collectionList);
    }

    public void clear() {
        mCollectionList.clear();
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewHolder viewHolder = null;
        View itemView =null;

        // Any viewType other than REPLY or VIDEO leaves viewHolder null; getItemViewType only
        // produces these two values.
        if (viewType == REPLY) {
            // attachToRoot is false, so RecyclerView adds the row itself while the parent's layout
            // params still apply.
            itemView = layoutInflater.inflate(R.layout.item_video_reply, parent, false);
            viewHolder = new ReplayVideoViewHolder(itemView);
        }
        else if(viewType == VIDEO){
            itemView = layoutInflater.inflate(R.layout.item_video, parent, false);
            viewHolder = new VideoViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Dispatch goes by holder class, so a recycled holder is always filled by the bind method
        // for its own layout.
        if (holder instanceof VideoViewHolder) {
            bindVideoHolder((VideoViewHolder) holder, position);
        } else if (holder instanceof ReplayVideoViewHolder) {
            bindReplayVideoHolder((ReplayVideoViewHolder) holder, position);
        }
    }

    public Collection getItem(int position) {
        return mCollectionList.get(position);
    }

    @Override
    public int getItemViewType(final int position) {
        // For example, a video whose is_replay is true maps to REPLY (0) and inflates
        // item_video_reply, while false maps to VIDEO (1) and item_video.
        Video video = getItem(position).getDao_video();

        return video.getIs_replay() ? REPLY : VIDEO;
    }

    @Override
    public int getItemCount() {
        return mCollectionList != null ? mCollectionList.size() : 0;
    }

    public class VideoViewHolder extends ViewHolder {

        @Bind(R.id.item_video_img_video)
        ImageView imgVideo;
        @Bind(R.id.item_video_img_header)
        ImageView imgHeader;
        @Bind(R.id.item_video_tv_nick)
        TextView tvNick;
        @Bind(R.id.item_video_tv_title)
        TextView tvTitle;
        @Bind(R.id.item_video_tv_watch_count)
        TextView tvWatchCount;
        @Bind(R.id.item_video_tv_like_count)
        TextView tvLikeCount;
        @Bind(R.id.item_video_talent_sign)
        ImageView imgTalentSign;
        @Bind(R.id.item_video_user_info)
        View userInfoView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @OnClick(R.id.item_video_user_info)
        public void onClick(View view) {
            // The row's layout position is used as the index into mCollectionList to find the
            // tapped entry.
            Video video = mCollectionList.get(getLayoutPosition()).getDao_video();
            User user = video.getDao_User();
            long userId = user.getId();
            UserInfoActivity.start(view.getContext(), userId);
        }
    }

    public class ReplayVideoViewHolder extends ViewHolder {

        @Bind(R.id.item_video_img_video)
        ImageView imgVideo;
        @Bind(R.id.item_video_img_header)
        ImageView imgHeader;
        @Bind(R.id.item_video_tv_nick)
        TextView tvNick;
        @Bind(R.id.item_video_tv_title)
        TextView tvTitle;
        @Bind(R.id.item_video_tv_watch_count)
        TextView tvWatchCount;
        @Bind(R.id.item_video_replay_tv_viewer_count)
        TextView tvViewerCount;

        @Bind(R.id.item_video_replay_tv_praise_count)
        TextView tvPraiseCount;

        @Bind(R.id.item_video_replay_tv_video_time)
        TextView tvVideoTime;

        @Bind(R.id.item_video_tv_like_count)
        TextView tvLikeCount;
        @Bind(R.id.item_video_talent_sign)
        ImageView imgTalentSign;
        @Bind(R.id.item_video_user_info)
        View userInfoView;

        public ReplayVideoViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @OnClick(R.id.item_video_replay_btn_replay)
        public void onClick(View view) {
            // With no active network, a short toast is shown and playback is not started.
            if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
                ToastUtil.showShort(view.getContext(), R.string.not_net_work);
                return;
            }

            Video video = mCollectionList.get(getLayoutPosition()).getDao_video();

            // The null and is_replay checks guard the start call, so an entry that is not a replay
            // does nothing here.
            if (video != null && video.getIs_replay()) {
                VideoReplyActivity.start(view.getContext(), video.getId());
            }
        }

    }


    private void bindVideoHolder(VideoViewHolder holder, int position) {
        Video video = mCollectionList.get(position).getDao_video();
        User user = video.getDao_User();
        Context context = holder.itemView.getContext();

        // Glide shows bg_home_load while the cover loads and also if loading fails; centerCrop
        // fills the ImageView bounds.
        Glide.with(context).load(video.getCover_url()).placeholder(R.mipmap.bg_home_load).error(R.mipmap.bg_home_load)
                .centerCrop().into(holder.imgVideo);

        // The avatar is center-cropped and then cut to a circle by CropCircleTransformation, with
        // default_avatar used as placeholder and on error.
        Glide.with(context).load(user.getAvatar()).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar)
                .centerCrop().bitmapTransform(new CropCircleTransformation(context)).into(holder.imgHeader);

        holder.tvNick.setText(user.getName());
        holder.tvTitle.setText(video.getTitle());
        // StringUtil.getDisplayCount formats the raw counts. Views go to the watch counter and
        // favourites go to the like counter.
        String viewsCount = StringUtil.getDisplayCount(video.getViews_count());
        String likeCount = StringUtil.getDisplayCount(video.getFavourites_count());
        holder.tvWatchCount.setText(viewsCount);
        holder.tvLikeCount.setText(likeCount);

        // Visibility is set in both branches because a recycled holder keeps the state of the row
        // it showed before.
        if (user.getIs_talent()) {
            holder.imgTalentSign.setVisibility(View.VISIBLE);
        } else {
            holder.imgTalentSign.setVisibility(View.GONE);
        }

        // This replaces any listener already on userInfoView, including the one the ButterKnife
        // binder attached for the holder's onClick. Taps then open the profile of the user
        // captured here at bind time.
        holder.userInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long userId = user.getId();
                UserInfoActivity.start(context, userId);
            }
        });

    }

    /**
     * Fills the same shared views as bindVideoHolder, then the three fields that only the replay
     * row has.
     */
    private void bindReplayVideoHolder(ReplayVideoViewHolder holder, int position) {

        Video video = mCollectionList.get(position).getDao_video();
        User user = video.getDao_User();
        Context context = holder.itemView.getContext();

        Glide.with(context).load(video.getCover_url()).placeholder(R.mipmap.bg_home_load).error(R.mipmap.bg_home_load)
                .centerCrop().into(holder.imgVideo);

        Glide.with(context).load(user.getAvatar()).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar)
                .centerCrop().bitmapTransform(new CropCircleTransformation(context)).into(holder.imgHeader);

        holder.tvNick.setText(user.getName());
        holder.tvTitle.setText(video.getTitle());
        String viewsCount = StringUtil.getDisplayCount(video.getViews_count());
        String likeCount = StringUtil.getDisplayCount(video.getFavourites_count());
        holder.tvWatchCount.setText(viewsCount);
        holder.tvLikeCount.setText(likeCount);

        if (user.getIs_talent()) {
            holder.imgTalentSign.setVisibility(View.VISIBLE);
        } else {
            holder.imgTalentSign.setVisibility(View.GONE);
        }

        holder.userInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long userId = user.getId();
                UserInfoActivity.start(context, userId);
            }
        });

        // The replay counters repeat values shown above: praise uses favourites_count like the
        // like counter, and viewers uses views_count like the watch counter.
        String praiseCount = StringUtil.getDisplayCount(video.getFavourites_count());
        // video_time is treated as seconds and turned into milliseconds with int arithmetic, so 95
        // becomes 95000. Values above 2147483 seconds overflow, and a null video_time throws.
        String videoTime = TimeUtil.getVideoTime(video.getVideo_time().intValue() * 1000);
        String viewerCount = StringUtil.getDisplayCount(video.getViews_count());
        holder.tvPraiseCount.setText(praiseCount);
        holder.tvVideoTime.setText(videoTime);
        holder.tvViewerCount.setText(viewerCount);
    }
}
