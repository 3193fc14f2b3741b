package com.solrorel.beauty.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The replay screen's VideoView, which also reports finished seeks. Its controller is a
 * ReplayMediaController.
 */
public class ReplayVideoView extends VideoView {

    public ReplayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this subclass lets a seek-complete listener be set; VideoView calls it after each
     * finished seek, passing itself as the player.
     */
    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }
}
