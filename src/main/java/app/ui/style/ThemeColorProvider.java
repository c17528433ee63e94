/*
 * Builds a '#'-prefixed hex accent color from the private DynamicTheme preferences, falling back
 * to a built-in default.
 */
package app.ui.style;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemeColorProvider {

    public static String getAccentColorHex(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DynamicTheme", Context.MODE_PRIVATE);
        return "#" + sharedPreferences.getString("color", "F26224");
    }
}
