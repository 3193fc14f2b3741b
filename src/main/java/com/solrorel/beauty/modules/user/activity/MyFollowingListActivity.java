/*
 * Shows the users that one user follows, with pull-to-refresh and paged loading through a
 * presenter. start puts the user id in the intent. initView sets up the adapter and refresh
 * listener, initData attaches the presenter and requests the first page, and later gestures
 * request refreshes or further pages. Results reach the adapter through stopRefresh and
 * stopLoadMore, which also decide whether load-more stays on. The activity is registered on the
 * default EventBus from onCreate to onDestroy, and it reloads the list whenever a FocusStateChange
 * arrives, such as the one the follower list posts after a follow.
 */
package com.solrorel.beauty.modules.user.activity;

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
import com.solrorel.beauty.adapter.MyFollowingAdapter;
import com.solrorel.beauty.base.BaseActivity;
import com.solrorel.beauty.dao.Following;
import com.solrorel.beauty.event.FocusStateChange;
import com.solrorel.beauty.modules.user.presenter.MyFollowingListPresenter;
import com.solrorel.beauty.modules.user.view.IFollowingListView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFollowingListActivity extends BaseActivity implements IFollowingListView,
        BaseRecyclerAdapter.OnItemClickListener, PtrClassicFrameLayout.PtrRefreshListener {
    private static final String USER_ID = "userId";
    @Bind(R.id.aty_following_list_ptr)
    PtrClassicFrameLayout mPtrRefresh;
    @Bind(R.id.aty_following_rv_list)
    RecyclerView mRvFollowingList;
    @Bind(R.id.aty_following_net_error_stub)
    ViewStub mNetErrorStub;
    private View mNetErrorView;
    private MyFollowingListPresenter mFollowingPresenter;
    private MyFollowingAdapter mMyFollowingAdapter;
    private long mUserId;

    public static void start(Context context, long userID) {
        Intent intent = new Intent(context, MyFollowingListActivity.class);
        intent.putExtra(USER_ID, userID);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscription for the
        // activity's whole life, including while it is in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFollowingPresenter.detach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(FocusStateChange changeEvent) {
        // The reply arrives in stopRefresh, which clears the adapter, so every page loaded so far
        // is replaced.
        mFollowingPresenter.refreshFollowingList(mUserId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_following_list;
    }

    @Override
    protected String getPageTag() {
        return "我的关注";
    }

    @Override
    protected void initView() {
        mRvFollowingList.setLayoutManager(new LinearLayoutManager(this));
        // Unlike the follower screen, the rows live inside the adapter, so clear, addAll and
        // getItem all go through it.
        mMyFollowingAdapter = new MyFollowingAdapter();
        mPtrRefresh.setPtrRefreshListener(this);
        mMyFollowingAdapter.setOnItemClickListener(this);
        int color = getResources().getColor(R.color.divider);
        mRvFollowingList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(color).sizeResId(R.dimen.defaultItemDecortation).build());
        mRvFollowingList.setAdapter(mMyFollowingAdapter);
    }

    @Override
    protected void initData() {
        // Without the extra the id becomes 0 and is still sent to the presenter.
        mUserId = getIntent().getLongExtra(USER_ID, 0);
        mFollowingPresenter = new MyFollowingListPresenter();
        mFollowingPresenter.attach(this);
        mFollowingPresenter.refreshFollowingList(mUserId);
    }

    @OnClick(R.id.aty_following_back)
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void showNotNetMsg() {
        // With an empty list, the error view covers the screen; otherwise a toast keeps the loaded
        // rows visible. This screen has no empty view, so an empty refresh shows a blank list.
        if (mMyFollowingAdapter.getItemCount() == 0) {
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
    public void stopLoadMore(List<Following> followingList) {
        // Runs whatever the page holds; checkCanLoadMore returns false for a null or short page,
        // which turns load-more off.
        mPtrRefresh.setCanLoadMore(checkCanLoadMore(followingList));
        mMyFollowingAdapter.addAll(followingList);
        mMyFollowingAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh(List<Following> followingList) {
        // Clearing first makes a refresh replace the rows, and hiding the error view after a reply
        // brings the list back into view.
        mMyFollowingAdapter.clear();
        mMyFollowingAdapter.addAll(followingList);
        mMyFollowingAdapter.notifyDataSetChanged();
        hideNetErrorView();
        mPtrRefresh.setCanLoadMore(checkCanLoadMore(followingList));
    }

    @Override
    public void refreshComplete() {
        mPtrRefresh.refreshComplete();
    }

    @Override
    public void onItemClick(int position) {
        Following following = mMyFollowingAdapter.getItem(position);
        if (following != null) {
            // The id is read from the user object nested in the entry, not from the entry itself.
            long userId = following.getDao_user().getId();
            UserInfoActivity.start(this, userId);
        }
    }

    @Override
    public void onRefreshBegin() {
        mFollowingPresenter.refreshFollowingList(mUserId);
    }

    @Override
    public void onLoadMoreBegin() {
        mFollowingPresenter.loadMoreFollowingList(mUserId);
    }

    private boolean checkCanLoadMore(List<Following> followingList) {
        // Example: if DEFAULT_ITEM_COUNT were 20, a page of 15 is taken as the last one, while a
        // page of 20 lets one more load run.
        return followingList != null && followingList.size() >= HttpManager.DEFAULT_ITEM_COUNT;
    }

    @Override
    public void onFocusSuccess(Following following) {

    }

    private void showNetErrorView() {
        if (mNetErrorView == null) {
            // A ViewStub can be inflated only once, so the inflated view is kept and then only
            // shown or hidden.
            mNetErrorView = mNetErrorStub.inflate();
        }
        mNetErrorView.setVisibility(View.VISIBLE);
    }

    private void hideNetErrorView() {
        if (mNetErrorView != null) {
            mNetErrorView.setVisibility(View.GONE);
        }
    }
}
