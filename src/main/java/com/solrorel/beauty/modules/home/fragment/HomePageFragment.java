/*
 * Hosts the popular and concern child fragments in one container and switches between them with
 * show and hide, so each keeps its state. mCurrentItem records the visible tab. It is saved in
 * onSaveInstanceState and read back in initView(Bundle), where existing children are recovered by
 * tag. Opening the concern tab while logged out starts login and shows the tab on success. A
 * LogoutEvent drops the concern fragment and returns to popular. Each switch also updates the tab
 * selection and underline.
 */
package com.solrorel.beauty.modules.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.solrorel.beauty.R;
import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BaseFragment;
import com.solrorel.beauty.event.LogoutEvent;
import com.solrorel.beauty.modules.home.view.IHomePageView;
import com.solrorel.beauty.modules.login.LoginCallback;
import com.solrorel.beauty.modules.login.activity.LoginActivity;
import com.solrorel.beauty.utils.AccountHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomePageFragment extends BaseFragment implements IHomePageView {

    @Bind(R.id.frag_home_popular_text)
    View mTvPopular;
    @Bind(R.id.frag_home_popular_line)
    View mPopularLine;
    @Bind(R.id.frag_home_concern_text)
    View mTvConcern;
    @Bind(R.id.frag_home_concern_line)
    View mConcernLine;
    /**
     * Null until first shown; mConcernFragment is reset to null on logout.
     */
    private Fragment mPopularFragment;
    private Fragment mConcernFragment;
    /**
     * Holds POPULAR or CONCERN; these constants also serve as the child fragment tags.
     */
    private String mCurrentItem;
    private static final String ITEM = "item";
    private static final String POPULAR = "popular";
    private static final String CONCERN = "concern";

    /**
     * Switches to popular first so a tab stays visible, then removes concern. Nulling the field
     * makes the next concern click create a fresh fragment.
     */
    @Subscribe
    public void logOut(LogoutEvent logoutEvent) {
        Logger.d("onLogout()");
        mCurrentItem = POPULAR;
        showPopular();
        removeFragment(mConcernFragment);
        mConcernFragment = null;
    }

    public static HomePageFragment newInstance(){
        return new HomePageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected String getPageTag() {
        return "首页";
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView();
        // After a restore the child fragments still exist in the child manager, so both are found
        // by tag instead of added a second time.
        if(bundle != null){
            mCurrentItem = bundle.getString(ITEM);
            // Either lookup can return null; showPopular and showConcern then create the missing
            // child.
            mPopularFragment = getChildFragmentManager().findFragmentByTag(POPULAR);
            mConcernFragment = getChildFragmentManager().findFragmentByTag(CONCERN);
            if(mCurrentItem.equals(POPULAR)){
                showPopular();
            } else {
                showConcern();
            }

        } else {
            mCurrentItem = POPULAR;
            showPopular();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("onCreate()");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored before super so it is part of the saved state.
        outState.putString(ITEM,mCurrentItem);
        Logger.d("onSaveInstanceState()");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.frag_home_popular, R.id.frag_home_concern})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frag_home_popular:
                showPopular();
                break;
            case R.id.frag_home_concern:
                Logger.d("concern");
                // The concern tab is shown immediately only when logged in.
                if(AccountHelper.isLogin(XmjApplication.getInstance())) {
                    showConcern();
                } else {
                    // On success the concern tab is shown; on failure the current tab is kept.
                    LoginActivity.start(getActivity(), new LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            showConcern();
                        }

                        @Override
                        public void onLoginFail() {

                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Add, show and hide each commit their own transaction; commitAllowingStateLoss does not throw
     * after state is saved, but such a change may be lost on restore.
     */
    private void addFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.frag_home_container, fragment, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void hideFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.hide(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * First call with both fields null creates popular, adds it under POPULAR and shows it. After
     * concern was shown, the existing popular is shown and concern hidden.
     */
    private void showPopular() {
        mCurrentItem = POPULAR;
        if (mPopularFragment != null && mPopularFragment.isAdded()) {
            showFragment(mPopularFragment);
            if (mConcernFragment != null) {
                hideFragment(mConcernFragment);
            }
        } else {
            mPopularFragment = PopularFragment.newInstance();
            addFragment(mPopularFragment, POPULAR);
            showFragment(mPopularFragment);
        }
        mTvPopular.setSelected(true);
        mPopularLine.setVisibility(View.VISIBLE);
        mTvConcern.setSelected(false);
        mConcernLine.setVisibility(View.GONE);
    }

    /**
     * Ignores a null fragment or one not currently added.
     */
    private void removeFragment(Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Reuses mConcernFragment whenever it is non-null, otherwise creates it and adds it under
     * CONCERN. Popular is hidden in both branches.
     */
    private void showConcern() {
        mCurrentItem = CONCERN;
        if (mConcernFragment != null) {
            showFragment(mConcernFragment);
            if (mPopularFragment != null) {
                hideFragment(mPopularFragment);
            }
        } else {
            mConcernFragment = ConcernFragment.newInstance();
            addFragment(mConcernFragment, CONCERN);
            showFragment(mConcernFragment);
            if (mPopularFragment != null) {
                hideFragment(mPopularFragment);
            }
        }
        mTvPopular.setSelected(false);
        mPopularLine.setVisibility(View.GONE);
        mTvConcern.setSelected(true);
        mConcernLine.setVisibility(View.VISIBLE);
    }
}
