/*
 * Shows one user's profile: avatar, blurred header background, follower, following, like, video
 * and collection counts, a follow button, and a pager whose two pages list that user's videos and
 * collections. initView reads the user id from the arguments, decides whether it belongs to the
 * signed-in user, and sets up the collapsing header, pull-to-refresh and pager. initData attaches
 * a UserInfoPresenter and requests the profile for that id; the result comes back through the
 * IUserInfoView callbacks. mCurrentPosition is shared by tab clicks, page swipes and refresh.
 * mUser, filled by showUserInfo, is what follow toggling reads and updates.
 */
package com.solrorel.beauty.modules.user.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.orhanobut.logger.Logger;
import com.solrorel.beauty.R;
import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BaseFragment;
import com.solrorel.beauty.base.XmjPagerAdapter;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.event.FocusStateChange;
import com.solrorel.beauty.modules.login.LoginCallback;
import com.solrorel.beauty.modules.login.activity.LoginActivity;
import com.solrorel.beauty.modules.setting.activity.SettingActivity;
import com.solrorel.beauty.modules.user.activity.FollowerListActivity;
import com.solrorel.beauty.modules.user.activity.FollowingListActivity;
import com.solrorel.beauty.modules.user.activity.MyFollowerListActivity;
import com.solrorel.beauty.modules.user.activity.MyFollowingListActivity;
import com.solrorel.beauty.modules.user.presenter.UserInfoPresenter;
import com.solrorel.beauty.modules.user.view.IUserInfoView;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.DeviceUtil;
import com.solrorel.beauty.utils.StringUtil;
import com.solrorel.beauty.utils.ToastUtil;
import com.solrorel.beauty.widget.NoScrollViewPager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

public class UserInfoFragment extends BaseFragment implements IUserInfoView {

    /**
     * Argument keys: newInstance writes them and initView reads USER_ID back.
     */
    private static final String USER_ID = "userId";
    private static final String IS_PERSONAL = "showSetting";

    /**
     * Page indexes; they must match the order in which initPager adds the video and collection
     * fragments.
     */
    private static final int VIDEO_TAB = 0;
    private static final int COLLECTION_TAB = 1;

    @Bind(R.id.frag_user_info_img_bg) ImageView mImgHeaderBg;
    @Bind(R.id.frag_user_info_img_header) ImageView mImgHeader;

    @Bind(R.id.frag_user_info_tv_fans_count) TextView mTvFansCount;
    @Bind(R.id.frag_user_info_tv_focus_count) TextView mTvFocusCount;
    @Bind(R.id.frag_user_info_tv_prise_count) TextView mTvPriseCount;
    @Bind(R.id.frag_user_info_tv_nick) TextView mTvNick;
    @Bind(R.id.frag_user_info_talent_tag) View mTalentTag;

    @Bind(R.id.frag_user_info_pager) NoScrollViewPager mPager;

    @Bind(R.id.frag_user_info_tv_collection) TextView mTvCollection;
    @Bind(R.id.frag_user_info_tv_video) TextView mTvVideo;
    @Bind(R.id.frag_user_info_tv_collection_count) TextView mTvCollectionCount;
    @Bind(R.id.frag_user_info_tv_video_count) TextView mTvVideoCount;
    @Bind(R.id.frag_user_info_collection_line) View mCollectionLine;
    @Bind(R.id.frag_user_info_video_line) View mVideoLine;
    @Bind(R.id.frag_user_info_header_title) View mHeaderTitle;
    @Bind(R.id.frag_user_info_nick) View mNickContent;
    @Bind(R.id.frag_user_info_appbar) AppBarLayout mAppBar;
    @Bind(R.id.frag_user_info_ptr) PtrClassicFrameLayout mPtrRefresh;
    @Bind(R.id.frag_user_info_count) View mCountView;
    @Bind(R.id.frag_user_info_tv_header_nick) TextView mTvHeaderNick;
    @Bind(R.id.frag_user_info_header_talent_tag) View mHeaderTalentTag;

