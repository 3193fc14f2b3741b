/*
 * Shows the followed-users tab, where one ListView switches between suggested users and a feed of
 * followed users' dynamics, depending on which result the presenter delivers. The presenter is
 * attached to this view in initData and detached in onDestroyView. It drives refresh and
 * load-more; its stop callbacks swap the adapter and divider, fill the backing lists in place, and
 * toggle load-more. Taps open a video or user page. EventBus is registered from onCreate to
 * onDestroy, and a ViewsCountChange event updates the last tapped dynamic in place.
 */
package com.solrorel.beauty.modules.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.solrorel.beauty.R;
import com.solrorel.beauty.adapter.DynamicAdapter;
import com.solrorel.beauty.adapter.OnHeaderClickListener;
import com.solrorel.beauty.adapter.RandomUserAdapter;
import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BaseFragment;
import com.solrorel.beauty.dao.RandomUser;
import com.solrorel.beauty.dao.UserDynamic;
import com.solrorel.beauty.event.ViewsCountChange;
import com.solrorel.beauty.modules.home.presenter.ConcernPresenter;
import com.solrorel.beauty.modules.home.view.IConcernView;
import com.solrorel.beauty.modules.user.activity.UserInfoActivity;
import com.solrorel.beauty.modules.video.activity.VideoDetailActivity;
import com.solrorel.beauty.modules.video.activity.VideoReplayDetailActivity;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.NetworkUtil;
import com.solrorel.beauty.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 关注页面
 */
