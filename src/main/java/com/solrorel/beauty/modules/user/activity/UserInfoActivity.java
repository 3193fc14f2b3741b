/*
 * Opens another user's page: start stores the user id as an intent extra, and initData reads it
 * back to build the UserInfoFragment placed in the container.
 */
package com.solrorel.beauty.modules.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.solrorel.beauty.R;
import com.solrorel.beauty.base.BaseActivity;
import com.solrorel.beauty.modules.user.fragment.UserInfoFragment;

/**
 * Another user's profile: hosts UserInfoFragment, which does the rest.
 */
public class UserInfoActivity extends BaseActivity {
    /**
     * Extra key shared by start and initData.
     */
    private static final String USER_ID = "userId";

    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra(USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected String getPageTag() {
        return "用户主页";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // A missing extra reads as 0, and that 0 is passed on as the id.
            long userId = getIntent().getLongExtra(USER_ID, 0);
            // commitAllowingStateLoss lets the add go through even after the activity's state was
            // saved, at the cost of losing it if the activity is then recreated.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.aty_user_info_container, UserInfoFragment.newInstance(userId))
                    .commitAllowingStateLoss();
        }
    }

    @OnClick(R.id.aty_user_info_back)
    public void onClick(View view) {
        onBackPressed();
    }
}
