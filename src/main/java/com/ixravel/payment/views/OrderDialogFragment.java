/*
 * Shows a full-screen dialog that reports an order as placed or scheduled, then closes itself. The
 * scheduled flag travels in the fragment arguments. onCreate reads it back, and after onCreateView
 * binds the views, onViewCreated uses it to pick a translated label from OrderCache. onViewCreated
 * also posts a delayed dismissal on the Handler kept in h, and onDestroyView clears that Handler.
 */
package com.ixravel.payment.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.LoadingDialogFragment;
import app.session.OrderCache;

import com.airbnb.lottie.LottieAnimationView;
import com.tan.android.R;

import org.jetbrains.annotations.NotNull;

public class OrderDialogFragment extends LoadingDialogFragment {

    /**
     * Set by the constructor, overwritten in onCreate from the arguments, and read in
     * onViewCreated.
     */
    public boolean scheduled;

    @BindView(R.id.animation_view) public LottieAnimationView animationView;

    @BindView(R.id.proper_label) public AppCompatTextView properLabel;

    private Handler h;

    /**
     * The flag also goes into the arguments, so a fragment recreated by the system through the
     * no-argument constructor gets it back in onCreate.
     */
    public OrderDialogFragment(boolean scheduled) {
        this.scheduled = scheduled;
        Bundle arguments = new Bundle();
        arguments.putBoolean("scheduled", scheduled);
        setArguments(arguments);
    }

    public OrderDialogFragment() {
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException if the no-argument constructor was called
        // directly and setArguments never ran.
        scheduled = requireArguments().getBoolean("scheduled");
    }

    @NotNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            // super is not called, so the back key leaves the dialog open; the getDialog result is
            // ignored.
            @Override public void onBackPressed() {
                getDialog();
            }
        };
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_set, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onDismiss(DialogInterface dialog) {
    }

    @Override public void onDestroyView() {
        // h is still null if the Handler constructor threw. Removing every pending message keeps
        // the dismissal from running after the view is destroyed.
        if (h != null) {
            h.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // safety check
        if (dialog == null) {
            return;
        }

        // MATCH_PARENT in both directions plus a transparent window background leaves only the
        // inflated layout visible, spanning the screen.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TypedValue statusBarColor = new TypedValue();

        // setStatusBarColor takes effect only while this flag is set on the window.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.getWindow().setStatusBarColor(statusBarColor.data);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (scheduled) {
            // With scheduled true the key is "order_scheduled", and with no translation the text
            // falls back to "ORDER SCHEDULED"; either result is upper-cased in the default locale.
            properLabel.setText(OrderCache.getInstance().getTranslationOrDefault("order_scheduled", "ORDER SCHEDULED").toUpperCase());
        } else {
            properLabel.setText(OrderCache.getInstance().getTranslationOrDefault("order_placed", "ORDER PLACED").toUpperCase());
        }

        try {
            // Dismisses 2250 ms after the view is created, also when the state is already saved;
            // onDestroyView drops it. The Handler is bound to the current thread's looper, which
            // is the main thread here.
            h = new Handler();
            h.postDelayed(this::dismissAllowingStateLoss, 2250);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
