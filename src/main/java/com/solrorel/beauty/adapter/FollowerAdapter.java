/*
 * Shows a RecyclerView list of followers. onCreateViewHolder inflates item_follower for each
 * holder, and onBindViewHolder fills it from the Follower at that position. A click on a row's
 * follow button is handed to the OnFocusClick listener set through setFocusListener. The list is
 * the caller's own reference and is read at bind and click time, so both see its current contents.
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

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class FollowerAdapter extends BaseRecyclerAdapter<FollowerAdapter.FollowerViewHolder>{

    private List<Follower> mFollowerList;
    /**
     * This can stay null, and follow clicks are then ignored.
     */
    private OnFocusClick mFocusListener;

    public FollowerAdapter(List<Follower> followerList) {
        mFollowerList = followerList;
    }

    @Override
    public FollowerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follower, parent,false);
        return new FollowerViewHolder(itemView);
    }

    public void setFocusListener(OnFocusClick listener){
        this.mFocusListener = listener;
    }
    @Override
    public void onBindViewHolder(FollowerViewHolder holder, int position) {
        Follower follower = mFollowerList.get(position);
        User user = follower.getDao_user();
        // The context is taken from the row view rather than stored, so the adapter needs none at
        // construction.
        Context context = holder.itemView.getContext();
        Glide.with(context)
                .load(user.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imgHeader);
        // Both branches are set because holders are reused across rows with differing flags.
        if(user.getIs_talent()){
            holder.imgTalentTag.setVisibility(View.VISIBLE);
        }else {
            holder.imgTalentTag.setVisibility(View.GONE);
        }
        // The follow button is shown only for a user who is not yet followed and is not the
        // current account. For example, a followed user, or the current user's own row, gets the
        // jump arrow instead.
        if(user.getFollowing() || AccountHelper.isCurrentUser(user.getId())){
            holder.focusView.setVisibility(View.GONE);
            holder.imgJump.setVisibility(View.VISIBLE);
        }else {
            holder.focusView.setVisibility(View.VISIBLE);
            holder.imgJump.setVisibility(View.GONE);
        }
        holder.tvNick.setText(user.getName());
    }

    @Override
    public int getItemCount() {
        return mFollowerList != null ? mFollowerList.size() : 0;
    }

    public class FollowerViewHolder extends ViewHolder {
        @Bind(R.id.item_user_img_header)
        ImageView imgHeader;
        @Bind(R.id.item_user_tv_nick)
        TextView tvNick;
        @Bind(R.id.item_user_img_jump)
        ImageView imgJump;
        @Bind(R.id.item_user_focus)
        View focusView;
        @Bind(R.id.item_user_focus_loading)
        ImageView imgFocusLoading;
        @Bind(R.id.item_user_talent_tag)
        ImageView imgTalentTag;

        public FollowerViewHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.item_user_focus)
        public void onClick(View view) {
            if(mFocusListener != null){
                // Reads the holder's current layout position, so a click after the list shifts
                // targets the row as now shown; a row no longer in the list (-1) is ignored.
                int position = getLayoutPosition();
                // For example, with three followers, position 3 or -1 gives null and no callback,
                // while position 2 passes the third follower.
                Follower follower = position >= 0 && position < mFollowerList.size() ? mFollowerList.get(position) : null;
                if(follower != null){
                    mFocusListener.onFocusClick(follower);
                }
            }
        }
    }

    /**
     * Receives the Follower whose follow button was pressed; the adapter changes none of its own
     * state on the click.
     */
    public interface OnFocusClick{
        void onFocusClick(Follower follower);
    }
}
