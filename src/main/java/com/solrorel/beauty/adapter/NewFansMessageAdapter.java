/*
 * Feeds an AdapterView such as a ListView with rows for new-follower messages, each showing the
 * sender's circular avatar, nickname, talent tag, message time and either a follow button or a
 * jump marker. getView reuses convertView when one is passed, keeping the NewFansViewHolder in the
 * view's tag, and then fills it through onBindViewHolder. A plain BaseAdapter holder has no
 * position of its own, so getView stores the current position in the holder before binding. A tap
 * on the follow button uses that stored position to fetch the message and reports both to the
 * OnFocusClick listener.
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
import com.solrorel.beauty.dao.FocusMessage;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.utils.TimeUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class NewFansMessageAdapter extends BaseAdapter {
    private List<FocusMessage> mFocusMessageList;

    private OnFocusClick mFocusClick;

    public void setFocusListener(OnFocusClick focusClick) {
        mFocusClick = focusClick;
    }

    /**
     * The context is kept for the inflater and for the Glide loads in onBindViewHolder.
     */
    public NewFansMessageAdapter(Context context, List<FocusMessage> focusMsgList) {
        mFocusMessageList = focusMsgList;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private void onBindViewHolder(NewFansViewHolder holder, int position) {
        FocusMessage focusMessage = mFocusMessageList.get(position);
        User user = focusMessage.getDao_user();
        // Unlike the RecyclerView adapters, no disk cache strategy is set here, so Glide's default
        // applies.
        Glide
                .with(mContext)
                .load(user.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into(holder.imgHeader);
        holder.tvNick.setText(user.getName());

        if (user.getIs_talent()) {
            holder.talentTag.setVisibility(View.VISIBLE);
        } else {
            holder.talentTag.setVisibility(View.GONE);
        }

        if (user.getFollowing()) {
            holder.btnFocus.setVisibility(View.GONE);
            holder.viewJump.setVisibility(View.VISIBLE);
        } else {
            holder.btnFocus.setVisibility(View.VISIBLE);
            holder.viewJump.setVisibility(View.GONE);
        }

        holder.tvTime.setText(TimeUtil.getDisplayTime(focusMessage.getCreated_at()));
    }

    @Override
    public int getCount() {
        return mFocusMessageList != null ? mFocusMessageList.size() : 0;
    }

    @Override
    public FocusMessage getItem(int position) {
        // There is no bounds check, so an out-of-range position throws from List.get.
        return mFocusMessageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewFansViewHolder viewHolder;
        // convertView is null only when the widget has no recycled row to offer; a new row is then
        // inflated and its holder stored in the tag for later reuse.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_new_fans_msg, parent, false);
            viewHolder = new NewFansViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NewFansViewHolder) convertView.getTag();
        }
        // This must be set on every call, new or reused, because a recycled holder still carries
        // the position of the row it last showed, and onClick reads it.
        viewHolder.setLayoutPosition(position);
        onBindViewHolder(viewHolder, position);
        return convertView;
    }


    public class NewFansViewHolder {
        private int layoutPosition;

        public void setLayoutPosition(int layoutPosition) {
            this.layoutPosition = layoutPosition;
        }

        public int getLayoutPosition() {
            return layoutPosition;
        }

        @Bind(R.id.item_new_fans_tv_nick)
        TextView tvNick;
        @Bind(R.id.item_new_fans_img_header)
        ImageView imgHeader;
        @Bind(R.id.item_new_fans_focus)
        View btnFocus;
        @Bind(R.id.item_new_fans_img_jump)
        View viewJump;
        @Bind(R.id.item_new_fans_talent_tag)
        View talentTag;
        @Bind(R.id.item_new_fans_tv_time)
        TextView tvTime;

        View itemView;

        public NewFansViewHolder(View itemView) {
            // ButterKnife fills the @Bind fields and hooks the @OnClick method from itemView.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        @OnClick(R.id.item_new_fans_focus)
        public void onClick(View v) {
            if (mFocusClick != null) {
                FocusMessage message = getItem(getLayoutPosition());
                mFocusClick.onFocusClick(getLayoutPosition(), message);
            }
        }
    }

    public interface OnFocusClick {
        void onFocusClick(int position, FocusMessage message);
    }
}
