/*
 * Shows a pull-to-refresh, paged list of the users a given user follows, and lets the viewer
 * follow one of them. It runs the same flow as the follower screen: initView wires a
 * FollowingAdapter over the shared mFollowingList, and initData reads the id from the intent,
 * attaches a FollowingListPresenter and requests the first page. The presenter's replies arrive
 * through stopRefresh, stopLoadMore, refreshComplete and onFocusSuccess, which update the shared
 * list and the adapter. This screen has no empty view: only a lazily inflated network-error view
 * can cover the list.
 */
package com.solrorel.beauty.modules.user.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Bind;
import butterknife.OnClick;

import com.solrorel.beauty.R;
import com.solrorel.beauty.adapter.BaseRecyclerAdapter;
import com.solrorel.beauty.adapter.FollowingAdapter;
import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BaseActivity;
import com.solrorel.beauty.dao.Following;
import com.solrorel.beauty.event.FocusStateChange;
import com.solrorel.beauty.modules.login.LoginCallback;
import com.solrorel.beauty.modules.login.activity.LoginActivity;
import com.solrorel.beauty.modules.user.presenter.FollowingListPresenter;
import com.solrorel.beauty.modules.user.view.IFollowingListView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FollowingListActivity extends BaseActivity implements IFollowingListView,
        PtrClassicFrameLayout.PtrRefreshListener, BaseRecyclerAdapter.OnItemClickListener,
        FollowingAdapter.OnFocusClickListener {

    /**
     * Intent extra key shared by start and initData.
     */
    private static final String USER_ID = "userId";

    @Bind(R.id.aty_following_list_ptr)
    PtrClassicFrameLayout mPtrRefresh;

    @Bind(R.id.aty_following_rv_list)
    RecyclerView mRvFollowingList;

    @Bind(R.id.aty_following_net_error_stub)
    ViewStub mNetErrorStub;

    /**
     * Inflated from mNetErrorStub on first need; null until then.
     */
    private View mNetErrorView;

    private long mUserId;

    private FollowingListPresenter mFollowingPresenter;

    private FollowingAdapter mFollowingAdapter;

    /**
     * The adapter holds this same list, so it is edited in place and then the adapter is notified.
     */
    private List<Following> mFollowingList;

    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, FollowingListActivity.class);
        intent.putExtra(USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_following_list;
    }

    @Override
    protected String getPageTag() {
        return "用户关注";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching drops the presenter's link to this view as the screen is torn down.
        mFollowingPresenter.detach();
    }

    @Override
    protected void initView() {

        mFollowingList = new ArrayList<>();
        mFollowingAdapter = new FollowingAdapter(mFollowingList);
        mFollowingAdapter.setFocusListener(this);
        mFollowingAdapter.setOnItemClickListener(this);
        mRvFollowingList.setLayoutManager(new LinearLayoutManager(this));
        mRvFollowingList.setAdapter(mFollowingAdapter);

        int divider = getResources().getColor(R.color.divider);
        mRvFollowingList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(divider)
                .sizeResId(R.dimen.defaultItemDecortation)
                .build());

        mPtrRefresh.setPtrRefreshListener(this);

    }

    @Override
    protected void initData() {

        // A missing extra falls back to 0 as the user id.
        mUserId = getIntent().getLongExtra(USER_ID, 0);

        mFollowingPresenter = new FollowingListPresenter();
        mFollowingPresenter.attach(this);

        mFollowingPresenter.refreshFollowingList(mUserId);
    }

    @OnClick(R.id.aty_following_back)
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void showNotNetMsg() {

        // With no rows yet, the error view covers the screen. Otherwise the existing rows stay and
        // only a toast appears.
        if (mFollowingAdapter.getItemCount() == 0) {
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
        // Unlike the follower screen, a null page throws here. Paging stays on only while pages
        // come back full.
        mFollowingList.addAll(followingList);
        mFollowingAdapter.notifyDataSetChanged();
        mPtrRefresh.setCanLoadMore(checkCanLoadMore(followingList));
    }

    @Override
    public void stopRefresh(List<Following> followingList) {
        // Always replaces the list, even with an empty page, which leaves an empty list since
        // there is no empty view. The page must be non-null, because addAll throws on null.
        mFollowingList.clear();
        mFollowingList.addAll(followingList);
        mFollowingAdapter.notifyDataSetChanged();

        // Any refresh reply that reaches this point hides the network error view.
        hideNetErrorView();
        // A page with fewer than DEFAULT_ITEM_COUNT items turns load-more off.
        mPtrRefresh.setCanLoadMore(checkCanLoadMore(followingList));
    }

    @Override
    public void refreshComplete() {
        mPtrRefresh.refreshComplete();
    }

    @Override
    public void onRefreshBegin() {
        mFollowingPresenter.refreshFollowingList(mUserId);
    }

    @Override
    public void onLoadMoreBegin() {
        mFollowingPresenter.loadMoreFollowingList(mUserId);
    }

    @Override
    public void onItemClick(int position) {
        // Positions outside the current list are ignored.
        if (position >= 0 && position < mFollowingList.size()) {
            Following following = mFollowingList.get(position);
            UserInfoActivity.start(this, following.getUserId());
        }
    }

    @Override
    public void onFocusClick(final Following following) {
        // A null item is dropped before any login check.
        if (following != null) {

            // If logged in, follow at once. Otherwise open login and retry the same user only if
            // login succeeds.
            if (AccountHelper.isLogin(XmjApplication.getInstance())) {
                mFollowingPresenter.focusUser(following);
            } else {
                LoginActivity.start(this, new LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        mFollowingPresenter.focusUser(following);
                    }

                    @Override
                    public void onLoginFail() {

                    }
                });
            }

        }
    }

    @Override
    public void onFocusSuccess(Following following) {
        // Looks up the row by Following equality and redraws just that row. It then posts
        // FocusStateChange for other subscribers.
        int position = mFollowingList.indexOf(following);
        mFollowingAdapter.notifyItemChanged(position);
        EventBus.getDefault().post(new FocusStateChange());
    }

    // A full page of 20 means more items may follow
    private boolean checkCanLoadMore(List<Following> followingList) {
        // A null page, or one shorter than HttpManager.DEFAULT_ITEM_COUNT, counts as the last
        // page.
        return followingList != null && followingList.size() >= HttpManager.DEFAULT_ITEM_COUNT;
    }

    private void showNetErrorView() {
        if (mNetErrorView == null) {
            // A ViewStub can inflate only once, so the inflated view is cached and later calls
            // just show it again.
            mNetErrorView = mNetErrorStub.inflate();
        }
        mNetErrorView.setVisibility(View.VISIBLE);
    }

    private void hideNetErrorView(){
        // Does nothing until the error view has been inflated.
        if (mNetErrorView != null){
            mNetErrorView.setVisibility(View.GONE);
        }
    }









}
