/*
 * Both public methods hand their arguments to send and differ only in the scene: WXSceneSession
 * for a chat, WXSceneTimeline for Moments. send wraps the url in a webpage object, adds the title
 * and optional thumbnail, and passes the request to the given IWXAPI.
 */
package com.solrorel.beauty.utils;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

/**
 * Shares a web page to WeChat; the answer comes back through WXEntryActivity.
 */
public class WeChatShareUtil {

    /**
     * Shares to a WeChat chat.
     */
    public static void sendWeChatFriends(IWXAPI api, String url, String title, Bitmap thumb) {
        send(api, url, title, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Shares to WeChat Moments.
     */
    public static void sendMessage(IWXAPI api, String url, String title, Bitmap thumb) {
        send(api, url, title, thumb, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void send(IWXAPI api, String url, String title, Bitmap thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = webpage;
        message.title = title;
        // A null thumb sends the message without a thumbnail.
        if (thumb != null) {
            message.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in ms, as text, labels the request; WeChat returns it in the response's
        // transaction field.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
