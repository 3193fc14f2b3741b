/*
 * Builds one greenDAO session over a single SQLiteDatabase. The constructor takes the shared
 * per-DAO configurations, copies each one and gives the copy an identity scope of the requested
 * type. It then builds each of the 21 DAOs on its copy and registers it under its entity class.
 * Callers reach the DAOs through the getters. Each DAO is handed this session, and
 * DiscoverTalentGroupDao, for one, passes it on to every entity it attaches. The configurations
 * are kept as fields so that clear can later empty every identity-scope cache without touching the
 * database rows.
 */
package com.solrorel.beauty.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the DAO configurations, one for each DAO below. They are created in
     * the constructor and never reassigned. Each copy owns the identity scope that clear empties,
     * so a DAO and its configuration must always be added here, in the constructor and in clear
     * together.
     */
    private final DaoConfig userDaoConfig;
    private final DaoConfig videoDaoConfig;
    private final DaoConfig bannerDaoConfig;
    private final DaoConfig popularDaoConfig;
    private final DaoConfig followerDaoConfig;
    private final DaoConfig followingDaoConfig;
    private final DaoConfig focusMessageDaoConfig;
    private final DaoConfig priseMessageDaoConfig;
    private final DaoConfig commentMessageDaoConfig;
    private final DaoConfig sysMessageDaoConfig;
    private final DaoConfig commentDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig discoverVideoDaoConfig;
    private final DaoConfig discoverVideoGroupDaoConfig;
    private final DaoConfig discoverTalentDaoConfig;
    private final DaoConfig discoverTalentGroupDaoConfig;
    private final DaoConfig randomUserDaoConfig;
    private final DaoConfig talentDaoConfig;
    private final DaoConfig userVideoDaoConfig;
    private final DaoConfig collectionDaoConfig;
    private final DaoConfig userDynamicDaoConfig;

    /**
     * One DAO instance per entity type, all built on the cloned configurations above. Each of them
     * shares this session, and the matching getter returns the same instance on every call.
     */
    private final UserDao userDao;
    private final VideoDao videoDao;
    private final BannerDao bannerDao;
    private final PopularDao popularDao;
    private final FollowerDao followerDao;
    private final FollowingDao followingDao;
    private final FocusMessageDao focusMessageDao;
    private final PriseMessageDao priseMessageDao;
    private final CommentMessageDao commentMessageDao;
    private final SysMessageDao sysMessageDao;
    private final CommentDao commentDao;
    private final CategoryDao categoryDao;
    private final DiscoverVideoDao discoverVideoDao;
    private final DiscoverVideoGroupDao discoverVideoGroupDao;
    private final DiscoverTalentDao discoverTalentDao;
    private final DiscoverTalentGroupDao discoverTalentGroupDao;
    private final RandomUserDao randomUserDao;
    private final TalentDao talentDao;
    private final UserVideoDao userVideoDao;
    private final CollectionDao collectionDao;
    private final UserDynamicDao userDynamicDao;

    /**
     * The map must hold an entry for each of the 21 DAO classes used below. If a class is missing,
     * get returns null and the clone call throws a NullPointerException before the session is
     * usable. The identity scope type chosen here applies to every DAO in the session.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to AbstractDaoSession, which keeps it for the registered DAOs and for
        // its own generic entity methods.
        super(db);

        // Cloning keeps the shared map entry untouched, so the identity scope set up on the next
        // line belongs to this session's copy only. Two sessions built from the same map therefore
        // do not share cached entities through this configuration.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        // Must run before the DAO is constructed on this configuration, so that the DAO sees the
        // scope (or its absence) that the given type selects.
        userDaoConfig.initIdentityScope(type);

        videoDaoConfig = daoConfigMap.get(VideoDao.class).clone();
        videoDaoConfig.initIdentityScope(type);

        bannerDaoConfig = daoConfigMap.get(BannerDao.class).clone();
        bannerDaoConfig.initIdentityScope(type);

        popularDaoConfig = daoConfigMap.get(PopularDao.class).clone();
        popularDaoConfig.initIdentityScope(type);

        followerDaoConfig = daoConfigMap.get(FollowerDao.class).clone();
        followerDaoConfig.initIdentityScope(type);

        followingDaoConfig = daoConfigMap.get(FollowingDao.class).clone();
        followingDaoConfig.initIdentityScope(type);

        focusMessageDaoConfig = daoConfigMap.get(FocusMessageDao.class).clone();
        focusMessageDaoConfig.initIdentityScope(type);

        priseMessageDaoConfig = daoConfigMap.get(PriseMessageDao.class).clone();
        priseMessageDaoConfig.initIdentityScope(type);

        commentMessageDaoConfig = daoConfigMap.get(CommentMessageDao.class).clone();
        commentMessageDaoConfig.initIdentityScope(type);

        sysMessageDaoConfig = daoConfigMap.get(SysMessageDao.class).clone();
        sysMessageDaoConfig.initIdentityScope(type);

        commentDaoConfig = daoConfigMap.get(CommentDao.class).clone();
        commentDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        discoverVideoDaoConfig = daoConfigMap.get(DiscoverVideoDao.class).clone();
        discoverVideoDaoConfig.initIdentityScope(type);

        discoverVideoGroupDaoConfig = daoConfigMap.get(DiscoverVideoGroupDao.class).clone();
        discoverVideoGroupDaoConfig.initIdentityScope(type);

        discoverTalentDaoConfig = daoConfigMap.get(DiscoverTalentDao.class).clone();
        discoverTalentDaoConfig.initIdentityScope(type);

        discoverTalentGroupDaoConfig = daoConfigMap.get(DiscoverTalentGroupDao.class).clone();
        discoverTalentGroupDaoConfig.initIdentityScope(type);

        randomUserDaoConfig = daoConfigMap.get(RandomUserDao.class).clone();
        randomUserDaoConfig.initIdentityScope(type);

        talentDaoConfig = daoConfigMap.get(TalentDao.class).clone();
        talentDaoConfig.initIdentityScope(type);

        userVideoDaoConfig = daoConfigMap.get(UserVideoDao.class).clone();
        userVideoDaoConfig.initIdentityScope(type);

        collectionDaoConfig = daoConfigMap.get(CollectionDao.class).clone();
        collectionDaoConfig.initIdentityScope(type);

        userDynamicDaoConfig = daoConfigMap.get(UserDynamicDao.class).clone();
        userDynamicDaoConfig.initIdentityScope(type);

        // DAOs are created only after every configuration has its identity scope. Passing this
        // session lets each DAO reach it, for example to attach loaded entities, as
        // DiscoverTalentGroupDao.attachEntity does.
        userDao = new UserDao(userDaoConfig, this);
        videoDao = new VideoDao(videoDaoConfig, this);
        bannerDao = new BannerDao(bannerDaoConfig, this);
        popularDao = new PopularDao(popularDaoConfig, this);
        followerDao = new FollowerDao(followerDaoConfig, this);
        followingDao = new FollowingDao(followingDaoConfig, this);
        focusMessageDao = new FocusMessageDao(focusMessageDaoConfig, this);
        priseMessageDao = new PriseMessageDao(priseMessageDaoConfig, this);
        commentMessageDao = new CommentMessageDao(commentMessageDaoConfig, this);
        sysMessageDao = new SysMessageDao(sysMessageDaoConfig, this);
        commentDao = new CommentDao(commentDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        discoverVideoDao = new DiscoverVideoDao(discoverVideoDaoConfig, this);
        discoverVideoGroupDao = new DiscoverVideoGroupDao(discoverVideoGroupDaoConfig, this);
        discoverTalentDao = new DiscoverTalentDao(discoverTalentDaoConfig, this);
        discoverTalentGroupDao = new DiscoverTalentGroupDao(discoverTalentGroupDaoConfig, this);
        randomUserDao = new RandomUserDao(randomUserDaoConfig, this);
        talentDao = new TalentDao(talentDaoConfig, this);
        userVideoDao = new UserVideoDao(userVideoDaoConfig, this);
        collectionDao = new CollectionDao(collectionDaoConfig, this);
        userDynamicDao = new UserDynamicDao(userDynamicDaoConfig, this);

        // Registering maps each entity class to its DAO. This lets the generic AbstractDaoSession
        // operations, such as insert or load given only an entity, pick the right DAO. An entity
        // class left unregistered would not be handled by those generic calls.
        registerDao(User.class, userDao);
        registerDao(Video.class, videoDao);
        registerDao(Banner.class, bannerDao);
        registerDao(Popular.class, popularDao);
        registerDao(Follower.class, followerDao);
        registerDao(Following.class, followingDao);
        registerDao(FocusMessage.class, focusMessageDao);
        registerDao(PriseMessage.class, priseMessageDao);
        registerDao(CommentMessage.class, commentMessageDao);
        registerDao(SysMessage.class, sysMessageDao);
        registerDao(Comment.class, commentDao);
        registerDao(Category.class, categoryDao);
        registerDao(DiscoverVideo.class, discoverVideoDao);
        registerDao(DiscoverVideoGroup.class, discoverVideoGroupDao);
        registerDao(DiscoverTalent.class, discoverTalentDao);
        registerDao(DiscoverTalentGroup.class, discoverTalentGroupDao);
        registerDao(RandomUser.class, randomUserDao);
        registerDao(Talent.class, talentDao);
        registerDao(UserVideo.class, userVideoDao);
        registerDao(Collection.class, collectionDao);
        registerDao(UserDynamic.class, userDynamicDao);
    }
    
    /**
     * Empties the cached entity instances of every DAO in this session; the database itself is not
     * modified. After this, a load or query builds fresh objects from the rows instead of
     * returning instances held from earlier reads. Entities that callers still hold stay as they
     * were but are no longer the cached copies.
     */
    public void clear() {
        userDaoConfig.getIdentityScope().clear();
        videoDaoConfig.getIdentityScope().clear();
        bannerDaoConfig.getIdentityScope().clear();
        popularDaoConfig.getIdentityScope().clear();
        followerDaoConfig.getIdentityScope().clear();
        followingDaoConfig.getIdentityScope().clear();
        focusMessageDaoConfig.getIdentityScope().clear();
        priseMessageDaoConfig.getIdentityScope().clear();
        commentMessageDaoConfig.getIdentityScope().clear();
        sysMessageDaoConfig.getIdentityScope().clear();
        commentDaoConfig.getIdentityScope().clear();
        categoryDaoConfig.getIdentityScope().clear();
        discoverVideoDaoConfig.getIdentityScope().clear();
        discoverVideoGroupDaoConfig.getIdentityScope().clear();
        discoverTalentDaoConfig.getIdentityScope().clear();
        discoverTalentGroupDaoConfig.getIdentityScope().clear();
        randomUserDaoConfig.getIdentityScope().clear();
        talentDaoConfig.getIdentityScope().clear();
        userVideoDaoConfig.getIdentityScope().clear();
        collectionDaoConfig.getIdentityScope().clear();
        userDynamicDaoConfig.getIdentityScope().clear();
    }

    /**
     * This and each getter below only return the DAO built in the constructor; no new DAO is
     * created per call.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public VideoDao getVideoDao() {
        return videoDao;
    }

    public BannerDao getBannerDao() {
        return bannerDao;
    }

    public PopularDao getPopularDao() {
        return popularDao;
    }

    public FollowerDao getFollowerDao() {
        return followerDao;
    }

    public FollowingDao getFollowingDao() {
        return followingDao;
    }

    public FocusMessageDao getFocusMessageDao() {
        return focusMessageDao;
    }

    public PriseMessageDao getPriseMessageDao() {
        return priseMessageDao;
    }

    public CommentMessageDao getCommentMessageDao() {
        return commentMessageDao;
    }

    public SysMessageDao getSysMessageDao() {
        return sysMessageDao;
    }

    public CommentDao getCommentDao() {
        return commentDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public DiscoverVideoDao getDiscoverVideoDao() {
        return discoverVideoDao;
    }

    public DiscoverVideoGroupDao getDiscoverVideoGroupDao() {
        return discoverVideoGroupDao;
    }

    public DiscoverTalentDao getDiscoverTalentDao() {
        return discoverTalentDao;
    }

    public DiscoverTalentGroupDao getDiscoverTalentGroupDao() {
        return discoverTalentGroupDao;
    }

    public RandomUserDao getRandomUserDao() {
        return randomUserDao;
    }

    public TalentDao getTalentDao() {
        return talentDao;
    }

    public UserVideoDao getUserVideoDao() {
        return userVideoDao;
    }

    public CollectionDao getCollectionDao() {
        return collectionDao;
    }

    public UserDynamicDao getUserDynamicDao() {
        return userDynamicDao;
    }

}
