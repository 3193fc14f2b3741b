/*
 * Shows new-follower messages in a pull-to-refresh list. A NewFansMessagePresenter is attached
 * with this activity as its INewFansMessageView: refresh and load-more gestures request pages, and
 * results return through stopRefresh, stopLoadMore, showNotNetMsg and refreshComplete. Follow
 * clicks go from the adapter through onFocusClick to the presenter. onFocusSuccess then redraws
 * the rows and posts a FocusStateChange on the EventBus. The empty and network-error views are
 * ViewStubs, inflated on first show and only toggled after that.
 */
package com.solrorel.beauty.modules.message.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solrorel.beauty.R;
import com.solrorel.beauty.adapter.NewFansMessageAdapter;
import com.solrorel.beauty.base.BaseActivity;
import com.solrorel.beauty.dao.FocusMessage;
import com.solrorel.beauty.event.FocusStateChange;
import com.solrorel.beauty.modules.message.presenter.NewFansMessagePresenter;
import com.solrorel.beauty.modules.message.view.INewFansMessageView;
import com.solrorel.beauty.modules.user.activity.UserInfoActivity;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新粉丝消息: a row opens the follower's profile, its button follows back.
 */
public class NewFansMessageActivity extends BaseActivity implements INewFansMessageView, AdapterView.OnItemClickListener,
        PtrClassicFrameLayout.PtrRefreshListener, NewFansMessageAdapter.OnFocusClick {
    @Bind(R.id.aty_new_fans_msg_ptr_refresh)
    PtrClassicFrameLayout mPtrRefresh;

    @Bind(R.id.aty_new_fans_msg_lv)
    ListView mLvNewFansList;
    @Bind(R.id.aty_new_fans_msg_empty)
    ViewStub mEmptyStub;
    @Bind(R.id.aty_new_fans_msg_net_error_stub)
    ViewStub mNetErrorStub;

    /**
     * Both stay null until their stub is first inflated, and are kept because a ViewStub inflates
     * only once.
     */
    private View mEmptyView;
    private View mNetErrorView;

    private NewFansMessagePresenter mNewFansPresenter;
    private NewFansMessageAdapter mNewFansAdapter;

    /**
     * Rows shown. The list is handed to the adapter, and onItemClick reads it to find a row's
     * user.
     */
    private List<FocusMessage> mFocusMessageList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_fans_msg;
    }

    @Override
    protected String getPageTag() {
        return "新粉丝消息";
    }

    @Override
    protected void initView() {
        mFocusMessageList = new ArrayList<>();
        mNewFansAdapter = new NewFansMessageAdapter(this, mFocusMessageList);
        // Registers this activity to receive the adapter's follow clicks in onFocusClick.
        mNewFansAdapter.setFocusListener(this);

        mLvNewFansList.setAdapter(mNewFansAdapter);
        mLvNewFansList.setOnItemClickListener(this);

        mPtrRefresh.setPtrRefreshListener(this);
    }

    @Override
    protected void initData() {
        mNewFansPresenter = new NewFansMessagePresenter();
        mNewFansPresenter.attach(this);

        // Requests the first page right away.
        mNewFansPresenter.refreshNewFansMsg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mNewFansPresenter.detach();
    }

    @OnClick(R.id.aty_new_fans_msg_back)
    public void OnClick(View view) {
        onBackPressed();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void showNotNetMsg() {
        // An empty screen gets the full-screen network error in place of the empty view. A filled
        // screen keeps its rows and shows only a toast.
        if (mFocusMessageList.isEmpty()) {
            showNetErrorView();
            hideEmptyView();
        } else {
            ToastUtil.showShort(this, R.string.not_net_work);
        }
    }

    @Override
    public void stopLoadMore(List<FocusMessage> focusMessageList) {
        // An empty page changes nothing shown, but the setCanLoadMore call below still turns
        // load-more off.
        if (!focusMessageList.isEmpty()) {
            mFocusMessageList.addAll(focusMessageList);

            mNewFansAdapter.notifyDataSetChanged();
        }

        mPtrRefresh.setCanLoadMore(checkCanLoadMore(focusMessageList));
    }

    @Override
    public void stopRefresh(List<FocusMessage> focusMessageList) {
        // A refresh replaces every row loaded so far.
        mFocusMessageList.clear();
        mFocusMessageList.addAll(focusMessageList);
        mNewFansAdapter.notifyDataSetChanged();
        if (focusMessageList.isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }

        // Hidden on every refresh result, because data has arrived even when it is empty.
        hideNetErrorView();

        mPtrRefresh.setCanLoadMore(checkCanLoadMore(focusMessageList));
    }

    @Override
    public void refreshComplete() {
        mPtrRefresh.refreshComplete();
    }

    @Override
    public void onFocusSuccess(FocusMessage focusMessage) {
        // Redraws from mFocusMessageList without editing it, then posts FocusStateChange so
        // EventBus subscribers can react to the follow.
        mNewFansAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new FocusStateChange());
    }

    @Override
    public void onFocusClick(int position, FocusMessage message) {
        // The position is not used; the message itself tells the presenter whom to follow.
        mNewFansPresenter.focusUser(message);
    }

    @Override
    public void onRefreshBegin() {
        mNewFansPresenter.refreshNewFansMsg();
    }

    @Override
    public void onLoadMoreBegin() {
        mNewFansPresenter.loadMoreNewFansMsg();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header views are added, so the position indexes mFocusMessageList directly.
        UserInfoActivity.start(this, mFocusMessageList.get(position).getUserId());
    }

    /**
     * A null page is treated as the last one. For example, with a page size of 20, a page of 20
     * items keeps load-more on and a page of 5 turns it off.
     */
    private boolean checkCanLoadMore(List<FocusMessage> focusMessageList) {
        return focusMessageList != null && focusMessageList.size() >= HttpManager.DEFAULT_ITEM_COUNT;
    }

    /**
     * Inflates on first use only; later calls just set the view visible.
     */
    private void showEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = mEmptyStub.inflate();
        }

        mEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing if the stub was never inflated.
     */
    private void hideEmptyView() {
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

    /**
     * Same null guard as hideEmptyView, applied to the network-error view.
     */
    private void hideNetErrorView() {
        if (mNetErrorView != null) {
            mNetErrorView.setVisibility(View.GONE);
        }
    }
}
