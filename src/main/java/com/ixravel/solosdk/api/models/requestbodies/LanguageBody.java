package com.ixravel.solosdk.api.models.requestbodies;

/**
 * Body of changing the language of a device.
 */
public class LanguageBody {
}
