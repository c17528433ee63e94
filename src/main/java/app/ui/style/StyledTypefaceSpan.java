/*
 * Text span that draws with a fixed typeface and color instead of the family string, which only
 * reaches the superclass. applyTypeface sets the typeface on the paint and fakes any bold or
 * italic that the paint's old typeface had but the new one lacks.
 */
package app.ui.style;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class StyledTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;
    public final int color;

    public StyledTypefaceSpan(String family, Typeface typeface, int color) {
        super(family);
        this.typeface =  typeface;
        this.color = color;
    }

    @Override
    public int getSpanTypeId() {
        return super.getSpanTypeId();
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(color);
        applyTypeface(textPaint, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    public static void applyTypeface(Paint paint, Typeface tf) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // Example: old style BOLD_ITALIC (3) and a NORMAL (0) new typeface give fake 3, so both
        // fake bold and a skew apply.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

}
