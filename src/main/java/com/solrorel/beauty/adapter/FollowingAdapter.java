/*
 * Shows Following records in a RecyclerView, one row per record, with the followed user's circular
 * avatar, nickname, talent tag, and either a follow control or a jump image. The list is held by
 * reference, and addAll and clear change it without calling any notify method, so the caller has
 * to notify the adapter afterwards. A tap on the follow control goes through the holder's onClick,
 * which maps the row to its record with getItem and passes it to the listener set by
 * setFocusListener.
 */
package com.solrorel.beauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solrorel.beauty.R;
import com.solrorel.beauty.dao.Following;
import com.solrorel.beauty.dao.User;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class FollowingAdapter extends BaseRecyclerAdapter<FollowingAdapter.FollowingViewHolder> {
    private List<Following> mFollowingList;
    private OnFocusClickListener mFocusListener;

    /**
     * Keeps the caller's list object itself, so later changes made through either reference are
     * shared.
     */
    public FollowingAdapter(List<Following> followingList) {
        mFollowingList = followingList;
    }

    public FollowingAdapter() {
        mFollowingList = new ArrayList<>();
    }
    public void addAll(List<Following> followingList){
        mFollowingList.addAll(followingList);
    }
    public void clear(){
        mFollowingList.clear();
    }
    /**
     * Out-of-range positions give null instead of throwing: with 3 items, positions 0 to 2 return
     * records, -1 or 3 return null, and an empty list returns null for every position.
     */
    public Following getItem(int position) {
        return position >= 0 && position <= (mFollowingList.size() - 1) ? mFollowingList.get(position) : null;
    }

    public void setFocusListener(OnFocusClickListener listener) {
        mFocusListener = listener;

    }

    @Override
    public FollowingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follower, parent, false);
        return new FollowingViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FollowingViewHolder holder, int position) {
        Following following = mFollowingList.get(position);
        User user = following.getDao_user();
        Context context = holder.itemView.getContext();
        // The avatar is centre-cropped into a circle, with the default avatar shown while loading
        // and on failure; ALL caches both the source and the transformed image on disk.
        Glide
                .with(context)
                .load(user.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imgHeader);


        if (user.getIs_talent()) {
            holder.imgTalentTag.setVisibility(View.VISIBLE);
        } else {
            holder.imgTalentTag.setVisibility(View.GONE);
        }

        // Both views are set in each branch because a recycled holder keeps the visibility left by
        // the row it showed before.
        if (user.getFollowing()) {
            holder.focusView.setVisibility(View.GONE);
            holder.imgJump.setVisibility(View.VISIBLE);
        } else {
            holder.focusView.setVisibility(View.VISIBLE);
            holder.imgJump.setVisibility(View.GONE);
        }


        holder.tvNick.setText(user.getName());


    }

    @Override
    public int getItemCount() {
        return mFollowingList != null ? mFollowingList.size() : 0;
    }

    public class FollowingViewHolder extends ViewHolder {
        @Bind(R.id.item_user_focus_loading)
        ImageView imgFocusLoading;
        @Bind(R.id.item_user_focus)
        View focusView;
        @Bind(R.id.item_user_tv_nick)
        TextView tvNick;
        @Bind(R.id.item_user_img_header)
        ImageView imgHeader;
        @Bind(R.id.item_user_img_jump)
        ImageView imgJump;
        @Bind(R.id.item_user_talent_tag)
        ImageView imgTalentTag;


        /**
         * The layout position is resolved through getItem, so a position outside the list passes a
         * null record on to the listener, which therefore has to accept null.
         */
        @OnClick(R.id.item_user_focus)
        public void onClick(View v) {
            if (mFocusListener != null) {
                int position = getLayoutPosition();
                Following following = getItem(position);
                if (mFocusListener != null) {
                    mFocusListener.onFocusClick(following);
                }
            }
        }

        public FollowingViewHolder(View itemView) {
            super(itemView);

        }

    }


    public interface OnFocusClickListener {
        void onFocusClick(Following following);
    }
}
