package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for SegmentedButtonGroup (com.addisonelliott:SegmentedButton, which no registry here
 * serves): a row of segments of which one is selected. A tap on a segment selects it and tells
 * the listener its position; the selected segment is marked as selected.
 */
public class SegmentedButtonGroup extends LinearLayout {

    private int position;
    private OnPositionChangedListener onPositionChangedListener;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int tapped = indexOfChild(view);
                if (tapped != position) {
                    setPosition(tapped, true);
                    if (onPositionChangedListener != null) {
                        onPositionChangedListener.onPositionChanged(tapped);
                    }
                }
            }
        });
        child.setSelected(indexOfChild(child) == position);
    }

    /**
     * Selects the segment at the given position; the listener is told only of taps.
     */
    public void setPosition(int position, boolean animate) {
        // animate is ignored here; the library's group animates the change of selection when it is
        // true.
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        onPositionChangedListener = listener;
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }
}
