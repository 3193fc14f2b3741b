/*
 * Builds a Weibo multi-message from a share title, a link and an optional bitmap, and sends it
 * through the Weibo share SDK. sendMessage gets the text from getTextObject and getShareText, and
 * adds an image from getImageObj when a bitmap is given. If the Weibo app is installed, the
 * request goes straight to it; otherwise it goes through the SDK's authorised send, which reuses
 * the stored access token and saves the token returned on completion.
 */
package com.solrorel.beauty.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class WeiboShareUtil {

	public static void sendMessage(Activity activity, IWeiboShareAPI weiboShareAPI, String title, Bitmap bitmap, String videoLink) {
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.textObject = getTextObject(title, videoLink);
		if (bitmap != null) {
			weiboMessage.mediaObject = getImageObj(bitmap);
		}
		SendMultiMessageToWeiboRequest weiboRequest = new SendMultiMessageToWeiboRequest();
		// The transaction id is the current time in milliseconds as a decimal string, so two sends
		// in the same millisecond share one id.
		weiboRequest.transaction = String.valueOf(System.currentTimeMillis());
		weiboRequest.multiMessage = weiboMessage;
		if (weiboShareAPI.isWeiboAppInstalled()) {
			weiboShareAPI.sendRequest(activity, weiboRequest);
		} else {
			AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "http://www.sina.com", null);
			Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity);
			// An empty token is passed when no access token has been stored yet.
			String token = "";
			if (accessToken != null) {
				token = accessToken.getToken();
			}
			weiboShareAPI.sendRequest(activity, weiboRequest, authInfo, token, new WeiboAuthListener() {

				@Override
				public void onWeiboException(WeiboException e) {
				}

				@Override
				public void onComplete(Bundle bundle) {
					// The token parsed from the completion bundle replaces the stored one, so the
					// next fallback send starts from it.
					Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
					AccessTokenKeeper.writeAccessToken(activity,newToken);
				}

				@Override
				public void onCancel() {
				}
			});
		}
	}

	public static TextObject getTextObject(String title, String videoLink) {
		TextObject textObject = new TextObject();
		textObject.text = getShareText(title, videoLink);
		return textObject;
	}

	public static String getShareText(String title, String link) {
		String share = "来自"+"#小美纪#";
		SpannableStringBuilder ssb = new SpannableStringBuilder(share);
		ssb.setSpan(new ForegroundColorSpan(0x66FF), 2, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		String format = "%1$s%2$s" + " (" + ssb + ")";
		return String.format(format, title, link);
	}

	public static ImageObject getImageObj(Bitmap bitmap) {
		ImageObject imageObject = new ImageObject();
		imageObject.setImageObject(bitmap);
		return imageObject;
	}

}
