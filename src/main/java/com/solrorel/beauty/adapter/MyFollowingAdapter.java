/*
 * Displays Following records as rows with no click handling, each with a circular avatar, talent
 * tag, nickname and the creation time of the follow. The adapter creates its own list at
 * construction, so the list is never null. Callers refill it with clear and addAll, which do not
 * notify the RecyclerView themselves.
 */
package com.solrorel.beauty.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solrorel.beauty.R;
import com.solrorel.beauty.dao.Following;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MyFollowingAdapter extends BaseRecyclerAdapter<MyFollowingAdapter.FollowingViewHolder> {
    private List<Following> mFollowingList = new ArrayList<>();

    /**
     * Any position outside 0 to size minus 1 returns null; with 2 items, getItem(2) is null rather
     * than an exception.
     */
    public Following getItem(int position) {
        return position >= 0 && position < mFollowingList.size() ? mFollowingList.get(position) : null;
    }

    public void clear() {
        mFollowingList.clear();
    }

    /**
     * Appends in order without checking for duplicates, so adding the same list twice shows its
     * records twice.
     */
    public void addAll(List<Following> followingList) {
        mFollowingList.addAll(followingList);
    }

    @Override
    public FollowingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_following, parent, false);
        return new FollowingViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FollowingViewHolder holder, int position) {
        Following following = mFollowingList.get(position);
        User user = following.getDao_user();

        Glide
                .with(holder.itemView.getContext())
                .load(user.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(holder.itemView.getContext()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imgHeader);

        // Set in both branches because a recycled row keeps the previous row's tag visibility.
        if (user.getIs_talent()) {
            holder.talentTagView.setVisibility(View.VISIBLE);
        } else {
            holder.talentTagView.setVisibility(View.GONE);
        }

        // Shows the time of the follow record, formatted by TimeUtil.
        String followTime = TimeUtil.getDisplayTime(following.getCreated_at());
        holder.tvTime.setText(followTime);
        holder.tvNick.setText(user.getName());

    }

    @Override
    public int getItemCount() {
        // No null check is needed because the private list field is set at construction and never
        // reassigned.
        return mFollowingList.size();
    }

    public class FollowingViewHolder extends ViewHolder {

        @Bind(R.id.item_following_img_header)
        ImageView imgHeader;

        @Bind(R.id.item_my_following_talent_tag)
        View talentTagView;
        @Bind(R.id.item_my_following_tv_nick)
        TextView tvNick;

        @Bind(R.id.item_my_following_tv_time)
        TextView tvTime;

        public FollowingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
