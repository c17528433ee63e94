/*
 * Holds the concept's financial record as a JSON:API resource read by Gson: the id at the top
 * level, and the VAT number and certificate URL under "attributes". getVatNumber and
 * getVatCertificateUrl forward to the attributes, so callers need not reach into the nested class.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The concept's financial data (GET concepts/{key}/financials): VAT number and certificate.
 */
public class Financial {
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

    public String getVatNumber() {
        return attributes.getVatNumber();
    }

    public String getVatCertificateUrl() {
        return attributes.getVatCertificateUrl();
    }

    /**
     * Financial fields.
     */
    public static class Attributes {
        @SerializedName("vat-number")
        private String vatNumber = "";
        /**
         * Kept as a plain string as the server sends it, with no parsing or check here.
         */
        @SerializedName("vat-certificate-url")
        private String vatCertificateUrl = "";

        public String getVatNumber() {
            return vatNumber;
        }

        public String getVatCertificateUrl() {
            return vatCertificateUrl;
        }
    }
}
