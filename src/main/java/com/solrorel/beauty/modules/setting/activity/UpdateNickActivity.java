/*
 * Edits the nickname of the account user that AccountHelper holds. initView fills the field from
 * that user, and initData creates and attaches the presenter, which onDestroy detaches again. In
 * between, the presenter answers a save through the three view callbacks below. The back button
 * behaves like the system back key. Neither error callback closes the screen, so the user can
 * correct the text and save again.
 */
package com.solrorel.beauty.modules.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.solrorel.beauty.R;
import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BaseActivity;
import com.solrorel.beauty.event.UserInfoChange;
import com.solrorel.beauty.modules.setting.presenter.UpdateNickPresenter;
import com.solrorel.beauty.modules.setting.view.IUpdtaeNickView;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称: on success the screens showing the nick hear UserInfoChange, and this one closes.
 */
public class UpdateNickActivity extends BaseActivity implements IUpdtaeNickView {
    @Bind(R.id.aty_update_nick_et_nick)
    EditText mEtNick;

    /**
     * Null until initData runs; onDestroy calls detach on it directly.
     */
    private UpdateNickPresenter mUpdateNickPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, UpdateNickActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_nick;
    }

    @Override
    protected String getPageTag() {
        return "修改昵称";
    }

    @Override
    protected void initView() {
        mEtNick.setText(AccountHelper.getUser(XmjApplication.getInstance()).getName());
        // Puts the cursor after the last character, so typing extends the current nick, e.g. "Amy"
        // becomes "Amy2".
        mEtNick.setSelection(mEtNick.length());
    }

    @Override
    protected void initData() {
        mUpdateNickPresenter = new UpdateNickPresenter();
        mUpdateNickPresenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUpdateNickPresenter.detach();
    }

    @OnClick({R.id.aty_update_nick_back, R.id.aty_update_nick_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aty_update_nick_back:
                onBackPressed();
                break;
            case R.id.aty_update_nick_save:
                // Leading and trailing spaces are dropped, so "  Amy " is sent as "Amy", and a
                // field holding only spaces is sent as an empty string.
                mUpdateNickPresenter.updateNick(mEtNick.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onUpdateSuccess() {
        ToastUtil.showShort(this, "修改成功");
        EventBus.getDefault().post(new UserInfoChange());
        finish();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void showNotNetMsg() {
        // Takes a string resource id rather than text.
        ToastUtil.showShort(this, R.string.not_net_work);
    }
}
