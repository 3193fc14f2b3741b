/*
 * Shows one user's followers in a pull-to-refresh list driven by a presenter. start passes the
 * user id as an intent extra. initView wires the adapter and refresh listener, and initData
 * attaches the presenter and asks for the first page; pull and load-more gestures ask it again.
 * The presenter answers through stopRefresh, stopLoadMore, refreshComplete and the error
 * callbacks, which edit mFollowerList and toggle the lazily inflated empty and network-error
 * views. Tapping follow either calls the presenter directly or goes through login first, and a
 * successful follow posts a FocusStateChange event on the default EventBus.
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
import com.solrorel.beauty.adapter.MyFollowerAdapter;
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

public class MyFollowerListActivity extends BaseActivity implements IFollowerListView,
        PtrClassicFrameLayout.PtrRefreshListener, BaseRecyclerAdapter.OnItemClickListener, MyFollowerAdapter.OnFocusClick {
    private static final String USER_ID = "userId";
    @Bind(R.id.aty_follower_ptr)
    PtrClassicFrameLayout mPtrRefresh;
    @Bind(R.id.aty_follower_rv_list)
    RecyclerView mRvFollowerList;
    /**
     * Handed to the adapter in initView and then changed in place, each change followed by a
     * notify call; onItemClick and onFocusSuccess index into this list by adapter position.
     */
    private List<Follower> mFollowerList;
    private MyFollowerAdapter mFollowerAdapter;
    private FollowerListPresenter mFollowerPresenter;
    private long mUserId;
    @Bind(R.id.aty_follower_empty)
    ViewStub mStubEmpty;
    /**
     * Stays null until the empty stub is first inflated; after that it is only shown or hidden.
     */
    private View mEmptyView;
    @Bind(R.id.aty_follower_net_error_stub)
    ViewStub mNetErrorStub;
    private View mNetErrorView;

    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, MyFollowerListActivity.class);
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
        // The list has to exist before the adapter is built, because the adapter receives this
        // instance.
        mFollowerList = new ArrayList<>();
        mFollowerAdapter = new MyFollowerAdapter(mFollowerList);
        mFollowerAdapter.setOnItemClickListener(this);
        mFollowerAdapter.setFocusListener(this);
        mRvFollowerList.setLayoutManager(new LinearLayoutManager(this));
        mRvFollowerList.setAdapter(mFollowerAdapter);
        int divider = getResources().getColor(R.color.divider);
        mRvFollowerList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(divider).sizeResId(R.dimen.defaultItemDecortation).build());
        mPtrRefresh.setPtrRefreshListener(this);
    }

    @Override
    protected void initData() {
        // Without the extra the id becomes 0 and is still sent to the presenter.
        mUserId = getIntent().getLongExtra(USER_ID, 0);
        mFollowerPresenter = new FollowerListPresenter();
        // Attaching before the first request gives the presenter a view to call back into;
        // onDestroy detaches it again.
        mFollowerPresenter.attach(this);
        mFollowerPresenter.refreshFollowerList(mUserId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFollowerPresenter.detach();
    }

    @OnClick(R.id.aty_follower_back)
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void showNotNetMsg() {
        // With no rows, the whole screen switches to the error view and the empty view is hidden
        // so the two never overlap. With rows already shown, only a toast appears and the list
        // stays visible.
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
        // A null or empty page is taken as the end of the data, so load-more is switched off and
        // the current rows are left as they are.
        if (followerList != null && !followerList.isEmpty()) {
            // Example: if DEFAULT_ITEM_COUNT were 20, a page of 20 keeps load-more on and a page
            // of 7 turns it off; a full last page therefore costs one more request that comes back
            // empty.
            mPtrRefresh.setCanLoadMore(checkCanLoadMore(followerList));
            mFollowerList.addAll(followerList);
            mFollowerAdapter.notifyDataSetChanged();
        } else {
            mPtrRefresh.setCanLoadMore(false);
        }
    }

    @Override
    public void stopRefresh(List<Follower> followerList) {
        if (followerList != null && !followerList.isEmpty()) {
            hideEmptyView();
            mPtrRefresh.setCanLoadMore(checkCanLoadMore(followerList));
            // Clearing before adding makes a refresh replace the rows instead of appending to
            // them.
            mFollowerList.clear();
            mFollowerList.addAll(followerList);
            mFollowerAdapter.notifyDataSetChanged();
        } else {
            // On an empty result the old rows go, the empty view shows and nothing more loads.
            mFollowerList.clear();
            mFollowerAdapter.notifyDataSetChanged();
            mPtrRefresh.setCanLoadMore(false);
            showEmptyView();
        }
        // This runs on both branches, so any refresh reply dismisses the network-error view.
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
        // The event lets other screens react; the following list, for one, reloads when it
        // receives it.
        int position = mFollowerList.indexOf(follower);
        EventBus.getDefault().post(new FocusStateChange());
        mFollowerAdapter.notifyItemChanged(position);
    }

    @Override
    public void onItemClick(int position) {
        Follower follower = mFollowerList.get(position);
        if (follower != null) {
            UserInfoActivity.start(this, follower.getUserId());
        }
    }

    @Override
    public void onFocusClick(final Follower follower) {
        if (AccountHelper.isLogin(XmjApplication.getInstance())) {
            mFollowerPresenter.focusUser(follower);
        } else {
            // When the user is not logged in, the follow is retried from the callback after a
            // successful login; a failed login drops it.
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

    private boolean checkCanLoadMore(List<Follower> followerList) {
        // A null page counts as having no more data.
        return followerList != null && followerList.size() >= HttpManager.DEFAULT_ITEM_COUNT;
    }

    private void showEmptyView() {
        if (mEmptyView == null) {
            // A ViewStub can be inflated only once, hence the null check; the hint text is
            // therefore set just once. The hint is looked up from the activity, so its id must be
            // unique in the whole layout.
            mEmptyView = mStubEmpty.inflate();
            TextView tvHint = (TextView) findViewById(R.id.layout_empty_follwer_tv_hint);
            tvHint.setText(R.string.my_follower_empty);
        }
        mEmptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void showNetErrorView() {
        if (mNetErrorView == null) {
            // Same one-time inflation rule as for the empty view.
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
