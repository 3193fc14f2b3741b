/*
 * Lists suggested users with avatar, nick, talent description and a follow control. getView
 * inflates or recycles a row, records its position in the holder and fills it from mUserList. A
 * tap on the follow view hands that position and the user at it to the registered
 * OnFocusClickListener; the adapter itself changes neither the user nor the row on that tap.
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
import com.solrorel.beauty.dao.RandomUser;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class RandomUserAdapter extends BaseAdapter {
    private List<RandomUser> mUserList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Null until setOnFocusListener is called; follow taps do nothing while it is null.
     */
    private OnFocusClickListener mFocusListener;

    public RandomUserAdapter(Context context, List<RandomUser> userList) {
        this.mUserList = userList;
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setOnFocusListener(OnFocusClickListener focusListener) {
        this.mFocusListener = focusListener;
    }

    @Override
    public int getCount() {
        return mUserList == null ? 0 : mUserList.size();
    }

    @Override
    public RandomUser getItem(int position) {
        return mUserList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RandomUserViewHolder holder;
        // Only one layout is used, so every recycled row already holds a RandomUserViewHolder in
        // its tag.
        if (null == convertView) {
            convertView = mLayoutInflater.inflate(R.layout.item_random_user, parent, false);
            holder = new RandomUserViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RandomUserViewHolder) convertView.getTag();
        }
        // Refreshed on every call, because a recycled holder keeps the position of the row it
        // showed before.
        holder.setLayoutPosition(position);
        bindViewHolder(holder, position);
        return convertView;
    }

    private void bindViewHolder(RandomUserViewHolder holder, int position) {
        RandomUser user = mUserList.get(position);

        // The tip shows only above the first user; every other row hides it, which also clears it
        // from a recycled row that used to be first.
        if (position == 0) {
            holder.tvTip.setVisibility(View.VISIBLE);
        } else {
            holder.tvTip.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(user.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into(holder.imgHeader);
        // Exactly one of the follow view and the followed label is visible: a user already
        // followed shows the label, any other user the tappable follow view.
        if (user.getFollowing()) {
            holder.focusView.setVisibility(View.GONE);
            holder.tvFocused.setVisibility(View.VISIBLE);
        } else {
            holder.focusView.setVisibility(View.VISIBLE);
            holder.tvFocused.setVisibility(View.GONE);
        }
        // Set in both branches so recycled rows never keep the previous user's tag.
        if (user.getIs_talent()) {
            holder.talentTag.setVisibility(View.VISIBLE);
        } else {
            holder.talentTag.setVisibility(View.GONE);
        }
        holder.tvNick.setText(user.getName());
        holder.tvDescription.setText(user.getTalent_description());
    }

    public class RandomUserViewHolder {
        View itemView;
        @Bind(R.id.item_random_user_img_header)
        ImageView imgHeader;
        @Bind(R.id.item_random_user_focus)
        View focusView;
        @Bind(R.id.item_random_user_tv_nick)
        TextView tvNick;
        @Bind(R.id.item_random_user_focused)
        TextView tvFocused;
        @Bind(R.id.item_random_user_focus_loading)
        ImageView imgFocusLoading;
        @Bind(R.id.item_random_user_tag)
        View talentTag;
        @Bind(R.id.item_random_user_tip)
        TextView tvTip;
        @Bind(R.id.item_random_user_tv_description)
        TextView tvDescription;

        /**
         * Index into mUserList of the user this holder currently shows.
         */
        private int layoutPosition;

        @OnClick(R.id.item_random_user_focus)
        public void onClick(View view) {
            if (mFocusListener != null) {
                // The user is fetched at tap time from the stored position, so the listener
                // receives whatever entry now sits at that index.
                mFocusListener.onFocusClick(layoutPosition, mUserList.get(layoutPosition));
            }
        }

        public void setLayoutPosition(int layoutPosition) {
            this.layoutPosition = layoutPosition;
        }

        public int getLayoutPosition() {
            return layoutPosition;
        }

        public RandomUserViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    /**
     * Receives follow taps with the row's position and the user at that position.
     */
    public interface OnFocusClickListener {
        void onFocusClick(int position, RandomUser randomUser);
    }
}
