package com.solrorel.beauty.modules.home.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.solrorel.beauty.R;
import com.solrorel.beauty.adapter.OnHeaderClickListener;
import com.solrorel.beauty.adapter.PopularAdapter;
import com.solrorel.beauty.base.BaseFragment;
import com.solrorel.beauty.dao.Banner;
import com.solrorel.beauty.dao.Popular;
import com.solrorel.beauty.dao.Video;
import com.solrorel.beauty.event.ViewsCountChange;
import com.solrorel.beauty.modules.home.presenter.PopularPresenter;
import com.solrorel.beauty.modules.home.view.IPopularView;
import com.solrorel.beauty.modules.push.MessageJumper;
import com.solrorel.beauty.modules.user.activity.UserInfoActivity;
import com.solrorel.beauty.modules.video.activity.VideoDetailActivity;
import com.solrorel.beauty.modules.video.activity.VideoReplayDetailActivity;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 热门页面: the banners above the popular list; a row opens its video.
 */
public class PopularFragment extends BaseFragment implements IPopularView,
        PtrClassicFrameLayout.PtrRefreshListener, AdapterView.OnItemClickListener, OnHeaderClickListener {
    @Bind(R.id.frag_popular_ptr)
    PtrClassicFrameLayout mPtrRefresh;
    @Bind(R.id.frag_popular_list)
    ListView mLvPopular;
    @Bind(R.id.frag_popular_error_stub)
    ViewStub mNetErrorStub;
    private View mNetErrorView;
    private ViewPager mBannerPager;
    private List<Banner> mBannerList;
    private List<Popular> mPopularList;
    private PopularAdapter mPopularAdapter;
    private PopularPresenter mPopularPresenter;
    /**
     * The video last opened, so its views count can follow the detail screen's.
     */
    private Video mClickedVideo;

    public static PopularFragment newInstance() {
        return new PopularFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_popular;
    }

    @Override
    protected String getPageTag() {
        return "热门";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mBannerList = new ArrayList<>();
        mPopularList = new ArrayList<>();
        // The banners scroll with the list as its (not clickable) header.
        View bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popular_banner, mLvPopular, false);
        mBannerPager = (ViewPager) bannerView.findViewById(R.id.layout_popular_banner_pager);
        mBannerPager.setAdapter(new BannerAdapter());
        mLvPopular.addHeaderView(bannerView, null, false);

        mPopularAdapter = new PopularAdapter(getActivity(), mPopularList);
        mPopularAdapter.setHeaderClickListener(this);
        mLvPopular.setAdapter(mPopularAdapter);
        mLvPopular.setOnItemClickListener(this);
        mPtrRefresh.setPtrRefreshListener(this);
    }

    @Override
    protected void initData() {
        mPopularPresenter = new PopularPresenter();
        mPopularPresenter.attach(this);
        mPopularPresenter.getBannerList();
        mPopularPresenter.refreshPopularList();
    }

    @Subscribe
    public void onViewsCountChange(ViewsCountChange viewsCountChange) {
        if (mClickedVideo != null && mClickedVideo.getId() == viewsCountChange.getVideoId()) {
            mClickedVideo.setViews_count(viewsCountChange.getViewsCount());
            mPopularAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPopularPresenter.detach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showBannerList(List<Banner> bannerList) {
        mBannerList.clear();
        mBannerList.addAll(bannerList);
        mBannerPager.getAdapter().notifyDataSetChanged();
        mBannerPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopRefresh(List<Popular> popularList) {
        hideNetErrorView();
        // The presenter passes the network answer on even when it is null.
        mPopularList.clear();
        if (popularList != null) {
            mPopularList.addAll(popularList);
        }
        mPopularAdapter.notifyDataSetChanged();
        mPtrRefresh.setCanLoadMore(checkCanLoadMore(popularList));
    }

    @Override
    public void stopLoadMore(List<Popular> popularList) {
        if (popularList != null) {
            mPopularList.addAll(popularList);
            mPopularAdapter.notifyDataSetChanged();
        }
        mPtrRefresh.setCanLoadMore(checkCanLoadMore(popularList));
    }

    @Override
    public void refreshComplete() {
        mPtrRefresh.refreshComplete();
    }

    @Override
    public void showNotNetMsg() {
        if (mPopularList.isEmpty()) {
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
        mPopularPresenter.getBannerList();
        mPopularPresenter.refreshPopularList();
    }

    @Override
    public void onLoadMoreBegin() {
        mPopularPresenter.loadMorePopularList();
    }

    @Override
    public void onHeaderViewClick(long userId) {
        UserInfoActivity.start(getActivity(), userId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position counts the banner header, which getItemAtPosition allows for.
        Popular popular = (Popular) parent.getItemAtPosition(position);
        mClickedVideo = popular.getDao_video();
        if (mClickedVideo.getIs_replay()) {
            VideoReplayDetailActivity.start(getActivity(), mClickedVideo.getId());
        } else {
            VideoDetailActivity.start(getActivity(), mClickedVideo.getId());
        }
    }

    private boolean checkCanLoadMore(List<Popular> popularList) {
        return popularList != null && popularList.size() >= HttpManager.DEFAULT_ITEM_COUNT;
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

    /**
     * One page per banner; a tap follows the banner's schema.
     */
    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mBannerList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Banner banner = mBannerList.get(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setContentDescription(banner.getTitle());
            Glide.with(PopularFragment.this)
                    .load(banner.getCover_url())
                    .placeholder(R.mipmap.bg_home_load)
                    .error(R.mipmap.bg_home_load)
                    .centerCrop()
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageJumper.handleJump(getActivity(), banner.getSchema());
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Pages are made anew when the banners change.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
