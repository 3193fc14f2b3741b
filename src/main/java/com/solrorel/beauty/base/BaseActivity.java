/*
 * Base activity that inflates the layout from getLayoutId, binds ButterKnife fields, then runs the
 * initView and initData hooks. Both the no-argument and the Bundle variants of each hook are
 * called, views before data, so a subclass overrides only the ones it needs. Resume and pause
 * report page start and end, plus session resume and pause, to the MobclickAgent analytics under
 * the tag from getPageTag. Helpers show or hide the soft keyboard for a given view.
 */
package com.solrorel.beauty.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

/**
 * 所有的Activity都是继承此活动（专门为了友盟统计页面用的）
 */
public abstract class BaseActivity extends AppCompatActivity {
    private String mPageTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding looks views up in the content view, so it must follow setContentView; injected
        // fields are null before this line.
        ButterKnife.bind(this);
        // Read once during onCreate and reused by onResume and onPause, so a subclass must be able
        // to return its tag this early.
        mPageTag = getPageTag();

        // 初始化view必须放前面
        initView();
        // savedInstanceState is null on a fresh start and non-null when the activity is recreated.
        initView(savedInstanceState);
        initData();
        initData(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPageEnd(mPageTag);
        // The session pause follows the page end here, while onResume sends the page start before
        // the session resume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onPageStart(mPageTag);
        MobclickAgent.onResume(this);
    }


    protected abstract int getLayoutId();

    protected abstract String getPageTag();

    /**
     * 初始化view 不需要bundle数据
     */
    protected void initView() {

    }

    /**
     * 初始化view 需要bundle数据
     *
     * @param savedInstanceState
     */
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * 初始化data 不需要bundle数据
     */
    protected void initData() {

    }

    /**
     * 初始化data 需要bundle数据
     *
     * @param savedInstanceState
     */
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * 显示软键盘
     */
    public void showSoftInput(View view) {
        view.requestFocus();
        // Focus is requested first so the keyboard shown by the window targets this view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token identifies the window whose keyboard is hidden; clearing focus
        // afterwards stops the view from taking input.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
    }
}
