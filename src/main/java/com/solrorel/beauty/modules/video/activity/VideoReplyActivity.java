/*
 * Plays back one video by id. The presenter fetches the video and passes it to showVideoInfo,
 * which sets up the player and shows the uploader's avatar, nickname and talent tag. Playback
 * starts as soon as the info arrives, and mCurrentPosition carries the playback point across
 * pause, resume, headset unplug and saved state, with 0 meaning there is nothing to restore. The
 * play count is incremented only on a fresh start, not on recreation.
 */
package com.solrorel.beauty.modules.video.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.solrorel.beauty.R;
import com.solrorel.beauty.base.BaseActivity;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.dao.Video;
import com.solrorel.beauty.modules.video.presenter.VideoRePlayPresenter;
import com.solrorel.beauty.modules.video.view.IVideoRePlayView;
import com.solrorel.beauty.widget.video.XmjReplayVideoView;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class VideoReplyActivity extends BaseActivity implements IVideoRePlayView
{

    private VideoRePlayPresenter mPresenter;

    @Bind(R.id.aty_video_replay_video_view)
    XmjReplayVideoView mVideoView;

    @Bind(R.id.aty_video_replay_img_header)
    ImageView mImgHeader;

    @Bind(R.id.aty_video_replay_tv_nick)
    TextView mTvNick;

    @Bind(R.id.aty_video_replay_talent_tag)
    View mTalentTag;

    /**
     * Key for the id extra; it differs from the detail page's key, so only this class's start()
     * fills it.
     */
    private static final String VIDEO_ID = "VIDEO_ID";

    /**
     * Saved-state key for the playback position.
     */
    private static final String CURRENT_POSITION = "current_position";

    private long mVideoId;
    private long mCurrentPosition;

    private HeadsetReceiver mHeadSetReceiver ;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mHeadSetReceiver = new HeadsetReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(mHeadSetReceiver, filter);
    }

    public static void start(Context context, long videoId)
    {
        Intent intent = new Intent(context, VideoReplyActivity.class);
        intent.putExtra(VIDEO_ID, videoId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_video_replay;
    }

    @Override
    protected String getPageTag() { return "观看视频回放"; }

    @Override
    protected void initView()
    {

    }

    @Override
    protected void initData(Bundle instanceState)
    {
        mPresenter = new VideoRePlayPresenter();
        mPresenter.attach(this);
        // The id comes from the intent on both paths, and the video info is fetched again on every
        // creation.
        mVideoId = getIntent().getLongExtra(VIDEO_ID, 0);
        mPresenter.getVideoInfo(mVideoId);
        // A bundle means recreation, so only the position is restored and the play count is not
        // incremented a second time.
        if(instanceState != null)
        {
            mCurrentPosition = instanceState.getLong(CURRENT_POSITION);
        }
        else
        {
            mPresenter.incrementPlayCount(mVideoId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // A zero position writes nothing, so after recreation mCurrentPosition reads as 0 and
        // showVideoInfo plays without seeking.
        if(mVideoView.getCurrentPosition() != 0)
        {
            outState.putLong(CURRENT_POSITION,mVideoView.getCurrentPosition());
            outState.putLong(VIDEO_ID,mVideoId);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mPresenter.detach();
        unregisterReceiver(mHeadSetReceiver);
        if(mVideoView.isPlaying())
        {
            mVideoView.stopPlayback();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The position is recorded only while playing; a video that is already paused keeps the
        // position recorded earlier.
        if(mVideoView.isPlaying())
        {
            mVideoView.pause();
            mCurrentPosition = mVideoView.getCurrentPosition();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A non-zero position resumes playback right away; at 0 the first start comes from
        // showVideoInfo instead.
        if(mCurrentPosition != 0)
        {
            mVideoView.seekTo(mCurrentPosition);
            mVideoView.start();
        }
    }

    @Override
    public void showVideoInfo(Video video)
    {
        if(video != null)
        {
            mVideoView.setCoverUrl(video.getCover_url());
            mVideoView.setVideoUrl(video.getVideo_url());
            // Seeks to a restored position before starting, so a recreated page continues where it
            // was.
            if(mCurrentPosition != 0)
            {
                mVideoView.seekTo(mCurrentPosition);
            }
            mVideoView.start();
            // The length is multiplied by 1000 for the player; for example, 42 becomes 42000.
            mVideoView.setVideoTime(video.getVideo_time() * 1000);
            User user = video.getDao_User();
            if (user != null)
            {
                // The avatar is cropped to a circle, and the default avatar is shown while loading
                // and on failure.
                Glide.with(this).load(user.getAvatar()).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).centerCrop().bitmapTransform(new CropCircleTransformation
                        (this)).into
                        (mImgHeader);
                if (user.getIs_talent())
                {
                    mTalentTag.setVisibility(View.VISIBLE);
                } else
                    {
                    mTalentTag.setVisibility(View.GONE);
                }
                mTvNick.setText(user.getName());
            }
        }

    }

    @Override
    public void showNotNetMsg()
    {

    }

    @Override
    public void showErrorMsg(String errorMsg)
    {

    }

    @OnClick(R.id.aty_video_replay_close)
    public void onClick(View view)
    {
        // Close acts like the back key.
        onBackPressed();
    }

    // pauses playback when the headset is unplugged
    private class HeadsetReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // State 0 means unplugged; any other state, including the default 1 when the extra
                // is missing, is ignored.
                int state = intent.getIntExtra("state", 1);
                switch (state) {
                    case 0:
                        Logger.d("headSet");
                        // The position is recorded before pausing so onResume can continue from
                        // it; if nothing has played yet, there is nothing to pause.
                        mCurrentPosition = mVideoView.getCurrentPosition();
                        if(mCurrentPosition != 0)
                        {
                            mVideoView.pause();
                        }
                        break;
                }
            }
        }
    }

}
