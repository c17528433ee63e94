/*
 * Turns one JSON resource into a record of store settings, such as currency, order minimums, VAT,
 * timings, languages, opening hours and payment and order types. The resource has top-level type
 * and id and a nested attributes object. The static parse method is the only way to build one: it
 * gives every field a local variable and a fallback, then passes them all positionally to the
 * private constructor. When attributes is absent, parse uses fixed defaults instead. Afterwards
 * the object is a mutable holder; only the four set-valued getters add logic, filling in a default
 * and in two cases removing an entry.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * With a private constructor, instances come only from parse; callers may then change any value
 * through the setters.
 */
public class Concept {

    /**
     * These initializers never show in a finished object, because the only constructor assigns
     * every field; the values an instance starts with are the ones parse chooses.
     */
    private String type = "";
    private String id = "";
    private String key = "";
    private String createdAt = "";
    private String updatedAt = "";
    private String label = "";
    private String country = "";
    private String dialingCode = "";
    private String currencyCode = "";
    private String currencySymbol = "";
    private String logo = "";
    private String defaultMenuId = "";
    private double deliveryCharge = 0;
    private String defaultPos = "";
    private int promisedTimeDeltaDelivery = 0;
    private int promisedTimeDeltaPickup = 0;
    private double minimumOrderAmount = 0;
    private String defaultTimezone = "GMT+0";
    private int defaultScheduleDeliveryTime = 15;
    private int orderCancellationTime = 10;
    private String currentTime = "";
    private String roundingMode = "none";
    private String vatType = "inclusive";
    private int vatRate = 0;
    /**
     * parse keeps -1 when abandoned-cart-alert is absent, so -1 can be told apart from a
     * configured 0.
     */
    private int abandonedCartAlert = -1;
    private int cartExpiryMinutes = 0;
    private String callCenterNumber = "";
    private String feedbackEmail = "";
    private String facebookLink = "";
    private String instagramLink = "";
    private String snapchatLink = "";
    private int otpLength = 6;

    /**
     * Holds the list built by parse by reference; the getter hands out this same list, so edits by
     * callers change this object.
     */
    private List<OpeningHours> defaultOpeningHours = new ArrayList<>();

    /**
     * Entries are lowercased and de-duplicated by parse; an empty or null set is read back by its
     * getter as a single "cash" entry.
     */
    private Set<String> supportedPaymentTypes = new HashSet<>();
    private Set<String> deliverPaymentTypes = new HashSet<>();
    private Set<String> pickupPaymentTypes = new HashSet<>();
    private Set<String> supportedOrderTypes = new HashSet<>();
    private String primaryLanguage = "";
    private String secondaryLanguage = "";

    /**
     * Insertion-ordered, so the order of the attributes array is kept; entries are language codes
     * with any part after a hyphen cut off, e.g. "en-US" becomes "en".
     */
    private LinkedHashSet<String> languages = new LinkedHashSet<>();

    private boolean allowAdvanceOrder = false;
    private int maxDaysAllowedInAdvanceOrder = 1;

    private double maximumOrderAmountCash = 0d;

    /**
     * No initializers, but parse always sets all four; the delivery and pickup minimums fall back
     * to the general minimum order amount.
     */
    private double deliveryMinimum;
    private double pickUpMinimum;
    private double minimumOrderAmountFreeDelivery;
    private double specialDeliveryPrice;

    private int decimalPlaces;
    /**
     * Empty string when attributes exist but lack mobile-format; a fixed built-in pattern when the
     * resource has no attributes at all.
     */
    private String mobileFormat;

    private double minimumOrderAmountForSpecialDelivery;

    /**
     * Both coupon flags come from integer entries in custom-field-map and are true only for the
     * value 1.
     */
    private boolean canPurchaseCoupons;
    private boolean canRedeemCoupons;

    // Kudu integration
    private boolean kuduPromotionSettingsEnabled;

