/*
 * Shows a user's profile screen: circular avatar, blurred header background, nickname, talent tag,
 * follower, following, like, video and collection counts, and a pager with a video list and a
 * collection list. A PersonalInfoPresenter fetches the user and answers through showUserInfo,
 * showNotNetMsg and showErrorMsg. Pull-to-refresh, EventBus events and tab clicks trigger new
 * fetches or list refreshes. mCurrentPosition records the selected tab, and showVideo and
 * showCollection keep it in step with the tab highlight. An AppBarLayout offset listener fades the
 * count block and swaps the nickname block for a compact header title as the header collapses.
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
import com.solrorel.beauty.event.CollectionStateChange;
import com.solrorel.beauty.event.DeleteVideoEvent;
import com.solrorel.beauty.event.FocusStateChange;
import com.solrorel.beauty.event.UserInfoChange;
import com.solrorel.beauty.modules.setting.activity.SettingActivity;
import com.solrorel.beauty.modules.user.activity.MyFollowerListActivity;
import com.solrorel.beauty.modules.user.activity.MyFollowingListActivity;
import com.solrorel.beauty.modules.user.presenter.PersonalInfoPresenter;
import com.solrorel.beauty.modules.user.view.IPersonalInfoView;
import com.solrorel.beauty.utils.AccountHelper;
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
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 个人信息(我的)
 */
public class PersonalInfoFragment extends BaseFragment implements IPersonalInfoView {
    private static final String USER_ID = "userId";
    private static final String IS_PERSONAL = "showSetting";
    @Bind(R.id.frag_personal_info_img_bg)
    ImageView mImgHeaderBg;
    @Bind(R.id.frag_personal_info_img_header)
    ImageView mImgHeader;
    @Bind(R.id.frag_personal_info_tv_fans_count)
    TextView mTvFansCount;
    @Bind(R.id.frag_personal_info_tv_focus_count)
    TextView mTvFocusCount;
    @Bind(R.id.frag_personal_info_tv_prise_count)
    TextView mTvPriseCount;
    @Bind(R.id.frag_personal_info_tv_nick)
    TextView mTvNick;
    @Bind(R.id.frag_personal_info_talent_tag)
    View mTalentTag;
    @Bind(R.id.frag_personal_info_pager)
    NoScrollViewPager mPager;
    @Bind(R.id.frag_personal_info_tv_collection)
    TextView mTvCollection;
    @Bind(R.id.frag_personal_info_tv_video)
    TextView mTvVideo;
    @Bind(R.id.frag_personal_info_tv_collection_count)
    TextView mTvCollectionCount;
    @Bind(R.id.frag_personal_info_tv_video_count)
    TextView mTvVideoCount;
    @Bind(R.id.frag_personal_info_collection_line)
    View mCollectionLine;
    @Bind(R.id.frag_personal_info_video_line)
    View mVideoLine;
    @Bind(R.id.frag_personal_info_header_title)
    View mHeaderTitle;
    @Bind(R.id.frag_personal_info_nick)
    View mNickContent;
    @Bind(R.id.frag_personal_info_appbar)
    AppBarLayout mAppBar;
    @Bind(R.id.frag_personal_info_ptr)
    PtrClassicFrameLayout mPtrRefresh;
    @Bind(R.id.frag_personal_info_count)
    View mCountView;
    @Bind(R.id.frag_personal_info_tv_header_nick)
    TextView mTvHeaderNick;
    @Bind(R.id.frag_personal_info_header_talent_tag)
    View mHeaderTalentTag;

    /**
     * Created and attached in initData and detached in onDestroyView; every fetch, including those
     * started by EventBus handlers, goes through it.
     */
    private PersonalInfoPresenter mPersonalInfoPresenter;
    //指示当前当前Item
    private int mCurrentPosition = VIDEO_TAB;
    /**
     * Id of the profile being shown; initView reads it from AccountHelper, and loadUserInfo
     * compares it with the signed-in account to pick the presenter call.
     */
    private long mUserId;
    //作品列表
    private UserVideoListFragment mVideoFragment;
    //喜欢列表
    private UserCollectionListFragment mCollectionFragment;

