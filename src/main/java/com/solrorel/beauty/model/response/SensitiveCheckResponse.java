package com.solrorel.beauty.model.response;

/**
 * des:敏感词检查响应bean
 */

public class SensitiveCheckResponse extends BaseResponse {
}
