// Replacement for the app's API server (constants/ApiURL.java, net/*Request.java); not the real service.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers every call of net/*Request.java under /v1/ from an in-memory {@link State} seeded from
 * seed.json; /img/&lt;name&gt; answers a solid-colour PNG, /media/&lt;id&gt;.mp4 a small body.
 * <ul>
 * <li>{@link #start(int)} binds 127.0.0.1 (0 = any free port), {@link #getPort()}, {@link #baseUrl()}
 * (for HttpManager.init), {@link #mediaUrl(long)}, {@link #stop()}; {@link #main} runs it alone (port argument, default 8787).</li>
 * <li>{@link #state}: the data, public lists and maps (synchronize on it); {@link #smsCode(String)}: the
 * code last "sent" to a mobile; {@link #tokenFor(long)}: a token issued as a login issues it.</li>
 * <li>Seed ids below. Business errors are HTTP 200 {"errmsg"}; a call answering a User, a message or a
 * list of one's own without a login answers 401 {"errmsg"}.</li>
 * </ul>
 */
public class ApiServer {
    public static final long TEST_USER = 1, TALENT = 2, FRIEND = 3, VIDEO = 10, REPLAY = 11, OWN_VIDEO = 13;
    public static final String TEST_MOBILE = "13800000001";
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    private static final String[] CATEGORIES = {"", "美妆", "好物", "美体", "美甲", "发型", "搭配"};

    public State state = State.load();
    /**
     * Calls ("POST auth/qrcode") that are carried out but answered with this status and no
     * body, as a server may answer (204 No Content, 500); tests set it, {@link #reset()} clears it.
     */
    public final Map<String, Integer> bareAnswers = new ConcurrentHashMap<>();
    private final HttpServer server;

    private ApiServer(int port) throws IOException {
        // Binds the loopback address only; a backlog of 0 lets the system choose its default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // One context for every path, so handle does all the dispatching.
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            // A port already in use or a failed bind surfaces unchecked, so callers need no throws
            // clause.
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("API server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8787).baseUrl());
    }

    public int getPort() {
        // With port 0 only the bound address knows the port the system picked.
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return host() + "/v1/";
    }

    public void stop() {
        // Stops at once, without waiting for exchanges in progress.
        server.stop(0);
    }

    /**
     * Puts the seed data back, as after a restart (tests each start from it).
     */
    public void reset() {
        // Swaps in a new State object, so a lock taken on the old one covers only that old object.
        state = State.load();
        bareAnswers.clear();
    }

    public String smsCode(String mobile) {
        synchronized (state) {
            return state.smsCodes.get(mobile);
        }
    }

    /**
     * Each call adds a fresh token; tokens issued earlier stay in the map and keep working.
     */
    public String tokenFor(long userId) {
        synchronized (state) {
            return issueToken(userId);
        }
    }

    /** Where the video's file is served (the app's video_url). */
    public String mediaUrl(long videoId) {
        return host() + "/media/" + videoId + ".mp4";
    }

    private String host() {
        return "http://127.0.0.1:" + getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        int status = 200;
        byte[] body;
        try {
            if (path.startsWith("/img/")) {
                // The colour is the low 24 bits of the path's hash, so the same name always gets
                // the same colour; for example, hash 0x12345678 gives 0x345678.
                body = png(path.hashCode() & 0xffffff);
                type = "image/png";
            } else if (path.startsWith("/media/")) {
                // 256 zero bytes: only the type and size are served, not a playable video.
                body = new byte[256];
                type = "video/mp4";
            } else if (path.startsWith("/v1/")) {
                // All routing runs under the state lock, so requests change the data one at a
                // time.
                synchronized (state) {
                    Req r = new Req(ex);
                    // The route runs before the bare-answer check, so the call takes effect even
                    // when its answer is replaced.
                    body = GSON.toJson(route(r)).getBytes(UTF_8);
                    for (Map.Entry<String, Integer> bare : bareAnswers.entrySet()) {
                        // A key is "METHOD pattern" split at its single space; a key without a
                        // space throws here and answers 500.
                        String[] call = bare.getKey().split(" ");
                        if (r.is(call[0], call[1])) {
                            status = bare.getValue();
                            body = new byte[0];
                        }
                    }
                }
            } else {
                throw new Fail(404, "not found");
            }
        } catch (Fail f) {
            status = f.status;
            // Business errors come back with status 200 and only an errmsg.
            body = GSON.toJson(obj("errmsg", f.getMessage())).getBytes(UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = GSON.toJson(obj("errmsg", e.toString())).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpServer there is no body, while 0 would mean chunked; the empty
        // write that follows then sends nothing.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private Object route(Req r) {
        State s = state;
        // ids[0] is the first numeric path segment, or 0 when the path has none.
        long id = r.ids[0];
        if (r.is("GET", "auth/sms")) {
            return sms(r.p("mobile"));
        } else if (r.is("POST", "auth/mobile")) {
            String mobile = r.p("mobile"), code = r.p("ver_code");
            // The code is not removed after a login, so it works until another code is sent to the
            // same mobile.
            if (code == null || !code.equals(s.smsCodes.get(mobile))) {
                throw new Fail(200, "验证码错误");
            }
            return login(r, "mobile", mobile, first(s.users, u -> mobile.equals(u.mobile)));
        } else if (r.is("POST", "auth/platform")) {
            // Platform "1" is WeChat, keyed by code; any other value is Weibo, keyed by
            // refresh_token.
            boolean weChat = "1".equals(r.p("platform"));
            String key = r.p(weChat ? "code" : "refresh_token");
            if (key == null || key.trim().isEmpty()) {
                throw new Fail(200, "授权失败");
            }
            return login(r, weChat ? "wechat" : "weibo", key, first(s.users, u -> key.equals(weChat ? u.wechat : u.weibo)));
        } else if (r.is("POST", "auth/init")) {
            return init(r);
        } else if (r.is("POST", "auth/qrcode")) {
            State.User me = r.user(200);
            String qr = r.p("qr_token");
            // Each qr_token can be used once; a second scan fails even for the same user.
            if (qr == null || qr.isEmpty() || s.qrLogins.containsKey(qr)) {
                throw new Fail(200, "二维码已失效");
            } else if (!me.is_talent) {
                throw new Fail(200, "只有达人可以登录网页版");
            }
            s.qrLogins.put(qr, me.id);
            return obj("success", true);
        } else if (r.is("DELETE", "auth")) {
            // Needs no login; without one the removed token is the empty string.
            s.tokens.remove(r.token);
            return obj();
        } else if (r.is("PUT", "auth/device_token")) {
            String device = r.p("device_token");
            // A null device token gives success false rather than an error.
            State.User u = device == null ? null : first(s.users, o -> device.equals(o.device_token));
            if (u != null) {
                keepDevice(u, r.p("cid"), device);
            }
            return obj("success", u != null);
        } else if (r.is("POST", "system/sensitive/check")) {
            return obj("success", true);
        } else if (r.is("GET", "system/qiniu/upload_token")) {
            // Every call uses up a new id for the key, even when nothing is uploaded.
            return obj("token", "upload-" + UUID.randomUUID(), "key", "avatar/" + s.nextId() + ".png");
        } else if (r.is("GET", "banners")) {
            // All banners, newest id first, with no paging.
            return s.banners.stream().sorted(Comparator.comparingLong((State.Banner b) -> b.id).reversed())
                    .map(b -> obj("id", b.id, "title", b.title, "cover_url", url("banner" + b.id + ".png"), "schema", b.schema))
                    .collect(Collectors.toList());
        } else if (r.is("GET", "items/home/recommends")) {
            // Deleting an item also removes its popular rows, so v is found here.
            return page(r, s.popular, p -> p.id, p -> {
                State.Video v = s.video(p.item_id);
                return obj("id", p.id, "title", p.title != null ? p.title : v.title, "cover_url", cover(v), "item", video(v, r.me));
            });
        } else if (r.is("GET", "users/recommends")) {
            // Talents other than the caller, paged by talent_id rather than by user id.
            return page(r, filter(s.users, u -> u.is_talent && u != r.me), u -> u.talent_id, u -> user(u, r.me));
        } else if (r.is("GET", "talents")) {
            return page(r, filter(s.users, u -> u.is_talent), u -> u.talent_id, u -> user(u, r.me));
        } else if (r.is("GET", "discover/talents")) {
            // Only the 8 talents with the highest talent_id.
            return obj("title", s.talent_group_title, "users", s.users.stream().filter(u -> u.is_talent)
                    .sorted(Comparator.comparingLong((State.User u) -> u.talent_id).reversed()).limit(8)
                    .map(u -> obj("id", u.id, "name", u.name, "avatar", url(u.avatar))).collect(Collectors.toList()));
        } else if (r.is("GET", "discover/items")) {
            // For each group, the 6 newest videos of its category; short_title falls back to
            // title.
            return s.groups.stream().map(g -> obj("title", g.title, "category_id", g.category_id, "items",
                    s.videos.stream().filter(v -> v.category_id == g.category_id)
                            .sorted(Comparator.comparingLong((State.Video v) -> v.id).reversed()).limit(6)
                            .map(v -> obj("id", v.id, "title", v.title, "short_title", v.short_title != null ? v.short_title : v.title,
                                    "cover_url", cover(v), "category_id", v.category_id)).collect(Collectors.toList())))
                    .collect(Collectors.toList());
        } else if (r.is("GET", "users/me")) {
            return user(r.user(401), r.me);
        } else if (r.is("GET", "users/*")) {
            State.User u = s.user(id);
            if (u == null) {
                throw new Fail(404, "用户不存在");
            }
            return user(u, r.me);
        } else if (r.is("GET", "users/*/following/timelines/count")) {
            // Counts the whole timeline, not a page of it.
            return obj("count", timeline(id).size());
        } else if (r.is("GET", "users/*/following/timelines")) {
            return page(r, timeline(id), v -> v.id, v -> video(v, r.me));
        } else if (r.is("GET", "users/*/followers")) {
            return page(r, filter(s.follows, f -> f.target_id == id), f -> f.id,
                    f -> obj("id", f.id, "created_at", f.created_at, "user", user(s.user(f.user_id), r.me)));
        } else if (r.is("GET", "users/*/following")) {
            return page(r, filter(s.follows, f -> f.user_id == id), f -> f.id,
                    f -> obj("id", f.id, "created_at", f.created_at, "user", user(s.user(f.target_id), r.me)));
        } else if (r.is("POST", "users/*/followers") || r.is("DELETE", "users/*/followers")) {
            return follow(r);
        } else if (r.is("POST", "talents/*/apply")) {
            s.applications.add(obj("user_id", r.mine(200).id, "contact", r.p("contact"), "home_page_info", r.p("home_page_info")));
            return obj();
        } else if (r.is("PUT", "users/*/accounts")) {
            State.User me = r.mine(200);
            String name = r.p("name"), avatar = r.p("avatar");
            // A missing name keeps the old one, a blank name is refused, and any other name is
            // stored trimmed.
            if (name != null && name.trim().isEmpty()) {
                throw new Fail(200, "昵称不能为空");
            }
            me.name = name != null ? name.trim() : me.name;
            me.avatar = avatar != null ? avatar : me.avatar;
            return obj("name", me.name, "avatar", url(me.avatar));
        } else if (r.is("GET", "users/*/collections/items")) {
            return page(r, filter(s.collections, c -> c.user_id == id), c -> c.id,
                    c -> obj("id", c.id, "user_id", c.user_id, "item", video(s.video(c.target_id), r.me)));
        } else if (r.is("GET", "users/*/items")) {
            return page(r, filter(s.videos, v -> v.user_id == id), v -> v.id, v -> video(v, r.me));
        } else if (r.is("GET", "users/*/messages/statistic")) {
            State.User me = r.mine(401);
            return obj("unread_follower_count", s.unread(me.id, 0), "unread_liked_count", s.unread(me.id, 1),
                    "unread_comment_count", s.unread(me.id, 2), "unread_sys_message_count", s.unread(me.id, 3));
        } else if (r.is("GET", "users/*/messages")) {
            State.User me = r.mine(401);
            // Types follow the statistic fields: 0 followers, 1 likes, 2 comments, 3 system
            // messages; the default is 3.
            int type = (int) r.n("type", 3);
            List<State.Message> list = filter(s.messages, m -> m.user_id == me.id && m.type == type);
            // Fetching the first page (last_id 0) of a non-system type marks every unread message
            // of that type as read, not just the page; system messages are marked only by PUT.
            if (type != 3 && r.n("last_id", 0) == 0) {
                list.stream().filter(m -> m.read_at.isEmpty()).forEach(m -> m.read_at = State.now());
            }
            return page(r, list, m -> m.id, m -> message(m, me));
        } else if (r.is("PUT", "users/*/messages/*")) {
            State.User me = r.mine(401);
            State.Message m = first(s.messages, x -> x.id == r.ids[1] && x.user_id == me.id);
            if (m == null) {
                throw new Fail(404, "消息不存在");
            }
            // Keeps the first read time when the message was already read.
            m.read_at = m.read_at.isEmpty() ? State.now() : m.read_at;
            return message(m, me);
        } else if (r.is("GET", "items/categories/*/recommends")) {
            return page(r, filter(s.videos, v -> v.category_id == id), v -> v.id, v -> obj("id", v.id, "item", video(v, r.me)));
        } else if (r.is("GET", "items/*")) {
            State.Video v = s.video(id);
            // An unknown video answers an empty object, not an error.
            return v == null ? obj() : video(v, r.me);
        } else if (r.is("DELETE", "items/*")) {
            State.User me = r.user(200);
            State.Video v = r.video();
            if (v.user_id != me.id) {
                throw new Fail(200, "只能删除自己的视频");
            }
            // Removes everything that refers to the video, so lookups by item id in popular,
            // likes, collections, comments and messages keep finding it.
            s.videos.remove(v);
            s.popular.removeIf(p -> p.item_id == id);
            s.likes.removeIf(l -> l.target_id == id);
            s.collections.removeIf(l -> l.target_id == id);
            s.comments.removeIf(c -> c.item_id == id);
            s.messages.removeIf(m -> m.item_id == id);
            return obj();
        } else if (r.is("POST", "items/*/favours") || r.is("DELETE", "items/*/favours")) {
            return toggle(r, s.likes);
        } else if (r.is("POST", "items/*/collections") || r.is("DELETE", "items/*/collections")) {
            return toggle(r, s.collections);
        } else if (r.is("POST", "items/*/play")) {
            State.Video v = r.video();
            // One play counts as both a view and a play.
            v.views_count++;
            v.plays_count++;
            return obj();
        } else if (r.is("GET", "items/*/comments")) {
            return page(r, filter(s.comments, c -> c.item_id == id), c -> c.id, c -> comment(c, r.me));
        } else if (r.is("POST", "items/*/comments")) {
            return addComment(r);
        } else if (r.is("DELETE", "items/*/comments/*")) {
            State.User me = r.user(200);
            State.Comment c = first(s.comments, x -> x.id == r.ids[1] && x.item_id == id);
            if (c == null) {
                throw new Fail(200, "评论不存在");
            } else if (c.user_id != me.id && s.video(id).user_id != me.id) {
                throw new Fail(200, "只能删除自己的评论");
            }
            s.comments.remove(c);
            return obj("item_id", c.item_id, "comment_id", c.id);
        } else if (r.is("POST", "reports/item")) {
            State.User me = r.user(200);
            // item_id comes from the parameters, not the path; an unknown video answers success
            // false.
            State.Video v = s.video(r.n("item_id", 0));
            if (v != null) {
                s.link(s.reports, me.id, v.id);
            }
            return obj("success", v != null);
        }
        throw new Fail(404, "未知接口");
    }

    private Object sms(String mobile) {
        // Must be 1 followed by ten digits; a bad number is success false with an errmsg, not a
        // Fail.
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return obj("success", false, "errmsg", "手机号格式不正确");
        }
        // Four digits, zero padded; 42 becomes "0042". It is also printed so manual runs can read
        // it.
        String code = String.format("%04d", RANDOM.nextInt(10000));
        state.smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return obj("success", true);
    }

    /** A login by an identity: the user's token, or a session for auth/init when nobody has it yet. */
    private Object login(Req r, String kind, String key, State.User u) {
        if (u != null) {
            keepDevice(u, r.p("cid"), r.p("device_token"));
            // An existing user gets a token and an empty session_id, and sees their own record as
            // viewer.
            return obj("first_register", false, "session_id", "", "token", issueToken(u.id), "user", user(u, u));
        }
        String session = UUID.randomUUID().toString();
        // Stored as "kind:key", for example "mobile:13800000001"; init splits at the first colon.
        state.sessions.put(session, kind + ":" + key);
        // The device token waits here until init creates the user.
        state.sessionDevices.put(session, r.p("device_token"));
        return obj("first_register", true, "session_id", session);
    }

    private Object init(Req r) {
        String session = r.p("session_id"), identity = state.sessions.get(session), name = r.p("name");
        if (identity == null) {
            throw new Fail(200, "登录已过期，请重新登录");
        } else if (name == null || name.trim().isEmpty()) {
            throw new Fail(200, "昵称不能为空");
        }
        State.User u = new State.User();
        u.id = state.nextId();
        u.name = name.trim();
        // Without an avatar, the name follows the new id, for example "avatar42.png", which /img/
        // serves.
        u.avatar = r.p("avatar") != null ? r.p("avatar") : "avatar" + u.id + ".png";
        u.created_at = State.now();
        String key = identity.substring(identity.indexOf(':') + 1);
        // Any identity not starting with mobile or wechat is stored as Weibo.
        if (identity.startsWith("mobile:")) {
            u.mobile = key;
        } else if (identity.startsWith("wechat:")) {
            u.wechat = key;
        } else {
            u.weibo = key;
        }
        state.users.add(u);
        // The session is used once; a second init with it fails as expired.
        state.sessions.remove(session);
        keepDevice(u, null, state.sessionDevices.remove(session));
        return obj("token", issueToken(u.id), "user", user(u, u));
    }

    private Object follow(Req r) {
        State.User me = r.user(200), target = state.user(r.ids[0]);
        if (target == null) {
            throw new Fail(200, "用户不存在");
        } else if (target == me) {
            throw new Fail(200, "不能关注自己");
        }
        // Following twice adds only one link and one message.
        State.Link l = state.find(state.follows, me.id, target.id);
        if (r.method.equals("DELETE")) {
            state.follows.remove(l);
        } else if (l == null) {
            state.link(state.follows, me.id, target.id);
            // A follow message is type 0 and has no item.
            message(target.id, 0, me.id, 0, null, null);
        }
        return obj();
    }

    /** Like or collect (POST), or undo it (DELETE); a new like tells the video's author. */
    private Object toggle(Req r, List<State.Link> list) {
        State.User me = r.user(200);
        State.Video v = r.video();
        State.Link l = state.find(list, me.id, v.id);
        if (r.method.equals("DELETE")) {
            list.remove(l);
        } else if (l == null) {
            state.link(list, me.id, v.id);
            // Only new likes notify, and never for the caller's own video.
            if (list == state.likes && v.user_id != me.id) {
                message(v.user_id, 1, me.id, v.id, null, null);
            }
        }
        return obj();
    }

    private Object addComment(Req r) {
        State.User me = r.user(200);
        State.Video v = r.video();
        String text = r.p("description");
        if (text == null || text.trim().isEmpty()) {
            throw new Fail(200, "评论内容不能为空");
        }
        State.Comment c = new State.Comment();
        c.id = state.nextId();
        c.item_id = v.id;
        c.user_id = me.id;
        c.description = text;
        c.created_at = State.now();
        long repliedTo = -1;
        if (r.p("reply_id") != null) {
            // The comment replied to must be on the same video.
            State.Comment to = first(state.comments, x -> x.id == r.n("reply_id", 0) && x.item_id == v.id);
            if (to == null) {
                throw new Fail(200, "评论已删除");
            }
            c.reply_id = to.id;
            // Quotes the replied-to author's name and text.
            c.reply_description = "回复@" + state.user(to.user_id).name + "：" + to.description;
            repliedTo = to.user_id;
            if (to.user_id != me.id) {
                // The message takes the comment's id in place of its own.
                message(to.user_id, 2, me.id, v.id, text, to.description).id = c.id;
            }
        }
        // When the reply goes to the video's author, that author gets only the reply message, not
        // a second one.
        if (v.user_id != me.id && v.user_id != repliedTo) {
            // A direct comment has an empty reply_description, while other message types keep
            // null.
            message(v.user_id, 2, me.id, v.id, text, "").id = c.id;
        }
        state.comments.add(c);
        return comment(c, me);
    }

    private State.Message message(long to, int type, long from, long item, String description, String replyDescription) {
        State.Message m = new State.Message();
        m.id = state.nextId();
        m.user_id = to;
        m.type = type;
        m.from_id = from;
        m.item_id = item;
        m.description = description;
        m.reply_description = replyDescription;
        m.created_at = State.now();
        state.messages.add(m);
        return m;
    }

    /**
     * Keeps the push client id and the device token that a login or auth/device_token sends for the
     * user; a device belongs to the user who logged in on it last.
     */
    private void keepDevice(State.User u, String cid, String deviceToken) {
        if (deviceToken != null) {
            // Clears the token from every other user first, so a device token belongs to one user
            // at a time.
            state.users.forEach(o -> o.device_token = deviceToken.equals(o.device_token) ? null : o.device_token);
            u.device_token = deviceToken;
        }
        // A missing or empty cid keeps the stored one.
        if (cid != null && !cid.isEmpty()) {
            u.cid = cid;
        }
    }

    private String issueToken(long userId) {
        // 32 hex characters, the UUID without its dashes.
        String token = UUID.randomUUID().toString().replace("-", "");
        state.tokens.put(token, userId);
        return token;
    }

    /** Videos by the users uid follows. */
    private List<State.Video> timeline(long uid) {
        return filter(state.videos, v -> state.find(state.follows, uid, v.user_id) != null);
    }

    /** Keyset paging: newest (highest key) first, keys below last_id when it is not 0, count rows. */
    private <T> List<Object> page(Req r, List<T> items, ToLongFunction<T> key, Function<T, Object> json) {
        // A last_id of 0 or below means the first page. For example, keys 30, 20, 10 with last_id
        // 20 and count 1 give the row keyed 10; rows sharing a key can be skipped between pages.
        long last = r.n("last_id", 0);
        return items.stream().filter(x -> last <= 0 || key.applyAsLong(x) < last)
                .sorted(Comparator.comparingLong(key).reversed()).limit(r.n("count", 20)).map(json)
                .collect(Collectors.toList());
    }

    /** The full user as viewer sees it (following: viewer follows u; follower: u follows viewer). */
    private Map<String, Object> user(State.User u, State.User viewer) {
        State s = state;
        return obj("id", u.id, "name", u.name, "avatar", url(u.avatar), "sex", u.sex, "created_at", u.created_at,
                "is_talent", u.is_talent, "talent_id", u.talent_id, "talent_description", u.talent_description,
                "followers_count", filter(s.follows, f -> f.target_id == u.id).size(),
                "following_count", filter(s.follows, f -> f.user_id == u.id).size(),
                "collect_item_count", filter(s.collections, c -> c.user_id == u.id).size(),
                "items_count", filter(s.videos, v -> v.user_id == u.id).size(),
                "total_liked_count", filter(s.likes, l -> s.video(l.target_id).user_id == u.id).size(),
                "unread_follower_count", s.unread(u.id, 0), "unread_liked_count", s.unread(u.id, 1),
                "unread_comment_count", s.unread(u.id, 2), "unread_sys_message_count", s.unread(u.id, 3),
                "bind_wechat", u.wechat != null, "bind_weibo", u.weibo != null,
                "following", viewer != null && s.find(s.follows, viewer.id, u.id) != null,
                "follower", viewer != null && s.find(s.follows, u.id, viewer.id) != null);
    }

    private Map<String, Object> video(State.Video v, State.User viewer) {
        State s = state;
        return obj("id", v.id, "user_id", v.user_id, "user", user(s.user(v.user_id), viewer), "title", v.title,
                "description", v.description, "cover_url", cover(v), "video_url", mediaUrl(v.id),
                "share_url", host() + "/share/" + v.id, "video_time", v.video_time, "category_id", v.category_id,
                "category_name", CATEGORIES[v.category_id], "views_count", v.views_count, "plays_count", v.plays_count,
                "favourites_count", filter(s.likes, l -> l.target_id == v.id).size(),
                "comments_count", filter(s.comments, c -> c.item_id == v.id).size(),
                "is_favourite", viewer != null && s.find(s.likes, viewer.id, v.id) != null,
                "has_collection", viewer != null && s.find(s.collections, viewer.id, v.id) != null,
                "is_replay", v.is_replay, "live_id", v.live_id, "created_at", v.created_at);
    }

    private Map<String, Object> comment(State.Comment c, State.User viewer) {
        return obj("id", c.id, "item_id", c.item_id, "user_id", c.user_id, "user", user(state.user(c.user_id), viewer),
                "description", c.description, "reply_id", c.reply_id, "reply_description", c.reply_description,
                "created_at", c.created_at);
    }

    /** A message as its list reads it: system (3) title/content/schema, others the sender, likes and comments the video. */
    private Map<String, Object> message(State.Message m, State.User viewer) {
        Map<String, Object> json = obj("id", m.id, "created_at", m.created_at, "read_at", m.read_at);
        if (m.type == 3) {
            json.putAll(obj("title", m.title, "content", m.content, "schema", m.schema));
        } else {
            json.put("user", user(state.user(m.from_id), viewer));
        }
        if (m.type == 1 || m.type == 2) {
            json.put("item", video(state.video(m.item_id), viewer));
        }
        if (m.type == 2) {
            json.putAll(obj("description", m.description, "reply_description", m.reply_description));
        }
        return json;
    }

    private String url(String image) {
        // Absolute http URLs pass through unchanged; other names are served by /img/.
        return image.startsWith("http") ? image : host() + "/img/" + image;
    }

    private String cover(State.Video v) {
        return url("cover" + v.id + ".png");
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> p) {
        return list.stream().filter(p).collect(Collectors.toList());
    }

    private static <T> T first(List<T> list, Predicate<T> p) {
        return list.stream().filter(p).findFirst().orElse(null);
    }

    /**
     * Arguments alternate key and value; insertion order sets the JSON field order, and an odd
     * count throws.
     */
    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** An answer other than the route's: status and errmsg. */
    private static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String errmsg) {
            super(errmsg);
            this.status = status;
        }
    }

    /** One request: its path segments (the numbers among them in ids), query and body parameters, caller. */
    private class Req {
        final String method, token;
        final String[] segs;
        final long[] ids = new long[2];
        final Map<String, String> params = new HashMap<>();
        final State.User me;

        Req(HttpExchange ex) {
            method = ex.getRequestMethod();
            // Drops "/v1/" and trailing slashes; "/v1/users/3/followers/" gives users, 3,
            // followers and ids [3, 0].
            segs = ex.getRequestURI().getPath().substring(4).replaceAll("/+$", "").split("/");
            // Only the first two numeric segments are kept; the rest are ignored.
            for (int i = 0, k = 0; i < segs.length && k < 2; i++) {
                if (segs[i].matches("\\d+")) {
                    ids[k++] = Long.parseLong(segs[i]);
                }
            }
            String body;
            try {
                body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // The query is read first and the body second, so body values win on a shared key.
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/json")) {
                // Each JSON value must be a primitive; a nested object throws and answers 500.
                new JsonParser().parse(body).getAsJsonObject().entrySet()
                        .forEach(e -> params.put(e.getKey(), e.getValue().getAsString()));
            } else {
                parse(body);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // "token abc" gives "abc"; a missing or other header gives the empty token.
            token = auth != null && auth.startsWith("token") ? auth.substring(5).trim() : "";
            Long id = state.tokens.get(token);
            me = id == null ? null : state.user(id);
        }

        private void parse(String form) {
            if (form != null && !form.isEmpty()) {
                for (String pair : form.split("&")) {
                    String[] kv = pair.split("=", 2);
                    // A pair without "=" maps its key to the empty string.
                    params.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
                }
            }
        }

        boolean is(String m, String pattern) {
            String[] p = pattern.split("/");
            if (!method.equals(m) || p.length != segs.length) {
                return false;
            }
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("*") ? !segs[i].matches("\\d+") : !p[i].equals(segs[i])) {
                    return false;
                }
            }
            return true;
        }

        String p(String key) {
            return params.get(key);
        }

        long n(String key, long otherwise) {
            // A value that is not a number throws and answers 500.
            return params.containsKey(key) ? Long.parseLong(params.get(key)) : otherwise;
        }

        /** The caller, or a Fail with that status. */
        State.User user(int status) {
            if (me == null) {
                throw new Fail(status, "请先登录");
            }
            return me;
        }

        /** The caller, who must be the user of the path. */
        State.User mine(int status) {
            if (user(status).id != ids[0]) {
                // With 401 a different user gets 403; with 200 it stays a business error.
                throw new Fail(status == 200 ? 200 : 403, "无权操作");
            }
            return me;
        }

        State.Video video() {
            State.Video v = state.video(ids[0]);
            if (v == null) {
                throw new Fail(200, "视频不存在");
            }
            return v;
        }
    }
}
