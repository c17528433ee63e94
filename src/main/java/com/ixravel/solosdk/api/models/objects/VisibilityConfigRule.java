package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A rule that shows or hides a modifier group or item when another one is chosen.
 */
public class VisibilityConfigRule {
    /**
     * All three are empty, not null, when their keys are missing. targetType tells what kind of
     * thing targetId names.
     */
    @SerializedName("target-id")
    private String targetId = "";
    @SerializedName("target-is")
    private String targetIs = "";
    @SerializedName("target-type")
    private String targetType = "";

    public String getTargetId() {
        return targetId;
    }

    public String getTargetIs() {
        return targetIs;
    }

    public String getTargetType() {
        return targetType;
    }
}
