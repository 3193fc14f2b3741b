/*
 * Supplies grid cells for a set of videos, each showing a rounded cover image and a short title.
 * getView reuses the holder stored in a recycled cell's tag or inflates a new cell and tags it,
 * then bindViewHolder loads the cover and sets the title for that position. clear and addAll
 * change the list passed to the constructor in place. Nothing in them tells the attached view that
 * the content changed.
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
import com.solrorel.beauty.dao.DiscoverVideo;
import com.solrorel.beauty.utils.DeviceUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class DiscoverVideoAdapter extends BaseAdapter {

    private List<DiscoverVideo> mVideoList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public DiscoverVideoAdapter(Context context, List<DiscoverVideo> videoList) {
        mVideoList = videoList;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * This empties the caller's own list; callers must call notifyDataSetChanged for the grid to
     * redraw.
     */
    public void clear() {
        mVideoList.clear();
    }

    /**
     * Appends to the shared list; like clear, it does not notify the view.
     */
    public void addAll(List<DiscoverVideo> list) {
        mVideoList.addAll(list);
    }

    @Override
    public int getCount() {
        return mVideoList != null ? mVideoList.size() : 0;
    }

    @Override
    public DiscoverVideo getItem(int position) {
        return mVideoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0, so ids cannot tell videos apart; getItem returns the video
        // itself.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder videoViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_discover_video, parent, false);
            videoViewHolder = new VideoViewHolder(convertView);
            convertView.setTag(videoViewHolder);
        } else {
            videoViewHolder = (VideoViewHolder) convertView.getTag();
        }
        bindViewHolder(position, videoViewHolder);
        return convertView;
    }

    public void bindViewHolder(int position, VideoViewHolder viewHolder) {
        DiscoverVideo video = getItem(position);
        // Corner radius is the DeviceUtil.dpToPix result for 4, cast to int, which drops any
        // fraction.
        int radius = (int) DeviceUtil.dpToPix(mContext, 4);
        // Shows bg_home_load while loading and on error, then rounds the corners with the computed
        // radius and zero margin.
        Glide.with(mContext)
                .load(video.getCover_url())
                .placeholder(R.mipmap.bg_home_load)
                .error(R.mipmap.bg_home_load)
                .bitmapTransform(new RoundedCornersTransformation(mContext, radius, 0))
                .into(viewHolder.imgCover);

        viewHolder.tvTitle.setText(video.getShort_title());
    }

    public class VideoViewHolder {

        @Bind(R.id.item_discover_video_img_cover)
        ImageView imgCover;

        @Bind(R.id.item_discover_video_title)
        TextView tvTitle;

        View itemView;

        public VideoViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
