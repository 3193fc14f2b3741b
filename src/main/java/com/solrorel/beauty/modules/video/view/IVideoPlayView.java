/*
 * Marker view contract that adds nothing to IBaseView.
 */
package com.solrorel.beauty.modules.video.view;

import com.solrorel.beauty.base.IBaseView;

public interface IVideoPlayView extends IBaseView {
}
