package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * Opening and closing time ("HH:mm") of one day of the week.
 */
public class OpeningHours {
    @SerializedName("open")
    private String open = "";
    @SerializedName("closed")
    private String closed = "";

    public String getOpen() {
        return open;
    }

    public String getClosed() {
        return closed;
    }

    /**
     * Reads one day of an opening-hours list: {"open": "HH:mm", "closed": "HH:mm"}.
     */
    public static OpeningHours parseStoreOpeningHours(JSONObject obj) {
        // A missing key leaves ""; other keys are ignored. Both values are kept as the text given,
        // not parsed as times.
        return new Gson().fromJson(obj.toString(), OpeningHours.class);
    }
}
