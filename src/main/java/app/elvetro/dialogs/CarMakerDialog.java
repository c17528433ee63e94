/*
 * Shows a full-width, transparent-backed dialog that lists car makers in a RecyclerView and
 * reports the user's choice through CarMakerDialogListener. The caller fills makers and listener
 * before showing it. onCreateView binds the views, sets translated labels from OrderCache and
 * wires the adapter with this dialog as its listener. CarMakerClickListener handles row taps and
 * reaches back into the public view fields to reveal the manual-entry field, and
 * SubmitCarMakerClickListener sends typed names. A cancel or a dismiss reports onClosed.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.session.OrderCache;

import com.ixravel.elvetro.adapter.CarMakerListAdapter;
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;
import com.tan.android.R;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CarMakerDialog extends DialogFragment implements CarMakerListAdapter.OnMakerSelectListener {
    /**
     * Created once on the first onCreateView and kept, so a recreated view reuses the same adapter
     * and its list state.
     */
    public CarMakerListAdapter adapter;
    public TextView descriptionLabel;
    public ConstraintLayout checkManualColorLayout;
    public CardView checkLayout;
    public EditText carMakerText;
    public NestedScrollView mainScroll;
    /**
     * Must be set before the first onCreateView, because the adapter is built from it then.
     */
    public List<CarMaker> makers;
    /**
     * Must be non-null before the dialog can close, as onCancel and onDismiss call it without a
     * check.
     */
    public CarMakerDialogListener listener;

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full width plus a transparent window background lets the layout's own card shape
            // show instead of the default dialog frame.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // typedValue is never resolved from a theme, so its data stays 0 and the status bar
            // colour set below is 0, fully transparent.
            TypedValue typedValue = new TypedValue();

            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(typedValue.data);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which is why
        // it runs first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_dialog_car_maker, container, false);
        RecyclerView list = view.findViewById(R.id.maker_list);
        final TextView label = view.findViewById(R.id.label);
        mainScroll = view.findViewById(R.id.nested_main);
        carMakerText = view.findViewById(R.id.car_maker_text);
        descriptionLabel = view.findViewById(R.id.label_desc);
        checkLayout = view.findViewById(R.id.check_layout);
        checkManualColorLayout = view.findViewById(R.id.check_manual_color);

        descriptionLabel.setText(OrderCache.getInstance().getTranslationOrDefault(
                "your_car_maker_is_on_the_list",
                "Your car maker is not on the list?"
        ));
        label.setText(OrderCache.getInstance().getTranslationOrDefault(
                "car_manufacturer",
                "Car Manufacturer"));

        // The null check keeps an adapter set earlier or built for a previous view, rather than
        // replacing it.
        if (adapter == null) {
            adapter = new CarMakerListAdapter(getActivity(), makers, this);
        }

        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        // A cancel is followed by the dialog's dismissal, which also reaches onDismiss, so the
        // listener can get onClosed twice for one close.
        listener.onClosed();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        listener.onClosed();
    }

    public interface CarMakerDialogListener {
        void onClosed();
        /**
         * carMaker is the picked list entry with name null, or it is null and name holds the typed
         * text for manual entry.
         */
        void onCarMakerSelected(CarMaker carMaker, String name);
    }
}
