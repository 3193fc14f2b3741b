package com.solrorel.beauty.modules.message.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds PraiseMessageActivity's views into its package-visible fields; the field and method names
 * in the strings only label errors.
 */
public class PraiseMessageActivity$$ViewBinder<T extends PraiseMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout, so every one of these ids
        // must exist in activity_prise_msg.
        view = finder.findRequiredView(source, R.id.aty_prise_msg_ptr_refresh, "field 'mPtrRefresh'");
        target.mPtrRefresh = finder.castView(view, R.id.aty_prise_msg_ptr_refresh, "field 'mPtrRefresh'");
        view = finder.findRequiredView(source, R.id.aty_prise_msg_lv, "field 'mLvPraiseList'");
        target.mLvPraiseList = finder.castView(view, R.id.aty_prise_msg_lv, "field 'mLvPraiseList'");
        view = finder.findRequiredView(source, R.id.aty_prise_msg_empty, "field 'mEmptyStub'");
        target.mEmptyStub = finder.castView(view, R.id.aty_prise_msg_empty, "field 'mEmptyStub'");
        view = finder.findRequiredView(source, R.id.aty_prise_msg_net_error_stub, "field 'mNetErrorStub'");
        target.mNetErrorStub = finder.castView(view, R.id.aty_prise_msg_net_error_stub, "field 'mNetErrorStub'");
        // The back button gets no field, only a click handler.
        view = finder.findRequiredView(source, R.id.aty_prise_msg_back, "method 'OnClick'");
        // DebouncingOnClickListener drops clicks that arrive before the previous click has been
        // handled, so a double tap runs OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the fields only; the back button's listener stays attached.
        target.mPtrRefresh = null;
        target.mLvPraiseList = null;
        target.mEmptyStub = null;
        target.mNetErrorStub = null;
    }
}
