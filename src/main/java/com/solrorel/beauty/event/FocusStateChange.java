package com.solrorel.beauty.event;

/**
 *
 * 关注状态改变事件
 *
 */
public class FocusStateChange {
}
