package com.ixravel.order.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.DialogFragment;

import app.fonts.AppFonts;
import app.order.store.AddressPickerView;
import app.session.OrderCache;

import com.ixravel.solosdk.api.models.objects.Address;
import com.tan.android.R;

/**
 * Dialog that gives a saved delivery address a label (home, work or other) and a note, so it
 * moves to the bookmarked addresses. The owner sets presenter, address and saveTarget before
 * showing it; saving hands the labelled address to the presenter, which updates it on the server
 * and closes the dialog through its view.
 */
public class BookmarkAddressDialogFragment extends DialogFragment {

    public AddressPickerView presenter;
    public Address address;
    public AddressSaveTarget saveTarget;

    public TextView title;
    public TextView addressLine;
    public TextView label;
    public EditText note;

    /**
     * Told about the outcome of a save.
     */
    public interface AddressSaveTarget {
        void onSuccess(Address address);

        void onError(String status);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system restores has none of the fields its owner set, and the owner's
        // screen is not brought back with it, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_bookmark_address, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title = view.findViewById(R.id.title);
        addressLine = view.findViewById(R.id.address);
        label = view.findViewById(R.id.label);
        note = view.findViewById(R.id.note);
        TextView save = view.findViewById(R.id.save);

        title.setText(OrderCache.getInstance().getTranslationOrDefault("bookmark_address", "Bookmark address"));
        title.setTypeface(AppFonts.instance.boldFont);
        save.setText(OrderCache.getInstance().getTranslationOrDefault("save", "SAVE").toUpperCase());
        // The label starts as home, as in the add-address dialog.
        label.setText(OrderCache.getInstance().getTranslation("home"));
        addressLine.setText(address.getAttributes().getLine1());
        note.setText(address.getAttributes().getInstructions());

        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());

        // The popup offers the address_label items, titled by position: home, work, then other.
        view.findViewById(R.id.label_container).setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(getActivity(), v);
            new SupportMenuInflater(getActivity()).inflate(R.menu.address_label, popupMenu.getMenu());
            Menu menu = popupMenu.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setTitle(OrderCache.getInstance().getTranslation(i == 0 ? "home" : i == 1 ? "work" : "other"));
            }
            popupMenu.setOnMenuItemClickListener((MenuItem item) -> {
                label.setText(item.getTitle());
                return true;
            });
            popupMenu.show();
        });

        save.setOnClickListener(v -> {
            address.getAttributes().setLabel(label.getText().toString());
            address.getAttributes().setInstructions(note.getText().toString().trim());
            presenter.showDeliveryAddress(false, address);
        });
    }
}
