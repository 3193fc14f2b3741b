/*
 * Shows one video's replay details: a header with cover, author, counts and praise, collect and
 * follow toggles, above a pull-to-refresh comment list with load-more, and an input box for
 * posting. The video id comes from the launch intent or the saved-state bundle and goes to a
 * VideoDetailPresenter, which calls back through the IVideoDetailView methods to fill the header
 * and list. mVideo caches the loaded video, and the toggle callbacks write their new state into it
 * so the next click reads it. mCommentId picks the reply target: zero posts to the video, any
 * other value replies to that comment. Actions that need an account open LoginActivity with a
 * callback that reruns the action on success.
 */
package com.solrorel.beauty.modules.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;
import butterknife.OnTextChanged;

import com.azimolabs.keyboardwatcher.KeyboardWatcher;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.solrorel.beauty.R;
import com.solrorel.beauty.adapter.CommentAdapter;
import com.solrorel.beauty.application.XmjApplication;
import com.solrorel.beauty.base.BaseActivity;
import com.solrorel.beauty.dao.Comment;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.dao.Video;
import com.solrorel.beauty.event.CollectionStateChange;
import com.solrorel.beauty.event.DeleteVideoEvent;
import com.solrorel.beauty.event.ViewsCountChange;
import com.solrorel.beauty.modules.login.LoginCallback;
import com.solrorel.beauty.modules.login.activity.LoginActivity;
import com.solrorel.beauty.modules.user.activity.UserInfoActivity;
import com.solrorel.beauty.modules.video.presenter.VideoDetailPresenter;
import com.solrorel.beauty.modules.video.view.IVideoDetailView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.NetworkUtil;
import com.solrorel.beauty.utils.StringUtil;
import com.solrorel.beauty.utils.TimeUtil;
import com.solrorel.beauty.utils.ToastUtil;
import com.solrorel.beauty.widget.CommentDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoReplayDetailActivity extends BaseActivity implements IVideoDetailView, PtrClassicFrameLayout.PtrRefreshListener, View.OnClickListener, KeyboardWatcher.OnKeyboardToggleListener, CommentDialog.OnButtonClickListener {

    /**
     * Key used both for the launch intent extra and for the saved-state bundle, so one name serves
     * fresh launches and restores.
     */
    public static final String VIDEO_ID = "videoId";
    /**
     * Reply target value meaning "reply to the video itself". onReplyClick compares mCommentId
     * against it, and every reset returns mCommentId to it.
     */
    private static final long DEFAULT_COMMENT_ID = 0;
    public static final String REPLY_COMMENT_ID = "replyCommentId";
    public static final String REPLY_NICK_NAME = "replyNickName";
    public static final String IMAGE_COVER = "IMAGE_COVER";
    public static final String VIDEO_URL = "videoUrl";
    /**
     * Stored in mReplyType when the screen was opened with reply extras. onKeyboardClosed then
     * uses different reset rules.
     */
    private static final int REPLY_COMMENT = 100;
    @Bind(R.id.aty_video_replay_detail_ptr_refresh)
    PtrClassicFrameLayout mPtrRefresh;
    @Bind(R.id.aty_video_replay_detail_et_content)
    EditText mEtContent;
    @Bind(R.id.aty_video_replay_detail_btn_reply)
    Button mBtnReply;
    @Bind(R.id.aty_video_replay_detail_comment_list)
    ListView mLvComment;


    private ImageView mImgCollectState;
    private TextView mTvCollectState;
    private ImageView mImgFocusState;
    private TextView mTvFocusState;
    private TextView mTvPriseState;
    private ImageView mImgZanState;
    private TextView mTvVideoTitle;
    private TextView mTvWatchCount;
    private TextView mTvPriseCount;
    private TextView mTvCommentCount;
    private ImageView mImgHeader;
    private TextView mTvNick;
    private ImageView mImageTalent;
    /**
     * Zero until initData reads the id from the bundle or intent, where zero is also the fallback
     * when the extra is absent.
     */
    private long mVideoId = 0;
    /**
     * Current reply target comment id, or DEFAULT_COMMENT_ID to post a top-level comment on the
     * video.
     */
    private long mCommentId;
    private VideoDetailPresenter mVideoPresenter;
    private Video mVideo;
    private KeyboardWatcher mKeyboardWatcher;
    /**
     * Lets onKeyboardClosed skip the first keyboard close after a reply-extras launch, so the
     * preset reply target survives it.
     */
    private boolean mIsFirstClose = true;
    private int mReplyType;
    private CommentAdapter mCommentAdapter;
    private List<Comment> mCommentList;
    /**
     * Index into mCommentList, not into the ListView: onItemLongClick subtracts one for the header
     * row before storing it.
     */
    private int mLongClickPosition;
    private ImageView mImgCover;
    private TextView mHeaderViewerCount;
    private TextView mHeaderPraiseCount;
    /**
     * Last views count posted as a ViewsCountChange, so an unchanged count is not posted again.
     */
    private int mLastViewsCount;
    private TextView mTvVideoTime;
    private String mVideoUrl;
    private String mVideoCover;
    private View mBtnPlay;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_replay_detail;
    }

    @Override
    protected String getPageTag() {
        return "视频回放";
    }

    /**
     * Opens the screen for a video with no reply target.
     */
    public static void start(Context context, long videoId) {
        Intent intent = new Intent(context, VideoReplayDetailActivity.class);
        intent.putExtra(VIDEO_ID, videoId);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with a reply target preset: initData reads these extras, fills the hint and
     * shows the keyboard.
     */
    public static void start(Context context, long videoId, long replyCommentId, String nickName) {
        Intent intent = new Intent(context, VideoReplayDetailActivity.class);
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(REPLY_COMMENT_ID, replyCommentId);
        intent.putExtra(REPLY_NICK_NAME, nickName);
        context.startActivity(intent);
    }

    @Subscribe
    public void onDeleteVideo(DeleteVideoEvent deleteVideoEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Undoes the setup from initView and initData: detaches the presenter so later callbacks
        // stop reaching this view, unbinds the keyboard watcher and unregisters from EventBus.
        super.onDestroy();
        Logger.d("presenter " + (mVideoPresenter == null));
        mVideoPresenter.detach();
        mKeyboardWatcher.unbindKeyboardWatcher();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.d("onSaveInstanceState()");
        // Only the id, url and cover are stored. On restore initData reads these instead of the
        // intent, so the reply extras are not applied again.
        outState.putLong(VIDEO_ID, mVideoId);
        outState.putString(VIDEO_URL, mVideoUrl);
        outState.putString(IMAGE_COVER, mVideoCover);
        super.onSaveInstanceState(outState);
    }


    @Override
    @OnClick({R.id.aty_video_replay_detail_back, R.id.aty_video_replay_detail_more})
    public void onClick(View v) {
        // Handles clicks for the edit text, the reply and play buttons and the header views
        // registered in bindEvent, plus back and more through ButterKnife. Every action that needs
        // an account runs at once when logged in; otherwise it runs from the login success
        // callback.
        switch (v.getId()) {
            case R.id.aty_video_replay_detail_et_content:
                // Tapping the box while logged out only prompts for login. Both callbacks are
                // empty, so nothing follows a successful login here.
                if (!AccountHelper.isLogin(XmjApplication.getInstance())) {
                    LoginActivity.start(this, new LoginCallback() {
                        @Override
                        public void onLoginSuccess() {

                        }

                        @Override
                        public void onLoginFail() {

                        }
                    });
                }
                break;
            case R.id.aty_video_replay_detail_btn_reply:
                if (AccountHelper.isLogin(XmjApplication.getInstance())) {
                    onReplyClick();
                } else {
                    LoginActivity.start(this, new LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            onReplyClick();
                        }

                        @Override
                        public void onLoginFail() {

                        }
                    });
                }
                break;
            case R.id.aty_video_replay_detail_back:
                onBackPressed();
                break;
            case R.id.aty_video_replay_detail_more:
                openShare();
                break;
            case R.id.aty_video_replay_detail_btn_play:
                toReplayVideo();
                break;
            case R.id.aty_video_replay_detail_user_info:
                toUserInfo();
                break;
            case R.id.aty_video_replay_detail_zan:
                if (AccountHelper.isLogin(XmjApplication.getInstance())) {
                    onZanClick();
                } else {
                    LoginActivity.start(this, new LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            onZanClick();
                        }

                        @Override
                        public void onLoginFail() {

                        }
                    });
                }
                break;
            case R.id.aty_video_replay_detail_collect:
                if (AccountHelper.isLogin(XmjApplication.getInstance())) {
                    onCollectClick();
                } else {
                    LoginActivity.start(this, new LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            onCollectClick();
                        }

                        @Override
                        public void onLoginFail() {

                        }
                    });
                }
                break;
            case R.id.aty_video_replay_detail_focus:
                if (AccountHelper.isLogin(XmjApplication.getInstance())) {
                    onFocusClick();
                } else {
                    LoginActivity.start(this, new LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            onFocusClick();
                        }

                        @Override
                        public void onLoginFail() {

                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void initView() {
        // Registration must pair with the unregister in onDestroy. Without it, onDeleteVideo never
        // receives events.
        EventBus.getDefault().register(this);
        mEtContent.setOnClickListener(this);
        mPtrRefresh.setPtrRefreshListener(this);
        // The header is added inside initHeaderView before setAdapter below, because that method
        // only adds it while the list has no adapter yet.
        View headerView = initHeaderView();
        bindEvent(headerView);
        // The activity later changes mCommentList in place and then calls notifyDataSetChanged to
        // redraw the list.
        mCommentList = new ArrayList<>();
        mCommentAdapter = new CommentAdapter(this, mCommentList);
        mLvComment.setAdapter(mCommentAdapter);
    }

    @Override
    protected void initData(Bundle bundle) {
        Logger.d("onRecreate()");
        // A non-null bundle means the activity is being restored, so the saved id, cover and url
        // are used and the intent's reply extras are ignored.
        if (bundle != null) {
            mVideoId = bundle.getLong(VIDEO_ID);
            mVideoCover = bundle.getString(IMAGE_COVER);
            mVideoUrl = bundle.getString(VIDEO_URL);
        } else {
            mVideoId = getIntent().getLongExtra(VIDEO_ID, 0);
            // A reply target is preset only when the intent carries REPLY_COMMENT_ID. The extra's
            // fallback of DEFAULT_COMMENT_ID would mean a plain video comment.
            if (getIntent().hasExtra(REPLY_COMMENT_ID)) {
                mCommentId = getIntent().getLongExtra(REPLY_COMMENT_ID, DEFAULT_COMMENT_ID);
                String nickName = getIntent().getStringExtra(REPLY_NICK_NAME);
                showReplyUser(mCommentId, nickName);
                mReplyType = REPLY_COMMENT;
            }
        }
        mKeyboardWatcher = KeyboardWatcher.initWith(this);
        mKeyboardWatcher.bindKeyboardWatcher(this);
        // The presenter is attached before the two requests so their results can call back into
        // this view. The video info and the first comment page are fetched independently.
        mVideoPresenter = new VideoDetailPresenter();
        mVideoPresenter.attach(this);
        mVideoPresenter.getVideoInfo(mVideoId);
        mVideoPresenter.refreshComment(mVideoId);
    }

    private View initHeaderView() {
        // Inflated without a parent. Header positions shift every comment row by one, which the
        // item click and long-click handlers allow for.
        View headerView = getLayoutInflater().inflate(R.layout.layout_video_replay_detail_header, null);
        if (mLvComment.getAdapter() == null) {
            mLvComment.addHeaderView(headerView);
        }
        mBtnPlay = ButterKnife.findById(headerView, R.id.aty_video_replay_detail_btn_play);
        mTvCollectState = ButterKnife.findById(headerView, R.id.aty_video_replay_detail_tv_collect_state);
        mTvFocusState = ButterKnife.findById(headerView, R.id.aty_video_replay_detail_tv_focus_state);
        mTvPriseState = ButterKnife.findById(headerView, R.id.aty_video_replay_detail_tv_zan_state);
        mTvVideoTitle = ButterKnife.findById(headerView, R.id.aty_video_replay_detail_tv_title);
        mTvWatchCount = ButterKnife.findById(headerView, R.id.aty_video_replay_detail_tv_watch_count);
        mTvPriseCount = ButterKnife.findById(headerView, R.id.aty_video_replay_detail_tv_zan_count);
        mTvCommentCount = ButterKnife.findById(headerView, R.id.aty_video_replay_detail_tv_comment_count);
        mImgHeader = ButterKnife.findById(headerView, R.id.aty_video_replay_detail_iv_header);
        mTvNick = ButterKnife.findById(headerView, R.id.aty_video_replay_detail_tv_nick);
        mImageTalent = ButterKnife.findById(headerView, R.id.aty_video_replay_detail_iv_talent);
        mImgFocusState = ButterKnife.findById(headerView, R.id.aty_video_replay_detail_img_focus);
        mImgCollectState = ButterKnife.findById(headerView, R.id.aty_video_replay_detail_img_collect);
        mImgZanState = ButterKnife.findById(headerView, R.id.aty_video_replay_detail_img_zan);
        mImgCover = ButterKnife.findById(headerView, R.id.aty_video_replay_detail_img_cover);
        mHeaderPraiseCount = ButterKnife.findById(headerView, R.id.aty_video_replay_detail_tv_praise_count);
        mHeaderViewerCount = ButterKnife.findById(headerView, R.id.aty_video_replay_detail_tv_viewer_count);
        mTvVideoTime = ButterKnife.findById(headerView, R.id.aty_video_replay_detail_tv_video_time);
        return headerView;

    }

    private void openShare() {
        // Does nothing until showVideoInfo has stored the video, since all share fields come from
        // it.
        if (null != mVideo) {
            String shareUrl = mVideo.getShare_url();
            String message = mVideo.getDescription();
            String title = mVideo.getTitle();
            String coverUrl = mVideo.getCover_url();
            ShareActivity.start(this, shareUrl, coverUrl, title, message, mVideoId, mVideo.getUser_id());
        }
    }

    @Override
    public void showVideoInfo(Video video) {
        // A null video is treated as deleted: a toast is shown and the screen closes.
        if (null != video) {
            mVideo = video;
            // Posts only when the count changed and is nonzero. Example: first load with 120 views
            // posts 120, a refresh still at 120 posts nothing, and a refresh returning 0 posts
            // nothing.
            if ((mLastViewsCount != mVideo.getViews_count()) && (video.getViews_count() != 0)) {
                mLastViewsCount = mVideo.getViews_count();
                EventBus.getDefault().post(new ViewsCountChange(mVideoId, mLastViewsCount));
            }
            Glide.with(this).load(mVideo.getCover_url()).placeholder(R.mipmap.bg_home_load).error(R.mipmap.bg_home_load).centerCrop().into(mImgCover);
            User user = video.getDao_User();
            String viewCount = StringUtil.getDisplayCount(video.getViews_count());
            String priseCount = StringUtil.getDisplayCount(video.getFavourites_count());
            mHeaderViewerCount.setText(viewCount);
            mHeaderPraiseCount.setText(priseCount);
            mTvPriseCount.setText(priseCount);
            mTvWatchCount.setText(viewCount);
            mTvVideoTitle.setText(video.getTitle());
            // video_time is multiplied by 1000 before formatting, for example 95 becomes 95000.
            String videoTime = TimeUtil.getVideoTime(video.getVideo_time() * 1000);
            mTvVideoTime.setText(videoTime);
            // Author name, follow state, the talent badge and the avatar are all skipped when the
            // video has no user. changeFocusState also writes the flag back into that user.
            if (user != null) {
                mTvNick.setText(user.getName());
                changeFocusState(user.getFollowing());
                if (user.getIs_talent()) {
                    mImageTalent.setVisibility(View.VISIBLE);
                } else {
                    mImageTalent.setVisibility(View.GONE);
                }
                Glide.with(this).load(user.getAvatar()).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).fitCenter().bitmapTransform(new CropCircleTransformation(this)).into(mImgHeader);
            }
            // With zero comments the text view is left as it is, so a refresh that drops to zero
            // does not overwrite it.
            if (video.getComments_count() > 0) {
                String commentCount = StringUtil.getDisplayCount(video.getComments_count());
                mTvCommentCount.setText(commentCount);
            }

            togglePriseState(video.getIs_favourite());
            toggleCollectsState(video.getHas_collection());
        } else {
            ToastUtil.showShort(this, "视频已被删除");
            finish();
        }


    }

    @Override
    public void changeZanState(boolean isPrise) {
        // Adjusts the cached count locally instead of refetching. Example: 9 favourites and
        // isPrise true gives 10, written raw to both count views and saved into mVideo. This
        // relies on mVideo being set, which onZanClick checks before calling the presenter.
        int priseCount = mVideo.getFavourites_count();
        togglePriseState(isPrise);
        if (isPrise) {
            priseCount++;
        } else {
            priseCount--;
        }
        mVideo.setFavourites_count(priseCount);
        mVideo.setIs_favourite(isPrise);
        mTvPriseCount.setText(String.valueOf(priseCount));
        mHeaderPraiseCount.setText(String.valueOf(priseCount));
    }

    @Override
    public void changeCollectState(boolean isCollect) {
        // toggleCollectsState also saves the flag into mVideo, so the next onCollectClick picks
        // the opposite request. The event tells other screens the collection changed.
        toggleCollectsState(isCollect);
        EventBus.getDefault().post(new CollectionStateChange());
    }

    @Override
    public void changeFocusState(boolean isFocus) {
        if (isFocus) {
            mImgFocusState.setSelected(true);
            mTvFocusState.setText(R.string.already_focus);
        } else {
            mImgFocusState.setSelected(false);
            mTvFocusState.setText(R.string.focus);
        }
        // Saving the flag is what makes onFocusClick choose cancelFocus or focusUser next time. It
        // requires a loaded video with a user.
        mVideo.getDao_User().setFollowing(isFocus);
    }

    @Override
    public void onReplySuccess(Comment comment) {
        // After a successful post the box is emptied and the target reset, so the next post goes
        // to the video unless a new target is chosen.
        mEtContent.setHint("");
        mEtContent.getText().clear();
        mCommentId = DEFAULT_COMMENT_ID;
        // The new comment goes at the front of the list. List position 1 is the first row below
        // the header, where it now appears.
        mCommentList.add(0, comment);
        mCommentAdapter.notifyDataSetChanged();
        if (mCommentList.size() > 1) {
            mLvComment.smoothScrollToPosition(1);
        }
        // A video whose details did not load has no count to change.
        if (mVideo != null) {
            int commentCount = mVideo.getComments_count();
            commentCount++;
            mVideo.setComments_count(commentCount);
            mTvCommentCount.setText(String.valueOf(commentCount));
        }
    }

    @Override
    public void onDeleteSuccess(Comment comment) {
        // Relies on Comment equality to find the item. A comment no longer in the list changes
        // neither the count nor the list.
        int position = mCommentList.indexOf(comment);
        if (position >= 0 && position < mCommentList.size()) {
            // A video whose details did not load has no count to change.
            if (mVideo != null) {
                int commentCount = mVideo.getComments_count();
                commentCount--;
                mVideo.setComments_count(commentCount);
                mTvCommentCount.setText(String.valueOf(commentCount));
            }
            mCommentList.remove(comment);
            mCommentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNotNetMsg() {
        ToastUtil.showShort(this, R.string.not_net_work);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void stopLoadMore(List<Comment> commentList) {
        // A null or empty page adds nothing. checkCanLoadMore then returns false, which turns
        // load-more off.
        if (commentList != null && !commentList.isEmpty()) {
            mCommentList.addAll(commentList);
            mCommentAdapter.notifyDataSetChanged();
        }
        boolean hasMore = checkCanLoadMore(commentList);
        mPtrRefresh.setCanLoadMore(hasMore);
    }

    @Override
    public void stopRefresh(List<Comment> list) {
        // Replaces the whole list with the first page. It expects a non-null list, since addAll
        // throws on null.
        mCommentList.clear();
        mCommentList.addAll(list);
        mCommentAdapter.notifyDataSetChanged();
        boolean hasMore = checkCanLoadMore(list);
        mPtrRefresh.setCanLoadMore(hasMore);
    }

    @Override
    public void refreshComplete() {
        // Ends the pull-to-refresh indicator started by onRefreshBegin.
        mPtrRefresh.refreshComplete();
    }

    @Override
    public void onKeyboardShown(int keyboardSize) {

    }

    @Override
    public void onKeyboardClosed() {
        String content = mEtContent.getText().toString().trim();
        // For a reply-extras launch the first close is ignored so the preset target stays. Later
        // closes with blank text clear the target, the box and the hint. Example: open from a
        // reply link, close once and the hint stays, close again with nothing typed and the hint
        // clears.
        if (mReplyType == REPLY_COMMENT && !mIsFirstClose) {
            if (TextUtils.isEmpty(content)) {
                mCommentId = DEFAULT_COMMENT_ID;
                mLongClickPosition = -1;
                mEtContent.getText().clear();
                mEtContent.setHint("");
            }
        } else if (mReplyType != REPLY_COMMENT && mCommentId != DEFAULT_COMMENT_ID && TextUtils.isEmpty(content)) {
            mCommentId = DEFAULT_COMMENT_ID;
            mLongClickPosition = -1;
            mEtContent.getText().clear();
            mEtContent.setHint("");
        }
        // Cleared after every close, so the skip above applies only once per activity instance.
        mIsFirstClose = false;
    }

    private void toggleCollectsState(boolean isCollect) {
        if (isCollect) {
            mImgCollectState.setSelected(true);
            mTvCollectState.setText(R.string.already_collect);
        } else {
            mImgCollectState.setSelected(false);
            mTvCollectState.setText(R.string.collect);
        }
        // Writing the flag into mVideo keeps the cached video in step with the button for
        // onCollectClick.
        mVideo.setHas_collection(isCollect);
    }

    private void togglePriseState(boolean isPrise) {
        if (isPrise) {
            mImgZanState.setSelected(true);
            mTvPriseState.setText(R.string.praised);
        } else {
            mImgZanState.setSelected(false);
            mTvPriseState.setText(R.string.praise);
        }
    }

    private boolean checkCanLoadMore(List<Comment> commentList) {
        // A full page means more may follow. A page shorter than HttpManager.DEFAULT_ITEM_COUNT,
        // or a null page, ends load-more.
        return commentList != null && commentList.size() >= HttpManager.DEFAULT_ITEM_COUNT;
    }

    @Override
    public void onRefreshBegin() {
        // Pull-to-refresh reloads both the header info and the first comment page.
        mVideoPresenter.getVideoInfo(mVideoId);
        mVideoPresenter.refreshComment(mVideoId);
    }

    @Override
    public void onLoadMoreBegin() {
        // Only the id is passed, so the presenter keeps track of which page comes next.
        mVideoPresenter.loadMoreComment(mVideoId);
    }

    private void onFocusClick() {
        if (null != mVideo) {
            User user = mVideo.getDao_User();
            if (null != user) {
                // Chooses the request from the cached following flag, which changeFocusState
                // updates once the presenter reports the new state.
                if (user.getFollowing()) {
                    mVideoPresenter.cancelFocus(mVideo.getDao_User().getId());
                } else {
                    mVideoPresenter.focusUser(mVideo.getDao_User().getId());
                }
            }
        }
    }

    private void bindEvent(View headerView) {
        ButterKnife.findById(headerView, R.id.aty_video_replay_detail_focus).setOnClickListener(this);
        ButterKnife.findById(headerView, R.id.aty_video_replay_detail_collect).setOnClickListener(this);
        ButterKnife.findById(headerView, R.id.aty_video_replay_detail_zan).setOnClickListener(this);
        ButterKnife.findById(headerView, R.id.aty_video_replay_detail_user_info).setOnClickListener(this);
        // mBtnPlay is only set inside initHeaderView, so this method must run after it.
        mBtnReply.setOnClickListener(this);
        mBtnPlay.setOnClickListener(this);
    }

    private void toReplayVideo() {
        // Replay is not opened without an active network. The no-network toast is shown instead.
        if (!NetworkUtil.isNetworkActive(XmjApplication.getInstance())) {
            showNotNetMsg();
        } else {
            VideoReplyActivity.start(this, mVideoId);
        }
    }

    private void onCollectClick() {
        // Ignored until the video has loaded. The cached has_collection flag decides between
        // collect and uncollect.
        if (null != mVideo) {
            if (mVideo.getHas_collection()) {
                mVideoPresenter.cancelCollect(mVideoId);
            } else {
                mVideoPresenter.collectVideo(mVideoId);
            }
        }
    }

    private void onReplyClick() {
        String content = mEtContent.getText().toString().trim();
        // Whitespace-only text is ignored because of the trim. mCommentId routes the post to the
        // video or to the chosen comment, and it is reset only in onReplySuccess, so a failed post
        // keeps its target.
        if (!TextUtils.isEmpty(content)) {
            if (mCommentId == DEFAULT_COMMENT_ID) {
                mVideoPresenter.replyVideo(mVideoId, content);
            } else {
                mVideoPresenter.replyComment(mVideoId, mCommentId, content);
            }
            hideSoftInput(mEtContent);
        }
    }

    private void onZanClick() {
        // Ignored until the video has loaded. The cached is_favourite flag decides between praise
        // and unpraise.
        if (null != mVideo) {
            if (mVideo.getIs_favourite()) {
                mVideoPresenter.cancelZan(mVideoId);
            } else {
                mVideoPresenter.zanVideo(mVideoId);
            }
        }
    }

    private void toUserInfo() {
        // Needs both a loaded video and its user id before opening the author's page.
        if (null != mVideo && null != mVideo.getUser_id()) {
            UserInfoActivity.start(this, mVideo.getUser_id());
        }
    }

    @OnItemClick(R.id.aty_video_replay_detail_comment_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header row. The ListView's adapter accounts for the header, so
        // getItem(position) returns the comment itself.
        if (position > 0) {
            Comment comment = (Comment) parent.getAdapter().getItem(position);
            if (comment != null) {
                final long commentId = comment.getId();
                // The id and name are final so the login callback can set the same reply target
                // after a successful login.
                final String nickName = comment.getDao_user().getName();
                if (AccountHelper.isLogin(XmjApplication.getInstance())) {
                    showReplyUser(commentId, nickName);
                }else {
                    LoginActivity.start(this, new LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            showReplyUser(commentId, nickName);
                        }

                        @Override
                        public void onLoginFail() {

                        }
                    });
                }
            }
        }
    }

    @OnFocusChange(R.id.aty_video_replay_detail_et_content)
    public void onFocusChange(View v, boolean hasFocus) {
        // Focusing the box while logged out opens login. Success focuses the box again; failure
        // clears the reply target and hint and hides the keyboard.
        if (hasFocus && !AccountHelper.isLogin(this)) {
            LoginActivity.start(this, new LoginCallback() {
                @Override
                public void onLoginSuccess() {
                    mEtContent.requestFocus();
                }

                @Override
                public void onLoginFail() {
                    mCommentId = DEFAULT_COMMENT_ID;
                    mEtContent.setHint("");
                    hideSoftInput(mEtContent);
                }
            });
        }
    }

    @OnTextChanged(R.id.aty_video_replay_detail_et_content)
    public void onTextChanged() {
        String content = mEtContent.getText().toString().trim();
        // The reply button is enabled only for text that is not blank after trimming.
        if (TextUtils.isEmpty(content)) {
            mBtnReply.setEnabled(false);
        } else {
            mBtnReply.setEnabled(true);
        }
    }

    private void showReplyUser(long commentId, String userName) {
        // Sets the reply target, puts the author's name in the hint after a reply prefix and opens
        // the keyboard, so the next onReplyClick posts to this comment.
        mCommentId = commentId;
        mEtContent.setHint("回复 " + userName);
        showSoftInput(mEtContent);
    }

    @OnItemLongClick(R.id.aty_video_replay_detail_comment_list)
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0) {
            Comment comment = (Comment) parent.getAdapter().getItem(position);
            // Converts the list position to an mCommentList index by removing the header row, for
            // example row 3 becomes index 2. The dialog callbacks read it back.
            mLongClickPosition = position - 1;
            boolean isLogin = AccountHelper.isLogin(XmjApplication.getInstance());
            // A logged-in user always consumes the long press, but the dialog appears only on
            // their own comments. Header rows and logged-out users return false, leaving the event
            // unconsumed.
            if (isLogin) {
                boolean isCurrentUser = AccountHelper.isCurrentUser(comment.getUser_id());
                if (isCurrentUser) {
                    CommentDialog commentDialog = new CommentDialog(this);
                    commentDialog.setOnButtonClickListener(this);
                    commentDialog.show();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReplyClick(View v) {
        // Reads the comment through mCommentAdapter with the header-free index stored in
        // onItemLongClick, then sets it as the reply target the same way showReplyUser does.
        Comment comment = mCommentAdapter.getItem(mLongClickPosition);
        mEtContent.setHint("回复 " + comment.getDao_user().getName());
        mCommentId = comment.getId();
        showSoftInput(mEtContent);
    }

    @Override
    public void onDeleteClick(View v) {
        // Only asks the presenter to delete. The list and the count change later in
        // onDeleteSuccess.
        Comment comment = mCommentAdapter.getItem(mLongClickPosition);
        mVideoPresenter.deleteComment(comment);

    }
}
