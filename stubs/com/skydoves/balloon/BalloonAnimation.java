package com.skydoves.balloon;

/**
 * Stand-in for Balloon's BalloonAnimation: how the balloon appears.
 */
public enum BalloonAnimation {
    NONE, ELASTIC, FADE, CIRCULAR, OVERSHOOT
}
