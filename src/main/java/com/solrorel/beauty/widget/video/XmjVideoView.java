/*
 * Wraps a VideoView with a cover image, a buffering indicator, a retry view and two
 * MediaControllers, one for the small window and one for full screen, and keeps those overlays in
 * step with the player. The host sets the URL, cover and duration, then drives playback through
 * start, pause, seekTo and setMode; setMode swaps which controller the VideoView uses. The
 * player's completion, error and info callbacks come back here to toggle the overlays and are
 * reported through VideoViewListener, while controller button presses are forwarded to
 * MediaControllerListener. mPlayMode, read by several methods, decides which of the two
 * controllers is shown.
 */
package com.solrorel.beauty.widget.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.solrorel.beauty.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放视频组件
 */
public class XmjVideoView extends FrameLayout implements IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, View.OnClickListener, MediaController.OnButtonListener {
    /**
     * Codes passed to VideoViewListener.onError: BUFFERED_TIME_OUT on a connection timeout,
     * BAD_URL when the video is not found, NET_WORK_ERROR for any other failure.
     */
    public static final int BUFFERED_TIME_OUT = 200;
    public static final int NET_WORK_ERROR = 400;
    public static final int BAD_URL = 100;

    /*
    播放视频的视频
     */
    private VideoView mVideoView;
    /*
    播放视频的控制器
     */
    //竖放时视频的控制器
    private MediaController mScaleMediaController;
    //全屏时视频的控制器
    private MediaController mFullScreenController;
    /*
    控制器各种状态的监听
     */
    private MediaController.OnShownListener mControllerShown;
    private MediaController.OnHiddenListener mControllerHidden;
    /*
    播放视频view的图片
     */
    private ImageView mImageCover;
    /*
    视频开始播放等待时的动画
     */
    private View mBufferIndicator;
    /*
    视频播放失败的layout
     */
    private View mRetryView;
    /*
    集成MediaController的监听,统一处理
     */
    private MediaControllerListener mControllerListener;


    /*
    播放时的地址
     */
    private String mVideoUrl;

    /*
    当前的播放状态
     */
    private PlayMode mPlayMode;

    /*
    暂停时需要保存当前播放时的进度,当跳转页面后返回重新播放时,记录播放过程中的时间点
     */
    private long mCurrentPosition;

    /**
     * Receives completion and error codes; every call site checks it for null, so leaving it unset
     * is allowed.
     */
    private VideoViewListener mVideoViewListener;

    public XmjVideoView(Context context) {
        this(context, null);
    }

