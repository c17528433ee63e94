/*
 * Gson model of one feedback topic, with an id and Attributes. setRating is the only setter, so a
 * parsed topic can be given a score before it is sent inside OrderFeedbackBody's ratings list.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A feedback topic of an order and the rating given to it.
 */
public class Rating {
    @SerializedName("id")
    private String id = "";
    @SerializedName("attributes")
    private Attributes attributes = new Attributes();

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * Rating fields.
     */
    public static class Attributes {
        @SerializedName("name")
        private String name = "";
        @SerializedName("topic")
        private String topic = "";
        /**
         * Reads as 0 when the key is absent, which is also the value before any setRating call.
         */
        @SerializedName("rating")
        private int rating;

        public String getName() {
            return name;
        }

        public String getTopic() {
            return topic;
        }

        public int getRating() {
            return rating;
        }

        public void setRating(int rating) {
            this.rating = rating;
        }
    }
}
