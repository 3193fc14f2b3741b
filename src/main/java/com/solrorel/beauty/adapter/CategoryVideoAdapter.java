/*
 * Supplies a list widget with one video row per Category. getView inflates or reuses a row, keeps
 * its VideoViewHolder in the view's tag, and onBindVideoViewHolder fills it from the category's
 * video and that video's user. Images load through Glide with placeholder and error images, and
 * avatars are cropped to circles. The adapter keeps the caller's list itself, so changes made to
 * that list are read on the next getCount or getView.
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

import com.bumptech.glide.Glide;
import com.solrorel.beauty.R;
import com.solrorel.beauty.dao.Category;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.dao.Video;
import com.solrorel.beauty.modules.user.activity.UserInfoActivity;
import com.solrorel.beauty.utils.StringUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CategoryVideoAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<Category> mVideoList;

    public CategoryVideoAdapter(Context context, List<Category> videoList) {
        mVideoList = videoList;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the widget asks getItem for nothing.
        return mVideoList != null ? mVideoList.size() : 0;
    }

    @Override
    public Category getItem(int position) {
        return mVideoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        VideoViewHolder viewHolder;
        // A null convertView means no row is available for reuse: inflate one and keep its holder
        // in the tag. Otherwise the holder stored when that view was inflated is reused, so every
        // row view this adapter creates carries a VideoViewHolder.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_video, parent, false);
            viewHolder = new VideoViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VideoViewHolder) convertView.getTag();
        }

        // Binding runs for new and reused rows alike, so every view must be reset here or a reused
        // row keeps the previous item's data.
        onBindVideoViewHolder(position, viewHolder);
        return convertView;
    }

    /**
     * Every Category must carry a non-null video. Its user may be null, and then the row shows the
     * default avatar with no nick, talent sign or click listener.
     */
    private void onBindVideoViewHolder( final int position, VideoViewHolder viewHolder) {
        Video video = getItem(position).getDao_video();
        User user = video.getDao_User();
        // The cover shows the load placeholder while fetching and on error, and centerCrop fills
        // the image view.
        Glide.with(mContext)
             .load(video.getCover_url())
             .placeholder(R.mipmap.bg_home_load)
             .error(R.mipmap.bg_home_load)
             .centerCrop()
             .into(viewHolder.imgVideo);

        if (user != null) {
            Glide.with(mContext)
                 .load(user.getAvatar())
                 .placeholder(R.mipmap.default_avatar)
                 .error(R.mipmap.default_avatar)
                 .centerCrop()
                 .bitmapTransform(new CropCircleTransformation(mContext))
                 .into(viewHolder.imgHeader);
            // The tap re-reads the user id from the list at the captured position instead of using
            // the user object bound here.
            viewHolder.userInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long userId = mVideoList.get(position).getDao_video().getUser_id();
                    UserInfoActivity.start(mContext, userId);
                }
            });
            viewHolder.tvNick.setText(user.getName());

            // Visibility is set in both branches because the row may be reused from a talent
            // user's row.
            if (user.getIs_talent()) {
                viewHolder.imgTalentSign.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imgTalentSign.setVisibility(View.GONE);
            }
        } else {
            // Clearing the Glide request first stops a pending avatar load for the reused row from
            // replacing the default image.
            Glide.clear(viewHolder.imgHeader);
            viewHolder.imgHeader.setImageResource(R.mipmap.default_avatar);
            viewHolder.userInfoView.setOnClickListener(null);
            viewHolder.tvNick.setText("");
            viewHolder.imgTalentSign.setVisibility(View.GONE);
        }


        // Raw view and favourite counts become display text before being set.
        String watchCount = StringUtil.getDisplayCount(video.getViews_count());
        String likeCount = StringUtil.getDisplayCount(video.getFavourites_count());

        viewHolder.tvTitle.setText(video.getTitle());
        viewHolder.tvWatchCount.setText(watchCount);
        viewHolder.tvLikeCount.setText(likeCount);
    }

    /**
     * Holder for this list adapter's rows. ButterKnife fills its annotated fields from the row
     * view in the constructor, and this adapter never sets its layout position.
     */
    public class VideoViewHolder extends BaseViewHolder {
        @Bind(R.id.item_video_user_info)
        View userInfoView;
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

        /**
         * The view must be the inflated item_video layout, since binding requires every listed id
         * to be present.
         */
        public VideoViewHolder(@NonNull View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
