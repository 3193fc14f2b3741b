/*
 * Shows a pull-to-refresh, paged list of a user's followers, with the user id taken from the start
 * intent, and lets the viewer follow a listed user. initView builds a FollowerAdapter over
 * mFollowerList, a list that this activity and the adapter share. initData reads the id, attaches
 * a FollowerListPresenter and asks it for the first page. The presenter answers through
 * stopRefresh, stopLoadMore, refreshComplete, onFocusSuccess and the error methods. These replace
 * or extend the shared list and switch between the lazily inflated empty and network-error views.
 * Refresh and load-more gestures call back into the presenter with the same id.
 */
package com.solrorel.beauty.modules.user.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solrorel.beauty.R;
import com.solrorel.beauty.adapter.BaseRecyclerAdapter;
import com.solrorel.beauty.adapter.FollowerAdapter;
import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BaseActivity;
import com.solrorel.beauty.dao.Follower;
import com.solrorel.beauty.event.FocusStateChange;
import com.solrorel.beauty.modules.login.LoginCallback;
import com.solrorel.beauty.modules.login.activity.LoginActivity;
import com.solrorel.beauty.modules.user.presenter.FollowerListPresenter;
import com.solrorel.beauty.modules.user.view.IFollowerListView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FollowerListActivity extends BaseActivity implements IFollowerListView,
        PtrClassicFrameLayout.PtrRefreshListener, BaseRecyclerAdapter.OnItemClickListener,
        FollowerAdapter.OnFocusClick {

    /**
     * Intent extra key, written by start and read back in initData.
     */
    private static final String USER_ID = "userId";

    @Bind(R.id.aty_follower_ptr)
    PtrClassicFrameLayout mPtrRefresh;

    @Bind(R.id.aty_follower_rv_list)
    RecyclerView mRvFollowerList;

    @Bind(R.id.aty_follower_empty)
    ViewStub mStubEmpty;

    @Bind(R.id.aty_follower_net_error_stub)
    ViewStub mNetErrorStub;
    /**
     * Inflated from their stubs on first use and kept; null until then.
     */
    private View mEmptyView;
    private View mNetErrorView;

    private long mUserId;

    private FollowerListPresenter mFollowerPresenter;

    private FollowerAdapter mFollowerAdapter;

    /**
     * Changed in place so the adapter, which holds this same list, sees every update once
     * notified.
     */
    private List<Follower> mFollowerList;

    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, FollowerListActivity.class);
        intent.putExtra(USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follower_list;
    }

    @Override
    protected String getPageTag() {
        return "用户粉丝";
    }

    @Override
    protected void initView() {

        mFollowerList = new ArrayList<>();
        mFollowerAdapter = new FollowerAdapter(mFollowerList);
        mFollowerAdapter.setOnItemClickListener(this);
        mFollowerAdapter.setFocusListener(this);
        mRvFollowerList.setLayoutManager(new LinearLayoutManager(this));
        mRvFollowerList.setAdapter(mFollowerAdapter);

        int divider = getResources().getColor(R.color.divider);
        mRvFollowerList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(divider)
                .sizeResId(R.dimen.defaultItemDecortation)
                .build());

        mPtrRefresh.setPtrRefreshListener(this);

    }

    @Override
    protected void initData() {
        // A missing extra yields 0, which is then passed to the presenter as the user id.
        mUserId = getIntent().getLongExtra(USER_ID, 0);

        mFollowerPresenter = new FollowerListPresenter();
        mFollowerPresenter.attach(this);

        mFollowerPresenter.refreshFollowerList(mUserId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching drops the presenter's link to this view when the screen goes away.
        mFollowerPresenter.detach();
    }

    @OnClick(R.id.aty_follower_back)
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void showNotNetMsg() {

        // With no rows yet, the whole screen switches to the error view and any empty view is
        // hidden; with rows already shown, they stay and only a toast appears.
        if (mFollowerAdapter.getItemCount() == 0) {
            showNetErrorView();
            hideEmptyView();
        } else {
            ToastUtil.showShort(this, R.string.not_net_work);
        }

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void stopLoadMore(List<Follower> followerList) {
        // A null or empty page ends paging and leaves the list as it is. A non-empty page is
        // appended, and load-more stays on only if the page was full.
        if (null != followerList && !followerList.isEmpty()) {
            mPtrRefresh.setCanLoadMore(checkCanLoadMore(followerList));
            mFollowerList.addAll(followerList);
            mFollowerAdapter.notifyDataSetChanged();
        } else {
            mPtrRefresh.setCanLoadMore(false);
        }
    }

    @Override
    public void stopRefresh(List<Follower> followerList) {
        // A non-empty page replaces the list. A null or empty page shows the empty view instead
        // and does not touch the load-more flag.
        if (null != followerList && !followerList.isEmpty()) {
            hideEmptyView();
            mPtrRefresh.setCanLoadMore(checkCanLoadMore(followerList));
            mFollowerList.clear();
            mFollowerList.addAll(followerList);
            mFollowerAdapter.notifyDataSetChanged();
        } else {
            showEmptyView();
        }
        // Any successful reply removes the network error view.
        hideNetErrorView();
    }

    @Override
    public void onRefreshBegin() {
        mFollowerPresenter.refreshFollowerList(mUserId);
    }

    @Override
    public void onLoadMoreBegin() {
        mFollowerPresenter.loadMoreFollowerList(mUserId);
    }

    @Override
    public void refreshComplete() {
        mPtrRefresh.refreshComplete();
    }

    @Override
    public void onFocusSuccess(Follower follower) {
        // Finds the row by Follower equality and redraws only that row. It then posts
        // FocusStateChange so other subscribers can update their follow state.
        int position = mFollowerList.indexOf(follower);
        mFollowerAdapter.notifyItemChanged(position);
        EventBus.getDefault().post(new FocusStateChange());
    }

    @Override
    public void onItemClick(int position) {

        // Opens the profile of the tapped follower, using its user id.
        Follower follower = mFollowerList.get(position);
        if (follower != null) {
            UserInfoActivity.start(this, follower.getUserId());
        }
    }

    @Override
    public void onFocusClick(final Follower follower) {
        // If logged in, follow at once. Otherwise open login and retry the same follower after
        // success; a failed login does nothing.
        if (AccountHelper.isLogin(XmjApplication.getInstance())) {
            mFollowerPresenter.focusUser(follower);
        } else {
            LoginActivity.start(this, new LoginCallback() {
                @Override
                public void onLoginSuccess() {
                    mFollowerPresenter.focusUser(follower);
                }

                @Override
                public void onLoginFail() {

                }
            });
        }
    }

    // A full page of 20 means more items may follow
    private boolean checkCanLoadMore(List<Follower> list) {
        // A page shorter than HttpManager.DEFAULT_ITEM_COUNT is treated as the last one, and so is
        // null.
        return list != null && list.size() >= HttpManager.DEFAULT_ITEM_COUNT;
    }

    private void showEmptyView() {
        if (mEmptyView == null) {
            // A ViewStub can inflate only once, because it leaves the hierarchy, so the result is
            // cached and later calls just make it visible.
            mEmptyView = mStubEmpty.inflate();

            // The hint text lives inside the inflated layout, so it is set once, right after the
            // first inflate.
            TextView textView = (TextView) findViewById(R.id.layout_empty_follwer_tv_hint);
            textView.setText(R.string.user_follower_empty);
        }
        mEmptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        // Before the first inflate there is nothing to hide.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void showNetErrorView() {
        if (mNetErrorView == null) {
            mNetErrorView = mNetErrorStub.inflate();
        }
        mNetErrorView.setVisibility(View.VISIBLE);
    }

    private void hideNetErrorView(){
        // A no-op until showNetErrorView has inflated the stub.
        if (mNetErrorView != null){
            mNetErrorView.setVisibility(View.GONE);
        }
    }









}
