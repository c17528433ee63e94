package com.ixravel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout that pads its tab strip equally on both sides so tabs narrower than the layout appear
 * centered.
 */
public class CenteringTabLayout extends TabLayout {


    public CenteringTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Padding is recomputed only when bounds change, which avoids a loop since setting padding
        // requests another layout.
        if (!changed)
            return;

        int tabCount = getTabCount();

        int calculatedWidth = 0;

        for (int i = 0; i < tabCount; i++) {
            calculatedWidth += ((ViewGroup) getChildAt(0)).getChildAt(i).getWidth();
        }

        // Example: a 1080px-wide layout with tabs totaling 600px gives 240px on each side.
        int padding = (getWidth() - calculatedWidth) / 2;
        if (padding < 0) // if tabs overlap, center padding will be 0
            padding = 0;
        if (((ViewGroup) getChildAt(0)).getChildAt(0) != null) { // make sure the tab strip has a first tab
            getChildAt(0).setPaddingRelative(padding, 0, padding, 0); // start & end padding instead of left & right for RTL
        }
    }

}
