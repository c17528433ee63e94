/*
 * Each setter except setAppearanceMode and setSdkLanguage ignores its argument and returns this.
 * The library's ThemeObject keeps each of these values to style its payment screen.
 */
package company.tap.gosellapi.open.controllers;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import company.tap.gosellapi.open.enums.AppearanceMode;

/**
 * Stand-in for goSell's ThemeObject: the looks of the SDK's payment screen. The stand-in shows no
 * screen, so it only keeps the appearance mode and language.
 */
public final class ThemeObject {

    private static final ThemeObject INSTANCE = new ThemeObject();

    private AppearanceMode appearanceMode = AppearanceMode.WINDOWED_MODE;
    private String sdkLanguage = "en";

    public static ThemeObject getInstance() {
        return INSTANCE;
    }

    public ThemeObject setAppearanceMode(AppearanceMode mode) {
        appearanceMode = mode;
        return this;
    }

    public ThemeObject setSdkLanguage(String language) {
        sdkLanguage = language;
        return this;
    }

    public ThemeObject setHeaderFont(Typeface font) {
        return this;
    }

    public ThemeObject setHeaderTextColor(int color) {
        return this;
    }

    public ThemeObject setHeaderTextSize(int size) {
        return this;
    }

    public ThemeObject setHeaderBackgroundColor(int color) {
        return this;
    }

    public ThemeObject setCardInputTextColor(int color) {
        return this;
    }

    public ThemeObject setCardInputInvalidTextColor(int color) {
        return this;
    }

    public ThemeObject setCardInputPlaceholderTextColor(int color) {
        return this;
    }

    public ThemeObject setSaveCardSwitchOffThumbTint(int color) {
        return this;
    }

    public ThemeObject setSaveCardSwitchOnThumbTint(int color) {
        return this;
    }

    public ThemeObject setSaveCardSwitchOffTrackTint(int color) {
        return this;
    }

    public ThemeObject setSaveCardSwitchOnTrackTint(int color) {
        return this;
    }

    public ThemeObject setScanIconDrawable(Drawable drawable) {
        return this;
    }

    public ThemeObject setPayButtonResourceId(int resourceId) {
        return this;
    }

    public ThemeObject setPayButtonFont(Typeface font) {
        return this;
    }

    public ThemeObject setPayButtonDisabledTitleColor(int color) {
        return this;
    }

    public ThemeObject setPayButtonEnabledTitleColor(int color) {
        return this;
    }

    public ThemeObject setPayButtonTextSize(int size) {
        return this;
    }

    public ThemeObject setPayButtonLoaderVisible(boolean visible) {
        return this;
    }

    public ThemeObject setPayButtonSecurityIconVisible(boolean visible) {
        return this;
    }

    public ThemeObject setDialogTextColor(int color) {
        return this;
    }

    public ThemeObject setDialogTextSize(int size) {
        return this;
    }
}
