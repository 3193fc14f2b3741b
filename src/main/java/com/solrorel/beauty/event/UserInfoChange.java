package com.solrorel.beauty.event;

/**
 *
 * 用户信息改变事件
 *
 */
public class UserInfoChange {
}
