/*
 * Base class for RecyclerView adapters. Each holder binds its annotated views when it is built and
 * forwards row taps and long presses to listeners stored on the adapter. Callers can set either
 * listener at any time through the two setters. The listener receives the holder's current layout
 * position.
 */
package com.solrorel.beauty.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseRecyclerAdapter<VH extends BaseRecyclerAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    private OnItemClickListener   mClickListener;
    private OnItemLongClickListener mLongClickListener;

    public void setOnItemClickListener(final OnItemClickListener clickListener){
        this.mClickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener){
        this.mLongClickListener = longClickListener;
    }

    /**
     * This is an inner (non-static) class, so each holder reads the listener fields of the adapter
     * that created it. Subclasses must therefore create holders from an adapter instance.
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding happens before the listeners are attached, so subclass fields are filled as
            // soon as the constructor returns.
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so a listener set after holders were
                    // created still receives clicks; a row no longer in the list (-1) is ignored.
                    if (null != mClickListener && getLayoutPosition() != RecyclerView.NO_POSITION){
                        int position = getLayoutPosition();
                        mClickListener.onItemClick(position);
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mLongClickListener != null && getLayoutPosition() != RecyclerView.NO_POSITION) {
                        mLongClickListener.onItemLongClick( getLayoutPosition());
                        // Returning true marks the long press as handled. The false below leaves
                        // it unhandled when no listener is set or the row has no position.
                        return true;
                    }

                    return false;
                }
            });
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
