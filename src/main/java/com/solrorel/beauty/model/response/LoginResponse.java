/*
 * Read-only login result holding a first-registration flag, a session id, a token and a User, plus
 * the inherited errmsg.
 */
package com.solrorel.beauty.model.response;

import com.solrorel.beauty.dao.User;

/**
 * des:登录响应bean; a first registration carries only first_register and session_id.
 */

public class LoginResponse extends BaseResponse {
    /**
     * A primitive boolean, so it reads false when never set.
     */
    private boolean first_register;
    private String session_id;
    private String token;
    private User user;

    public boolean isFirst_register() {
        return first_register;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }
}
