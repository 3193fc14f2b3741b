/*
 * Shows a bottom panel that shares a video link to WeChat friends, WeChat moments or Weibo, and
 * lets the user report or delete the video. Callers launch it through start, which packs the link,
 * cover URL, title, message, item id and uploader id into the intent. onCreate reads these extras,
 * chooses whether report or delete is visible, and loads the cover with Glide, keeping a reduced
 * copy as the share thumbnail. Every click goes through one onClick; report and delete go to
 * SharePresenter, whose results come back through the IShareView callbacks. Share results arrive
 * either as a WeChatShareEvent on EventBus or as a Weibo response through onNewIntent, and each
 * one closes the activity.
 */
package com.solrorel.beauty.modules.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.solrorel.beauty.R;
import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.event.DeleteVideoEvent;
import com.solrorel.beauty.event.WeChatShareEvent;
import com.solrorel.beauty.modules.login.LoginCallback;
import com.solrorel.beauty.modules.login.activity.LoginActivity;
import com.solrorel.beauty.modules.video.presenter.SharePresenter;
import com.solrorel.beauty.modules.video.view.IShareView;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.BitmapUtil;
import com.solrorel.beauty.utils.NetworkUtil;
import com.solrorel.beauty.utils.ToastUtil;
import com.solrorel.beauty.utils.WeChatShareUtil;
import com.solrorel.beauty.utils.WeiboShareUtil;
import com.solrorel.beauty.widget.XmjAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShareActivity extends Activity implements IShareView, IWeiboHandler.Response {

    /**
     * These keys link start to getIntentParams, so both sides must use the same constant.
     */
    private static final String SHARE_URL = "SHARE_URL";
    private static final String IMAGE_URL = "IMAGE_URL";
    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";
    private static final String ITEMID = "ITEMID";
    private static final String VIDEO_USER_ID = "VIDEO_USER_ID";

    @Bind(R.id.img_cover)
    ImageView mImageCover;
    @Bind(R.id.report)
    View mReportView;
    @Bind(R.id.aty_share_delete)
    View mDeleteView;

    private IWXAPI mApi;
    private IWeiboShareAPI mIWeiboShareAPI;
    /**
     * The fields default to empty strings, so the share calls get "" rather than null when the
     * short start overload leaves these extras out.
     */
    private String shareUrl = "";
    private String title = "";
    private String message = "";
    private String mImageUrl;
    /**
     * This stays null until Glide delivers the cover, so a share tapped before then, or with no
     * cover URL, goes out without a thumbnail.
     */
    private Bitmap mShareBitmap;

    /**
     * Created in onCreate and replaced with a freshly attached instance each time report runs.
     */
    private SharePresenter mSharePresenter;
    /**
     * 操作的视频ID
     */
    private long mVideoId;

    /**
     * 上传视频的发布者ID
     */
    private long mVideoUserId;

    /**
     * The push_bottom_in enter animation slides the panel up, and the push_bottom_out exit in
     * finish is its counterpart.
     */
    public static void start(Activity activity, String shareUrl, String imgUrl, String title, String message, long itemId,
                             long videoUserId) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra(SHARE_URL, shareUrl);
        intent.putExtra(IMAGE_URL, imgUrl);
        intent.putExtra(TITLE, title);
        intent.putExtra(MESSAGE, message);
        intent.putExtra(ITEMID, itemId);
        intent.putExtra(VIDEO_USER_ID, videoUserId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * Passes only the ids, so shareUrl, title and message stay "" and loadImage finds no URL.
     * Share buttons opened this way send an empty link and title.
     */
    public static void start(Activity activity, long itemId, long videoUserId) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra(ITEMID, itemId);
        intent.putExtra(VIDEO_USER_ID, videoUserId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * Every close path (cancel, share results, report, delete) ends here, so all of them slide the
     * panel out.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @OnClick({R.id.share_wechat, R.id.share_moments, R.id.cancel, R.id.share_weibo, R.id.report, R.id.aty_share_delete})
    public void onClick(View view) {
        // Cancel is checked before the network test so the user can still close the panel while
        // offline.
        if (view.getId() == R.id.cancel) {
            finish();
            return;
        }

        // The network test guards report and delete as well as the three share targets.
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            showNotNetMsg();
            return;
        }

        switch (view.getId()) {
            case R.id.share_wechat:
                shareWeChat();
                break;

            case R.id.share_moments:
                shareCircle();
                break;

            // The Weibo result does not come back here; it arrives later through onNewIntent and
            // onResponse.
            case R.id.share_weibo:
                WeiboShareUtil.sendMessage(this, mIWeiboShareAPI, title, mShareBitmap, shareUrl);
                break;

            case R.id.report:
                report();
                break;

            case R.id.aty_share_delete:
                deleteVideo();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Touching outside the panel closes it. Gravity BOTTOM together with the later setLayout
        // makes a full-width panel that is only as tall as its content.
        setFinishOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.activity_share);

        // Registered before any share can start so a WeChatShareEvent is not missed; it is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // Binding must come before initView and loadImage, which use mReportView, mDeleteView and
        // mImageCover.
        ButterKnife.bind(this);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams
                .WRAP_CONTENT);
        // Order matters. The share APIs must exist before any Weibo response is handled, and
        // getIntentParams must fill mVideoUserId and mImageUrl before initView and loadImage read
        // them.
        registerShareApi(savedInstanceState);
        getIntentParams();
        initView();
        loadImage();

        // The presenter is created last; until then deleteVideo's null check stops the delete
        // request.
        mSharePresenter = new SharePresenter();
        mSharePresenter.attach(this);
    }

    /**
     * Any state other than SUCCESS still closes the panel, only without the toast.
     */
    @Subscribe
    public void weChatShareEvent(WeChatShareEvent event) {
        if (event.getState() == WeChatShareEvent.SUCCESS) {
            ToastUtil.showShort(this, "分享成功");
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo response comes in as a new intent. handleWeiboResponse parses it and calls
        // onResponse on this activity.
        mIWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void reportVideo(boolean isSuccess) {
        // On failure the panel stays open and nothing is shown.
        if (isSuccess) {
            ToastUtil.showShort(this, "举报成功");
            finish();
        }
    }

    @Override
    public void deleteVideoSuccess() {
        // The new Handler posts to the calling thread's looper. After 600 ms it shows the toast,
        // posts DeleteVideoEvent for subscribers elsewhere, then closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(ShareActivity.this, "删除成功");
                EventBus.getDefault().post(new DeleteVideoEvent());
                finish();
            }
        }, 600);
    }

    @Override
    public void showNotNetMsg() {
        ToastUtil.showShort(this, R.string.not_net_work);
    }

    @Override
    public void showErrorMsg(String error_msg) {
    }

    //表示请求的状态
    @Override
    public void onResponse(BaseResponse baseResp) {
        // Only errCode 0 gives a toast; every other code closes silently.
        switch (baseResp.errCode) {
            case 0:// 分享成功
                ToastUtil.showShort(this, "分享成功");
                break;
        }

        finish();
    }

    /**
     * The hasExtra guards keep the field defaults when an extra is missing; for example, the short
     * start overload leaves shareUrl as "". mVideoId is read without a guard and falls back to 0.
     */
    private void getIntentParams() {
        Intent intent = getIntent();
        if (intent.hasExtra(SHARE_URL)) {
            shareUrl = getIntent().getStringExtra(SHARE_URL);
        }
        if (intent.hasExtra(IMAGE_URL)) {
            mImageUrl = getIntent().getStringExtra(IMAGE_URL);
        }
        if (intent.hasExtra(TITLE)) {
            title = getIntent().getStringExtra(TITLE);
        }
        if (intent.hasExtra(MESSAGE)) {
            message = getIntent().getStringExtra(MESSAGE);
        }
        if (intent.hasExtra(VIDEO_USER_ID)) {
            mVideoUserId = getIntent().getLongExtra(VIDEO_USER_ID, 0);
        }
        mVideoId = getIntent().getLongExtra(ITEMID, 0);
    }

    /**
     * 根据上传视频的用户ID区别显示
     */
    private void initView() {
        // A mVideoUserId of 0 or a logged-out user shows report. For a logged-in user opening
        // their own video, delete is shown and report is hidden. INVISIBLE keeps the hidden
        // button's space in the layout.
        if (mVideoUserId != 0 && AccountHelper.isLogin(XmjApplication.getInstance())) {//判断是否登录
            if (AccountHelper.isCurrentUser(mVideoUserId)) {//判断当前用户和上传视频的用户是否一致
                mReportView.setVisibility(View.INVISIBLE);
                mDeleteView.setVisibility(View.VISIBLE);
            } else {
                mDeleteView.setVisibility(View.INVISIBLE);
                mReportView.setVisibility(View.VISIBLE);
            }
        } else {
            mDeleteView.setVisibility(View.INVISIBLE);
            mReportView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates and registers the WeChat and Weibo clients with their app ids. When the activity is
     * recreated, the current intent is also passed to handleWeiboResponse, so a response carried
     * in it reaches onResponse.
     */
    private void registerShareApi(Bundle savedInstanceState) {
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mApi.registerApp("YOUR_WECHAT_APP_ID");

        mIWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        mIWeiboShareAPI.registerApp();
        if (savedInstanceState != null) {
            mIWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        }
    }

    private void loadImage() {
        // With a null or empty URL no request is made, so mShareBitmap stays null.
        if (!TextUtils.isEmpty(mImageUrl)) {
            Glide.with(this).load(mImageUrl).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                           boolean isFirstResource) {
                    // Returning false lets Glide carry on with its default failure handling for
                    // the ImageView.
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                               boolean isFromMemoryCache, boolean isFirstResource) {

                    // Converts the loaded drawable to a Bitmap and passes it to compressBitmap
                    // with 120 and 120. Returning false lets Glide still set the drawable on
                    // mImageCover.
                    Bitmap sourceBitmap = BitmapUtil.drawableToBitmap(resource);

                    mShareBitmap = BitmapUtil.compressBitmap(sourceBitmap, 120, 120);
                    return false;
                }
            }).into(mImageCover);
        }
    }

    private void report() {
        // A logged-out user is sent to LoginActivity first. The report goes out only from
        // onLoginSuccess, and a failed login does nothing.
        if (!AccountHelper.isLogin(XmjApplication.getInstance())) {
            LoginActivity.start(this, new LoginCallback() {
                @Override
                public void onLoginSuccess() {
                    // Attaches a new presenter before reporting so that reportVideo's result comes
                    // back to this activity.
                    mSharePresenter = new SharePresenter();
                    mSharePresenter.attach(ShareActivity.this);
                    mSharePresenter.reportVideo(mVideoId);
                }

                @Override
                public void onLoginFail() {

                }
            });
        } else {
            mSharePresenter = new SharePresenter();
            mSharePresenter.attach(this);
            mSharePresenter.reportVideo(mVideoId);
        }
    }

    private void deleteVideo() {
        // A logged-out user's delete tap is ignored silently. initView shows delete only to the
        // logged-in uploader anyway.
        if (!AccountHelper.isLogin(XmjApplication.getInstance())) {
            return;
        }
        final XmjAlertDialog alertDialog = new XmjAlertDialog(this);
        alertDialog.setTitle("确定删除？");
        alertDialog.setConfirmText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the dialog; the activity closes only after the delete succeeds.
                alertDialog.dismiss();
                // Guards against a tap arriving before onCreate has created the presenter.
                if (mSharePresenter != null) {
                    mSharePresenter.deleteVideo(mVideoId);
                }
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

    private void shareWeChat() {
        // A missing WeChat app shows a toast. An installed client that fails isWXAppSupportAPI
        // gets no message at all.
        if (mApi.isWXAppInstalled()) {
            if (mApi.isWXAppSupportAPI()) {
                // Without a loaded cover, the friend share is sent with a null thumbnail.
                if (mShareBitmap != null) {
                    WeChatShareUtil.sendWeChatFriends(mApi, shareUrl, title, mShareBitmap);
                } else {
                    WeChatShareUtil.sendWeChatFriends(mApi, shareUrl, title, null);
                }
            }
        } else {
            ToastUtil.showShort(this,R.string.no_install_wechat);
        }

    }

    private void shareCircle() {
        // Runs the same install and API checks as shareWeChat, but the share_moments button sends
        // through WeChatShareUtil.sendMessage instead.
        if (mApi.isWXAppInstalled()) {
            if (mApi.isWXAppSupportAPI()) {
                if (mShareBitmap != null) {
                    WeChatShareUtil.sendMessage(mApi, shareUrl, title, mShareBitmap);
                } else {
                    WeChatShareUtil.sendMessage(mApi, shareUrl, title, null);
                }
            }
        } else {
            ToastUtil.showShort(this,R.string.no_install_wechat);
        }
    }
}
