/*
 * Lists Follower records in a RecyclerView, showing each user's circular avatar, nickname, talent
 * tag, the display time of the follow, and either a follow control or a jump image. The list comes
 * from the constructor by reference and is never replaced. A tap on the follow control resolves
 * the holder's layout position to a Follower and passes it to the OnFocusClick listener set
 * through setFocusListener.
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
import com.solrorel.beauty.dao.Follower;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.TimeUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MyFollowerAdapter extends BaseRecyclerAdapter<MyFollowerAdapter.FollowerViewHolder> {
    private List<Follower> mFollowerList;

    public MyFollowerAdapter(List<Follower> followerList) {
        mFollowerList = followerList;
    }

    @Override
    public FollowerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_follower, parent, false);
        return new FollowerViewHolder(itemView);
    }

    /**
     * Stays null until setFocusListener runs; onClick checks it, so taps before then do nothing.
     */
    private OnFocusClick mFocusListener;

    public void setFocusListener(OnFocusClick listener) {
        mFocusListener = listener;
    }

    @Override
    public void onBindViewHolder(FollowerViewHolder holder, int position) {
        Follower follower = mFollowerList.get(position);
        User user = follower.getDao_user();
        Context context = holder.itemView.getContext();
        Glide
                .with(context)
                .load(user.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imgHeader);

        // The time comes from the follow record's created_at, not from the user, and TimeUtil
        // formats it for display.
        String followTime = TimeUtil.getDisplayTime(follower.getCreated_at());
        holder.tvTime.setText(followTime);

        // Each branch sets visibility explicitly because a recycled holder keeps the state of the
        // previous row.
        if (user.getIs_talent()) {
            holder.imgTalentTag.setVisibility(View.VISIBLE);
        } else {
            holder.imgTalentTag.setVisibility(View.GONE);
        }


        // The follow control is hidden when the account already follows this user and also when
        // the row is the current user's own entry, so a user is never offered a follow of
        // themselves; both cases show the jump image instead.
        if (user.getFollowing() || AccountHelper.isCurrentUser(user.getId())) {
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
        // A null list reports zero rows instead of throwing.
        return mFollowerList != null ? mFollowerList.size() : 0;
    }

    public class FollowerViewHolder extends ViewHolder {
        @Bind(R.id.item_my_follower_focus_loading)
        ImageView imgFocusLoading;
        @Bind(R.id.item_my_follower_focus)
        View focusView;
        @Bind(R.id.item_my_follower_tv_nick)
        TextView tvNick;
        @Bind(R.id.item_my_follower_img_header)
        ImageView imgHeader;
        @Bind(R.id.item_my_follower_img_jump)
        ImageView imgJump;
        @Bind(R.id.item_my_follower_talent_tag)
        ImageView imgTalentTag;
        @Bind(R.id.item_my_follower_tv_time)
        TextView tvTime;


        @OnClick(R.id.item_my_follower_focus)
        public void onClick(View v) {
            if (mFocusListener != null) {
                int position = getLayoutPosition();
                // As FollowingAdapter.getItem, a -1 position from a detached holder gives null.
                Follower follower = position >= 0 && position < mFollowerList.size() ? mFollowerList.get(position) : null;
                // Only a record that was found reaches the listener, so it never receives null.
                if (follower != null) {
                    mFocusListener.onFocusClick(follower);
                }
            }
        }


        public FollowerViewHolder(View itemView) {
            super(itemView);

        }

    }


    public interface OnFocusClick {
        void onFocusClick(Follower follower);
    }
}
