/*
 * Converts the digits in a string between ASCII and Arabic-Indic forms, one digit at a time,
 * through a stateless singleton. revertNumber maps Arabic-Indic digits to ASCII and takes its
 * decision from the shared LanguageManager locale. translateNumber maps ASCII digits to
 * Arabic-Indic and takes its decision from an explicit language code. Both pass the string through
 * ten chained single-character replacements, and return the input unchanged when the language is
 * English.
 */
package com.garvatro.android_sdk.Utils;

import java.util.regex.Pattern;

import app.session.LanguageManager;

import org.jetbrains.annotations.NotNull;

public final class TranslationUtil {
    /**
     * The private constructor makes this the only instance. The class has no fields, so a call's
     * result depends only on its arguments and, for revertNumber, on LanguageManager.
     */
    @NotNull
    public static final TranslationUtil INSTANCE = new TranslationUtil();

    // Replaces Arabic-Indic digits with ASCII digits unless the current locale is English.
    @NotNull
    public final String revertNumber(@NotNull String value) {
        LanguageManager instance = LanguageManager.getInstance();
        // The decision comes from the shared locale, not from an argument, so revertNumber and
        // translateNumber can disagree if the caller's language differs from LanguageManager.
        if (!instance.isEnglish()) {
            // Each step matches one literal character, which contains no regex metacharacters, and
            // feeds its result to the next step. The order of the ten steps doesn't affect the
            // result, because each step writes an ASCII digit and no later pattern matches an
            // ASCII digit.
            String pattern = "\u0661";
            Pattern compile = Pattern.compile(pattern);
            String replacement = "1";
            // replaceAll replaces every occurrence of the digit. Characters other than the ten
            // digits pass through untouched, and an empty value comes back empty.
            String replaceAll = compile.matcher(value).replaceAll(replacement);
            String pattern2 = "\u0662";
            Pattern compile2 = Pattern.compile(pattern2);
            String replacement2 = "2";
            String replaceAll2 = compile2.matcher(replaceAll).replaceAll(replacement2);
            String pattern3 = "\u0663";
            Pattern compile3 = Pattern.compile(pattern3);
            String replacement3 = "3";
            String replaceAll3 = compile3.matcher(replaceAll2).replaceAll(replacement3);
            String pattern4 = "\u0664";
            Pattern compile4 = Pattern.compile(pattern4);
            String replacement4 = "4";
            String replaceAll4 = compile4.matcher(replaceAll3).replaceAll(replacement4);
            String pattern5 = "\u0665";
            Pattern compile5 = Pattern.compile(pattern5);
            String replacement5 = "5";
            String replaceAll5 = compile5.matcher(replaceAll4).replaceAll(replacement5);
            String pattern6 = "\u0666";
            Pattern compile6 = Pattern.compile(pattern6);
            String replacement6 = "6";
            String replaceAll6 = compile6.matcher(replaceAll5).replaceAll(replacement6);
            String pattern7 = "\u0667";
            Pattern compile7 = Pattern.compile(pattern7);
            String replacement7 = "7";
            String replaceAll7 = compile7.matcher(replaceAll6).replaceAll(replacement7);
            String pattern8 = "\u0668";
            Pattern compile8 = Pattern.compile(pattern8);
            String replacement8 = "8";
            String replaceAll8 = compile8.matcher(replaceAll7).replaceAll(replacement8);
            String pattern9 = "\u0669";
            Pattern compile9 = Pattern.compile(pattern9);
            String replacement9 = "9";
            String replaceAll9 = compile9.matcher(replaceAll8).replaceAll(replacement9);
            String pattern10 = "\u0660";
            Pattern compile10 = Pattern.compile(pattern10);
            String replacement10 = "0";
            String replaceAll10 = compile10.matcher(replaceAll9).replaceAll(replacement10);
            return replaceAll10;
        }
        // In the English case the very same string is returned, with no copy made.
        return value;
    }

    // Replaces ASCII digits with Arabic-Indic digits for any language other than English.
    @NotNull
    public final String translateNumber(@NotNull String language, @NotNull String value) {
        // The comparison is exact and case-sensitive. Only "en" skips the conversion, so codes
        // such as "EN" or "en-US" still get Arabic-Indic digits.
        if (!language.equals("en")) {
            String pattern = "1";
            Pattern compile = Pattern.compile(pattern);
            String replacement = "\u0661";
            // Steps are chained as in revertNumber, but here each writes a non-ASCII digit that no
            // later pattern matches, so no digit is converted twice. For example, in "105" the 1
            // is converted in the first step, the 5 in the fifth and the 0 in the tenth.
            String replaceAll = compile.matcher(value).replaceAll(replacement);
            String pattern2 = "2";
            Pattern compile2 = Pattern.compile(pattern2);
            String replacement2 = "\u0662";
            String replaceAll2 = compile2.matcher(replaceAll).replaceAll(replacement2);
            String pattern3 = "3";
            Pattern compile3 = Pattern.compile(pattern3);
            String replacement3 = "\u0663";
            String replaceAll3 = compile3.matcher(replaceAll2).replaceAll(replacement3);
            String pattern4 = "4";
            Pattern compile4 = Pattern.compile(pattern4);
            String replacement4 = "\u0664";
            String replaceAll4 = compile4.matcher(replaceAll3).replaceAll(replacement4);
            String pattern5 = "5";
            Pattern compile5 = Pattern.compile(pattern5);
            String replacement5 = "\u0665";
            String replaceAll5 = compile5.matcher(replaceAll4).replaceAll(replacement5);
            String pattern6 = "6";
            Pattern compile6 = Pattern.compile(pattern6);
            String replacement6 = "\u0666";
            String replaceAll6 = compile6.matcher(replaceAll5).replaceAll(replacement6);
            String pattern7 = "7";
            Pattern compile7 = Pattern.compile(pattern7);
            String replacement7 = "\u0667";
            String replaceAll7 = compile7.matcher(replaceAll6).replaceAll(replacement7);
            String pattern8 = "8";
            Pattern compile8 = Pattern.compile(pattern8);
            String replacement8 = "\u0668";
            String replaceAll8 = compile8.matcher(replaceAll7).replaceAll(replacement8);
            String pattern9 = "9";
            Pattern compile9 = Pattern.compile(pattern9);
            String replacement9 = "\u0669";
            String replaceAll9 = compile9.matcher(replaceAll8).replaceAll(replacement9);
            String pattern10 = "0";
            Pattern compile10 = Pattern.compile(pattern10);
            String replacement10 = "\u0660";
            String replaceAll10 = compile10.matcher(replaceAll9).replaceAll(replacement10);
            return replaceAll10;
        }
        return value;
    }

    /**
     * Blocks outside construction so that all callers share INSTANCE.
     */
    private TranslationUtil() {}
}
