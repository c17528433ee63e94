/*
 * Gson fills this object; strings default to empty and needUpdate to false when their keys are
 * absent, and the message comes as separate English and Arabic fields rather than as a map keyed
 * by language.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The Android part of the application's force-update setting.
 */
public class AndroidForceUpdate {
    @SerializedName("version")
    private String version = "";
    @SerializedName("need-update")
    private boolean needUpdate;
    @SerializedName("message-english")
    private String messageEnglish = "";
    @SerializedName("message-arabic")
    private String messageArabic = "";
    @SerializedName("url")
    private String url = "";

    public String getVersion() {
        return version;
    }

    public boolean getNeedUpdate() {
        return needUpdate;
    }

    public String getMessageEnglish() {
        return messageEnglish;
    }

    public String getMessageArabic() {
        return messageArabic;
    }

    public String getUrl() {
        return url;
    }
}
