/*
 * View contract for a video detail screen: a Comment list, plus callbacks to show the video, to
 * report a deleted or replied comment, and to set the zan, focus and collect flags.
 */
package com.solrorel.beauty.modules.video.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.base.IBaseListView;
import com.solrorel.beauty.dao.Comment;
import com.solrorel.beauty.dao.Video;

public interface IVideoDetailView extends IBaseHttpView, IBaseListView<Comment> {

    /**
     * @param video
     * 显示视频
     */
    void showVideoInfo(Video video);

    void onDeleteSuccess(Comment comment);
    void onReplySuccess(Comment comment);
    void changeZanState(boolean zan);
    void changeFocusState(boolean focus);
    void changeCollectState(boolean collect);
}
