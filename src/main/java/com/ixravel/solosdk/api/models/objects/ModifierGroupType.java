package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of a modifier group; getValue() is the "type" column of the cached modifier groups.
 */
public enum ModifierGroupType {
    /**
     * getValue() is stored in the cache, so renumbering these breaks groups already cached.
     */
    @SerializedName("sizes")
    SIZES(1),
    @SerializedName("options")
    OPTIONS(2);

    private final int value;

    ModifierGroupType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
