package com.azimolabs.keyboardwatcher;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Replacement for azimolabs' KeyboardWatcher: watches the layout of the activity's content view and
 * reports the soft keyboard as shown while the visible window frame is cut by more than a quarter.
 */
public class KeyboardWatcher {

    private final View mContentView;
    private OnKeyboardToggleListener mListener;
    private boolean mShown;

    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect frame = new Rect();
                    mContentView.getWindowVisibleDisplayFrame(frame);
                    int height = mContentView.getRootView().getHeight();
                    int keyboardHeight = height - frame.bottom;
                    boolean shown = keyboardHeight > height / 4;
                    if (shown == mShown || mListener == null) {
                        return;
                    }
                    mShown = shown;
                    if (shown) {
                        mListener.onKeyboardShown(keyboardHeight);
                    } else {
                        mListener.onKeyboardClosed();
                    }
                }
            };

    private KeyboardWatcher(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
    }

    public static KeyboardWatcher initWith(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    public KeyboardWatcher bindKeyboardWatcher(OnKeyboardToggleListener listener) {
        mListener = listener;
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        return this;
    }

    public void unbindKeyboardWatcher() {
        mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        mListener = null;
    }

    public interface OnKeyboardToggleListener {
        void onKeyboardShown(int keyboardSize);

        void onKeyboardClosed();
    }
}
