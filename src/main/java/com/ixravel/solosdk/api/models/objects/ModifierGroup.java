/*
 * Holds one modifier group of a menu item, either as Gson reads it or as ModifierGroupCdn.convert
 * builds it for the caller to fill with limits and modifiers. Gson fills the fields by their
 * kebab-case keys. A key the JSON lacks keeps its initializer: an empty string, an empty
 * collection, or zero for the ints. The collection getters hand out the stored collections
 * themselves, so a caller that adds to one changes the group; only getDefaultModifiers returns a
 * copy.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * A modifier group of a menu item. In a menu item of the menu file it carries only the link:
 * the modifiers, exclusions, limits and defaults of that item; the group itself comes from
 * ModifierGroupCdn.
 */
public class ModifierGroup {
    @SerializedName("id")
    private String id = "";
    @SerializedName("attributes")
    private Attributes attributes = new Attributes();
    @SerializedName("group-type")
    private ModifierGroupType type;
    /**
     * These limits sit beside minimum and maximum of Attributes, and neither pair is derived from
     * the other; with no setters here, only Gson writes min and max, so a converted group keeps 0
     * for both.
     */
    @SerializedName("min")
    private int min;
    @SerializedName("max")
    private int max;
    @SerializedName("free-modifiers-count")
    private int freeModifiersCount;
    @SerializedName("display-order")
    private int displayOrder;
    /**
     * Location ids as strings, kept apart from the integer list under Attributes.
     */
    @SerializedName("excluded-locations")
    private List<String> excludedLocations = new ArrayList<>();
    /**
     * A set, so an id that appears twice in the JSON is kept once.
     */
    @SerializedName("location-ids")
    private Set<String> locationIds = new LinkedHashSet<>();
    /**
     * Stored as a list, repeats included; getDefaultModifiers builds a set from it on each call.
     */
    @SerializedName("default-modifiers")
    private ArrayList<String> defaultModifiers = new ArrayList<>();
    @SerializedName("modifiers")
    private ArrayList<ModifierItem> modifiers = new ArrayList<>();
    @SerializedName("exclude-modifiers")
    private ArrayList<Integer> excludeModifiers = new ArrayList<>();
    @SerializedName("modifier-items")
    private LinkedList<ModifierItem> modifierItems = new LinkedList<>();
    @SerializedName("modifier-items-ids")
    private List<String> modifierItemsIds = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setType(ModifierGroupType type) {
        this.type = type;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getFreeModifiersCount() {
        return freeModifiersCount;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public List<String> getExcludedLocations() {
        return excludedLocations;
    }

    public Set<String> getLocationIds() {
        return locationIds;
    }

    /**
     * Stores the caller's list itself, not a copy; getDefaultModifiers reads it later, and a null
     * here makes that call throw a NullPointerException.
     */
    public void setDefaultModifiers(ArrayList<String> defaultModifiers) {
        this.defaultModifiers = defaultModifiers;
    }

    public ArrayList<ModifierItem> getModifiers() {
        return modifiers;
    }

    public ArrayList<Integer> getExcludeModifiers() {
        return excludeModifiers;
    }

    public LinkedList<ModifierItem> getModifierItems() {
        return modifierItems;
    }

    /**
     * Replaces the whole list by reference, so later edits to the passed list also change this
     * group.
     */
    public void setModifierItems(LinkedList<ModifierItem> modifierItems) {
        this.modifierItems = modifierItems;
    }

    public List<String> getModifierItemsIds() {
        return modifierItemsIds;
    }

    /**
     * The ids of the modifiers chosen by default.
     */
    public Set<String> getDefaultModifiers() {
        // The copy keeps each id at its first position and drops repeats: defaults ["a", "b", "a"]
        // give {a, b}. Edits to the returned set do not reach the stored list.
        return new LinkedHashSet<>(defaultModifiers);
    }

    /**
     * Modifier group fields.
     */
    public static class Attributes {
        @SerializedName("id")
        private String id = "";
        @SerializedName("name")
        private String name = "";
        @SerializedName("code")
        private String code = "";
        @SerializedName("label")
        private String label = "";
        @SerializedName("type")
        private String type = "";
        /**
         * ModifierGroupCdn.convert copies neither minimum, maximum nor freeModifiersCount, so a
         * converted group holds 0 for them until the caller sets them.
         */
        @SerializedName("minimum")
        private int minimum;
        @SerializedName("maximum")
        private int maximum;
        @SerializedName("free-modifiers-count")
        private int freeModifiersCount;
        @SerializedName("display-order")
        private int displayOrder;
        @SerializedName("enabled")
        private int enabled;
        @SerializedName("excluded-locations")
        private List<Integer> excludedLocations = new ArrayList<>();
        /**
         * ModifierGroupCdn.convert passes in the menu file's own VisibilityConfig object rather
         * than a copy, so the converted group and its source share it.
         */
        @SerializedName("visibility-config")
        private VisibilityConfig visibilityConfig = new VisibilityConfig();
        /**
         * Public, and ModifierGroupCdn.convert assigns the source's map object to it directly, so
         * both groups then share one map.
         */
        @SerializedName("custom-field-map")
        public CustomFieldObjectMap customFieldObjectMap = new CustomFieldObjectMap();

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getMinimum() {
            return minimum;
        }

        public void setMinimum(int minimum) {
            this.minimum = minimum;
        }

        public int getMaximum() {
            return maximum;
        }

        public void setMaximum(int maximum) {
            this.maximum = maximum;
        }

        public int getFreeModifiersCount() {
            return freeModifiersCount;
        }

        public void setFreeModifiersCount(int freeModifiersCount) {
            this.freeModifiersCount = freeModifiersCount;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
        }

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public List<Integer> getExcludedLocations() {
            return excludedLocations;
        }

        public void setExcludedLocations(List<Integer> excludedLocations) {
            this.excludedLocations = excludedLocations;
        }

        public VisibilityConfig getVisibilityConfig() {
            return visibilityConfig;
        }

        public void setVisibilityConfig(VisibilityConfig visibilityConfig) {
            this.visibilityConfig = visibilityConfig;
        }
    }

    /**
     * Custom fields of a modifier group.
     */
    public static class CustomFieldObjectMap {
        @SerializedName("label")
        public String label = "";
    }
}
