/*
 * Screen where a user applies for talent status with a required contact and an optional address.
 * The commit click trims both fields and blocks an empty contact with a dialog. Otherwise it
 * passes both values to the CommitTalentPresenter that initData creates and attaches, and the
 * presenter answers through applyTalentSuccess or showNotNetMsg. Text changes in each field show
 * or hide that field's clear icon.
 */
package com.solrorel.beauty.modules.release.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.solrorel.beauty.R;
import com.solrorel.beauty.base.BaseActivity;
import com.solrorel.beauty.modules.release.presenter.CommitTalentPresenter;
import com.solrorel.beauty.modules.release.view.ITalentView;
import com.solrorel.beauty.utils.ToastUtil;
import com.solrorel.beauty.widget.ConfirmDialog;

public class TalentCommitActivity extends BaseActivity implements ITalentView {
    @Bind(R.id.account)
    EditText mEditNumber;
    @Bind(R.id.item_address)
    EditText mEditAddress;
    @Bind(R.id.commit_apply)
    TextView mCommit;
    @Bind(R.id.clear_number)
    ImageView mClearNumber;
    @Bind(R.id.clear_adderss)
    ImageView mClearAddress;
    @Bind(R.id.aty_talent_commit_commited_hint)
    TextView mTvCommitHint;
    private CommitTalentPresenter mTalentPresenter;

    /**
     * Opens the screen for a result, so the caller receives the RESULT_OK set in onBackPressed
     * under requestCode.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, TalentCommitActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.back_apply, R.id.commit_apply, R.id.clear_number, R.id.clear_adderss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_apply:
                onBackPressed();
                break;
            case R.id.clear_number:
                mEditNumber.getText().clear();
                break;
            case R.id.clear_adderss:
                mEditAddress.getText().clear();
                break;
            case R.id.commit_apply:
                // Both values are trimmed, so a contact of only spaces counts as empty and opens
                // the dialog instead of reaching the presenter.
                String content = mEditNumber.getText().toString().trim();
                final String address = mEditAddress.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    final ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
                    builder.setMessage("必须填写联系方式");
                    final Dialog dialog = builder.create();
                    // A tap outside the dialog does not close it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    return;
                } else {
                    // Relies on initData having created and attached mTalentPresenter before any
                    // click arrives.
                    mTalentPresenter.applyTalent(content, address);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talent_commit;
    }

    @Override
    protected String getPageTag() {
        return "达人认证";
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        mTalentPresenter = new CommitTalentPresenter();
        mTalentPresenter.attach(this);
    }

    @Override
    public void applyTalentSuccess() {
        // Changing the text and disabling the button keeps a second application from being sent
        // from this screen. The hint below becomes visible only after success.
        mCommit.setText("已申请");
        mCommit.setEnabled(false);
        ToastUtil.showShort(this, "申请成功");
        mTvCommitHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the screen. It is set on every
        // back exit, whether or not an application succeeded.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void showNotNetMsg() {
        ToastUtil.showShort(this, R.string.not_net_work);
    }

    @Override
    public void showErrorMsg(String errorMsg) {

    }

    @OnTextChanged(R.id.account)
    public void onNumberTextChanged(Editable editable) {
        // Shows the clear icon while the field has any text and hides it with GONE when the field
        // is empty, for example after the clear icon has emptied it.
        if (editable.length() > 0) {
            mClearNumber.setVisibility(View.VISIBLE);
        } else {
            mClearNumber.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(R.id.item_address)
    public void onAddressTextChanged(Editable editable) {
        if (editable.length() > 0) {
            mClearAddress.setVisibility(View.VISIBLE);
        } else {
            mClearAddress.setVisibility(View.GONE);
        }
    }
}
