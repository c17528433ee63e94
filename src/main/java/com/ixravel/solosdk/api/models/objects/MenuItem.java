package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A menu item in the form of the menu file: its attributes, the ids of its allergens,
 * ingredients and modifier groups (with the limits of each group for this item), and the lists
 * loaded from those ids. Items read from the menu API are brought into this form by toCdn().
 */
public class MenuItem {
    @SerializedName("id")
    private String id = "";
    @SerializedName("attributes")
    private MenuItemAttributes attributes = new MenuItemAttributes();
    @SerializedName("name")
    private Map<String, String> name = new HashMap<>();
    @SerializedName("description")
    private Map<String, String> description = new HashMap<>();
    /**
     * A Double so an absent price (null) can be told from 0; getPrice falls back to the attributes
     * when it is null.
     */
    @SerializedName("price")
    private Double price;
    /**
     * The text as sent, kept apart from the numeric calorieCount; null when absent.
     */
    @SerializedName("calories")
    private String calories;
    @SerializedName("calorie-count")
    private int calorieCount;
    @SerializedName("is-promotion")
    private boolean isPromotion;
    @SerializedName("promo")
    private boolean promo;
    @SerializedName("allergens-ids")
    private List<String> allergensIds = new ArrayList<>();
    /**
     * "ingredient-ids" holds Ingredient objects, while "ingredients-ids", one letter apart, holds
     * plain ids; toCdn fills only the latter.
     */
    @SerializedName("ingredient-ids")
    private List<Ingredient> ingredientIds = new ArrayList<>();
    @SerializedName("ingredients-ids")
    private List<String> ingredientsIds = new ArrayList<>();
    /**
     * Same pattern: "modifier-group-ids" holds ModifierGroup objects, while "modifier-groups-ids"
     * holds the string ids that toCdn fills.
     */
    @SerializedName("modifier-group-ids")
    private List<ModifierGroup> modifierGroupIds = new ArrayList<>();
    @SerializedName("modifier-groups-ids")
    private List<String> modifierGroupsIds = new ArrayList<>();
    @SerializedName("modifier-items-ids")
    private List<String> modifierItemsIds = new ArrayList<>();
    @SerializedName("allergens")
    private LinkedList<Allergen> allergens = new LinkedList<>();
    @SerializedName("ingredients")
    private LinkedList<Ingredient> ingredients = new LinkedList<>();
    @SerializedName("sizes")
    private ModifierGroup sizes = new ModifierGroup();
    @SerializedName("drinks")
    private ModifierGroup drinks = new ModifierGroup();
    @SerializedName("fries")
    private ModifierGroup fries = new ModifierGroup();
    @SerializedName("modifier-groups")
    private LinkedList<ModifierGroup> modifierGroups = new LinkedList<>();
    @SerializedName("modifier-items")
    private LinkedList<ModifierItem> modifierItems = new LinkedList<>();
    @SerializedName("modifier-items-map")
    private HashMap<String, ModifierItem> modifierItemsMap = new HashMap<>();
    @SerializedName("modifiers")
    private List<ModifierItem> modifiers = new ArrayList<>();
    @SerializedName("disabled-stores")
    private HashMap<String, Store> disabledStores = new HashMap<>();
    @SerializedName("excluded-locations")
    private List<String> excludedLocations = new ArrayList<>();
    /**
     * A LinkedHashSet keeps the response order and keeps a repeated id only once.
     */
    @SerializedName("location-ids")
    private Set<String> locationIds = new LinkedHashSet<>();
    /**
     * Public fields, read and written directly without getters.
     */
    @SerializedName("combo")
    public List<Combo> combo = new ArrayList<>();
    @SerializedName("custom-field-map")
    public CustomFieldObjectMap customFieldObjectMap = new CustomFieldObjectMap();
    @SerializedName("is-combo")
    public boolean isCombo;
    @SerializedName("is-sandwich-only")
    public boolean isSandwichOnly;
    /**
     * Null unless the response carries it; toCdn then leaves it out of the JSON.
     */
    @SerializedName("sandwich-menu-item")
    public MenuItem sandwichMenuItem;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MenuItemAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(MenuItemAttributes attributes) {
        this.attributes = attributes;
    }

    public String getCalories() {
        return calories;
    }

    public int getCalorieCount() {
        return calorieCount;
    }

    public boolean getIsPromotion() {
        return isPromotion;
    }

    public boolean isPromo() {
        return promo;
    }

    public void setPromo(boolean promo) {
        this.promo = promo;
    }

    public List<String> getAllergensIds() {
        return allergensIds;
    }

    public List<Ingredient> getIngredientIds() {
        return ingredientIds;
    }

    public List<String> getIngredientsIds() {
        return ingredientsIds;
    }

    public List<ModifierGroup> getModifierGroupIds() {
        return modifierGroupIds;
    }

    public List<String> getModifierGroupsIds() {
        return modifierGroupsIds;
    }

    public List<String> getModifierItemsIds() {
        return modifierItemsIds;
    }

    public LinkedList<Allergen> getAllergens() {
        return allergens;
    }

    public void setAllergens(LinkedList<Allergen> allergens) {
        this.allergens = allergens;
    }

