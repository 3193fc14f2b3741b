package com.solrorel.beauty.widget.video;

import android.content.Context;

import com.solrorel.beauty.R;

/**
 * The replay screen's control bar: a MediaController without the full-screen switch. No
 * OnButtonListener is set on it, so its play and seek controls just drive the ReplayVideoView.
 */
public class ReplayMediaController extends MediaController {

    public ReplayMediaController(Context context) {
        super(context, false);
        findViewById(R.id.layout_media_controller_scale).setVisibility(GONE);
    }
}
