/*
 * Shows one video's details and its comment thread in a single list, and lets the user like,
 * collect, follow, open the author's profile, and post, reply to or delete comments. The video
 * summary lives in a header view added as list row 0, so every list position is one more than the
 * comment's index in mCommentList and the adapter. initData binds the keyboard watcher, reads the
 * arguments, attaches the presenter and asks it for the video and the first comment page. Results
 * come back through the IVideoDetailView methods, which update the cached mVideo, the header views
 * and mCommentList. mCommentId holds the target of the next reply (DEFAULT_COMMENT_ID means the
 * video itself), and actions that need an account go through LoginActivity, whose success callback
 * repeats the action.
 */
package com.solrorel.beauty.modules.video.fragment;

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
import com.solrorel.beauty.base.BaseFragment;
import com.solrorel.beauty.dao.Comment;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.dao.Video;
import com.solrorel.beauty.event.CollectionStateChange;
import com.solrorel.beauty.modules.login.LoginCallback;
import com.solrorel.beauty.modules.login.activity.LoginActivity;
import com.solrorel.beauty.modules.user.activity.UserInfoActivity;
import com.solrorel.beauty.modules.video.presenter.VideoDetailPresenter;
import com.solrorel.beauty.modules.video.view.IVideoDetailView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.utils.StringUtil;
import com.solrorel.beauty.utils.ToastUtil;
import com.solrorel.beauty.widget.CommentDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

