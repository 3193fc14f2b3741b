/*
 * Drives the video detail screen against the test server: playback with a failure and a retry,
 * comments sent, replied to, deleted and paged, toggles for like, collect and follow, and
 * reporting or deleting through the share screen. Changes are checked twice, on screen and in the
 * server's state through read. Playback failures are switched with playerFails, and
 * timing-dependent steps advance the main looper with idleFor rather than waiting in real time.
 * The toggle helper expects the seed to have the test user already holding each state, so its
 * first tap undoes it. send types into the comment box and taps reply, and a non-null reply target
 * comes from tapping a comment row first.
 */
package com.solrorel.beauty.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.solrorel.beauty.AppHost;
import com.solrorel.beauty.R;
import com.solrorel.beauty.application.TestXmjApplication;
import com.solrorel.beauty.dao.Comment;
import com.solrorel.beauty.modules.login.activity.LoginActivity;
import com.solrorel.beauty.modules.main.activity.MainActivity;
import com.solrorel.beauty.modules.video.activity.ShareActivity;
import com.solrorel.beauty.modules.video.activity.VideoDetailActivity;
import com.solrorel.beauty.widget.video.XmjVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Predicate;

import apiserver.State;

import static apiserver.ApiServer.OWN_VIDEO;
import static apiserver.ApiServer.TALENT;
import static apiserver.ApiServer.TEST_USER;
import static apiserver.ApiServer.VIDEO;
import static com.solrorel.beauty.jobs.Screens.detail;
import static com.solrorel.beauty.jobs.Screens.open;
import static com.solrorel.beauty.jobs.Screens.playerFails;
import static com.solrorel.beauty.jobs.Screens.read;
import static com.solrorel.beauty.jobs.Screens.row;
import static com.solrorel.beauty.jobs.Screens.rowText;
import static com.solrorel.beauty.jobs.Screens.started;
import static com.solrorel.beauty.jobs.Screens.tapPopular;
import static com.solrorel.beauty.jobs.Screens.text;
import static com.solrorel.beauty.jobs.Screens.toast;
import static com.solrorel.beauty.jobs.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video detail screen, logged in as the test user against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class VideoDetailJobTest {
    @Test
    public void playsAndListsCommentsAndSendsRepliesToAndDeletesOwnComment() {
        TestXmjApplication.logIn(TEST_USER);
        MainActivity main = AppHost.launch();
        // The player takes its video when the screen opens: the video will fail a second in.
        playerFails(VIDEO, true);
        tapPopular(main, VIDEO);
        VideoDetailActivity detail = open(main, VideoDetailActivity.class);
        ListView comments = (ListView) detail.findViewById(R.id.frag_video_detail_comment_list);
        TestXmjApplication.waitUntil(() -> comments.getCount() == 4);
        // The comment list holds four rows, and row 1 is the first comment, so row 0 is not a
        // comment.
        assertEquals("是01号色哦", rowText(comments, 1, R.id.item_video_comment_tv_content));

        XmjVideoView player = (XmjVideoView) detail.findViewById(R.id.aty_video_detail_video_view);
        // The failure offers a retry, which plays it.
        detail.findViewById(R.id.aty_video_detail_btn_play).performClick();
        TestXmjApplication.waitUntil(player::isPlaying);
        // Two seconds of looper time pass the failure set to happen one second in, so the retry
        // view shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(detail.findViewById(R.id.layout_video_view_retry).isShown());
        // Failures are switched off before the retry, so the retried play succeeds and the play
        // button stays hidden.
        playerFails(VIDEO, false);
        detail.findViewById(R.id.layout_video_view_retry).performClick();
        TestXmjApplication.waitUntil(player::isPlaying);
        assertFalse(detail.findViewById(R.id.aty_video_detail_btn_play).isShown());
        // Waits until the server's play count for the video reaches the asserted value, showing
        // the play was reported.
        TestXmjApplication.waitUntil(() -> read(s -> s.video(VIDEO).plays_count == 1281));
        // The seed's video lasts 185 s: at its end the play button comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(185));
        assertFalse(player.isPlaying());
        assertTrue(detail.findViewById(R.id.aty_video_detail_btn_play).isShown());

        send(detail, "学会了");
        TestXmjApplication.waitUntil(() -> comments.getCount() == 5);
        // A new comment appears at row 1, ahead of older ones: four rows become five.
        assertEquals("学会了", rowText(comments, 1, R.id.item_video_comment_tv_content));
        assertTrue(read(s -> s.comments.stream().anyMatch(c -> c.description.equals("学会了") && c.user_id == TEST_USER)));

        // Row 2 is now the seeded comment that was at row 1; tapping it makes it the reply target,
        // which the hint shows.
        comments.performItemClick(row(comments, 2), 2, 0);
        assertEquals("回复 美妆达人Lily", ((EditText) detail.findViewById(R.id.frag_video_detail_et_content)).getHint().toString());
        send(detail, "谢谢");
        TestXmjApplication.waitUntil(() -> comments.getCount() == 6);
        assertEquals("回复@美妆达人Lily：是01号色哦", rowText(comments, 1, R.id.item_video_comment_tv_reply_description));
        // The reply is stored with reply_id 52, so 52 is the id of the tapped comment in the seed.
        assertTrue(read(s -> s.comments.stream().anyMatch(c -> c.description.equals("谢谢") && c.reply_id == 52)));

        // Row 1 is the just-sent reply; a long press offers the delete button.
        row(comments, 1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_comment_btn_delete).performClick();
        TestXmjApplication.waitUntil(() -> comments.getCount() == 5);
        assertEquals("学会了", rowText(comments, 1, R.id.item_video_comment_tv_content));
        // Five rows after the deletion mean four comments, so the count label shows 4.
        assertEquals("4", text(detail, R.id.frag_video_detail_tv_comment_count));
        assertFalse(read(s -> s.comments.stream().anyMatch(c -> c.description.equals("谢谢"))));
    }

    @Test
    public void likesCollectsFollowsTheAuthorAndReports() {
        TestXmjApplication.logIn(TEST_USER);
        VideoDetailActivity detail = detail(VIDEO);
        // The seed has the video liked, so the first tap unlikes and the second likes again, after
        // which the like count shows 2.
        toggle(detail, R.id.frag_video_detail_zan, R.id.frag_video_detail_tv_zan_state, "赞", "已赞",
                s -> s.find(s.likes, TEST_USER, VIDEO) != null);
        assertEquals("2", text(detail, R.id.frag_video_detail_tv_zan_count));
        toggle(detail, R.id.frag_video_detail_collect, R.id.frag_video_detail_tv_collect_state, "收藏", "已收藏",
                s -> s.find(s.collections, TEST_USER, VIDEO) != null);
        toggle(detail, R.id.frag_video_detail_focus, R.id.frag_video_detail_tv_focus_state, "关注", "已关注",
                s -> s.find(s.follows, TEST_USER, TALENT) != null);

        detail.findViewById(R.id.aty_video_detail_more).performClick();
        ShareActivity share = open(detail, ShareActivity.class);
        // On another user's video, the share screen hides delete; report finishes the share screen
        // and records a report.
        assertFalse(share.findViewById(R.id.aty_share_delete).isShown());
        share.findViewById(R.id.report).performClick();
        TestXmjApplication.waitUntil(share::isFinishing);
        assertEquals("举报成功", toast());
        assertTrue(read(s -> s.find(s.reports, TEST_USER, VIDEO) != null));
    }

    @Test
    public void deletesOwnVideo() {
        TestXmjApplication.logIn(TEST_USER);
        VideoDetailActivity detail = detail(OWN_VIDEO);
        detail.findViewById(R.id.aty_video_detail_more).performClick();
        ShareActivity share = open(detail, ShareActivity.class);
        // On the user's own video it is report that is hidden, and delete asks for confirmation
        // first.
        assertFalse(share.findViewById(R.id.report).isShown());
        share.findViewById(R.id.aty_share_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm).performClick();
        TestXmjApplication.waitUntil(() -> read(s -> s.video(OWN_VIDEO) == null));
        // The screen says so 600 ms after the server's answer has arrived.
        TestXmjApplication.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "删除成功".equals(toast());
        });
        // A successful delete closes the share screen and the detail screen as well.
        assertTrue(share.isFinishing());
        assertTrue(detail.isFinishing());
    }

    /** Reaching the end of the comments loads the next page after the last comment shown. */
    @Test
    public void loadsMoreCommentsPageAfterPage() {
        synchronized (TestXmjApplication.server().state) {
            // Adds 45 comments to video 12, ids 1000 to 1044, all with the same creation time.
            for (int i = 0; i < 45; i++) {
                State.Comment c = new State.Comment();
                c.id = 1000 + i;
                c.item_id = 12;
                c.user_id = 4;
                c.description = "第" + i + "条";
                c.created_at = "2017-06-01T00:00:00.000Z";
                TestXmjApplication.server().state.comments.add(c);
            }
        }
        VideoDetailActivity detail = detail(12);
        ListView comments = (ListView) detail.findViewById(R.id.frag_video_detail_comment_list);
        // Rows grow 21, 41, 46: two full pages of 20 and then 5; selecting the last row asks for
        // the next page.
        for (int rows : new int[]{21, 41, 46}) {
            TestXmjApplication.waitUntil(() -> comments.getCount() == rows);
            comments.setSelection(rows - 1);
        }
        // The last row, position 45, holds the first comment added.
        assertEquals("第0条", ((Comment) comments.getItemAtPosition(45)).getDescription());
    }

    @Test
    public void aVideoGoneFromTheServerIsReportedAndClosed() {
        // Id 99 is absent from the server's state, so the screen shows its deleted toast and
        // finishes itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra(VideoDetailActivity.VIDEO_ID, 99L);
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        TestXmjApplication.waitUntil(detail::isFinishing);
        assertEquals("视频已被删除", toast());
    }

    /** A video whose details did not load (the server failed) still takes and deletes comments. */
    @Test
    public void commentsOnAVideoWhoseDetailsDidNotLoad() {
        TestXmjApplication.logIn(TEST_USER);
        // Only the video details request fails; the comments still load their four rows.
        TestXmjApplication.server().bareAnswers.put("GET items/*", 500);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra(VideoDetailActivity.VIDEO_ID, VIDEO);
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        ListView comments = (ListView) detail.findViewById(R.id.frag_video_detail_comment_list);
        // Sending and deleting are checked with the details missing, using the same counts as in
        // the first test.
        TestXmjApplication.waitUntil(() -> comments.getCount() == 4);

        send(detail, "学会了");
        TestXmjApplication.waitUntil(() -> comments.getCount() == 5);
        row(comments, 1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_comment_btn_delete).performClick();
        TestXmjApplication.waitUntil(() -> comments.getCount() == 4);
        assertFalse(read(s -> s.comments.stream().anyMatch(c -> c.description.equals("学会了"))));
    }

    /** Logged out, a tap on like opens the login screen first. */
    @Test
    public void loggedOutLikeAsksToLogIn() {
        // With nobody logged in, tapping like starts the login screen instead of liking.
        VideoDetailActivity detail = detail(VIDEO);
        detail.findViewById(R.id.frag_video_detail_zan).performClick();
        started(detail, LoginActivity.class);
    }

    /** Taps the button twice: the first undoes the seeded state, the second makes it again. */
    private void toggle(Activity screen, int button, int state, String off, String on, Predicate<State> held) {
        screen.findViewById(button).performClick();
        // After the first tap, both the label and the server must show the state undone; after the
        // second, both must show it held.
        TestXmjApplication.waitUntil(() -> text(screen, state).equals(off));
        assertFalse(read(held::test));
        screen.findViewById(button).performClick();
        TestXmjApplication.waitUntil(() -> text(screen, state).equals(on));
        assertTrue(read(held::test));
    }

    private static void send(Activity screen, String text) {
        // The text goes into the comment box, and tapping reply sends it to the current target, if
        // one was set.
        type(screen, R.id.frag_video_detail_et_content, text);
        screen.findViewById(R.id.frag_video_detail_btn_reply).performClick();
    }
}
