/*
 * Callbacks through which a presenter reports the outcome of deleting or reporting a video.
 */
package com.solrorel.beauty.modules.video.view;

import com.solrorel.beauty.base.IBaseHttpView;

public interface IShareView extends IBaseHttpView {

    void deleteVideoSuccess();

    void reportVideo(boolean isSuccess);
}
