/*
 * Supplies rows for a list of video groups, each row holding a title, a "more" view and a grid of
 * that group's videos. getView reuses or inflates a row with its holder in the tag.
 * bindVideoAdapter then gives the grid a new DiscoverVideoAdapter over the group's items. Tapping
 * "more" opens CategoryActivity with the group's category id. Tapping a video opens
 * VideoDetailActivity with that video's id.
 */
package com.solrorel.beauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solrorel.beauty.R;
import com.solrorel.beauty.dao.DiscoverVideo;
import com.solrorel.beauty.dao.DiscoverVideoGroup;
import com.solrorel.beauty.modules.video.activity.CategoryActivity;
import com.solrorel.beauty.modules.video.activity.VideoDetailActivity;

import java.util.List;

public class DiscoverVideoGroupAdapter extends BaseAdapter {

    private Context mContext;
    private List<DiscoverVideoGroup> mVideoGroupList;
    private LayoutInflater mLayoutInflater;

    public DiscoverVideoGroupAdapter(Context context, List<DiscoverVideoGroup> list) {
        mContext = context;
        mVideoGroupList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return mVideoGroupList != null ? mVideoGroupList.size() : 0;
    }

    @Override
    public DiscoverVideoGroup getItem(int position) {
        return mVideoGroupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0; getItem is the way to reach a row's group.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_discover_video_group, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // videoGroup is final so the click listener can capture it; each bind replaces the
        // listener, so a recycled row opens its current group's category.
        final DiscoverVideoGroup videoGroup = mVideoGroupList.get(position);
        bindVideoAdapter(viewHolder, videoGroup);
        viewHolder.tvTitle.setText(videoGroup.getTitle());

        viewHolder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryActivity.start(mContext, videoGroup.getCategory_id());
            }
        });
        return convertView;
    }

    private void bindVideoAdapter(ViewHolder viewHolder, DiscoverVideoGroup videoGroup) {
        // A new inner adapter is built on every getView call, including recycled rows, and it
        // wraps the group's item list directly.
        DiscoverVideoAdapter videoAdapter = new DiscoverVideoAdapter(mContext, videoGroup.getDaoItems());
        viewHolder.gridVideo.setAdapter(videoAdapter);
        viewHolder.gridVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the grid's current adapter, so a click on a recycled
                // row resolves against the group now bound to it.
                DiscoverVideo discoverVideo = (DiscoverVideo) parent.getAdapter().getItem(position);
                VideoDetailActivity.start(mContext, discoverVideo.getId());
            }
        });
    }


    /**
     * Keeps a row's grid, "more" view and title; ButterKnife binds them from the row in the
     * constructor.
     */
    public class ViewHolder {
        View itemView;

        @Bind(R.id.item_discover_video_grid)
        GridView gridVideo;

        @Bind(R.id.item_discover_video_group_more)
        View btnMore;

        @Bind(R.id.item_discover_video_group_title)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
