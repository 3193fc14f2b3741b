/*
 * Runs the scan-to-login flow. It launches an external scanner in QR mode, takes the scanned text
 * from the activity result and hands it to a QrCodeResultPresenter. The outcome is then shown in
 * mTvResult. Scanning starts once from initData and again each time the scan button is pressed.
 * The presenter reports back through onLoginResult, showErrorMsg and showNotNetMsg, and each of
 * these rewrites the status text.
 */
package com.solrorel.beauty.modules.release.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solrorel.beauty.R;
import com.solrorel.beauty.base.BaseActivity;
import com.solrorel.beauty.modules.release.presenter.QrCodeResultPresenter;
import com.solrorel.beauty.modules.release.view.IQrcodeView;
import com.solrorel.beauty.utils.ToastUtil;

/**
 * 扫码登录: a talent scans the QR code of the web page with a scanner app, and the scanned token
 * confirms the web login.
 */
public class ScanLoginActivity extends BaseActivity implements IQrcodeView {
    /**
     * Lets onActivityResult recognise the scanner's answer among other results.
     */
    private static final int REQUEST_CODE_SCAN = 1;
    /**
     * The scanner app's intent and the extra holding the scanned text.
     */
    private static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    /**
     * Extra keys of the scanner's intent: SCAN_MODE set to QR_CODE_MODE limits scanning to QR
     * codes, and SCAN_RESULT carries the decoded text back.
     */
    private static final String SCAN_MODE = "SCAN_MODE";
    private static final String SCAN_RESULT = "SCAN_RESULT";

    @Bind(R.id.aty_scan_login_tv_result)
    TextView mTvResult;

    private QrCodeResultPresenter mQrCodePresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ScanLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_login;
    }

    @Override
    protected String getPageTag() {
        return "扫码登录";
    }

    @Override
    protected void initData() {
        mQrCodePresenter = new QrCodeResultPresenter();
        mQrCodePresenter.attach(this);
        // Opens the scanner without waiting for a tap; the scan button only repeats this.
        scan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mQrCodePresenter.detach();
    }

    @OnClick({R.id.aty_scan_login_back, R.id.aty_scan_login_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aty_scan_login_back:
                onBackPressed();
                break;
            case R.id.aty_scan_login_scan:
                scan();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or a result without data, leaves the status text unchanged.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK && data != null) {
            mTvResult.setText("正在登录…");
            // The status shows login in progress until one of the presenter's callbacks replaces
            // it.
            mQrCodePresenter.loginByQrcode(data.getStringExtra(SCAN_RESULT));
        }
    }

    @Override
    public void onLoginResult(boolean success) {
        mTvResult.setText(success ? "登录成功，请在电脑上继续操作" : "登录失败，请重新扫描");
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        mTvResult.setText(errorMsg);
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void showNotNetMsg() {
        // Clears the in-progress text, leaving the toast as the only notice.
        mTvResult.setText("");
        ToastUtil.showShort(this, R.string.not_net_work);
    }

    private void scan() {
        Intent intent = new Intent(ACTION_SCAN);
        intent.putExtra(SCAN_MODE, "QR_CODE_MODE");
        // If no installed app answers the scan action, startActivityForResult throws
        // ActivityNotFoundException, and the text asks the user to install a scanner.
        try {
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        } catch (ActivityNotFoundException e) {
            mTvResult.setText("请先安装扫码应用");
        }
    }
}