    /**
     * Arguments are positional and many share a type, so parse must pass them in exactly this
     * order; swapping two doubles or two ints still compiles and silently misassigns values. The
     * list and sets are stored as the passed references, not copied.
     */
    private Concept(String type, String id, String key, String createdAt, String updatedAt, String label, String country, String dialingCode, String currencyCode, String currencySymbol, String logo, String defaultMenuId, double deliveryCharge, String defaultPos, int promisedTimeDeltaDelivery, int promisedTimeDeltaPickup, double minimumOrderAmount, String defaultTimezone, int defaultScheduleDeliveryTime, int orderCancellationTime, String currentTime, double deliveryMinimum, double pickupMinimum, double minFreeDelivery, double specialDelivery, double minimumOrderAmountForSpecialDelivery, String roundingMode, int decimalPlace, String vatType, int vatRate, int abandonedCartAlert, int cartExpiryMinutes, String callCenterNumber, String feedbackEmail, String facebookLink, String instagramLink, String snapchatLink, int otpLength, List<OpeningHours> openingHours, Set<String> paymentTypes, Set<String> deliverPaymentTypes, Set<String> pickupPaymentTypes, Set<String> orderTypes, String mobileFormat, boolean canPurchaseCoupons, boolean canRedeemCoupons, String primaryLanguage, String secondaryLanguage, LinkedHashSet<String> languages, boolean kuduPromotionSettingsEnabled, boolean allowAdvanceOrder, int maxDaysAllowedInAdvanceOrder, double maximumOrderAmountCash) {
        this.type = type;
        this.id = id;
        this.key = key;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.label = label;
        this.country = country;
        this.dialingCode = dialingCode;
        this.currencyCode = currencyCode;
        this.currencySymbol = currencySymbol;
        this.logo = logo;
        this.defaultMenuId = defaultMenuId;
        this.deliveryCharge = deliveryCharge;
        this.defaultPos = defaultPos;
        this.promisedTimeDeltaDelivery = promisedTimeDeltaDelivery;
        this.promisedTimeDeltaPickup = promisedTimeDeltaPickup;
        this.minimumOrderAmount = minimumOrderAmount;
        this.defaultTimezone = defaultTimezone;
        this.defaultScheduleDeliveryTime = defaultScheduleDeliveryTime;
        this.orderCancellationTime = orderCancellationTime;
        this.currentTime = currentTime;
        this.deliveryMinimum = deliveryMinimum;
        this.pickUpMinimum = pickupMinimum;
        this.minimumOrderAmountFreeDelivery = minFreeDelivery;
        this.specialDeliveryPrice = specialDelivery;
        this.roundingMode = roundingMode;
        this.decimalPlaces = decimalPlace;
        this.vatType = vatType;
        this.vatRate = vatRate;
        this.mobileFormat = mobileFormat;
        this.abandonedCartAlert = abandonedCartAlert;
        this.cartExpiryMinutes = cartExpiryMinutes;
        this.callCenterNumber = callCenterNumber;
        this.feedbackEmail = feedbackEmail;
        this.facebookLink = facebookLink;
        this.instagramLink = instagramLink;
        this.snapchatLink = snapchatLink;
        this.otpLength = otpLength;
        this.minimumOrderAmountForSpecialDelivery = minimumOrderAmountForSpecialDelivery;
        this.defaultOpeningHours = openingHours;
        this.supportedPaymentTypes = paymentTypes;
        this.deliverPaymentTypes = deliverPaymentTypes;
        this.pickupPaymentTypes = pickupPaymentTypes;
        this.supportedOrderTypes = orderTypes;
        this.canPurchaseCoupons = canPurchaseCoupons;
        this.canRedeemCoupons = canRedeemCoupons;
        this.primaryLanguage = primaryLanguage;
        this.secondaryLanguage = secondaryLanguage;
        this.languages = languages;
        this.kuduPromotionSettingsEnabled = kuduPromotionSettingsEnabled;
        this.allowAdvanceOrder = allowAdvanceOrder;
        this.maxDaysAllowedInAdvanceOrder = maxDaysAllowedInAdvanceOrder;
        this.maximumOrderAmountCash = maximumOrderAmountCash;

    }

