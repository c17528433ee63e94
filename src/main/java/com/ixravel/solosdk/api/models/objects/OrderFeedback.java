/*
 * Holds one feedback resource of an order as Gson reads it; getRatingIds on the outer class passes
 * straight through to the list of rating ids in the attributes.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A feedback given on an order (GET orders/{id}/feedbacks), with the ids of its ratings.
 */
public class OrderFeedback {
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

    public List<String> getRatingIds() {
        return attributes.getRatingIds();
    }

    /**
     * Feedback fields.
     */
    public static class Attributes {
        /**
         * Empty, not null, when the key is absent.
         */
        @SerializedName("rating-ids")
        private List<String> ratingIds = new ArrayList<>();

        public List<String> getRatingIds() {
            return ratingIds;
        }
    }
}
