/*
 * An immutable pair of a video id and its views count, set once in the constructor and read
 * through getters.
 */
package com.solrorel.beauty.event;

public class ViewsCountChange {

    private long mVideoId;// video id
    private int mViewsCount;//views count

    public ViewsCountChange(long videoId, int viewsCount) {
        mVideoId = videoId;
        mViewsCount = viewsCount;
    }

    public long getVideoId() {
        return mVideoId;
    }

    public int getViewsCount() {
        return mViewsCount;
    }
}
