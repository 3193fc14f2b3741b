/*
 * Shows popular entries in a list, choosing one of two row layouts per entry by whether its video
 * is a replay. getView inflates or recycles a row, stores the current position in its holder and
 * fills it through bindVideoViewHolder. The holder's user-info tap later reads that stored
 * position to look up the entry's user id and pass it to the registered header listener. The
 * constructor keeps the caller's list itself, so later changes to it show only after the adapter
 * is notified.
 */
package com.solrorel.beauty.adapter;

import android.content.Context;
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
import com.solrorel.beauty.dao.Popular;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.dao.Video;
import com.solrorel.beauty.utils.StringUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PopularAdapter extends BaseAdapter {
    /**
     * The two type codes stay within 0 to getViewTypeCount() minus one, which ListView requires of
     * getItemViewType.
     */
    private static final int REPLY = 0;
    private static final int VIDEO = 1;

    private List<Popular> mPopularList;

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Null until setHeaderClickListener is called; user-info taps are ignored while it is null.
     */
    private OnHeaderClickListener mHeaderClickListener;

    public PopularAdapter(Context context, List<Popular> popularList) {
        this.mPopularList = popularList;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setHeaderClickListener(OnHeaderClickListener headerClickListener) {
        mHeaderClickListener = headerClickListener;
    }

    @Override
    public int getCount() {
        return mPopularList == null ? 0 : mPopularList.size();
    }

    @Override
    public Popular getItem(int position) {
        // ListView only asks for positions below getCount, which is 0 when the list is null.
        return mPopularList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopularViewHolder viewHolder;
        int itemType = getItemViewType(position);
        // ListView only hands back a convertView of the same view type, so a recycled row already
        // has the matching layout and a PopularViewHolder in its tag.
        if (convertView == null) {
            if (itemType == VIDEO) {
                convertView = mLayoutInflater.inflate(R.layout.item_popular, parent, false);
            } else {
                convertView = mLayoutInflater.inflate(R.layout.item_popular_reply, parent, false);
            }
            viewHolder = new PopularViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PopularViewHolder) convertView.getTag();
        }
        // Refreshed on every call, because a recycled holder still carries the position of the row
        // it showed before.
        viewHolder.setLayoutPosition(position);
        // Both layouts are filled by the same method, so each must contain every id the holder
        // binds.
        bindVideoViewHolder(viewHolder, position);
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        Popular popular = getItem(position);
        // Example: an entry whose video reports is_replay true gets type 0 and the reply layout;
        // any other entry gets type 1 and item_popular.
        return popular.getDao_video().getIs_replay() ? REPLY : VIDEO;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct codes returned by getItemViewType, here REPLY and
        // VIDEO.
        return 2;
    }

    private void bindVideoViewHolder(PopularViewHolder holder, int position) {
        Popular popular = mPopularList.get(position);
        Video video = popular.getDao_video();
        User user = video.getDao_User();

        holder.tvTitle.setText(popular.getTitle());
        String watchCount = StringUtil.getDisplayCount(video.getViews_count());
        String likeCount = StringUtil.getDisplayCount(video.getFavourites_count());
        holder.tvWatchCount.setText(watchCount);
        holder.tvLikeCount.setText(likeCount);
        holder.tvType.setText(video.getCategory_name());

        Glide.with(mContext).load(popular.getCover_url())
                .placeholder(R.mipmap.bg_home_load)
                .error(R.mipmap.bg_home_load)
                .centerCrop()
                .into(holder.imgCover);
        // Without a user, the row shows the default avatar with no nick or talent sign.
        if (user != null) {
            holder.tvNick.setText(user.getName());
            Glide.with(mContext).load(user.getAvatar())
                    .placeholder(R.mipmap.default_avatar)
                    .error(R.mipmap.default_avatar)
                    .centerCrop()
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .into(holder.imgHeader);
            // Visibility is set in both branches so a recycled row never keeps the sign from its
            // previous user.
            if (user.getIs_talent()) {
                holder.talentSign.setVisibility(View.VISIBLE);
            } else {
                holder.talentSign.setVisibility(View.GONE);
            }
        } else {
            // Clearing cancels any avatar load still pending from the row's previous user, so it
            // cannot overwrite the default avatar set next.
            Glide.clear(holder.imgHeader);
            holder.imgHeader.setImageResource(R.mipmap.default_avatar);
            holder.tvNick.setText("");
            holder.talentSign.setVisibility(View.GONE);
        }
    }


    public class PopularViewHolder extends BaseViewHolder {
        @Bind(R.id.item_popular_tv_title)
        TextView tvTitle;
        @Bind(R.id.item_popular_tv_watch_count)
        TextView tvWatchCount;
        @Bind(R.id.item_popular_tv_like_count)
        TextView tvLikeCount;
        @Bind(R.id.item_popular_img_cover)
        ImageView imgCover;
        @Bind(R.id.item_popular_img_header)
        ImageView imgHeader;
        @Bind(R.id.item_popular_tv_nick)
        TextView tvNick;
        @Bind(R.id.item_popular_talent_sign)
        ImageView talentSign;
        @Bind(R.id.item_popular_tv_type)
        TextView tvType;

        /**
         * Index into mPopularList of the entry this holder currently shows, set by getView before
         * binding.
         */
        private int layoutPosition;

        View itemView;

        public PopularViewHolder(View itemView) {
            super();
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        @OnClick(R.id.item_popular_user_info)
        public void onClick(View view) {
            if (PopularAdapter.this.mHeaderClickListener != null) {
                // The user id is read from the entry's video, not from its user object, so the tap
                // still yields an id for rows shown without a user.
                long userId = mPopularList.get(layoutPosition).getDao_video().getUser_id();
                PopularAdapter.this.mHeaderClickListener.onHeaderViewClick(userId);
            }
        }

        @Override
        public void setLayoutPosition(int layoutPosition) {
            this.layoutPosition = layoutPosition;
        }

        @Override
        public int getLayoutPosition() {
            return layoutPosition;
        }
    }
}