public class VideoDetailFragment extends BaseFragment implements View.OnClickListener,
        IVideoDetailView, KeyboardWatcher.OnKeyboardToggleListener,
        PtrClassicFrameLayout.PtrRefreshListener, CommentDialog.OnButtonClickListener {

    /**
     * Argument key for the video id, which every presenter request in this fragment uses.
     */
    private static final String VIDEO_ID = "VIDEO_ID";
    /**
     * Argument key that, when present, opens the fragment in reply mode aimed at this comment id.
     */
    public static final String REPLY_COMMENT_ID = "replyCommentId";
    public static final String REPLY_NICK_NAME = "replyNickName";
    /**
     * Marks "no comment selected": a reply sent while mCommentId equals this goes to the video
     * rather than to a comment.
     */
    private static final long DEFAULT_COMMENT_ID = 0;
    /**
     * Value of mReplyType when the fragment was created with REPLY_COMMENT_ID; it changes how
     * onKeyboardClosed resets the reply target.
     */
    private static final int REPLY_COMMENT = 100;

    @Bind(R.id.frag_video_detail_et_content)
    EditText mEtContent;
    @Bind(R.id.frag_video_detail_btn_reply)
    Button mBtnReply;
    @Bind(R.id.frag_video_detail_comment_list)
    ListView mLvComment;
    @Bind(R.id.frag_video_detail_ptr_refresh)
    PtrClassicFrameLayout mPtrRefresh;

    private TextView mTvWatchCount;
    private TextView mTvPriseCount;
    private TextView mTvCommentCount;
    private TextView mTvVideoTitle;
    private TextView mTvCollectState;
    private TextView mTvFocusState;
    private TextView mTvPriseState;
    private ImageView mImgHeader;
    private TextView mTvNick;
    private ImageView mImageTalent;
    private ImageView mImgFocusState;
    private ImageView mImgCollectState;
    private ImageView mImgZanState;

    private View mListHeaderView;

    private VideoDetailPresenter mVideoPresenter;

    /**
     * Set once in initData from the arguments and reused for refresh, paging, like, collect and
     * reply requests.
     */
    private long mVideoId;
    /**
     * Id of the comment the next reply answers; it is reset to DEFAULT_COMMENT_ID after a
     * successful send, a failed login or an empty keyboard close.
     */
    private long mCommentId;
    /**
     * Last loaded video, or null until showVideoInfo receives one; the toggle handlers read their
     * current state from it and the change callbacks write the new state back.
     */
    private Video mVideo;
    private CommentAdapter mCommentAdapter;
    private List<Comment> mCommentList;

    private KeyboardWatcher mKeyboardWatcher;
    private int mReplyType;

    /**
     * Lets onKeyboardClosed skip the reset on its first call, so that in reply mode the preset
     * reply target survives that first close.
     */
    private boolean mIsFirstClose = true;
    /**
     * Index into mCommentAdapter (list position minus one) of the comment last long-pressed; the
     * CommentDialog buttons read it.
     */
    private int mLongClickPosition;
    private OnRefreshVideoInfoListener mRefreshVideoListener;

    /**
     * Builds a fragment for plain viewing: without REPLY_COMMENT_ID in the arguments, initData
     * leaves reply mode off.
     */
    public static VideoDetailFragment newInstance(long videoId) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(VIDEO_ID, videoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a fragment that opens ready to reply: initData sees REPLY_COMMENT_ID, sets reply mode
     * and shows the hint and keyboard for the given nickname.
     */
    public static VideoDetailFragment newInstance(long videoId, long commentId, String nickName) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(VIDEO_ID, videoId);
        bundle.putLong(REPLY_COMMENT_ID, commentId);
        bundle.putString(REPLY_NICK_NAME, nickName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_detail;
    }

    @Override
    protected String getPageTag() {
        return "视频详情";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the view so presenter results that arrive after the views are gone are not
        // delivered to this fragment.
        mVideoPresenter.detach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the watcher bound to the activity in initData.
        mKeyboardWatcher.unbindKeyboardWatcher();
    }

    @Override
    protected void initData() {
        // The watcher reports keyboard open and close to onKeyboardShown and onKeyboardClosed,
        // which drive the reset of an unused reply target.
        mKeyboardWatcher = KeyboardWatcher.initWith(getActivity());
        mKeyboardWatcher.bindKeyboardWatcher(this);
        mVideoId = getArguments().getLong(VIDEO_ID);
        // Reply mode is chosen only by the presence of the key, so a caller passing commentId 0
        // still turns on reply mode with a reply aimed at the video.
        if (getArguments().containsKey(REPLY_COMMENT_ID)) {
            mCommentId = getArguments().getLong(REPLY_COMMENT_ID);
            String nickname = getArguments().getString(REPLY_NICK_NAME);
            mReplyType = REPLY_COMMENT;
            showReplyUser(mCommentId, nickname);
        }
        // The presenter is attached before the two requests so their results have a view to report
        // to.
        mVideoPresenter = new VideoDetailPresenter();
        mVideoPresenter.attach(this);
        // Two separate requests: the video fills the header through showVideoInfo, and the first
        // comment page fills the list through stopRefresh.
        mVideoPresenter.getVideoInfo(mVideoId);
        mVideoPresenter.refreshComment(mVideoId);
    }

    @Override
    protected void initView() {
        super.initView();
        mEtContent.setOnClickListener(this);
        mPtrRefresh.setPtrRefreshListener(this);
        // The header must exist before bindEvent looks up its clickable areas and before
        // setAdapter, because initHeaderView adds it only while the list has no adapter.
        initHeaderView();
        // The adapter keeps this list instance, so later updates change it in place and then call
        // notifyDataSetChanged instead of replacing it.
        mCommentList = new ArrayList<>();
        mCommentAdapter = new CommentAdapter(getActivity(), mCommentList);
        mLvComment.setAdapter(mCommentAdapter);
        bindEvent();
    }

    @Override
    public void showVideoInfo(Video video) {
        // A null result means the video no longer exists: the user sees a toast and the hosting
        // activity closes.
        if (video != null) {
            // The listener hears about each loaded video before this fragment updates its own
            // fields and views.
            if (mRefreshVideoListener != null) {
                mRefreshVideoListener.onRefreshed(video);
            }
            // Must be assigned before changeFocusState and toggleCollectsState below, since both
            // write back into mVideo.
            mVideo = video;
            User user = video.getDao_User();
            String watchCount = StringUtil.getDisplayCount(video.getViews_count());
            String priseCount = StringUtil.getDisplayCount(video.getFavourites_count());
            mTvPriseCount.setText(priseCount);
            mTvWatchCount.setText(watchCount);
            mTvVideoTitle.setText(video.getTitle());
            if (user != null) {
                mTvNick.setText(user.getName());
                changeFocusState(user.getFollowing());
                if (user.getIs_talent()) {
                    mImageTalent.setVisibility(View.VISIBLE);
                } else {
                    mImageTalent.setVisibility(View.GONE);
                }
                Glide.with(this).load(user.getAvatar())
                        .placeholder(R.mipmap.default_avatar)
                        .error(R.mipmap.default_avatar)
                        .fitCenter()
                        .bitmapTransform(new CropCircleTransformation(getActivity()))
                        .into(mImgHeader);
            }

            // With zero comments the count view keeps its layout text; only positive counts are
            // written.
            if (video.getComments_count() > 0) {
                String commentCount = StringUtil.getDisplayCount(video.getComments_count());
                mTvCommentCount.setText(commentCount);
            }
            togglePriseState(video.getIs_favourite());
            toggleCollectsState(video.getHas_collection());
        } else {
            ToastUtil.showShort(getActivity(), "视频已被删除");
            getActivity().finish();
        }
    }

    @Override
    public void changeZanState(boolean isPrise) {
        // Adjusts the cached count locally by one instead of reloading, e.g. 12 favourites and
        // isPrise true gives 13; the view then shows the plain number rather than the StringUtil
        // display form.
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
    }

    @Override
    public void changeCollectState(boolean isCollect) {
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
        // Requires a loaded video with an author, which holds when showVideoInfo calls it; a later
        // follow or unfollow is then read back by onFocusClick.
        mVideo.getDao_User().setFollowing(isFocus);
    }

    @Override
    public void refreshComplete() {
        mPtrRefresh.refreshComplete();
    }

    /**
     * refresh comment
     */
    @Override
    public void stopRefresh(List<Comment> commentList) {
        // A refresh replaces the whole list, so comments added earlier by load-more or by a reply
        // are dropped.
        mCommentList.clear();
        mCommentList.addAll(commentList);
        mCommentAdapter.notifyDataSetChanged();
        // Paging stays on only when this page was full; see checkCanLoadMore.
        boolean canLoadMore = checkCanLoadMore(commentList);
        mPtrRefresh.setCanLoadMore(canLoadMore);
    }

    /**
     * 加载更多
     *
     * @param commentList
     */
    @Override
    public void stopLoadMore(List<Comment> commentList) {
        // Null or empty pages add nothing, and checkCanLoadMore then returns false, which turns
        // paging off.
        if (commentList != null && !commentList.isEmpty()) {
            mCommentList.addAll(commentList);
            mCommentAdapter.notifyDataSetChanged();
        }
        boolean canLoadMore = checkCanLoadMore(commentList);
        mPtrRefresh.setCanLoadMore(canLoadMore);
    }

    @Override
    public void onReplySuccess(Comment comment) {
        // Clearing the text and hint and resetting mCommentId returns the input to replying to the
        // video.
        mEtContent.setHint("");
        mEtContent.getText().clear();
        mCommentId = DEFAULT_COMMENT_ID;
        // The new comment goes first in the list; list position 1 is that comment, because the
        // header holds position 0.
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
        // The lookup relies on Comment.equals; a comment not in the list leaves both the list and
        // the count unchanged, so the count is never lowered for a comment that was not shown.
        int position = mCommentList.indexOf(comment);
        if (position < 0 || position >= mCommentList.size()) {
            return;
        }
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

    @Override
    public void showNotNetMsg() {
        ToastUtil.showShort(getActivity(), R.string.not_net_work);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.showShort(getActivity(), errorMsg);
    }

    @Override
    public void onReplyClick(View view) {
        // The index came from onItemLongClick with the header offset already taken off, so the
        // unwrapped adapter can be read directly.
        Comment comment = mCommentAdapter.getItem(mLongClickPosition);
        mEtContent.setHint("回复 " + comment.getDao_user().getName());
        mCommentId = comment.getId();
        showSoftInput(mEtContent);
    }

    @Override
    public void onDeleteClick(View view) {
        Comment comment = mCommentAdapter.getItem(mLongClickPosition);
        // Only the request is sent here; the row and the count change in onDeleteSuccess.
        mVideoPresenter.deleteComment(comment);
    }

    @OnTextChanged(R.id.frag_video_detail_et_content)
    public void onTextChanged() {
        // Whitespace alone counts as empty, matching onReplyClick, which ignores trimmed-empty
        // text.
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            mBtnReply.setEnabled(false);
        } else {
            mBtnReply.setEnabled(true);
        }
    }

    @OnItemClick(R.id.frag_video_detail_comment_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header; the adapter from parent includes the header, so
        // getItem(position) returns the comment without shifting the index.
        if (position > 0) {
            Comment comment = (Comment) parent.getAdapter().getItem(position);
            if (comment != null) {
                final long commentId = comment.getId();
                final String nickName = comment.getDao_user().getName();
                if (AccountHelper.isLogin(XmjApplication.getInstance())) {
                    showReplyUser(commentId, nickName);
                } else {
                    // When the user is logged out, the reply target is set only after a successful
                    // login; on failure nothing changes.
                    LoginActivity.start(getActivity(), new LoginCallback() {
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

    /**
     * Sets the reply target and opens the keyboard; the target stays until a send, a failed login
     * or an empty keyboard close resets it.
     */
    private void showReplyUser(long commentId, String userName) {
        mCommentId = commentId;
        mEtContent.setHint("回复 " + userName);
        showSoftInput(mEtContent);
    }

    @OnItemLongClick(R.id.frag_video_detail_comment_list)
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0) {
            Comment comment = (Comment) parent.getAdapter().getItem(position);
            // Converts the list position to an index into mCommentAdapter by taking off the header
            // row.
            mLongClickPosition = position - 1;
            boolean isLogin = AccountHelper.isLogin(XmjApplication.getInstance());
            if (isLogin) {
                boolean isCurrentUser = AccountHelper.isCurrentUser(comment.getUser_id());
                // The delete and reply dialog appears only for the user's own comments, but the
                // long press is still consumed for others.
                if (isCurrentUser) {
                    CommentDialog dialog = new CommentDialog(getActivity());
                    dialog.setOnButtonClickListener(this);
                    dialog.show();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onKeyboardShown(int keyboardSize) {
    }

    @Override
    public void onKeyboardClosed() {
        Logger.d("onKeyboardClosed()");
        String content = mEtContent.getText().toString().trim();
        // Resets the target when the input is empty and either reply mode is on and this is not
        // the first close, or reply mode is off and a comment is targeted. Example: opened in
        // reply mode, the first empty close keeps the target and a second empty close clears it.
        if (mReplyType == REPLY_COMMENT && !mIsFirstClose) {
            if (TextUtils.isEmpty(content)) {
                mCommentId = DEFAULT_COMMENT_ID;
                mLongClickPosition = -1;
                mEtContent.getText().clear();
                mEtContent.setHint("");
            }
        } else {
            if (mReplyType != REPLY_COMMENT && (mCommentId != DEFAULT_COMMENT_ID)) {
                if (TextUtils.isEmpty(content)) {
                    mCommentId = DEFAULT_COMMENT_ID;
                    mLongClickPosition = -1;
                    mEtContent.getText().clear();
                    mEtContent.setHint("");
                }
            }
        }
        // Cleared after every call, so only the very first keyboard close is treated differently.
        mIsFirstClose = false;
    }

    @OnFocusChange(R.id.frag_video_detail_et_content)
    public void onFocusChange(View view, boolean focus) {
        if (focus) {
            // Focusing the input while logged out opens login; only a failed login clears the
            // reply target and hides the keyboard.
            if (!AccountHelper.isLogin(getActivity())) {
                LoginActivity.start(getActivity(), new LoginCallback() {
                    @Override
                    public void onLoginSuccess() {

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
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frag_video_detail_et_content:
                // Tapping the input while logged out only opens login; both callbacks are empty,
                // so nothing else changes here.
                if (!AccountHelper.isLogin(XmjApplication.getInstance())) {
                    LoginActivity.start(getActivity(), new LoginCallback() {
                        @Override
                        public void onLoginSuccess() {

                        }

                        @Override
                        public void onLoginFail() {

                        }
                    });
                }
                break;
            case R.id.frag_video_detail_btn_reply:
                // Sending, liking, collecting and following all check the account first and, when
                // logged out, repeat the same action after a successful login.
                if (AccountHelper.isLogin(XmjApplication.getInstance())) {
                    onReplyClick();
                } else {
                    LoginActivity.start(getActivity(), new LoginCallback() {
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
            case R.id.frag_video_detail_user_info:
                toUserInfo();
                break;
            case R.id.frag_video_detail_zan:
                if (AccountHelper.isLogin(XmjApplication.getInstance())) {
                    onZanClick();
                } else {
                    LoginActivity.start(getActivity(), new LoginCallback() {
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
            case R.id.frag_video_detail_collect:
                if (AccountHelper.isLogin(XmjApplication.getInstance())) {
                    onCollectClick();
                } else {
                    LoginActivity.start(getActivity(), new LoginCallback() {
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
            case R.id.frag_video_detail_focus:
                if (AccountHelper.isLogin(XmjApplication.getInstance())) {
                    onFocusClick();
                } else {
                    LoginActivity.start(getActivity(), new LoginCallback() {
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
    public void onRefreshBegin() {
        // Pull-to-refresh reloads the header data as well as the first comment page.
        mVideoPresenter.getVideoInfo(mVideoId);
        mVideoPresenter.refreshComment(mVideoId);
    }

    @Override
    public void onLoadMoreBegin() {
        // Each later page arrives in stopLoadMore and is appended.
        mVideoPresenter.loadMoreComment(mVideoId);
    }

    private void onZanClick() {
        // Does nothing until the video has loaded; the current like state decides which request is
        // sent, and the shown state changes later in changeZanState.
        if (mVideo != null) {
            if (mVideo.getIs_favourite()) {
                mVideoPresenter.cancelZan(mVideoId);
            } else {
                mVideoPresenter.zanVideo(mVideoId);
            }
        }
    }

    private void onFocusClick() {
        if (mVideo != null) {
            User user = mVideo.getDao_User();
            if (user != null) {
                // The author's current follow flag chooses between unfollowing and following; the
                // result is shown by changeFocusState.
                if (user.getFollowing()) {
                    mVideoPresenter.cancelFocus(mVideo.getDao_User().getId());
                } else {
                    mVideoPresenter.focusUser(mVideo.getDao_User().getId());
                }
            }
        }
    }

    private void onCollectClick() {
        if (mVideo != null) {
            if (mVideo.getHas_collection()) {
                mVideoPresenter.cancelCollect(mVideoId);
            } else {
                mVideoPresenter.collectVideo(mVideoId);
            }
        }
    }

    private void onReplyClick() {
        String content = mEtContent.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            // With no comment selected the text is posted on the video, otherwise it answers
            // mCommentId; empty or whitespace-only text sends nothing.
            if (mCommentId == DEFAULT_COMMENT_ID) {
                mVideoPresenter.replyVideo(mVideoId, content);
            } else {
                mVideoPresenter.replyComment(mVideoId, mCommentId, content);
            }
            // The text is still present when the keyboard closes, so onKeyboardClosed keeps the
            // target; onReplySuccess clears it.
            hideSoftInput(mEtContent);
        }
    }

    private void toggleCollectsState(boolean isCollect) {
        if (isCollect) {
            mImgCollectState.setSelected(true);
            mTvCollectState.setText(R.string.already_collect);
        } else {
            mImgCollectState.setSelected(false);
            mTvCollectState.setText(R.string.collect);
        }
        // Unlike togglePriseState, this also writes the new state into mVideo, so it needs a
        // loaded video.
        mVideo.setHas_collection(isCollect);
    }

    private void initHeaderView() {
        // Inflated without a parent because the ListView becomes its parent once it is added as a
        // header.
        mListHeaderView = getActivity().getLayoutInflater().inflate(R.layout.layout_video_detail_header, null);
        // The header is added only while no adapter is set, since initView sets the adapter right
        // after this call.
        if (mLvComment.getAdapter() == null) {
            mLvComment.addHeaderView(mListHeaderView);
        }

        mTvCollectState = ButterKnife.findById(mListHeaderView, R.id.frag_video_detail_tv_collect_state);
        mTvFocusState = ButterKnife.findById(mListHeaderView, R.id.frag_video_detail_tv_focus_state);
        mTvPriseState = ButterKnife.findById(mListHeaderView, R.id.frag_video_detail_tv_zan_state);

        mTvVideoTitle = ButterKnife.findById(mListHeaderView, R.id.frag_video_detail_tv_title);
        mTvWatchCount = ButterKnife.findById(mListHeaderView, R.id.frag_video_detail_tv_watch_count);
        mTvPriseCount = ButterKnife.findById(mListHeaderView, R.id.frag_video_detail_tv_zan_count);
        mTvCommentCount = ButterKnife.findById(mListHeaderView, R.id.frag_video_detail_tv_comment_count);

        mImgHeader = ButterKnife.findById(mListHeaderView, R.id.frag_video_detail_iv_header);
        mTvNick = ButterKnife.findById(mListHeaderView, R.id.frag_video_detail_tv_nick);
        mImageTalent = ButterKnife.findById(mListHeaderView, R.id.frag_video_detail_iv_talent);
        mImgFocusState = ButterKnife.findById(mListHeaderView, R.id.frag_video_detail_img_focus);
        mImgCollectState = ButterKnife.findById(mListHeaderView, R.id.frag_video_detail_img_collect);
        mImgZanState = ButterKnife.findById(mListHeaderView, R.id.frag_video_detail_img_zan);
    }

    private void bindEvent() {
        // The header areas and the reply button all share onClick, which tells them apart by view
        // id.
        ButterKnife.findById(mListHeaderView, R.id.frag_video_detail_focus).setOnClickListener(this);
        ButterKnife.findById(mListHeaderView, R.id.frag_video_detail_collect).setOnClickListener(this);
        ButterKnife.findById(mListHeaderView, R.id.frag_video_detail_zan).setOnClickListener(this);
        ButterKnife.findById(mListHeaderView, R.id.frag_video_detail_user_info).setOnClickListener(this);
        mBtnReply.setOnClickListener(this);
    }

    private void toUserInfo() {
        // Opens the profile only once a video with an author id has loaded.
        if (mVideo != null && mVideo.getUser_id() != null) {
            UserInfoActivity.start(getActivity(), mVideo.getUser_id());
        }
    }

    /**
     * Changes only the icon and label; changeZanState updates the count and mVideo.
     */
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
        // A page shorter than HttpManager.DEFAULT_ITEM_COUNT is taken as the last page; null also
        // returns false.
        return commentList != null && commentList.size() >= HttpManager.DEFAULT_ITEM_COUNT;
    }

    public void setRefreshVideoListener(OnRefreshVideoInfoListener listener) {
        mRefreshVideoListener = listener;
    }

    /**
     * Receives each non-null video from showVideoInfo, on the first load and on every refresh.
     */
    public interface OnRefreshVideoInfoListener {

        void onRefreshed(Video video);
    }
}
