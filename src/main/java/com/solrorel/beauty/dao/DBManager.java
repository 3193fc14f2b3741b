/*
 * Keeps one process-wide greenDAO session over a single SQLite database and hands out one wrapper
 * per table, each built lazily from that session's DAO on first request. init opens the database
 * and creates the session, the getters share that session and cache their wrappers in static
 * fields, and close releases everything so a later init starts fresh. deleteLoginInfo drives
 * several wrappers in turn to clear per-user data. Calls must follow init, getters, close; a
 * getter used outside that window dereferences a null session.
 */
package com.solrorel.beauty.dao;

import android.content.Context;

public class DBManager {
    /**
     * Database file name handed to the open helper; changing it makes SQLite open a different
     * file, and the old one stays on disk untouched.
     */
    private static final String DB_NAME = "XiaoMeiJi";

    /**
     * Session every getter reads its DAO from; null before init and after close.
     */
    private static DaoSession sDaoSession;

    private static BannerDaoWrapper sBannerWrapper;

    private static UserDaoWrapper sUserWrapper;
    private static FollowingDaoWrapper sFollowingWrapper;
    private static FollowerDaoWrapper sFollowerWrapper;
    private static VideoDaoWrapper sVideoWrapper;
    /**
     * Backs getPopularWrapper even though the field name differs; sCategoryRecommendWrapper below
     * likewise backs getCategoryWrapper.
     */
    private static PopularWrapper sHomeWrapper;
    private static CommentDaoWrapper sCommentWrapper;
    private static UserVideoDaoWrapper sUserVideoWrapper;
    private static CollectionDaoWrapper sCollectionDaoWrapper;
    private static SysMessageDaoWrapper sSysMessageWrapper;
    private static PriseMessageWrapper sPriseMessageWrapper;
    private static FocusMessageWrapper sFocusMessageWrapper;
    private static CommentMessageWrapper sCommentMessageWrapper;
    private static CategoryWrapper sCategoryRecommendWrapper;
    private static DiscoverVideoWrapper sDiscoverVideoWrapper;
    private static DiscoverTalentWrapper sDiscoverTalentWrapper;
    private static DiscoverVideoGroupWrapper sDiscoverVideoGroupWrapper;
    private static DiscoverTalentGroupWrapper sDiscoverTalentGroupWrapper;
    private static RandomUserDaoWrapper sRandomUserWrapper;
    private static TalentDaoWrapper sTalentDaoWrapper;
    private static UserDynamicWrapper sUserDynamicWrapper;
    /**
     * Kept so close can reach the helper and shut the database; the master itself is not read
     * again after init.
     */
    private static DaoMaster sDaoMaster;
    private static DaoMaster.DevOpenHelper sOpenHelper;

    public static final int DEFAULT_LIMIT = 20;

    /**
     * getWritableDatabase opens or creates the file and runs onCreate for a new database, or
     * DevOpenHelper.onUpgrade when the stored schema version is older, which wipes every table.
     * Call close before a second init, because the getters keep any wrapper already built, and
     * that wrapper stays bound to the DAO of the previous session.
     */
    public static void init(Context context) {
        sOpenHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        sDaoMaster = new DaoMaster(sOpenHelper.getWritableDatabase());
        // The no-argument newSession uses a session-wide identity scope, so all wrappers see the
        // same cached entity objects.
        sDaoSession = sDaoMaster.newSession();
    }

    /**
     * Clears the session and every wrapper, so the next init builds them on the new database.
     * Calling close before init, or twice, throws NullPointerException on sOpenHelper.
     */
    public static void close() {
        sFollowingWrapper = null;
        sBannerWrapper = null;
        sVideoWrapper = null;
        sCommentWrapper = null;
        sFollowerWrapper = null;
        sFollowingWrapper = null;
        sUserVideoWrapper = null;
        sCollectionDaoWrapper = null;
        sDaoMaster = null;
        sSysMessageWrapper = null;
        sPriseMessageWrapper = null;
        sCommentMessageWrapper = null;
        sFocusMessageWrapper = null;
        sUserWrapper = null;
        sHomeWrapper = null;
        sCategoryRecommendWrapper = null;
        sDiscoverVideoWrapper = null;
        sDiscoverTalentWrapper = null;
        sDiscoverVideoGroupWrapper = null;
        sDiscoverTalentGroupWrapper = null;
        sRandomUserWrapper = null;
        sTalentDaoWrapper = null;
        sUserDynamicWrapper = null;
        // References are cleared before the helper closes, so nothing cached here can point at a
        // closed database once close returns.
        sDaoSession = null;
        sOpenHelper.close();
        sOpenHelper = null;
    }

