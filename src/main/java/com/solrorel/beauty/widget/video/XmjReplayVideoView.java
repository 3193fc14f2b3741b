/*
 * Composite video player view that inflates a cover image, a buffering indicator, a retry view and
 * a ReplayVideoView, and updates them from the player's callbacks. It sets itself as the player's
 * completion, info, error and seek listener and as the button listener of a ReplayMediaController.
 * Controller clicks go on to an optional MediaControllerListener, and completion or errors go to
 * an optional VideoViewListener. mCurrentPosition carries the resume point across pause, retry and
 * start and is reset to zero on completion. The cover stays up until rendering starts or play is
 * clicked, and comes back after playback completes.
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

public class XmjReplayVideoView extends FrameLayout
		implements
		IMediaPlayer.OnBufferingUpdateListener,
		IMediaPlayer.OnCompletionListener,
		IMediaPlayer.OnErrorListener,
		IMediaPlayer.OnInfoListener,
		IMediaPlayer.OnSeekCompleteListener,
		View.OnClickListener, MediaController.OnButtonListener {

	public interface VideoViewListener {
		void onCompletion();

		void onError(int errorCode);
	}

	public interface MediaControllerListener {
		void onPlayClick(boolean playing);

		void onScaleClick(boolean fullscreen);

		void onSeekChange(long newProgress);
	}

	/**
	 * Codes passed to VideoViewListener.onError: BUFFERED_TIME_OUT for a timeout, BAD_URL and
	 * NET_WORK_ERROR from the general branch of onError.
	 */
	public static final int BAD_URL = 100;
	public static final int BUFFERED_TIME_OUT = 200;
	public static final int NET_WORK_ERROR = 400;

	private String mVideoUrl;
	/**
	 * Resume position saved by pause, retry and seekTo; start seeks here when it is non-zero.
	 */
	private long mCurrentPosition;

	private View mRetryView;
	private View mBufferIndicator;
	private ImageView mImageCover;

	private VideoViewListener mVideoViewListener;
	private MediaControllerListener mControllerListener;

	private ReplayMediaController mMediaController;
	private ReplayVideoView mVideoView;

	public XmjReplayVideoView(Context context) {
		this(context, null);
	}

	public XmjReplayVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public XmjReplayVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		View.inflate(context, R.layout.layout_video_replay_view, this);
		mBufferIndicator = findViewById(R.id.buffering_indicator);
		mImageCover = (ImageView) findViewById(R.id.layout_video_view_img_cover);
		mVideoView = (ReplayVideoView) findViewById(R.id.layout_video_view_video_view);
		mRetryView = findViewById(R.id.layout_video_view_retry);
		mRetryView.setOnClickListener(this);
		initVideoView();
		initMediaController();
	}

	public void setMediaControllerListener(MediaControllerListener listener){
		mControllerListener = listener;
	}

	public void setCoverUrl(String url) {
		// The cover is not shown while video is playing, and a null or empty url leaves the cover
		// as it is.
		if (!TextUtils.isEmpty(url) && !mVideoView.isPlaying()) {
			mImageCover.setVisibility(View.VISIBLE);
			Glide.with(getContext()).load(url).into(mImageCover);
		}
	}

	public void setVideoUrl(String url) {
		mVideoUrl = url;
		mVideoView.setVideoPath(mVideoUrl);
	}

	public void setVideoTime(long time) {
		mMediaController.setDuration(time);
	}

	public void setVideoViewListener(VideoViewListener listener) {
		mVideoViewListener = listener;
	}

	public void pause() {
		if (mBufferIndicator.isShown()) {
			mBufferIndicator.setVisibility(View.GONE);
		}
		// The position is taken before pausing so that start can seek back to it.
		mCurrentPosition = mVideoView.getCurrentPosition();
		mVideoView.pause();
		mMediaController.show(0);
	}

	public void start() {
		Logger.d("position " + mCurrentPosition);
		mMediaController.show(0);
		// Zero skips the explicit seek; e.g. after completion the value is 0, and the player was
		// already seeked to 0 by resetPlay.
		if (mCurrentPosition != 0) {
			seekTo(mCurrentPosition);
		}
		mVideoView.start();
	}

	public long getCurrentPosition() {
		// Reads the live player position, not the saved mCurrentPosition.
		return mVideoView.getCurrentPosition();
	}

	public void stopPlayback() {
		mRetryView.setVisibility(View.GONE);
		mVideoView.stopPlayback();
	}

	public boolean isPlaying() {
		return mVideoView.isPlaying();
	}

	@Override
	public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
		Logger.d("onBufferingUpdate() " + percent);
	}

	@Override
	public void onCompletion(IMediaPlayer mp) {
		// Playback is reset before notifying, so a listener calling start() plays from the
		// beginning.
		mCurrentPosition = 0;
		mMediaController.show(0);
		resetPlay();
		if (mVideoViewListener != null) {
			mVideoViewListener.onCompletion();
		}
	}

	@Override
	public boolean onError(IMediaPlayer iMediaPlayer, int framework_err, int impl_err) {
		Logger.d("onError()what" + framework_err + "extra" + impl_err);
		// Only framework code -10000 is examined by extra code here: extras -2, -875574520 and -5
		// just hide the buffering indicator, and a timeout shows retry and reports
		// BUFFERED_TIME_OUT.
		switch (framework_err) {
			case -10000:
				switch (impl_err) {
					case -2:
						if (mBufferIndicator != null) {
							mBufferIndicator.setVisibility(View.GONE);
						}
						break;
					case -875574520:
						if (mBufferIndicator != null) {
							mBufferIndicator.setVisibility(View.GONE);
						}
						break;
					case -5:
						if (mBufferIndicator != null) {
							mBufferIndicator.setVisibility(View.GONE);
						}
						break;
					case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
						// 糟糕，视频缓冲超时了~~~
						showRetry();
						if (mVideoViewListener != null) {
							mVideoViewListener.onError(BUFFERED_TIME_OUT);
						}
						break;
				}
				break;
			default:
				break;
		}
		// Every other failure, such as an I/O error or a missing video, offers a retry as well.
		if (framework_err != -10000 || impl_err != MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
			showRetry();
			if (mVideoViewListener != null) {
				// Extras -2 and -875574520 are reported as BAD_URL, and all others as
				// NET_WORK_ERROR; e.g. (-10000, -5) first hides the indicator in the switch, then
				// shows retry and reports NET_WORK_ERROR.
				mVideoViewListener.onError(impl_err == -2 || impl_err == -875574520 ? BAD_URL : NET_WORK_ERROR);
			}
		}
		return true;
	}

	@Override
	public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
		Logger.d("onInfo what" + what + "extra" + extra);
		switch (what) {
			case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
				//视频开始缓冲
				if (mBufferIndicator != null) {
					mBufferIndicator.setVisibility(View.VISIBLE);
				}
				break;
			case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
				// 视频缓冲结束
				if (mBufferIndicator != null) {
					mBufferIndicator.setVisibility(View.GONE);
				}
				break;
			case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
				// 视频已经开始渲染了
				if (mBufferIndicator != null) {
					mBufferIndicator.setVisibility(View.GONE);
				}
				// The cover is hidden only when frames start rendering, so it stays over the view
				// while the video loads.
				mImageCover.setVisibility(View.GONE);
				break;
		}
		return true;
	}

	@Override
	public void onPlayClick(boolean playing) {
		// Pressing play clears the retry and cover views before the outside listener is told.
		mRetryView.setVisibility(GONE);
		mImageCover.setVisibility(GONE);
		if (mControllerListener != null) {
			mControllerListener.onPlayClick(playing);
		}
	}

	@Override
	public void onScaleClick(boolean fullscreen) {
		if (mControllerListener != null) {
			mControllerListener.onScaleClick(fullscreen);
		}
	}

	@Override
	public void onSeekChange(long newPosition){
		if (mControllerListener != null) {
			mControllerListener.onSeekChange(newPosition);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_video_view_retry:
				//重新加载下
				mCurrentPosition = mVideoView.getCurrentPosition();
				mRetryView.setVisibility(View.GONE);
				start();
				break;
		}
	}

	private void initVideoView() {
		mVideoView.setOnCompletionListener(this);
		mVideoView.setOnInfoListener(this);
		mVideoView.setOnErrorListener(this);
		mVideoView.setOnSeekCompleteListener(this);
		mVideoView.setMediaBufferingIndicator(mBufferIndicator);
	}

	private void initMediaController() {
		mMediaController = new ReplayMediaController(getContext());
		mMediaController.setOnButtonListener(this);
		mVideoView.setMediaController(mMediaController);
		mMediaController.show(0);
	}

	private void resetPlay() {
		// Clears the saved position and seeks the player to 0 before stopping it, then shows the
		// cover again.
		mCurrentPosition = 0;
		mVideoView.seekTo(mCurrentPosition);
		mVideoView.stop();
		mImageCover.setVisibility(View.VISIBLE);
	}

	private void showRetry() {
		mBufferIndicator.setVisibility(View.GONE);
		mRetryView.setVisibility(View.VISIBLE);
	}

	public void seekTo(long pos) {
		// Saving pos here means a seek made while paused is kept when start seeks again.
		mCurrentPosition = pos;
		mVideoView.seekTo(pos);
	}

	@Override
	public void onSeekComplete(IMediaPlayer iMediaPlayer) {
		Logger.d("seekComplete");
	}

}