    @Bind(R.id.frag_user_info_follow) View mBtnFollow;
    @Bind(R.id.frag_user_info_follow_state) TextView mTvFollowState;
    @Bind(R.id.frag_user_info_follow_add) View mFollowAdd;

    private UserCollectionListFragment mCollectionFragment;
    private UserVideoListFragment mVideoFragment;

    /**
     * Index of the tab currently marked as selected. showVideo and showCollection keep it in step,
     * and refresh uses it to pick which list to reload.
     */
    private int mCurrentPosition = VIDEO_TAB;
    private long mUserId;
    /**
     * True only when the profile is the signed-in user's. It is set in initView, skips
     * follow-state updates in showUserInfo and switches the follower and following lists to the
     * personal screens.
     */
    private boolean mIsCurrentUser = false;

    /**
     * Null until the first showUserInfo; onFollowClick returns early until then, and toggleFocus
     * edits it in place.
     */
    private User mUser;

    private UserInfoPresenter mUserInfoPresenter;

    /**
     * Passes the id through fragment arguments, which Android restores when it recreates the
     * fragment, rather than through a field.
     */
    public static UserInfoFragment newInstance(long userId) {
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle args = new Bundle();
        args.putLong(USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    public static UserInfoFragment newInstance(long userId, boolean isPersonal) {
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle args = new Bundle();
        args.putLong(USER_ID, userId);
        args.putBoolean(IS_PERSONAL, isPersonal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override protected String getPageTag() {
        return "用户信息";
    }

    /**
     * Creates and attaches the presenter before loading, since loadUserInfo calls it. loadUserInfo
     * also reads mUserId, so initView must already have stored it.
     */
    @Override protected void initData() {
        mUserInfoPresenter = new UserInfoPresenter();
        mUserInfoPresenter.attach(this);
        Logger.d("initData()");
        loadUserInfo();
    }

    /**
     * Sets up the screen from the arguments; a missing USER_ID reads as 0. Own profiles and id
     * 10000 get a disabled follow button, while other users keep it enabled. The video tab starts
     * marked, matching the pager's default page 0.
     */
    @Override protected void initView() {
        mCurrentPosition = VIDEO_TAB;
        mUserId = getArguments().getLong(USER_ID);
        if(AccountHelper.isCurrentUser(mUserId)) {
            mBtnFollow.setEnabled(false);
            mIsCurrentUser = true;
        } else {
            if(mUserId == 10000) {
                mBtnFollow.setEnabled(false);
            }
        }
        initHeaderView();
        initPtrRefresh();
        initPager(mUserId);

        checkVideo(true);
    }

    /**
     * Detaches the presenter attached in initData, tying it to the view's lifetime.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUserInfoPresenter.detach();
    }

    /**
     * The two tab views update the indicator first and then move the pager. Any resulting
     * onPageSelected sees a position equal to mCurrentPosition and does nothing, so the indicator
     * is not redrawn twice.
     */
    @OnClick({R.id.frag_user_info_following, R.id.frag_user_info_follower, R.id.frag_user_info_follow, R.id.frag_user_info_video, R.id.frag_user_info_collection})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frag_user_info_following:
                toFollowingList();
                break;
            case R.id.frag_user_info_follower:
                toFollowerList();
                break;
            case R.id.frag_user_info_follow:
                onFollowClick();
                break;
            case R.id.frag_user_info_video:
                showVideo();
                mPager.setCurrentItem(VIDEO_TAB);
                break;
            case R.id.frag_user_info_collection:
                showCollection();
                mPager.setCurrentItem(COLLECTION_TAB);
                break;
        }
    }

    /**
     * Handles swipes. It only redraws when the page differs from the marked tab, and it ignores
     * pages other than the two known indexes.
     */
    @OnPageChange(R.id.frag_user_info_pager)
    public void onPageSelected(int position) {
        if(position != mCurrentPosition) {
            if(position == VIDEO_TAB) {
                showVideo();
            } else if(position == COLLECTION_TAB) {
                showCollection();
            }
        }
    }

    /**
     * Ends the pull-to-refresh indicator, keeps the user for follow toggling and fills the header
     * from it.
     */
    @Override public void showUserInfo(User user) {
        mPtrRefresh.refreshComplete();
        mUser = user;
        if(user.getIs_talent()) {
            mTalentTag.setVisibility(View.VISIBLE);
            mHeaderTalentTag.setVisibility(View.VISIBLE);
        } else {
            mTalentTag.setVisibility(View.GONE);
            mHeaderTalentTag.setVisibility(View.GONE);
        }
        // Round avatar; default_avatar is shown while loading and if the load fails.
        Glide.with(this).load(user.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(getActivity()))
                .into(mImgHeader);
        // Decodes the avatar again at screen width by header height, so the blurred copy fills the
        // header. Blur radius 20 with sampling 3 scales the bitmap down before blurring.
        int width = DeviceUtil.getScreenPoint(getActivity()).x;
        int height = (int)getResources().getDimension(R.dimen.user_he_bg_height);
        Glide.with(this)
                .load(user.getAvatar())
                .override(width, height)
                .centerCrop()
                .bitmapTransform(new BlurTransformation(getActivity(), 20, 3))
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override public void onLoadFailed(Exception e, Drawable errorDrawable) {

                    }

                    @Override public void onLoadStarted(Drawable placeholder) {

                    }

                    // Only this callback sets the background; start, failure and clear leave it as
                    // it was.
                    @Override public void onResourceReady(GlideDrawable resource,
                                                          GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mImgHeaderBg.setImageDrawable(resource);
                    }
                });
        // Fans, following and likes go through getDisplayCount, while video and collection counts
        // are shown as plain numbers.
        String fansCountStr = StringUtil.getDisplayCount(user.getFollowers_count());
        String focusCountStr = StringUtil.getDisplayCount(user.getFollowing_count());
        String priseCountStr = StringUtil.getDisplayCount(user.getTotal_liked_count());
        mTvFansCount.setText(fansCountStr);
        mTvPriseCount.setText(priseCountStr);
        mTvFocusCount.setText(focusCountStr);
        mTvVideoCount.setText(String.valueOf(user.getItems_count()));
        mTvCollectionCount.setText(String.valueOf(user.getCollect_item_count()));
        mTvNick.setText(user.getName());
        mTvHeaderNick.setText(user.getName());

        // An own profile has no follow state to show, so the follow state views keep what the
        // layout set.
        if(!mIsCurrentUser) {
            toggleFocusViewState(user.getFollowing());
        }
    }

