/*
 * Shows, in a lazily loaded fragment, the paged list of videos collected by the user whose id is
 * passed in the arguments. A UserCollectionPresenter does the loading: refreshCollectionList runs
 * on first visibility, on onRefreshBegin and from startRefresh, loadMoreCollection runs on
 * load-more, and the presenter answers through stopRefresh, stopLoadMore, refreshComplete and the
 * message methods. Replies fill a UserCollectionAdapter, and an empty refresh inflates a stub
 * whose hint differs for the signed-in user. The fragment stays on EventBus from onCreate to
 * onDestroy so a changed view count for the last tapped row can be written back into it.
 */
package com.solrorel.beauty.modules.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;

import com.orhanobut.logger.Logger;
import com.solrorel.beauty.R;
import com.solrorel.beauty.adapter.BaseRecyclerAdapter;
import com.solrorel.beauty.adapter.UserCollectionAdapter;
import com.solrorel.beauty.base.BaseLazyFragment;
import com.solrorel.beauty.dao.Collection;
import com.solrorel.beauty.event.ViewsCountChange;
import com.solrorel.beauty.modules.user.presenter.UserCollectionPresenter;
import com.solrorel.beauty.modules.user.view.IUserCollectionListView;
import com.solrorel.beauty.modules.video.activity.VideoDetailActivity;
import com.solrorel.beauty.modules.video.activity.VideoReplayDetailActivity;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserCollectionListFragment extends BaseLazyFragment implements IUserCollectionListView, PtrClassicFrameLayout.PtrRefreshListener, BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Argument key written by newInstance and read back in initView.
     */
    private static final String USER_ID = "userId";
    @Bind(R.id.frag_user_collection_rv_list)
    RecyclerView mRvList;
    @Bind(R.id.frag_user_collection_ptr)
    PtrClassicFrameLayout mPtrRefresh;
    @Bind(R.id.frag_user_collection_empty)
    ViewStub mEmptyStub;
    private long mUserId;
    private View mCollectionEmpty;
    private UserCollectionPresenter mCollectionPresenter;
    private UserCollectionAdapter mCollectionAdapter;
    /**
     * Position of the last tapped row, used by onViewsCountChange to find the row to update; it is
     * 0 until the first tap.
     */
    private int mItemClickPosition;

    /**
     * The user id travels in the arguments Bundle, so it is restored with the fragment and
     * initView reads it from there.
     */
    public static UserCollectionListFragment newInstance(long userId) {
        UserCollectionListFragment collectionListFragment = new UserCollectionListFragment();
        Bundle params = new Bundle();
        params.putLong(USER_ID, userId);
        collectionListFragment.setArguments(params);
        return collectionListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, matching the unregister call there.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onViewsCountChange(ViewsCountChange viewsCountChange) {
        // Both bounds are checked because the list may have been refreshed since the tap; with 3
        // rows and a stored position of 5 nothing happens. The video id must also match, so a row
        // that now holds a different video is left alone.
        if (mCollectionAdapter.getItemCount() > 0 && mItemClickPosition < mCollectionAdapter.getItemCount()) {
            Collection collection = mCollectionAdapter.getItem(mItemClickPosition);
            if (collection != null && collection.getVideoId() == viewsCountChange.getVideoId()) {
                collection.getDao_video().setViews_count(viewsCountChange.getViewsCount());
                // Only that one row is redrawn, not the whole list.
                mCollectionAdapter.notifyItemChanged(mItemClickPosition);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_collection_list;
    }

    @Override
    protected String getPageTag() {
        return "用户发布的视频";
    }

    @Override
    protected void initData() {
        mCollectionPresenter = new UserCollectionPresenter();
        // Attached here and detached in onDestroyView.
        mCollectionPresenter.attach(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCollectionPresenter.detach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // Every presenter call below passes this id.
        mUserId = getArguments().getLong(USER_ID);

        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCollectionAdapter = new UserCollectionAdapter();
        mCollectionAdapter.setOnItemClickListener(this);

        int color = getResources().getColor(R.color.video_divider);
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(color)
                .sizeResId(R.dimen.videoItemDecortation).build());

        mRvList.setAdapter(mCollectionAdapter);

        mPtrRefresh.setPtrRefreshListener(this);
        // Pull-down refresh is switched off; load-more is switched on and off by the reply
        // handlers through setCanLoadMore.
        mPtrRefresh.setCanRefresh(false);
    }

    @Override
    public void showNotNetMsg() {
        ToastUtil.showShort(getActivity(), R.string.not_net_work);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.showShort(getActivity(), errorMsg);
    }

    @Override
    public void stopLoadMore(List<Collection> list) {
        // A null or empty page ends paging and leaves the rows as they are; a non-empty page is
        // appended and decides whether more may follow.
        if (list != null && !list.isEmpty()) {
            mPtrRefresh.setCanLoadMore(checkCanLoadMore(list));
            mCollectionAdapter.addAll(list);
            mCollectionAdapter.notifyDataSetChanged();
        } else {
            mPtrRefresh.setCanLoadMore(false);
        }
    }

    @Override
    public void stopRefresh(List<Collection> list) {
        Logger.d("stopRefresh");
        // Cleared first so a refresh replaces the old rows instead of appending to them.
        mCollectionAdapter.clear();
        if (list != null && !list.isEmpty()) {
            hideEmptyView();
            mPtrRefresh.setCanLoadMore(checkCanLoadMore(list));
            mCollectionAdapter.addAll(list);
        } else {
            // With no items, the empty hint is shown and there is nothing more to load.
            showEmptyView();
            mPtrRefresh.setCanLoadMore(false);
        }
        mCollectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshBegin() {
        mCollectionPresenter.refreshCollectionList(mUserId);
    }

    @Override
    public void onLoadMoreBegin() {
        mCollectionPresenter.loadMoreCollection(mUserId);
    }

    @Override
    public void refreshComplete() {
        mPtrRefresh.refreshComplete();
    }

    /**
     * 检测是否可以加载更多
     */
    private boolean checkCanLoadMore(List<Collection> collectionList) {
        // Only a page of exactly DEFAULT_ITEM_COUNT items means another page may follow; with a
        // page size of 20, a reply of 20 keeps load-more on and a reply of 19 turns it off.
        return collectionList.size() == HttpManager.DEFAULT_ITEM_COUNT;
    }

    @Override
    public void onItemClick(int position) {
        Collection collection = mCollectionAdapter.getItem(position);
        long videoId = collection.getVideoId();
        // Replays and other videos open different detail screens, both keyed by the video id.
        if (collection.getDao_video().getIs_replay()) {
            VideoReplayDetailActivity.start(getActivity(), videoId);
        } else {
            VideoDetailActivity.start(getActivity(), videoId);
        }
        // Stored so the view-count event sent back later can find this row.
        mItemClickPosition = position;
    }

    /**
     * Lets an outside caller reload the list from the first page.
     */
    public void startRefresh() {
        mCollectionPresenter.refreshCollectionList(mUserId);
    }

    @Override
    public void onFirstUserVisible() {
        mCollectionPresenter.refreshCollectionList(mUserId);
    }

    private void showEmptyView() {
        // A ViewStub can be inflated only once, so later calls reuse the inflated view and just
        // make it visible again.
        if (mCollectionEmpty == null) {
            mCollectionEmpty = mEmptyStub.inflate();
        } else {
            mCollectionEmpty.setVisibility(View.VISIBLE);
        }
        TextView tvEmptyHint = (TextView) mCollectionEmpty.findViewById(R.id.empty_hint);
        // The hint text depends on whether the listed user is the signed-in one.
        if (AccountHelper.isCurrentUser(mUserId)) {
            tvEmptyHint.setText(R.string.my_collection_empty);
        } else {
            tvEmptyHint.setText(R.string.user_collection_empty);
        }
    }

    private void hideEmptyView() {
        // There is nothing to hide until the stub has been inflated.
        if (mCollectionEmpty != null) {
            mCollectionEmpty.setVisibility(View.GONE);
        }
    }
}