    /**
     * type and id come from the top level, every other value from attributes. Parse errors inside
     * attributes never reach the caller. Each array is parsed in its own try block, so one
     * malformed array leaves only that collection empty while the rest still loads. obj itself
     * must not be null, since methods are called on it directly.
     */
    public static Concept parse(JSONObject obj) {

        // optString gives the empty string for a missing key or a JSON null, so type and id are
        // never null.
        String type = obj.optString("type");
        String id = obj.optString("id");

        // Both branches below overwrite most of these starting values. They still matter for
        // canRedeemCoupons when reading custom-field-map throws before that flag is assigned.
        String key = "";
        String createdAt = "";
        String updatedAt = "";
        String label = "";
        String country = "";
        String dialingCode = "";
        String currencyCode = "";
        String currencySymbol = "";
        String logo = "";
        String defaultMenuId = "";
        double deliveryCharge = 0d;
        String defaultPos = "";
        int promisedTimeDeltaDelivery = 0;
        int promisedTimeDeltaPickup = 0;
        double minimumOrderAmount = 0d;
        String defaultTimezone = "GMT+0";
        int defaultScheduleDeliveryTime = 15;
        int orderCancellationTime = 10;
        String currentTime = "";
        // Declared without a value, so Java's definite-assignment check forces both branches below
        // to set them before the constructor call.
        double deliveryMinimum;
        double pickupMinimum;
        double minFreeDelivery;
        double specialDelivery;
        String roundingMode = "none";
        String vatType = "inclusive";
        int vatRate = 0;
        String mobileFormat = null;
        int abandonedCartAlert = -1;
        int cartExpiryMinutes = 0;
        String callCenterNumber = "";
        String feedbackEmail = "";
        String facebookLink = "";
        String instagramLink = "";
        String snapchatLink = "";
        int otpLength = 6;

        double minimumOrderAmountForSpecialDelivery;

        // Used as fallbacks by optString when the language keys are absent, and set again in the
        // branch without attributes.
        String primaryLanguage = "ar-sa";
        String secondaryLanguage = "en-us";
        boolean canPurchaseCoupons = false;
        boolean canRedeemCoupons = false;
        boolean kuduPromotionSettingsEnabled;

        boolean allowAdvanceOrder = false;
        int maxDaysAllowedInAdvanceOrder = 1;

        double maximumOrderAmountCash = 0d;

        int decimalPlaces = 0;

        // optJSONObject yields null when the key is missing or holds something other than an
        // object, which sends parsing into the fallback branch.
        JSONObject attributes = obj.optJSONObject("attributes");

        ArrayList<OpeningHours> openingHours = new ArrayList<>();

        Set<String> supportedPaymentTypes = new HashSet<>();
        Set<String> deliverPaymentTypes = new HashSet<>();
        Set<String> pickupPaymentTypes = new HashSet<>();
        Set<String> supportedOrderTypes = new HashSet<>();

        /*
         Languages
         */
        LinkedHashSet<String> languages = new LinkedHashSet<>();

        if (attributes != null) {
            key = attributes.optString("key");
            createdAt = attributes.optString("created-at");
            updatedAt = attributes.optString("updated-at");
            label = attributes.optString("label");
            country = attributes.optString("country");
            // A missing mobile-format gives the empty string here, not null.
            mobileFormat = attributes.optString("mobile-format");
            dialingCode = attributes.optString("dialing-code");
            currencyCode = attributes.optString("currency-code");
            currencySymbol = attributes.optString("currency-symbol");
            logo = attributes.optString("logo-uri");
            defaultMenuId = attributes.optString("default-menu-id", "");
            deliveryCharge = attributes.optDouble("default-delivery-charge", 0d);
            defaultPos = attributes.optString("default-pos");
            // optInt without an explicit fallback yields 0 for a missing or non-numeric value.
            promisedTimeDeltaDelivery = attributes.optInt("default-promised-time-delta-delivery");
            promisedTimeDeltaPickup = attributes.optInt("default-promised-time-delta-pickup");
            minimumOrderAmount = attributes.optDouble("default-minimum-order-amount", 0d);
            // Without a fallback a missing default-timezone gives the empty string here; "GMT+0"
            // is kept only in the branch without attributes.
            defaultTimezone = attributes.optString("default-timezone");
            // A missing key yields 0 for this and the next line; the starting values 15 and 10
            // survive only in the branch without attributes.
            defaultScheduleDeliveryTime = attributes.optInt("default-schedule-delivery-time");
            orderCancellationTime = attributes.optInt("order-cancellation-time");
            currentTime = attributes.optString("current-datetime", "");

            // Must run after minimumOrderAmount is read. Example: default-minimum-order-amount 30
            // with no minimum-order-amount-delivery gives deliveryMinimum 30.
            deliveryMinimum = attributes.optDouble("minimum-order-amount-delivery", minimumOrderAmount);
            pickupMinimum = attributes.optDouble("minimum-order-amount-pickup", minimumOrderAmount);
            minFreeDelivery = attributes.optDouble("minimum-order-amount-free-delivery", 0d);
            specialDelivery = attributes.optDouble("special-delivery-price", 0d);
            roundingMode = attributes.optString("rounding-mode", "none");
            decimalPlaces = attributes.optInt("decimal-places", 0);
            vatType = attributes.optString("vat-type", "inclusive");
            vatRate = attributes.optInt("vat-rate", 0);
            abandonedCartAlert = attributes.optInt("abandoned-cart-alert", -1);
            cartExpiryMinutes = attributes.optInt("cart-expiry-minutes", 0);
            callCenterNumber = attributes.optString("call-center-number", "");
            feedbackEmail = attributes.optString("feedback-email", "");
            facebookLink = attributes.optString("facebook-link", "");
            instagramLink = attributes.optString("instagram-link", "");
            snapchatLink = attributes.optString("snapchat-link", "");
            otpLength = attributes.optInt("otp-length", 6);

            primaryLanguage = attributes.optString("primary-language", "ar-sa");
            secondaryLanguage = attributes.optString("secondary-language", "en-us");

            allowAdvanceOrder = attributes.optBoolean("allow-advance-order", false);
            maxDaysAllowedInAdvanceOrder = attributes.optInt("max-days-allowed-in-advance-order", 1);

            maximumOrderAmountCash = attributes.optDouble("maximum-order-amount-cash", 0d);

            /*
             Languages, defaulting to Arabic and English when none are given
             */
            try {
                // optString returns a stored array as its JSON text and also accepts a string that
                // holds JSON text, so both forms are re-parsed here. Text that is not a JSON array
                // throws and leaves languages empty rather than defaulted.
                JSONArray rawDays = new JSONArray(attributes.optString("languages", "[]"));
                // Only an empty array triggers the ar/en default; a non-empty array whose entries
                // are all empty strings leaves the set empty.
                if (rawDays.length() == 0) {
                    languages.add("ar");
                    languages.add("en");
                } else {
                    for (int i = 0; i < rawDays.length(); i++) {
                        String day = rawDays.optString(i);
                        // Lowercases, keeps the part before the first hyphen, and lets the set
                        // drop repeats: ["en-US", "EN-gb", "ar-SA"] yields en then ar.
                        if (day != null && !day.isEmpty())
                            languages.add(day.toLowerCase().split("-")[0]);
                    }
                }
            } catch (JSONException e) {
                // The failure is only printed, and parsing goes on with whatever languages held at
                // that point.
                e.printStackTrace();
            }

            // Assigned before the try so the variable is definitely assigned even when parsing
            // throws.
            minimumOrderAmountForSpecialDelivery = 0d;
            try {
                // Reads the value as text and then parses it, so a JSON number and a numeric
                // string both work. "12.5" gives 12.5, while "abc" throws, is ignored and leaves
                // 0.
                minimumOrderAmountForSpecialDelivery = Double.parseDouble(attributes.optString("minimum-order-amount-for-special-delivery", "0"));
            } catch (Exception ignored) {
            }

            /*
             Now Fill the Opening Hours for given Store
             */
            try {
                // Uses the same text round-trip as the languages array; entries that are not JSON
                // objects come back null from optJSONObject and are skipped.
                JSONArray rawOpeningHours = new JSONArray(attributes.optString("default-opening-hours", "[]"));
                for (int i = 0; i < rawOpeningHours.length(); i++) {

                    JSONObject childObj = rawOpeningHours.optJSONObject(i);
                    if (childObj != null)
                        openingHours.add(OpeningHours.parseStoreOpeningHours(childObj));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            /*
             Now Fill the Payment types
             */
            try {
                // Names are lowercased and collected into a set, so ["Cash", "CASH", "card"]
                // yields cash and card in no defined order. A missing list stays empty here and is
                // replaced by the getter's default.
                JSONArray rawPaymentType = new JSONArray(attributes.optString("supported-payment-types", "[]"));

                for (int i = 0; i < rawPaymentType.length(); i++) {

                    String paymentType = rawPaymentType.optString(i);
                    if (paymentType != null && !paymentType.isEmpty())
                        supportedPaymentTypes.add(paymentType.toLowerCase());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            /*
             Now Fill the deliver Payment types
             */
            try {
                // Filled the same way as the supported payment types; the entry that
                // getDeliverPaymentTypes strips is still kept at this stage.
                JSONArray rawPaymentType = new JSONArray(attributes.optString("deliver-payment-types", "[]"));

                for (int i = 0; i < rawPaymentType.length(); i++) {
                    String paymentType = rawPaymentType.optString(i);
                    if (paymentType != null && !paymentType.isEmpty())
                        deliverPaymentTypes.add(paymentType.toLowerCase());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            /*
             Now Fill the pickup Payment types
             */
            try {
                // Filled like the delivery list; getPickupPaymentTypes later removes one entry
                // from it.
                JSONArray rawPaymentType = new JSONArray(attributes.optString("pickup-payment-types", "[]"));

                for (int i = 0; i < rawPaymentType.length(); i++) {

                    String paymentType = rawPaymentType.optString(i);
                    if (paymentType != null && !paymentType.isEmpty())
                        pickupPaymentTypes.add(paymentType.toLowerCase());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            /*
             Now Fill the Order types
             */
            try {
                // Order types are lowercased and de-duplicated; an empty result is later read as
                // "deliver" by the getter.
                JSONArray rawOrderType = new JSONArray(attributes.optString("supported-order-types", "[]"));

                for (int i = 0; i < rawOrderType.length(); i++) {
                    String orderType = rawOrderType.optString(i);
                    if (orderType != null && !orderType.isEmpty())
                        supportedOrderTypes.add(orderType.toLowerCase());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            /*
             Custom fields
             */
            canPurchaseCoupons = false;

            // Each && chain calls the strict getter only after checking that the key exists and is
            // not null. A missing or null entry therefore gives false without throwing.
            try {
                JSONObject customFieldMap = attributes.optJSONObject("custom-field-map");
                if (customFieldMap != null) {
                    // getInt accepts a number or a numeric string, so 1 or "1" gives true and 0 or
                    // 2 gives false. A non-numeric value throws and jumps to the catch before the
                    // later flags are set.
                    canPurchaseCoupons = customFieldMap.has("can-purchase-coupons") && !customFieldMap.isNull("can-purchase-coupons") && customFieldMap.getInt("can-purchase-coupons") == 1;
                    canRedeemCoupons = customFieldMap.has("can-redeem-coupons") && !customFieldMap.isNull("can-redeem-coupons") && customFieldMap.getInt("can-redeem-coupons") == 1;

                    // Kudu integration
                    kuduPromotionSettingsEnabled = customFieldMap.has("kudu-smiles-active") && !customFieldMap.isNull("kudu-smiles-active") && customFieldMap.getBoolean("kudu-smiles-active");
                } else {
                    // Without a custom-field-map all three flags are false.
                    canPurchaseCoupons = false;
                    canRedeemCoupons = false;
                    kuduPromotionSettingsEnabled = false;
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // Needed for definite assignment, because the flag has no starting value and the
                // throw can come before its assignment. The coupon flags keep whatever was set
                // before the failure.
                kuduPromotionSettingsEnabled = false;
            }
        } else {
            // Fallback when obj has no attributes object. Values are mostly the same as the
            // starting ones, except that vatType becomes empty instead of "inclusive" and
            // mobileFormat gets a built-in pattern instead of null. All collections stay empty, so
            // languages gets no ar/en default here.
            promisedTimeDeltaDelivery = 0;
            promisedTimeDeltaPickup = 0;
            minimumOrderAmount = 0d;
            defaultTimezone = "GMT+0";
            defaultScheduleDeliveryTime = 15;
            orderCancellationTime = 10;

            deliveryMinimum = 0d;
            pickupMinimum = 0d;
            minFreeDelivery = 0d;
            specialDelivery = 0d;
            roundingMode = "none";
            decimalPlaces = 0;
            vatType = "";
            vatRate = 0;
            abandonedCartAlert = -1;
            cartExpiryMinutes = 0;

            key = "";
            currentTime = "";

            primaryLanguage = "ar-sa";
            secondaryLanguage = "en-us";

            allowAdvanceOrder = false;
            maxDaysAllowedInAdvanceOrder = 1;

            maximumOrderAmountCash = 0d;

            canPurchaseCoupons = false;
            deliveryCharge = 0d;

            defaultPos = "";
            createdAt = "";
            defaultMenuId = "";
            logo = "";
            currencyCode = "";
            currencySymbol = "";
            dialingCode = "";
            updatedAt = "";
            label = "";
            country = "";
            callCenterNumber = "";
            feedbackEmail = "";
            facebookLink = "";
            instagramLink = "";
            snapchatLink = "";

            mobileFormat = "^(009665|9665|\\+9665|05|5)(5|0|3|6|4|9|1|8|7)([0-9]{7})$";

            minimumOrderAmountForSpecialDelivery = 0d;

            otpLength = 6;

            canRedeemCoupons = false;
            kuduPromotionSettingsEnabled = false;
        }

        // Follows the constructor's parameter order, which differs from the field order. For
        // example, minimumOrderAmountForSpecialDelivery sits between the special delivery price
        // and roundingMode, and mobileFormat follows the order types.
        return new Concept(type, id, key, createdAt, updatedAt,
                label, country, dialingCode, currencyCode, currencySymbol, logo, defaultMenuId,
                deliveryCharge, defaultPos, promisedTimeDeltaDelivery, promisedTimeDeltaPickup, minimumOrderAmount,
                defaultTimezone, defaultScheduleDeliveryTime, orderCancellationTime, currentTime,
                deliveryMinimum, pickupMinimum, minFreeDelivery, specialDelivery, minimumOrderAmountForSpecialDelivery,
                roundingMode, decimalPlaces, vatType, vatRate, abandonedCartAlert, cartExpiryMinutes,
                callCenterNumber, feedbackEmail, facebookLink, instagramLink, snapchatLink,
                otpLength, openingHours, supportedPaymentTypes, deliverPaymentTypes, pickupPaymentTypes, supportedOrderTypes,
                mobileFormat, canPurchaseCoupons, canRedeemCoupons, primaryLanguage, secondaryLanguage, languages, kuduPromotionSettingsEnabled,
                allowAdvanceOrder, maxDaysAllowedInAdvanceOrder, maximumOrderAmountCash);
    }

    /**
     * Reads the same field as isCanPurchaseCoupons; the two accessors always agree.
     */
    public boolean canPurchaseCoupons() {
        return canPurchaseCoupons;
    }

    /**
     * Reads the same field as isCanRedeemCoupons.
     */
    public boolean canRedeemCoupons() {
        return canRedeemCoupons;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getLabel() {
        return label;
    }

    public String getCountry() {
        return country;
    }

    public String getDialingCode() {
        return dialingCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getLogo() {
        return logo;
    }

    public String getDefaultMenuId() {
        return defaultMenuId;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public String getDefaultPos() {
        return defaultPos;
    }

    public int getPromisedTimeDeltaDelivery() {
        return promisedTimeDeltaDelivery;
    }

    public int getPromisedTimeDeltaPickup() {
        return promisedTimeDeltaPickup;
    }

    public double getMinimumOrderAmount() {
        return minimumOrderAmount;
    }

    public String getDefaultTimezone() {
        return defaultTimezone;
    }

    public int getDefaultScheduleDeliveryTime() {
        return defaultScheduleDeliveryTime;
    }

    public int getOrderCancellationTime() {
        return orderCancellationTime;
    }

    /**
     * Equals the general minimum order amount when the resource gave no delivery-specific minimum.
     */
    public double getDeliveryMinimum() {
        return deliveryMinimum;
    }

    public double getPickUpMinimum() {
        return pickUpMinimum;
    }

    public double getMinimumOrderAmountFreeDelivery() {
        return minimumOrderAmountFreeDelivery;
    }

    public double getSpecialDeliveryPrice() {
        return specialDeliveryPrice;
    }

    public String getRoundingMode() {
        return roundingMode;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public String getVatType() {
        return vatType;
    }

    public int getVatRate() {
        return vatRate;
    }

    /**
     * -1 when parse found no abandoned-cart-alert value.
     */
    public int getAbandonedCartAlert() {
        return abandonedCartAlert;
    }

    public int getCartExpiryMinutes() {
        return cartExpiryMinutes;
    }

    public String getCallCenterNumber() {
        return callCenterNumber;
    }

    public String getFeedbackEmail() {
        return feedbackEmail;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public String getInstagramLink() {
        return instagramLink;
    }

    public String getSnapchatLink() {
        return snapchatLink;
    }

    /**
     * 6 when parse found no otp-length or no attributes.
     */
    public int getOtpLength() {
        return otpLength;
    }


    /**
     * Returns the stored list itself, so edits by the caller change this object.
     */
    public List<OpeningHours> getDefaultOpeningHours() {
        return defaultOpeningHours;
    }

    /**
     * Swaps a null or empty set for a new set holding "cash" and stores it in the field. Later
     * calls and the field itself then see the default, and the returned set is the live field.
     */
    public Set<String> getSupportedPaymentTypes() {
        if (supportedPaymentTypes == null || supportedPaymentTypes.size() == 0) {
            supportedPaymentTypes = new HashSet<>();
            supportedPaymentTypes.add("cash");
        }
        return supportedPaymentTypes;
    }

    /**
     * Applies the same "cash" default, then removes one excluded entry from the stored set on
     * every call, so the field itself loses it. The default check runs first, so a set holding
     * only that entry comes back empty. The stored set must allow removal.
     */
    public Set<String> getDeliverPaymentTypes() {
        if (deliverPaymentTypes == null || deliverPaymentTypes.size() == 0) {
            deliverPaymentTypes = new HashSet<>();
            deliverPaymentTypes.add("cash");
        }
        // Remove apple-Pay if present
        deliverPaymentTypes.remove("apple-pay");

        return deliverPaymentTypes;
    }

    /**
     * Same steps as getDeliverPaymentTypes, applied to the pickup set, including the removal from
     * the stored field.
     */
    public Set<String> getPickupPaymentTypes() {
        if (pickupPaymentTypes == null || pickupPaymentTypes.size() == 0) {
            pickupPaymentTypes = new HashSet<>();
            pickupPaymentTypes.add("cash");
        }

        // Remove apple-Pay if present
        pickupPaymentTypes.remove("apple-pay");

        return pickupPaymentTypes;
    }

    /**
     * Swaps a null or empty set for a stored set holding only "deliver".
     */
    public Set<String> getSupportedOrderTypes() {
        if (supportedOrderTypes == null || supportedOrderTypes.size() == 0) {
            supportedOrderTypes = new HashSet<>();
            supportedOrderTypes.add("deliver");
        }
        return supportedOrderTypes;
    }

    /**
     * Raw current-datetime text from the resource, never parsed here; empty when absent.
     */
    public String getCurrentTime() {
        return currentTime;
    }

    /**
     * Empty, a value from the resource, or the built-in pattern, depending on which parse branch
     * ran.
     */
    public String getMobileFormat() {
        return mobileFormat;
    }

    public String getPrimaryLanguage() {
        return primaryLanguage;
    }

    public String getSecondaryLanguage() {
        return secondaryLanguage;
    }

    public double getMinimumOrderAmountForSpecialDelivery() {
        return minimumOrderAmountForSpecialDelivery;
    }

    /**
     * Returns the live ordered set; it is empty when the resource had no attributes or its
     * languages text failed to parse.
     */
    public LinkedHashSet<String> getLanguages() {
        return languages;
    }

    public boolean isAllowAdvanceOrder() {
        return allowAdvanceOrder;
    }

    public int getMaxDaysAllowedInAdvanceOrder() {
        return maxDaysAllowedInAdvanceOrder;
    }

    public double getMaximumOrderAmountCash() {
        return maximumOrderAmountCash;
    }

    public boolean isCanPurchaseCoupons() {
        return canPurchaseCoupons;
    }

    public boolean isCanRedeemCoupons() {
        return canRedeemCoupons;
    }

    /**
     * True only when custom-field-map held a true boolean, or text that getBoolean accepts as
     * true, under its flag key.
     */
    public boolean isKuduPromotionSettingsEnabled() {
        return kuduPromotionSettingsEnabled;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDialingCode(String dialingCode) {
        this.dialingCode = dialingCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setDefaultMenuId(String defaultMenuId) {
        this.defaultMenuId = defaultMenuId;
    }

    public void setDeliveryCharge(double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDefaultPos(String defaultPos) {
        this.defaultPos = defaultPos;
    }

    public void setPromisedTimeDeltaDelivery(int promisedTimeDeltaDelivery) {
        this.promisedTimeDeltaDelivery = promisedTimeDeltaDelivery;
    }

    public void setPromisedTimeDeltaPickup(int promisedTimeDeltaPickup) {
        this.promisedTimeDeltaPickup = promisedTimeDeltaPickup;
    }

    public void setMinimumOrderAmount(double minimumOrderAmount) {
        this.minimumOrderAmount = minimumOrderAmount;
    }

    public void setDefaultTimezone(String defaultTimezone) {
        this.defaultTimezone = defaultTimezone;
    }

    public void setDefaultScheduleDeliveryTime(int defaultScheduleDeliveryTime) {
        this.defaultScheduleDeliveryTime = defaultScheduleDeliveryTime;
    }

    public void setOrderCancellationTime(int orderCancellationTime) {
        this.orderCancellationTime = orderCancellationTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setDeliveryMinimum(double deliveryMinimum) {
        this.deliveryMinimum = deliveryMinimum;
    }

    public void setPickUpMinimum(double pickUpMinimum) {
        this.pickUpMinimum = pickUpMinimum;
    }

    public void setMinimumOrderAmountFreeDelivery(double minimumOrderAmountFreeDelivery) {
        this.minimumOrderAmountFreeDelivery = minimumOrderAmountFreeDelivery;
    }

    public void setSpecialDeliveryPrice(double specialDeliveryPrice) {
        this.specialDeliveryPrice = specialDeliveryPrice;
    }

    public void setRoundingMode(String roundingMode) {
        this.roundingMode = roundingMode;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public void setVatType(String vatType) {
        this.vatType = vatType;
    }

    public void setVatRate(int vatRate) {
        this.vatRate = vatRate;
    }

    public void setAbandonedCartAlert(int abandonedCartAlert) {
        this.abandonedCartAlert = abandonedCartAlert;
    }

    public void setCartExpiryMinutes(int cartExpiryMinutes) {
        this.cartExpiryMinutes = cartExpiryMinutes;
    }

    public void setCallCenterNumber(String callCenterNumber) {
        this.callCenterNumber = callCenterNumber;
    }

    public void setFeedbackEmail(String feedbackEmail) {
        this.feedbackEmail = feedbackEmail;
    }

    public void setFacebookLink(String facebookLink) {
        this.facebookLink = facebookLink;
    }

    public void setInstagramLink(String instagramLink) {
        this.instagramLink = instagramLink;
    }

    public void setSnapchatLink(String snapchatLink) {
        this.snapchatLink = snapchatLink;
    }

    public void setOtpLength(int otpLength) {
        this.otpLength = otpLength;
    }

    /**
     * Stored by reference; later changes to the passed list show through getDefaultOpeningHours.
     */
    public void setDefaultOpeningHours(List<OpeningHours> defaultOpeningHours) {
        this.defaultOpeningHours = defaultOpeningHours;
    }

    /**
     * Stored as given; a null or empty set is read back as {"cash"} by the getter, which also
     * replaces the field.
     */
    public void setSupportedPaymentTypes(Set<String> supportedPaymentTypes) {
        this.supportedPaymentTypes = supportedPaymentTypes;
    }

    /**
     * The set must be mutable, since getDeliverPaymentTypes removes an entry from it; an
     * unmodifiable set makes that getter throw UnsupportedOperationException.
     */
    public void setDeliverPaymentTypes(Set<String> deliverPaymentTypes) {
        this.deliverPaymentTypes = deliverPaymentTypes;
    }

    /**
     * Same rule as the delivery setter: getPickupPaymentTypes removes from this set, so it must be
     * mutable.
     */
    public void setPickupPaymentTypes(Set<String> pickupPaymentTypes) {
        this.pickupPaymentTypes = pickupPaymentTypes;
    }

    /**
     * A null or empty set is later read as one holding only "deliver".
     */
    public void setSupportedOrderTypes(Set<String> supportedOrderTypes) {
        this.supportedOrderTypes = supportedOrderTypes;
    }

    public void setCanPurchaseCoupons(boolean canPurchaseCoupons) {
        this.canPurchaseCoupons = canPurchaseCoupons;
    }

    public void setCanRedeemCoupons(boolean canRedeemCoupons) {
        this.canRedeemCoupons = canRedeemCoupons;
    }

    public void setPrimaryLanguage(String primaryLanguage) {
        this.primaryLanguage = primaryLanguage;
    }

    public void setSecondaryLanguage(String secondaryLanguage) {
        this.secondaryLanguage = secondaryLanguage;
    }

    /**
     * Stored as given; unlike parse, this does no lowercasing, hyphen trimming or ar/en
     * defaulting.
     */
    public void setLanguages(LinkedHashSet<String> languages) {
        this.languages = languages;
    }

    public void setAllowAdvanceOrder(boolean allowAdvanceOrder) {
        this.allowAdvanceOrder = allowAdvanceOrder;
    }

    public void setMaxDaysAllowedInAdvanceOrder(int maxDaysAllowedInAdvanceOrder) {
        this.maxDaysAllowedInAdvanceOrder = maxDaysAllowedInAdvanceOrder;
    }

    /**
     * No check is made that the value is a valid pattern.
     */
    public void setMobileFormat(String mobileFormat) {
        this.mobileFormat = mobileFormat;
    }

    public void setMaximumOrderAmountCash(double maximumOrderAmountCash) {
        this.maximumOrderAmountCash = maximumOrderAmountCash;
    }

    public void setMinimumOrderAmountForSpecialDelivery(double minimumOrderAmountForSpecialDelivery) {
        this.minimumOrderAmountForSpecialDelivery = minimumOrderAmountForSpecialDelivery;
    }

    /**
     * Overrides the flag that parse takes from custom-field-map.
     */
    public void setKuduPromotionSettingsEnabled(boolean kuduPromotionSettingsEnabled) {
        this.kuduPromotionSettingsEnabled = kuduPromotionSettingsEnabled;
    }
}
