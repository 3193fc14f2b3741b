/*
 * Supplies rows for an AdapterView listing talents, each row showing a circular avatar and a name.
 * getView reuses a recycled row when one is passed in, taking its holder from the view tag.
 * Otherwise it inflates a new row and stores a new holder as the tag. bindViewHolder then fills
 * the row from the list entry at that position. The constructor keeps the caller's list by
 * reference, so that list is what the adapter reads.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solrorel.beauty.R;
import com.solrorel.beauty.dao.DiscoverTalent;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class DiscoverTalentAdapter extends BaseAdapter {

    private List<DiscoverTalent> mTalentList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public DiscoverTalentAdapter(Context context, List<DiscoverTalent> talentList) {
        mTalentList = talentList;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows, so the view requests no positions in
        // either case.
        return mTalentList != null && !mTalentList.isEmpty() ? mTalentList.size() : 0;
    }

    @Override
    public DiscoverTalent getItem(int position) {
        // There is no null check here; with a null list getCount reports zero rows.
        return mTalentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the talent's own id; a null list gives 0.
        return mTalentList == null ? 0 : mTalentList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TalentViewHolder viewHolder;
        // No recycled row is available, so one is inflated without attaching it to parent, and its
        // holder is cached in the tag for reuse.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_discover_talent, parent, false);
            viewHolder = new TalentViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TalentViewHolder) convertView.getTag();
        }

        bindViewHolder(viewHolder, position);

        return convertView;
    }

    private void bindViewHolder(TalentViewHolder holder, int position) {
        // The context for Glide comes from the row view rather than mContext.
        Context context = holder.itemView.getContext();
        DiscoverTalent discoverTalent = mTalentList.get(position);
        // Shows default_avatar while loading and on failure, crops to the center and then to a
        // circle, and caches both source and transformed images on disk.
        Glide.with(context)
                .load(discoverTalent.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imgHeader);

        holder.tvName.setText(discoverTalent.getName());
    }


    /**
     * Keeps one row's views so each rebind skips the id lookups; ButterKnife fills imgHeader and
     * tvName in the constructor.
     */
    public class TalentViewHolder {

        View itemView;

        @Bind(R.id.item_discover_talent_header)
        ImageView imgHeader;

        @Bind(R.id.item_discover_talent_nick)
        TextView tvName;

        public TalentViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
