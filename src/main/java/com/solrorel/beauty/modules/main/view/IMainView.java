package com.solrorel.beauty.modules.main.view;

import com.solrorel.beauty.base.IBaseView;

/**
 * Main screen view; it has no callbacks of its own.
 */
public interface IMainView extends IBaseView {
}
