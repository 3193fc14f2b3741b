/*
 * Small string checks and formatters for phone numbers, display counts and nickname length.
 */
package com.solrorel.beauty.utils;

public class StringUtil {
    /**
     * 验证手机格式
     */
    public static boolean isMobileNum(String mobile) {
        // Two patterns are tried in turn and either one accepts. mobile must not be null, or
        // matches throws.
        String telRegex = "^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[6-8]))\\d{8}$";

        if (mobile.matches(telRegex)) {
            return true;
        }

        telRegex = "^((170)[0|5|9])\\d{7}$";
        return mobile.matches(telRegex);

    }


    /**
     * 将数字转换成 1.9 万  或者 1234 的格式
     */
    public static String getDisplayCount(int playCount) {
        String count;
        if (playCount < 10000) {
            count = String.valueOf(playCount);
        } else {
            // Integer division truncates: 19,876 gives 1 and 9, so "1.9 万"; 123,456 gives "12.3
            // 万".
            int tenThousands = playCount / 10000;
            int thousands = (playCount - tenThousands * 10000) / 1000;
            count = tenThousands+"."+thousands +" 万";
        }
        return count;
    }

    public static String getMsgCount(int msgCount){
        return msgCount > 99 ? "99+" : String.valueOf(msgCount);
    }


    public static boolean checkNickLength(String nick) {
        return nick.length() >= 2 && nick.length() <= 16;
    }
}
