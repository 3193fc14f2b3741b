/*
 * Contract driven by VideoRePlayPresenter, which calls showVideoInfo with a cached video, a
 * fetched video, or null.
 */
package com.solrorel.beauty.modules.video.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.base.IBaseView;
import com.solrorel.beauty.dao.Video;

public interface IVideoRePlayView extends IBaseView, IBaseHttpView {

    /**
     * 显示视频
     */
    void showVideoInfo(Video video);
}
