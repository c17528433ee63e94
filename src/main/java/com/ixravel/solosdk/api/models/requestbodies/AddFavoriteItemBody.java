/*
 * Builds a favourite body by hand as a Gson JsonObject from a MenuItem and its current selections.
 * It first writes the item's id, localised name, price and image. It then adds a "modifiers" array
 * taken from the selected size options and the selected items of every modifier group, and an
 * "ingredients" array of the selected ingredients. It keeps no state, and each call returns a new
 * object.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of adding an item to the favourites (POST customers/{id}/favorites/items). Its keys
 * are those of a favourite's attributes, so the favourite comes back as it was sent.
 */
public class AddFavoriteItemBody {
    /**
     * The item with its chosen sizes, modifiers and ingredients, its name in the given locale tag.
     */
    public static JsonObject getCdn(String lang, MenuItem item) {
        JsonObject body = new JsonObject();
        body.addProperty("item-id", item.getId());
        // Only the item name is localised with lang; modifier and ingredient names below use
        // getName() with no locale.
        body.addProperty("name", item.getName(lang));
        body.addProperty("price", item.getAttributes().getPrice());
        body.addProperty("image-uri", item.getAttributes().getImage());

        JsonArray modifiers = new JsonArray();
        // Copying into a new list means addAll does not grow the item's own size list. Sizes come
        // first, then each group in order, and the array keeps that order.
        List<ModifierItem> chosen = new ArrayList<>(item.getSizes().getModifierItems());
        for (ModifierGroup group : item.getModifierGroups()) {
            chosen.addAll(group.getModifierItems());
        }
        for (ModifierItem modifier : chosen) {
            // Only selected entries are written, and the key is kept even when the array is empty.
            // For example, sizes Small (selected) and Large plus a group with Cheese (selected)
            // give two entries, Small then Cheese.
            if (modifier.getAttributes().isSelected()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", modifier.getId());
                entry.addProperty("name", modifier.getAttributes().getName());
                entry.addProperty("price", modifier.getAttributes().getPrice());
                entry.addProperty("quantity", modifier.getAttributes().getQuantity());
                modifiers.add(entry);
            }
        }
        body.add("modifiers", modifiers);

        JsonArray ingredients = new JsonArray();
        for (Ingredient ingredient : item.getIngredients()) {
            if (ingredient.getAttributes().isSelected()) {
                JsonObject entry = new JsonObject();
                // Ingredients are keyed "ingredient-id", while modifiers use plain "id".
                entry.addProperty("ingredient-id", ingredient.getId());
                entry.addProperty("name", ingredient.getAttributes().getName());
                entry.addProperty("price", ingredient.getAttributes().getPrice());
                entry.addProperty("quantity", ingredient.getAttributes().getQuantity());
                ingredients.add(entry);
            }
        }
        body.add("ingredients", ingredients);
        return body;
    }
}
