/*
 * Shows a paged, pull-to-refresh list of Talent entries, where a tap opens a user profile and the
 * focus button acts on one entry. A TalentListPresenter does the loading and the focusing and
 * reports back through stopRefresh, stopLoadMore, refreshComplete, onFocusSuccess and the error
 * callbacks. Those callbacks edit mTalentList, which feeds the TalentAdapter, and then notify the
 * adapter. Pull and load-more gestures, and FocusStateChange events on the EventBus, all lead back
 * to the presenter. A network error shows the inflated stub only while nothing is loaded.
 */
package com.solrorel.beauty.modules.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Bind;
import butterknife.OnClick;

import com.solrorel.beauty.R;
import com.solrorel.beauty.adapter.BaseRecyclerAdapter;
import com.solrorel.beauty.adapter.TalentAdapter;
import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BaseActivity;
import com.solrorel.beauty.dao.Talent;
import com.solrorel.beauty.event.FocusStateChange;
import com.solrorel.beauty.modules.discover.presenter.TalentListPresenter;
import com.solrorel.beauty.modules.discover.view.ITalentListView;
import com.solrorel.beauty.modules.login.LoginCallback;
import com.solrorel.beauty.modules.login.activity.LoginActivity;
import com.solrorel.beauty.modules.user.activity.UserInfoActivity;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * des: 达人列表
 */
public class TalentListActivity extends BaseActivity implements ITalentListView,
        BaseRecyclerAdapter.OnItemClickListener,
        TalentAdapter.OnFocusClickListener,
        PtrClassicFrameLayout.PtrRefreshListener {
    /**
     * The generated binder fills these three fields, so they must not be private.
     */
    @Bind(R.id.aty_talent_list_ptr_Refresh)
    PtrClassicFrameLayout mPtrRefresh;
    @Bind(R.id.aty_talent_list_rv_list)
    RecyclerView mRvTalentList;
    @Bind(R.id.aty_talent_list_net_error)
    ViewStub mNetErrorStub;

    private TalentListPresenter mTalentListPresenter;
    /**
     * Passed to the adapter when it is built. Whether this list is empty also decides whether a
     * network error shows the error view or only a toast.
     */
    private List<Talent> mTalentList;
    private TalentAdapter mTalentAdapter;
    private View mNetErrorView;

    public static void start(Context context) {
        Intent intent = new Intent(context, TalentListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talent_list;
    }

    @Override
    protected String getPageTag() {
        return "达人列表";
    }

    @Override
    protected void initView() {
        mPtrRefresh.setPtrRefreshListener(this);

        mTalentList = new ArrayList<>();
        mTalentAdapter = new TalentAdapter(mTalentList);
        mTalentAdapter.setOnItemClickListener(this);
        mTalentAdapter.setFocusListener(this);

        mRvTalentList.setLayoutManager(new LinearLayoutManager(this));
        int color = getResources().getColor(R.color.divider);
        mRvTalentList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.defaultItemDecortation).color(color).build());
        mRvTalentList.setAdapter(mTalentAdapter);
    }

    @Override
    protected void initData() {
        mTalentListPresenter = new TalentListPresenter();
        // Attaching happens before the first request, so the presenter has a view to report the
        // results to.
        mTalentListPresenter.attach(this);

        mTalentListPresenter.refreshTalentList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering is paired with unregister in onDestroy. Without that pairing, the default
        // bus would keep a reference to this finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTalentListPresenter.detach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(FocusStateChange focusStateChange) {
        mTalentListPresenter.refreshTalentList();
    }

    @OnClick(R.id.aty_talent_list_back)
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void showNotNetMsg() {
        // With nothing loaded, the full error view replaces the empty list. Once items are shown,
        // only a toast appears and the content stays visible.
        if (mTalentList.isEmpty()) {
            showNetErrorView();
        } else {
            ToastUtil.showShort(this, R.string.not_net_work);
        }
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void stopLoadMore(List<Talent> talents) {
        // Appends one page. A null or empty page changes nothing on screen but still turns
        // load-more off, through checkCanLoadMore.
        if (talents != null && !talents.isEmpty()) {
            mTalentList.addAll(talents);
            mTalentAdapter.notifyDataSetChanged();
        }
        boolean canLoadMore = checkCanLoadMore(talents);
        mPtrRefresh.setCanLoadMore(canLoadMore);
    }

    @Override
    public void stopRefresh(List<Talent> talents) {
        // Replaces the list only when the new page has items, so an empty refresh keeps the old
        // entries on screen. The error view is hidden in either case.
        if (talents != null && !talents.isEmpty()) {
            mTalentList.clear();
            mTalentList.addAll(talents);
            mTalentAdapter.notifyDataSetChanged();
        }
        boolean canLoadMore = checkCanLoadMore(talents);
        mPtrRefresh.setCanLoadMore(canLoadMore);
        hideNetErrorView();
    }

    @Override
    public void refreshComplete() {
        mPtrRefresh.refreshComplete();
    }

    @Override
    public void onItemClick(int position) {
        Talent talent = mTalentList.get(position);
        UserInfoActivity.start(this, talent.getId());
    }

    /**
     * When not logged in, the focus request waits until login succeeds. The talent is final so the
     * callback can use it. A failed login drops the request.
     */
    @Override
    public void onFocusClick(final Talent talent) {
        if (AccountHelper.isLogin(XmjApplication.getInstance())) {
            mTalentListPresenter.focusTalent(talent);
        } else {
            LoginActivity.start(this, new LoginCallback() {
                @Override
                public void onLoginSuccess() {
                    mTalentListPresenter.focusTalent(talent);
                }

                @Override
                public void onLoginFail() {
                }
            });
        }
    }

    /**
     * refresh
     */
    @Override
    public void onRefreshBegin() {
        mTalentListPresenter.refreshTalentList();
    }

    /**
     * load more
     */
    @Override
    public void onLoadMoreBegin() {
        mTalentListPresenter.loadMoreTalentList();
    }

    private boolean checkCanLoadMore(List<Talent> talents) {
        // A full page means more may exist. If DEFAULT_ITEM_COUNT is N, a page of N items turns
        // load-more on, while N-1 items or null turns it off.
        return talents != null && talents.size() >= HttpManager.DEFAULT_ITEM_COUNT;
    }

    @Override
    public void onFocusSuccess(Talent talent) {
        // indexOf uses Talent.equals to find the row to redraw.
        int index = mTalentList.indexOf(talent);
        mTalentAdapter.notifyItemChanged(index);
    }

    private void showNetErrorView() {
        // A ViewStub can be inflated only once, so the view is inflated on first need, kept, and
        // then only made visible.
        if (mNetErrorView == null) {
            mNetErrorView = mNetErrorStub.inflate();
        }
        mNetErrorView.setVisibility(View.VISIBLE);
    }

    private void hideNetErrorView() {
        // Before the first error nothing has been inflated, so there is nothing to hide.
        if (mNetErrorView != null) {
            mNetErrorView.setVisibility(View.GONE);
        }
    }
}
