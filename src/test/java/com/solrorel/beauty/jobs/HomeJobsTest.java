/*
 * Drives the home tab of the launched main screen through Robolectric against the test
 * application's API server. The tests change the server's state before an action and read it
 * afterwards to work out what the screen should show. Each test launches the app, acts on views by
 * id, and waits with waitUntil or by idling the main looper, because lists, banners and server
 * replies arrive asynchronously. The popular list is checked for banners, refresh, paging, item
 * taps and its offline cache. The following page is opened through openFollowing, whose adapter
 * type tells recommended users from a timeline, and is checked for login, follow taps, going
 * offline and recreation.
 */
package com.solrorel.beauty.jobs;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.solrorel.beauty.AppHost;
import com.solrorel.beauty.R;
import com.solrorel.beauty.adapter.DynamicAdapter;
import com.solrorel.beauty.adapter.RandomUserAdapter;
import com.solrorel.beauty.application.TestXmjApplication;
import com.solrorel.beauty.dao.Popular;
import com.solrorel.beauty.modules.login.activity.LoginActivity;
import com.solrorel.beauty.modules.main.activity.MainActivity;
import com.solrorel.beauty.modules.video.activity.VideoDetailActivity;
import com.solrorel.beauty.modules.video.activity.VideoReplayDetailActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import apiserver.ApiServer;
import apiserver.State;

