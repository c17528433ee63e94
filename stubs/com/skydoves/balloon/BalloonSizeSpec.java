package com.skydoves.balloon;

/**
 * Stand-in for Balloon's BalloonSizeSpec: the size value that wraps the content.
 */
public final class BalloonSizeSpec {

    public static final int WRAP = Integer.MIN_VALUE;

    private BalloonSizeSpec() {
    }
}
