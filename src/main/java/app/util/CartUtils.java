package app.util;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.Iterator;

/**
 * Small static helpers shared by the cart, checkout, menu and session classes: row inflation,
 * walking the size, drink and fries modifiers of a menu item, modifier prices and quantities in
 * order JSON, preference writes and text builders.
 */
public class CartUtils {

    /**
     * Inflates a layout with the inflater of the parent's context.
     */
    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        // Only the context comes from parent; root and attachToRoot are passed on unchanged.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    /**
     * Number of size (primary) modifier items of the menu item.
     */
    public static int sizeCount(MenuItem menuItem) {
        // Counts every size item, whether or not it is chosen.
        return menuItem.getSizes().getModifierItems().size();
    }

    /**
     * Iterates the size (primary) modifier items of the menu item.
     */
    public static Iterator<ModifierItem> sizeIterator(MenuItem menuItem) {
        return menuItem.getSizes().getModifierItems().iterator();
    }

    /**
     * Iterates the drink modifier items of the menu item.
     */
    public static Iterator<ModifierItem> drinksIterator(MenuItem menuItem) {
        return menuItem.getDrinks().getModifierItems().iterator();
    }

    /**
     * Iterates the fries (option) modifier items of the menu item.
     */
    public static Iterator<ModifierItem> friesIterator(MenuItem menuItem) {
        return menuItem.getFries().getModifierItems().iterator();
    }

    /**
     * Unit price of a modifier item.
     */
    public static double modifierPrice(ModifierItem modifierItem) {
        return modifierItem.getAttributes().getPrice();
    }

    /**
     * Adds the unit price of a selected modifier item to the given price.
     */
    public static double addSelectedPrice(ModifierItem modifierItem, double price) {
        // The quantity isn't applied: a price of 10.0 and a modifier price of 1.5 give 11.5.
        return price + modifierItem.getAttributes().getPrice();
    }

    /**
     * Counts a modifier item's quantity on top of the units already counted.
     */
    public static int nextFreeCount(ModifierItem modifierItem, int count) {
        // Example: a count of 2 and a quantity of 3 give 5.
        return count + modifierItem.getAttributes().getQuantity();
    }

    /**
     * Adds the modifier id under the given key and tells whether the menu item is a promotion, whose
     * modifiers are sent at price 0.
     */
    public static boolean addIdIfPromo(ModifierItem modifierItem, JsonObject json, String idKey, MenuItem menuItem) {
        // The id is written before the check, so promo and non-promo items both get it. The caller
        // picks the price.
        json.addProperty(idKey, modifierItem.getId());
        return menuItem.isPromo();
    }

    /**
     * Adds the price and the modifier item's quantity under the given keys.
     */
    public static void addPriceAndQuantity(double price, JsonObject json, String priceKey, ModifierItem modifierItem, String quantityKey) {
        json.addProperty(priceKey, price);
        // The price comes from the caller, so a promo can send 0, while the quantity always comes
        // from the modifier item.
        json.addProperty(quantityKey, modifierItem.getAttributes().getQuantity());
    }

    /**
     * Writes a string preference.
     */
    public static void putString(SharedPreferences preferences, String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply() writes to disk in the background, but reads through the same preferences see the
        // value at once.
        editor.apply();
    }

    /**
     * Starts a text builder with the given parts.
     */
    public static StringBuilder builderOf(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // append(Object) uses String.valueOf, so a null part adds the text "null".
            builder.append(part);
        }
        return builder;
    }

    /**
     * Appends a text and a suffix to the builder and returns the whole text.
     */
    public static String appendWithSuffix(StringBuilder builder, String text, String suffix) {
        builder.append(text);
        builder.append(suffix);
        // The builder is changed in place, and the result includes everything it already held.
        return builder.toString();
    }

    /**
     * Returns the text with the prefix in front.
     */
    public static String addPrefix(String prefix, String text) {
        return prefix + text;
    }
}
