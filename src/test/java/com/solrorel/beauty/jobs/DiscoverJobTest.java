/*
 * Drives the discover tab of the app started by AppHost.launch against the replacement API server
 * and checks what the screens show. The tests open the video groups and one category's list,
 * scroll down to the talent group, open the talent list, and follow a talent, first while logged
 * in and then while logged out through the login screen. They take the expected talents and
 * follows from the server's state through read. A further test answers the discover request with
 * an empty body and checks the list that results.
 */
package com.solrorel.beauty.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.solrorel.beauty.AppHost;
import com.solrorel.beauty.R;
import com.solrorel.beauty.application.TestXmjApplication;
import com.solrorel.beauty.dao.Category;
import com.solrorel.beauty.modules.discover.activity.TalentListActivity;
import com.solrorel.beauty.modules.login.activity.LoginActivity;
import com.solrorel.beauty.modules.main.activity.MainActivity;
import com.solrorel.beauty.modules.video.activity.CategoryActivity;
import com.solrorel.beauty.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import apiserver.State;

import static apiserver.ApiServer.TEST_USER;
import static com.solrorel.beauty.jobs.Screens.open;
import static com.solrorel.beauty.jobs.Screens.read;
import static com.solrorel.beauty.jobs.Screens.rebind;
import static com.solrorel.beauty.jobs.Screens.text;
import static com.solrorel.beauty.jobs.Screens.withoutAuthor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The discover tab – video groups and the talent group, a category's videos, the talent
 * list and following a talent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class DiscoverJobTest {
    @Test
    public void discoverShowsGroupsACategoryAndTalentsToFollow() {
        // Logs in before launch, so the app starts with the token and user already stored.
        TestXmjApplication.logIn(TEST_USER);
        MainActivity main = AppHost.launch();
        ListView groups = openDiscover(main);

        // Child 0 is the first video group, since the list has just been laid out from the top.
        View beauty = groups.getChildAt(0);
        assertEquals("美妆", text(beauty, R.id.item_discover_video_group_title));
        GridView beautyVideos = (GridView) beauty.findViewById(R.id.item_discover_video_grid);
        assertEquals(2, beautyVideos.getCount());
        assertEquals("通勤妆回放", text(beautyVideos.getChildAt(0), R.id.item_discover_video_title));

        beauty.findViewById(R.id.item_discover_video_group_more).performClick();
        CategoryActivity category = open(main, CategoryActivity.class);
        assertEquals("美妆", text(category, R.id.aty_video_category_tv_type));
        ListView videos = (ListView) category.findViewById(R.id.aty_video_category_list);
        // Retrofit delivers its answers on the main looper, so the rows exist only after waitUntil
        // has idled it.
        TestXmjApplication.waitUntil(() -> videos.getChildCount() == 2);
        assertEquals("直播回放：日常通勤妆", text(videos.getChildAt(0), R.id.item_video_tv_title));
        assertEquals("夏日清透妆容教程", text(videos.getChildAt(1), R.id.item_video_tv_title));
        // A video whose author is not known shows no one's nick and opens no profile.
        Category first = (Category) videos.getItemAtPosition(0);
        // Swaps the row's video for a copy with no author, and rebind then draws the rows again
        // from the changed item.
        first.setDao_video(withoutAuthor(first.getDao_video().getId()));
        rebind(videos);
        assertEquals("", text(videos.getChildAt(0), R.id.item_video_tv_nick));
        // Clears the activities started earlier, so the null check below sees only what the tap on
        // the user info would start.
        shadowOf(category).clearNextStartedActivities();
        videos.getChildAt(0).findViewById(R.id.item_video_user_info).performClick();
        assertNull(shadowOf(category).getNextStartedActivity());

        // The talent group is the list's last row: a footer after the 6 groups, as the 6 + 1 in
        // openDiscover and the empty-answer test show.
        groups.setSelection(groups.getCount() - 1);
        TestXmjApplication.waitUntil(() -> main.findViewById(R.id.layout_discover_talent_title).isShown());
        assertEquals("人气达人", text(main, R.id.layout_discover_talent_title));
        assertEquals(8, ((GridView) main.findViewById(R.id.layout_discover_talent_grid)).getCount());

        main.findViewById(R.id.layout_discover_talent_more).performClick();
        TalentListActivity talents = open(main, TalentListActivity.class);
        RecyclerView rows = (RecyclerView) talents.findViewById(R.id.aty_talent_list_rv_list);
        // Waits for a full page of 20 talents and for at least one row on screen, because nick()
        // reads laid-out children.
        TestXmjApplication.waitUntil(() -> rows.getAdapter().getItemCount() == 20 && rows.getChildCount() > 0);
        // The talents' names as the server ranks them (highest talent id first).
        List<String> expected = read(s -> s.users.stream().filter(u -> u.is_talent)
                .sorted(Comparator.comparingLong((State.User u) -> -u.talent_id)).map(u -> u.name)
                .collect(Collectors.toList()));
        assertEquals(expected.get(0), nick(rows, 0));
        assertEquals(expected.get(1), nick(rows, 1));
        // The jump icon is what a followed row shows, as the checks after the follow below bear
        // out.
        assertTrue(rows.getChildAt(0).findViewById(R.id.item_talent_img_jump).isShown());
        long secondId = userId(expected.get(1));
        assertNull(read(s -> s.find(s.follows, TEST_USER, secondId)));

        // The server answers the follow with no body: it is done.
        TestXmjApplication.server().bareAnswers.put("POST users/*/followers", 204);
        rows.getChildAt(1).findViewById(R.id.item_talent_focus).performClick();
        // The second row switches from the follow button to the jump icon; the third row keeps its
        // button, so only the row that was tapped changes.
        TestXmjApplication.waitUntil(() -> rows.getChildAt(1).findViewById(R.id.item_talent_img_jump).isShown());
        assertFalse(rows.getChildAt(1).findViewById(R.id.item_talent_focus).isShown());
        assertTrue(rows.getChildAt(2).findViewById(R.id.item_talent_focus).isShown());
        assertNotNull(read(s -> s.find(s.follows, TEST_USER, secondId)));
    }

    @Test
    public void followingATalentLoggedOutLogsInFirst() {
        // No logIn here, so the app starts logged out.
        MainActivity main = AppHost.launch();
        ListView groups = openDiscover(main);
        groups.setSelection(groups.getCount() - 1);
        TestXmjApplication.waitUntil(() -> main.findViewById(R.id.layout_discover_talent_more).isShown());
        main.findViewById(R.id.layout_discover_talent_more).performClick();
        TalentListActivity talents = open(main, TalentListActivity.class);
        RecyclerView rows = (RecyclerView) talents.findViewById(R.id.aty_talent_list_rv_list);
        TestXmjApplication.waitUntil(() -> rows.getChildCount() > 1);
        long secondId = userId(nick(rows, 1));

        // Tapping follow while logged out opens the login screen, and its WeChat button opens
        // WXEntryActivity.
        rows.getChildAt(1).findViewById(R.id.item_talent_focus).performClick();
        LoginActivity login = open(talents, LoginActivity.class);
        login.findViewById(R.id.aty_login_wechat).performClick();
        open(login, WXEntryActivity.class);
        // After that login the follow goes through for TEST_USER, so the row shows the jump icon
        // and the server holds the follow.
        TestXmjApplication.waitUntil(() -> rows.getChildAt(1).findViewById(R.id.item_talent_img_jump).isShown());
        assertNotNull(read(s -> s.find(s.follows, TEST_USER, secondId)));
    }

    @Test
    public void anEmptyAnswerLeavesOnlyTheTalents() {
        // The discover request gets a bare 204 answer, so no video groups can be built.
        TestXmjApplication.server().bareAnswers.put("GET discover/items", 204);
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.aty_main_rb_discover).performClick();
        // With no group rows to wait for, the test waits for the talent footer, which is then the
        // only entry the list counts.
        TestXmjApplication.waitUntil(() -> main.findViewById(R.id.frag_discover_video_list) != null
                && ((ListView) main.findViewById(R.id.frag_discover_video_list)).getFooterViewsCount() == 1);
        assertEquals(1, ((ListView) main.findViewById(R.id.frag_discover_video_list)).getCount());
    }

    private static ListView openDiscover(MainActivity main) {
        main.findViewById(R.id.aty_main_rb_discover).performClick();
        TestXmjApplication.waitUntil(() -> main.findViewById(R.id.frag_discover_video_list) != null
                && ((ListView) main.findViewById(R.id.frag_discover_video_list)).getChildCount() > 0);
        ListView groups = (ListView) main.findViewById(R.id.frag_discover_video_list);
        // 6 groups plus the talent footer.
        assertEquals(6 + 1, groups.getCount());
        return groups;
    }

    private static long userId(String name) {
        // Looks the user up by display name; get() throws if no user in the server's state has
        // that name.
        return read(s -> s.users.stream().filter(u -> name.equals(u.name)).findFirst().get().id);
    }

    private static String nick(RecyclerView rows, int position) {
        // position is a child index, so it only reaches rows that are currently laid out.
        return text(rows.getChildAt(position), R.id.item_talent_tv_nick);
    }
}
