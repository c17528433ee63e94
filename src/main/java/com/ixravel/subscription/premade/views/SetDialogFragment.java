/*
 * Shows a full-screen transparent dialog with one label: "TIME SET" when showTimeSet is true,
 * otherwise "ADDRESS SET" when showAddressSet is true, and otherwise "BRANCH SET". onViewCreated
 * sets the label and schedules the dialog to dismiss itself. onDestroyView cancels that pending
 * dismiss, and the back key does not close the dialog.
 */
package com.ixravel.subscription.premade.views;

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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.LoadingDialogFragment;
import app.session.OrderCache;

import com.airbnb.lottie.LottieAnimationView;
import com.tan.android.R;

import org.jetbrains.annotations.NotNull;

/**
 * PreMadeStep1Activity creates this after confirming a time or an address, and again after a
 * branch result.
 */
public class SetDialogFragment extends LoadingDialogFragment {
    @BindView(R.id.lottie_view)
    public LottieAnimationView animationView;

    @BindView(R.id.proper_label)
    public AppCompatTextView properLabel;

    public boolean showTimeSet;
    public boolean showAddressSet;

    /**
     * Kept so that onDestroyView can cancel the delayed dismiss.
     */
    private Handler h;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Time takes precedence over address. When both flags are false, the branch label is
        // shown.
        if (showTimeSet) {
            properLabel.setText(OrderCache.getInstance().getTranslationOrDefault("time_set", "TIME SET").toUpperCase());
        } else if (showAddressSet) {
            properLabel.setText(OrderCache.getInstance().getTranslationOrDefault("address_set", "ADDRESS SET").toUpperCase());
        } else {
            properLabel.setText(OrderCache.getInstance().getTranslationOrDefault("branch_set", "BRANCH SET").toUpperCase());
        }

        try {
            h = new Handler();
            // 1500 × 1.5f = 2250.0, so the dialog closes after 2250 ms.
            int dismissDelay = (int) (1500 * 1.5f);
            // Dismissing while allowing state loss avoids an exception if the activity has already
            // saved its state.
            h.postDelayed(this::dismissAllowingStateLoss, dismissDelay);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }

    /**
     * The flags are kept only in fields, not in arguments, so a fragment recreated by the system
     * loses them and falls back to the no-argument constructor.
     */
    public SetDialogFragment(boolean showTimeSet, boolean showAddressSet) {
        this.showTimeSet = showTimeSet;
        this.showAddressSet = showAddressSet;
    }

    /**
     * Both flags default to false here, which selects the branch label.
     */
    public SetDialogFragment() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog uses the fragment's theme, and its back-press override keeps it open.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // back press does not close the dialog
                getDialog();
            }
        };
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_set, container, false);
        // The views are bound here, before onViewCreated sets properLabel.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending callback on this handler, including the dismiss.
        if (h != null) {
            h.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window fills the screen and has a transparent background, so the layout defines
            // everything that is visible.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TypedValue typedValue = new TypedValue();
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(typedValue.data); // zero out the status bar colour
        }
    }
}
