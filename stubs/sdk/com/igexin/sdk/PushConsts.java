package com.igexin.sdk;

/**
 * Stand-in for the Getui SDK's broadcast constants: the extra that holds the command of a push
 * broadcast and the command of a pushed payload (the payload bytes are in the extra "payload").
 */
public class PushConsts {

    public static final String CMD_ACTION = "action";

    public static final int GET_MSG_DATA = 10001;
}
