/*
 * Holds the server base addresses and the request paths appended to them, plus header and
 * parameter names and a default item count. The paths are relative, with no leading slash, so
 * under standard URL resolution they land below the base address's version segment. Segments in
 * braces such as {userId} are placeholders whose names equal the USER_ID, VIDEO_ID, MESSAGE_ID,
 * COMMENT_ID and CATEGORY_ID values, and they must be replaced before a request is sent.
 */
package com.solrorel.beauty.constants;

/**
 * URL constants
 */
public class ApiURL {
    /**
     * 正式环境地址
     */
    public static final String BASE_URL = "https://api.sample-host.example/v1/";
    /**
     * 测试环境地址
     */
    public static final String DEBUG_BASE_URL = "http://testapi.sample-host.example/v1/";
    /**
     * 用户协议
     */
    public static final String USER_LICENCE = "http://www.sample-host.example/pages/agreement.html";

    /**
     * token header
     */
    public static final String AUTHORIZATION = "Authorization";
    /**
     * userId params
     */
    public static final String USER_ID = "userId";
    /**
     * messageId params
     */
    public static final String MESSAGE_ID = "messageId";
    /**
     * videoId params
     */
    public static final String VIDEO_ID = "videoId";
    /**
     * commentId params
     */
    public static final String COMMENT_ID = "commentId";
    /**
     * categoryId params
     */
    public static final String CATEGORY_ID = "categoryId";
    /**
     * 视频条数
     */
    public static final int DEFAULT_ITEM_COUNT = 20;

    /**
     * 登陆
     */
    public static final String INIT_USER = "auth/init/";
    /**
     * Some login paths end with a slash and some do not; the slash is part of the address sent, so
     * keep each one exactly as written.
     */
    public static final String SEND_SMS = "auth/sms";
    public static final String LOGIN_BY_MOBILE = "auth/mobile/";
    public static final String GET_ME_INFO = "users/me";
    public static final String PLATFORM_LOGIN = "auth/platform/";

    /**
     * 发现星探
     */
    public static final String DISCOVER_TALENTS = "discover/talents/";

    /**
     * 分享
     */
    public static final String QR_CODE = "auth/qrcode";

    /**
     * 敏感词语
     */
    public static final String SENSITIVE_CHECK = "system/sensitive/check";

    /**
     * banner
     */
    public static final String BANNER = "banners";

    /**
     * 热门视频
     */
    public static final String POPULAR_RECOMMEND = "items/home/recommends/";

    /**
     * 上传视频 token
     */
    public static final String UPLOAD_TOKEN = "system/qiniu/upload_token/";
    /**
     * Contains the {userId} placeholder, so the caller must supply the user id as a path value.
     */
    public static final String APPLY_TALENT = "talents/{userId}/apply";


    /**
     * 分类id推荐
     */
    public static final String CATEGORY_RECOMMEND = "items/categories/{categoryId}/recommends/";

    /**
     * 关注星探
     */
    public static final String TALENTS = "talents/";
    /**
     * FOLLOW_USER and CANCEL_FOLLOW are the same string, so the two requests can differ only in
     * how they are made, not in their address.
     */
    public static final String FOLLOW_USER = "users/{userId}/followers";
    public static final String CANCEL_FOLLOW = "users/{userId}/followers";

    /**
     * 关注tab
     */
    public static final String CONCERN_USERS = "users/recommends";
    /**
     * The count path and the timeline list path share one prefix; the count has no trailing slash
     * and the list has one.
     */
    public static final String CONCERN_COUNT = "users/{userId}/following/timelines/count";
    public static final String CONCERN_VIDEO = "users/{userId}/following/timelines/";

    /**
     * user
     */
    public static final String GET_USER_INFO = "users/{userId}";
    public static final String UPDATE_USER_INFO = "users/{userId}/accounts";
    /**
     * Same string as CONCERN_VIDEO, so both constants address one endpoint.
     */
    public static final String USER_DYNAMIC = "users/{userId}/following/timelines/";
    public static final String USER_VIDEO_LIST = "users/{userId}/items/";
    public static final String FOLLOWING_LIST = "users/{userId}/following/";
    public static final String FOLLOWER_LIST = "users/{userId}/followers/";

    /**
     * 登出
     */
    public static final String LOG_OUT = "auth/";

    /**
     * 个人中心
     */
    public static final String COLLECTION_VIDEO_LIST = "users/{userId}/collections/items/";
    public static final String UN_READ_MESSAGE_COUNT = "users/{userId}/messages/statistic";
    public static final String MESSAGE = "users/{userId}/messages/";
    /**
     * Takes two placeholders, {userId} and {messageId}, and both must be filled.
     */
    public static final String SET_MSG_READ = "users/{userId}/messages/{messageId}";
    public static final String UPDATE_CID = "auth/device_token";


    /**
     * 详情页
     */
    public static final String DISCOVER_VIDEO = "discover/items";
    /**
     * COMMENT_LIST and SEND_COMMENT share one path, and VIDEO_INFO and DELETE_VIDEO share another,
     * so each pair is told apart only by how the request is made.
     */
    public static final String COMMENT_LIST = "items/{videoId}/comments/";
    public static final String SEND_COMMENT = "items/{videoId}/comments/";
    public static final String VIDEO_INFO = "items/{videoId}";

    public static final String DO_COLLECTION_VIDEO = "items/{videoId}/collections/";
    public static final String DO_FAVOURS_VIDEO = "items/{videoId}/favours/";
    public static final String DELETE_VIDEO = "items/{videoId}";
    /**
     * Unlike its neighbours, this path has no placeholder.
     */
    public static final String REPORT_VIDEO = "reports/item";
    public static final String PLAY_INCREMENT = "items/{videoId}/play/";
    /**
     * Two placeholders: the video, then the comment within it.
     */
    public static final String DELETE_COMMENT = "items/{videoId}/comments/{commentId}";

}
