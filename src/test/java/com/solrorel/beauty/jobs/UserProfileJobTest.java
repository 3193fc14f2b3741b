/*
 * Exercises another user's profile end to end, against the test server's shared state, which each
 * test edits first when it needs more data. Screens are reached by clicking the author area of the
 * first popular row and are picked up with open. The server's answers are awaited with waitUntil,
 * which polls a condition. Failures are produced in two ways: bareAnswers makes the server answer
 * chosen requests with a status, and goOffline/goOnline switch the network. secondPage pages a
 * list from its first 20 rows to 23 by scrolling to the end, and both the followers and the
 * followings lists rely on exactly 23 rows being available.
 */
package com.solrorel.beauty.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solrorel.beauty.AppHost;
import com.solrorel.beauty.R;
import com.solrorel.beauty.application.TestXmjApplication;
import com.solrorel.beauty.modules.login.activity.LoginActivity;
import com.solrorel.beauty.modules.main.activity.MainActivity;
import com.solrorel.beauty.modules.user.activity.FollowerListActivity;
import com.solrorel.beauty.modules.user.activity.FollowingListActivity;
import com.solrorel.beauty.modules.user.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import apiserver.State;

import static apiserver.ApiServer.FRIEND;
import static apiserver.ApiServer.TALENT;
import static apiserver.ApiServer.TEST_USER;
import static com.solrorel.beauty.application.TestXmjApplication.waitUntil;
import static com.solrorel.beauty.jobs.Screens.goOffline;
import static com.solrorel.beauty.jobs.Screens.goOnline;
import static com.solrorel.beauty.jobs.Screens.nicks;
import static com.solrorel.beauty.jobs.Screens.open;
import static com.solrorel.beauty.jobs.Screens.read;
import static com.solrorel.beauty.jobs.Screens.rows;
import static com.solrorel.beauty.jobs.Screens.started;
import static com.solrorel.beauty.jobs.Screens.text;
import static com.solrorel.beauty.jobs.Screens.texts;
import static com.solrorel.beauty.jobs.Screens.toast;
import static com.solrorel.beauty.jobs.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Another user's profile, reached from a popular row's author: follow and unfollow, their
 * videos and collections, their followers (a second page on reaching the end) and followings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class UserProfileJobTest {

    @Test
    public void anotherUsersProfileFollowsAndListsTheirVideosCollectionsAndPeople() {
        State state = TestXmjApplication.server().state;
        // The state is changed only under its own lock, the same lock PresenterTest's read takes.
        synchronized (state) {
            // The friend follows the padded talents too, so her following list has a second page.
            state.users.stream().filter(u -> u.is_talent && u.id != TALENT).forEach(u -> {
                State.Link link = new State.Link();
                // Offsetting by 10000 gives each added link a distinct id, one per padded talent.
                link.id = 10000 + u.id;
                link.user_id = FRIEND;
                link.target_id = u.id;
                state.follows.add(link);
            });
        }
        TestXmjApplication.logIn(TEST_USER);
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.item_popular_user_info).performClick();
        UserInfoActivity talent = open(main, UserInfoActivity.class);
        // Both conditions are polled together because the video rows and the fans count arrive
        // from separate loads.
        waitUntil(() -> rows(talent, R.id.frag_user_video_rv_list) == 4
                && text(talent, R.id.frag_user_info_tv_fans_count).equals("23"));
        assertEquals("美妆达人Lily", text(talent, R.id.frag_user_info_tv_nick));
        assertEquals("已关注", text(talent, R.id.frag_user_info_follow_state));
        assertTrue(texts(talent.findViewById(R.id.frag_user_video_rv_list))
                .containsAll(List.of("直播回放：好物开箱", "简约法式美甲")));

        // The seed has the test user following the talent, so the first tap unfollows: 23 fans
        // become 22 and the link leaves the server's state.
        talent.findViewById(R.id.frag_user_info_follow).performClick();
        waitUntil(() -> text(talent, R.id.frag_user_info_follow_state).equals("关注"));
        assertEquals("22", text(talent, R.id.frag_user_info_tv_fans_count));
        assertNull(read(s -> s.find(s.follows, TEST_USER, TALENT)));
        // A second tap follows again, bringing back 23 and the link.
        talent.findViewById(R.id.frag_user_info_follow).performClick();
        waitUntil(() -> text(talent, R.id.frag_user_info_follow_state).equals("已关注"));
        assertEquals("23", text(talent, R.id.frag_user_info_tv_fans_count));
        assertNotNull(read(s -> s.find(s.follows, TEST_USER, TALENT)));

        talent.findViewById(R.id.frag_user_info_follower).performClick();
        FollowerListActivity followers = open(talent, FollowerListActivity.class);
        RecyclerView list = secondPage(followers, R.id.aty_follower_rv_list);
        // After a scroll the RecyclerView lays out later, so the view holder for row 22, the last
        // of 23, is awaited before use.
        waitUntil(() -> list.findViewHolderForAdapterPosition(22) != null);
        View coco = list.findViewHolderForAdapterPosition(22).itemView;
        assertEquals("闺蜜Coco", text(coco, R.id.item_user_tv_nick));
        coco.performClick();

        UserInfoActivity friend = open(followers, UserInfoActivity.class);
        // The profile opens on the videos tab, whose underline shows while the collections
        // underline is hidden; the click swaps them.
        assertTrue(friend.findViewById(R.id.frag_user_info_video_line).isShown());
        assertFalse(friend.findViewById(R.id.frag_user_info_collection_line).isShown());
        friend.findViewById(R.id.frag_user_info_collection).performClick();
        assertTrue(friend.findViewById(R.id.frag_user_info_collection_line).isShown());
        waitUntil(() -> rows(friend, R.id.frag_user_collection_rv_list) == 1);
        assertTrue(texts(friend.findViewById(R.id.frag_user_collection_rv_list)).contains("平价好物分享"));
        friend.findViewById(R.id.frag_user_info_following).performClick();
        FollowingListActivity followings = open(friend, FollowingListActivity.class);
        // Offline, reaching the end only says so; back online, reaching it again loads the next page.
        RecyclerView followingRows = (RecyclerView) followings.findViewById(R.id.aty_following_rv_list);
        waitUntil(() -> rows(followings, R.id.aty_following_rv_list) == 20);
        goOffline();
        // Reaching the end while offline only raises the no-network toast; the row count stays at
        // 20.
        followingRows.scrollToPosition(19);
        waitForToast("网络不可用，请检查网络");
        goOnline();
        // Scrolling back to the top first lets the scroll to row 19 inside secondPage count as a
        // fresh arrival at the end.
        followingRows.scrollToPosition(0);
        secondPage(followings, R.id.aty_following_rv_list);
        // The last page was not full, so reaching the end again asks for nothing more.
        long end = System.currentTimeMillis() + 500;
        // Half a second of real time passes with no further page, so the count checked next is
        // final.
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(23, rows(followings, R.id.aty_following_rv_list));
        List<String> shown = nicks(followings, R.id.aty_following_rv_list, R.id.item_user_tv_nick);
        // Only the last two rows are compared, and they come after the padded talents.
        assertEquals(List.of("美妆达人Lily", "小美"), shown.subList(shown.size() - 2, shown.size()));
    }

    @Test
    public void aGuestSeesAProfileAndIsSentToLogInToFollow() {
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.item_popular_user_info).performClick();
        UserInfoActivity talent = open(main, UserInfoActivity.class);
        // A guest sees the not-followed label, and tapping follow starts the login screen rather
        // than following.
        waitUntil(() -> text(talent, R.id.frag_user_info_tv_fans_count).equals("23"));
        assertEquals("关注", text(talent, R.id.frag_user_info_follow_state));
        talent.findViewById(R.id.frag_user_info_follow).performClick();
        started(talent, LoginActivity.class);
    }

    @Test
    public void theFollowerListRecoversFromAFailedLoadAndCanBeLeftWhileFollowing() {
        TestXmjApplication.logIn(TEST_USER);
        // Until cleared, the server answers every user's followers request with status 500.
        TestXmjApplication.server().bareAnswers.put("GET users/*/followers", 500);
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.item_popular_user_info).performClick();
        UserInfoActivity talent = open(main, UserInfoActivity.class);
        talent.findViewById(R.id.frag_user_info_follower).performClick();
        // The follower screen is rebuilt from the intent that was started, so the test holds its
        // controller and can destroy it later.
        ActivityController<FollowerListActivity> screen = Robolectric.buildActivity(FollowerListActivity.class,
                started(talent, FollowerListActivity.class)).setup();
        FollowerListActivity followers = screen.get();
        waitUntil(() -> texts(followers.getWindow().getDecorView()).contains("网络不给力，下拉刷新重试"));

        TestXmjApplication.server().bareAnswers.clear();
        // The refresh is started by calling its handler directly, with the failing answer already
        // cleared.
        followers.onRefreshBegin();
        waitUntil(() -> rows(followers, R.id.aty_follower_rv_list) == 20);
        assertFalse(texts(followers.getWindow().getDecorView()).contains("网络不给力，下拉刷新重试"));

        // Leaving while a follow is on its way cancels it quietly.
        RecyclerView list = (RecyclerView) followers.findViewById(R.id.aty_follower_rv_list);
        waitUntil(() -> list.getChildCount() > 0);
        // A follow is tapped on the first row and the screen is destroyed at once, before any
        // answer can arrive.
        list.getChildAt(0).findViewById(R.id.item_user_focus).performClick();
        screen.pause().stop().destroy();
        long end = System.currentTimeMillis() + 500;
        // Waiting 500 ms lets a late answer arrive after destruction; the test passes if nothing
        // fails in that time.
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void aFailedRefreshOfTheVideosLoadsMoreAfterTheCachedOnes() {
        synchronized (TestXmjApplication.server().state) {
            // Adds 21 videos for the talent, ids 2000 to 2020, which with the seed's four make 25
            // in all.
            for (int i = 0; i < 21; i++) {
                State.Video video = new State.Video();
                video.id = 2000 + i;
                video.user_id = TALENT;
                video.category_id = 1;
                video.title = "教程" + i;
                TestXmjApplication.server().state.videos.add(video);
            }
        }
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.item_popular_user_info).performClick();
        UserInfoActivity first = open(main, UserInfoActivity.class);
        // The first open shows one page of 20, which the app keeps.
        waitUntil(() -> rows(first, R.id.frag_user_video_rv_list) == 20);

        TestXmjApplication.server().bareAnswers.put("GET users/*/items", 500);
        main.findViewById(R.id.item_popular_user_info).performClick();
        UserInfoActivity again = open(main, UserInfoActivity.class);
        // On the second open the refresh fails, yet 20 rows still show, alongside the no-network
        // toast.
        waitUntil(() -> rows(again, R.id.frag_user_video_rv_list) == 20 && "网络不可用，请检查网络".equals(toast()));
        TestXmjApplication.server().bareAnswers.clear();
        ((RecyclerView) again.findViewById(R.id.frag_user_video_rv_list)).scrollToPosition(19);
        // Reaching the end then loads the rest after the cached rows: 20 + 5 = 25.
        waitUntil(() -> rows(again, R.id.frag_user_video_rv_list) == 25);
    }

    /** Scrolls the list to the end of its first page (20 rows), then to the end of the second (23). */
    private static RecyclerView secondPage(Activity screen, int listId) {
        // Expects a list holding exactly 23 rows for the waits to end.
        RecyclerView list = (RecyclerView) screen.findViewById(listId);
        waitUntil(() -> rows(screen, listId) == 20);
        // Scrolling to row 19, the last of the first page, is what asks for the next page.
        list.scrollToPosition(19);
        waitUntil(() -> rows(screen, listId) == 23);
        // Scrolling to row 22 lays out the last row so callers can reach its view holder.
        list.scrollToPosition(22);
        return list;
    }
}
