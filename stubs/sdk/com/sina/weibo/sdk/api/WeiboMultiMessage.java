package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's share message: a text and an optional media object.
 */
public class WeiboMultiMessage {

    public TextObject textObject;
    public BaseMediaObject mediaObject;
}
