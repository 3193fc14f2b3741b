package com.solrorel.beauty.widget.video;

import android.content.Context;

import com.solrorel.beauty.R;

/**
 * The replay screen's control bar: a MediaController without the full-screen switch. Its play and
 * seek controls drive the ReplayVideoView, then tell the XmjReplayVideoView around it.
 */
public class ReplayMediaController extends MediaController {

    public ReplayMediaController(Context context) {
        // The replay bar has no full-screen switch, so the layout holding the scale button is
        // hidden.
        super(context, false);
        findViewById(R.id.layout_media_controller_scale).setVisibility(GONE);
    }
}