    public LinkedList<Ingredient> getIngredients() {
        return ingredients;
    }

    public void setIngredients(LinkedList<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

    public ModifierGroup getSizes() {
        return sizes;
    }

    public void setSizes(ModifierGroup sizes) {
        this.sizes = sizes;
    }

    public ModifierGroup getDrinks() {
        return drinks;
    }

    public ModifierGroup getFries() {
        return fries;
    }

    public LinkedList<ModifierGroup> getModifierGroups() {
        return modifierGroups;
    }

    public void setModifierGroups(LinkedList<ModifierGroup> modifierGroups) {
        this.modifierGroups = modifierGroups;
    }

    public LinkedList<ModifierItem> getModifierItems() {
        return modifierItems;
    }

    public void setModifierItems(LinkedList<ModifierItem> modifierItems) {
        this.modifierItems = modifierItems;
    }

    public HashMap<String, ModifierItem> getModifierItemsMap() {
        return modifierItemsMap;
    }

    public List<ModifierItem> getModifiers() {
        return modifiers;
    }

    public HashMap<String, Store> getDisabledStores() {
        return disabledStores;
    }

    public List<String> getExcludedLocations() {
        return excludedLocations;
    }

    public Set<String> getLocationIds() {
        return locationIds;
    }

    /**
     * Same list as getAllergensIds().
     */
    public List<String> getAllergenIds() {
        // Returns the same list object as getAllergensIds(), so an edit through either getter
        // shows in both.
        return allergensIds;
    }

    /**
     * The name in the given locale tag, else the name of the attributes.
     */
    public String getName(String lang) {
        String text = localized(name, lang);
        return text.isEmpty() ? attributes.getName() : text;
    }

    /**
     * The description in the given locale tag, else the description of the attributes.
     */
    public String getDescription(String lang) {
        String text = localized(description, lang);
        return text.isEmpty() ? attributes.getDescription() : text;
    }

    /**
     * The price the server gave with the item itself (as in the items of a promotions validation),
     * else the price of its attributes.
     */
    public double getPrice() {
        // If "price" is absent, the attributes price is returned; if 0.0 is sent, 0.0 is returned
        // and the attributes price is not used.
        return price != null ? price : attributes.getPrice();
    }

    public String getImage() {
        return attributes.getImage();
    }

    public int getDisplayOrder() {
        return attributes.getDisplayOrder();
    }

    public int getEnabled() {
        return attributes.getEnabled();
    }

    public boolean isMustBeCustomized() {
        return attributes.isMustBeCustomized();
    }

    /**
     * Brings an item read from the menu API into the form of the menu file: the id lists the file
     * carries are filled from the lists the API included, where the item has none. Returns the item
     * as JSON.
     */
    public JsonObject toCdn() {
        // Changes this item itself; each list is filled only while empty, so ids the file already
        // gave are kept and a second call adds no duplicates.
        if (allergensIds.isEmpty()) {
            for (Allergen allergen : allergens) allergensIds.add(allergen.getId());
        }
        if (ingredientsIds.isEmpty()) {
            for (Ingredient ingredient : ingredients) ingredientsIds.add(ingredient.getId());
        }
        if (modifierGroupsIds.isEmpty()) {
            for (ModifierGroup group : modifierGroups) modifierGroupsIds.add(group.getId());
        }
        if (modifierItemsIds.isEmpty()) {
            for (ModifierItem item : modifierItems) modifierItemsIds.add(item.getId());
        }
        // Serializes every field under its @SerializedName key, the loaded lists as well as the
        // ids; Gson leaves out null fields such as an absent price.
        return new Gson().toJsonTree(this).getAsJsonObject();
    }

    /**
     * Picks the text for a locale tag such as "en-us" or "ar-sa": the exact tag first, then the
     * first entry of the same language, then the first entry at all; "" when there is none.
     */
    static String localized(Map<String, String> texts, String lang) {
        // A null or empty map gives "", which getName and getDescription treat as "no
        // translation".
        if (texts == null || texts.isEmpty()) return "";
        if (lang != null) {
            // The exact match is case-sensitive; "EN-US" misses "en-us" here but still matches by
            // language below.
            if (texts.containsKey(lang)) return texts.get(lang);
            // A tag without a hyphen, such as "en", gives the tag itself.
            String language = lang.split("-")[0];
            for (Map.Entry<String, String> entry : texts.entrySet()) {
                // With lang "en-gb" and keys "ar-sa" and "en-us", "en-us" wins; among several
                // entries of one language, the first in the map's iteration order is returned.
                if (entry.getKey().split("-")[0].equalsIgnoreCase(language)) return entry.getValue();
            }
        }
        // Reached with a null lang or no entry of the language; "fr-fr" with only "en-us" present
        // gives the English text.
        return texts.values().iterator().next();
    }

    /**
     * The components of one size of a combo item.
     */
    public static class Combo {
        /**
         * Public field, one list of components for the combo size.
         */
        @SerializedName("components")
        public List<MenuItemComponents> components = new ArrayList<>();
    }

    /**
     * Custom fields of a menu item.
     */
    public static class CustomFieldObjectMap {
        /**
         * False when the key is absent.
         */
        @SerializedName("is-not-itemable")
        public boolean isNotItemable;
    }
}