    /**
     * Rows in the four per-user tables are removed by the given id through each wrapper's
     * deleteById, while the dynamic and message tables are emptied outright. Each getter builds
     * its wrapper on demand, so this needs init to have run first.
     */
    public static void deleteLoginInfo(long id) {
        getFollowingWrapper().deleteById(id);
        getFollowerWrapper().deleteById(id);
        getUserVideoWrapper().deleteById(id);
        getCollectionWrapper().deleteById(id);

        // deleteAll ignores id and empties the whole table, including rows that may belong to
        // other users.
        getUserDynamicWrapper().deleteAll();

        getSysMessageWrapper().deleteAll();
        getFocusMessageWrapper().deleteAll();
        getCommentMessageWrapper().deleteAll();
        getPriseMessageWrapper().deleteAll();
    }

    /**
     * Lazy-cache pattern shared by every getter below: the first call builds the wrapper from the
     * current session, and later calls return that same instance until close nulls it.
     */
    public static BannerDaoWrapper getBannerWrapper() {
        if (sBannerWrapper == null) {
            BannerDao dao = sDaoSession.getBannerDao();
            sBannerWrapper = new BannerDaoWrapper(dao);
        }

        return sBannerWrapper;
    }

    public static FollowingDaoWrapper getFollowingWrapper() {
        if (sFollowingWrapper == null) {
            FollowingDao dao = sDaoSession.getFollowingDao();
            sFollowingWrapper = new FollowingDaoWrapper(dao);
        }

        return sFollowingWrapper;
    }

    public static FollowerDaoWrapper getFollowerWrapper() {
        if (sFollowerWrapper == null) {
            FollowerDao dao = sDaoSession.getFollowerDao();
            sFollowerWrapper = new FollowerDaoWrapper(dao);
        }

        return sFollowerWrapper;
    }

    public static UserDaoWrapper getUserDaoWrapper() {
        if (sUserWrapper == null) {
            UserDao dao = sDaoSession.getUserDao();
            sUserWrapper = new UserDaoWrapper(dao);
        }

        return sUserWrapper;
    }

    public static VideoDaoWrapper getVideoWrapper() {
        if (sVideoWrapper == null) {
            VideoDao dao = sDaoSession.getVideoDao();
            sVideoWrapper = new VideoDaoWrapper(dao);
        }

        return sVideoWrapper;
    }

    public static PopularWrapper getPopularWrapper() {
        if (sHomeWrapper == null) {
            PopularDao dao = sDaoSession.getPopularDao();
            sHomeWrapper = new PopularWrapper(dao);
        }

        return sHomeWrapper;
    }

    public static CommentDaoWrapper getCommentWrapper() {
        if (sCommentWrapper == null) {
            CommentDao dao = sDaoSession.getCommentDao();
            sCommentWrapper = new CommentDaoWrapper(dao);
        }

        return sCommentWrapper;
    }

    public static UserVideoDaoWrapper getUserVideoWrapper() {
        if (sUserVideoWrapper == null) {
            UserVideoDao dao = sDaoSession.getUserVideoDao();
            sUserVideoWrapper = new UserVideoDaoWrapper(dao);
        }

        return sUserVideoWrapper;
    }

    /**
     * Package-private like getDiscoverVideoWrapper, so only code in this package can reach the
     * discover talent and discover video wrappers directly.
     */
    static DiscoverTalentWrapper getDiscoverTalentWrapper() {
        if (sDiscoverTalentWrapper == null) {
            DiscoverTalentDao dao = sDaoSession.getDiscoverTalentDao();
            sDiscoverTalentWrapper = new DiscoverTalentWrapper(dao);
        }

        return sDiscoverTalentWrapper;
    }

