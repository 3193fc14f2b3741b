/*
 * Shows one category's videos in a pull-to-refresh list, with CategoryPresenter fetching the
 * pages. Refresh and load-more gestures call into the presenter. The presenter answers through the
 * ICategoryView callbacks: stopRefresh replaces the shared mVideoData list, stopLoadMore appends
 * to it, and the adapter draws from that same list. A page shorter than a full page turns
 * load-more off. The activity also listens on EventBus for view-count changes, so the row the user
 * last opened can show the new count on return.
 */
package com.solrorel.beauty.modules.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.solrorel.beauty.R;
import com.solrorel.beauty.adapter.CategoryVideoAdapter;
import com.solrorel.beauty.base.BaseActivity;
import com.solrorel.beauty.dao.Category;
import com.solrorel.beauty.dao.Video;
import com.solrorel.beauty.event.ViewsCountChange;
import com.solrorel.beauty.modules.video.presenter.CategoryPresenter;
import com.solrorel.beauty.modules.video.view.ICategoryView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CategoryActivity extends BaseActivity implements PtrClassicFrameLayout.PtrRefreshListener, ICategoryView {

    /**
     * Intent extra key. The value is stored as a long.
     */
    private static final String CATEGORY_ID="CATEGORY_ID";

    @Bind(R.id.aty_video_category_list)
    ListView mLvVideo;

    @Bind(R.id.aty_video_category_ptr_refresh)
    PtrClassicFrameLayout mPtrRefresh;

    @Bind(R.id.aty_video_category_tv_type)
    TextView mTvType;

    @Bind(R.id.aty_video_category_net_error_stub)
    ViewStub mNetErrorStub;

    private View mNetErrorView;
    private CategoryPresenter mCategoryPresenter;
    private List<Category> mVideoData;
    private CategoryVideoAdapter mCategoryAdapter;
    private int mCategoryId;
    /**
     * Starts at 0. An event that arrives before any click is therefore matched against row 0, and
     * the id comparison filters it out.
     */
    private int mItemClickPosition;//记录播放的视频点击位置

    /**
     * The id is passed as a long, but initView narrows it to int.
     */
    public static void start(Context context,long categoryId){
        Intent intent=new Intent(context,CategoryActivity.class);
        intent.putExtra(CATEGORY_ID,categoryId);
        context.startActivity(intent);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_video_category;
    }

    @Override protected String getPageTag() {
        return "视频分类";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed only in onDestroy, so events posted while
        // VideoDetailActivity covers this screen still arrive.
        EventBus.getDefault().register(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the last clicked row is checked. Its video id must match the event's, because a refresh
     * may have put a different video at that position since the click.
     */
    @Subscribe
    public void onViewsCountChange(ViewsCountChange viewsCountChange){
        // The list may have shrunk after a refresh, so an out-of-range position is ignored rather
        // than indexed.
        if (mItemClickPosition<0 || mItemClickPosition>=mVideoData.size()){
            return;
        }
        Video video = mVideoData.get(mItemClickPosition).getDao_video();
        if (video.getId().longValue()==viewsCountChange.getVideoId()){
            video.setViews_count(viewsCountChange.getViewsCount());
            mCategoryAdapter.notifyDataSetChanged();
        }
    }
    @Override protected void initView() {
        // Falls back to 0 when the extra is missing.
        mCategoryId=(int)getIntent().getLongExtra(CATEGORY_ID, 0);
        mTvType.setText(Category.getCategoryName(mCategoryId));
        mVideoData=new ArrayList<>();
        mCategoryAdapter=new CategoryVideoAdapter(this,mVideoData);
        mLvVideo.setAdapter(mCategoryAdapter);
        mPtrRefresh.setPtrRefreshListener(this);
    }

    /**
     * Depends on initView having already set mCategoryId and the adapter. The presenter is
     * attached before the first refreshList so its callbacks have a view to reach.
     */
    @Override protected void initData() {
        mCategoryPresenter=new CategoryPresenter();
        mCategoryPresenter.attach(this);
        mCategoryPresenter.refreshList(mCategoryId);
    }


    @Override public void onRefreshBegin() {
        mCategoryPresenter.refreshList(mCategoryId);
    }

    @Override public void onLoadMoreBegin() {
        mCategoryPresenter.loadMoreList(mCategoryId);
    }

    @OnItemClick(R.id.aty_video_category_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps directly to mVideoData because the list has no header rows added here.
        Category category=mVideoData.get(position);
        VideoDetailActivity.start(this,category.getVideoId().longValue());
        // Stored for onViewsCountChange to find the row to update.
        mItemClickPosition=position;
    }

    @OnClick({R.id.aty_video_category_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.aty_video_category_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * With nothing to show, the full error view replaces the empty list. Otherwise a toast keeps
     * the existing rows visible.
     */
    @Override public void showNotNetMsg() {
        if (mVideoData.isEmpty()){
            showNetErrorView();
        }else {
            ToastUtil.showShort(this, R.string.not_net_work);
        }
    }

    @Override public void showErrorMsg(String errorMsg) {
        ToastUtil.showShort(this, errorMsg);
    }

    @Override public void stopLoadMore(List<Category> list) {
        mVideoData.addAll(list);
        mCategoryAdapter.notifyDataSetChanged();
        checkCanLoadMore(list);
    }

    /**
     * Replaces the data in place, because the adapter holds this same list object. An empty result
     * leaves any error view showing.
     */
    @Override public void stopRefresh(List<Category> list) {
        mVideoData.clear();
        mVideoData.addAll(list);
        if (!list.isEmpty()){
            hideNetErrorView();
        }
        mCategoryAdapter.notifyDataSetChanged();
        checkCanLoadMore(list);
    }

    @Override public void refreshComplete() {
        mPtrRefresh.refreshComplete();
    }


    /**
     * Example: a page of DEFAULT_ITEM_COUNT - 1 items means the server ran out, so load-more is
     * disabled. A full page keeps it enabled. A null list also disables it.
     */
    private void checkCanLoadMore(List<Category> categoryList) {
        //如果小于一页数据，就不能再加载更多了
        if (categoryList==null || categoryList.size()<HttpManager.DEFAULT_ITEM_COUNT){
            mPtrRefresh.setCanLoadMore(false);
        }else {
            mPtrRefresh.setCanLoadMore(true);
        }
    }


    /**
     * A ViewStub can be inflated only once, so the inflated view is cached and later calls only
     * change its visibility.
     */
    private void showNetErrorView(){
        if (mNetErrorView==null){
            mNetErrorView=mNetErrorStub.inflate();
        }

        mNetErrorView.setVisibility(View.VISIBLE);
    }

    private void hideNetErrorView(){
        // Nothing is done if the stub was never inflated.
        if (mNetErrorView!=null){
            mNetErrorView.setVisibility(View.GONE);
        }
    }
}
