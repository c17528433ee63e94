/*
 * Asks the user to confirm deleting a saved vehicle, with title, message and button texts
 * translated through OrderCache. The callback set before showing must be a
 * CarDeleteDialogListener, which carries the activity, the car and its list index. Confirming
 * dismisses this dialog, shows the activity's loading dialog and asks the activity's presenter to
 * delete the car. Cancelling, backing out or any dismissal reports onClosed to the callback.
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

import app.elvetro.CarDeleteDialogListener;
import app.session.OrderCache;

import com.tan.android.R;

import androidx.fragment.app.DialogFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DeleteCarDialog extends DialogFragment {

    /**
     * Typed as the marker interface but cast to CarDeleteDialogListener wherever it is used, so
     * any other implementation throws ClassCastException.
     */
    public DeleteCarDialogCallback callback;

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
            // Never filled from a theme, so the status bar colour set below is 0, fully
            // transparent.
            TypedValue typedValue = new TypedValue();

            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(typedValue.data);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_delete_car, container, false);

        final TextView delete = view.findViewById(R.id.delete);
        final TextView cancel = view.findViewById(R.id.cancel);
        final TextView labelDescription = view.findViewById(R.id.label_desc);
        final TextView title = view.findViewById(R.id.title);

        labelDescription.setText(OrderCache.getInstance().getTranslationOrDefault(
                "delete_vehicle_message",
                "Are you sure you want to delete this vehicle? We won’t be able to undo this action."
        ));
        title.setText(OrderCache.getInstance().getTranslationOrDefault(
                "delete_this_vehicle",
                "Delete this vehicle?"
        ));

        // Button labels are upper-cased after translation using the device's default locale rules,
        // so a translated "delete" becomes "DELETE".
        delete.setText(OrderCache.getInstance().getTranslationOrDefault("delete", "DELETE").toUpperCase());
        cancel.setText(OrderCache.getInstance().getTranslationOrDefault("cancel", "CANCEL").toUpperCase());

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters here. The activity's stored dialog is dismissed first, which also
                // runs onDismiss and so onClosed. The loading dialog then appears before the
                // delete request starts with the car id and its list index.
                CarDeleteDialogListener deleteListener = (CarDeleteDialogListener) callback;
                deleteListener.activity.deleteCarDialog.dismiss();
                deleteListener.activity.showLoadingDialog();
                deleteListener.activity.presenter.deleteCustomerCar(deleteListener.car.id, deleteListener.index);
            }
        });

        // Only reports onClosed to the callback; this handler does not call dismiss itself.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CarDeleteDialogListener) callback).onClosed();
            }
        });

        return view;
    }

    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        ((CarDeleteDialogListener) callback).onClosed();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ((CarDeleteDialogListener) callback).onClosed();
    }

    /**
     * Declares no methods and only gives the callback field a type.
     */
    public interface DeleteCarDialogCallback {
    }
}