    static DiscoverVideoWrapper getDiscoverVideoWrapper() {
        if (sDiscoverVideoWrapper == null) {
            DiscoverVideoDao dao = sDaoSession.getDiscoverVideoDao();
            sDiscoverVideoWrapper = new DiscoverVideoWrapper(dao);
        }

        return sDiscoverVideoWrapper;
    }

    public static CollectionDaoWrapper getCollectionWrapper() {
        if (sCollectionDaoWrapper == null) {
            CollectionDao dao = sDaoSession.getCollectionDao();
            sCollectionDaoWrapper = new CollectionDaoWrapper(dao);
        }

        return sCollectionDaoWrapper;
    }

    public static SysMessageDaoWrapper getSysMessageWrapper() {
        if (sSysMessageWrapper == null) {
            SysMessageDao dao = sDaoSession.getSysMessageDao();
            sSysMessageWrapper = new SysMessageDaoWrapper(dao);
        }

        return sSysMessageWrapper;
    }

    public static PriseMessageWrapper getPriseMessageWrapper() {
        if (sPriseMessageWrapper == null) {
            PriseMessageDao dao = sDaoSession.getPriseMessageDao();
            sPriseMessageWrapper = new PriseMessageWrapper(dao);
        }

        return sPriseMessageWrapper;
    }

    public static FocusMessageWrapper getFocusMessageWrapper() {
        if (sFocusMessageWrapper == null) {
            FocusMessageDao dao = sDaoSession.getFocusMessageDao();
            sFocusMessageWrapper = new FocusMessageWrapper(dao);
        }

        return sFocusMessageWrapper;
    }

    public static CommentMessageWrapper getCommentMessageWrapper() {
        if (sCommentMessageWrapper == null) {
            CommentMessageDao dao = sDaoSession.getCommentMessageDao();
            sCommentMessageWrapper = new CommentMessageWrapper(dao);
        }

        return sCommentMessageWrapper;
    }

    public static DiscoverTalentGroupWrapper getDiscoverTalentGroupWrapper() {
        if (sDiscoverTalentGroupWrapper == null) {
            DiscoverTalentGroupDao dao = sDaoSession.getDiscoverTalentGroupDao();
            sDiscoverTalentGroupWrapper = new DiscoverTalentGroupWrapper(dao);
        }

        return sDiscoverTalentGroupWrapper;
    }

    public static DiscoverVideoGroupWrapper getDiscoverVideoGroupWrapper() {
        if (sDiscoverVideoGroupWrapper == null) {
            DiscoverVideoGroupDao dao = sDaoSession.getDiscoverVideoGroupDao();
            sDiscoverVideoGroupWrapper = new DiscoverVideoGroupWrapper(dao);
        }

        return sDiscoverVideoGroupWrapper;
    }

    public static TalentDaoWrapper getTalentDaoWrapper() {
        if (sTalentDaoWrapper == null) {
            TalentDao dao = sDaoSession.getTalentDao();
            sTalentDaoWrapper = new TalentDaoWrapper(dao);
        }

        return sTalentDaoWrapper;
    }

    public static UserDynamicWrapper getUserDynamicWrapper() {
        if (sUserDynamicWrapper == null) {
            UserDynamicDao dao = sDaoSession.getUserDynamicDao();
            sUserDynamicWrapper = new UserDynamicWrapper(dao);
        }

        return sUserDynamicWrapper;
    }

    public static RandomUserDaoWrapper getRandomUserWrapper() {
        if (sRandomUserWrapper == null) {
            RandomUserDao dao = sDaoSession.getRandomUserDao();
            sRandomUserWrapper = new RandomUserDaoWrapper(dao);
        }

        return sRandomUserWrapper;
    }

    /**
     * Stored in sCategoryRecommendWrapper; after close it is rebuilt from whatever session the
     * next init creates.
     */
    public static CategoryWrapper getCategoryWrapper() {
        if (sCategoryRecommendWrapper == null) {
            CategoryDao dao = sDaoSession.getCategoryDao();

            sCategoryRecommendWrapper = new CategoryWrapper(dao);
        }

        return sCategoryRecommendWrapper;
    }
}
