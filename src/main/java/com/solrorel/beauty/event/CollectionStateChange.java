package com.solrorel.beauty.event;

/**
 *
 * 收藏状态改变事件
 *
 */
public class CollectionStateChange {
}
