/*
 * Checks the message tab of a logged-in TEST_USER in one test: the entry rows with their unread
 * counts, two system messages, then the new fans, likes and comments screens opened from the
 * entries. Each step asserts both on the screen and on the server state, read through read. The
 * order matters: opening the three entry screens is what clears the counts checked afterwards, and
 * the reply uses the comments screen opened just before it.
 */
package com.solrorel.beauty.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.solrorel.beauty.AppHost;
import com.solrorel.beauty.R;
import com.solrorel.beauty.application.TestXmjApplication;
import com.solrorel.beauty.dao.CommentMessage;
import com.solrorel.beauty.modules.main.activity.MainActivity;
import com.solrorel.beauty.modules.message.activity.CommentMessageActivity;
import com.solrorel.beauty.modules.message.activity.NewFansMessageActivity;
import com.solrorel.beauty.modules.message.activity.PraiseMessageActivity;
import com.solrorel.beauty.modules.release.activity.TalentCommitActivity;
import com.solrorel.beauty.modules.video.activity.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import apiserver.State;

import static com.solrorel.beauty.jobs.Screens.entries;
import static com.solrorel.beauty.jobs.Screens.messageList;
import static com.solrorel.beauty.jobs.Screens.open;
import static com.solrorel.beauty.jobs.Screens.read;
import static com.solrorel.beauty.jobs.Screens.rebind;
import static com.solrorel.beauty.jobs.Screens.started;
import static com.solrorel.beauty.jobs.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The message tab's counts and system messages, then new fans (follow back), likes and
 * comments (open the video and reply).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MessagesJobTest {

    @Test
    public void messagesShowCountsOpenSystemMessageFollowBackAndReplyToComment() {
        TestXmjApplication.logIn(ApiServer.TEST_USER);
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.aty_main_rb_message).performClick();
        RecyclerView list = messageList(main);
        // Waits for all six rows and the counts 2, 1 and 2 beside the three entries before
        // checking the titles.
        TestXmjApplication.waitUntil(() -> rows(list).size() == 6 && entries(list).equals("新粉丝2 赞1 评论2"));
        assertEquals(List.of("新粉丝", "赞", "评论", "本周精选", "达人招募", "欢迎来到小美记"), rows(list));

        // 本周精选 (message 68) is unread: tapping it marks it read and opens the video it links.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(10, started(main, VideoDetailActivity.class).getLongExtra(VideoDetailActivity.VIDEO_ID, 0));
        // The row's state icon stops being selected once the message is read.
        TestXmjApplication.waitUntil(() -> !list.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.item_sys_msg_img_state).isSelected());
        // read_at is empty while unread, so a non-empty value shows the tap reached the server.
        assertFalse(read(s -> s.messages.stream().filter(m -> m.id == 68).findFirst().get().read_at.isEmpty()));
        // 达人招募 links the talent application.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        started(main, TalentCommitActivity.class);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ListView fans = (ListView) open(main, NewFansMessageActivity.class).findViewById(R.id.aty_new_fans_msg_lv);
        TestXmjApplication.waitUntil(() -> fans.getChildCount() == 2);
        assertEquals("路人阿杰", text(fans.getChildAt(0), R.id.item_new_fans_tv_nick));
        // Following the first fan back must hide that row's follow button and add a follow from
        // TEST_USER to user 4.
        fans.getChildAt(0).findViewById(R.id.item_new_fans_focus).performClick();
        TestXmjApplication.waitUntil(() -> fans.getChildAt(0).findViewById(R.id.item_new_fans_focus).getVisibility() == View.GONE);
        assertTrue(read(s -> s.find(s.follows, ApiServer.TEST_USER, 4) != null));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ListView likes = (ListView) open(main, PraiseMessageActivity.class).findViewById(R.id.aty_prise_msg_lv);
        TestXmjApplication.waitUntil(() -> likes.getChildCount() == 2);

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        CommentMessageActivity comments = open(main, CommentMessageActivity.class);
        ListView commentList = (ListView) comments.findViewById(R.id.aty_comment_msg_lv);
        TestXmjApplication.waitUntil(() -> commentList.getChildCount() == 2);
        // With the three entry screens opened, the entries show no counts, and the server's unread
        // totals for 0, 1 and 2 add up to zero.
        assertEquals("新粉丝 赞 评论", entries(list));
        assertEquals(0, (int) read(s -> s.unread(ApiServer.TEST_USER, 0) + s.unread(ApiServer.TEST_USER, 1)
                + s.unread(ApiServer.TEST_USER, 2)));

        // Lily's reply to the user's comment 51 (comment 52) opens video 10 ready to answer her.
        assertEquals("美妆达人Lily", text(commentList.getChildAt(1), R.id.item_comment_msg_tv_nick));
        // Taps row 1 with id 0; the detail screen must open with the reply box hinted at that
        // commenter.
        commentList.performItemClick(commentList.getChildAt(1), 1, 0);
        VideoDetailActivity detail = open(comments, VideoDetailActivity.class);
        EditText content = (EditText) detail.findViewById(R.id.frag_video_detail_et_content);
        assertEquals("回复 美妆达人Lily", content.getHint().toString());
        content.setText("谢谢，已经买了");
        detail.findViewById(R.id.frag_video_detail_btn_reply).performClick();
        TestXmjApplication.waitUntil(() -> content.getText().length() == 0);
        // The last comment in the server state must be the reply: by TEST_USER, on VIDEO, replying
        // to comment 52.
        State.Comment sent = read(s -> s.comments.get(s.comments.size() - 1));
        assertEquals(List.of(ApiServer.TEST_USER, ApiServer.VIDEO, 52L), List.of(sent.user_id, sent.item_id, sent.reply_id));
        assertEquals("谢谢，已经买了", sent.description);

        // A row that showed a reply to a deleted comment shows the comment of a message without one.
        CommentMessage message = (CommentMessage) commentList.getItemAtPosition(1);
        // The deleted-comment text hides the row's content view; clearing the reply text then
        // shows the message's own comment again.
        message.setReply_description(comments.getString(R.string.comment_deleted));
        rebind(commentList);
        assertFalse(commentList.getChildAt(1).findViewById(R.id.item_comment_msg_tv_content).isShown());
        message.setReply_description(null);
        rebind(commentList);
        assertEquals("是01号色哦", text(commentList.getChildAt(1), R.id.item_comment_msg_tv_content));
        assertTrue(commentList.getChildAt(1).findViewById(R.id.item_comment_msg_tv_content).isShown());
    }

    /**
     * The titles of the rows shown: the entries, then the system messages.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads only attached child views: the first three are entries with one title id, the
            // rest system messages with another, so all rows must be on screen.
            titles.add(text(list.getChildAt(i), i < 3 ? R.id.item_sys_entry_tv_title : R.id.item_sys_msg_tv_title));
        }
        return titles;
    }
}
