/*
 * Follows a logged-in TEST_USER through the mine tab: the profile counts, then the video and
 * collection lists, then the followers screen. There, following a follower back must reach the
 * server and raise the profile's following count. The followings screen opened afterwards must
 * then list that user. The screens share one server state, so the follow made on the followers
 * screen is what the later count and list reflect.
 */
package com.solrorel.beauty.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solrorel.beauty.AppHost;
import com.solrorel.beauty.R;
import com.solrorel.beauty.application.TestXmjApplication;
import com.solrorel.beauty.modules.main.activity.MainActivity;
import com.solrorel.beauty.modules.user.activity.MyFollowerListActivity;
import com.solrorel.beauty.modules.user.activity.MyFollowingListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static apiserver.ApiServer.TEST_USER;
import static com.solrorel.beauty.application.TestXmjApplication.waitUntil;
import static com.solrorel.beauty.jobs.Screens.nicks;
import static com.solrorel.beauty.jobs.Screens.open;
import static com.solrorel.beauty.jobs.Screens.read;
import static com.solrorel.beauty.jobs.Screens.rows;
import static com.solrorel.beauty.jobs.Screens.text;
import static com.solrorel.beauty.jobs.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The mine tab: one's own profile, videos and collections, one's followers (following one
 * back) and followings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MineJobTest {
    /**
     * Server id of the follower whose follow-back button is tapped below.
     */
    private static final long STRANGER = 4;

    @Test
    public void mineShowsTheProfileAndFollowsAFollowerBack() {
        TestXmjApplication.logIn(TEST_USER);
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.aty_main_rb_mime).performClick();
        // Waits for the single video row so the profile has loaded before its texts are read.
        waitUntil(() -> rows(main, R.id.frag_user_video_rv_list) == 1);
        assertEquals("小美", text(main, R.id.frag_personal_info_tv_nick));
        // Followers, followings, likes received, videos, collections.
        assertEquals(List.of("2", "2", "2", "1", "2"), List.of(text(main, R.id.frag_personal_info_tv_fans_count),
                text(main, R.id.frag_personal_info_tv_focus_count),
                text(main, R.id.frag_personal_info_tv_prise_count),
                text(main, R.id.frag_personal_info_tv_video_count),
                text(main, R.id.frag_personal_info_tv_collection_count)));
        assertTrue(texts(main.findViewById(R.id.frag_user_video_rv_list)).contains("我的第一支视频"));
        // The videos tab starts underlined; tapping collections moves the underline and loads its
        // two rows.
        assertTrue(main.findViewById(R.id.frag_personal_info_video_line).isShown());
        assertFalse(main.findViewById(R.id.frag_personal_info_collection_line).isShown());
        main.findViewById(R.id.frag_personal_info_collection).performClick();
        assertTrue(main.findViewById(R.id.frag_personal_info_collection_line).isShown());
        waitUntil(() -> rows(main, R.id.frag_user_collection_rv_list) == 2);
        assertTrue(texts(main.findViewById(R.id.frag_user_collection_rv_list))
                .contains("直播回放：日常通勤妆"));

        main.findViewById(R.id.frag_personal_info_follower).performClick();
        MyFollowerListActivity followers = open(main, MyFollowerListActivity.class);
        waitUntil(() -> rows(followers, R.id.aty_follower_rv_list) == 2);
        assertEquals(List.of("路人阿杰", "闺蜜Coco"),
                nicks(followers, R.id.aty_follower_rv_list, R.id.item_my_follower_tv_nick));
        RecyclerView list = (RecyclerView) followers.findViewById(R.id.aty_follower_rv_list);
        // Only the first follower shows a follow-back button; the second row's button is gone.
        View followBack = list.getChildAt(0).findViewById(R.id.item_my_follower_focus);
        assertEquals(View.VISIBLE, followBack.getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.item_my_follower_focus).getVisibility());
        // The tap must hide the button, store the follow on the server, and bring the profile's
        // following count from 2 to 3.
        followBack.performClick();
        waitUntil(() -> list.getChildAt(0).findViewById(R.id.item_my_follower_focus).getVisibility() == View.GONE);
        assertNotNull(read(s -> s.find(s.follows, TEST_USER, STRANGER)));
        waitUntil(() -> text(main, R.id.frag_personal_info_tv_focus_count).equals("3"));

        main.findViewById(R.id.frag_personal_info_following).performClick();
        MyFollowingListActivity followings = open(main, MyFollowingListActivity.class);
        // The followings list must now hold three users, with the follower followed back first.
        waitUntil(() -> rows(followings, R.id.aty_following_rv_list) == 3);
        assertEquals(List.of("路人阿杰", "闺蜜Coco", "美妆达人Lily"),
                nicks(followings, R.id.aty_following_rv_list, R.id.item_my_following_tv_nick));
    }
}
