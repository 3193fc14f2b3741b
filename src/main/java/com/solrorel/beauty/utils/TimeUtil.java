/*
 * Formats times for display: a compact timestamp, a video duration, and a server timestamp turned
 * into a relative Chinese phrase. getDisplayTime parses the server string, reads it and the
 * current moment in GMT+8, then checks from year down to hour. It hands each case to a private
 * formatter, and getAnHourDisplayTime passes second gaps on to getSecond.
 */
package com.solrorel.beauty.utils;

import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    /**
     * Uses the default time zone; the result has 15 digits, two each for year through second and
     * three for milliseconds.
     */
    public static String getFormatTime(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmssSSS");
        return format.format(timeMillis);
    }

    /**
     * Worked cases: 3,725,000 ms is 3725 s, or 1 h 2 min 5 s, giving "1:02:05"; 65,000 ms gives
     * "01:05". Zero, negative values and anything of a day or more give "00:00".
     */
    public static String getVideoTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        String videoTime;
        if (timeMs > 0 && totalSeconds < 86400) {
            int seconds = totalSeconds % 60;
            int minutes = (totalSeconds / 60) % 60;
            int hours = totalSeconds / 3600;
            StringBuilder formatBuilder = new StringBuilder();
            Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
            if (hours > 0) {
                videoTime = formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
            } else {
                videoTime = formatter.format("%02d:%02d", minutes, seconds).toString();
            }
        } else {
            videoTime = "00:00";
        }
        return videoTime;
    }

    public static String getDisplayTime(String time) {

        String display = "";
        // Expects year-month-day, T, then HH:mm:ss.SSS and a literal Z, read as GMT; a string
        // without milliseconds fails to parse, and the method returns an empty string.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date date = format.parse(time);
            // The server time and now are both read in GMT+8, so their fields compare on any device.
            Calendar serverTimeCal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            serverTimeCal.setTime(date);

            Calendar currentCal = new GregorianCalendar(TimeZone.getTimeZone("GMT+8"));

            int currentYear = currentCal.get(Calendar.YEAR);
            int serverYear = serverTimeCal.get(Calendar.YEAR);

            int currentMonth = currentCal.get(Calendar.MONTH) + 1;
            int serverMonth = serverTimeCal.get(Calendar.MONTH) + 1;

            int currentDay = currentCal.get(Calendar.DAY_OF_MONTH);
            int serverDay = serverTimeCal.get(Calendar.DAY_OF_MONTH);

            int currentHour = currentCal.get(Calendar.HOUR_OF_DAY);
            int serverHour = serverTimeCal.get(Calendar.HOUR_OF_DAY);

            int currentMinute = currentCal.get(Calendar.MINUTE);
            int serverMinute = serverTimeCal.get(Calendar.MINUTE);

            if (currentYear > serverYear || currentYear < serverYear) {
                display = getYearMonthDay(serverTimeCal);
            } else if (currentCal.before(serverTimeCal)) {
                // A server time still ahead of the current moment shows 刚刚 (just now).
                display = "刚刚";
            } else if (currentMonth != serverMonth || currentDay != serverDay) {
                display = getMonthDayTime(serverTimeCal);
            } else if (currentHour - serverHour == 1) {
                // Same day, previous clock hour: the gap in minutes is 60 minus the server minute
                // plus the current minute. For now 10:05 and server 09:30 that is 35, under 60,
                // giving "35分钟前"; for 10:40 it is 70, so the clock time is shown instead.
                if (60 - serverMinute + currentMinute < 60) {
                    display = getAnHourDisplayTime(serverTimeCal, currentCal);
                } else {
                    display = getHourMinute(serverTimeCal);
                }
            } else if (currentHour != serverHour) {
                display = getHourMinute(serverTimeCal);
            } else {
                display = getAnHourDisplayTime(serverTimeCal, currentCal);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Logger.d("日期转换失败!");
        }

        return display;

    }


    /**
     * By this point the two times fall in the same or the previous hour. If the minutes are equal,
     * or the server minute is the one just before, the exact second gap goes to getSecond. For
     * example, current minute 0 second 5 and server minute 59 second 50 match (0 + 59) % 60, so
     * the gap is 60 - 50 + 5 = 15 seconds.
     */
    private static String getAnHourDisplayTime(Calendar serverTimeCal, Calendar currentCal) {
        String display;
        int currentMinute = currentCal.get(Calendar.MINUTE);
        int serverMinute = serverTimeCal.get(Calendar.MINUTE);
        int currentSecond = currentCal.get(Calendar.SECOND);
        int serverSecond = serverTimeCal.get(Calendar.SECOND);

        if (currentMinute == serverMinute) {
            int second = currentSecond - serverSecond;
            display = getSecond(second);
        } else if ((currentMinute + 59) % 60 == serverMinute) {
            int second = 60 - serverSecond + currentSecond;
            display = getSecond(second);
        } else if (serverMinute > currentMinute) {
            display = 60 - serverMinute + currentMinute + "分钟前";
        } else {
            display = currentMinute - serverMinute + "分钟前";
        }
        return display;
    }

    /**
     * 返回年月日
     **/
    private static String getYearMonthDay(Calendar serverTimeCal) {
        // Month and day are not zero-padded, and the month is one-based after adding 1 to
        // Calendar.MONTH.
        return serverTimeCal.get(Calendar.YEAR) + "-" + (serverTimeCal.get(Calendar.MONTH) + 1) +
                "-" + serverTimeCal.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * 返回月日的显示时间
     **/
    private static String getMonthDayTime(Calendar serverTimeCal) {
        int serverMinute = serverTimeCal.get(Calendar.MINUTE);
        int serverHour = serverTimeCal.get(Calendar.HOUR_OF_DAY);
        String hour, minute;

        if (serverHour < 10) {
            hour = "0" + serverHour;
        } else {
            hour = String.valueOf(serverHour);
        }
        if (serverMinute < 10) {
            minute = "0" + serverMinute;
        } else {
            minute = String.valueOf(serverMinute);
        }

        return (serverTimeCal.get(Calendar.MONTH) + 1) + "-" + serverTimeCal.get(Calendar.DAY_OF_MONTH)
                + "  " + hour + ":" + minute;
    }

    /**
     * 返回时分的显示时间
     **/
    private static String getHourMinute(Calendar serverTimeCal) {
        int serverMinute = serverTimeCal.get(Calendar.MINUTE);
        int serverHour = serverTimeCal.get(Calendar.HOUR_OF_DAY);
        String hour, minute;
        if (serverHour < 10) {
            hour = "0" + serverHour;
        } else {
            hour = String.valueOf(serverHour);
        }
        if (serverMinute < 10) {
            minute = "0" + serverMinute;
        } else {
            minute = String.valueOf(serverMinute);
        }
        return "今天" + "  " + hour + ":" + minute;

    }

    /**
     * 返回秒数
     */
    private static String getSecond(int second) {
        String display;
        // Buckets a gap in seconds: over 50 reads as one minute ago, and 2 to 10 are exact. 11 to
        // 50 round down to a multiple of ten (37 becomes 30秒前), and 1 or less, negatives included,
        // reads as 刚刚.
        if (second > 50) {
            display = "1分钟前";
        } else if (second >= 2 && second <= 10) {
            display = second + "秒前";
        } else if (second > 10 && second <= 50) {
            display = second - (second % 10) + "秒前";
        } else {
            display = "刚刚";
        }
        return display;
    }
}