import static apiserver.ApiServer.REPLAY;
import static apiserver.ApiServer.TALENT;
import static apiserver.ApiServer.TEST_USER;
import static apiserver.ApiServer.VIDEO;
import static com.solrorel.beauty.jobs.Screens.goOffline;
import static com.solrorel.beauty.jobs.Screens.pullDown;
import static com.solrorel.beauty.jobs.Screens.read;
import static com.solrorel.beauty.jobs.Screens.rebind;
import static com.solrorel.beauty.jobs.Screens.row;
import static com.solrorel.beauty.jobs.Screens.rowText;
import static com.solrorel.beauty.jobs.Screens.started;
import static com.solrorel.beauty.jobs.Screens.text;
import static com.solrorel.beauty.jobs.Screens.toast;
import static com.solrorel.beauty.jobs.Screens.withoutAuthor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's popular list (refresh, load more, open a video) and its following
 * page (recommended users to follow, or the timeline of the users followed).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class HomeJobsTest {
    /**
     * The server the app under test talks to, so edits to its state show up in the app's later
     * responses.
     */
    private final ApiServer server = TestXmjApplication.server();

    @Test
    public void popularRefreshesLoadsMoreAndOpensVideos() {
        MainActivity main = AppHost.launch();
        ListView list = (ListView) main.findViewById(R.id.frag_popular_list);
        ViewPager banners = (ViewPager) main.findViewById(R.id.layout_popular_banner_pager);
        // Waits for three banner pages to load; the list holds one row ahead of the 20 popular
        // items, which is why item positions start at 1 throughout.
        TestXmjApplication.waitUntil(() -> banners.getAdapter().getCount() == 3);
        assertEquals(1 + 20, list.getCount());
        // Banner 0 must start the replay detail screen with the REPLAY id, and banner 2 the plain
        // video detail screen with the VIDEO id.
        tapBanner(banners, 0, "精彩直播回放");
        assertEquals(REPLAY, started(main, VideoReplayDetailActivity.class).getLongExtra(VideoReplayDetailActivity.VIDEO_ID, 0));
        tapBanner(banners, 2, "夏日妆容专题");
        assertEquals(VIDEO, started(main, VideoDetailActivity.class).getLongExtra(VideoDetailActivity.VIDEO_ID, 0));

        // Adds a replay popular row while holding the state's lock; the pull-down then waits until
        // its title is in row 1, the first item.
        synchronized (server.state) {
            State.Popular popular = new State.Popular();
            popular.id = 1000;
            popular.item_id = REPLAY;
            popular.title = "今晚直播回放";
            server.state.popular.add(popular);
        }
        pullDown((PtrFrameLayout) main.findViewById(R.id.frag_popular_ptr),
                () -> "今晚直播回放".equals(rowText(list, 1, R.id.item_popular_tv_title)));
        // After the refresh the list still shows one page of 20 items, although the server now
        // holds one more than before.
        assertEquals(1 + 20, list.getCount());

        // Selecting the last row loads the next page, and the list grows to 1 + 26.
        list.setSelection(list.getCount() - 1);
        TestXmjApplication.waitUntil(() -> list.getCount() == 1 + 26);
        // Returns to the top and drains the main looper, so the first rows are laid out again
        // before they are clicked.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();

        // Row 1 is the replay row added above, so it opens the replay detail with REPLAY.
        click(list, 1);
        Intent replay = started(main, VideoReplayDetailActivity.class);
        assertEquals(REPLAY, replay.getLongExtra(VideoReplayDetailActivity.VIDEO_ID, 0));
        click(list, 2);
        Intent video = started(main, VideoDetailActivity.class);
        // The expected id for row 2 is the item of the second popular by descending id, matching
        // the list's order: ids 1000, 7 and 3 sort as 1000, 7, 3, and skip(1) picks the item of 7.
        long secondVideo = read(s -> s.popular.stream().sorted(Comparator.comparingLong((State.Popular p) -> -p.id))
                .skip(1).findFirst().get().item_id);
        assertEquals(secondVideo, video.getLongExtra(VideoDetailActivity.VIDEO_ID, 0));

        // A video whose author is not known shows no one's nick.
        Popular first = (Popular) list.getItemAtPosition(1);
        // Swaps the row's video for a copy without an author, keeping its id, then rebinds so the
        // row is drawn again from the changed item.
        first.setDao_video(withoutAuthor(first.getDao_video().getId()));
        rebind(list);
        assertEquals("", rowText(list, 1, R.id.item_popular_tv_nick));
    }

    @Test
    public void offlineThePopularListShowsWhatWasCached() {
        // The first launch, still online, fills the cache and records the first title.
        String first = rowText((ListView) AppHost.launch().findViewById(R.id.frag_popular_list), 1, R.id.item_popular_tv_title);
        goOffline();

        // After goOffline, the second launch must show the same count and first title as before,
        // plus the no-network toast.
        ListView list = (ListView) AppHost.launch().findViewById(R.id.frag_popular_list);
        assertEquals(1 + 20, list.getCount());
        assertEquals(first, rowText(list, 1, R.id.item_popular_tv_title));
        assertEquals("网络不可用，请检查网络", toast());
    }

    @Test
    public void followingNeedsALogin() {
        MainActivity main = AppHost.launch();
        // Tapping the following tab while logged out must start the login screen instead of
        // building the following page.
        main.findViewById(R.id.frag_home_concern).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        started(main, LoginActivity.class);
        assertNull(main.findViewById(R.id.frag_concern_list));
        assertTrue(main.findViewById(R.id.frag_home_popular_text).isSelected());
    }

    @Test
    public void followingNobodyShowsRecommendedUsersToFollow() {
        TestXmjApplication.logIn(TALENT);
        MainActivity main = AppHost.launch();
        // For TALENT the page must use RandomUserAdapter with 20 users, and the tip appears only
        // on the first row.
        ListView list = openFollowing(main, RandomUserAdapter.class);

        assertEquals(20, list.getCount());
        View first = list.getChildAt(0);
        assertEquals("你还没有关注任何人，看看这些推荐的用户吧", text(first, R.id.item_random_user_tip));
        assertTrue(first.findViewById(R.id.item_random_user_tip).isShown());
        assertFalse(list.getChildAt(1).findViewById(R.id.item_random_user_tip).isShown());
        // Maps the first row's nick back to a server user id, by first matching name, and confirms
        // TALENT does not follow that user yet.
        String nick = rowText(list, 0, R.id.item_random_user_tv_nick);
        long userId = read(s -> s.users.stream().filter(u -> nick.equals(u.name)).findFirst().get().id);
        assertNull(read(s -> s.find(s.follows, TALENT, userId)));

        // Tapping follow must swap the follow button for the followed mark on that row and store
        // the follow on the server.
        first.findViewById(R.id.item_random_user_focus).performClick();
        TestXmjApplication.waitUntil(() -> list.getChildAt(0).findViewById(R.id.item_random_user_focused).isShown());
        assertFalse(list.getChildAt(0).findViewById(R.id.item_random_user_focus).isShown());
        assertNotNull(read(s -> s.find(s.follows, TALENT, userId)));
    }

    @Test
    public void offlineTheRecommendedUsersStayWithAToast() {
        TestXmjApplication.logIn(TALENT);
        MainActivity main = AppHost.launch();
        ListView list = openFollowing(main, RandomUserAdapter.class);
        goOffline();

        // Offline, a pull-down must only raise the toast and keep all 20 recommended rows.
        pullDown((PtrFrameLayout) main.findViewById(R.id.frag_concern_ptr), () -> toast() != null);
        assertEquals("网络不可用，请检查网络", toast());
        assertEquals(20, list.getCount());
        // The net error view is inflated from this stub when shown.
        assertNotNull(main.findViewById(R.id.frag_concern_error_stub));
    }

    @Test
    public void followingSomeoneShowsTheirVideos() {
        TestXmjApplication.logIn(TEST_USER);
        MainActivity main = AppHost.launch();
        ListView list = openFollowing(main, DynamicAdapter.class);

        // Expected titles are those of the videos whose author TEST_USER follows, highest id
        // first; only the count and the first two titles are compared.
        List<String> expected = read(s -> s.videos.stream().filter(v -> s.find(s.follows, TEST_USER, v.user_id) != null)
                .sorted(Comparator.comparingLong((State.Video v) -> v.id).reversed())
                .map(v -> v.title).collect(Collectors.toList()));
        assertEquals(expected.size(), list.getCount());
        assertEquals(expected.get(0), rowText(list, 0, R.id.item_video_tv_title));
        assertEquals(expected.get(1), rowText(list, 1, R.id.item_video_tv_title));
    }

    @Test
    public void aRecreatedMainScreenKeepsItsHomePagesOnce() {
        TestXmjApplication.logIn(TEST_USER);
        // A controller is used instead of AppHost.launch so the same activity can be recreated.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestXmjApplication.waitUntil(() -> ((ListView) controller.get().findViewById(R.id.frag_popular_list)).getCount() > 1);
        openFollowing(controller.get(), DynamicAdapter.class);

        MainActivity main = controller.recreate().get();
        assertTrue(main.findViewById(R.id.frag_home_concern_text).isSelected());
        // After recreation the HOME_TAB fragment must still hold exactly two child pages, and
        // switching tabs must hide the other page rather than add copies.
        FragmentManager pages = main.getSupportFragmentManager().findFragmentByTag("HOME_TAB").getChildFragmentManager();
        main.findViewById(R.id.frag_home_popular).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pages.getFragments().size());
        assertTrue(pages.findFragmentByTag("concern").isHidden());
        main.findViewById(R.id.frag_home_concern).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pages.getFragments().size());
        assertTrue(pages.findFragmentByTag("popular").isHidden());
    }

    /**
     * Waits first for the list to exist, then for the given adapter type and a first row; the
     * adapter type is what tells the recommended users from the timeline.
     */
    private static ListView openFollowing(MainActivity main, Class<?> adapter) {
        main.findViewById(R.id.frag_home_concern).performClick();
        TestXmjApplication.waitUntil(() -> main.findViewById(R.id.frag_concern_list) != null);
        ListView list = (ListView) main.findViewById(R.id.frag_concern_list);
        TestXmjApplication.waitUntil(() -> adapter.isInstance(list.getAdapter()) && list.getChildCount() > 0);
        return list;
    }

    /** Shows the banner's page and taps it. */
    private static void tapBanner(ViewPager banners, int page, String title) {
        // Jumps to the page without animation; matching is on content description, and found is
        // only checked for emptiness, since findViewsWithText appends on each retry.
        banners.setCurrentItem(page, false);
        ArrayList<View> found = new ArrayList<>();
        // The pager makes its pages at its next layout.
        TestXmjApplication.waitUntil(() -> {
            banners.findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !found.isEmpty();
        });
        found.get(0).performClick();
    }

    private static void click(ListView list, int position) {
        // Passes the adapter's id for the position along with the row view, as the list's
        // item-click listener expects.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
    }
}
