package com.solrorel.beauty.widget.video;

/**
 * Nine anchor positions, one for each pairing of left, center or right with top, center or bottom.
 */
public enum PivotPoint {
    LEFT_TOP,
    LEFT_CENTER,
    LEFT_BOTTOM,

    CENTER_TOP,
    CENTER,
    CENTER_BOTTOM,

    RIGHT_TOP,
    RIGHT_CENTER,
    RIGHT_BOTTOM,
}
