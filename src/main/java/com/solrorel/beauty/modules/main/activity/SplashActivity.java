/*
 * Shows the launch screen and, after 1.5 s, checks the phone-state, camera and storage
 * permissions. If all three are granted, it opens MainActivity one second later and closes itself.
 * Otherwise, on Android 6.0 and up, it requests the missing ones, and any denial brings up a
 * dialog that either opens the app's system settings page or closes the screen. onRestart runs the
 * check again when the screen returns while that dialog is showing.
 */
package com.solrorel.beauty.modules.main.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.solrorel.beauty.R;
import com.solrorel.beauty.base.BaseActivity;
import com.solrorel.beauty.widget.XmjAlertDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SplashActivity extends BaseActivity {

    /**
     * Request code matched in onRequestPermissionsResult; results under other codes are ignored.
     */
    private static final int PERMISSION_CODE = 100;

    /**
     * Set only by showNeedPermissionDialog; finish, onBackPressed and onRestart each dismiss it
     * when it is showing.
     */
    private XmjAlertDialog alertDialog;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected String getPageTag() {
        return "启动页";
    }

    @Override
    protected void initData() {
        // The check runs 1500 ms after initData, on the looper of the thread that calls it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing runs for a splash that was left during the pause.
                if (isFinishing()) {
                    return;
                }
                int phoneState = ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE);
                int cameraState = ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.CAMERA);
                int storageState = ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (phoneState == PackageManager.PERMISSION_GRANTED
                        && cameraState == PackageManager.PERMISSION_GRANTED
                        && storageState == PackageManager.PERMISSION_GRANTED) {
                    toMain();

                } else {
                    // Only denied permissions are listed; for example, with camera granted and the
                    // other two denied, the request holds phone state and storage.
                    List<String> permissions = new ArrayList<>();

                    // 没有权限则申请
                    if (phoneState == PackageManager.PERMISSION_DENIED) {
                        permissions.add(Manifest.permission.READ_PHONE_STATE);
                    }
                    if (cameraState == PackageManager.PERMISSION_DENIED) {
                        permissions.add(Manifest.permission.CAMERA);
                    }
                    if (storageState == PackageManager.PERMISSION_DENIED){
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }

                    // requestPermissions exists only from API 23 (M), so below that no request is
                    // made here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showRequestPermission(permissions.toArray(new String[]{}));
                    }
                }
            }
        }, 1500);
    }

    /**
     * Back from the app's settings page, which the permission dialog opens, the permissions are
     * checked again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            // Calling initData again restarts the 1500 ms delay and runs a fresh permission check.
            initData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_CODE) {
            // The set only records whether any result was a denial. An empty grantResults, which
            // Android gives when the request is cancelled, leaves the set empty and so goes on to
            // MainActivity.
            Set<Boolean> permissionResult = new HashSet<>();

            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionResult.add(false);
                } else {
                    permissionResult.add(true);
                }
            }

            if (permissionResult.contains(false)) {
                showNeedPermissionDialog();
            } else {
                // 权限已经申请
                toMain();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void showRequestPermission(String[] permissions) {
        requestPermissions(permissions, PERMISSION_CODE);
    }

    private void toMain() {
        // The switch is posted to the main looper 1000 ms later, and the isFinishing check skips
        // it if the screen was closed in the meantime.
        Handler handler = new Handler(getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    private void showNeedPermissionDialog() {
        alertDialog = new XmjAlertDialog(this);
        alertDialog.setTitle("小美纪 需要存储，相机，位置 权限，是否去设置");
        alertDialog.setConfirmText("设置", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the system details page for this package, where permissions can be
                // granted; coming back from it triggers onRestart.
                Uri packageURI = Uri.parse("package:" + getPackageName());

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.setCancelText("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        alertDialog.show();
    }
}
