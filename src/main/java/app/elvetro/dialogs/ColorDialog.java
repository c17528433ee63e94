/*
 * Shows a full-width dialog that lists colour strings and reports the tapped one through
 * ColorDialogListener. The caller sets colors and listener before showing it. onCreateView builds
 * ColorListAdapter with this dialog as its listener, so ColorClickListener can cast the adapter's
 * listener back to this class and call onColorSelected. The window setup in onStart is the same as
 * in the other dialogs in this package.
 */
package app.elvetro.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.session.OrderCache;

import com.ixravel.elvetro.adapter.ColorListAdapter;
import com.tan.android.R;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ColorDialog extends DialogFragment implements ColorListAdapter.OnColorSelectListener {
    /**
     * Built lazily once from colors and reused when the view is recreated.
     */
    public ColorListAdapter adapter;
    public List<String> colors;
    /**
     * Called without a null check from onCancel and onDismiss, so it must be set before the dialog
     * is shown.
     */
    public ColorDialogListener listener;

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // Never resolved from a theme, so the status bar colour applied below is 0, fully
            // transparent.
            TypedValue typedValue = new TypedValue();

            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(typedValue.data);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title request must come before the content is set, so it runs before anything
        // else in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_dialog_car_color, container, false);
        RecyclerView list = view.findViewById(R.id.color_list);
        final TextView label = view.findViewById(R.id.label);

        label.setText(OrderCache.getInstance().getTranslationOrDefault(
                "choose_a_color",
                "Choose a color"
        ));

        if (adapter == null) {
            adapter = new ColorListAdapter(getActivity(), colors, this);
        }

        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        // Cancelling also dismisses, so onClosed can fire from both this method and onDismiss for
        // a single close.
        listener.onClosed();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        listener.onClosed();
    }

    public interface ColorDialogListener {
        void onClosed();
        /**
         * Receives the colour string exactly as it is held in colors.
         */
        void onColorSelected(String color);
    }
}
