/*
 * Holds the signed-in customer as Gson reads it: the id at the top level and the profile under
 * "attributes". The kebab-case keys, such as "first-name", map onto camel-case fields. Outside
 * code can only read these fields, since every member has a getter and none has a setter.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in customer (GET customers/{id}).
 */
public class Customer {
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
     * Customer fields.
     */
    public static class Attributes {
        @SerializedName("first-name")
        private String firstName = "";
        @SerializedName("last-name")
        private String lastName = "";
        @SerializedName("email")
        private String email = "";
        @SerializedName("mobile")
        private String mobile = "";
        @SerializedName("account-type")
        private String accountType = "";
        /**
         * Read as a JSON number, so a non-numeric value makes Gson fail to parse; it stays 0 when
         * the key is absent.
         */
        @SerializedName("provider")
        private int provider;

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAccountType() {
            return accountType;
        }

        public int getProvider() {
            return provider;
        }
    }
}