    /**
     * Tab indices, which must match the order in which initPager adds the fragments, video at 0
     * and collection at 1, because pager positions and mCurrentPosition are compared with them.
     */
    private static final int VIDEO_TAB = 0;
    private static final int COLLECTION_TAB = 1;
    private String mImageAvatar;

    /**
     * @return 新的PersonalInfoFragment实例
     */
    public static PersonalInfoFragment newInstance() {
        return new PersonalInfoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_info;
    }

    @Override
    protected String getPageTag() {
        return "用户信息";
    }

    @Override
    protected void initData() {
        // The presenter is attached before loadUserInfo runs, so the first fetch can report back
        // to this view.
        mPersonalInfoPresenter = new PersonalInfoPresenter();
        mPersonalInfoPresenter.attach(this);
        Logger.d("initData()");
        loadUserInfo();
    }

    @Override
    protected void initView() {
        //当前显示为作品
        mCurrentPosition = VIDEO_TAB;
        // mUserId has to be set before initPager, which hands it to both list fragments.
        mUserId = AccountHelper.getUserId(XmjApplication.getInstance());
        initHeaderView();
        initPtrRefresh();
        initPager(mUserId);
        // Starts with the video tab highlighted, matching mCurrentPosition and the pager's first
        // page.
        checkVideo(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration spans onCreate to onDestroy, the whole fragment lifetime rather than
        // only the view lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter when the view goes away, pairing with attach in initData.
        mPersonalInfoPresenter.detach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A collection change alters the collection count, so the header info is fetched again and the
     * collection list reloads. Like the other event handlers, this always uses
     * getPersonalUserInfo, not the id check in loadUserInfo.
     */
    @Subscribe
    public void onCollectionChange(CollectionStateChange change) {
        //更新头像信息
        mPersonalInfoPresenter.getPersonalUserInfo();
        mCollectionFragment.startRefresh();
    }

    /**
     * Following or unfollowing only changes header counts, so no list is refreshed.
     */
    @Subscribe
    public void onFocusChange(FocusStateChange change) {
        //更新信息
        mPersonalInfoPresenter.getPersonalUserInfo();
    }

    @Subscribe
    public void onUserInfoChange(UserInfoChange userInfoChange) {
        //更新用户信息
        mPersonalInfoPresenter.getPersonalUserInfo();
    }

    /**
     * Deleting a video changes both the video count and the video list, so both are reloaded.
     */
    @Subscribe
    public void onDeleteVideo(DeleteVideoEvent deleteVideoEvent) {
        mPersonalInfoPresenter.getPersonalUserInfo();
        mVideoFragment.startRefresh();
    }

    @OnClick({R.id.frag_personal_info_following, R.id.frag_personal_info_follower,
            R.id.frag_personal_info_video, R.id.frag_personal_info_collection,
            R.id.frag_personal_info_setting})
    public void onClick(View view) {
        // Views are told apart by id. The video and collection cases update the highlight before
        // moving the pager, so when onPageSelected fires the position already equals
        // mCurrentPosition and it does nothing.
        switch (view.getId()) {
            case R.id.frag_personal_info_following://关注列表
                toFollowingList();
                break;
            case R.id.frag_personal_info_follower://粉丝列表
                toFollowerList();
                break;
            case R.id.frag_personal_info_video: //作品
                showVideo();
                mPager.setCurrentItem(VIDEO_TAB);
                break;
            case R.id.frag_personal_info_collection://喜欢
                showCollection();
                mPager.setCurrentItem(COLLECTION_TAB);
                break;
            case R.id.frag_personal_info_setting://设置
                toSetting();
                break;
        }
    }

    @OnPageChange(R.id.frag_personal_info_pager)
    public void onPageSelected(int position) {
        // Skipping the current position avoids redoing the highlight after a tab click has already
        // set it; positions other than 0 and 1 change nothing.
        if (position != mCurrentPosition) {
            if (position == VIDEO_TAB) {
                showVideo();
            } else if (position == COLLECTION_TAB) {
                showCollection();
            }
        }
    }

    @Override
    public void showUserInfo(User user) {
        // Ends the pull-to-refresh animation whether the fetch came from a pull, an event or the
        // first load.
        mPtrRefresh.refreshComplete();
        //达人标签
        if (user.getIs_talent()) {
            mTalentTag.setVisibility(View.VISIBLE);
            mHeaderTalentTag.setVisibility(View.VISIBLE);
        } else {
            mTalentTag.setVisibility(View.GONE);
            mHeaderTalentTag.setVisibility(View.GONE);
        }
        // The same avatar URL is loaded twice, circle-cropped into the avatar view here and
        // blurred into the header background below. The empty start and failure callbacks leave
        // whatever image was shown before.
        Glide.with(this).load(user.getAvatar())
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(getActivity()))
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mImgHeader.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
        Glide.with(this).load(user.getAvatar())
                .centerCrop()
                .bitmapTransform(new BlurTransformation(getActivity(), 20, 3))
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {

                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mImgHeaderBg.setImageDrawable(resource);
                    }
                });

