package com.garvatro.android_sdk.Utils;

import java.util.Locale;

/**
 * Stand-in for the card-form SDK's LocaleUtils: whether the form speaks English, from the
 * default locale.
 */
public final class LocaleUtils {

    public static final Companion Companion = new Companion();

    private static final LocaleUtils INSTANCE = new LocaleUtils();

    public boolean isEnglish() {
        return "en".equals(Locale.getDefault().getLanguage());
    }

    public static final class Companion {

        private Companion() {
        }

        public LocaleUtils getInstance() {
            return INSTANCE;
        }
    }
}
