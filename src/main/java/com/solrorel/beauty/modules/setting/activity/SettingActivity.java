/*
 * Shows the settings screen: the signed-in user's nick and round avatar, the Glide disk cache
 * size, and entries for editing the nick, changing the avatar, clearing the cache, opening the
 * about page and logging out. initData fills the header from the stored user and creates the
 * SettingPresenter, whose results come back through the ISettingView callbacks. Changing the
 * avatar runs through activity results in order: camera or gallery, then crop, then a local
 * preview plus upload. The activity stays registered on EventBus from onCreate to onDestroy so a
 * UserInfoChange refreshes the nick.
 */
package com.solrorel.beauty.modules.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solrorel.beauty.R;
import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BaseActivity;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.event.UserInfoChange;
import com.solrorel.beauty.modules.setting.presenter.SettingPresenter;
import com.solrorel.beauty.modules.setting.view.ISettingView;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.BitmapUtil;
import com.solrorel.beauty.utils.ToastUtil;
import com.solrorel.beauty.widget.ChoiceImageDialog;
import com.solrorel.beauty.widget.XmjAlertDialog;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseActivity implements ISettingView {

    /**
     * Request codes told apart in onActivityResult; both the camera and the gallery result lead on
     * to the crop request.
     */
    private static final int REQUEST_CODE_OPEN_CAMERA = 1;
    private static final int REQUEST_CODE_OPEN_GALLERY = 2;
    private static final int REQUEST_CODE_CROP = 3;
    @Bind(R.id.aty_setting_tv_nick)
    TextView mTvNick;
    @Bind(R.id.aty_setting_img_header)
    ImageView mImgHeader;
    @Bind(R.id.aty_setting_tv_cache_size)
    TextView mTvCacheSize;
    /**
     * Created and attached in initData; the clear-cache, avatar and logout actions all go through
     * it.
     */
    private SettingPresenter mSettingPresenter;
    /**
     * Set when the camera is launched and read back when the camera result arrives, to hand the
     * photo to the crop step.
     */
    private Uri mCameraUri;
    /**
     * Set when the crop is launched; on the crop result this is the image that is previewed and
     * uploaded.
     */
    private Uri mCropUri;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getPageTag() {
        return "设置";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Reads the user kept by AccountHelper, so the header shows stored data without a network
        // call.
        User user = AccountHelper.getUser(XmjApplication.getInstance());
        mTvNick.setText(user.getName());
        Glide.with(this)
                .load(user.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .bitmapTransform(new CropCircleTransformation(this))
                .into(mImgHeader);

        mSettingPresenter = new SettingPresenter();
        mSettingPresenter.attach(this);
        // The size arrives later, on the main thread, through showCacheSize.
        mSettingPresenter.getCacheSize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({
            R.id.aty_setting_back,
            R.id.aty_setting_nick,
            R.id.aty_setting_header,
            R.id.aty_setting_clear_cache,
            R.id.aty_setting_about,
            R.id.aty_setting_logout
    })
    public void onClick(View v) {
        // All six clickable views share this handler, so the view id picks the action.
        switch (v.getId()) {
            case R.id.aty_setting_back:
                onBackPressed();
                break;
            case R.id.aty_setting_nick:
                toUpdateNick();
                break;
            case R.id.aty_setting_header:
                openChoiceImage();
                break;
            case R.id.aty_setting_clear_cache:
                mSettingPresenter.clearCache();
                break;
            case R.id.aty_setting_about:
                toAbout();
                break;
            case R.id.aty_setting_logout:
                logout();
                break;
        }
    }

    @Override
    public void showNotNetMsg() {
        ToastUtil.showShort(this, R.string.not_net_work);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.showShort(this, errorMsg);
    }

    @Subscribe
    public void onUserInfoChange(UserInfoChange event) {
        // The event is posted with no arguments by the presenters, so the new nick is read back
        // from the stored user.
        String nick = AccountHelper.getUser(XmjApplication.getInstance()).getName();
        mTvNick.setText(nick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than in initData so the subscription covers the whole life of the
        // activity and matches the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through without starting any step.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_OPEN_CAMERA:
                    // The photo was written to the URI saved when the camera was opened; the
                    // returned crop URI is kept for the crop result.
                    mCropUri = BitmapUtil.openCropForResult(this, REQUEST_CODE_CROP, mCameraUri);
                    break;
                case REQUEST_CODE_OPEN_GALLERY:
                    // A gallery result without data or without a URI is ignored and no crop is
                    // started.
                    if (data != null && data.getData() != null) {
                        Uri galleryUri = BitmapUtil.handleGalleryResult(this, data.getData());
                        mCropUri = BitmapUtil.openCropForResult(this, REQUEST_CODE_CROP, galleryUri);
                    }
                    break;
                case REQUEST_CODE_CROP:
                    // The cropped image is shown at once as a round avatar while the presenter
                    // uploads it in the background.
                    if (mCropUri != null) {
                        Glide.with(this)
                                .load(mCropUri)
                                .centerCrop()
                                .bitmapTransform(new CropCircleTransformation(this))
                                .into(mImgHeader);
                        mSettingPresenter.updateAvatar(mCropUri);
                    }

                    break;
            }
        }
    }

    @Override
    public void updateAvatarSuccess() {
        ToastUtil.showShort(this, "修改成功");
    }

    @Override
    public void showCacheSize(long cacheSize) {
        // Splits the byte count into whole megabytes and a remainder. For 5,452,595 bytes, mbSize
        // is 5 and the remainder 209,715 gives 209,715 * 10 / 1,048,576 = 2, so the text is "5.2M".
        long mbSize = cacheSize / 1024 / 1024;
        long remainder = cacheSize - (mbSize * 1024 * 1024);
        // the remainder in tenths of a megabyte gives the decimal place, 0 to 9
        remainder = remainder * 10 / (1024 * 1024);
        // The remainder is already 0 to 9 after the division, so the first character is the whole
        // digit.
        String tenthDigit = String.valueOf(remainder).substring(0, 1);
        mTvCacheSize.setText(mbSize + "." + tenthDigit + "M");
    }

    @Override
    public void clearCacheSuccess() {
        // Shows zero directly instead of measuring the directory again.
        mTvCacheSize.setText("0.0M");
        ToastUtil.showShort(this, "清除成功");
    }

    private void openChoiceImage() {
        ChoiceImageDialog choiceImageDialog = new ChoiceImageDialog(this);
        choiceImageDialog.setOnImageTypeClick(new ChoiceImageDialog.OnImageTypeClick() {
            @Override
            public void onGalleryClick() {
                BitmapUtil.openGalleryForResult(SettingActivity.this, REQUEST_CODE_OPEN_GALLERY);
            }

            @Override
            public void onCameraClick() {
                // The URI the camera will write to is kept so the camera result can find the
                // photo.
                mCameraUri = BitmapUtil.openCameraForResult(SettingActivity.this, REQUEST_CODE_OPEN_CAMERA);
            }
        });
        choiceImageDialog.show();
    }

    private void logout() {
        final XmjAlertDialog alertDialog = new XmjAlertDialog(this);
        alertDialog.setTitle("确定要退出吗?");
        alertDialog.setConfirmText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter clears the stored account and posts LogoutEvent before the dialog
                // closes and this screen finishes.
                mSettingPresenter.logout();
                alertDialog.dismiss();
                SettingActivity.this.finish();
            }
        });
        alertDialog.setCancelText("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void toAbout() {
        AboutActivity.start(this);
    }

    private void toUpdateNick() {
        UpdateNickActivity.start(this);
    }

}
