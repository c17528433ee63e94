package com.garvatro.android_sdk.Utils;

/**
 * Stand-in for the card-form SDK's Environment (the SDK is not served): which gateway a form
 * talks to.
 */
public enum Environment {
    SANDBOX, LIVE
}
