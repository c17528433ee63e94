/*
 * Gson body for a new address. All values come in through one of two constructors, and there are
 * no getters or setters, so a body cannot change after it is built. lat and longt are primitives,
 * so Gson always writes them, as 0.0 if given 0, whereas a null string argument is left out under
 * Gson's default settings.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * Body of adding an address (POST customers/{id}/addresses).
 */
public class CreateCustomerAddressBody {
    @SerializedName("name")
    private String name;
    @SerializedName("label")
    private String label;
    @SerializedName("line2")
    private String line2;
    @SerializedName("area")
    private String area;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;
    @SerializedName("zip-code")
    private String zipCode;
    @SerializedName("line1")
    private String line1;
    @SerializedName("lat")
    private double lat;
    /**
     * The longitude key is "longt", not the "lng" that Store reads.
     */
    @SerializedName("longt")
    private double longt;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("instructions")
    private String instructions;
    @SerializedName("notes")
    private String notes;

    public CreateCustomerAddressBody(String name, String label, String line2, String area, String city, String country, String zipCode, String line1, double lat, double longt, String telephone, String instructions, String notes) {
        this.name = name;
        this.label = label;
        this.line2 = line2;
        this.area = area;
        this.city = city;
        this.country = country;
        this.zipCode = zipCode;
        this.line1 = line1;
        this.lat = lat;
        this.longt = longt;
        this.telephone = telephone;
        this.instructions = instructions;
        this.notes = notes;
    }

    /**
     * Same, with the position as the text kept in the order preferences.
     */
    public CreateCustomerAddressBody(String name, String label, String line2, String area, String city, String country, String zipCode, String line1, String lat, String longt, String telephone, String instructions, String notes) {
        // Both coordinates are parsed with Double.parseDouble, so "24.5" becomes 24.5. A null
        // argument throws NullPointerException and non-numeric text throws NumberFormatException
        // before any field is assigned.
        this(name, label, line2, area, city, country, zipCode, line1, Double.parseDouble(lat), Double.parseDouble(longt), telephone, instructions, notes);
    }
}
