/*
 * Receives a tap on a header view, with that header's long id.
 */
package com.solrorel.beauty.adapter;

/**
 * RecyclerHeader的点击事件
 */
public interface OnHeaderClickListener {

    void onHeaderViewClick(long headerId);

}