    /**
     * Applies a follow change locally without refetching. For example, 99 followers with isFocus
     * true gives 100, which is stored back in mUser and shown; false gives 98. It needs mUser to
     * have been set by showUserInfo first. The FocusStateChange event lets other EventBus
     * subscribers react.
     */
    @Override public void toggleFocus(boolean isFocus) {
        int fansCount = mUser.getFollowers_count();
        mUser.setFollowing(isFocus);
        if(isFocus) {
            fansCount++;
        } else {
            fansCount--;
        }
        mUser.setFollowers_count(fansCount);
        mTvFansCount.setText(StringUtil.getDisplayCount(fansCount));
        toggleFocusViewState(isFocus);
        EventBus.getDefault().post(new FocusStateChange());
    }

    @Override public void showNotNetMsg() {
        ToastUtil.showShort(getActivity(), R.string.not_net_work);
    }

    @Override public void showErrorMsg(String msg) {
        ToastUtil.showShort(getActivity(), msg);
    }

    /**
     * An own profile opens the personal list, keyed by the account id from AccountHelper; anyone
     * else's profile uses mUserId.
     */
    private void toFollowerList() {
        if(mIsCurrentUser) {
            MyFollowerListActivity.start(getActivity(), AccountHelper.getUserId(getActivity()));
        } else {
            FollowerListActivity.start(getActivity(), mUserId);
        }
    }

