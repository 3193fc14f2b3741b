/*
 * Read-only holder for a token and a User; with no setters, only reflection fills them.
 */
package com.solrorel.beauty.model.response;

import com.solrorel.beauty.dao.User;

/**
 * des:首次登录初始化用户信息响应bean
 */

public class InitUserInfoResponse extends BaseResponse {
    private String token;
    private User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }
}
