package com.solrorel.beauty.event;

/**
 *
 * 登出事件
 *
 */
public class LogoutEvent {
}
