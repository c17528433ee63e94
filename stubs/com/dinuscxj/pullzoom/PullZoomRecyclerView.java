package com.dinuscxj.pullzoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for PullZoomRecyclerView (com.dinuscxj:pullzoom, which no registry here serves): a list
 * whose header image grows while the list, already at its top, is pulled down, and springs back
 * when let go.
 */
public class PullZoomRecyclerView extends RecyclerView {

    private View zoomView;
    private ViewGroup headerContainer;
    private float startY = -1f;

    public PullZoomRecyclerView(Context context) {
        super(context);
    }

    public PullZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomView(View view) {
        zoomView = view;
    }

    public void setHeaderContainer(ViewGroup container) {
        headerContainer = container;
    }

    /**
     * The app scrolls by nothing while it binds the header, which is inside the list's own layout
     * pass; the library's list is wrapped in a view of its own, so that call never re-enters a layout.
     */
    @Override
    public void scrollBy(int x, int y) {
        if (!isComputingLayout()) {
            super.scrollBy(x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomView != null && headerContainer != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (!canScrollVertically(-1)) {
                        if (startY < 0) {
                            startY = event.getY();
                        }
                        float pulled = Math.max(0f, event.getY() - startY);
                        float scale = 1f + pulled / Math.max(1, headerContainer.getHeight());
                        zoomView.setScaleX(scale);
                        zoomView.setScaleY(scale);
                        if (pulled > 0f) {
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1f;
                    zoomView.animate().scaleX(1f).scaleY(1f).start();
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
