/*
 * Shows one row per Talent from a list the caller owns, inflating item_talent for each row and
 * filling it on bind. A focus click travels from the row's focus view, through the binder's
 * listener, to TalentViewHolder.onClick. onClick maps the holder's layout position back to the
 * list and hands that Talent to the registered OnFocusClickListener.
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
import com.solrorel.beauty.dao.Talent;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Adapter for the talent list; each row shows the avatar, nick, talent tag and description, and
 * either a focus button or, once followed, a jump arrow.
 */
public class TalentAdapter extends BaseRecyclerAdapter<TalentAdapter.TalentViewHolder> {
    private List<Talent> mTalentList;
    /**
     * Optional; while it is null, focus clicks are ignored.
     */
    private OnFocusClickListener mFocusListener;

    /**
     * Keeps the given list itself, so the caller changes it and notifies the adapter.
     */
    public TalentAdapter(List<Talent> talentList) {
        mTalentList = talentList;
    }

    public void setFocusListener(OnFocusClickListener listener) {
        mFocusListener = listener;
    }

    @Override
    public TalentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_talent, parent, false);
        return new TalentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TalentViewHolder holder, int position) {
        Talent talent = mTalentList.get(position);
        Context context = holder.itemView.getContext();
        // Glide shows default_avatar while loading and when the load fails, crops the image to a
        // circle and caches on disk under DiskCacheStrategy.ALL. Loading into imgHeader also
        // replaces any earlier request for that reused view.
        Glide
                .with(context)
                .load(talent.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imgHeader);

        holder.tvNick.setText(talent.getName());
        holder.tvDescription.setText(talent.getTalent_description());
        // The tag image shows only for talents whose getIs_talent is true.
        holder.imgTalentTag.setVisibility(talent.getIs_talent() ? View.VISIBLE : View.GONE);

        // Holders are reused, so both views are set for every row.
        boolean following = talent.getFollowing();
        holder.focusView.setVisibility(following ? View.GONE : View.VISIBLE);
        // Exactly one of the two views is visible: when following is true the jump arrow shows,
        // and when it is false the focus button shows.
        holder.imgJump.setVisibility(following ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list each time, so the count reflects the caller's changes once they
        // notify.
        return mTalentList.size();
    }

    public class TalentViewHolder extends ViewHolder {
        @Bind(R.id.item_talent_img_header)
        ImageView imgHeader;
        @Bind(R.id.item_talent_tv_nick)
        TextView tvNick;
        @Bind(R.id.item_talent_tag)
        ImageView imgTalentTag;
        @Bind(R.id.item_talent_tv_description)
        TextView tvDescription;
        @Bind(R.id.item_talent_focus)
        View focusView;
        @Bind(R.id.item_talent_img_jump)
        ImageView imgJump;

        public TalentViewHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.item_talent_focus)
        public void onClick(View v) {
            // The position is read at click time rather than stored at bind time, so it follows
            // rows that moved after binding.
            int position = getLayoutPosition();
            // A row no longer in the list (-1) is ignored.
            if (mFocusListener != null && position >= 0 && position < mTalentList.size()) {
                mFocusListener.onFocusClick(mTalentList.get(position));
            }
        }
    }

    /**
     * Receives the Talent whose focus button was clicked; the adapter itself never changes that
     * Talent's following state.
     */
    public interface OnFocusClickListener {
        void onFocusClick(Talent talent);
    }
}
