package com.solrorel.beauty.modules.login.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.solrorel.beauty.R;
import com.solrorel.beauty.base.BaseActivity;
import com.solrorel.beauty.event.WeChatLoginEvent;
import com.solrorel.beauty.modules.login.LoginCallback;
import com.solrorel.beauty.modules.login.presenter.InitMobileUserPresenter;
import com.solrorel.beauty.modules.login.presenter.InitPlatformUserPresenter;
import com.solrorel.beauty.modules.login.presenter.LoginPresenter;
import com.solrorel.beauty.modules.login.presenter.MobileLoginPresenter;
import com.solrorel.beauty.modules.login.view.IInitUserInfoView;
import com.solrorel.beauty.modules.login.view.IMobileLoginView;
import com.solrorel.beauty.modules.login.view.IPlatFormLoginView;
import com.solrorel.beauty.modules.login.view.InitPlatformUserView;
import com.solrorel.beauty.utils.AccessTokenKeeper;
import com.solrorel.beauty.utils.BitmapUtil;
import com.solrorel.beauty.utils.ToastUtil;
import com.solrorel.beauty.widget.ChoiceImageDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录: by mobile and SMS code, WeChat or Weibo. A first login goes on, in the same screen, to set
 * the nick (and for mobile the avatar). The caller's LoginCallback hears success, or failure when
 * the person backs out.
 */
