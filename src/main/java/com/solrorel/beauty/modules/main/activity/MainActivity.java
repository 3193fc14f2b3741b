/*
 * Hosts the app's four bottom tabs, each backed by a fragment that is created on first selection
 * and added to one container under a fixed tag. After that the fragment is only hidden or shown.
 * Tab changes arrive through the radio group's checked-change listener, and the message and
 * personal tabs open the login screen first when no user is logged in. The current tab tag is
 * saved with instance state so onRecreate can find the fragments again by tag. EventBus events
 * clear the logged-in tabs on logout and update the unread badge, and a presenter created in
 * initData loads the user info.
 */
package com.solrorel.beauty.modules.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.orhanobut.logger.Logger;
import com.umeng.update.UmengUpdateAgent;
import com.solrorel.beauty.R;
import com.solrorel.beauty.base.BaseActivity;
import com.solrorel.beauty.event.LogoutEvent;
import com.solrorel.beauty.event.MessageBadgeEvent;
import com.solrorel.beauty.modules.discover.fragment.DiscoverFragment;
import com.solrorel.beauty.modules.home.fragment.HomePageFragment;
import com.solrorel.beauty.modules.login.LoginCallback;
import com.solrorel.beauty.modules.login.activity.LoginActivity;
import com.solrorel.beauty.modules.main.presenter.MainPresenter;
import com.solrorel.beauty.modules.main.view.IMainView;
import com.solrorel.beauty.modules.message.fragment.MessageFragment;
import com.solrorel.beauty.modules.release.activity.ScanLoginActivity;
import com.solrorel.beauty.modules.release.activity.TalentCommitActivity;
import com.solrorel.beauty.modules.user.fragment.PersonalInfoFragment;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.StringUtil;
import com.solrorel.beauty.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, IMainView {

    @Bind(R.id.aty_main_menu_bar)
    RadioGroup mMenuBar;

    @Bind(R.id.aty_main_rb_home)
    RadioButton mRbHome;
    @Bind(R.id.aty_main_rb_discover)
    RadioButton mRbDiscover;
    @Bind(R.id.aty_main_rb_message)
    RadioButton mRbMessage;
    @Bind(R.id.aty_main_rb_mime)
    RadioButton mRbMine;

    @Bind(R.id.aty_main_badge)
    TextView mBadge;

    /**
     * Each tab's fragment is null until its tab is first shown; onLogout sets the message and
     * personal ones back to null.
     */
    private Fragment mHomePageFragment;
    private Fragment mDiscoverFragment;
    private Fragment mMessageFragment;
    private Fragment mMineFragment;
    // 最近点击标签
    private String mCurrentTab;
    /**
     * Time of the last back press that showed the exit toast; a second press within CLOSE_TIME
     * milliseconds closes the screen.
     */
    private long mLastPressTime = 0l;
    private static final long CLOSE_TIME = 3000;

    /**
     * Key under which mCurrentTab is saved; the four tab constants below serve both as saved
     * values and as fragment tags.
     */
    private static final String CURRENT_TAB = "CURRENT_TAB";
    private static final String HOME_TAB = "HOME_TAB";
    private static final String DISCOVER_TAB = "DISCOVER_TAB";
    private static final String MESSAGE_TAB = "MESSAGE_TAB";
    private static final String PERSONAL_TAB = "PERSONAL_TAB";

    /**
     * Created and attached in initData and detached in onDestroy.
     */
    private MainPresenter mMainPresenter;

    /**
     * EventBus registration here is matched by unregister in onDestroy; between the two, onLogout
     * and onBadgeChange receive events.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.d("onCreate()");

        // 检查更新
        UmengUpdateAgent.update(this);

        // EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * Saves the tab tag so onRecreate can check the same button after the activity is rebuilt.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(CURRENT_TAB, mCurrentTab);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mMainPresenter.detach();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected String getPageTag() {
        return "主界面";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The listener is set before any button is checked, so checking home here, or the saved
        // tab in onRecreate, runs onCheckedChanged and shows the first fragment.
        mMenuBar.setOnCheckedChangeListener(this);

        if (savedInstanceState != null) {
            onRecreate(savedInstanceState);
        } else {
            // 初始化主页
            mRbHome.setChecked(true);
        }
    }

    /**
     * Takes back every tab's fragment by tag. Checking the current tab's button fires
     * onCheckedChanged, and because the fragment is already added it is shown rather than added a
     * second time.
     */
    private void onRecreate(Bundle savedInstanceState){
        mCurrentTab = savedInstanceState.getString(CURRENT_TAB);
        mHomePageFragment = getSupportFragmentManager().findFragmentByTag(HOME_TAB);
        mDiscoverFragment = getSupportFragmentManager().findFragmentByTag(DISCOVER_TAB);
        mMessageFragment = getSupportFragmentManager().findFragmentByTag(MESSAGE_TAB);
        mMineFragment = getSupportFragmentManager().findFragmentByTag(PERSONAL_TAB);

        // A saved tag that matches none of the four constants leaves every button unchecked.
        if (mCurrentTab.equals(HOME_TAB)){
            mRbHome.setChecked(true);
        } else if (mCurrentTab.equals(DISCOVER_TAB)){
            mRbDiscover.setChecked(true);
        } else if (mCurrentTab.equals(MESSAGE_TAB)){
            mRbMessage.setChecked(true);
        } else if (mCurrentTab.equals(PERSONAL_TAB)){
            mRbMine.setChecked(true);
        }
    }

    @Override
    protected void initData() {
        // The presenter must exist before initUserInfo runs, since that method calls it directly.
        mMainPresenter = new MainPresenter();
        mMainPresenter.attach(this);

        initPush();
        initUserInfo();
    }

    /**
     * Home is checked first, so showHomePage hides the message and personal fragments before they
     * are removed and dropped; the next visit to those tabs builds new fragments.
     */
    @Subscribe
    public void onLogout(LogoutEvent logoutEvent){
        mRbHome.setChecked(true);
        removeFragment(mMessageFragment);
        removeFragment(mMineFragment);

        mMessageFragment = null;
        mMineFragment = null;

        mBadge.setVisibility(View.GONE);
        mBadge.setText("");
    }

    /**
     * The badge is set only while another tab is shown. While the message tab is open the count is
     * ignored, and an event with isShowBadge false leaves the badge as it was;
     * StringUtil.getMsgCount turns the count into the badge text.
     */
    @Subscribe
    public void onBadgeChange(MessageBadgeEvent event){
        if (event.isShowBadge()) {
            if (!mCurrentTab.equals(MESSAGE_TAB)){
                mBadge.setVisibility(View.VISIBLE);
                String messageCount = StringUtil.getMsgCount(event.getUnReadCount());
                mBadge.setText(messageCount);
            }
        }
    }

    /**
     * Example: with presses at 10000 ms and 12000 ms, the first only shows the exit hint and
     * records its time. The second comes 2000 ms later, under 3000, so super closes the screen.
     * The first press ever always shows the hint, because mLastPressTime starts at 0.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();

        if (currentTime - mLastPressTime >= CLOSE_TIME){
            ToastUtil.showShort(this, R.string.exit);
            mLastPressTime = currentTime;
        } else{
            super.onBackPressed();
        }
    }

    /**
     * A logged-in user goes straight on. Otherwise releaseVideoOrApply runs only from the login
     * success callback, and a failed login does nothing.
     */
    @OnClick(R.id.aty_main_release)
    public void onClick(View view) {
        if (!AccountHelper.isLogin(this)) {
            LoginActivity.start(this, new LoginCallback() {
                @Override
                public void onLoginSuccess() {
                    releaseVideoOrApply();
                }

                @Override
                public void onLoginFail() {
                }
            });

        } else {
            releaseVideoOrApply();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        Logger.d("checkId " + checkId);

        switch (checkId) {
            case R.id.aty_main_rb_home:
                showHomePage();
                break;
            case R.id.aty_main_rb_discover:
                Logger.d("checkId discover");
                showDiscover();
                break;
            case R.id.aty_main_rb_message:
                // hideBadge runs together with showing the tab, so the unread count goes away once
                // messages are viewed; after a login it runs from the success callback instead.
                if (AccountHelper.isLogin(this)) {
                    showMessage();
                    hideBadge();
                } else {
                    LoginActivity.start(this, new LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            showMessage();
                            hideBadge();
                        }

                        @Override
                        public void onLoginFail() {
                            rollbackTab();
                        }
                    });
                }
                break;
            case R.id.aty_main_rb_mime:
                if (AccountHelper.isLogin(this)) {
                    showMine();
                } else {
                    LoginActivity.start(this, new LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            showMine();
                        }

                        @Override
                        public void onLoginFail() {
                            rollbackTab();
                        }
                    });
                }
                break;
        }
    }

    private void hideBadge() {
        mBadge.setText("");
        mBadge.setVisibility(View.GONE);
    }

    /**
     * commitAllowingStateLoss does not throw if it runs after state was saved, but the change can
     * then be lost if the activity is recreated.
     */
    private void addFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.activity_main_container, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Null or not-added fragments are skipped, so onLogout can call this for tabs that were never
     * opened.
     */
    private void removeFragment(Fragment fragment){
        if (fragment != null) {
            if (fragment.isAdded()){
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Every known tab fragment, the target included, is hidden in the same transaction. show is
     * applied after those hides, so among the four only the target ends up visible.
     */
    private void showFragment(Fragment fragment){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mHomePageFragment != null){
            transaction.hide(mHomePageFragment);
        }
        if (mDiscoverFragment != null){
            transaction.hide(mDiscoverFragment);
        }
        if (mMineFragment != null){
            transaction.hide(mMineFragment);
        }
        if (mMessageFragment != null){
            transaction.hide(mMessageFragment);
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Starts the push SDK and stores the client id it returns through AccountHelper.
     */
    private void initPush() {
        PushManager.getInstance().initialize(getApplicationContext());
        String cid = PushManager.getInstance().getClientid(this);
        AccountHelper.updateCid(this, cid);
    }

    // 发布视频或申请才艺表演者
    private void releaseVideoOrApply() {
        // Users marked as talent go to ScanLoginActivity; all others go to TalentCommitActivity
        // with 0 as its argument.
        if (AccountHelper.isTalent(this)) {
            ScanLoginActivity.start(this);
        } else {
            TalentCommitActivity.start(this, 0);
        }
    }

    /**
     * mCurrentTab is set before any fragment work, because onBadgeChange and rollbackTab read it.
     * A null or no-longer-added fragment is replaced by a new one, added under HOME_TAB and then
     * shown; the other three show methods follow the same pattern.
     */
    private void showHomePage(){
        mCurrentTab = HOME_TAB;

        if (mHomePageFragment != null && mHomePageFragment.isAdded()){
            showFragment(mHomePageFragment);

        } else{
            mHomePageFragment = HomePageFragment.newInstance();
            addFragment(mHomePageFragment, HOME_TAB);
            showFragment(mHomePageFragment);
        }
    }

    private void showDiscover(){
        mCurrentTab = DISCOVER_TAB;
        if (mDiscoverFragment != null && mDiscoverFragment.isAdded()){
            showFragment(mDiscoverFragment);

        } else{
            mDiscoverFragment = DiscoverFragment.newInstance();
            addFragment(mDiscoverFragment, DISCOVER_TAB);
            showFragment(mDiscoverFragment);
        }
    }

    private void showMessage(){
        mCurrentTab = MESSAGE_TAB;

        if (mMessageFragment != null && mMessageFragment.isAdded()){
            showFragment(mMessageFragment);
        } else{
            mMessageFragment = MessageFragment.newInstance();
            addFragment(mMessageFragment, MESSAGE_TAB);
            showFragment(mMessageFragment);
        }
    }

    private void showMine(){
        mCurrentTab = PERSONAL_TAB;

        if (mMineFragment != null && mMineFragment.isAdded()){
            showFragment(mMineFragment);

        } else{
            mMineFragment = PersonalInfoFragment.newInstance();
            addFragment(mMineFragment, PERSONAL_TAB);
            showFragment(mMineFragment);
        }
    }

    /**
     * mCurrentTab still holds the tab shown before the failed login, because the show methods set
     * it only on success. For home or discover, that button is checked again and the page shown.
     */
    private void rollbackTab(){
        switch (mCurrentTab) {
            case HOME_TAB:
                mRbHome.setChecked(true);
                showHomePage();
                break;
            case DISCOVER_TAB:
                mRbDiscover.setChecked(true);
                showDiscover();
                break;
        }
    }

    private void initUserInfo(){
        mMainPresenter.initUserInfo();
    }
}
