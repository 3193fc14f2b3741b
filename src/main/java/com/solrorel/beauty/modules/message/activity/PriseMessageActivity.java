/*
 * Shows the messages about a user's videos being praised, as a list loaded through a presenter,
 * with pull-to-refresh and load-more. The presenter reports back through stopRefresh, which
 * replaces the list, and stopLoadMore, which appends to it. Both then use the size of the returned
 * page to decide whether load-more stays enabled. An empty refresh clears the list and shows a
 * lazily inflated empty view. Tapping an item opens that message's video.
 */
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
import com.solrorel.beauty.modules.message.presenter.PraiseMessagePresenter;
import com.solrorel.beauty.modules.message.view.IPraiseMessageView;
import com.solrorel.beauty.modules.video.activity.VideoDetailActivity;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 此程序的业务定位为被赞消息展示列表界面
 * 被赞消息指的是，用户发布的视频被其他用户赞了，所要查看的消息
 */
public class PriseMessageActivity extends BaseActivity implements IPraiseMessageView, AdapterView.OnItemClickListener, PtrClassicFrameLayout.PtrRefreshListener {

	@Bind(R.id.aty_prise_msg_ptr_refresh)
	PtrClassicFrameLayout mPtrRefresh;
	@Bind(R.id.aty_prise_msg_lv)
	ListView              mLvPraiseList;
	@Bind(R.id.aty_prise_msg_empty)
	ViewStub              mEmptyStub;
	/* 被赞消息列表集合 */
	private List<PriseMessage> mPriseMessageList;
	/* 被赞消息数据适配器 */
	private PraiseMessageAdapter mPraiseAdapter;
	/* 被赞消息数据展示界面P层 */
	private PraiseMessagePresenter mPraisePresenter;
	/* 空数据提示界面*/
	private View                   mEmptyView;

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

		// One list instance is created here and given to the adapter, and later updates only clear
		// and refill it in place.
		mPriseMessageList = new ArrayList<>();
		mPraiseAdapter = new PraiseMessageAdapter(this, mPriseMessageList);
		mLvPraiseList.setAdapter(mPraiseAdapter);
		mLvPraiseList.setOnItemClickListener(this);
		mPtrRefresh.setPtrRefreshListener(this);
	}

	@Override
	protected void initData() {
		mPraisePresenter = new PraiseMessagePresenter();
		mPraisePresenter.attach(this);
		// This first refresh fills the list on entry, and later pull-to-refresh gestures call the
		// same method through onRefreshBegin.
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
	public void showNotNetMsg() {
		ToastUtil.showShort(this, R.string.not_net_work);
	}

	@Override
	public void showErrorMsg(String errorMsg) {
		ToastUtil.showShort(this, errorMsg);
	}

	@Override
	public void stopLoadMore(List<PriseMessage> priseMessageList) {
		// An empty page adds nothing, and the load-more check below then turns load-more off.
		if (!priseMessageList.isEmpty()) {
			mPriseMessageList.addAll(priseMessageList);
			mPraiseAdapter.notifyDataSetChanged();
		}
		boolean canLoadMore = checkCanLoadMore(priseMessageList);
		mPtrRefresh.setCanLoadMore(canLoadMore);
	}

	@Override
	public void stopRefresh(List<PriseMessage> priseMessageList) {
		// A refresh replaces all items, and an empty result still clears the old items and
		// notifies the adapter so stale messages disappear before the empty view shows.
		if (!priseMessageList.isEmpty()) {
			mPriseMessageList.clear();
			mPriseMessageList.addAll(priseMessageList);
			mPraiseAdapter.notifyDataSetChanged();
			hideEmptyView();
		}else {
			mPriseMessageList.clear();
			mPraiseAdapter.notifyDataSetChanged();
			showEmptyView();
		}
		boolean canLoadMore = checkCanLoadMore(priseMessageList);
		mPtrRefresh.setCanLoadMore(canLoadMore);
	}

	@Override
	public void refreshComplete() {
		mPtrRefresh.refreshComplete();
	}

	@Override
	public void onRefreshBegin() {
		mPraisePresenter.refreshPraiseMsg();
	}

	@Override
	public void onLoadMoreBegin() {
		mPraisePresenter.loadMorePriseMsg();
	}

	private boolean checkCanLoadMore(List<PriseMessage> priseMessageList) {
		// Load-more stays on only when the last page was full. For example, if DEFAULT_ITEM_COUNT
		// were 20, a page of 20 enables it, while a page of 19 or a null list disables it.
		return (priseMessageList != null) && (priseMessageList.size() >=HttpManager.DEFAULT_ITEM_COUNT);
	}

	private  void showEmptyView() {
		// A ViewStub can be inflated only once, so the inflated view is cached and later calls
		// just change its visibility.
		if (mEmptyView == null) {
			mEmptyView = mEmptyStub.inflate();
		}
		mEmptyView.setVisibility(View.VISIBLE);
	}

	private void hideEmptyView() {
		// Until the first empty result the stub is not inflated, so there is nothing to hide.
		if (mEmptyView != null) {
			mEmptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is used as an index into mPriseMessageList, the list passed to the adapter.
		long videoId = mPriseMessageList.get(position).getVideoId();
		VideoDetailActivity.start(this, videoId);
	}
}