        // Follower, following and like totals go through StringUtil.getDisplayCount, while the
        // video and collection counts below are shown as raw numbers.
        String followerCount = StringUtil.getDisplayCount(user.getFollowers_count());
        String followingCount = StringUtil.getDisplayCount(user.getFollowing_count());
        String likeCount = StringUtil.getDisplayCount(user.getTotal_liked_count());

        mTvFansCount.setText(followerCount);
        mTvPriseCount.setText(likeCount);
        mTvFocusCount.setText(followingCount);

        mTvVideoCount.setText(String.valueOf(user.getItems_count()));
        mTvCollectionCount.setText(String.valueOf(user.getCollect_item_count()));

        // The nickname is written both to the expanded block and to the compact header shown when
        // collapsed.
        mTvNick.setText(user.getName());
        mTvHeaderNick.setText(user.getName());
    }

    @Override
    public void showNotNetMsg() {
        ToastUtil.showShort(getActivity(), R.string.not_net_work);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.showShort(getActivity(), errorMsg);
    }

    /**
     * 前往粉丝列表
     */
    private void toFollowerList() {
        // Uses the signed-in account id from AccountHelper, not mUserId; the following list below
        // does the same.
        MyFollowerListActivity.start(getActivity(), AccountHelper.getUserId(getActivity()));
    }

    /**
     * 前往关注列表
     */
    private void toFollowingList() {
        MyFollowingListActivity.start(getActivity(), AccountHelper.getUserId(getActivity()));
    }

    /**
     * 前往设置
     */
    private void toSetting() {
        SettingActivity.start(getActivity());
    }

    /**
     * 设置作品是否选择
     *
     * @param checked
     */
    private void checkVideo(boolean checked) {
        // Selected state drives the text appearance and the underline is GONE when unchecked;
        // showVideo and showCollection call this and checkCollection with opposite values so one
        // tab is highlighted at a time.
        mTvVideoCount.setSelected(checked);
        mTvVideo.setSelected(checked);
        mVideoLine.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置喜欢是否选中
     *
     * @param checked
     */
    private void checkCollection(boolean checked) {
        mTvCollectionCount.setSelected(checked);
        mTvCollection.setSelected(checked);
        mCollectionLine.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示喜欢页面
     */
    private void showCollection() {
        // Updates the highlight and mCurrentPosition but not the pager; onClick calls
        // setCurrentItem itself afterwards.
        checkVideo(false);
        checkCollection(true);
        mCurrentPosition = COLLECTION_TAB;
    }

    /**
     * 显示作品页面
     */
    private void showVideo() {
        checkVideo(true);
        checkCollection(false);
        mCurrentPosition = VIDEO_TAB;
    }

    /**
     * Derives scroll thresholds from the avatar dimensions, then listens to the app bar offset to
     * fade the count block and swap the nickname views while collapsing.
     */
    private void initHeaderView() {
        //头像margintop
        int avatarMarginTop = (int) getResources().getDimension(R.dimen.user_info_avatar_margin_top);
        //头像高度
        int avatarHeight = (int) getResources().getDimension(R.dimen.user_info_avatar_height);
        int avatarMarginBottom = (int) getResources().getDimension(R.dimen.user_info_avatar_margin_bottom);
        //头像的中间位置
        int avatarCenter = avatarMarginTop + avatarHeight / 2;
        //开始显示位置
        int alphaStartPosition = avatarCenter;
        // The count block fades between the avatar's center and the end of its bottom margin. With
        // a top margin of 20, height 80 and bottom margin 10, start is 60 and end is 110.
        int alphaEndPosition = avatarHeight + avatarMarginBottom + avatarMarginTop;
        // Kept as float so the alpha division below runs in floating point despite the int
        // operands; in the example it is 50.
        float alphaRange = alphaEndPosition - alphaStartPosition;
        //标题高度
        final int nickMarginTop = avatarMarginTop + avatarHeight;
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Reads the app bar's own top, which goes negative as it collapses, rather than
                // the verticalOffset argument.
                int top = mAppBar.getTop();
                // A top of 0 means fully expanded: the nick and the counts show in full.
                if (top != 0) {
                    // Once the bar has moved up past avatar top margin plus avatar height, 100 in
                    // the example, the large nickname is hidden with INVISIBLE, which keeps its
                    // space, and the header title appears.
                    if (top <= -nickMarginTop) {
                        mNickContent.setVisibility(View.INVISIBLE);
                        mHeaderTitle.setVisibility(View.VISIBLE);
                    } else {
                        mNickContent.setVisibility(View.VISIBLE);
                        mHeaderTitle.setVisibility(View.GONE);
                    }
                    if (top >= -alphaEndPosition && top <= -alphaStartPosition) {
                        // Alpha falls linearly from 1 at top -60 to 0 at top -110 in the example.
                        // At top -85 it is 1 - |(-85 + 60) / 50| = 0.5.
                        float alpha = 1 - Math.abs(((top + alphaStartPosition)) / alphaRange);
                        mCountView.setAlpha(alpha);
                    } else if (top < -alphaEndPosition) {
                        mCountView.setAlpha(0);
                    } else if (top > -alphaStartPosition) {
                        mCountView.setAlpha(1);
                    }
                    Logger.d("top" + top);
                } else {
                    mNickContent.setVisibility(View.VISIBLE);
                    mHeaderTitle.setVisibility(View.GONE);
                    mCountView.setAlpha(1);
                }
            }
        });
    }

    private void initPtrRefresh() {
        // Horizontal drags do not start a refresh, so sideways gestures in the content are not
        // taken as pulls.
        mPtrRefresh.disableWhenHorizontalMove(true);
        mPtrRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when content is a ViewGroup whose first child's top is
                // 0, meaning it sits at the start; an empty group or a content view that is not a
                // group never refreshes.
                boolean canRefresh = false;
                if (content instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) content;
                    if (viewGroup.getChildCount() > 0 && viewGroup.getChildAt(0).getTop() == 0) {
                        canRefresh = true;
                    }
                }
                return canRefresh;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Logger.d("ptr");
                // A pull reloads the user info and only the list of the tab in mCurrentPosition;
                // any value other than VIDEO_TAB refreshes the collection list.
                loadUserInfo();
                if (mCurrentPosition == VIDEO_TAB) {
                    mVideoFragment.startRefresh();
                } else {
                    mCollectionFragment.startRefresh();
                }
            }
        });

    }

    /**
     * 初始化ViewPager
     *
     * @param userId
     */
    private void initPager(long userId) {
        // Both lists get the id from initView, and their order in fragmentList fixes the page
        // indices VIDEO_TAB and COLLECTION_TAB.
        mCollectionFragment = UserCollectionListFragment.newInstance(userId);
        mVideoFragment = UserVideoListFragment.newInstance(userId);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(mVideoFragment);
        fragmentList.add(mCollectionFragment);
        //title
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.video));
        titles.add(getResources().getString(R.string.collect));
        // The child fragment manager keeps the list fragments nested inside this fragment.
        mPager.setAdapter(new XmjPagerAdapter(getChildFragmentManager(), fragmentList));
    }

    /**
     * 判断用户信息获取
     */
    private void loadUserInfo() {
        // The signed-in user's own profile uses getPersonalUserInfo; any other id uses getUserInfo
        // with that id. Results come back through the IPersonalInfoView methods.
        if (AccountHelper.isCurrentUser(mUserId)) {
            //个人信息
            mPersonalInfoPresenter.getPersonalUserInfo();
        } else {
            //用户信息
            mPersonalInfoPresenter.getUserInfo(mUserId);
        }
    }

    /**
     * Single-call contract for reloading list content; the pull handler and event handlers call
     * startRefresh on the list fragments.
     */
    public interface OnRefreshListener {
        /**
         * 开始刷新
         */
        void startRefresh();
    }
}