public class ConcernFragment extends BaseFragment implements
        IConcernView, PtrClassicFrameLayout.PtrRefreshListener, RandomUserAdapter.OnFocusClickListener, AdapterView.OnItemClickListener, OnHeaderClickListener {
    @Bind(R.id.frag_concern_ptr)
    PtrClassicFrameLayout mPtrRefresh;
    @Bind(R.id.frag_concern_list)
    ListView mLvConcern;
    @Bind(R.id.frag_concern_error_stub)
    ViewStub mNetErrorStub;
    /**
     * Lazily inflated from mNetErrorStub on first need and null until then.
     */
    private View mNetErrorView;
    private List<RandomUser> mRandomUserList;
    private List<UserDynamic> mDynamicList;
    private RandomUserAdapter mRandomUserAdapter;
    private DynamicAdapter mDynamicAdapter;
    private ConcernPresenter mConcernPresenter;
    /**
     * Position of the last row tapped in the dynamic list, used to find the row a ViewsCountChange
     * refers to; it stays 0 until a tap.
     */
    private int mItemClickPosition;

    public static ConcernFragment newInstance() {
        return new ConcernFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_concern;
    }

    @Override
    protected String getPageTag() {
        return "关注";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so registration lasts the fragment's whole lifetime
        // rather than only its view's.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Each adapter wraps these same list instances, so the stop callbacks update the display
        // by mutating the lists instead of building new adapters.
        mRandomUserList = new ArrayList<>();
        mDynamicList = new ArrayList<>();
        mRandomUserAdapter = new RandomUserAdapter(getActivity(), mRandomUserList);
        mDynamicAdapter = new DynamicAdapter(getActivity(), mDynamicList);
        //设置监听
        mRandomUserAdapter.setOnFocusListener(this);
        mLvConcern.setOnItemClickListener(this);
        mPtrRefresh.setPtrRefreshListener(this);
    }

    @Override
    protected void initData() {
        mConcernPresenter = new ConcernPresenter();
        mConcernPresenter.attach(this);
        // The first load uses the same presenter path as pull-to-refresh.
        mConcernPresenter.refreshConcern();
    }

    /**
     * Updates only the row at mItemClickPosition, and only if its id matches the event's video id.
     * The bounds check covers a list that shrank after a refresh. Example: tap row 3 holding video
     * 42, then an event (42, 100) sets that row's views_count to 100 and redraws; an event for
     * video 7 is ignored.
     */
    @Subscribe
    public void onViewsCountChange(ViewsCountChange viewsCountChange) {
        if (mItemClickPosition >= 0 && mItemClickPosition < mDynamicAdapter.getCount()) {
            UserDynamic userDynamic = mDynamicAdapter.getItem(mItemClickPosition);
            if (userDynamic.getId() == viewsCountChange.getVideoId()) {
                userDynamic.setViews_count(viewsCountChange.getViewsCount());
                mDynamicAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mConcernPresenter.detach();
        // A new view inflates its own error view from its stub.
        mNetErrorView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFocusClick(int position, RandomUser randomUser) {
        mConcernPresenter.focusUser(randomUser);
    }

    @Override
    public void onHeaderViewClick(long userId) {
        UserInfoActivity.start(getActivity(), userId);
    }

    @Override
    public void onFocusSuccess(RandomUser randomUser) {
        // Only redraws the suggested-user list; no item is replaced here.
        mRandomUserAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the list into user mode: default divider, the user adapter, then contents replaced by
     * the new page.
     */
    @Override
    public void stopRefreshUser(List<RandomUser> randomUserList) {
        hideNetErrorView();
        mLvConcern.setDivider(getResources().getDrawable(R.drawable.default_diver));
        mLvConcern.setDividerHeight((int) getResources().getDimension(R.dimen.defaultItemDecortation));
        mLvConcern.setAdapter(mRandomUserAdapter);

        mRandomUserList.clear();
        mRandomUserList.addAll(randomUserList);
        mRandomUserAdapter.notifyDataSetChanged();
        // Load-more stays on only while online and the page was full; a shorter page means the end
        // was reached.
        boolean canLoadMore = checkCanLoadMore(randomUserList);
        mPtrRefresh.setCanLoadMore(canLoadMore);
    }

    /**
     * Appends without touching adapter or divider, so it relies on the list already being in user
     * mode from stopRefreshUser.
     */
    @Override
    public void stopLoadMoreUser(List<RandomUser> randomUserList) {
        mRandomUserList.addAll(randomUserList);
        mRandomUserAdapter.notifyDataSetChanged();
        boolean canLoadMore = checkCanLoadMore(randomUserList);
        mPtrRefresh.setCanLoadMore(canLoadMore);
    }

    /**
     * Puts the list into dynamic mode with the video divider; setting the adapter makes the
     * ListView read the refilled list.
     */
    @Override
    public void stopRefreshDynamic(List<UserDynamic> dynamicList) {
        hideNetErrorView();
        mLvConcern.setDivider(getResources().getDrawable(R.drawable.video_divder));
        mLvConcern.setDividerHeight((int) getResources().getDimension(R.dimen.videoItemDecortation));
        mLvConcern.setAdapter(mDynamicAdapter);

        mDynamicList.clear();
        mDynamicList.addAll(dynamicList);
        boolean canLoadMore = checkCanLoadMore(dynamicList);
        mPtrRefresh.setCanLoadMore(canLoadMore);
    }

    /**
     * Appends to the dynamic list and redraws, relying on the list already being in dynamic mode.
     */
    @Override
    public void stopLoadMoreDynamic(List<UserDynamic> dynamicList) {
        mDynamicList.addAll(dynamicList);
        mDynamicAdapter.notifyDataSetChanged();
        boolean canLoadMore = checkCanLoadMore(dynamicList);
        mPtrRefresh.setCanLoadMore(canLoadMore);
    }

    @Override
    public void refreshComplete() {
        // Ends the refresh or load-more indicator, whichever is running.
        mPtrRefresh.refreshComplete();
    }

    @Override
    public void showNotNetMsg() {
        // The full-screen error view is shown when both lists are empty, otherwise only a short
        // toast, so content already on screen is kept.
        if (mRandomUserList.isEmpty() && mDynamicList.isEmpty()) {
            showNetErrorView();
        } else {
            ToastUtil.showShort(getActivity(), R.string.not_net_work);
        }
    }

    @Override
    public void showErrorMsg(String errorMsg) {

    }

    @Override
    public void onRefreshBegin() {
        mConcernPresenter.refreshConcern();
    }

    @Override
    public void onLoadMoreBegin() {
        mConcernPresenter.loadMoreConcern();
    }

    /**
     * False when offline, when list is null, or when the page is shorter than
     * HttpManager.DEFAULT_ITEM_COUNT. If that constant were 10, a page of 10 keeps load-more on
     * and a page of 9 turns it off.
     */
    private boolean checkCanLoadMore(List list) {
        return NetworkUtil.isNetworkActive(XmjApplication.getInstance()) &&
                list != null && list.size() >= HttpManager.DEFAULT_ITEM_COUNT;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Which list is showing is decided by the adapter currently set on the ListView, not by a
        // separate flag.
        Adapter adapter = parent.getAdapter();
        if (adapter instanceof DynamicAdapter) {
            this.mItemClickPosition = position;
            UserDynamic dynamic = mDynamicAdapter.getItem(position);
            long videoId = dynamic.getId();
            // Replays open a different detail screen from other videos, both keyed by the video
            // id.
            if(dynamic.getIs_replay()){
                VideoReplayDetailActivity.start(getActivity(), videoId);
            }else{
                VideoDetailActivity.start(getActivity(), videoId);
            }

        } else if (adapter instanceof RandomUserAdapter) {
            long userId = mRandomUserAdapter.getItem(position).getId();
            UserInfoActivity.start(getActivity(), userId);
        }
    }

    private void showNetErrorView() {
        if (mNetErrorView == null) {
            // A ViewStub can inflate only once, so the inflated view is cached and reused.
            mNetErrorView = mNetErrorStub.inflate();
        }
        mNetErrorView.setVisibility(View.VISIBLE);
    }

    private void hideNetErrorView() {
        // Does nothing until the error view has been inflated at least once.
        if (mNetErrorView != null) {
            mNetErrorView.setVisibility(View.GONE);
        }
    }
}
