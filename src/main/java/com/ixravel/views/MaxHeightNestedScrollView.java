/*
 * Caps the height of a NestedScrollView at a size read from attributes. The constructor reads the
 * first entry of ThemeAttrs.attrIds as a pixel size, which is 0 when unset.
 */
package com.ixravel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.ui.ThemeAttrs;

public class MaxHeightNestedScrollView extends NestedScrollView {

    public int maxHeight;

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttrs.attrIds);
        try {
            maxHeight = a.getDimensionPixelSize(0, 0);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive maxHeight replaces the parent's height spec with AT_MOST maxHeight. A 300 px
        // cap therefore limits the view to 300 px even when the parent offers exactly 500 px. A
        // value of 0 leaves the spec as given.
        super.onMeasure(widthMeasureSpec, maxHeight > 0 ? View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST) : heightMeasureSpec);
    }
}
