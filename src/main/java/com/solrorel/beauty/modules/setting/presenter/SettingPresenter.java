/*
 * Backs the settings screen: measures and clears Glide's disk cache, uploads a new avatar and logs
 * the user out. The cache work runs on an io thread and reports to the view on the main thread,
 * and only while a view is attached. An avatar update is a chain of callbacks: fetch an upload
 * token from the app server, upload the file to Qiniu with it, then send the stored image name to
 * the server and post UserInfoChange on success. Logout sends a server request without waiting for
 * it and clears all local account state at once.
 */
package com.solrorel.beauty.modules.setting.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.event.LogoutEvent;
import com.solrorel.beauty.event.UserInfoChange;
import com.solrorel.beauty.model.response.LogoutResponse;
import com.solrorel.beauty.model.response.UpdateUserInfoResponse;
import com.solrorel.beauty.model.response.UploadTokenResponse;
import com.solrorel.beauty.modules.message.MessageKeeper;
import com.solrorel.beauty.modules.setting.view.ISettingView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.net.SystemRequest;
import com.solrorel.beauty.utils.AccessTokenKeeper;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;
import com.solrorel.beauty.utils.WeChatAuthKeeper;
import com.solrorel.beauty.utils.XmjGlideModule;

import java.io.File;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingPresenter extends BasePresenter<ISettingView> {

    /**
     * Only the top-level files of Glide's cache directory are counted, and the total reaches the
     * view only if it is still attached when the io work ends.
     */
    public void getCacheSize() {
        Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                //只统计 glide 的缓存目录
                Long cacheSize = 0L;
                // With no external cache directory the size stays 0 and 0 is reported.
                File externalCacheDir = XmjApplication.getInstance().getExternalCacheDir();
                if (externalCacheDir != null) {
                    File glideCacheDir = XmjGlideModule.getCacheDir(XmjApplication.getInstance());
                    if (glideCacheDir != null) {
                        File[] cacheFiles = glideCacheDir.listFiles();
                        // listFiles returns null until Glide has made the directory; only
                        // top-level file lengths are added up.
                        for (File file : cacheFiles != null ? cacheFiles : new File[0]) {
                            cacheSize += file.length();
                        }
                    }
                }
                subscriber.onNext(cacheSize);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long cacheSize) {
                        if (isAttach())
                            getView().showCacheSize(cacheSize);
                    }
                });
    }

    public void clearCache() {
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // Glide's clearDiskCache must not run on the main thread, which is why this work
                // is subscribed on the io scheduler.
                Glide.get(XmjApplication.getInstance()).clearDiskCache();
                // The null item only signals that clearing has finished, which triggers
                // clearCacheSuccess on the main thread.
                subscriber.onNext(null);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (isAttach())
                            getView().clearCacheSuccess();
                    }
                });
    }

    /**
     * A null URI does nothing; with no active network the view is told at once; otherwise the
     * token, upload and update chain starts.
     */
    public void updateAvatar(Uri imageUri) {

        if (imageUri != null) {
            if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
                getView().showNotNetMsg();
            } else {
                getUploadToken(imageUri);
            }
        }
    }

    public void logout() {
        // The token is read before it is overwritten with an empty string below, so the logout
        // request still carries the old one.
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        // The server reply and any failure are ignored; local logout goes ahead without waiting
        // for them.
        HttpManager.getUsersRequest()
                .logout(token)
                .enqueue(new Callback<LogoutResponse>() {
                    @Override
                    public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                    }

                    @Override
                    public void onFailure(Call<LogoutResponse> call, Throwable t) {

                    }
                });
        // The id is read before cleanUser runs, because deleteLoginInfo needs it after the stored
        // user is gone.
        long userId = AccountHelper.getUserId(XmjApplication.getInstance());
        AccountHelper.cleanUser(XmjApplication.getInstance());
        AccountHelper.putToken(XmjApplication.getInstance(), "");
        MessageKeeper.clear();
        DBManager.deleteLoginInfo(userId);
        AccessTokenKeeper.clear(XmjApplication.getInstance());
        WeChatAuthKeeper.clear(XmjApplication.getInstance());
        // Posted last, so subscribers see the account state already cleared.
        EventBus.getDefault().post(new LogoutEvent());
    }

    private void getUploadToken(Uri imageUri) {
        // First step of the avatar chain; the callback holds the image URI for the upload.
        Call<UploadTokenResponse> tokenResponseCall = HttpManager.getSystemRequest().getUploadHeaderToken(SystemRequest.UPLOAD_HEADER);
        tokenResponseCall.enqueue(new GetUploadTokenCallback(imageUri));
    }

    /**
     * Last step of the avatar chain: a filled errmsg is shown as an error, an empty one counts as
     * success.
     */
    private class UpdateUserInfoCallback implements Callback<UpdateUserInfoResponse> {

        @Override
        public void onResponse(Call<UpdateUserInfoResponse> call, Response<UpdateUserInfoResponse> response) {
            if (isAttach()) {
                if (response.isSuccessful()) {
                    UpdateUserInfoResponse httpResponse = response.body();
                    if (!TextUtils.isEmpty(httpResponse.getErrmsg())) {
                        getView().showErrorMsg(httpResponse.getErrmsg());
                    } else {
                        // The event prompts subscribers to refresh; SettingActivity's handler
                        // reads only the nick, while the new avatar URL is stored on the next
                        // line.
                        EventBus.getDefault().post(new UserInfoChange());
                        AccountHelper.updateAvatar(XmjApplication.getInstance(), httpResponse.getAvatar());
                        getView().updateAvatarSuccess();
                    }
                } else {
                    // A non-success HTTP status is shown as a network problem.
                    getView().showNotNetMsg();
                }
            }
        }

        @Override
        public void onFailure(Call<UpdateUserInfoResponse> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
            }
        }
    }

    /**
     * Handles the Qiniu result: a null JSON body is treated as a failed upload, otherwise the
     * "image" field names the stored file and is sent to the app server.
     */
    private class QiniuUploadCallback implements UpCompletionHandler {
        private final String IMAGE_RESULT = "image";

        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            Logger.d("QiniuUpload");
            if (response != null) {
                try {
                    // Token and user id are read when the upload finishes, not when it started.
                    String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
                    long userId = AccountHelper.getUserId(XmjApplication.getInstance());
                    String uploadResult = response.getString(IMAGE_RESULT);
                    Logger.d("uploadResult");
                    if (!TextUtils.isEmpty(uploadResult)) {
                        Call<UpdateUserInfoResponse> updateAvatarCall =
                                HttpManager.getUsersRequest().updateAvatar(token, userId, uploadResult);
                        updateAvatarCall.enqueue(new UpdateUserInfoCallback());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (isAttach()) {
                // The upload failed.
                getView().showNotNetMsg();
            }
        }
    }

    /**
     * Carries the image URI across the asynchronous token request to the upload step.
     */
    private class GetUploadTokenCallback implements Callback<UploadTokenResponse> {

        private Uri mImageUri;

        public GetUploadTokenCallback(Uri imageUri) {
            mImageUri = imageUri;
        }

        @Override
        public void onResponse(Call<UploadTokenResponse> call, Response<UploadTokenResponse> response) {
            // A non-success token response is shown as a network problem.
            if (response.isSuccessful()) {
                UploadTokenResponse tokenResponse = response.body();
                String uploadToken = tokenResponse.getToken();
                // The URI's path is used as a local file path, so this works only for file URIs
                // that point at a readable file.
                File imageFile = new File(mImageUri.getPath());
                Logger.d("imageFile" + imageFile.getPath());
                UploadManager uploadManager = new UploadManager();
                // The object key comes from the token response; the last argument passes no upload
                // options.
                uploadManager.put(imageFile, tokenResponse.getKey(), uploadToken, new QiniuUploadCallback(), null);
            } else if (isAttach()) {
                getView().showNotNetMsg();
            }
        }

        @Override
        public void onFailure(Call<UploadTokenResponse> call, Throwable t) {
            // Only a socket timeout is reported to the view; any other failure ends the chain
            // without a message.
            if (t instanceof SocketTimeoutException && isAttach()) {
                getView().showNotNetMsg();
            }
        }
    }

    @Override
    public void detach() {
        super.detach();
    }
}
