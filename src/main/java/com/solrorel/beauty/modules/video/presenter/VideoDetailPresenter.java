/*
 * Drives a video's detail screen: the video's info, a paged comment list, and the user's actions
 * on the video, its uploader and its comments. Each public method checks connectivity through
 * NetworkUtil, reads the auth token, and enqueues a Retrofit call. That call's callback reports to
 * the attached view and copies successful results into the local DBManager cache. Cached data is
 * shown first, so the screen fills before the network answers. Each in-flight call sits in its own
 * field, which its callback clears and detach cancels. mLastCommentId is the paging cursor that
 * refresh and load-more share.
 */
package com.solrorel.beauty.modules.video.presenter;

import android.text.TextUtils;

import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BasePresenter;
import com.solrorel.beauty.dao.Comment;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.dao.Video;
import com.solrorel.beauty.event.CollectionStateChange;
import com.solrorel.beauty.event.FocusStateChange;
import com.solrorel.beauty.model.response.BaseResponse;
import com.solrorel.beauty.model.response.CancelFocusResponse;
import com.solrorel.beauty.model.response.DeleteCommentResponse;
import com.solrorel.beauty.modules.video.view.IVideoDetailView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoDetailPresenter extends BasePresenter<IVideoDetailView> {
    /**
     * Paging cursor holding the id of the last comment received. refreshComment resets it to 0,
     * and both comment callbacks set it from the last item of a non-empty page. For example, a
     * page ending with id 812 makes the next loadMoreComment ask for comments after 812.
     */
    private long mLastCommentId = 0;

    /**
     * Pending Retrofit calls, one per request kind. Each is non-null while its request is in
     * flight, set back to null by its callback, and cancelled and cleared by detach.
     */
    private Call mLoadVideoInfoCall;
    private Call mLoadMoreCommentCall;
    private Call mRefreshCommentCall;

    /**
     * For focus, collect, zan and reply, a non-null field also makes the matching method skip a
     * new request. A second tap is therefore ignored until the first request answers.
     */
    private Call mFocusUserCall;
    private Call mCancelFocusCall;
    private Call mCollectionVideoCall;
    private Call mCancelCollectionCall;
    private Call mPriseCall;
    private Call mCancelPriseCall;
    private Call mReplyCall;
    private Call mDeleteCommentCall;

    public VideoDetailPresenter() {
    }

    /**
     * Shows the cached video at once, then fetches fresh data when online. Offline, only the
     * cached copy (if any) is shown and no message appears. No pending-call check is made, so a
     * repeat call replaces mLoadVideoInfoCall.
     */
    public void getVideoInfo(long videoId) {
        loadVideoCache(videoId);
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            return;
        }
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        mLoadVideoInfoCall = HttpManager.getVideoRequest().getVideoInfo(token, videoId);
        mLoadVideoInfoCall.enqueue(new Callback<Video>() {
            @Override
            public void onResponse(Call<Video> call, Response<Video> response) {
                // Cleared before the attach check, so the field is reset even when the view has
                // already gone.
                mLoadVideoInfoCall = null;
                if (!isAttach()) return;
                if (response.isSuccessful()) {
                    Video video = response.body();
                    // A successful body without an id is treated as no such video: the view
                    // receives null and nothing is cached.
                    if (video.getId() == null) {
                        getView().showVideoInfo(null);
                    } else {
                        // Writing the cache before updating the view means the next getVideoInfo
                        // shows this version from loadVideoCache.
                        DBManager.getVideoWrapper().insertOrUpdate(video);
                        getView().showVideoInfo(video);
                    }
                } else {
                    getView().showNotNetMsg();
                }
            }

            @Override
            public void onFailure(Call<Video> call, Throwable t) {
                if (!isAttach()) return;
                getView().showNotNetMsg();
                mLoadVideoInfoCall = null;
            }
        });
    }

    /**
     * Sends the collect request only when none is pending; a call made while one is in flight does
     * nothing and shows nothing.
     */
    public void collectVideo(long videoId) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            return;
        }
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        if (mCollectionVideoCall == null) {
            mCollectionVideoCall = HttpManager.getVideoRequest().collectionVideo(token, videoId);
            mCollectionVideoCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (response.isSuccessful()) {
                        // Errors can arrive inside a successful HTTP response as a non-empty
                        // errmsg. In that case the message is shown and the collect state stays
                        // unchanged.
                        if (!TextUtils.isEmpty(response.body().getErrmsg())) {
                            getView().showErrorMsg(response.body().getErrmsg());
                        } else {
                            getView().changeCollectState(true);
                        }
                    } else {
                        getView().showNotNetMsg();
                    }
                    // Clearing the field after every outcome lets the next collectVideo call send
                    // a request again.
                    mCollectionVideoCall = null;
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    getView().showNotNetMsg();
                    mCollectionVideoCall = null;
                }
            });
        }
    }

    /**
     * Same guard and error handling as collectVideo. On success it also posts
     * CollectionStateChange on the default EventBus, so other subscribers learn the video left the
     * collection.
     */
    public void cancelCollect(long videoId) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            return;
        }
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        if (mCancelCollectionCall == null) {
            mCancelCollectionCall = HttpManager.getVideoRequest().cancelCollectionVideo(token, videoId);
            mCancelCollectionCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (response.isSuccessful()) {
                        if (!TextUtils.isEmpty(response.body().getErrmsg())) {
                            getView().showErrorMsg(response.body().getErrmsg());
                        } else {
                            EventBus.getDefault().post(new CollectionStateChange());
                            getView().changeCollectState(false);
                        }
                    } else {
                        getView().showNotNetMsg();
                    }
                    mCancelCollectionCall = null;
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    getView().showNotNetMsg();
                    mCancelCollectionCall = null;
                }
            });
        }
    }

    /**
     * Sends doFavourVideo and, on a success without errmsg, reports changeZanState(true). A call
     * made while mPriseCall is pending is ignored.
     */
    public void zanVideo(long videoId) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            return;
        }
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        if (mPriseCall == null) {
            mPriseCall = HttpManager.getVideoRequest().doFavourVideo(token, videoId);
            mPriseCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (response.isSuccessful()) {
                        if (!TextUtils.isEmpty(response.body().getErrmsg())) {
                            getView().showErrorMsg(response.body().getErrmsg());
                        } else {
                            getView().changeZanState(true);
                        }
                    } else {
                        getView().showNotNetMsg();
                    }
                    mPriseCall = null;
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    getView().showNotNetMsg();
                    mPriseCall = null;
                }
            });
        }
    }

    /**
     * Reverse of zanVideo through cancelFavourVideo; its own field mCancelPriseCall guards against
     * duplicates independently of mPriseCall.
     */
    public void cancelZan(long videoId) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            return;
        }
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        if (mCancelPriseCall == null) {
            mCancelPriseCall = HttpManager.getVideoRequest().cancelFavourVideo(token, videoId);
            mCancelPriseCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (response.isSuccessful()) {
                        if (!TextUtils.isEmpty(response.body().getErrmsg())) {
                            getView().showErrorMsg(response.body().getErrmsg());
                        } else {
                            getView().changeZanState(false);
                        }
                    } else {
                        getView().showNotNetMsg();
                    }
                    mCancelPriseCall = null;
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    getView().showNotNetMsg();
                    mCancelPriseCall = null;
                }
            });
        }
    }

    /**
     * Follows the given user through the users API. On success it updates other subscribers, the
     * local user cache and the view, in that order.
     */
    public void focusUser(long userId) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            return;
        }
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        if (mFocusUserCall == null) {
            mFocusUserCall = HttpManager.getUsersRequest().focusUser(token, userId);
            mFocusUserCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (response.isSuccessful()) {
                        // A null body counts as success here, since only a non-empty errmsg stops
                        // the state change.
                        if (response.body() != null && !TextUtils.isEmpty(response.body().getErrmsg())) {
                            getView().showErrorMsg(response.body().getErrmsg());
                        } else {
                            // The cached user record is written with just the id and the following
                            // flag, so later reads of that user reflect the new follow state.
                            User user = new User();
                            user.setId(userId);
                            user.setFollowing(true);
                            EventBus.getDefault().post(new FocusStateChange());
                            DBManager.getUserDaoWrapper().insertOrUpdate(user);
                            getView().changeFocusState(true);
                        }
                    } else {
                        getView().showNotNetMsg();
                    }
                    mFocusUserCall = null;
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    getView().showNotNetMsg();
                    mFocusUserCall = null;
                }
            });
        }
    }

    /**
     * Unfollows the user. The CancelFocusResponse body is read through BaseResponse only for
     * errmsg, and success mirrors focusUser with following set to false.
     */
    public void cancelFocus(long userId) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            return;
        }
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        if (mCancelFocusCall == null) {
            mCancelFocusCall = HttpManager.getUsersRequest().cancelFocus(token, userId);
            mCancelFocusCall.enqueue(new Callback<CancelFocusResponse>() {
                @Override
                public void onResponse(Call<CancelFocusResponse> call, Response<CancelFocusResponse> response) {
                    if (response.isSuccessful()) {
                        BaseResponse baseResponse = response.body();
                        if (!TextUtils.isEmpty(baseResponse.getErrmsg())) {
                            getView().showErrorMsg(baseResponse.getErrmsg());
                        } else {
                            User user = new User();
                            user.setId(userId);
                            user.setFollowing(false);
                            EventBus.getDefault().post(new FocusStateChange());
                            DBManager.getUserDaoWrapper().insertOrUpdate(user);
                            getView().changeFocusState(false);
                        }
                    } else {
                        getView().showNotNetMsg();
                    }
                    mCancelFocusCall = null;
                }

                @Override
                public void onFailure(Call<CancelFocusResponse> call, Throwable t) {
                    getView().showNotNetMsg();
                    mCancelFocusCall = null;
                }
            });
        }
    }

    /**
     * Fetches the page after mLastCommentId and appends it through LoadMoreCommentCallback.
     * Offline, it also calls refreshComplete so the view's loading indicator stops. There is no
     * pending-call check, so a new request replaces mLoadMoreCommentCall.
     */
    public void loadMoreComment(long videoId) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            getView().refreshComplete();
            return;
        }
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        // Pages are requested 20 at a time, starting after mLastCommentId.
        mLoadMoreCommentCall = HttpManager.getVideoRequest().getCommentList(token, videoId, mLastCommentId, HttpManager.DEFAULT_ITEM_COUNT);
        mLoadMoreCommentCall.enqueue(new LoadMoreCommentCallback());
    }

    /**
     * Shows cached page 0 first, then reloads the first page from the server. Offline, the cursor
     * is left as it was and only refreshComplete is called, with no message.
     */
    public void refreshComment(long videoId) {
        loadCommentCache(videoId, 0);
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().refreshComplete();
            return;
        }
        // Must precede the request, which reads the cursor; a refresh therefore always asks for
        // comments from the start.
        mLastCommentId = 0;
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        mRefreshCommentCall = HttpManager.getVideoRequest().getCommentList(token, videoId, mLastCommentId, HttpManager.DEFAULT_ITEM_COUNT);
        mRefreshCommentCall.enqueue(new RefreshCommentCallback(videoId));
    }

    /**
     * Posts a top-level reply to the video. ReplyCommentCallback handles the result with the video
     * id so it can update the cached comment count.
     */
    public void replyVideo(long videoId, String content) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            return;
        }
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        if (mReplyCall == null) {
            mReplyCall = HttpManager.getVideoRequest().replyVideo(token, videoId, content);
            mReplyCall.enqueue(new ReplyCommentCallback(videoId));
        }
    }

    /**
     * Shares mReplyCall with replyVideo, so only one reply of either kind can be pending at a
     * time. Here the token is read only once the guard has passed.
     */
    public void replyComment(long videoId, long commentId, String content) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            return;
        }
        if (mReplyCall == null) {
            String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
            mReplyCall = HttpManager.getVideoRequest().replyComment(token, videoId, commentId, content);
            mReplyCall.enqueue(new ReplyCommentCallback(videoId));
        }
    }

    /**
     * Deletes a comment, using the comment's item id as the video id. There is no pending-call
     * check, so a second delete replaces mDeleteCommentCall.
     */
    public void deleteComment(final Comment comment) {
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            getView().showNotNetMsg();
            return;
        }
        String token = AccountHelper.getAuthToken(XmjApplication.getInstance());
        mDeleteCommentCall = HttpManager.getVideoRequest().deleteComment(token, comment.getItem_id(), comment.getId());
        mDeleteCommentCall.enqueue(new Callback<DeleteCommentResponse>() {
            @Override
            public void onResponse(Call<DeleteCommentResponse> call, Response<DeleteCommentResponse> response) {
                if (response.isSuccessful()) {
                    DeleteCommentResponse httpResponse = response.body();
                    if (!TextUtils.isEmpty(httpResponse.getErrmsg())) {
                        getView().showErrorMsg(httpResponse.getErrmsg());
                    } else {
                        // The cache is updated with the ids echoed in the response. The view,
                        // however, receives the Comment object passed in, so it can remove that
                        // exact instance.
                        deleteComment(httpResponse.getItem_id(), httpResponse.getComment_id());
                        getView().onDeleteSuccess(comment);
                    }
                } else {
                    getView().showNotNetMsg();
                }
                mDeleteCommentCall = null;
            }

            @Override
            public void onFailure(Call<DeleteCommentResponse> call, Throwable t) {
                getView().showNotNetMsg();
                mDeleteCommentCall = null;
            }

            // Removes the comment from the cache and decrements the cached video's comment count.
            private void deleteComment(long videoId, long commentId) {
                DBManager.getCommentWrapper().deleteById(commentId);
                Video video = DBManager.getVideoWrapper().getById(videoId);
                // Keeps the cached video's comment count in line with the removed comment. For
                // example, a count of 5 becomes 4. A video that was never cached has no count.
                if (video != null) {
                    int commentCount = video.getComments_count();
                    video.setComments_count(commentCount - 1);
                    DBManager.getVideoWrapper().insertOrUpdate(video);
                }
            }
        });
    }

    /**
     * Shows the cached copy only when one exists; with no cache the view waits for the network
     * result.
     */
    private void loadVideoCache(long videoId) {
        Video cacheVideo = DBManager.getVideoWrapper().getById(videoId);
        if (cacheVideo != null) {
            getView().showVideoInfo(cacheVideo);
        }
    }

    /**
     * Appends the next comment page: it advances the cursor, adds the page to the cache without
     * clearing older pages, and hands the page to the view.
     */
    private class LoadMoreCommentCallback implements Callback<List<Comment>> {
        @Override
        public void onResponse(Call<List<Comment>> call, Response<List<Comment>> response) {
            if (!isAttach()) return;
            if (response.isSuccessful()) {
                List<Comment> commentList = response.body();
                // A null or empty page leaves the cursor unchanged, so another load-more asks from
                // the same point. The view still receives the list as returned, possibly null or
                // empty.
                if (commentList != null && !commentList.isEmpty()) {
                    mLastCommentId = commentList.get(commentList.size() - 1).getId();
                    DBManager.getCommentWrapper().insert(commentList);
                }
                getView().stopLoadMore(commentList);
            } else {
                getView().showNotNetMsg();
            }
            // Called on every attached outcome so the view always leaves its loading state.
            getView().refreshComplete();
            mLoadMoreCommentCall = null;
        }

        @Override
        public void onFailure(Call<List<Comment>> call, Throwable t) {
            if (!isAttach()) return;
            getView().showNotNetMsg();
            getView().refreshComplete();
            mLoadMoreCommentCall = null;
        }
    }

    /**
     * Replaces the cached comments of mVideoId with the freshly fetched first page and hands that
     * page to the view.
     */
    private class RefreshCommentCallback implements Callback<List<Comment>> {
        /**
         * Kept because both cache clears here need the video id, which the response list does not
         * carry.
         */
        private long mVideoId;

        public RefreshCommentCallback(long videoId) {
            mVideoId = videoId;
        }

        @Override
        public void onResponse(Call<List<Comment>> call, Response<List<Comment>> response) {
            if (!isAttach()) return;
            if (response.isSuccessful()) {
                List<Comment> commentList = response.body();
                if (commentList != null && !commentList.isEmpty()) {
                    mLastCommentId = commentList.get(commentList.size() - 1).getId();
                    cacheData(commentList);
                } else {
                    // An empty first page means the video has no comments now, so stale cached
                    // comments are removed and not shown by the next loadCommentCache.
                    DBManager.getCommentWrapper().deleteAll(mVideoId);
                }
                getView().stopRefresh(commentList);
            } else {
                getView().showNotNetMsg();
            }
            getView().refreshComplete();
            mRefreshCommentCall = null;
        }

        /**
         * Unlike load-more, a failed refresh shows no message; the cached page shown earlier stays
         * visible.
         */
        @Override
        public void onFailure(Call<List<Comment>> call, Throwable t) {
            if (!isAttach()) return;
            getView().refreshComplete();
            mRefreshCommentCall = null;
        }

        /**
         * Deletes before inserting so the cache holds exactly this page for the video, with no
         * comments left over from an earlier fetch.
         */
        private void cacheData(List<Comment> commentList) {
            DBManager.getCommentWrapper().deleteAll(mVideoId);
            DBManager.getCommentWrapper().insert(commentList);
        }
    }

    /**
     * Reads one cached page for the video; refreshComment always asks for page 0. A null or empty
     * result leaves the view untouched.
     */
    private void loadCommentCache(long videoId, int page) {
        List<Comment> commentList = DBManager.getCommentWrapper().queryByPage(videoId, page);
        if (commentList == null || commentList.isEmpty()) {
            return;
        }
        getView().stopRefresh(commentList);
    }

    /**
     * Calls super.detach first, so callbacks that check isAttach return early. It then cancels and
     * clears every pending call, which also lets a re-attached presenter send fresh requests.
     */
    @Override
    public void detach() {
        super.detach();
        if (mLoadVideoInfoCall != null) {
            mLoadVideoInfoCall.cancel();
            mLoadVideoInfoCall = null;
        }
        if (mLoadMoreCommentCall != null) {
            mLoadMoreCommentCall.cancel();
            mLoadMoreCommentCall = null;
        }
        if (mRefreshCommentCall != null) {
            mRefreshCommentCall.cancel();
            mRefreshCommentCall = null;
        }
        if (mCollectionVideoCall != null) {
            mCollectionVideoCall.cancel();
            mCollectionVideoCall = null;
        }
        if (mCancelCollectionCall != null) {
            mCancelCollectionCall.cancel();
            mCancelCollectionCall = null;
        }
        if (mDeleteCommentCall != null) {
            mDeleteCommentCall.cancel();
            mDeleteCommentCall = null;
        }
        if (mReplyCall != null) {
            mReplyCall.cancel();
            mReplyCall = null;
        }
        if (mFocusUserCall != null) {
            mFocusUserCall.cancel();
            mFocusUserCall = null;
        }
        if (mCancelFocusCall != null) {
            mCancelFocusCall.cancel();
            mCancelFocusCall = null;
        }
        if (mPriseCall != null) {
            mPriseCall.cancel();
            mPriseCall = null;
        }
        if (mCancelPriseCall != null) {
            mCancelPriseCall.cancel();
            mCancelPriseCall = null;
        }
    }

    /**
     * Handles the result of both replyVideo and replyComment, since both return the new Comment.
     */
    private class ReplyCommentCallback implements Callback<Comment> {
        private long mVideoId;

        public ReplyCommentCallback(long videoId) {
            mVideoId = videoId;
        }

        @Override
        public void onResponse(Call<Comment> call, Response<Comment> response) {
            if (!isAttach()) return;
            if (response.isSuccessful()) {
                Comment comment = response.body();
                // The returned Comment also carries errmsg; when it is non-empty, nothing is shown
                // as posted and nothing is cached.
                if (!TextUtils.isEmpty(comment.getErrmsg())) {
                    getView().showErrorMsg(comment.getErrmsg());
                } else {
                    getView().onReplySuccess(comment);
                    cacheComment(comment);
                }
            } else {
                getView().showNotNetMsg();
            }
            mReplyCall = null;
        }

        @Override
        public void onFailure(Call<Comment> call, Throwable t) {
            if (!isAttach()) return;
            getView().showNotNetMsg();
            mReplyCall = null;
        }

        /**
         * Inserts the new comment and raises the cached video's comment count by one; for example,
         * a cached count of 7 becomes 8.
         */
        private void cacheComment(Comment comment) {
            DBManager.getCommentWrapper().insert(comment);
            Video video = DBManager.getVideoWrapper().getById(mVideoId);
            // The cached count is incremented even when the reply was to another comment rather
            // than to the video; a video that was never cached has no count.
            if (video != null) {
                int commentCount = video.getComments_count();
                video.setComments_count(commentCount + 1);
                DBManager.getVideoWrapper().insertOrUpdate(video);
            }
        }
    }
}
