/*
 * Shows one video with a player on top and a detail and comment fragment below, switching between
 * a 16:9 portrait frame and a full-screen frame. The page starts from the video id in the intent.
 * The fragment loads the video and calls back onRefreshed, which hands the URL, cover and length
 * to the player and keeps the Video for sharing. mCurrentPosition carries the playback point
 * across pause, resume, completion, headset unplug and saved state, and a zero position marks a
 * fresh play that counts as a view. The player controls and the back key request orientation
 * changes, and onConfigurationChanged resizes the frame and sets the play mode to match.
 */
package com.solrorel.beauty.modules.video.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.solrorel.beauty.R;
import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BaseActivity;
import com.solrorel.beauty.dao.Video;
import com.solrorel.beauty.event.DeleteVideoEvent;
import com.solrorel.beauty.event.ViewsCountChange;
import com.solrorel.beauty.modules.video.fragment.VideoDetailFragment;
import com.solrorel.beauty.modules.video.presenter.VideoPlayPresenter;
import com.solrorel.beauty.modules.video.view.IVideoPlayView;
import com.solrorel.beauty.utils.DeviceUtil;
import com.solrorel.beauty.utils.NetworkUtil;
import com.solrorel.beauty.utils.ToastUtil;
import com.solrorel.beauty.widget.video.XmjVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoDetailActivity extends BaseActivity implements IVideoPlayView, XmjVideoView.MediaControllerListener, XmjVideoView.VideoViewListener, VideoDetailFragment.OnRefreshVideoInfoListener {

    /**
     * Intent extra and saved-state key for the video id; initData reads it back on both the fresh
     * and the recreated path.
     */
    public final static String VIDEO_ID = "videoId";

    /**
     * Optional extras from the reply-aware start(); their presence makes initData build the
     * fragment with a comment to reply to.
     */
    public final static String REPLY_COMMENT_ID = "replyCommentId";
    public static final String REPLY_NICK_NAME = "replyNickName";

    /**
     * Id of the shown video; it stays 0 if the intent carried none, since getLongExtra is given 0
     * as the default.
     */
    private long mVideoId = 0L;

    /**
     * Saved-state keys for the cover, URL and position; onSaveInstanceState writes them, and
     * initData reads them only when a bundle is present.
     */
    public static final String IMAGE_COVER = "IMAGE_COVER";

    public static final String VIDEO_URL = "videoUrl";

    public static final String POSITION = "POSITION";

    @Bind(R.id.aty_video_detail_video_view)
    XmjVideoView mVideoView;

    @Bind(R.id.aty_video_detail_video_frame)
    View mVideoFrame;

    @Bind(R.id.aty_video_detail_container)
    View mVideoCommentContainer;

    @Bind(R.id.aty_video_detail_back)
    View mBackView;

    @Bind(R.id.aty_video_detail_more)
    View mMoreView;

    @Bind(R.id.aty_video_detail_btn_play)
    Button mBtnPlay;

    private VideoDetailFragment mVideoDetailFragment;

    /**
     * Fragment tag used when adding the fragment, so a recreated activity finds the restored
     * instance by tag instead of adding another.
     */
    private String VIDEO_FRAGMENT = "VIDEO_FRAGMENT";

    /**
     * Cover and URL stay empty until restored from state or filled by onRefreshed, which never
     * overwrites a non-empty value.
     */
    private String mVideoCover;
    private String mVideoUrl;
    /**
     * Height of the portrait 16:9 frame, computed once in onCreate from the screen width.
     */
    private int mScaleVideoHeight = 0;

    private VideoPlayPresenter mPlayPresenter;

    private HeadsetReceiver mHeadSetReceiver;

    /**
     * Video length as the Video gives it, before onRefreshed multiplies it by 1000.
     */
    private long mVideoTime;

    /**
     * Playback position shared by the lifecycle methods, the play button and the headset receiver;
     * 0 means the next play counts as a new view.
     */
    private long mCurrentPosition;

    /**
     * Last views count posted on the event bus, kept so the same count is not posted twice.
     */
    private int mLastViewsCount;

    /**
     * Latest video from the fragment; it is null until the first onRefreshed, and openShare does
     * nothing while it is null.
     */
    private Video mVideo;

    /**
     * Opens the detail page for a video with no comment to reply to.
     */
    public static void start(Context context, long videoId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra(VIDEO_ID, videoId);
        context.startActivity(intent);
    }

    /**
     * Opens the detail page with a comment id and nickname to reply to; initData passes them on to
     * the fragment.
     */
    public static void start(Context context, long videoId, long replyCommentId, String replyNickName) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(REPLY_COMMENT_ID, replyCommentId);
        intent.putExtra(REPLY_NICK_NAME, replyNickName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected String getPageTag() {
        return "视频详情页";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the headset receiver and the event bus subscription; onDestroy removes both
        // again.
        mHeadSetReceiver = new HeadsetReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(mHeadSetReceiver, filter);
        // The height must be known before showScaleVideoView runs on a return to portrait.
        initWindowHeight();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        EventBus.getDefault().register(this);
    }

    /**
     * Closes the page when any DeleteVideoEvent is posted; the event's contents are not checked.
     */
    @Subscribe
    public void onDeleteVideo(DeleteVideoEvent deleteVideoEvent) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d("onResume()");
        // Seeks back to the position recorded in onPause but does not start playback; the play
        // button shown in onPause starts it again.
        mVideoView.seekTo(mCurrentPosition);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The play button is shown here so the user can resume on return, because onResume only
        // seeks.
        mBtnPlay.setVisibility(View.VISIBLE);
        mCurrentPosition = mVideoView.getCurrentPosition();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter, stops the player, and drops the receiver and the bus
        // registration made in onCreate.
        mPlayPresenter.detach();
        mVideoView.stopPlayback();
        unregisterReceiver(mHeadSetReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.d("onSaveInstanceState()");
        outState.putLong(VIDEO_ID, mVideoId);
        outState.putString(VIDEO_URL, mVideoUrl);
        outState.putString(IMAGE_COVER, mVideoCover);
        // The position is read live from the player rather than from mCurrentPosition, so a save
        // while playing stores the current point.
        outState.putLong(POSITION, mVideoView.getCurrentPosition());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the 16:9 frame with the comments; any other orientation fills the
        // screen and hides the comments and the top buttons.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mVideoView.setMode(XmjVideoView.PlayMode.SCALE);
            showScaleVideoView();
        } else {
            mVideoView.setMode(XmjVideoView.PlayMode.FULL_SCREEN);
            showFullScreenVideoView();
        }
    }

    @OnClick({R.id.aty_video_detail_back, R.id.aty_video_detail_more, R.id.aty_video_detail_btn_play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aty_video_detail_back:
                onBackPressed();
                break;
            case R.id.aty_video_detail_more:
                openShare();
                break;
            case R.id.aty_video_detail_btn_play:
                // Without a network the play button stays visible and nothing starts.
                if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
                    ToastUtil.showLong(this, R.string.not_net_work);
                    return;
                }
                // A non-zero position means a resume after a pause, so the view count is not
                // incremented again; onCompletion resets it to 0 so a replay counts.
                if (mCurrentPosition != 0) {
                    mVideoView.start();
                } else {
                    // first play from the beginning counts as a view
                    mPlayPresenter.incrementPlayCount(mVideoId);
                    mVideoView.start();
                }
                mBtnPlay.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onScaleClick(boolean isFullScreen) {
        // The player's scale button toggles the layout: from full screen it asks for portrait,
        // otherwise for landscape.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onPlayClick(boolean isPlay) {
        togglePlayVisible(isPlay);
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only returns to portrait; a second back in the scaled layout leaves
        // the page.
        if (mVideoView.getPlayMode() == XmjVideoView.PlayMode.FULL_SCREEN) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSeekChange(long newPosition) {

    }

    @Override
    public void onHidden() {
        // The back and more buttons hide together with the player controls.
        mBackView.setVisibility(View.GONE);
        mMoreView.setVisibility(View.GONE);
    }

    @Override
    public void onShown() {
        // They come back only in the scaled layout, so they stay hidden in full screen.
        if (mVideoView.getPlayMode() == XmjVideoView.PlayMode.SCALE) {
            mBackView.setVisibility(View.VISIBLE);
            mMoreView.setVisibility(View.VISIBLE);
        }
    }

    private void initVideoView() {
        mVideoView.setMediaControllerListener(this);
        mVideoView.setVideoViewListener(this);
    }

    @Override
    protected void initView() {
        initVideoView();
    }

    @Override
    protected void initData(Bundle bundle) {
        Logger.d("onReCreate()");
        // A new presenter is created on every creation, fresh or recreated, and onDestroy detaches
        // it.
        mPlayPresenter = new VideoPlayPresenter();
        mPlayPresenter.attach(this);
        // A saved bundle means recreation, so the URL and position are restored into the player at
        // once and the fragment is looked up by tag instead of being built again.
        if (bundle != null) {
            mVideoId = bundle.getLong(VIDEO_ID);
            mVideoCover = bundle.getString(IMAGE_COVER);
            mVideoUrl = bundle.getString(VIDEO_URL);
            mCurrentPosition = bundle.getLong(POSITION);
            mVideoView.setVideoUrl(mVideoUrl);
            mVideoView.seekTo(mCurrentPosition);
            Logger.d("seekTo" + mCurrentPosition);
            mVideoDetailFragment = (VideoDetailFragment) getSupportFragmentManager().findFragmentByTag(VIDEO_FRAGMENT);
        } else {
            mVideoId = getIntent().getLongExtra(VIDEO_ID, 0L);
            mVideoDetailFragment = null;
            // The reply extras choose the factory that opens the fragment with a reply target;
            // either fragment is then added under VIDEO_FRAGMENT.
            if (getIntent().hasExtra(REPLY_COMMENT_ID)) {
                long replyCommentId = getIntent().getLongExtra(REPLY_COMMENT_ID, 0L);
                String name = getIntent().getStringExtra(REPLY_NICK_NAME);
                mVideoDetailFragment = VideoDetailFragment.newInstance(mVideoId, replyCommentId, name);
            } else {
                mVideoDetailFragment = VideoDetailFragment.newInstance(mVideoId);
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.aty_video_detail_container, mVideoDetailFragment, VIDEO_FRAGMENT);
            // The commit is allowed even after state has been saved, at the cost of the
            // transaction not being in that saved state.
            ft.commitAllowingStateLoss();
        }
        // The listener is set on both paths, so a fragment found again after recreation also
        // reports to this activity.
        mVideoDetailFragment.setRefreshVideoListener(this);
    }

    @Override
    public void onRefreshed(Video video) {
        if (video != null) {
            mVideo = video;
            // A count is posted only when it differs from the last posted one and is not 0. For
            // example, a refresh with 120 after 0 posts 120, and a second refresh with 120 posts
            // nothing.
            if (mLastViewsCount != video.getViews_count() && video.getViews_count() != 0) {
                mLastViewsCount = mVideo.getViews_count();
                EventBus.getDefault().post(new ViewsCountChange(mVideoId, mLastViewsCount));
            }
            // The URL and cover come from the Video only while they are still empty, so values
            // restored from saved state are kept.
            if (TextUtils.isEmpty(mVideoUrl)) {
                mVideoUrl = video.getVideo_url();
                mVideoView.setVideoUrl(mVideoUrl);
            }
            if (TextUtils.isEmpty(mVideoCover)) {
                mVideoCover = video.getCover_url();
                mVideoView.setCoverUrl(video.getCover_url());
            }
            mVideoTime = video.getVideo_time();
            // The length is multiplied by 1000 for the player; for example, 95 becomes 95000.
            mVideoView.setVideoTime(mVideoTime * 1000);
        }
    }

    @Override
    public void onCompletion() {
        mBtnPlay.setVisibility(View.VISIBLE);
        // Resetting to 0 makes the next play click count as a new view.
        mCurrentPosition = 0L;
    }

    @Override
    public void onError(int errorCode) {
        switch (errorCode) {
            // Only the buffering time-out is handled; it hides the play button and shows the no-network
            // toast, and other codes are ignored.
            case XmjVideoView.BUFFERED_TIME_OUT:
                mBtnPlay.setVisibility(View.GONE);
                ToastUtil.showShort(this, R.string.not_net_work);
                break;
        }
    }


    private void initWindowHeight() {
        // The frame height is derived from the screen width read at creation.
        int width = DeviceUtil.getScreenPoint(this).x;
        mScaleVideoHeight = calculateVideoViewHeight(width);
    }

    private void showScaleVideoView() {
        ViewGroup.LayoutParams videoFrameLayoutParams = mVideoFrame.getLayoutParams();
        videoFrameLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        videoFrameLayoutParams.height = mScaleVideoHeight;
        mVideoFrame.setLayoutParams(videoFrameLayoutParams);
        // Leaving full screen clears the window's full-screen flag and brings back the comments
        // and the top buttons.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mVideoCommentContainer.setVisibility(View.VISIBLE);
        mBackView.setVisibility(View.VISIBLE);
        mMoreView.setVisibility(View.VISIBLE);
        mVideoView.setMode(XmjVideoView.PlayMode.SCALE);
    }

    private void showFullScreenVideoView() {
        ViewGroup.LayoutParams videoFrameLayoutParams = mVideoFrame.getLayoutParams();
        videoFrameLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        videoFrameLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mVideoFrame.setLayoutParams(videoFrameLayoutParams);
        // The frame fills the window, and the comments, back and more views stay hidden until
        // portrait returns.
        mVideoCommentContainer.setVisibility(View.GONE);
        mBackView.setVisibility(View.GONE);
        mMoreView.setVisibility(View.GONE);
        mVideoView.setMode(XmjVideoView.PlayMode.FULL_SCREEN);
    }

    // height of a 16:9 frame for the given width
    private int calculateVideoViewHeight(int width) {
        // For example, a width of 1080 gives 67.5 per part, and 607.5 after multiplying by 9,
        // truncated to 607.
        float w = (float) width / 16;
        return (int) (w * 9);
    }

    private void togglePlayVisible(boolean isPlay) {
        // The play button is shown when the controls report isPlay as true and hidden otherwise.
        if (isPlay) {
            mBtnPlay.setVisibility(View.VISIBLE);
        } else {
            mBtnPlay.setVisibility(View.GONE);
        }
    }

    private void openShare() {
        // Nothing happens until the fragment has delivered a Video, since all the share data comes
        // from it.
        if (mVideo != null) {
            String shareUrl = mVideo.getShare_url();
            String summary = mVideo.getDescription();
            String title = mVideo.getTitle();
            String imageUrl = mVideo.getCover_url();
            ShareActivity.start(this, shareUrl, imageUrl, title, summary, mVideoId, mVideo.getUser_id());
        }
    }

    // pauses playback when the headset is unplugged
    private class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // State 0 from the headset broadcast means unplugged; any other state, including
                // the default 1 when the extra is missing, is ignored.
                int state = intent.getIntExtra("state", 1);
                switch (state) {
                    case 0:
                        Logger.d("headSet");
                        // The position is recorded first, so the play button later treats this
                        // pause as a resume; a zero position means nothing has played yet, so
                        // there is nothing to pause.
                        mCurrentPosition = mVideoView.getCurrentPosition();
                        if (mCurrentPosition != 0) {
                            mVideoView.pause();
                        }
                        break;
                }
            }
        }
    }

}