    private void toFollowingList() {
        if(mIsCurrentUser) {
            MyFollowingListActivity.start(getActivity(), AccountHelper.getUserId(getActivity()));
        } else {
            FollowingListActivity.start(getActivity(), mUserId);
        }
    }

    private void toSetting() {
        SettingActivity.start(getActivity());
    }

    /**
     * Marks the video label and count as selected together and shows the underline only when
     * selected; checkCollection mirrors this.
     */
    private void checkVideo(boolean selected) {
        mTvVideoCount.setSelected(selected);
        mTvVideo.setSelected(selected);
        mVideoLine.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    private void checkCollection(boolean selected) {
        mTvCollectionCount.setSelected(selected);
        mTvCollection.setSelected(selected);
        mCollectionLine.setVisibility(selected ? View.VISIBLE : View.GONE);

    }

    /**
     * Flips both tabs so that exactly one is marked, then records the position.
     */
    private void showCollection() {
        checkVideo(false);
        checkCollection(true);
        mCurrentPosition = COLLECTION_TAB;
    }

    private void showVideo() {
        checkVideo(true);
        checkCollection(false);
        mCurrentPosition = VIDEO_TAB;
    }

    /**
     * Precomputes pixel positions for the collapse listener from dimension resources, cast to int
     * so fractions are dropped. For example, top margin 40, avatar 80, avatar bottom 10, nick 20
     * and nick bottom 10 give start 80, end 160, totalScroll 80 and hideNickPosition 120.
     */
    private void initHeaderView() {
        final boolean isCurrentUser = AccountHelper.isCurrentUser(mUserId);
        int avatarTopMargin = (int)getResources().getDimension(R.dimen.user_info_avatar_margin_top);
        int avatarHeight = (int)getResources().getDimension(R.dimen.user_info_avatar_height);
        int avatarBottomMargin = (int)getResources().getDimension(R.dimen.user_info_avatar_margin_bottom);
        int nickBottomMargin = (int)getResources().getDimension(R.dimen.user_info_nick_margin_bottom);
        int nickHeight = (int)getResources().getDimension(R.dimen.user_info_nick_height);

        final int startPosition = avatarTopMargin + avatarHeight / 2;
        final int endPosition = avatarTopMargin + avatarHeight + avatarBottomMargin + nickHeight + nickBottomMargin;
        final float totalScroll = (float)(endPosition - startPosition);

        final int hideNickPosition = avatarTopMargin + avatarHeight;

        // Fades the counters and follow button out between startPosition and endPosition of collapse
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Reads the app bar's top, which goes negative as it collapses; at 0 the listener
                // returns without touching any view.
                int offset = mAppBar.getTop();
                if(offset == 0) {
                    return;
                }
                // Once the header has collapsed past the avatar's bottom (120 in the example), the
                // nick block is hidden and the header title is shown; otherwise the reverse
                // applies.
                if(offset <= - hideNickPosition) {
                    mNickContent.setVisibility(View.INVISIBLE);
                    if(isCurrentUser) {
                        mHeaderTitle.setVisibility(View.VISIBLE);
                    } else {
                        mHeaderTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    mNickContent.setVisibility(View.VISIBLE);
                    if(isCurrentUser) {
                        mHeaderTitle.setVisibility(View.GONE);
                    } else {
                        mHeaderTitle.setVisibility(View.GONE);
                    }
                }
                // Inside the band, alpha falls linearly: offset -80 gives 1 - |0/80| = 1, -120
                // gives 0.5 and -160 gives 0. Past the band alpha is clamped to 0, and before it
                // to 1.
                if(offset <= - startPosition && offset >= -endPosition) {
                    float alpha = 1f - Math.abs(((float)(startPosition + offset) / totalScroll));
                    mCountView.setAlpha(alpha);
                    mBtnFollow.setAlpha(alpha);
                } else if(offset < -endPosition) {
                    mCountView.setAlpha(0);
                    mBtnFollow.setAlpha(0);
                } else if(offset > -startPosition) {
                    mCountView.setAlpha(1f);
                    mBtnFollow.setAlpha(1f);
                }
            }
        });
    }

    /**
     * Horizontal drags are left to the pager instead of starting a pull.
     */
    private void initPtrRefresh() {
        mPtrRefresh.disableWhenHorizontalMove(true);

        mPtrRefresh.setPtrHandler(new PtrHandler() {
            // Allows a pull only when the content's first child sits at top 0. Empty content, or
            // content that is not a ViewGroup, never refreshes.
            @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (content instanceof ViewGroup) {
                    ViewGroup view = ((ViewGroup) content);
                    if (view.getChildCount() > 0) {
                        return view.getChildAt(0).getTop() == 0;
                    } else {
                        return false;
                    }
                }
                return false;
            }

            // Reloads the profile and only the visible tab's list; showUserInfo ends the pull
            // indicator.
            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                Logger.d("ptr");
                loadUserInfo();
                if(mCurrentPosition == VIDEO_TAB) {
                    mVideoFragment.startRefresh();
                } else {
                    mCollectionFragment.startRefresh();
                }
            }
        });
    }

    /**
     * Video is added first and collection second, so adapter indexes equal VIDEO_TAB and
     * COLLECTION_TAB. The child fragment manager ties the page fragments to this fragment.
     */
    private void initPager(long userId) {
        mCollectionFragment = UserCollectionListFragment.newInstance(userId);
        mVideoFragment = UserVideoListFragment.newInstance(userId);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mVideoFragment);
        fragments.add(mCollectionFragment);
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.video));
        titles.add(getResources().getString(R.string.collect));
        XmjPagerAdapter pagerAdapter = new XmjPagerAdapter(getChildFragmentManager(), fragments);

        mPager.setAdapter(pagerAdapter);
    }

    /**
     * An own profile calls getPersonalUserInfo with no id; other profiles are fetched by mUserId.
     */
    private void loadUserInfo() {
        if(AccountHelper.isCurrentUser(mUserId)) {
            mUserInfoPresenter.getPersonalUserInfo();
        } else {
            mUserInfoPresenter.getUserInfo(mUserId);
        }
    }

    /**
     * Followed shows the already-followed text and hides mFollowAdd; not followed shows the follow
     * text and mFollowAdd.
     */
    private void toggleFocusViewState(boolean focused) {
        if(focused) {
            mFollowAdd.setVisibility(View.GONE);
            mTvFollowState.setText(R.string.already_focus);
        } else {
            mFollowAdd.setVisibility(View.VISIBLE);
            mTvFollowState.setText(R.string.focus);
        }
    }

    /**
     * Does nothing before the profile has loaded. The current mUser.getFollowing() value picks
     * unfollow or follow. A signed-out user goes to login first and the same choice runs on
     * success, while a failed login does nothing.
     */
    private void onFollowClick() {
        if(mUser == null) {
            return;
        }
        if(AccountHelper.isLogin(XmjApplication.getInstance())) {
            if(mUser.getFollowing()) {
                mUserInfoPresenter.cancelFocus(mUserId);
            } else {
                mUserInfoPresenter.focusUser(mUserId);
            }
        } else {
            LoginActivity.start(getActivity(), new LoginCallback() {
                @Override public void onLoginSuccess() {
                    if(mUser.getFollowing()) {
                        mUserInfoPresenter.cancelFocus(mUserId);
                    } else {
                        mUserInfoPresenter.focusUser(mUserId);
                    }
                }

                @Override public void onLoginFail() {

                }
            });
        }
    }
}
