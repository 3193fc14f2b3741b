/*
 * Lists praise messages, one row per message, showing the praising user's nick, round avatar and
 * talent tag, the time of the praise and the praised item's cover. getView inflates or recycles a
 * row, records its position in the holder and fills it through bindViewHolder. A tap on the avatar
 * uses that recorded position to open UserInfoActivity for the message's user.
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
import com.solrorel.beauty.dao.PriseMessage;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.modules.user.activity.UserInfoActivity;
import com.solrorel.beauty.utils.TimeUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PraiseMessageAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * May be null, in which case getCount reports an empty list.
     */
    private List<PriseMessage> mPriseMessageList;

    private LayoutInflater mLayoutInflater;

    public PraiseMessageAdapter(Context context, List<PriseMessage> priseMessageList) {
        mContext = context;

        mPriseMessageList = priseMessageList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mPriseMessageList == null ? 0 : mPriseMessageList.size();
    }

    @Override
    public PriseMessage getItem(int position) {
        return mPriseMessageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PraiseMessageHolder viewHolder = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_praise_message, parent, false);
            viewHolder = new PraiseMessageHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PraiseMessageHolder) convertView.getTag();
        }
        // Refreshed on each call, since recycled holders keep the position of their previous row.
        viewHolder.setLayoutPosition(position);
        bindViewHolder(viewHolder, position);
        return convertView;
    }

    private void bindViewHolder(PraiseMessageHolder holder, int position) {
        PriseMessage priseMessage = mPriseMessageList.get(position);

        User user = priseMessage.getDao_user();
        holder.tvTime.setText(TimeUtil.getDisplayTime(priseMessage.getCreated_at()));
        holder.tvNick.setText(user.getName());
        Glide.with(mContext).load(user.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into(holder.imgHeader);

        // The cover load sets no placeholder or error image, unlike the avatar load above.
        Glide.with(mContext)
                .load(priseMessage.getDao_item().getCover_url())
                .centerCrop()
                .into(holder.imgCover);

        // Both branches set visibility so a recycled row drops the tag of its previous user.
        if (user.getIs_talent()) {
            holder.talentTag.setVisibility(View.VISIBLE);
        } else {
            holder.talentTag.setVisibility(View.GONE);
        }
    }

    public class PraiseMessageHolder {
        @Bind(R.id.item_prise_msg_img_cover)
        ImageView imgCover;
        @Bind(R.id.item_prise_msg_tv_nick)
        TextView tvNick;
        @Bind(R.id.item_prise_msg_tv_time)
        TextView tvTime;
        @Bind(R.id.item_prise_msg_img_header)
        ImageView imgHeader;
        @Bind(R.id.item_praise_message_talent_tag)
        ImageView talentTag;

        /**
         * Position of the message this holder currently shows, set by getView before each bind.
         */
        private int layoutPosition;

        @OnClick(R.id.item_prise_msg_img_header)
        public void onClick(View view) {
            // The message is looked up at tap time from the stored position, so it reflects what
            // the list holds at that index at that moment.
            PriseMessage priseMessage = getItem(layoutPosition);
            if (priseMessage != null) {
                // Opens the profile for the userId read from the message itself, not from its user
                // object.
                UserInfoActivity.start(mContext, priseMessage.getUserId());
            }
        }

        public void setLayoutPosition(int layoutPosition) {
            this.layoutPosition = layoutPosition;
        }

        public int getLayoutPosition() {
            return layoutPosition;
        }

        public PraiseMessageHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
