package com.solrorel.beauty.model.response;

/**
 * des:取消关注响应bean
 */

public class CancelFocusResponse extends BaseResponse {
}
