/*
 * Holds Cairo typefaces loaded from font resources by the constructor, one field per weight.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.tan.android.R;

public class AppFonts {

    /**
     * Static slot for a shared instance; the constructor does not assign it.
     */
    public static AppFonts instance;

    public Typeface regularFont;
    public Typeface boldFont;
    public Typeface semiboldFont;
    public Typeface blackFont;

    public AppFonts(Context context) {
        ResourcesCompat.getFont(context, R.font.cairo_light);
        regularFont = ResourcesCompat.getFont(context, R.font.cairo_regular);
        boldFont = ResourcesCompat.getFont(context, R.font.cairo_bold);
        semiboldFont = ResourcesCompat.getFont(context, R.font.cairo_semibold);
        blackFont = ResourcesCompat.getFont(context, R.font.cairo_black);
    }

}
