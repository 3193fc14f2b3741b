package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's base of the media objects in a share message.
 */
public abstract class BaseMediaObject {
}
