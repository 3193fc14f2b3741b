/*
 * Declares the callbacks a talent list screen receives: base view, HTTP and list hooks for
 * talents, and a follow-success callback.
 */
package com.solrorel.beauty.modules.discover.view;

import com.solrorel.beauty.base.IBaseHttpView;
import com.solrorel.beauty.base.IBaseListView;
import com.solrorel.beauty.base.IBaseView;
import com.solrorel.beauty.dao.Talent;

/**
 *   达人列表View
 */
public interface ITalentListView extends IBaseView ,IBaseHttpView,IBaseListView<Talent>{
    void onFocusSuccess(Talent talent);
}