public class LoginActivity extends BaseActivity implements IMobileLoginView, IPlatFormLoginView,
        InitPlatformUserView, IInitUserInfoView {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String WEIBO_REDIRECT_URL = "YOUR_WEIBO_REDIRECT_URL";
    private static final String WEIBO_SCOPE = "all";

    private static final int REQUEST_CODE_OPEN_CAMERA = 1;
    private static final int REQUEST_CODE_OPEN_GALLERY = 2;
    private static final int REQUEST_CODE_CROP = 3;

    /**
     * The callback is not Parcelable, so it is held here for the screen's life and cleared once it
     * has been told.
     */
    private static LoginCallback sLoginCallback;

    @Bind(R.id.aty_login_tv_title)
    TextView mTvTitle;
    @Bind(R.id.aty_login_main)
    View mLoginPanel;
    @Bind(R.id.aty_login_et_mobile)
    EditText mEtMobile;
    @Bind(R.id.aty_login_et_code)
    EditText mEtCode;
    @Bind(R.id.aty_login_init)
    View mInitPanel;
    @Bind(R.id.aty_login_init_header)
    View mInitHeader;
    @Bind(R.id.aty_login_init_img_header)
    ImageView mImgHeader;
    @Bind(R.id.aty_login_init_et_nick)
    EditText mEtNick;

    private MobileLoginPresenter mMobileLoginPresenter;
    private LoginPresenter mLoginPresenter;
    private InitPlatformUserPresenter mInitPlatformUserPresenter;
    private InitMobileUserPresenter mInitMobileUserPresenter;
    private SsoHandler mSsoHandler;

    /**
     * Which login is under way: a first mobile login also sets the avatar.
     */
    private boolean mIsMobileLogin;
    private String mSessionId;
    private Uri mCameraUri;
    private Uri mCropUri;
    private Uri mAvatarUri;

    public static void start(Context context, LoginCallback loginCallback) {
        sLoginCallback = loginCallback;
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected String getPageTag() {
        return "登录";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        mMobileLoginPresenter = new MobileLoginPresenter();
        mMobileLoginPresenter.attach(this);
        mLoginPresenter = new LoginPresenter();
        mLoginPresenter.attach(this);
        mInitPlatformUserPresenter = new InitPlatformUserPresenter();
        mInitPlatformUserPresenter.attach(this);
        mInitMobileUserPresenter = new InitMobileUserPresenter();
        mInitMobileUserPresenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mMobileLoginPresenter.detach();
        mLoginPresenter.detach();
        mInitPlatformUserPresenter.detach();
        mInitMobileUserPresenter.detach();
    }

    @OnClick({
            R.id.aty_login_back,
            R.id.aty_login_send_code,
            R.id.aty_login_btn_login,
            R.id.aty_login_wechat,
            R.id.aty_login_weibo,
            R.id.aty_login_init_header,
            R.id.aty_login_init_commit
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aty_login_back:
                onBackPressed();
                break;
            case R.id.aty_login_send_code:
                mMobileLoginPresenter.sendSms(mEtMobile.getText().toString().trim());
                break;
            case R.id.aty_login_btn_login:
                mIsMobileLogin = true;
                mMobileLoginPresenter.loginByMobile(mEtMobile.getText().toString().trim(),
                        mEtCode.getText().toString().trim());
                break;
            case R.id.aty_login_wechat:
                loginByWeChat();
                break;
            case R.id.aty_login_weibo:
                loginByWeibo();
                break;
            case R.id.aty_login_init_header:
                openChoiceImage();
                break;
            case R.id.aty_login_init_commit:
                initUser();
                break;
        }
    }

    /**
     * Backing out, from either step, is a failed login.
     */
    @Override
    public void onBackPressed() {
        LoginCallback callback = sLoginCallback;
        sLoginCallback = null;
        super.onBackPressed();
        if (callback != null) {
            callback.onLoginFail();
        }
    }

    /**
     * WXEntryActivity posts the answer to the auth request sent in loginByWeChat.
     */
    @Subscribe
    public void onWeChatLogin(WeChatLoginEvent event) {
        if (event.getState() == WeChatLoginEvent.SUCCESS) {
            mLoginPresenter.loginByWeChat(event.getToken());
        } else if (event.getState() == WeChatLoginEvent.ERROR) {
            loginFail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_OPEN_CAMERA:
                    mCropUri = BitmapUtil.openCropForResult(this, REQUEST_CODE_CROP, mCameraUri);
                    break;
                case REQUEST_CODE_OPEN_GALLERY:
                    if (data != null && data.getData() != null) {
                        Uri galleryUri = BitmapUtil.handleGalleryResult(this, data.getData());
                        mCropUri = BitmapUtil.openCropForResult(this, REQUEST_CODE_CROP, galleryUri);
                    }
                    break;
                case REQUEST_CODE_CROP:
                    if (mCropUri != null) {
                        mAvatarUri = mCropUri;
                        Glide.with(this)
                                .load(mAvatarUri)
                                .centerCrop()
                                .bitmapTransform(new CropCircleTransformation(this))
                                .into(mImgHeader);
                    }
                    break;
            }
        }
    }

    @Override
    public void showVerifySent() {
        ToastUtil.showShort(this, "验证码已发送");
    }

    @Override
    public void showMobileError() {
        ToastUtil.showShort(this, "请输入正确的手机号");
    }

    @Override
    public void onLoginSuccess() {
        loginSuccess();
    }

    @Override
    public void showRequestFail() {
        loginFail();
    }

    /**
     * A first login: both presenters pass the session id that the profile set-up sends.
     */
    @Override
    public void toInitUser(String sessionId) {
        mSessionId = sessionId;
        mTvTitle.setText("完善资料");
        mLoginPanel.setVisibility(View.GONE);
        mInitPanel.setVisibility(View.VISIBLE);
        mInitHeader.setVisibility(mIsMobileLogin ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loginFail() {
        ToastUtil.showShort(this, "登录失败");
    }

    @Override
    public void onPlatFormLoginSuccess() {
        loginSuccess();
    }

    @Override
    public void onInitSuccess() {
        loginSuccess();
    }

    /**
     * The presenter stores the new account only after this returns, so the caller is told a
     * moment later.
     */
    @Override
    public void onSaveUserInfoSuccess() {
        mEtNick.post(new Runnable() {
            @Override
            public void run() {
                loginSuccess();
            }
        });
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void showNotNetMsg() {
        ToastUtil.showShort(this, R.string.not_net_work);
    }

    private void loginSuccess() {
        ToastUtil.showShort(this, "登录成功");
        LoginCallback callback = sLoginCallback;
        sLoginCallback = null;
        finish();
        if (callback != null) {
            callback.onLoginSuccess();
        }
    }

    private void loginByWeChat() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShort(this, R.string.no_install_wechat);
            return;
        }
        api.registerApp(WX_APP_ID);
        mIsMobileLogin = false;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "beauty_login";
        api.sendReq(req);
    }

    private void loginByWeibo() {
        mIsMobileLogin = false;
        AuthInfo authInfo = new AuthInfo(this, WEIBO_APP_KEY, WEIBO_REDIRECT_URL, WEIBO_SCOPE);
        mSsoHandler = new SsoHandler(this, authInfo);
        mSsoHandler.authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
                if (accessToken.isSessionValid()) {
                    AccessTokenKeeper.writeAccessToken(LoginActivity.this, accessToken);
                    mLoginPresenter.loginByWeibo(accessToken.getRefreshToken(), accessToken.getToken());
                } else {
                    loginFail();
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                loginFail();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void initUser() {
        String nick = mEtNick.getText().toString().trim();
        if (!mIsMobileLogin) {
            mInitPlatformUserPresenter.initUserInfo(mSessionId, nick);
        } else if (mAvatarUri == null) {
            ToastUtil.showShort(this, "请设置头像");
        } else {
            mInitMobileUserPresenter.saveUserInfo(mSessionId, nick, mAvatarUri);
        }
    }

    private void openChoiceImage() {
        ChoiceImageDialog choiceImageDialog = new ChoiceImageDialog(this);
        choiceImageDialog.setOnImageTypeClick(new ChoiceImageDialog.OnImageTypeClick() {
            @Override
            public void onGalleryClick() {
                BitmapUtil.openGalleryForResult(LoginActivity.this, REQUEST_CODE_OPEN_GALLERY);
            }

            @Override
            public void onCameraClick() {
                mCameraUri = BitmapUtil.openCameraForResult(LoginActivity.this, REQUEST_CODE_OPEN_CAMERA);
            }
        });
        choiceImageDialog.show();
    }
}
