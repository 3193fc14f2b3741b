/*
 * Follows one replay from the home popular list into its detail and player screens, as the test
 * user. It checks the detail's comments and viewer count. Then playerFails makes the shadow media
 * player fail one second in, the retry plays with the failure cleared, and playback is followed to
 * its end and a restart. Back on the detail screen it posts a comment, likes the replay and taps
 * collect, checking both the views and the server's state each time. Media time passes by idling
 * the main looper for set durations, so no real waiting is done.
 */
package com.solrorel.beauty.jobs;

import android.os.Looper;
import android.widget.ListView;

import com.solrorel.beauty.AppHost;
import com.solrorel.beauty.R;
import com.solrorel.beauty.application.TestXmjApplication;
import com.solrorel.beauty.modules.main.activity.MainActivity;
import com.solrorel.beauty.modules.video.activity.VideoReplayDetailActivity;
import com.solrorel.beauty.modules.video.activity.VideoReplyActivity;
import com.solrorel.beauty.widget.video.XmjReplayVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static apiserver.ApiServer.REPLAY;
import static apiserver.ApiServer.TEST_USER;
import static com.solrorel.beauty.jobs.Screens.open;
import static com.solrorel.beauty.jobs.Screens.playerFails;
import static com.solrorel.beauty.jobs.Screens.read;
import static com.solrorel.beauty.jobs.Screens.rowText;
import static com.solrorel.beauty.jobs.Screens.tapPopular;
import static com.solrorel.beauty.jobs.Screens.text;
import static com.solrorel.beauty.jobs.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A replay's detail screen and its player, logged in as the test user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ReplayJobTest {
    @Test
    public void playsAndCountsTheReplayAndCommentsLikesAndUncollectsIt() {
        TestXmjApplication.logIn(TEST_USER);
        MainActivity main = AppHost.launch();
        tapPopular(main, REPLAY);
        VideoReplayDetailActivity detail = open(main, VideoReplayDetailActivity.class);
        ListView comments = (ListView) detail.findViewById(R.id.aty_video_replay_detail_comment_list);
        // Position 1 holds the seed comment now; after the reply below, the same position shows
        // the posted comment.
        TestXmjApplication.waitUntil(() -> comments.getCount() == 2);
        assertEquals("回放好评", rowText(comments, 1, R.id.item_video_comment_tv_content));
        assertEquals("560", text(detail, R.id.aty_video_replay_detail_tv_viewer_count));

        // The replay fails a second in: the player offers a retry, which plays it.
        playerFails(REPLAY, true);
        detail.findViewById(R.id.aty_video_replay_detail_btn_play).performClick();
        VideoReplyActivity player = open(detail, VideoReplyActivity.class);
        XmjReplayVideoView video = (XmjReplayVideoView) player.findViewById(R.id.aty_video_replay_video_view);
        TestXmjApplication.waitUntil(video::isPlaying);
        // Two seconds pass the one-second error offset, so playback has stopped and the retry
        // layout is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(video.isPlaying());
        assertTrue(player.findViewById(R.id.layout_video_view_retry).isShown());
        // Replaces the media info for the same url with one that has no error, so the retry plays
        // the whole replay.
        playerFails(REPLAY, false);
        player.findViewById(R.id.layout_video_view_retry).performClick();
        TestXmjApplication.waitUntil(video::isPlaying);
        assertEquals("美妆达人Lily", text(player, R.id.aty_video_replay_tv_nick));
        // The count reaches 561, one above the 560 the detail screen showed.
        TestXmjApplication.waitUntil(() -> read(s -> s.video(REPLAY).plays_count == 561));
        // The seed's replay lasts an hour: at its end the player stops on the cover.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertFalse(video.isPlaying());
        assertTrue(player.findViewById(R.id.layout_video_view_img_cover).isShown());
        // Play on the control bar plays it again, the cover gone; a listener that starts it again
        // at its end keeps it playing.
        player.findViewById(R.id.layout_media_controller_play).performClick();
        // Checked without waiting: the cover hides on the tap itself, before playback has started.
        assertFalse(player.findViewById(R.id.layout_video_view_img_cover).isShown());
        TestXmjApplication.waitUntil(video::isPlaying);
        // The listener restarts on completion and ignores errors; the next hour of idling tests
        // that restart.
        video.setVideoViewListener(new XmjReplayVideoView.VideoViewListener() {
            @Override
            public void onCompletion() {
                video.start();
            }

            @Override
            public void onError(int errorCode) {
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        TestXmjApplication.waitUntil(video::isPlaying);
        // Closing finishes only the player; the detail screen stays in use for the steps below.
        player.findViewById(R.id.aty_video_replay_close).performClick();
        assertTrue(player.isFinishing());

        type(detail, R.id.aty_video_replay_detail_et_content, "回放真棒");
        detail.findViewById(R.id.aty_video_replay_detail_btn_reply).performClick();
        TestXmjApplication.waitUntil(() -> comments.getCount() == 3);
        assertEquals("回放真棒", rowText(comments, 1, R.id.item_video_comment_tv_content));
        assertTrue(read(s -> s.comments.stream().anyMatch(c -> c.item_id == REPLAY && c.description.equals("回放真棒"))));

        detail.findViewById(R.id.aty_video_replay_detail_zan).performClick();
        TestXmjApplication.waitUntil(() -> text(detail, R.id.aty_video_replay_detail_tv_zan_state).equals("已赞"));
        assertEquals("1", text(detail, R.id.aty_video_replay_detail_tv_zan_count));
        // find returns a like record for this user and replay, or null when there is none.
        assertTrue(read(s -> s.find(s.likes, TEST_USER, REPLAY) != null));

        // The tap uncollects the replay: the state text turns to 收藏 and the server no longer holds
        // a collection for the user.
        detail.findViewById(R.id.aty_video_replay_detail_collect).performClick();
        TestXmjApplication.waitUntil(() -> text(detail, R.id.aty_video_replay_detail_tv_collect_state).equals("收藏"));
        assertFalse(read(s -> s.find(s.collections, TEST_USER, REPLAY) != null));
    }
}
