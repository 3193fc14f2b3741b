/*
 * View contract for the talent application, adding a callback for a successful submission.
 */
package com.solrorel.beauty.modules.release.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.base.IBaseView;

public interface ITalentView extends IBaseView, IBaseHttpView {
    void applyTalentSuccess();
}
