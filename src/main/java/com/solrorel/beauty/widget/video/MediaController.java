package com.solrorel.beauty.widget.video;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solrorel.beauty.R;
import com.solrorel.beauty.utils.TimeUtil;

/**
 * Control bar of a VideoView (play/pause, seek bar, time, full-screen switch). Play and seek act
 * on the VideoView it is attached to, then the OnButtonListener is told.
 */
public class MediaController extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * ms a plain show() stays up before hiding.
     */
    private static final int DEFAULT_TIMEOUT = 3000;

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    public interface OnButtonListener {
        /**
         * @param isPlaying whether the video was playing when clicked, so it is now paused
         */
        void onPlayClick(boolean isPlaying);

        /**
         * @param isFullScreen whether the click came from the full-screen controller
         */
        void onScaleClick(boolean isFullScreen);

        /**
         * @param newPosition the position in ms the user moved the seek bar to
         */
        void onSeekChange(long newPosition);
    }

    // Set by VideoView.setMediaController.
    VideoView mVideoView;

    /**
     * Fixed at construction: one controller per play mode, told apart in onScaleClick.
     */
    private final boolean mFullScreen;
    private long mDuration;

    private ImageView mPlayButton;
    private SeekBar mSeekBar;
    private TextView mTime;

    private OnShownListener mOnShownListener;
    private OnHiddenListener mOnHiddenListener;
    private OnButtonListener mOnButtonListener;

    private final Runnable mHider = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    // Refreshes the bar every second while it is visible.
    private final Runnable mUpdater = new Runnable() {
        @Override
        public void run() {
            update();
            if (getVisibility() == VISIBLE) {
                // Every 1000 ms; the loop ends by itself once the bar is hidden.
                postDelayed(this, 1000);
            }
        }
    };

    public MediaController(Context context, boolean fullScreen) {
        super(context);
        mFullScreen = fullScreen;
        inflate(context, R.layout.layout_media_controller, this);
        // Starts hidden so the first show reports onShown.
        setVisibility(GONE);
        mPlayButton = (ImageView) findViewById(R.id.layout_media_controller_play);
        mSeekBar = (SeekBar) findViewById(R.id.layout_media_controller_seek_bar);
        mTime = (TextView) findViewById(R.id.layout_media_controller_time);
        TextView scale = (TextView) findViewById(R.id.layout_media_controller_scale);
        if (fullScreen) {
            // In full screen only the label of the scale button differs.
            scale.setText("退出全屏");
        }
        mPlayButton.setOnClickListener(this);
        scale.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
    }

    public void setOnShownListener(OnShownListener listener) {
        mOnShownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        mOnHiddenListener = listener;
    }

    public void setOnButtonListener(OnButtonListener listener) {
        mOnButtonListener = listener;
    }

    /**
     * @param duration length of the video in ms, the range of the seek bar
     */
    public void setDuration(long duration) {
        mDuration = duration;
        // The cast overflows above Integer.MAX_VALUE ms, about 24.8 days.
        mSeekBar.setMax((int) duration);
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * @param timeout ms until it hides itself; 0 keeps it shown
     */
    public void show(int timeout) {
        // The listener hears only the hidden-to-visible change; a repeated show just restarts the
        // timers.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            if (mOnShownListener != null) {
                mOnShownListener.onShown();
            }
        }
        // Removed first so only one refresh loop keeps posting itself.
        removeCallbacks(mUpdater);
        mUpdater.run();
        // Every show restarts the timeout: show() at 0 ms and again at 2000 ms hides at 5000 ms.
        removeCallbacks(mHider);
        if (timeout != 0) {
            postDelayed(mHider, timeout);
        }
    }

    public void hide() {
        // Both are removed, so nothing refreshes or hides again after this.
        removeCallbacks(mHider);
        removeCallbacks(mUpdater);
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            if (mOnHiddenListener != null) {
                mOnHiddenListener.onHidden();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_media_controller_play:
                // mVideoView is used unchecked, so setMediaController must run before any click.
                // The state is read before toggling and passed on as is.
                boolean playing = mVideoView.isPlaying();
                if (playing) {
                    mVideoView.pause();
                } else {
                    mVideoView.start();
                }
                // Refreshes at once so the icon flips without waiting for the next second.
                update();
                if (mOnButtonListener != null) {
                    mOnButtonListener.onPlayClick(playing);
                }
                break;
            case R.id.layout_media_controller_scale:
                if (mOnButtonListener != null) {
                    mOnButtonListener.onScaleClick(mFullScreen);
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stays shown and stops refreshing, which would move the thumb, while it is dragged.
        show(0);
        // show(0) posts the updater again, so it is removed right after.
        removeCallbacks(mUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is in ms, since the seek bar's max is the duration.
        int position = seekBar.getProgress();
        mVideoView.seekTo(position);
        // Restarts the refresh loop and the default hide timer after the drag.
        show();
        if (mOnButtonListener != null) {
            mOnButtonListener.onSeekChange(position);
        }
    }

    /**
     * A controller swapped out for the other play mode must not hide itself, and tell so, later.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the pending hide is cancelled here.
        removeCallbacks(mHider);
    }

    /**
     * Reads mVideoView unchecked; show, the refresh loop and clicks all need it set first.
     */
    private void update() {
        long position = mVideoView.getCurrentPosition();
        mPlayButton.setImageResource(mVideoView.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mSeekBar.setProgress((int) position);
        // Shown as position/duration, both formatted by TimeUtil.
        mTime.setText(TimeUtil.getVideoTime((int) position) + "/" + TimeUtil.getVideoTime((int) mDuration));
    }
}
