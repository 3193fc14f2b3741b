/*
 * Shows, in a lazily loaded fragment, the paged list of videos published by the user whose id is
 * passed in the arguments. A UserVideoPresenter loads pages: refreshVideoList runs on first
 * visibility, on onRefreshBegin and from startRefresh, loadMoreVideo runs on load-more, and
 * results come back through stopRefresh, stopLoadMore and refreshComplete. Replies fill a
 * UserVideoAdapter, and an empty refresh shows a stub hint worded for the signed-in user or for
 * another user. While registered on EventBus, the fragment copies a new view count into the last
 * tapped row when the ids match.
 */
package com.solrorel.beauty.modules.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;

import com.solrorel.beauty.R;
import com.solrorel.beauty.adapter.BaseRecyclerAdapter;
import com.solrorel.beauty.adapter.UserVideoAdapter;
import com.solrorel.beauty.base.BaseLazyFragment;
import com.solrorel.beauty.dao.UserVideo;
import com.solrorel.beauty.event.ViewsCountChange;
import com.solrorel.beauty.modules.user.presenter.UserVideoPresenter;
import com.solrorel.beauty.modules.user.view.IUserVideoView;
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

public class UserVideoListFragment extends BaseLazyFragment implements IUserVideoView, PtrClassicFrameLayout.PtrRefreshListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Argument key shared by newInstance and initData.
     */
    private static final String USER_ID = "userId";
    //加载更多
    @Bind(R.id.frag_user_video_ptr)
    PtrClassicFrameLayout mPtrRefresh;
    @Bind(R.id.frag_user_video_rv_list)
    RecyclerView mRvList;
    @Bind(R.id.frag_user_video_empty)
    ViewStub mEmptyStub;
    private View mVideoEmpty;
    private UserVideoPresenter mVideoPresenter;
    private long mUserId;
    private UserVideoAdapter mVideoAdapter;
    /**
     * Position of the last tapped row, read by onViewsCountChange; it is 0 until the first tap.
     */
    private int mItemClickPosition;

    /**
     * The id is stored in the arguments Bundle so it survives recreation of the fragment.
     */
    public static UserVideoListFragment newInstance(long userId) {
        UserVideoListFragment videoListFragment = new UserVideoListFragment();
        Bundle params = new Bundle();
        params.putLong(USER_ID, userId);
        videoListFragment.setArguments(params);
        return videoListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onViewsCountChange(ViewsCountChange viewsCountChange) {
        // Both bounds are checked since the list may have changed after the tap; with 2 rows and a
        // stored position of 4 the event is ignored. The row's own id must also equal the event's
        // video id.
        if (mVideoAdapter.getItemCount() > 0 && mItemClickPosition < mVideoAdapter.getItemCount()) {
            UserVideo userVideo = mVideoAdapter.getItem(mItemClickPosition);
            if (userVideo != null && userVideo.getId() == viewsCountChange.getVideoId()) {
                userVideo.setViews_count(viewsCountChange.getViewsCount());
                mVideoAdapter.notifyItemChanged(mItemClickPosition);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_video_list;
    }

    @Override
    protected String getPageTag() {
        return "用户发布的视频";
    }

    @Override
    protected void initData() {
        // The user id is read here, next to creating the presenter that it is passed to.
        mUserId = getArguments().getLong(USER_ID);
        mVideoPresenter = new UserVideoPresenter();
        mVideoPresenter.attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The EventBus registration and the presenter both end here, with the fragment itself
        // rather than with its view.
        mVideoPresenter.detach();
    }

    @Override
    protected void initView() {
        super.initView();
        mVideoAdapter = new UserVideoAdapter();
        mVideoAdapter.setOnItemClickListener(this);
        mRvList.setAdapter(mVideoAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        int color = getResources().getColor(R.color.video_divider);
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(color)
                .sizeResId(R.dimen.videoItemDecortation).build());

        mPtrRefresh.setPtrRefreshListener(this);
        // Pull-down refresh is disabled; load-more is toggled by the reply handlers.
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
    public void stopLoadMore(List<UserVideo> list) {
        // A null or empty page turns load-more off and leaves the rows unchanged.
        if (list != null && !list.isEmpty()) {
            mPtrRefresh.setCanLoadMore(checkCanLoadMore(list));
            mVideoAdapter.addAll(list);
            mVideoAdapter.notifyDataSetChanged();
        } else {
            mPtrRefresh.setCanLoadMore(false);
        }
    }

    @Override
    public void stopRefresh(List<UserVideo> list) {
        // The old rows are dropped before the new page is added, so a refresh never appends.
        mVideoAdapter.clear();
        if (list != null && !list.isEmpty()) {
            hideEmptyView();
            mVideoAdapter.addAll(list);
            mPtrRefresh.setCanLoadMore(checkCanLoadMore(list));
        } else {
            showEmptyView();
        }
        mVideoAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshComplete() {
        mPtrRefresh.refreshComplete();
    }

    @Override
    public void onRefreshBegin() {
        mVideoPresenter.refreshVideoList(mUserId);
    }

    @Override
    public void onLoadMoreBegin() {
        mVideoPresenter.loadMoreVideo(mUserId);
    }

    @Override
    public void onItemClick(int position) {
        UserVideo video = mVideoAdapter.getItem(position);
        long videoId = video.getId();
        // Replays open the replay detail screen and other videos the normal one, both by video id.
        if (video.getIs_replay()) {
            VideoReplayDetailActivity.start(getActivity(), videoId);
        } else {
            VideoDetailActivity.start(getActivity(), videoId);
        }
        // Kept so the view-count event can locate this row afterwards.
        mItemClickPosition = position;
    }

    /**
     * 检测是否可以加载更多
     */
    private boolean checkCanLoadMore(List<UserVideo> videoList) {
        // Only a full page of DEFAULT_ITEM_COUNT items means another page may exist; a page size
        // of 20 with 20 items keeps load-more on, while 12 items turn it off.
        return videoList.size() == HttpManager.DEFAULT_ITEM_COUNT;
    }

    private void showEmptyView() {
        // The stub inflates only once, so repeat calls show the already inflated view again.
        if (mVideoEmpty == null) {
            mVideoEmpty = mEmptyStub.inflate();
        } else {
            mVideoEmpty.setVisibility(View.VISIBLE);
        }
        TextView tvEmptyHint = (TextView) mVideoEmpty.findViewById(R.id.empty_hint);
        // The wording depends on whether the listed user is the signed-in user.
        if (AccountHelper.isCurrentUser(mUserId)) {
            tvEmptyHint.setText(R.string.my_video_empty);
        } else {
            tvEmptyHint.setText(R.string.user_video_empty);
        }
    }

    private void hideEmptyView() {
        if (mVideoEmpty != null) {
            mVideoEmpty.setVisibility(View.GONE);
        }
    }

    public void startRefresh() {
        // Does nothing if called before initData has created the presenter.
        if (mVideoPresenter != null) {
            mVideoPresenter.refreshVideoList(mUserId);
        }
    }

    @Override
    public void onFirstUserVisible() {
        mVideoPresenter.refreshVideoList(mUserId);
    }

}
