package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A component of a combo size (such as the sandwich or the drink) and its choices.
 */
public class MenuItemComponents {
    /**
     * Both start filled, so a component whose JSON lacks "name" or "items" still gives an empty
     * Name and an empty list.
     */
    @SerializedName("name")
    public Name name = new Name();
    @SerializedName("items")
    public List<ComponentModifierItem> items = new ArrayList<>();

    /**
     * Name of the component per language.
     */
    public static class Name {
        @SerializedName("english")
        private String english = "";
        @SerializedName("french")
        private String french = "";

        public String getEnglish() {
            return english;
        }

        public String getFrench() {
            return french;
        }
    }
}
