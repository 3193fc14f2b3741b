package com.solrorel.beauty.modules.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;

import com.solrorel.beauty.R;
import com.solrorel.beauty.adapter.BaseRecyclerAdapter;
import com.solrorel.beauty.adapter.SysMessageAdapter;
import com.solrorel.beauty.base.BaseFragment;
import com.solrorel.beauty.dao.SysMessage;
import com.solrorel.beauty.model.bean.PushMessageCount;
import com.solrorel.beauty.model.bean.UnReadMessageCount;
import com.solrorel.beauty.modules.message.activity.CommentMessageActivity;
import com.solrorel.beauty.modules.message.activity.NewFansMessageActivity;
import com.solrorel.beauty.modules.message.activity.PraiseMessageActivity;
import com.solrorel.beauty.modules.message.presenter.SysMessagePresenter;
import com.solrorel.beauty.modules.message.view.ISysMessageView;
import com.solrorel.beauty.modules.push.MessageJumper;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息页面
 */
public class MessageFragment extends BaseFragment implements ISysMessageView, BaseRecyclerAdapter.OnItemClickListener, PtrClassicFrameLayout.PtrRefreshListener {
    @Bind(R.id.frag_message_ptr)
    PtrClassicFrameLayout mPtrRefresh;
    @Bind(R.id.frag_message_rv_list)
    RecyclerView mRvMessage;

    private SysMessageAdapter mSysMessageAdapter;

    private SysMessagePresenter mSysMessagePresenter;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected String getPageTag() {
        return "消息页";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lasts from onCreate to onDestroy, which is the fragment's lifetime rather
        // than its view's.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onMsgCountChange(PushMessageCount pushMessageCount) {
        // The array is read at three fixed indexes, so it must hold at least as many entries as
        // the largest of those constants plus one.
        int[] msgCount = pushMessageCount.getMsg_count();

        int newCommentCount = msgCount[PushMessageCount.UN_READ_COMMENT_COUNT];
        int newPriseCount = msgCount[PushMessageCount.UN_READ_LIKE_COUNT];
        int newFollowerCount = msgCount[PushMessageCount.UN_READ_FOLLOWER_COUNT];
        //改变item里面的数量
        if (newCommentCount > 0) {
            mSysMessageAdapter.updateCommentCount(newCommentCount);
        }

        if (newFollowerCount > 0) {
            mSysMessageAdapter.updateNewFansCount(newFollowerCount);
        }

        if (newPriseCount > 0) {
            mSysMessageAdapter.updatePriseCount(newPriseCount);
        }
    }

    @Override
    protected void initData() {
        // Unread counts and the first page of notifications are requested separately, and each
        // result updates its own part of the adapter.
        mSysMessagePresenter = new SysMessagePresenter();
        mSysMessagePresenter.attach(this);

        //拿到未读的消息数量
        mSysMessagePresenter.getUnreadMsgCount();

        //刷新系统通知
        mSysMessagePresenter.refreshSysMessage();
    }

    @Override
    protected void initView() {
        mSysMessageAdapter = new SysMessageAdapter();
        mSysMessageAdapter.setOnItemClickListener(this);

        mRvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));

        int dividerColor = getResources().getColor(R.color.divider);
        mRvMessage.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(dividerColor)
                .sizeResId(R.dimen.defaultItemDecortation)
                .build());

        mRvMessage.setAdapter(mSysMessageAdapter);

        mPtrRefresh.setPtrRefreshListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        mSysMessagePresenter.detach();
    }

    @Override
    public void onItemClick(int position) {
        // Positions 0 to 2 are the fixed entries for fans, praise and comments. Positions from 3
        // on are system notifications.
        switch (position) {
            case 0:
                //新粉丝消息
                mSysMessageAdapter.updateNewFansCount(0);
                mSysMessagePresenter.resetNewFollowerCount();

                toFansMessage();
                break;
            case 1:
                //被赞
                mSysMessageAdapter.updatePriseCount(0);
                mSysMessagePresenter.resetNewPriseCount();

                toPriseMessage();
                break;
            case 2:
                //我的评论
                mSysMessageAdapter.updateCommentCount(0);
                mSysMessagePresenter.resetNewCommentCount();

                toCommentMessage();
                break;
            default:
                //系统通知
                if (position >= 3) {
                    // getItem receives the raw adapter position, the same numbering that places
                    // notifications from 3 on.
                    SysMessage sysMessage = mSysMessageAdapter.getItem(position);
                    // An empty read_at marks the notification unread. Only then is a read request
                    // sent, and onSetReadSuccess redraws the list.
                    if (TextUtils.isEmpty(sysMessage.getRead_at())) {
                        mSysMessagePresenter.setMsgRead(sysMessage);
                    }

                    // A notification without a schema is only marked read and opens nothing.
                    if (!TextUtils.isEmpty(sysMessage.getSchema())) {
                        MessageJumper.handleJump(getActivity(), sysMessage.getSchema());
                    }
                }
                break;

        }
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
    public void onRefreshBegin() {
        //重新拿一下未读消息的数量
        mSysMessagePresenter.getUnreadMsgCount();

        //刷新哦
        mSysMessagePresenter.refreshSysMessage();
    }

    @Override
    public void onLoadMoreBegin() {
        //加载更多
        mSysMessagePresenter.loadMoreSysMessage();
    }

    @Override
    public void stopLoadMore(List<SysMessage> sysMessageList) {
        // Unlike the praise page, a null list is accepted here and treated like an empty page.
        if (null != sysMessageList && !sysMessageList.isEmpty()) {
            mSysMessageAdapter.addAll(sysMessageList);
            mSysMessageAdapter.notifyDataSetChanged();
        }

        boolean canLoadMore = checkCanLoadMore(sysMessageList);
        mPtrRefresh.setCanLoadMore(canLoadMore);
    }

    @Override
    public void stopRefresh(List<SysMessage> sysMessageList) {
        // A null or empty refresh result leaves the current items in place, and no empty view is
        // shown.
        if (null != sysMessageList && !sysMessageList.isEmpty()) {
            mSysMessageAdapter.clear();
            mSysMessageAdapter.addAll(sysMessageList);
            mSysMessageAdapter.notifyDataSetChanged();
        }

        boolean canLoadMore = checkCanLoadMore(sysMessageList);
        mPtrRefresh.setCanLoadMore(canLoadMore);
    }

    @Override
    public void refreshComplete() {
        mPtrRefresh.refreshComplete();
    }

    @Override
    public void updateUnReadMsgCount(UnReadMessageCount unReadMessageCount) {
        mSysMessageAdapter.updateUnReadMessage(unReadMessageCount);
    }

    @Override
    public void onSetReadSuccess() {
        // Marking an item read changes only its data, so the whole list is redrawn.
        mSysMessageAdapter.notifyDataSetChanged();
    }

    /**
     * A full page keeps load-more on; a shorter page or null turns it off.
     */
    private boolean checkCanLoadMore(List<SysMessage> sysMessageList) {
        if (null != sysMessageList && sysMessageList.size() >= HttpManager.DEFAULT_ITEM_COUNT) {
            return true;
        }

        return false;
    }

    //------------------------去到特定页面---------------------

    private void toFansMessage() {
        Intent intent = new Intent(getActivity(), NewFansMessageActivity.class);
        startActivity(intent);
    }

    private void toPriseMessage() {
        Intent intent = new Intent(getActivity(), PraiseMessageActivity.class);
        startActivity(intent);
    }

    private void toCommentMessage() {
        Intent intent = new Intent(getActivity(), CommentMessageActivity.class);
        startActivity(intent);
    }
}
