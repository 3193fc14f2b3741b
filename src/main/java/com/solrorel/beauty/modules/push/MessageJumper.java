package com.solrorel.beauty.modules.push;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.orhanobut.logger.Logger;
import com.solrorel.beauty.modules.release.activity.TalentCommitActivity;
import com.solrorel.beauty.modules.video.activity.VideoDetailActivity;
import com.solrorel.beauty.modules.video.activity.VideoReplayDetailActivity;

/**
 * Opens what a message's schema points to. The app's own links open its screens as a row or the
 * release button opens them: beauty://items/&lt;id&gt; a video, beauty://replays/&lt;id&gt; a
 * replay, beauty://talents/apply the talent application. Any other schema goes through the
 * system's VIEW intent.
 */
public class MessageJumper {

    private static final String SCHEME = "beauty";

    /**
     * A schema that nothing installed handles is ignored.
     */
    public static void handleJump(Activity activity, String schema) {
        Uri uri = Uri.parse(schema);
        // Only the beauty scheme maps to screens, with the host choosing the screen. Any other
        // scheme leaves link null, so the URI goes to the VIEW intent.
        String link = SCHEME.equals(uri.getScheme()) ? uri.getHost() : null;
        if ("items".equals(link)) {
            VideoDetailActivity.start(activity, Long.parseLong(uri.getLastPathSegment()));
        } else if ("replays".equals(link)) {
            VideoReplayDetailActivity.start(activity, Long.parseLong(uri.getLastPathSegment()));
        } else if ("talents".equals(link) && "apply".equals(uri.getLastPathSegment())) {
            TalentCommitActivity.start(activity, 0);
        } else {
            try {
                // This covers both foreign schemes and beauty links with an unknown host.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                Logger.d("no screen for " + schema);
            }
        }
    }
}
