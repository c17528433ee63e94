package dmax.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for dmax's spots-dialog ProgressLayout (com.github.d-max:spots-dialog, which no
 * registry here serves): the frame that holds the dialog's animated spots, eight of them.
 */
public class ProgressLayout extends FrameLayout {

    private static final int SPOTS_COUNT = 8;

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSpotsCount() {
        return SPOTS_COUNT;
    }
}
