/*
 * Reads device facts: the telephony device id, display size, dp-to-pixel conversion and a build
 * description.
 */
package com.solrorel.beauty.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

public class DeviceUtil {

    public static String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * Size of the default display as Display.getSize reports it, in pixels, with x as width and y
     * as height.
     */
    public static Point getScreenPoint(Activity activity) {
        Point point = new Point();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getSize(point);
        return point;
    }

    /**
     * dp和像素转换
     */
    public static float dpToPix(Context context, int dimenValue) {
        // Multiplies by the display density: at a density of 2.0, 10 dp gives 20.0 pixels.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimenValue, displayMetrics);
    }
    /**
     * 获取设备信息
     */
    public static String getModel() {
        // The result has the form Brand <brand>;Device <model>;Android <release>, with no space
        // after each semicolon.
        return "Brand " + android.os.Build.BRAND // 品牌
                + ";Device " + android.os.Build.MODEL // 型号
                + ";Android " + android.os.Build.VERSION.RELEASE; // 版本
    }
}
