package com.solrorel.beauty.base;

import android.os.Bundle;
import android.view.View;

/**
 * Fragment for pager pages that loads its data once, the first time it is visible with its view
 * created: onFirstUserVisible.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    /**
     * Set false before the callback runs, so onFirstUserVisible runs at most once for each
     * fragment instance. The flag lives in the field, so a recreated fragment loads again.
     */
    private boolean mFirstVisible = true;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkFirstVisible();
    }

    /**
     * The pager marks its current page visible before that page's view exists, and other pages
     * when they are scrolled to.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    /**
     * Both the hint and the view are needed, and either can come last. Checking from both
     * callbacks means whichever arrives second starts the load.
     */
    private void checkFirstVisible() {
        if (mFirstVisible && getUserVisibleHint() && getView() != null) {
            mFirstVisible = false;
            onFirstUserVisible();
        }
    }

    public abstract void onFirstUserVisible();
}
