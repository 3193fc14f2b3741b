package com.solrorel.beauty.model.response;

/**
 * des:关注的人的动态数响应bean
 */

public class UserDynamicCountResponse extends BaseResponse {
    private int count;

    public int getCount() {
        return count;
    }
}
