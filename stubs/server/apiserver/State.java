// Replacement for the app's API server (not the real service): the state it holds, loaded from seed.json.
package apiserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Everything the server holds. Ids are unique over all lists (but a comment message takes its
 * comment's id); new rows take {@link #nextId()}, so a newer row always has a higher id. Tests may read and change it (synchronized on this object).
 */
public class State {
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /** A user; mobile, wechat (login code) and weibo (refresh token) are the identities it logs in with. */
    public static class User {
        public long id;
        public int sex;
        public boolean is_talent;
        public Long talent_id;
        public String name, avatar, mobile, wechat, weibo, created_at, talent_description = "";
        /** The push client id and the device token kept for the user (see ApiServer.keepDevice). */
        public String cid, device_token;
    }

    /** A video; a replay has is_replay and a live_id. */
    public static class Video {
        public long id, user_id, live_id;
        public int category_id, video_time, views_count, plays_count;
        public boolean is_replay;
        public String title, short_title, description = "", created_at;
    }

    /** A follow (target_id: the followed user), a like, a collection or a report (target_id: the video). */
    public static class Link {
        public long id, user_id, target_id;
        public String created_at;
    }

    public static class Comment {
        public long id, item_id, user_id;
        public Long reply_id;
        public String description, reply_description = "", created_at;
    }

    /** A message to user_id; type 0 new fan, 1 like, 2 comment (id: the comment's), 3 system; read_at is "" while unread. */
    public static class Message {
        public long id, user_id, from_id, item_id;
        public int type;
        public String title, content, schema = "", description, reply_description = "", read_at = "", created_at;
    }

    public static class Banner {
        public long id;
        public String title, schema;
    }

    /** A row of the popular list (title defaults to the video's). */
    public static class Popular {
        public long id, item_id;
        public String title;
    }

    /** A video group of the discover page: the newest videos of one category. */
    public static class Group {
        public String title;
        public int category_id;
    }

    /** The user whose follower list is padded to more than one page. */
    public long fans_of;
    public String talent_group_title;
    public List<User> users = new ArrayList<>();
    public List<Video> videos = new ArrayList<>();
    public List<Link> follows = new ArrayList<>(), likes = new ArrayList<>(), collections = new ArrayList<>(),
            reports = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Popular> popular = new ArrayList<>();
    public List<Group> groups = new ArrayList<>();
    /** Talent applications: user_id, contact, home_page_info. */
    public List<Map<String, Object>> applications = new ArrayList<>();
    /** Confirmed web logins: qr_token to the id of the talent who scanned it. */
    public Map<String, Long> qrLogins = new HashMap<>();
    /**
     * Issued tokens to user ids, SMS codes sent to mobiles, first-login sessions to identities
     * ("mobile:…") and to the device token their login sent.
     */
    public Map<String, Long> tokens = new HashMap<>();
    public Map<String, String> smsCodes = new HashMap<>(), sessions = new HashMap<>(), sessionDevices = new HashMap<>();
    private long nextId;

    static State load() {
        State s = new Gson().fromJson(new InputStreamReader(
                State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), State.class);
        s.nextId = Stream.of(s.users, s.videos, s.follows, s.likes, s.collections, s.comments, s.messages,
                s.banners, s.popular).flatMap(List::stream).mapToLong(State::idOf).max().orElse(0) + 1;
        for (int i = 1; s.users.stream().filter(u -> u.is_talent).count() < 22
                || s.follows.stream().filter(f -> f.target_id == s.fans_of).count() < 22; i++) {
            User u = new User();
            u.id = s.nextId();
            u.name = String.format("达人%02d", i);
            u.is_talent = true;
            u.talent_id = (long) i;
            u.talent_description = "小美记认证达人";
            s.users.add(u);
            s.link(s.follows, u.id, s.fans_of).created_at = null;
        }
        for (int i = 0; s.popular.size() < 25; i++) {
            Popular p = new Popular();
            p.id = s.nextId();
            p.item_id = s.videos.get(i % s.videos.size()).id;
            s.popular.add(p);
        }
        s.users.forEach(u -> {
            u.created_at = s.time(u.created_at, u.id);
            if (u.avatar == null) {
                u.avatar = "avatar" + u.id + ".png";
            }
        });
        s.videos.forEach(v -> v.created_at = s.time(v.created_at, v.id));
        Stream.of(s.follows, s.likes, s.collections).flatMap(List::stream).forEach(l -> l.created_at = s.time(l.created_at, l.id));
        s.comments.forEach(c -> c.created_at = s.time(c.created_at, c.id));
        s.messages.forEach(m -> m.created_at = s.time(m.created_at, m.id));
        return s;
    }

    private static long idOf(Object o) {
        return o instanceof User ? ((User) o).id : o instanceof Video ? ((Video) o).id : o instanceof Link ? ((Link) o).id
                : o instanceof Comment ? ((Comment) o).id : o instanceof Message ? ((Message) o).id
                : o instanceof Banner ? ((Banner) o).id : ((Popular) o).id;
    }

    /** A seeded time, or one derived from the id (an hour per id after 2017-06-01). */
    private String time(String given, long id) {
        return given != null ? given : TIME.format(Instant.parse("2017-06-01T00:00:00Z").plusSeconds(id * 3600));
    }

    static String now() {
        return TIME.format(Instant.now());
    }

    long nextId() {
        return nextId++;
    }

    Link link(List<Link> list, long userId, long targetId) {
        Link l = new Link();
        l.id = nextId();
        l.user_id = userId;
        l.target_id = targetId;
        l.created_at = now();
        list.add(l);
        return l;
    }

    public User user(long id) {
        return users.stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    public Video video(long id) {
        return videos.stream().filter(v -> v.id == id).findFirst().orElse(null);
    }

    public Link find(List<Link> list, long userId, long targetId) {
        return list.stream().filter(l -> l.user_id == userId && l.target_id == targetId).findFirst().orElse(null);
    }

    /** Unread messages of a type for a user: the unread counts the app shows. */
    public int unread(long userId, int type) {
        return (int) messages.stream().filter(m -> m.user_id == userId && m.type == type && m.read_at.isEmpty()).count();
    }
}
