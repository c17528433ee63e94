/*
 * Holds a modifier group as Gson reads it from the menu file, with its name as a map from language
 * to text, and turns it into the one-language ModifierGroup the screens use. convert copies the id
 * and the shared fields across and resolves the name for one locale tag. It leaves the limits,
 * defaults and modifiers of the result at their initial values. Only setType writes after parsing;
 * the other fields keep what Gson read, or their initializers when a key is absent.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A modifier group as the menu file lists it under included.modifierGroups, its name in every
 * language; its type (sizes or options) is set when the menu is cached.
 */
public class ModifierGroupCdn {
    @SerializedName("id")
    private String id = "";
    @SerializedName("attributes")
    private Attributes attributes = new Attributes();
    /**
     * Null until setType is called or "group-type" is present; convert passes it on as it is, null
     * included.
     */
    @SerializedName("group-type")
    private ModifierGroupType type;

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public ModifierGroupType getType() {
        return type;
    }

    public void setType(ModifierGroupType type) {
        this.type = type;
    }

    /**
     * Makes the modifier group the screens show, with its name in the given locale tag; limits and
     * modifiers are added by the caller from the item.
     */
    public static ModifierGroup convert(ModifierGroupCdn cdn, String lang) {
        ModifierGroup group = new ModifierGroup();
        group.setId(cdn.getId());
        group.setType(cdn.getType());
        // Fills the attributes object that the new group already holds.
        ModifierGroup.Attributes attributes = group.getAttributes();
        // The attributes id repeats the group id, since the menu file's attributes have no id
        // field.
        attributes.setId(cdn.getId());
        // The name map and the tag go to MenuItem.localized, and its result becomes the group's
        // single name.
        attributes.setName(MenuItem.localized(cdn.getAttributes().getName(), lang));
        attributes.setCode(cdn.getAttributes().getCode());
        attributes.setLabel(cdn.getAttributes().getLabel());
        attributes.setType(cdn.getAttributes().getType());
        attributes.setDisplayOrder(cdn.getAttributes().getDisplayOrder());
        attributes.setEnabled(cdn.getAttributes().getEnabled());
        // Only the excluded locations are copied into a new list; the visibility config and custom
        // field map below are the source's own objects and stay shared.
        attributes.setExcludedLocations(new ArrayList<>(cdn.getAttributes().getExcludedLocations()));
        attributes.setVisibilityConfig(cdn.getAttributes().getVisibilityConfig());
        attributes.customFieldObjectMap = cdn.getAttributes().getCustomFieldObjectMap();
        return group;
    }

    /**
     * Modifier group fields of the menu file.
     */
    public static class Attributes {
        /**
         * Language key to name; convert reduces it to one string.
         */
        @SerializedName("name")
        private Map<String, String> name = new HashMap<>();
        @SerializedName("code")
        private String code = "";
        @SerializedName("label")
        private String label = "";
        @SerializedName("type")
        private String type = "";
        @SerializedName("display-order")
        private int displayOrder;
        @SerializedName("enabled")
        private int enabled;
        @SerializedName("excluded-locations")
        private List<Integer> excludedLocations = new ArrayList<>();
        @SerializedName("visibility-config")
        private VisibilityConfig visibilityConfig = new VisibilityConfig();
        @SerializedName("custom-field-map")
        private ModifierGroup.CustomFieldObjectMap customFieldObjectMap = new ModifierGroup.CustomFieldObjectMap();

        public Map<String, String> getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public String getType() {
            return type;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        public int getEnabled() {
            return enabled;
        }

        public List<Integer> getExcludedLocations() {
            return excludedLocations;
        }

        public VisibilityConfig getVisibilityConfig() {
            return visibilityConfig;
        }

        public ModifierGroup.CustomFieldObjectMap getCustomFieldObjectMap() {
            return customFieldObjectMap;
        }
    }
}
