/*
 * Unlike the library's Balloon, this one draws no arrow, keeps square corners and plays no show or
 * hide animation. The builder stores the arrow size, orientation and constraints, the corner
 * radius and the animation, but the constructor never reads them. The balloon is one TextView in a
 * PopupWindow, with the builder's dp sizes turned into pixels.
 */
package com.skydoves.balloon;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for Balloon (com.github.skydoves:balloon; the served releases need
 * androidx.databinding:viewbinding, which is not served): a text tooltip in a popup window, shown
 * below its anchor and dismissed after its auto-dismiss time. The arrow is not drawn.
 */
public class Balloon {

    private final PopupWindow popup;
    private final long autoDismissDuration;
    private final Handler handler = new Handler(Looper.getMainLooper());

    Balloon(Builder builder) {
        Context context = builder.context;
        TextView text = new TextView(context);
        text.setText(builder.text);
        text.setTextColor(builder.textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        text.setGravity(builder.textGravity);
        if (builder.textTypeface != null) {
            text.setTypeface(builder.textTypeface);
        }
        text.setPadding(px(context, builder.paddingLeft), px(context, builder.paddingTop),
                px(context, builder.paddingRight), px(context, builder.paddingBottom));
        text.setBackground(builder.backgroundDrawable != null
                ? builder.backgroundDrawable : new ColorDrawable(builder.backgroundColor));
        text.setAlpha(builder.alpha);
        popup = new PopupWindow(text, size(context, builder.width), size(context, builder.height), builder.focusable);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        autoDismissDuration = builder.autoDismissDuration;
    }

    private static int px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    private static int size(Context context, int dp) {
        return dp == BalloonSizeSpec.WRAP ? ViewGroup.LayoutParams.WRAP_CONTENT : px(context, dp);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    /**
     * Shows the balloon below the anchor, moved by the given offsets in pixels.
     */
    public void showAlignBottom(View anchor, int xOff, int yOff) {
        // showAsDropDown lines the popup up with the anchor's left edge, plus xOff. The library's
        // showAlignBottom centres the balloon horizontally under the anchor before applying xOff.
        popup.showAsDropDown(anchor, xOff, yOff);
        if (autoDismissDuration > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, autoDismissDuration);
        }
    }

    public void dismiss() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Collects the balloon's looks; sizes are in dp.
     */
    public static class Builder {

        private final Context context;
        private int width = BalloonSizeSpec.WRAP;
        private int height = BalloonSizeSpec.WRAP;
        private int paddingLeft;
        private int paddingTop;
        private int paddingRight;
        private int paddingBottom;
        private int arrowSize = 12;
        private ArrowOrientation arrowOrientation = ArrowOrientation.BOTTOM;
        private ArrowConstraints arrowConstraints = ArrowConstraints.ALIGN_BALLOON;
        private int backgroundColor = 0xFF000000;
        private Drawable backgroundDrawable;
        private float cornerRadius = 5f;
        private CharSequence text = "";
        private int textColor = 0xFFFFFFFF;
        private float textSize = 12f;
        private Typeface textTypeface;
        private int textGravity = android.view.Gravity.CENTER;
        private float alpha = 1f;
        private long autoDismissDuration = -1L;
        private BalloonAnimation balloonAnimation = BalloonAnimation.FADE;
        private boolean focusable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWidth(int value) {
            width = value;
            return this;
        }

        public Builder setHeight(int value) {
            height = value;
            return this;
        }

        public Builder setPaddingLeft(int value) {
            paddingLeft = value;
            return this;
        }

        public Builder setPaddingTop(int value) {
            paddingTop = value;
            return this;
        }

        public Builder setPaddingRight(int value) {
            paddingRight = value;
            return this;
        }

        public Builder setPaddingBottom(int value) {
            paddingBottom = value;
            return this;
        }

        public Builder setArrowSize(int value) {
            arrowSize = value;
            return this;
        }

        public Builder setArrowOrientation(ArrowOrientation value) {
            arrowOrientation = value;
            return this;
        }

        public Builder setArrowConstraints(ArrowConstraints value) {
            arrowConstraints = value;
            return this;
        }

        public Builder setBackgroundColor(int value) {
            backgroundColor = value;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable value) {
            backgroundDrawable = value;
            return this;
        }

        public Builder setCornerRadius(float value) {
            cornerRadius = value;
            return this;
        }

        public Builder setText(CharSequence value) {
            text = value;
            return this;
        }

        public Builder setTextColor(int value) {
            textColor = value;
            return this;
        }

        public Builder setTextSize(float value) {
            textSize = value;
            return this;
        }

        public Builder setTextTypeface(Typeface value) {
            textTypeface = value;
            return this;
        }

        public Builder setTextGravity(int value) {
            textGravity = value;
            return this;
        }

        public Builder setAlpha(float value) {
            alpha = value;
            return this;
        }

        public Builder setAutoDismissDuration(long value) {
            autoDismissDuration = value;
            return this;
        }

        public Builder setBalloonAnimation(BalloonAnimation value) {
            balloonAnimation = value;
            return this;
        }

        public Builder setFocusable(boolean value) {
            focusable = value;
            return this;
        }

        public Balloon build() {
            return new Balloon(this);
        }
    }
}
