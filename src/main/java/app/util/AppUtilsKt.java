package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.FavoriteIngredients;
import com.ixravel.solosdk.api.models.objects.FavoriteModifier;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tan.android.R;

import app.common.text.builders.CartUtils;
import app.fonts.AppFonts;
import app.session.LanguageManager;
import app.session.OrderCache;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtilsKt {
    public static final float dpToPxFloat(@NotNull Context context, float f) {
        Resources resources = context.getResources();
        return resources.getDisplayMetrics().density * f;
    }

    /**
     * The result is truncated, so 10 dp at density 2.625 gives 26 px.
     */
    public static final int dpToPxInt(@NotNull Context context, int value) {
        Resources resources = context.getResources();
        return (int) (((float) value) * resources.getDisplayMetrics().density);
    }

    /**
     * Recurses through every ViewGroup and sets the regular font only on views that have no
     * typeface yet. Any exception is logged and stops the walk.
     */
    public static void applyCustomTypeface(View view) {
        try {
            if (view instanceof ViewGroup) {
                int childCount = ((ViewGroup) view).getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = ((ViewGroup) view).getChildAt(i);
                    applyCustomTypeface(childAt);
                }
            } else if ((view instanceof TextView) && ((TextView) view).getTypeface() == null) {
                ((TextView) view).setTypeface(AppFonts.regularFont);
            } else if ((view instanceof EditText) && ((EditText) view).getTypeface() == null) {
                ((EditText) view).setTypeface(AppFonts.regularFont);
            } else if ((view instanceof TextInputEditText) && ((TextInputEditText) view).getTypeface() == null) {
                ((TextInputEditText) view).setTypeface(AppFonts.regularFont);
            } else if ((view instanceof Button) && ((Button) view).getTypeface() == null) {
                ((Button) view).setTypeface(AppFonts.regularFont);
            } else if ((view instanceof MaterialButton) && ((MaterialButton) view).getTypeface() == null) {
                ((MaterialButton) view).setTypeface(AppFonts.regularFont);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String buildCdnFitImageUrl(int width, int height, String originalUrl) {
        if (!originalUrl.contains("https://cdn.images.example")) {
            return originalUrl;
        }
        int lastIndexOf = originalUrl.lastIndexOf("/");
        String substring = originalUrl.substring(0, lastIndexOf);
        String substring2 = originalUrl.substring(lastIndexOf);
        return substring + "/cdn-cgi/image/fit=cover,width=(w),height=(h)".replace("(w)", String.valueOf(width)).replace("(h)", String.valueOf(height)) + substring2;
    }

    /**
     * Same rewrite as buildCdnFitImageUrl but without fit=cover. For example, ".../a/b.png" at
     * 200x100 becomes ".../a/cdn-cgi/image/width=200,height=100/b.png".
     */
    public static String buildCdnImageUrl(int width, int height, String originalUrl) {
        if (!originalUrl.contains("https://cdn.images.example")) {
            return originalUrl;
        }
        int lastIndexOf = originalUrl.lastIndexOf("/");
        String substring = originalUrl.substring(0, lastIndexOf);
        String substring2 = originalUrl.substring(lastIndexOf);
        return substring + "/cdn-cgi/image/width=(w),height=(h)".replace("(w)", String.valueOf(width)).replace("(h)", String.valueOf(height)) + substring2;
    }

    public static t.g_2 buildCertificatePinner() {
        t.g_2.a builder = new t.g_2.a();
        builder.a("*.twitter.com", "sha1/I0PRSKJViZuUfUYaeX7ATP7RcLc=");
        builder.a("*.twitter.com", "sha1/VRmyeKyygdftp6vBg5nDu2kEJLU=");
        builder.a("*.twitter.com", "sha1/Eje6RRfurSkm/cHN/r7t8t7ZFFw=");
        builder.a("*.twitter.com", "sha1/Wr7Fddyu87COJxlD/H8lDD32YeM=");
        builder.a("*.twitter.com", "sha1/GiG0lStik84Ys2XsnA6TTLOB5tQ=");
        builder.a("*.twitter.com", "sha1/IvGeLsbqzPxdI0b0wuj2xVTdXgc=");
        builder.a("*.twitter.com", "sha1/7WYxNdMb1OymFMQp4xkGn5TBJlA=");
        builder.a("*.twitter.com", "sha1/sYEIGhmkwJQf+uiVKMEkyZs0rMc=");
        builder.a("*.twitter.com", "sha1/PANDaGiVHPNpKri0Jtq6j+ki5b0=");
        builder.a("*.twitter.com", "sha1/u8I+KQuzKHcdrT6iTb30I70GsD0=");
        builder.a("*.twitter.com", "sha1/wHqYaI2J+6sFZAwRfap9ZbjKzE4=");
        builder.a("*.twitter.com", "sha1/cTg28gIxU0crbrplRqkQFVggBQk=");
        builder.a("*.twitter.com", "sha1/sBmJ5+/7Sq/LFI9YRjl2IkFQ4bo=");
        builder.a("*.twitter.com", "sha1/vb6nG6txV/nkddlU0rcngBqCJoI=");
        builder.a("*.twitter.com", "sha1/nKmNAK90Dd2BgNITRaWLjy6UONY=");
        builder.a("*.twitter.com", "sha1/h+hbY1PGI6MSjLD/u/VR/lmADiI=");
        builder.a("*.twitter.com", "sha1/Xk9ThoXdT57KX9wNRW99UbHcm3s=");
        builder.a("*.twitter.com", "sha1/1S4TwavjSdrotJWU73w4Q2BkZr0=");
        builder.a("*.twitter.com", "sha1/gzF+YoVCU9bXeDGQ7JGQVumRueM=");
        builder.a("*.twitter.com", "sha1/aDMOYTWFIVkpg6PI0tLhQG56s8E=");
        builder.a("*.twitter.com", "sha1/Vv7zwhR9TtOIN/29MFI4cgHld40=");
        return builder.b();
    }

    public static ColorDrawable parseColorDrawable(String color) {
        int parseColor = Color.parseColor(color);
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(parseColor);
        return colorDrawable;
    }

    @NotNull
    public static final Drawable resizeDrawable(@NotNull Drawable drawable, @NotNull Context context, @Nullable Integer width, @Nullable Integer height) {
        // If either size is missing, the drawable is returned unchanged; otherwise it is redrawn
        // onto a new bitmap of exactly that size.
        if (width == null || height == null) {
            return drawable;
        }
        Bitmap createBitmap = Bitmap.createBitmap(width.intValue(), height.intValue(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        drawable.setBounds(0, 0, width.intValue(), height.intValue());
        drawable.draw(canvas);
        return new BitmapDrawable(context.getResources(), createBitmap);
    }

    @NotNull
    public static final Drawable tintDrawable(@NotNull Drawable drawable, @Nullable Integer color) {
        // A null color leaves the drawable untouched.
        if (color != null) {
            int intValue = color.intValue();
            androidx.core.graphics.drawable.DrawableCompat.wrap(drawable).setTintList(ColorStateList.valueOf(intValue));
        }
        return drawable;
    }

    public static int getPrimaryColor(Context context) {
        TypedValue typedValue = new TypedValue();
        // Passing true resolves theme references through to the final color value.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    @NotNull
    public static final Point getDisplaySize(@NotNull Context context) {
        Resources resources = context.getResources();
        int i = resources.getDisplayMetrics().widthPixels;
        Resources resources2 = context.getResources();
        return new Point(i, resources2.getDisplayMetrics().heightPixels);
    }

    /**
     * Builds a one-quantity menu item from a favorite; numeric modifier and ingredient IDs are
     * stored as strings.
     */
    public static MenuItem favoriteToMenuItem(Favorite favorite) {
        MenuItem menuItem = new MenuItem();
        menuItem.setId(favorite.getAttributes().getItemId());
        menuItem.getAttributes().setName(favorite.getAttributes().getName());
        menuItem.getAttributes().setImage(favorite.getAttributes().getImageUri());
        menuItem.getAttributes().setPrice(favorite.getAttributes().getPrice());
        menuItem.getAttributes().setQuantity(1);
        for (FavoriteModifier favoriteModifier : favorite.getAttributes().getModifiers()) {
            ModifierItem modifierItem = new ModifierItem();
            modifierItem.setId(String.valueOf(favoriteModifier.getId()));
            modifierItem.getAttributes().setName(favoriteModifier.getName());
            modifierItem.getAttributes().setPrice(favoriteModifier.getPrice());
            modifierItem.getAttributes().setQuantity(favoriteModifier.getQuantity());
            menuItem.getModifierItems().add(modifierItem);
        }
        for (FavoriteIngredients favoriteIngredients : favorite.getAttributes().getIngredientsList()) {
            Ingredient ingredient = new Ingredient();
            ingredient.setId(String.valueOf(favoriteIngredients.getIngredientId()));
            ingredient.getAttributes().setName(favoriteIngredients.getName());
            ingredient.getAttributes().setPrice(favoriteIngredients.getPrice());
            ingredient.getAttributes().setQuantity(favoriteIngredients.getQuantity());
            menuItem.getIngredients().add(ingredient);
        }
        return menuItem;
    }

    public static com.google.android.gms.maps.model.BitmapDescriptor drawableToBitmapDescriptor(Context context, int resourceId) {
        try {
            Drawable drawable = context.getDrawable(resourceId);
            // The bitmap takes the drawable's intrinsic size. Failures, such as a drawable without
            // a positive intrinsic size, are caught here and yield null.
            Bitmap createBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(createBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as drawableToBitmapDescriptor, but without the catch, so failures propagate to the
     * caller.
     */
    public static Bitmap drawableToBitmap(Context context, int resourceId) {
        Drawable drawable = context.getDrawable(resourceId);
        Bitmap createBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return createBitmap;
    }

    public static Bitmap viewToBitmap(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        // The bitmap takes the view's measured size, so measuring must happen first.
        Bitmap createBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(createBitmap));
        return createBitmap;
    }

    public static SpannableString buildCurrencySpan(double price) {
        return buildCurrencySpan(price, false);
    }

    public static SpannableString buildCurrencySpan(double price, boolean showIcon) {
        int decimalPlaces = OrderCache.getInstance().getConcept().getDecimalPlaces();
        String str = OrderCache.getInstance().getTranslation(OrderCache.getInstance().getConcept().getCurrencyCode().toLowerCase());
        StringBuilder sb = new StringBuilder();
        sb.append("%.");
        sb.append(decimalPlaces);
        sb.append("f");
        sb.append(OrderCache.getInstance().getTranslation(OrderCache.getInstance().getConcept().getCurrencyCode().toLowerCase()));
        String sb2 = sb.toString();
        if (showIcon) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append("%.");
            sb3.append(decimalPlaces);
            sb3.append("f ");
            sb3.append(OrderCache.getInstance().getTranslation(OrderCache.getInstance().getConcept().getCurrencyCode().toLowerCase()));
            sb2 = sb3.toString();
        }
        String arabicDigits = toArabicDigits(String.format(Locale.getDefault(), sb2, Double.valueOf(price)));
        SpannableString spannableString = new SpannableString(arabicDigits);
        // The currency part starts after the formatted number
        int start = arabicDigits.indexOf(str);
        int length = arabicDigits.length();
        if (!LanguageManager.getInstance().isEnglish()) {
            StringBuilder sb4 = new StringBuilder();
            sb4.append("%.");
            sb4.append(decimalPlaces);
            sb4.append("f");
            String sb5 = sb4.toString();
            if (showIcon) {
                StringBuilder sb6 = new StringBuilder();
                sb6.append("%.");
                sb6.append(decimalPlaces);
                sb6.append("f ");
                sb5 = sb6.toString();
            }
            // In non-English mode the span start is not found by searching for the currency text.
            // It is the length of the number alone, formatted with the same pattern (including the
            // trailing space when showIcon is set) and put through the same digit conversion, so
            // the span covers exactly what follows the number.
            start = toArabicDigits(String.format(Locale.getDefault(), sb5, Double.valueOf(price))).length();
        }
        // The currency text is drawn at 60% of the surrounding text size.
        spannableString.setSpan(new RelativeSizeSpan(0.6f), start, length, 0);
        return spannableString;
    }

    // Percent-encodes for URL paths: '*' as %2A, '+' as %20 and %7E back to '~'.
    public static String encodeForPath(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // URLEncoder output is post-processed, so the input is encoded first. A null input yields
        // "".
        String urlEncode = urlEncode(str);
        int length = urlEncode.length();
        for (int i = 0; i < length; i++) {
            char charAt = urlEncode.charAt(i);
            if (charAt == '*') {
                sb.append("%2A");
            } else if (charAt != '+') {
                if (charAt == '%') {
                    int i2 = i + 2;
                    // The bounds check keeps charAt inside the string when '%' is among the last
                    // two characters. On a match, i skips both hex digits so "%7E" is emitted as a
                    // single '~'.
                    if (i2 < length && urlEncode.charAt(i + 1) == '7' && urlEncode.charAt(i2) == 'E') {
                        sb.append('~');
                        i = i2;
                        continue;
                    }
                }
                sb.append(charAt);
            } else {
                sb.append("%20");
            }
        }
        return sb.toString();
    }

    public static String formatAmount(double d) {
        String n;
        // Whole amounts use the concept's decimal places, and other amounts always use two. With 3
        // places, 5.0 gives "5.000" and 5.25 gives "5.25".
        if (d == ((double) ((int) d))) {
            StringBuilder sb = new StringBuilder();
            sb.append("%.");
            sb.append(OrderCache.getInstance().getConcept().getDecimalPlaces());
            sb.append("f");
            n = sb.toString();
        } else {
            n = "%.2f";
        }
        return toArabicDigits(String.format(Locale.ENGLISH, n, Double.valueOf(d)));
    }

    public static String formatCompactAmount(double d) {
        int whole = (int) d;
        String text;
        // The rule is the reverse of formatAmount: whole amounts print with no decimals, and
        // fractions use the concept's places. 5.0 gives "5"; 5.5 with 2 places gives "5.50".
        if (d != whole) {
            String pattern = "%." + OrderCache.getInstance().getConcept().getDecimalPlaces() + "f";
            text = String.format(Locale.ENGLISH, pattern, Double.valueOf(d));
        } else {
            text = "" + whole;
        }
        return toArabicDigits(text);
    }

    public static String formatCurrency(double amount) {
        StringBuilder builder = CartUtils.builderOf("%.2f ");
        builder.append(OrderCache.getInstance().getTranslation(OrderCache.getInstance().getConcept().getCurrencyCode().toLowerCase()));
        String pattern = builder.toString();
        // Whole amounts switch to the concept's decimal places, and other amounts keep two. The
        // currency text follows a space in both cases.
        if (amount == ((double) ((int) amount))) {
            StringBuilder wholeBuilder = CartUtils.builderOfNumber("%.", OrderCache.getInstance().getConcept().getDecimalPlaces(), "f ");
            wholeBuilder.append(OrderCache.getInstance().getTranslation(OrderCache.getInstance().getConcept().getCurrencyCode().toLowerCase()));
            pattern = wholeBuilder.toString();
        }
        return toArabicDigits(String.format(Locale.ENGLISH, pattern, Double.valueOf(amount)));
    }

    public static String formatDateTime(String str) {
        try {
            // Any input that doesn't match the pattern is returned unchanged.
            Date date = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH).parse(str);
            return new SimpleDateFormat("MMM d, h:mm a", new Locale(LanguageManager.getInstance().getLocaleTag())).format(date);
        } catch (ParseException unused) {
            return str;
        }
    }

    public static String formatShortDate(String str) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(str);
            return new SimpleDateFormat("MMM d", new Locale(LanguageManager.getInstance().getLocaleTag())).format(date);
        } catch (ParseException unused) {
            return str;
        }
    }

    public static String formatDistance(double distance) {
        // Written as a negated comparison so that NaN, as well as negative distances, returns "".
        if (!(distance >= 0.0d)) {
            return "";
        }
        // Tiers in metres: 12345 gives "12 kilometers" (truncated, grouped), 1500 gives "1.5
        // kilometers", 250 gives "250 meters", and 42.37 gives "42.4 meters".
        if (distance >= 10000.0d) {
            return toArabicDigits(new DecimalFormat("#,###").format((int) (distance / 1000.0d))) + " " + OrderCache.getInstance().getTranslation("kilometers");
        } else if (distance >= 1000.0d) {
            return toArabicDigits(new DecimalFormat("#,###.0").format(distance / 1000.0d)) + " " + OrderCache.getInstance().getTranslation("kilometers");
        } else if (distance >= 100.0d) {
            // Locale.Category exists only from API 24; older versions fall back to the single
            // default locale.
            Locale locale = Build.VERSION.SDK_INT >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
            return toArabicDigits(String.format(locale, "%d ", Integer.valueOf((int) distance))) + OrderCache.getInstance().getTranslation("meters");
        } else {
            Locale locale = Build.VERSION.SDK_INT >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
            return toArabicDigits(String.format(locale, "%.1f ", Double.valueOf(distance))) + OrderCache.getInstance().getTranslation("meters");
        }
    }

    public static String getFilePathFromUri(Context context, Uri uri, String str, String[] strArr) {
        String[] strArr2 = {"_data"};
        Cursor cursor = null;
        try {
            // The cursor is closed on every path: no row, success, or any thrown error, which is
            // rethrown.
            cursor = context.getContentResolver().query(uri, strArr2, str, strArr, null);
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null) {
                    cursor.close();
                }
                return null;
            }
            String string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            cursor.close();
            return string;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    public static String getStoreHoursText(Store store) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so index 0 is Sunday. The opening-hours list is
        // read in that order, and a shorter list yields "" for the missing days.
        int i = Calendar.getInstance().get(7) - 1;
        if (store.getAttributes().getOpeningHours() != null && i < store.getAttributes().getOpeningHours().size()) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                Date parse = simpleDateFormat.parse(store.getAttributes().getOpeningHours().get(i).getOpen());
                Date parse2 = simpleDateFormat.parse(store.getAttributes().getOpeningHours().get(i).getClosed());
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("h:mm a", Locale.getDefault());
                return toArabicDigits(simpleDateFormat2.format(parse).replace("AM", OrderCache.getInstance().getTranslation("am"))
                        .replace("PM", OrderCache.getInstance().getTranslation("pm")) + " - " + simpleDateFormat2.format(parse2)
                        .replace("AM", OrderCache.getInstance().getTranslation("am")).replace("PM", OrderCache.getInstance().getTranslation("pm")));
            } catch (ParseException e) {
                e.printStackTrace();
                return toArabicDigits(store.getAttributes().getOpeningHours().get(i).getOpen() + " - "
                        + store.getAttributes().getOpeningHours().get(i).getClosed());
            }
        }
        return "";
    }

    public static String getStoreStatusText(Store store) {
        int i = Calendar.getInstance().get(7) - 1;
        if (store.getAttributes().getOpeningHours() != null && i < store.getAttributes().getOpeningHours().size()) {
            try {
                Date parse = new SimpleDateFormat("HH:mm", Locale.getDefault()).parse(store.getAttributes().getOpeningHours().get(i).getClosed());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
                if (parse != null) {
                    Calendar instance = Calendar.getInstance();
                    // Field 13 is SECOND. Fields 1, 2 and 5 (YEAR, MONTH, DAY_OF_MONTH) copy
                    // today's date onto the parsed closing time, so the two instants can be
                    // subtracted. A closing time already past gives a negative difference and also
                    // counts as closing soon.
                    instance.set(13, 0);
                    Calendar instance2 = Calendar.getInstance();
                    instance2.setTime(parse);
                    instance2.set(1, instance.get(1));
                    instance2.set(2, instance.get(2));
                    instance2.set(5, instance.get(5));
                    // Closes within the next two hours
                    if (instance2.getTime().getTime() - instance.getTime().getTime() <= 7200000L) {
                        return OrderCache.getInstance().getTranslationOrDefault("closing_soon", "Closing soon - order before (x)")
                                .replace("(x)", toArabicDigits(simpleDateFormat.format(parse).replace("AM", OrderCache.getInstance().getTranslation("am"))
                                        .replace("PM", OrderCache.getInstance().getTranslation("pm"))));
                    }
                    return OrderCache.getInstance().getTranslationOrDefault("open_until", "Open until (x)")
                            .replace("(x)", toArabicDigits(simpleDateFormat.format(parse).replace("AM", OrderCache.getInstance().getTranslation("am"))
                                    .replace("PM", OrderCache.getInstance().getTranslation("pm"))));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getStringResource(Context context, String name, String defaultValue) {
        if (!(context == null || context.getResources() == null)) {
            Resources resources = context.getResources();
            int icon = context.getApplicationContext().getApplicationInfo().icon;
            // The package is taken from the app icon's resource when one is set, otherwise from
            // the context. getIdentifier returns 0 when no string of that name exists, which leads
            // to defaultValue.
            int identifier = resources.getIdentifier(name, "string", (icon > 0 ? context.getResources().getResourcePackageName(icon) : context.getPackageName()));
            if (identifier > 0) {
                return resources.getString(identifier);
            }
        }
        return defaultValue;
    }

    public static void logJson(Object obj) {
        try {
            // A non-JSONObject argument fails the cast and is only logged.
            JSONObject jSONObject = (JSONObject) obj;
            try {
                logLongTextSafe(jSONObject.toString(2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    // Walks the message in 4000-character chunks.
    public static void logLong(String message) {
        if (!message.isEmpty() && message.length() > 4000) {
            message.substring(0, 4000);
            logLong(message.substring(4000));
        }
    }

    // Walks the message in 4000-character chunks.
    public static void logLongTextSafe(String message) {
        if (!TextUtils.isEmpty(message) && message.length() > 4000) {
            message.substring(0, 4000);
            logLongTextSafe(message.substring(4000));
        }
    }

    public static void logObject(Object obj) {
        if (obj instanceof JSONObject) {
            JSONObject jSONObject = (JSONObject) obj;
            try {
                logLong(jSONObject.toString(2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!(obj instanceof Exception) && !(obj instanceof Throwable) && obj != null) {
            logLong(obj.toString());
        }
    }

    public static String colorToHex(int i) {
        // The mask keeps only the RGB bits and drops alpha, so 0xFF336699 gives "#336699".
        return String.format("#%06X", Integer.valueOf(i & 16777215));
    }

    public static boolean isValidEmail(String str) {
        return !str.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(str).matches();
    }

    public static boolean isValidName(String str) {
        Pattern compile = Pattern.compile("^[a-zA-Z\\u0600-\\u06FF \\\\s]*$");
        return !str.isEmpty() && compile.matcher(str).matches();
    }

    public static boolean isValidPhone(String str) {
        Matcher matcher;
        if (OrderCache.getInstance().getConcept().getMobileFormat() != null
                && !OrderCache.getInstance().getConcept().getMobileFormat().isEmpty()) {
            // A configured mobile format takes precedence, and it is matched against the input
            // after native digits are converted to Western ones.
            matcher = Pattern.compile(OrderCache.getInstance().getConcept().getMobileFormat()).matcher(toWesternDigits(str));
        } else {
            Pattern pattern;
            if (OrderCache.getInstance().getConcept().getCountry().equalsIgnoreCase("sa")) {
                // Used only when no format is configured and the concept's country is "sa"; every
                // other country uses the platform phone pattern.
                pattern = Pattern.compile("^(009665|9665|\\+9665|05|5)(5|0|3|6|4|9|1|8|7)([0-9]{7})$");
            } else {
                pattern = Patterns.PHONE;
            }
            matcher = pattern.matcher(str);
        }
        boolean matches = matcher.matches();
        return str != null && !str.isEmpty() && matches;
    }

    public static String toArabicDigits(String str) {
        if (LanguageManager.getInstance().isEnglish()) {
            return str;
        }
        // Digits are mapped one by one to Arabic-Indic digits, and '.' becomes ','. In English
        // mode the string is returned untouched.
        return str.replace("1", "\u0661").replace("2", "\u0662").replace("3", "\u0663").replace("4", "\u0664")
                .replace("5", "\u0665").replace("6", "\u0666").replace("7", "\u0667").replace("8", "\u0668")
                .replace("9", "\u0669").replace("0", "\u0660").replace(".", ",");
    }

    public static <T> List<T> toImmutableList(List<T> list) {
        if (list == null) {
            // Null becomes an empty list. Otherwise the result is a read-only view, so later
            // changes to the source list still show through it.
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(list);
    }

    public static String toUtcDate(String str) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(str);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // The input is parsed in the device time zone and re-printed in UTC. An unparseable
            // input is returned as given.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    public static String urlDecode(String str) {
        if (str == null) {
            return "";
        }
        try {
            // "UTF8" is the charset name; both methods map null to "" instead of throwing.
            return URLDecoder.decode(str, "UTF8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String urlEncode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static TreeMap<String, String> parseQueryString(String str, boolean decode) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        if (str == null) {
            return treeMap;
        }
        // Each pair is split on '='. A pair with more than one '=' is stored with an empty value,
        // a repeated key keeps its last value, and keys come out sorted. "b=2&a&c=x=y" gives
        // {a="", b="2", c=""}.
        for (String str2 : str.split("&")) {
            String[] strArr = str2.split("=");
            if (strArr.length == 2) {
                String key;
                String value;
                if (decode) {
                    key = urlDecode(strArr[0]);
                    value = urlDecode(strArr[1]);
                } else {
                    key = strArr[0];
                    value = strArr[1];
                }
                treeMap.put(key, value);
            } else if (!TextUtils.isEmpty(strArr[0])) {
                treeMap.put(decode ? urlDecode(strArr[0]) : strArr[0], "");
            }
        }
        return treeMap;
    }

    public static String toWesternDigits(String str) {
        if (LanguageManager.getInstance().isEnglish()) {
            return str;
        }
        return str.replace("\u0661", "1").replace("\u0662", "2").replace("\u0663", "3").replace("\u0664", "4")
                .replace("\u0665", "5").replace("\u0666", "6").replace("\u0667", "7").replace("\u0668", "8")
                .replace("\u0669", "9").replace("\u0660", "0").replace(",", ".");
    }

    public static boolean startActivityIfResolvable(Context context, Intent intent) {
        // The intent is started only when some activity can handle it; the return value tells
        // whether it was started.
        boolean isEmpty = context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
        if (!isEmpty) {
            context.startActivity(intent);
        }
        return !isEmpty;
    }

    public static String generateDeviceId() {
        Random random = new Random();
        // The random number is 0 to 999, padded to at least two digits: 7 gives "07" and 123 stays
        // "123". The ID format is "dev", then the current milliseconds, then two random letters,
        // then these digits.
        int nextInt = random.nextInt(1000);
        Locale locale = Locale.ENGLISH;
        String format = String.format(locale, "%02d", Integer.valueOf(nextInt));
        StringBuilder builder = CartUtils.builderOf("dev");
        builder.append(System.currentTimeMillis());
        builder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt(random.nextInt(52)));
        builder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt(random.nextInt(52)));
        builder.append(toWesternDigits(format));
        builder.append("@devices.example");
        return builder.toString();
    }

    public static String formatTime(Date date) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a", new Locale(LanguageManager.getInstance().getLocaleTag()));
            simpleDateFormat.format(date);
            return simpleDateFormat.format(date);
        } catch (Exception unused) {
            return date.toString();
        }
    }

    public static String formatTimeRange(String str, String str2) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            // Both times are read as UTC and shown in the device zone, so "09:00" at UTC+3 gives
            // "12:00 PM". Returns null if either time fails to parse.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parse = simpleDateFormat.parse(str);
            Date parse2 = simpleDateFormat.parse(str2);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
            simpleDateFormat2.setTimeZone(TimeZone.getDefault());
            return simpleDateFormat2.format(parse) + " - " + simpleDateFormat2.format(parse2);
        } catch (ParseException unused) {
            return null;
        }
    }

    public static int scaleForDensity(Context context, int pixels) {
        // The integer division truncates the scale factor: 160 dpi gives 1x, 240 dpi also gives
        // 1x, and 480 dpi gives 3x.
        return (context.getResources().getDisplayMetrics().densityDpi / 160) * pixels;
    }
}
