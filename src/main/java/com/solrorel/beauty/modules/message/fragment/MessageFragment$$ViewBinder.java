package com.solrorel.beauty.modules.message.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solrorel.beauty.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds MessageFragment's views into its package-visible fields. Both ids must exist in
 * fragment_message, or bind throws.
 */
public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.frag_message_ptr, "field 'mPtrRefresh'");
        target.mPtrRefresh = finder.castView(view, R.id.frag_message_ptr, "field 'mPtrRefresh'");
        view = finder.findRequiredView(source, R.id.frag_message_rv_list, "field 'mRvMessage'");
        target.mRvMessage = finder.castView(view, R.id.frag_message_rv_list, "field 'mRvMessage'");
    }

    @Override
    public void unbind(T target) {
        // Clears the view references so they are not held after unbind.
        target.mPtrRefresh = null;
        target.mRvMessage = null;
    }
}
