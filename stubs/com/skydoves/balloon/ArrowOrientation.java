package com.skydoves.balloon;

/**
 * Stand-in for Balloon's ArrowOrientation (the served Balloon releases need
 * androidx.databinding:viewbinding, which is not served): which side of the balloon the arrow is on.
 */
public enum ArrowOrientation {
    BOTTOM, TOP, LEFT, RIGHT
}
