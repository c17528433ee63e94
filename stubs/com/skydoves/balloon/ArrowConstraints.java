package com.skydoves.balloon;

/**
 * Stand-in for Balloon's ArrowConstraints: whether the arrow points at the anchor or sits in the
 * middle of the balloon.
 */
public enum ArrowConstraints {
    ALIGN_BALLOON, ALIGN_ANCHOR
}
