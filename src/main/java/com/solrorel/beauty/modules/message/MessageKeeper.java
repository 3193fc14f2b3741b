package com.solrorel.beauty.modules.message;

import com.solrorel.beauty.model.bean.UnReadMessageCount;

/**
 * Keeps the signed-in user's unread message counts for the running process.
 */
public class MessageKeeper {

    private static UnReadMessageCount sUnReadMessage = new UnReadMessageCount();

    public static void putUnReadMessage(UnReadMessageCount unReadMessage) {
        sUnReadMessage = unReadMessage;
    }

    public static UnReadMessageCount getUnReadMessage() {
        return sUnReadMessage;
    }

    /**
     * 退出登录时清空
     */
    public static void clear() {
        sUnReadMessage = new UnReadMessageCount();
    }
}
