/*
 * Base fragment that mirrors BaseActivity. The page tag is read in onCreate, the layout from
 * getLayoutId is inflated in onCreateView, and once the view exists ButterKnife binds it and the
 * initView hooks and the abstract initData run. Bindings are released in onDestroyView, so bound
 * fields are usable only between onViewCreated and onDestroyView, and one fragment may create its
 * view several times. Resume and pause report page start and end; the keyboard helpers go through
 * the host activity.
 */
package com.solrorel.beauty.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

/**
 * 所有的fragment都是继承此fragment（专门为了友盟统计用）
 */
public abstract class BaseFragment extends Fragment {
    private String mPageTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageTag = getPageTag();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        initView();
        initView(savedInstanceState);
        // Unlike BaseActivity, there is no Bundle variant of initData, and it is abstract, so
        // every subclass must supply it.
        initData();
    }

    @Override
    public void onPause() {
        // Only page start and end are reported from fragments, with no MobclickAgent.onResume or
        // onPause session calls as in BaseActivity.
        super.onPause();
        // 友盟统计
        MobclickAgent.onPageEnd(mPageTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onPageStart(mPageTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view hierarchy is gone while the fragment instance may live on, so the bindings made
        // in onViewCreated are released here.
        ButterKnife.unbind(this);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract String getPageTag();

    protected void initView() {

    }

    protected void initView(Bundle saveInstanceState) {

    }

    protected abstract void initData();

    /**
     * 显示软键盘
     */
    public void showSoftInput(View view) {
        // getActivity() returns null once the fragment is detached, so both helpers work only
        // while it is attached.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_VISIBLE);
        view.requestFocus();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
    }
}
