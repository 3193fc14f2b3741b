package com.solrorel.beauty.modules.message.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solrorel.beauty.R;
import com.solrorel.beauty.adapter.PraiseMessageAdapter;
import com.solrorel.beauty.base.BaseActivity;
import com.solrorel.beauty.dao.PriseMessage;
import com.solrorel.beauty.dao.Video;
import com.solrorel.beauty.modules.message.presenter.PraiseMessagePresenter;
import com.solrorel.beauty.modules.message.view.IPraiseMessageView;
import com.solrorel.beauty.modules.video.activity.VideoDetailActivity;
import com.solrorel.beauty.modules.video.activity.VideoReplayDetailActivity;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 被赞的消息
 */
public class PraiseMessageActivity extends BaseActivity implements IPraiseMessageView, AdapterView.OnItemClickListener, PtrClassicFrameLayout.PtrRefreshListener {
    @Bind(R.id.aty_prise_msg_ptr_refresh)
    PtrClassicFrameLayout mPtrRefresh;

    @Bind(R.id.aty_prise_msg_lv)
    ListView mLvPraiseList;
    @Bind(R.id.aty_prise_msg_empty)
    ViewStub mEmptyStub;
    @Bind(R.id.aty_prise_msg_net_error_stub)
    ViewStub mNetErrorStub;

    /**
     * Null until the matching stub is first inflated. A ViewStub can be inflated only once, so
     * later show calls reuse these views.
     */
    private View mEmptyView;
    private View mNetErrorView;

    private PraiseMessagePresenter mPraisePresenter;
    private PraiseMessageAdapter mPraiseAdapter;

    private List<PriseMessage> mPriseMessageList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prise_msg;
    }

    @Override
    protected String getPageTag() {
        return "被赞消息";
    }

    @Override
    protected void initView() {
        // The adapter holds this same list object. Change its contents and call
        // notifyDataSetChanged, but never assign a new list.
        mPriseMessageList = new ArrayList<>();
        mPraiseAdapter = new PraiseMessageAdapter(this, mPriseMessageList);

        mLvPraiseList.setAdapter(mPraiseAdapter);
        mLvPraiseList.setOnItemClickListener(this);

        mPtrRefresh.setPtrRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The presenter must exist before onDestroy calls detach.
        mPraisePresenter = new PraiseMessagePresenter();
        mPraisePresenter.attach(this);

        // The first load goes through the refresh path, so stopRefresh decides whether the empty
        // view shows.
        mPraisePresenter.refreshPraiseMsg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mPraisePresenter.detach();
    }

    @OnClick(R.id.aty_prise_msg_back)
    public void OnClick(View view) {
        onBackPressed();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void showNotNetMsg() {
        // With nothing on screen, the full-page network error replaces the empty view. With items
        // already shown, the list stays and only a toast appears.
        if (mPriseMessageList.isEmpty()) {
            showNetErrorView();
            hideEmptyView();
        } else {
            ToastUtil.showShort(this, R.string.not_net_work);
        }
    }

    @Override
    public void stopLoadMore(List<PriseMessage> priseMessageList) {
        // An empty page appends nothing, but it still counts as a short page and turns load-more
        // off.
        if (!priseMessageList.isEmpty()) {
            mPriseMessageList.addAll(priseMessageList);

            mPraiseAdapter.notifyDataSetChanged();
        }

        boolean canLoadMore = checkCanLoadMore(priseMessageList);
        mPtrRefresh.setCanLoadMore(canLoadMore);
    }

    @Override
    public void stopRefresh(List<PriseMessage> priseMessageList) {
        // A refresh replaces the list. An empty result clears it and shows the empty view. Both
        // cases hide the network error view.
        if (!priseMessageList.isEmpty()) {
            mPriseMessageList.clear();
            mPriseMessageList.addAll(priseMessageList);

            mPraiseAdapter.notifyDataSetChanged();

            hideEmptyView();
        } else {
            mPriseMessageList.clear();
            mPraiseAdapter.notifyDataSetChanged();
            showEmptyView();
        }

        hideNetErrorView();

        // If DEFAULT_ITEM_COUNT were 20, a page of 20 keeps load-more on and a page of 19 turns it
        // off. A final page of exactly 20 needs one more empty load to turn it off.
        boolean canLoadMore = checkCanLoadMore(priseMessageList);
        mPtrRefresh.setCanLoadMore(canLoadMore);
    }

    @Override
    public void refreshComplete() {
        mPtrRefresh.refreshComplete();
    }

    @Override
    public void onRefreshBegin() {
        //刷新哦
        mPraisePresenter.refreshPraiseMsg();
    }

    @Override
    public void onLoadMoreBegin() {
        //加载更多
        mPraisePresenter.loadMorePriseMsg();
    }

    /**
     * A null list counts as no more data.
     */
    private boolean checkCanLoadMore(List<PriseMessage> priseMessageList) {
        if (null != priseMessageList && priseMessageList.size() >= HttpManager.DEFAULT_ITEM_COUNT) {
            return true;
        }

        return false;
    }

    private void showEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = mEmptyStub.inflate();
        }

        mEmptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mPriseMessageList directly, which holds only while the ListView has
        // no header views. Items without a video do nothing on click.
        Video video = mPriseMessageList.get(position).getDao_item();
        if (video != null) {
            // Replays and live videos open different detail pages with the same video id.
            if (video.getIs_replay()) {
                VideoReplayDetailActivity.start(this, video.getId());
            } else {
                VideoDetailActivity.start(this, video.getId());
            }
        }
    }

    private void showNetErrorView() {
        if (mNetErrorView == null) {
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
