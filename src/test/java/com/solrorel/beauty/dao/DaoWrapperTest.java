/*
 * Checks that entities parsed from API JSON with Gson survive a round trip through DBManager's
 * wrappers. Each test writes through one or more wrappers, calls reopen() so DBManager's static
 * session and wrappers are rebuilt and the reads come from the database, and then checks fields
 * and related rows. The asserts also fix the order rows come back in, how an update merges into a
 * stored row, and which rows a delete removes.
 */
package com.solrorel.beauty.dao;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The cache rules the screens rest on: entities parsed from API JSON go through the wrappers and
 * are read back from the database with their relations.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoWrapperTest {

    /**
     * Runs before each test, so every test starts with a DBManager built by init rather than the
     * session and wrappers that another test left in static fields.
     */
    @Before
    public void setUp() throws Exception {
        reopen();
    }

    @Test
    public void popularVideosAreReadBackWithTheirAuthor() throws Exception {
        // Both entries nest a video with its author; only the second video has views_count, so the
        // merged columns can be told apart after the reload.
        DBManager.getPopularWrapper().insert(list("[{id:1,title:'P1',item:{id:10,title:'v',user:{id:7,name:'ann'}}},"
                + "{id:2,title:'P2',cover_url:'c.png',item:{id:20,views_count:5,user:{id:8,name:'bob'}}}]", Popular[].class));
        reopen();

        // The asserts expect the higher id first: entry 2 (P2, author bob) comes before entry 1
        // (P1, author ann).
        List<Popular> popular = DBManager.getPopularWrapper().queryByPage(0, 20);
        assertEquals(2L, (long) popular.get(0).getId());
        // The video and its user are reached only through the stored relations, since reopen()
        // dropped every object held in memory.
        Video video = popular.get(0).getDao_video();
        assertEquals("P2", video.getTitle());
        assertEquals(5, (int) video.getViews_count());
        assertEquals("bob", video.getDao_User().getName());
        assertEquals("ann", popular.get(1).getDao_video().getDao_User().getName());
    }

    @Test
    public void aCachedVideoTakesTheAuthorOfItsUpdate() throws Exception {
        // A discover entry stores the video without its author first.
        DBManager.getVideoWrapper().insertOrUpdate(new Gson().fromJson("{id:5,title:'t'}", Video.class));
        // The collection's item repeats video 5, now with user 9, so the wrapper has to update the
        // row stored above instead of leaving it without an author.
        DBManager.getCollectionWrapper().insert(list("[{id:1,user_id:3,item:{id:5,user:{id:9,name:'bob'}}}]", Collection[].class));
        reopen();

        // The first argument is the owner's user_id (3 in the JSON) and the second is the page.
        Collection collection = DBManager.getCollectionWrapper().queryByPage(3, 0).get(0);
        assertEquals(5L, (long) collection.getVideoId());
        assertEquals("bob", collection.getDao_video().getDao_User().getName());
        // The author also reaches the video table itself, not only the object that hangs off the
        // collection.
        assertEquals(9L, (long) DBManager.getVideoWrapper().getById(5).getUser_id());
    }

    @Test
    public void followersAndFollowingsAreKeptApartPerUser() throws Exception {
        // Owner 1 gets followers 11 and 10, and owner 2 gets follower 12, who has the same user 5
        // as follower 11.
        DBManager.getFollowerWrapper().insert(1, list("[{id:11,user:{id:5,name:'e'}},{id:10,user:{id:6}}]", Follower[].class));
        DBManager.getFollowerWrapper().insert(2, list("[{id:12,user:{id:5}}]", Follower[].class));
        DBManager.getFollowingWrapper().insert(1, list("[{id:21,user:{id:7}}]", Following[].class));
        reopen();

        List<Follower> followers = DBManager.getFollowerWrapper().queryByPage(1, 0);
        assertEquals(2, followers.size());
        // Follower 11 comes first, so rows come back in descending id order and the first row has
        // user 5.
        assertEquals(5L, (long) followers.get(0).getUserId());
        assertEquals("e", followers.get(0).getDao_user().getName());
        assertEquals(7L, (long) DBManager.getFollowingWrapper().queryByPage(1, 0).get(0).getUserId());
        // Owner 2 has no followings, so a list is kept per owner and not per user.
        assertTrue(DBManager.getFollowingWrapper().queryByPage(2, 0).isEmpty());

        // delete(1, 5) removes user 5 only from owner 1's followers; owner 2's follower with user
        // 5 stays, as the size check below shows.
        DBManager.getFollowerWrapper().delete(1, 5);
        // Owner 1's only following has id 21, yet deleteById(1) leaves owner 1's list empty.
        DBManager.getFollowingWrapper().deleteById(1);
        assertEquals(6L, (long) DBManager.getFollowerWrapper().queryByPage(1, 0).get(0).getUserId());
        assertEquals(1, DBManager.getFollowerWrapper().queryByPage(2, 0).size());
        assertTrue(DBManager.getFollowingWrapper().queryByPage(1, 0).isEmpty());
    }

    @Test
    public void commentsAreAddedAndDeletedPerVideo() throws Exception {
        // Comments 1 and 2 belong to video 5 and comment 3 belongs to video 6, so the per-video
        // queries and deletes can be seen to leave the other video alone.
        DBManager.getCommentWrapper().insert(list("[{id:1,item_id:5,description:'a',user:{id:7,name:'ann'}},"
                + "{id:2,item_id:5,description:'b',user:{id:8}},{id:3,item_id:6,user:{id:7}}]", Comment[].class));
        reopen();

        List<Comment> comments = DBManager.getCommentWrapper().queryByPage(5, 0);
        assertEquals(2, comments.size());
        // Comment 2 (description b) comes first, so the order is by descending id; comment 1 then
        // carries its author ann.
        assertEquals("b", comments.get(0).getDescription());
        assertEquals("ann", comments.get(1).getDao_user().getName());

        DBManager.getCommentWrapper().deleteById(2);
        assertEquals(1L, (long) DBManager.getCommentWrapper().queryByPage(5, 0).get(0).getId());
        // deleteAll(5) clears only video 5's comments; video 6 keeps its one comment.
        DBManager.getCommentWrapper().deleteAll(5);
        assertTrue(DBManager.getCommentWrapper().queryByPage(5, 0).isEmpty());
        assertEquals(1, DBManager.getCommentWrapper().queryByPage(6, 0).size());
    }

    @Test
    public void discoverGroupsAreReadWithTheirItemsInOrder() throws Exception {
        // Group A's items are listed with id 2 first, and neither group sets its own category_id,
        // so both the item order and the group's category are checked as they come back.
        DBManager.getDiscoverVideoGroupWrapper().insert(list("[{title:'A',items:[{id:2,category_id:3},{id:1,category_id:3}]},"
                + "{title:'B',items:[{id:4,category_id:4,short_title:'s'}]}]", DiscoverVideoGroup[].class));
        DBManager.getDiscoverTalentGroupWrapper().insert(new Gson().fromJson(
                "{title:'T',users:[{id:6,name:'f'},{id:5,name:'e',avatar:'e.png'}]}", DiscoverTalentGroup.class));
        reopen();

        List<DiscoverVideoGroup> groups = DBManager.getDiscoverVideoGroupWrapper().query();
        assertEquals("A", groups.get(0).getTitle());
        // The group's category 3 can only come from its items' category_id.
        assertEquals(3L, (long) groups.get(0).getCategory_id());
        // The items keep the order they were inserted in (2, then 1) and are not sorted by id.
        assertEquals(Arrays.asList(2L, 1L), Arrays.asList(groups.get(0).getDaoItems().get(0).getId(),
                groups.get(0).getDaoItems().get(1).getId()));
        assertEquals("s", groups.get(1).getDaoItems().get(0).getShort_title());

        DiscoverTalentGroup talents = DBManager.getDiscoverTalentGroupWrapper().query();
        assertEquals("T", talents.getTitle());
        assertEquals(6L, (long) talents.getDaoUsers().get(0).getId());
        // User 5 is looked up through the user wrapper, so the talent group's users are stored in
        // the user table as well.
        assertEquals("e.png", DBManager.getUserDaoWrapper().getById(5).getAvatar());

        DBManager.getDiscoverTalentGroupWrapper().deleteAll();
        // Once its rows are deleted, the talent group query returns null rather than an empty
        // group.
        assertNull(DBManager.getDiscoverTalentGroupWrapper().query());
    }

    @Test
    public void aUserUpdateKeepsTheNewAvatarAndTheOtherFields() throws Exception {
        DBManager.getUserDaoWrapper().insertOrUpdate(new Gson().fromJson("{id:1,name:'ann',avatar:'a1.png'}", User.class));
        // The second update has no name. The stored name is kept, while the new avatar and the
        // following flag replace the old values.
        DBManager.getUserDaoWrapper().insertOrUpdate(new Gson().fromJson("{id:1,avatar:'a2.png',following:true}", User.class));
        reopen();

        User user = DBManager.getUserDaoWrapper().getById(1);
        assertEquals("a2.png", user.getAvatar());
        assertEquals("ann", user.getName());
        assertTrue(user.getFollowing());
    }

    @Test
    public void aFollowingsFlagAndATalentsNewAvatarReachTheUserTable() throws Exception {
        DBManager.getFollowingWrapper().insert(1, list("[{id:21,user:{id:7,name:'g'}}]", Following[].class));
        // Marks user 7 as followed by owner 1; the first assert after the reload finds that flag
        // on user 7's row in the user table.
        DBManager.getFollowingWrapper().update(1, 7, true);
        DBManager.getTalentDaoWrapper().insertOrUpdate(new Gson().fromJson("{id:5,name:'e',avatar:'e1.png'}", Talent.class));
        // The second talent update carries only the new avatar, which must show up both in the
        // talent list and in user 5's row.
        DBManager.getTalentDaoWrapper().insertOrUpdate(new Gson().fromJson("{id:5,avatar:'e2.png'}", Talent.class));
        reopen();

        assertTrue(DBManager.getUserDaoWrapper().getById(7).getFollowing());
        assertEquals("e2.png", DBManager.getTalentDaoWrapper().queryByPage(0).get(0).getAvatar());
        assertEquals("e2.png", DBManager.getUserDaoWrapper().getById(5).getAvatar());
    }

    /**
     * Parses a JSON array into the given array type and wraps it as a list for the wrappers'
     * insert methods.
     */
    private static <T> List<T> list(String json, Class<T[]> type) {
        return Arrays.asList(new Gson().fromJson(json, type));
    }

    /**
     * DBManager keeps its session and wrappers in static fields, which outlive a test; dropping
     * them and opening the database again reads everything back from SQLite, as after a restart.
     */
    private static void reopen() throws Exception {
        // Final fields are skipped because reflection cannot set a static final field, even after
        // setAccessible.
        for (Field field : DBManager.class.getDeclaredFields()) {
            if (!Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        // Builds the session and wrappers again from the application context; every later read
        // goes through these new objects.
        DBManager.init(RuntimeEnvironment.getApplication());
    }
}
