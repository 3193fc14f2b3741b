/*
 * Shows centered toasts that use the app's layout_toast view in place of the default look. The
 * resource-id overloads resolve the string and delegate to the String overloads, and the short and
 * long forms differ only in duration.
 */
package com.solrorel.beauty.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solrorel.beauty.R;

public class ToastUtil {

    public static void showShort(Context context ,@StringRes int resId){
        // getString throws Resources.NotFoundException for an id with no string resource.
        String content = context.getResources().getString(resId);
        showShort(context,content);
    }

    public static void showShort(Context context ,String content){
        // Each call builds a new Toast and inflates a new view, so nothing is reused between
        // calls.
        Toast toast = new Toast(context);
        LayoutInflater inflater =
                (LayoutInflater)context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, any layout params set on the layout's root element are not applied.
        View view = inflater.inflate(R.layout.layout_toast, null);
        TextView tvMsg = (TextView)view.findViewById(R.id.layout_toast_tv_content);
        tvMsg.setText(content);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    public static void showLong(Context context ,@StringRes int resId){
        String content = context.getResources().getString(resId);
        showLong(context,content);
    }

    public static void showLong(Context context ,String content){
        Toast toast = new Toast(context);
        LayoutInflater inflater =
                (LayoutInflater)context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_toast, null);
        TextView tvMsg = (TextView)view.findViewById(R.id.layout_toast_tv_content);
        tvMsg.setText(content);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
