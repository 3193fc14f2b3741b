/*
 * Plain base for holders, storing a row position that the owning adapter sets.
 */
package com.solrorel.beauty.adapter;

public class BaseViewHolder {

    private int layoutPosition;

    public void setLayoutPosition(int layoutPosition) {
        this.layoutPosition = layoutPosition;
    }

    public int getLayoutPosition() {
        return layoutPosition;
    }
}
