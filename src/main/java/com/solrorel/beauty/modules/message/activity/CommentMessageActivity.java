/*
 * Shows comment messages in a pull-to-refresh list whose rows open the commented video. A
 * CommentMessagePresenter is attached with this activity as its ICommentMessageView. The refresh
 * and load-more gestures ask the presenter for pages, and results come back through stopRefresh,
 * stopLoadMore, showNotNetMsg and refreshComplete. mCommentMessageList is handed to the adapter
 * when it is created, and each change to the list is followed by notifyDataSetChanged. The empty
 * and network-error views come from ViewStubs, which are inflated the first time they are shown
 * and only toggled after that.
 */
package com.solrorel.beauty.modules.message.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solrorel.beauty.R;
import com.solrorel.beauty.adapter.CommentMessageAdapter;
import com.solrorel.beauty.base.BaseActivity;
import com.solrorel.beauty.dao.CommentMessage;
import com.solrorel.beauty.dao.Video;
import com.solrorel.beauty.modules.message.presenter.CommentMessagePresenter;
import com.solrorel.beauty.modules.message.view.ICommentMessageView;
import com.solrorel.beauty.modules.video.activity.VideoDetailActivity;
import com.solrorel.beauty.modules.video.activity.VideoReplayDetailActivity;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论消息: a row opens the commented video, ready to reply to the comment.
 */
public class CommentMessageActivity extends BaseActivity implements ICommentMessageView, AdapterView.OnItemClickListener,
        PtrClassicFrameLayout.PtrRefreshListener {
    @Bind(R.id.aty_comment_msg_ptr_refresh)
    PtrClassicFrameLayout mPtrRefresh;

    @Bind(R.id.aty_comment_msg_lv)
    ListView mLvCommentList;
    @Bind(R.id.aty_comment_msg_empty)
    ViewStub mEmptyStub;
    @Bind(R.id.aty_comment_msg_net_error_stub)
    ViewStub mNetErrorStub;

    /**
     * Both stay null until their stub is first inflated. A ViewStub can be inflated only once, so
     * these fields keep the inflated view for every later toggle.
     */
    private View mEmptyView;
    private View mNetErrorView;

    private CommentMessagePresenter mCommentPresenter;
    private CommentMessageAdapter mCommentAdapter;

    /**
     * Rows currently shown. The adapter reads this list, and onItemClick uses it to turn a
     * position into a message.
     */
    private List<CommentMessage> mCommentMessageList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_msg;
    }

    @Override
    protected String getPageTag() {
        return "评论消息";
    }

    @Override
    protected void initView() {
        // The list is created before anything reads it: the adapter, showNotNetMsg and onItemClick
        // all use it.
        mCommentMessageList = new ArrayList<>();
        mCommentAdapter = new CommentMessageAdapter(this, mCommentMessageList);

        mLvCommentList.setAdapter(mCommentAdapter);
        mLvCommentList.setOnItemClickListener(this);

        mPtrRefresh.setPtrRefreshListener(this);
    }

    @Override
    protected void initData() {
        mCommentPresenter = new CommentMessagePresenter();
        mCommentPresenter.attach(this);

        // Requests the first page at once, without waiting for a pull.
        mCommentPresenter.refreshCommentList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the attach call in initData.
        mCommentPresenter.detach();
    }

    @OnClick(R.id.aty_comment_msg_back)
    public void OnClick(View view) {
        onBackPressed();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void showNotNetMsg() {
        // With no rows on screen, the full-screen network error replaces the empty view. With rows
        // already shown, only a toast appears, so the list stays visible.
        if (mCommentMessageList.isEmpty()) {
            showNetErrorView();
            hideEmptyView();
        } else {
            ToastUtil.showShort(this, R.string.not_net_work);
        }
    }

    @Override
    public void stopLoadMore(List<CommentMessage> commentMessageList) {
        // An empty page leaves the list and adapter untouched. It still reaches setCanLoadMore
        // below, which then turns load-more off.
        if (!commentMessageList.isEmpty()) {
            mCommentMessageList.addAll(commentMessageList);

            mCommentAdapter.notifyDataSetChanged();
        }

        mPtrRefresh.setCanLoadMore(checkCanLoadMore(commentMessageList));
    }

    @Override
    public void stopRefresh(List<CommentMessage> commentMessageList) {
        // Replaces the list rather than appending to it, so a refresh drops every page loaded
        // before.
        mCommentMessageList.clear();
        mCommentMessageList.addAll(commentMessageList);
        mCommentAdapter.notifyDataSetChanged();
        if (commentMessageList.isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }

        // Data has arrived, even if the list is empty, so any earlier network-error view is
        // hidden.
        hideNetErrorView();

        mPtrRefresh.setCanLoadMore(checkCanLoadMore(commentMessageList));
    }

    @Override
    public void refreshComplete() {
        mPtrRefresh.refreshComplete();
    }

    @Override
    public void onRefreshBegin() {
        mCommentPresenter.refreshCommentList();
    }

    @Override
    public void onLoadMoreBegin() {
        mCommentPresenter.loadMoreCommentMsg();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header views are added here, so the position indexes mCommentMessageList directly.
        CommentMessage commentMessage = mCommentMessageList.get(position);
        Video video = commentMessage.getDao_item();
        // Messages without a video are ignored. Replays and ordinary videos open different detail
        // screens, and both screens receive the comment id and the commenter's name.
        if (video != null) {
            String nickName = commentMessage.getDao_user().getName();
            if (video.getIs_replay()) {
                VideoReplayDetailActivity.start(this, video.getId(), commentMessage.getId(), nickName);
            } else {
                VideoDetailActivity.start(this, video.getId(), commentMessage.getId(), nickName);
            }
        }
    }

    /**
     * A null page counts as the last one. A page at least DEFAULT_ITEM_COUNT long suggests more
     * remain: with a page size of 20, a page of 20 keeps load-more on and a page of 7 turns it
     * off.
     */
    private boolean checkCanLoadMore(List<CommentMessage> commentMessageList) {
        return commentMessageList != null && commentMessageList.size() >= HttpManager.DEFAULT_ITEM_COUNT;
    }

    /**
     * Inflates the stub on first use only, because a second inflate of the same ViewStub is not
     * possible.
     */
    private void showEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = mEmptyStub.inflate();
        }

        mEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing before the first show, since the stub has not been inflated yet.
     */
    private void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Same inflate-once rule as showEmptyView, applied to the network-error stub.
     */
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
