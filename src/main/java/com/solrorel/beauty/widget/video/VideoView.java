package com.solrorel.beauty.widget.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plays a video on a SurfaceView with the framework MediaPlayer and reports its events to the
 * IMediaPlayer listeners, passing itself as the player. A tap shows or hides the MediaController.
 */
public class VideoView extends SurfaceView implements IMediaPlayer, SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * ijkplayer's code for a player error, the one the listeners handle; the extra is passed on
     * (MediaPlayer.MEDIA_ERROR_TIMED_OUT is -110 like ijkplayer's time-out).
     */
    private static final int MEDIA_ERROR_IJK_PLAYER = -10000;

    private MediaPlayer mPlayer;
    private SurfaceHolder mHolder;
    private String mPath;
    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    // Where to seek once prepared; it is also the position reported until then.
    private long mSeekWhenPrepared;
    private int mVideoWidth;
    private int mVideoHeight;

    private View mBufferingIndicator;
    private MediaController mMediaController;

    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    /**
     * Package-private with no setter here, so only ReplayVideoView sets it.
     */
    IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        // A tap toggles the controller's visibility; nothing happens until a controller is set.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaController == null) {
                    return;
                }
                if (mMediaController.getVisibility() == VISIBLE) {
                    mMediaController.hide();
                } else {
                    mMediaController.show();
                }
            }
        });
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    /**
     * @param indicator shown while the video is waited for: loading before the first start and
     *                  buffering
     */
    public void setMediaBufferingIndicator(View indicator) {
        mBufferingIndicator = indicator;
    }

    /**
     * Puts the controller at the bottom of this view's parent (a FrameLayout) in place of the
     * previous one, which keeps its state.
     */
    public void setMediaController(MediaController controller) {
        // This view must already sit in its parent ViewGroup; the old controller is detached from
        // that same parent.
        if (mMediaController != null) {
            ((ViewGroup) getParent()).removeView(mMediaController);
        }
        mMediaController = controller;
        // The controller drives playback through this back-reference, so it is set before the
        // controller is shown.
        controller.mVideoView = this;
        ((ViewGroup) getParent()).addView(controller, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Starts preparing the video at once; playback waits for start().
     */
    public void setVideoPath(String path) {
        mPath = path;
        openVideo();
    }

    /**
     * Plays, or plays as soon as the video is prepared (preparing it again after stop or an error).
     */
    public void start() {
        if (mPrepared) {
            mPlayer.start();
            return;
        }
        // Not prepared yet: onPrepared starts playback, and the indicator shows meanwhile.
        mStartWhenPrepared = true;
        setBuffering(true);
        // The player is null after stop() or an error, so the video is opened again; after
        // stopPlayback() there is no path, and nothing is opened.
        if (mPlayer == null && mPath != null) {
            openVideo();
        }
    }

    public void pause() {
        // Clearing this keeps a pending onPrepared from starting playback after the pause.
        mStartWhenPrepared = false;
        setBuffering(false);
        // Before preparation there is nothing to pause; isPlaying() is false then.
        if (isPlaying()) {
            mPlayer.pause();
        }
    }

    public boolean isPlaying() {
        // mPrepared is checked first because mPlayer is null once released.
        return mPrepared && mPlayer.isPlaying();
    }

    public void seekTo(long position) {
        if (mPrepared) {
            // MediaPlayer takes int milliseconds, so positions must stay under Integer.MAX_VALUE.
            mPlayer.seekTo((int) position);
        } else {
            // Kept until prepared; a later seek before then replaces it.
            mSeekWhenPrepared = position;
        }
    }

    public long getCurrentPosition() {
        return mPrepared ? mPlayer.getCurrentPosition() : mSeekWhenPrepared;
    }

    /**
     * Stops playback; the next start() prepares the video again.
     */
    public void stop() {
        mStartWhenPrepared = false;
        setBuffering(false);
        release();
    }

    /**
     * Stops playback and forgets the video.
     */
    public void stopPlayback() {
        stop();
        mPath = null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        // Zero means no pending seek; a fresh player starts at zero anyway. It is cleared so a
        // later re-prepare does not seek again.
        if (mSeekWhenPrepared != 0) {
            mp.seekTo((int) mSeekWhenPrepared);
            mSeekWhenPrepared = 0;
        }
        // The seek is issued before start so playback begins at the pending position.
        if (mStartWhenPrepared) {
            mStartWhenPrepared = false;
            setBuffering(false);
            mp.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(this);
        }
    }

    /**
     * The player is dropped, so a later start() prepares the video again.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The pending start is dropped and the player released, so a later start() opens the video
        // afresh.
        mStartWhenPrepared = false;
        setBuffering(false);
        release();
        if (mOnErrorListener != null) {
            // The listener always gets MEDIA_ERROR_IJK_PLAYER as the code; only the extra is
            // passed through (MEDIA_ERROR_IO when opening failed).
            mOnErrorListener.onError(this, MEDIA_ERROR_IJK_PLAYER, extra);
        }
        // Returning true marks the error handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // The indicator follows buffering whether or not a listener is set.
        if (what == MEDIA_INFO_BUFFERING_START || what == MEDIA_INFO_BUFFERING_END) {
            setBuffering(what == MEDIA_INFO_BUFFERING_START);
        }
        // True only when a listener is set and reports the info handled.
        return mOnInfoListener != null && mOnInfoListener.onInfo(this, what, extra);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (mOnSeekCompleteListener != null) {
            mOnSeekCompleteListener.onSeekComplete(this);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        // The measured size depends on the video size, so layout runs again.
        requestLayout();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface and the player may come in either order; whichever is second attaches the
        // display (see openVideo).
        mHolder = holder;
        if (mPlayer != null) {
            mPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
        if (mPlayer != null) {
            // The player outlives the surface; it is detached so it does not draw to a destroyed
            // surface.
            mPlayer.setDisplay(null);
        }
    }

    /**
     * Keeps the video's aspect ratio inside the space given.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the video size only when the spec is UNSPECIFIED, otherwise the
        // size offered.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            // Compares aspect ratios without division. Example: a 1280x720 video in 360x760 gives
            // 921600 > 259200, so height = 360*720/1280 = 202, measuring 360x202.
            if (mVideoWidth * height > width * mVideoHeight) {
                height = width * mVideoHeight / mVideoWidth;
            } else {
                width = height * mVideoWidth / mVideoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    private void openVideo() {
        // Any earlier player is released first, so at most one player exists.
        release();
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnSeekCompleteListener(this);
        mPlayer.setOnVideoSizeChangedListener(this);
        // If the surface is not there yet, surfaceCreated attaches it later.
        if (mHolder != null) {
            mPlayer.setDisplay(mHolder);
        }
        try {
            mPlayer.setDataSource(mPath);
            mPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            // Reported synchronously from setVideoPath() or start(); onError releases the
            // half-opened player.
            onError(mPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // Reset even with no player, so isPlaying() and seekTo() treat the video as unprepared.
        mPrepared = false;
    }

    private void setBuffering(boolean buffering) {
        if (mBufferingIndicator != null) {
            // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
            mBufferingIndicator.setVisibility(buffering ? VISIBLE : GONE);
        }
    }
}
