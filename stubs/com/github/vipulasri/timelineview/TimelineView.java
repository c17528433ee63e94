/*
 * Draws a marker on a grey line; unlike the library, it reads none of its own XML attributes, so
 * the marker size and line width come only from the view's size and fixed values.
 */
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for TimelineView (com.github.vipulasri:timelineview, which no registry here serves):
 * a marker on a vertical line; the line above the marker is left out on the first row and the
 * line below it on the last.
 */
public class TimelineView extends View {

    /**
     * Row kinds, as the view type of a timeline adapter.
     */
    public static final class LineType {
        public static final int NORMAL = 0;
        public static final int START = 1;
        public static final int END = 2;
        public static final int ONLYONE = 3;

        private LineType() {
        }
    }

    private final Paint startPaint = new Paint();
    private final Paint endPaint = new Paint();
    private Drawable marker;
    private int lineType = LineType.NORMAL;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startPaint.setColor(0xFFB5B5B5);
        endPaint.setColor(0xFFB5B5B5);
        startPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        endPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) {
            return LineType.ONLYONE;
        } else if (position == 0) {
            return LineType.START;
        } else if (position == totalSize - 1) {
            return LineType.END;
        }
        return LineType.NORMAL;
    }

    public void setMarker(Drawable drawable) {
        marker = drawable;
        invalidate();
    }

    public void setStartLineColor(int color, int viewType) {
        startPaint.setColor(color);
        initLine(viewType);
    }

    public void setEndLineColor(int color, int viewType) {
        endPaint.setColor(color);
        initLine(viewType);
    }

    public void initLine(int viewType) {
        lineType = viewType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight() / 2);
        int cx = getWidth() / 2;
        int top = (getHeight() - size) / 2;
        if (lineType == LineType.NORMAL || lineType == LineType.END) {
            canvas.drawLine(cx, 0, cx, top, startPaint);
        }
        if (lineType == LineType.NORMAL || lineType == LineType.START) {
            canvas.drawLine(cx, top + size, cx, getHeight(), endPaint);
        }
        if (marker != null) {
            marker.setBounds(cx - size / 2, top, cx + size / 2, top + size);
            marker.draw(canvas);
        }
    }
}
