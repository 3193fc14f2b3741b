/*
 * Fills in the version text in initView and returns when the back button is pressed; nothing is
 * loaded asynchronously.
 */
package com.solrorel.beauty.modules.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solrorel.beauty.R;
import com.solrorel.beauty.base.BaseActivity;
import com.solrorel.beauty.utils.AppUtil;

/**
 * 关于我们: the app's name and version.
 */
public class AboutActivity extends BaseActivity {
    @Bind(R.id.aty_about_tv_version)
    TextView mTvVersion;

    /**
     * Starts the screen from any Context; the intent carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected String getPageTag() {
        return "关于我们";
    }

    @Override
    protected void initView() {
        // For example, a version name of 1.2.0 is shown as 版本 1.2.0.
        mTvVersion.setText("版本 " + AppUtil.getVerName(this));
    }

    @OnClick(R.id.aty_about_back)
    public void onClick(View view) {
        onBackPressed();
    }
}
