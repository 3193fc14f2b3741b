/*
 * Shows the discover page: a pull-to-refresh list of video groups, with a footer that holds a
 * talent title, a talent grid and a link to the full talent list. Creation builds a
 * DiscoverPresenter and asks it for both data sets; the presenter reports back through the
 * IDiscoverView methods, with cached data first and network data later, and a pull repeats both
 * requests. stopRefresh and onGotTalentList use the lists, adapters and footer views set up in
 * initView, so initView must run before the presenter reports. A network-error view is shown from
 * a stub only when no videos are held.
 */
package com.solrorel.beauty.modules.discover.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solrorel.beauty.R;
import com.solrorel.beauty.adapter.DiscoverTalentAdapter;
import com.solrorel.beauty.adapter.DiscoverVideoGroupAdapter;
import com.solrorel.beauty.base.BaseFragment;
import com.solrorel.beauty.dao.DiscoverTalent;
import com.solrorel.beauty.dao.DiscoverTalentGroup;
import com.solrorel.beauty.dao.DiscoverVideoGroup;
import com.solrorel.beauty.modules.discover.activity.TalentListActivity;
import com.solrorel.beauty.modules.discover.presenter.DiscoverPresenter;
import com.solrorel.beauty.modules.discover.view.IDiscoverView;
import com.solrorel.beauty.modules.user.activity.UserInfoActivity;
import com.solrorel.beauty.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseFragment implements IDiscoverView, PtrClassicFrameLayout.PtrRefreshListener {

    /**
     * These fields are filled by the view binder's bind and nulled by its unbind.
     */
    @Bind(R.id.frag_discover_video_list)
    ListView mLvVideo;
    @Bind(R.id.frag_discover_ptr_refresh)
    PtrClassicFrameLayout mPtrRefresh;
    @Bind(R.id.frag_discover_net_error)
    ViewStub mNetErrorStub;

    /**
     * These views live inside the footer and are found in initFootView; they are null before that
     * runs.
     */
    private TextView mTvTalentTitle;
    private GridView mGridTalent;
    private View mFootView;

    private DiscoverPresenter mDiscoverPresenter;
    private DiscoverVideoGroupAdapter mVideoAdapter;
    private DiscoverTalentAdapter mTalentAdapter;
    /**
     * Both lists are cleared and refilled in place, never reassigned, so the instance handed to
     * each adapter is the one being updated.
     */
    private List<DiscoverVideoGroup> mVideoList;
    private List<DiscoverTalent> mTalentList;
    private View mNetErrorView;
    private DiscoverTalentGroup mTalentGroup;

    public static DiscoverFragment newInstance(){
        return new DiscoverFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected String getPageTag() {
        return "发现";
    }

    @Override
    protected void initData() {
        // The presenter must be attached before the two requests, because both report cached data
        // to the view straight away.
        mDiscoverPresenter = new DiscoverPresenter();
        mDiscoverPresenter.attach(this);
        mDiscoverPresenter.refreshVideoList();
        mDiscoverPresenter.getTalentList();
    }

    @Override
    protected void initView() {
        mPtrRefresh.setPtrRefreshListener(this);
        mVideoList = new ArrayList<>();
        mTalentList = new ArrayList<>();
        // initFootView adds the footer before setAdapter, and it is removed right after, so the
        // list starts with no footer. stopRefresh adds it back when the first video result
        // arrives.
        initFootView();
        mVideoAdapter = new DiscoverVideoGroupAdapter(getActivity(), mVideoList);
        mLvVideo.setAdapter(mVideoAdapter);
        mLvVideo.removeFooterView(mFootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching cancels the presenter's pending calls, so their replies no longer reach this
        // fragment.
        mDiscoverPresenter.detach();
    }

    @Override
    public void showNotNetMsg() {
        // The full error view appears only when there is nothing to show; with videos already
        // listed, only the toast appears.
        if(mVideoList.isEmpty()) {
            showNetErrorView();
        }
        ToastUtil.showShort(getActivity(), R.string.not_net_work);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        //NO ERROR MSG NEED
    }

    @Override
    public void stopLoadMore(List<DiscoverVideoGroup> list) {
        //NO LOAD MORE FUNC
    }

    /**
     * An empty or null list still clears the adapter but leaves any error view up. The footer check
     * keeps it from being added twice across refreshes.
     */
    @Override
    public void stopRefresh(List<DiscoverVideoGroup> list) {
        if(list != null && !list.isEmpty()){
            hideNetErrorView();
        }
        mVideoList.clear();
        if(list != null) {
            mVideoList.addAll(list);
        }
        if(mLvVideo.getFooterViewsCount() == 0) {
            mLvVideo.addFooterView(mFootView);
        }
        mVideoAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshComplete() {
        mPtrRefresh.refreshComplete();
    }

    @Override
    public void onRefreshBegin() {
        // A pull refreshes both the talent footer and the videos, but only the video path calls
        // refreshComplete, so the spinner stops when the video request settles.
        mDiscoverPresenter.getTalentList();
        mDiscoverPresenter.refreshVideoList();
    }

    @Override
    public void onLoadMoreBegin() {
        //NO LOAD MORE NEED
    }

    @Override
    public void onGotTalentList(DiscoverTalentGroup talentGroup) {
        mTalentGroup = talentGroup;
        // getDaoUsers is called without a null check on talentGroup, so callers must pass a
        // non-null group. A null or empty user list keeps the previous talents and title on
        // screen.
        if(mTalentGroup.getDaoUsers() != null && !mTalentGroup.getDaoUsers().isEmpty()) {
            mTalentList.clear();
            mTalentList.addAll(mTalentGroup.getDaoUsers());
            // The adapter is made on the first non-empty result and set on the grid. Later results
            // only notify it, since it was given mTalentList.
            if( mTalentAdapter == null) {
                mTalentAdapter = new DiscoverTalentAdapter(getActivity(), mTalentList);
                mGridTalent.setAdapter(mTalentAdapter);
            }else {
                mTalentAdapter.notifyDataSetChanged();
            }
            mTvTalentTitle.setText(talentGroup.getTitle());
        }
    }
    private void initFootView() {
        // The footer is inflated with the list as parent but not attached, so the list's layout
        // params apply; it joins the list through addFooterView below.
        mFootView = getActivity().getLayoutInflater().inflate(R.layout.layout_discover_talent, mLvVideo, false);
        mTvTalentTitle = ButterKnife.findById(mFootView, R.id.layout_discover_talent_title);
        mGridTalent = ButterKnife.findById(mFootView, R.id.layout_discover_talent_grid);
        ButterKnife.findById(mFootView, R.id.layout_discover_talent_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalentListActivity.start(getActivity());
            }
        });
        mGridTalent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the grid's adapter at the tapped position and cast to
                // DiscoverTalent, and its id opens that user's profile.
                DiscoverTalent talent = (DiscoverTalent) parent.getAdapter().getItem(position);
                UserInfoActivity.start(getActivity(), talent.getId());
            }
        });
        mLvVideo.addFooterView(mFootView);
    }

    private void showNetErrorView(){
        // A ViewStub can be inflated only once, so the inflated view is kept and reused for each
        // later show.
        if(mNetErrorView == null){
            mNetErrorView = mNetErrorStub.inflate();
        }
        mNetErrorView.setVisibility(View.VISIBLE);
    }

    private void hideNetErrorView(){
        // Before the first show nothing has been inflated, so hiding does nothing.
        if(mNetErrorView != null){
            mNetErrorView.setVisibility(View.GONE);
        }
    }

}
