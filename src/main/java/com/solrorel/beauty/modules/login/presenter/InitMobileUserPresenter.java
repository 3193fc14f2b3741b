/*
 * Completes a new mobile user's profile in three chained network steps. saveUserInfo validates the
 * nickname and network, then requests an upload token; GetUploadTokenCallback uploads the chosen
 * image file with Qiniu's UploadManager; QiniuUploadCallback reads the "image" value from the
 * upload reply and sends it to initUser with the session id and nickname. InitUserInfoCallback
 * then shows any server error, or notifies the view and stores the user and token. mSessionId and
 * mName carry the inputs from the first step to the third, server messages go to showErrorMsg and
 * transport or upload problems go to showNotNetMsg.
 */
package com.solrorel.beauty.modules.login.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.model.response.InitUserInfoResponse;
import com.solrorel.beauty.model.response.UploadTokenResponse;
import com.solrorel.beauty.modules.login.view.IInitUserInfoView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.net.SystemRequest;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;
import com.solrorel.beauty.utils.StringUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 初始化用户 Presenter
 *
 */
public class InitMobileUserPresenter extends BasePresenter<IInitUserInfoView> {
    /**
     * Session id and nickname saved by saveUserInfo and read later by QiniuUploadCallback when it
     * builds the initUser request; a second saveUserInfo before the first finishes overwrites
     * them.
     */
    private String mSessionId;
    private String mName;
    /**
     * Pending Retrofit calls held so that detach can cancel whichever one is still running.
     */
    private Call mGetUploadTokenCall;
    private Call mSaveUserInfoCall;

    /**
     * The nickname length is checked before the network state, so an invalid nickname is reported
     * even when offline; the image Uri is handed to the token callback instead of being stored in
     * a field.
     */
    public void saveUserInfo(String sessionId, String name, Uri imageUri) {
        if (!StringUtil.checkNickLength(name)) {      //检查昵称长度是否符合规范
            getView().showErrorMsg("仅支持输入中英文，长度2-16个汉字");
            return;
        }

        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {     //检查网络是否正常
            getView().showNotNetMsg();
            return;
        }

        mSessionId = sessionId;
        mName = name;

        // The token request comes first because the upload in the next stage needs both the token
        // and the key returned with it.
        mGetUploadTokenCall = HttpManager.getSystemRequest().getUploadHeaderToken(SystemRequest.UPLOAD_HEADER);
        mGetUploadTokenCall.enqueue(new GetUploadTokenCallback(imageUri));
    }

    @Override
    public void detach() {
        // Both held calls are cancelled after the base detach; the Qiniu upload has no handle
        // here, so its handler relies on isAttach instead.
        super.detach();
        if (mSaveUserInfoCall != null && !mSaveUserInfoCall.isCanceled()) {
            mSaveUserInfoCall.cancel();
        }

        if (mGetUploadTokenCall != null && !mGetUploadTokenCall.isCanceled()) {
            mGetUploadTokenCall.cancel();
        }
    }

    private class GetUploadTokenCallback implements Callback<UploadTokenResponse> {
        private Uri mImageUri;

        public GetUploadTokenCallback(Uri imageUri) {
            mImageUri = imageUri;
        }

        @Override
        public void onResponse(Call<UploadTokenResponse> call, Response<UploadTokenResponse> response) {
            // Nothing happens unless the presenter is still attached, and in that case the field
            // is cleared only after the response is handled.
            if (isAttach()) {
                if (response.isSuccessful()) {
                    UploadTokenResponse tokenResponse = response.body();

                    //上传文件
                    String uploadToken = tokenResponse.getToken();
                    // The image is read from the Uri's path, so the Uri has to point at a local
                    // file; the key returned with the token names the stored object.
                    File imageFile = new File(mImageUri.getPath());
                    UploadManager uploadManager = new UploadManager();
                    // No extra upload options are passed (null); the result comes back in
                    // QiniuUploadCallback.
                    uploadManager.put(imageFile, tokenResponse.getKey(), uploadToken, new
                            QiniuUploadCallback(), null);
                } else {
                    getView().showNotNetMsg();
                }

                mGetUploadTokenCall = null;
            }
        }

        @Override
        public void onFailure(Call<UploadTokenResponse> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
            }

            // Unlike onResponse, this clears the field whether or not the view is still attached.
            mGetUploadTokenCall = null;
        }
    }


    /**
     * Bridges the upload and the profile save: the "image" string from Qiniu's JSON reply becomes
     * the image argument of initUser.
     */
    private class QiniuUploadCallback implements UpCompletionHandler {
        private final String IMAGE_RESULT = "image";

        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            if(isAttach()) {
                // A null JSON body or an empty "image" value ends the flow with showNotNetMsg and
                // nothing is saved; the ResponseInfo argument is not inspected.
                if (response != null) {
                    try {
                        String uploadResult = response.getString(IMAGE_RESULT);
                        if (!TextUtils.isEmpty(uploadResult)) {
                            // Kept in mSaveUserInfoCall, so detach can cancel it.
                            mSaveUserInfoCall = HttpManager.getLoginRequest()
                                    .initUser(mSessionId, mName, uploadResult);
                            mSaveUserInfoCall.enqueue(new InitUserInfoCallback());
                        } else {
                            getView().showNotNetMsg();
                        }
                    } catch (JSONException e) {
                        // A response without the "image" field ends the flow as a failed upload.
                        e.printStackTrace();
                        getView().showNotNetMsg();
                    }

                } else {
                    getView().showNotNetMsg();
                }
            }
        }
    }

    /**
     * Last stage: an HTTP success with an empty errmsg counts as saved, while any non-empty errmsg
     * is shown as returned and nothing is stored.
     */
    private class InitUserInfoCallback implements Callback<InitUserInfoResponse> {
        @Override
        public void onResponse(Call<InitUserInfoResponse> call, Response<InitUserInfoResponse> response) {
            if (isAttach()) {
                if (response.isSuccessful()) {
                    InitUserInfoResponse loginResponse = response.body();
                    if (!TextUtils.isEmpty(loginResponse.getErrmsg())) {
                        getView().showErrorMsg(loginResponse.getErrmsg());
                    } else {
                        // The view is told before the user and token are written through
                        // AccountHelper.
                        getView().onSaveUserInfoSuccess();
                        AccountHelper.putUser(XmjApplication.getInstance(), loginResponse.getUser());
                        AccountHelper.putToken(XmjApplication.getInstance(), loginResponse.getToken());
                    }
                } else {
                    getView().showNotNetMsg();
                }
                // Cleared only while attached; onFailure clears it in every case.
                mSaveUserInfoCall = null;
            }
        }

        @Override
        public void onFailure(Call<InitUserInfoResponse> call, Throwable t) {
            if (isAttach()) {
                getView().showNotNetMsg();
            }
            mSaveUserInfoCall = null;
        }
    }
}
