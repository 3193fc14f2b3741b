/*
 * Holds one user marker constant, TALENT, whose value is 1.
 */
package com.solrorel.beauty.model.bean;

public class JsonUser {
    //标记用户
    public static final int TALENT = 1;//达人
}