    public XmjVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The views are looked up before initVideoView and initMediaController run, since both use
     * mVideoView and mBufferIndicator; after construction the mode is SCALE and the small-window
     * controller is attached and shown.
     */
    public XmjVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_video_view, this);
        mBufferIndicator = findViewById(R.id.buffering_indicator);
        mImageCover = (ImageView) findViewById(R.id.layout_video_view_img_cover);
        mVideoView = (VideoView) findViewById(R.id.layout_video_view_video_view);
        mRetryView = findViewById(R.id.layout_video_view_retry);
        mRetryView.setOnClickListener(this);
        initVideoView();
        initMediaController();
    }

    /*
    由于View自身并未开放暂停,停止,播放进度的监听,所以使用Listener
     */
    public interface MediaControllerListener {
        void onShown();

        void onHidden();

        /**
         * @param isPlay 在onPlayClick时点击的为播放按钮还是暂停按钮
         */
        void onPlayClick(boolean isPlay);

        /**
         * @param isFullScreen 在onScaleClick 时跳转到的为视频模式还是全屏
         */
        void onScaleClick(boolean isFullScreen);

        /**
         * @param newPosition 用户点击progress或拖拽滑块需要跳转后的新的进度
         */
        void onSeekChange(long newPosition);
    }

    /**
     * 设置 MediaControllerListener
     *
     * @param listener mediaControllerListener
     */
    public void setMediaControllerListener(MediaControllerListener listener) {
        mControllerListener = listener;
    }

    /**
     * 设置播放视频View中VideoView的图片,即缩略图
     *
     * @param coverUrl 缩略图地址
     */
    public void setCoverUrl(String coverUrl) {
        // A null or empty URL changes nothing, so a cover that is already visible stays visible.
        if (!TextUtils.isEmpty(coverUrl)) {
            mImageCover.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(coverUrl)
                    .into(mImageCover);
        }
    }

    /**
     * 设置播放地址
     *
     * @param videoUrl 播放视频的地址
     */
    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
        mVideoView.setVideoPath(this.mVideoUrl);
    }

    /**
     * 设置当前播放视频的时长
     *
     * @param videoTime 当前播放视频的时长
     */
    public void setVideoTime(long videoTime) {
        // Both controllers get the duration, so it is already set on whichever one setMode
        // attaches later.
        mScaleMediaController.setDuration(videoTime);
        mFullScreenController.setDuration(videoTime);
    }


    public interface VideoViewListener {
        void onCompletion();

        void onError(int type);
    }

    public void setVideoViewListener(VideoViewListener listener) {
        this.mVideoViewListener = listener;
    }

    public void setMode(PlayMode mode) {
        // Passing the current mode does nothing, so the first call with SCALE is a no-op because
        // initMediaController already set that mode.
        if (this.mPlayMode != mode) {
            mPlayMode = mode;
            switch (mode) {
                case FULL_SCREEN:
                    showFullScreen();
                    break;
                case SCALE:
                    showScale();
                    break;
            }
        }
    }

    public PlayMode getPlayMode() {
        return mPlayMode;
    }

    /**
     * 处理onPause的逻辑
     */
    public void pause() {
        if (mBufferIndicator.isShown()) {
            mBufferIndicator.setVisibility(GONE);
        }
        // The position is read before pause() so the saved value is where playback stopped; the
        // controller of the current mode is then shown with show(0), the same call used after
        // completion and a pause click.
        mCurrentPosition = mVideoView.getCurrentPosition();
        mVideoView.pause();
        if (mPlayMode == PlayMode.SCALE) {
            mScaleMediaController.show(0);
        } else {
            mFullScreenController.show(0);
        }
    }

    /**
     * 处理onStart的逻辑
     */
    public void start() {
        mVideoView.start();
        // isPlaying is read right after start(), so a player that has not begun yet takes the
        // show(0) branch as if paused, and show() is used only once playback is running.
        if (mVideoView.isPlaying()) {
            if (mPlayMode == PlayMode.SCALE) {
                mScaleMediaController.show();
            } else {
                mFullScreenController.show();
            }
        } else {
            if (mPlayMode == PlayMode.SCALE) {
                mScaleMediaController.show(0);
            } else {
                mFullScreenController.show(0);
            }
        }
    }

    /**
     * 返回播放的进度
     *
     * @return 播放的进度
     */
    public long getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    /**
     * 停止播放视频时调用
     */
    public void stopPlayback() {
        // The retry view is hidden first so a failed attempt does not stay on screen once playback
        // is stopped.
        mRetryView.setVisibility(GONE);
        mVideoView.stopPlayback();
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    // *// ********************************************************
    // *// ************Implements Of VideoView ****************//
    // *// ********************************************************

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        //加缓存时才执行该方法
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // resetPlay runs before the listener is told, so by then seekTo(0) and stop have been
        // issued and the cover is back; the controller of the current mode is then shown with
        // show(0).
        resetPlay();
        if (mVideoViewListener != null) {
            mVideoViewListener.onCompletion();
        }
        if (getPlayMode() == PlayMode.FULL_SCREEN) {
            mFullScreenController.show(0);
        } else {
            mScaleMediaController.show(0);
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        Logger.d("onError()" + "what" + what + "extra" + extra);
        // Every failure ends with the retry view shown and the listener told; code -10000 with
        // extra MEDIA_ERROR_TIMED_OUT is the time-out, and the other listed extras hide the buffer indicator first.
        if (what == -10000) {
            //说明，流媒体服务器连接错误
            if (extra == -2) {
                //找不到重定向资源

                if (mBufferIndicator != null) {
                    mBufferIndicator.setVisibility(GONE);
                }
            } else if (extra == -875574520) {
                //流媒体文件找不到
                if (mBufferIndicator != null) {
                    mBufferIndicator.setVisibility(GONE);
                }
            } else if (extra == -5) {
                //出错
                if (mBufferIndicator != null) {
                    mBufferIndicator.setVisibility(GONE);
                }

            } else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                //连接超时
                showRetry();
                if (mVideoViewListener != null) {
                    mVideoViewListener.onError(BUFFERED_TIME_OUT);
                }
            }
        }

        // This second check covers every case the time-out branch did not, including any what
        // other than -10000; the time-out pair is left out so it is not reported twice.
        if (what != -10000 || extra != MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
            showRetry();
            if (mVideoViewListener != null) {
                // BAD_URL is chosen by extra alone, whatever what is: what 1 with extra -2 gives
                // BAD_URL, while what -10000 with extra -5 gives NET_WORK_ERROR.
                mVideoViewListener.onError(extra == -2 || extra == -875574520 ? BAD_URL : NET_WORK_ERROR);
            }
        }

        // Returning true marks the error as handled for every code.
        return true;
    }

    /**
     * 播放视频时,调用其他Activity时使用,用于保存当前的播放位置
     *
     * @param position 要跳转到的播放位置
     */
    public void seekTo(long position) {
        // Records the target in mCurrentPosition as well as moving the player, the same field that
        // pause and the retry click fill.
        mCurrentPosition = position;
        mVideoView.seekTo(position);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        Logger.d("onInfo what" + what + "extra" + extra);
        // Buffering start and end toggle the indicator, and every code returns true, including
        // ones not handled here.
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (mBufferIndicator != null) {
                mBufferIndicator.setVisibility(VISIBLE);
            }
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (mBufferIndicator != null) {
                mBufferIndicator.setVisibility(GONE);
            }
        } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            if (mBufferIndicator != null) {
                mBufferIndicator.setVisibility(GONE);
            }
            // The cover is hidden only when the first video frame renders, not when buffering
            // ends, so it covers the view until there is a picture.
            mImageCover.setVisibility(GONE);
        }
        return true;
    }

    @Override
    public void onPlayClick(boolean isPlaying) {
        // Without a MediaControllerListener only the retry view is hidden; no call here starts or
        // pauses the VideoView, so that is left to the listener, which receives the same flag.
        mRetryView.setVisibility(GONE);
        if (mControllerListener != null) {
            // True means the play button was pressed: the controller gets show() and a visible
            // buffer indicator is hidden; false keeps the controller up with show(0).
            if (isPlaying) {
                if (getPlayMode() == PlayMode.FULL_SCREEN) {
                    mFullScreenController.show();
                } else {
                    mScaleMediaController.show();
                }
                if (mBufferIndicator.isShown()) {
                    mBufferIndicator.setVisibility(View.GONE);
                }
            } else {
                if (getPlayMode() == PlayMode.FULL_SCREEN) {
                    mFullScreenController.show(0);
                } else {
                    mScaleMediaController.show(0);
                }
            }
            mControllerListener.onPlayClick(isPlaying);
        }
    }

    @Override
    public void onScaleClick(boolean isFullScreen) {
        if (mControllerListener != null) {
            mControllerListener.onScaleClick(isFullScreen);
        }
    }

    @Override
    public void onSeekChange(long newPosition) {
        if (mControllerListener != null) {
            mControllerListener.onSeekChange(newPosition);
        }
    }

    @Override
    public void onClick(View v) {
        // Retry saves the current position, hides the retry view and calls start(), which also
        // shows the controller for the current mode.
        switch (v.getId()) {
            case R.id.layout_video_view_retry:
                mCurrentPosition = mVideoView.getCurrentPosition();
                mRetryView.setVisibility(GONE);
                start();
                break;
        }
    }

    /**
     * 初始化VideoView
     */
    private void initVideoView() {
        // This view becomes the VideoView's completion, info and error listener; the indicator
        // handed over is the same view that onInfo and onError toggle.
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setMediaBufferingIndicator(mBufferIndicator);
    }

    /**
     * 初始化视频View的控制器
     */
    private void initMediaController() {
        // Both controllers share these two listeners, which read mControllerListener at callback
        // time, so a listener set after construction still receives shown and hidden events.
        mControllerShown = new MediaController.OnShownListener() {

            @Override
            public void onShown() {
                if (mControllerListener != null) {
                    mControllerListener.onShown();
                }
            }
        };
        mControllerHidden = new MediaController.OnHiddenListener() {

            @Override
            public void onHidden() {
                if (mControllerListener != null) {
                    mControllerListener.onHidden();
                }
            }
        };
        // Each controller gets this view as its button listener, so play, scale and seek presses
        // from either mode arrive at onPlayClick, onScaleClick and onSeekChange.
        mScaleMediaController = new MediaController(getContext(), false);
        mScaleMediaController.setOnButtonListener(this);
        mScaleMediaController.setOnHiddenListener(mControllerHidden);
        mScaleMediaController.setOnShownListener(mControllerShown);
        mFullScreenController = new MediaController(getContext(), true);
        mFullScreenController.setOnHiddenListener(mControllerHidden);
        mFullScreenController.setOnShownListener(mControllerShown);
        mFullScreenController.setOnButtonListener(this);
        // The small-window controller is attached and shown first to match mPlayMode SCALE;
        // showScale and showFullScreen swap the attachment later.
        mVideoView.setMediaController(mScaleMediaController);
        mPlayMode = PlayMode.SCALE;
        mScaleMediaController.show(0);
    }

    /**
     * Rewinds to 0 and stops the player, then hides the indicator and puts the cover back, leaving
     * the view as it looked before the first frame rendered.
     */
    private void resetPlay() {
        mCurrentPosition = 0;
        mVideoView.seekTo(0);
        mVideoView.stop();
        mBufferIndicator.setVisibility(View.GONE);
        mImageCover.setVisibility(View.VISIBLE);
    }

    /**
     * In both modes attaching the controller does not show it by itself; it is shown only while
     * the video is playing.
     */
    private void showScale() {
        mVideoView.setMediaController(mScaleMediaController);
        if (mVideoView.isPlaying()) {
            mScaleMediaController.show();
        }
    }

    private void showFullScreen() {
        mVideoView.setMediaController(mFullScreenController);
        if (mVideoView.isPlaying()) {
            mFullScreenController.show();
        }
    }

    /**
     * Used by onError for every failure, so the spinner never stays up behind the retry view.
     */
    private void showRetry() {
        mBufferIndicator.setVisibility(View.GONE);
        mRetryView.setVisibility(VISIBLE);
    }


    /*
    视频播放的类型
     */
    public enum PlayMode {
        /*
        小窗口
         */
        SCALE,
        /*
        全屏
         */
        FULL_SCREEN
    }
}
