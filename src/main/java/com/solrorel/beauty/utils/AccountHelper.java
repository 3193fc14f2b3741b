/*
 * Keeps the signed-in account in the private SharedPreferences file named by USER_PREFERENCE: the
 * auth token, the push cid and a flat copy of the User profile, each under its own key. putUser
 * and getUser copy a User in and out field by field, while the update and set methods change one
 * key in place. Request code reads the stored token through getAuthToken. updateCid contacts the
 * server through HttpManager only when a token is present, and writes the cid back only after a
 * successful response.
 */
package com.solrorel.beauty.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.model.response.BaseResponse;
import com.solrorel.beauty.net.HttpManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountHelper {

    /**
     * Key for the push cid the server has accepted; only cacheCid writes it, and cleanUser keeps
     * it.
     */
    private static final String CID = "cid";
    /**
     * Key for the raw token; isLogin treats any non-empty value here as logged in, and cleanUser
     * leaves it in place.
     */
    private static final String AUTH_TOKEN = "token";
    /**
     * Name of the one preferences file that every method here reads and writes.
     */
    private static final String USER_PREFERENCE = "Account";
    private static final String USER_ID = "id";
    private static final String SEX = "sex";
    private static final String TOTAL_LIKED_COUNT = "total_liked_count";              //   喜欢数
    private static final String COLLECT_ITEM_COUNT = "collect_item_count";
    private static final String FAVOURITES_COUNT = "favourites_count";
    private static final String FOLLOWERS_COUNT = "followers_count";       //  粉丝数
    private static final String FOLLOWING_COUNT = "following_count";       //  关注数
    private static final String ITEMS_COUNT = "items_count";
    private static final String IS_TALENT = "is_talent";
    private static final String BIND_WECHAT = "bind_wechat";
    private static final String BIND_WEIBO = "bind_weibo";
    private static final String UNREAD_COMMENT_COUNT = "unread_comment_count";       //  未读评论数
    private static final String UNREAD_FOLLOWER_COUNT = "unread_follower_count";       //  未读粉丝数
    private static final String UN_READ_PRISE_COUNT = "unread_liked_count";         //  未读赞数
    private static final String UNREAD_SYS_MESSAGE_COUNT = "unread_sys_message_count";    //  未读系统消息
    private static final String USER_NAME = "name";
    private static final String AVATAR = "avatar";
    private static final String CREATED_AT = "created_at";
    private static final String TALENT_DESCRIPTION = "talent_description";


    /**
     * Stores the cid locally without contacting the server; updateCid calls it only after the
     * server has accepted the cid.
     */
    public static void cacheCid(Context context, String cid) {
        PreferenceUtil.putString(context, USER_PREFERENCE, CID, cid);
    }

    /**
     * Removes the profile and unread-count keys but keeps AUTH_TOKEN and CID, so isLogin still
     * returns true afterwards if a token was stored.
     */
    public static void cleanUser(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(USER_ID);
        editor.remove(UNREAD_COMMENT_COUNT);
        editor.remove(UNREAD_FOLLOWER_COUNT);
        editor.remove(UN_READ_PRISE_COUNT);
        editor.remove(UNREAD_SYS_MESSAGE_COUNT);
        editor.remove(SEX);
        editor.remove(TOTAL_LIKED_COUNT);
        editor.remove(COLLECT_ITEM_COUNT);
        editor.remove(FAVOURITES_COUNT);
        editor.remove(FOLLOWERS_COUNT);
        editor.remove(FOLLOWING_COUNT);
        editor.remove(ITEMS_COUNT);
        editor.remove(IS_TALENT);
        editor.remove(BIND_WECHAT);
        editor.remove(BIND_WEIBO);
        editor.remove(USER_NAME);
        editor.remove(AVATAR);
        editor.remove(CREATED_AT);
        editor.remove(TALENT_DESCRIPTION);
        // apply writes to disk in the background; the in-memory preferences already reflect the
        // removals when it returns.
        editor.apply();
    }

    /**
     * Wipes every key in the file, token and cid included, and commit writes synchronously before
     * returning.
     */
    public static void clear(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_PREFERENCE
                , Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();
    }

    /**
     * Builds a fresh User from stored values. A key that was never written falls back to 0, false
     * or an empty string, so reading with no stored profile gives a User with id 0.
     */
    public static User getUser(Context context) {
        User user = new User();
        SharedPreferences preferences = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        user.setId(preferences.getLong(USER_ID, 0));
        user.setSex(preferences.getInt(SEX, 0));
        user.setTotal_liked_count(preferences.getInt(TOTAL_LIKED_COUNT, 0));
        user.setCollect_item_count(preferences.getInt(COLLECT_ITEM_COUNT, 0));
        user.setFollowers_count(preferences.getInt(FOLLOWERS_COUNT, 0));
        user.setFollowing_count(preferences.getInt(FOLLOWING_COUNT, 0));
        user.setItems_count(preferences.getInt(ITEMS_COUNT, 0));
        user.setIs_talent(preferences.getBoolean(IS_TALENT, false));
        user.setBind_wechat(preferences.getBoolean(BIND_WECHAT, false));
        user.setBind_weibo(preferences.getBoolean(BIND_WEIBO, false));
        user.setName(preferences.getString(USER_NAME, ""));
        user.setTalent_description(preferences.getString(TALENT_DESCRIPTION,""));
        user.setAvatar(preferences.getString(AVATAR, ""));
        user.setCreated_at(preferences.getString(CREATED_AT, ""));
        return user;
    }

    /**
     * Writes every profile field through one editor so the stored copy changes together. The id,
     * counts, talent flag, name and avatar are always overwritten; the fields below are written
     * only when the incoming User carries them.
     */
    public static void putUser(Context context, User user) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AccountHelper.USER_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(AccountHelper.USER_ID, user.getId());
        editor.putInt(AccountHelper.SEX, user.getSex());
        editor.putInt(AccountHelper.TOTAL_LIKED_COUNT, user.getTotal_liked_count());
        editor.putInt(AccountHelper.COLLECT_ITEM_COUNT, user.getCollect_item_count());
        editor.putInt(AccountHelper.FOLLOWERS_COUNT, user.getFollowers_count());
        editor.putInt(AccountHelper.FOLLOWING_COUNT, user.getFollowing_count());
        editor.putInt(AccountHelper.ITEMS_COUNT, user.getItems_count());
        editor.putBoolean(AccountHelper.IS_TALENT, user.getIs_talent());
        editor.putString(AccountHelper.USER_NAME, user.getName());
        editor.putString(AccountHelper.AVATAR, user.getAvatar());
        // A null bind flag or an empty created_at or talent description leaves the stored value
        // unchanged, so a partial User does not blank it. The null check also keeps the boxed
        // Boolean from being unboxed while null, which would throw.
        if (user.getBind_wechat() != null) {
            editor.putBoolean(AccountHelper.BIND_WECHAT, user.getBind_wechat());
        }
        if (user.getBind_weibo() != null) {
            editor.putBoolean(AccountHelper.BIND_WEIBO, user.getBind_weibo());
        }
        if (!TextUtils.isEmpty(user.getCreated_at())) {
            editor.putString(AccountHelper.CREATED_AT, user.getCreated_at());
        }
        if (!TextUtils.isEmpty(user.getTalent_description())) {
            editor.putString(AccountHelper.TALENT_DESCRIPTION, user.getTalent_description());
        }

        // commit blocks until the write is on disk, unlike the apply used by the single-key
        // updates.
        editor.commit();
    }


    /**
     * Changes only the stored name; the rest of the profile stays as putUser last wrote it.
     */
    public static void updateNick(Context context, String nick) {
        SharedPreferences preferences = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(USER_NAME, nick);
        editor.apply();
    }


    /**
     * Builds the Authorization header value from the word token, a space and the raw token; for
     * example, a raw token abc gives "token abc".
     */
    public static String getAuthToken(Context context) {
        return "token " + getRawToken(context);
    }

    public static String getRawToken(Context context) {
        return PreferenceUtil.getString(context, USER_PREFERENCE, AUTH_TOKEN, "");
    }

    public static void putToken(Context context, String token) {
        PreferenceUtil.putString(context, USER_PREFERENCE, AUTH_TOKEN, token);
    }

    public static boolean isLogin(Context context) {
        String token = getRawToken(context);
        return !TextUtils.isEmpty(token);
    }

    /**
     * Compares against the id stored by putUser, read through the application instance, so callers
     * need no Context.
     */
    public static boolean isCurrentUser(long userId) {
        return userId == getUserId(XmjApplication.getInstance());
    }

    public static long getUserId(Context context) {
        return PreferenceUtil.getLong(context, USER_PREFERENCE, USER_ID);
    }

    public static String getCid(Context context) {
        return PreferenceUtil.getString(context, USER_PREFERENCE, CID, "");
    }

    public static boolean isTalent(Context context) {
        return PreferenceUtil.getBoolean(context, USER_PREFERENCE, IS_TALENT, false);
    }

    public static void updateAvatar(Context context, String avatar) {
        SharedPreferences preferences = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(AVATAR, avatar);
        editor.apply();
    }


    public static void setFollowingCount(Context context, int followingCount) {
        SharedPreferences preferences = context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(FOLLOWING_COUNT, followingCount);
        editor.apply();
    }

    /**
     * Only sends when logged in and the new cid is non-empty and differs from the cached one, so
     * repeated calls with the same cid send nothing once the server has taken it.
     */
    public static void updateCid(Context context, String cid) {
        if (isLogin(XmjApplication.getInstance())) {
            String cachedCid = getCid(context);
            if (!TextUtils.isEmpty(cid) && !cid.equals(cachedCid)) {
                // The device identifier from DeviceUtil.getIMEI is sent along with the cid.
                String deviceToken = DeviceUtil.getIMEI(XmjApplication.getInstance());
                // The cid is cached only once the server has taken it, so a failed request is sent
                // again on the next call with the same cid.
                HttpManager.getSystemRequest().updateCid(cid, deviceToken).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful()) {
                            cacheCid(XmjApplication.getInstance(), cid);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {

                    }
                });
            }

        }
    }

}
