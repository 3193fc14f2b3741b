package com.solrorel.beauty.model.response;

/**
 * des:退出登录响应bean
 */

public class LogoutResponse extends BaseResponse {
}
