/*
 * Read-only result holding name and avatar strings, plus the errmsg inherited from BaseResponse.
 */
package com.solrorel.beauty.model.response;

/**
 * des:修改昵称或头像响应bean
 */

public class UpdateUserInfoResponse extends BaseResponse {
    private String name;
    private String avatar;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
