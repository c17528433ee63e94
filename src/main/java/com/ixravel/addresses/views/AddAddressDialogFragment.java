/*
 * Dialog that collects a phone number, a label and a note for an address, and hands them to
 * SubmitListener when submit is tapped. onCreate makes an AddressPresenter for this view,
 * onCreateView inflates and binds the layout, and onViewCreated starts the presenter once the
 * views exist. setupViews fills the fields from an address being edited or from the signed-in
 * customer. It also wires the phone digit conversion, the label popup, the keyboard Done action
 * and submit. registerListeners sets the hints and button text from OrderCache translations, and
 * the cart alarm and analytics calls go to the hosting BaseActivity.
 */
package com.ixravel.addresses.views;

import android.app.Dialog;
import java.util.HashMap;
import app.base.BaseActivity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtilsKt;
import app.address.picker.AddressPickerView;
import app.address.picker.AddressPresenter;
import app.address.picker.PlaceSearchResultsView;
import app.base.LoadingDialogFragment;
import app.fonts.AppFonts;
import app.session.CustomerStore;
import app.session.OrderCache;
import app.ui.style.StyledTypefaceSpan;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.ixravel.solosdk.api.models.objects.Address;
import com.tan.android.R;

import java.util.ArrayList;
import java.util.LinkedList;

public class AddAddressDialogFragment extends LoadingDialogFragment implements PlaceSearchResultsView {

    /**
     * Receives the dialog, the phone without '+' and converted to Western digits, the label text
     * as shown, and the trimmed note.
     */
    public interface SubmitListener {
        void onSubmit(Dialog dialog, String phone, String label, String note);
    }

    @BindView(R.id.phone_number)
    public TextInputEditText phoneNumber;
    @BindView(R.id.note)
    public TextInputEditText note;
    @BindView(R.id.label_container)
    public MaterialCardView labelContainer;
    @BindView(R.id.label)
    public TextView label;
    @BindView(R.id.submit)
    public TextView submit;

    /**
     * Must be non-null before submit is tapped; newInstance assigns it.
     */
    public SubmitListener listener;

    public AddressPickerView presenter;
    /**
     * When non-null, setupViews fills the form from this address; newInstance always leaves it
     * null, so this field has to be assigned directly to use it.
     */
    public Address address = null;

    @Override
    public void loadData() {
        phoneNumber.setTypeface(AppFonts.instance.boldFont);
        label.setTypeface(AppFonts.instance.boldFont);
        note.setTypeface(AppFonts.instance.boldFont);
        submit.setTypeface(AppFonts.instance.semiboldFont);
    }

    @Override
    public void setupViews() {
        // The branches below use append, so clearing first keeps a repeated setupViews call from
        // adding to old text.
        phoneNumber.setText("");
        note.setText("");

        // Check for editing existing address first
        if (address != null) {
            // The stored number is shown in Arabic digits; the watcher added below keeps that form
            // as the user types.
            phoneNumber.append(AppUtilsKt.toArabicDigits(address.getAttributes().getTelephone()));

            String mLabel = address.getAttributes().getLabel();

            // mLabel must not be null, since equalsIgnoreCase is called on it; a label matching
            // neither the English nor the listed Arabic form shows the translated "other".
            if (mLabel.equalsIgnoreCase("Home") ||
                    mLabel.equalsIgnoreCase("الصفحة الرئيسية")) {
                label.setText(OrderCache.getInstance().getTranslation("home"));
            } else if (mLabel.equalsIgnoreCase("Work") || mLabel.equalsIgnoreCase("عمل")) {
                label.setText(OrderCache.getInstance().getTranslation("work"));
            } else {
                label.setText(OrderCache.getInstance().getTranslation("other"));
            }

            note.append(address.getAttributes().getInstructions());
        } else if (CustomerStore.instance.hasCustomer()) {
            // Default is put the mobile number of the customer
            label.setText(OrderCache.getInstance().getTranslation("home"));
            // For one specific concept key, the number becomes the concept's dialing code plus the
            // mobile without its first character. For example, dialing code "+20" and mobile
            // "0123" give "+20123". substring(1) needs the mobile to have at least one character.
            if (OrderCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
                phoneNumber.append(AppUtilsKt.toArabicDigits(OrderCache.getInstance().getConcept().getDialingCode() + CustomerStore.instance.getCustomer().getAttributes().getMobile().substring(1)));
            } else {
                phoneNumber.append(AppUtilsKt.toArabicDigits(CustomerStore.instance.getCustomer().getAttributes().getMobile()));
            }
            note.setText("");
        }

        TextWatcher phoneNumberWatcher =  new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // setText would call afterTextChanged again and recurse without end, so the
                // watcher is removed for the rewrite and added back afterwards.
                phoneNumber.removeTextChangedListener(this);
                phoneNumber.setText(AppUtilsKt.toArabicDigits(phoneNumber.getText().toString()));
                // Moves the cursor to the end, because setText resets its position.
                phoneNumber.setSelection(s.length());
                phoneNumber.addTextChangedListener(this);

            }
        };

        phoneNumber.addTextChangedListener(phoneNumberWatcher);

        labelContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // A new popup is built on each tap and anchored to the label card.
                PopupMenu mPopupMenu = new PopupMenu(getActivity(), labelContainer);
                new SupportMenuInflater(getActivity()).inflate(R.menu.address_label, mPopupMenu.getMenu());

                mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // The picked title becomes the label sent on submit.
                        label.setText(item.getTitle().toString());
                        // Returning true marks the click as handled by this listener.
                        return true;
                    }
                });

                mPopupMenu.show();

                {
                    Menu menu = mPopupMenu.getMenu();

                    for (int i = 0; i < menu.size(); i++) {
                        MenuItem item = menu.getItem(i);
                        // The title comes from the item's position: item 0 is home, item 1 is
                        // work, and every later item is other, whatever titles the menu resource
                        // holds.
                        if (i == 0) {
                            item.setTitle(OrderCache.getInstance().getTranslation("home"));
                        } else if (i == 1) {
                            item.setTitle(OrderCache.getInstance().getTranslation("work"));
                        } else {
                            item.setTitle(OrderCache.getInstance().getTranslation("other"));
                        }
                        Typeface mTypeface = AppFonts.instance.boldFont;
                        SpannableString mNewTitle = new SpannableString(item.getTitle());
                        int i2 = 18;
                        // Wraps the whole title in a span with the bold font and the primary text
                        // colour; 18 is passed as the span flags.
                        mNewTitle.setSpan(new StyledTypefaceSpan("", mTypeface, ContextCompat.getColor(getActivity(), R.color.primary_text)), 0, mNewTitle.length(), i2);
                        item.setTitle(mNewTitle);
                    }
                }
            }
        });

        note.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean handled = false;

                // Only the Done action submits; any other action returns false, so the system
                // handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit.performClick();
                    // Submits first and then hides the keyboard from the note field's window.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(note.getWindowToken(), 0);
                    handled = true;
                }

                return handled;

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The phone is trimmed and its '+' removed before digit conversion, so " +20123 "
                // becomes "20123"; the note is trimmed and the label is sent as displayed.
                getDialog().dismiss();
                listener.onSubmit(getDialog(), AppUtilsKt.toWesternDigits(phoneNumber.getText().toString().trim().replace("+", "")), label.getText().toString(), note.getText().toString().trim());

            }
        });

    }

    @Override
    public void registerListeners() {

        // Texts are localised here; the label hint shows the translated "home" until a label is
        // set.
        phoneNumber.setHint(OrderCache.getInstance().getTranslation("enter_phone_number_caps"));
        label.setHint(OrderCache.getInstance().getTranslation("home"));
        note.setHint(OrderCache.getInstance().getTranslation("landmark_other_infos"));
        submit.setText(OrderCache.getInstance().getTranslation("submit"));

    }

    /**
     * These search and map callbacks have empty bodies; the dialog only fills its own form.
     */
    @Override
    public void showPredictions(ArrayList<AutocompletePrediction> places) {

    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public void onItemRemoved(int position) {

    }

    @Override
    public void onItemUpdated(int position) {

    }

    @Override
    public void showSavedAddresses(LinkedList<Address> homeAddresses, LinkedList<Address> workAddresses, LinkedList<Address> otherAddresses) {

    }

    @Override
    public void showGeocodedAddress(Place place, android.location.Address address) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onPlaceLoaded(Place place) {

    }

    @Override
    public void moveMap(LatLng latLng) {

    }

    @Override
    public void showPlaceDetails(Place place, Address address) {

    }

    @Override
    public void setPresenter(Object presenter) {
        // There is no type check, so an object that is not an AddressPickerView throws
        // ClassCastException.
        this.presenter = (AddressPickerView) presenter;
    }

    @Override
    public void onAddressRemoved(int position) {

    }

    @Override
    public void onAddressChosen(Address address) {

    }

    /**
     * Creates the dialog with the given submit listener. The address argument is ignored,
     * so the dialog opens for adding a new address.
     */
    public static AddAddressDialogFragment newInstance(
            SubmitListener listener, Address address) {

        AddAddressDialogFragment frag = new AddAddressDialogFragment();
        frag.listener = listener;
        frag.address = null;
        return frag;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any view exists; starting it waits until onViewCreated.
        presenter = new AddressPresenter(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_add_address,
                container, false);
        // Fills the @BindView fields, which setupViews, loadData and registerListeners all use.
        ButterKnife.bind(this, view);

        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView has bound the views, so the presenter's calls back into this
        // view find the fields set.
        presenter.start();
    }

    @Override
    public void scheduleCartExpiryAlarm() {
        // getActivity is null once the fragment is detached, so the call is skipped then; the cast
        // requires the host to be a BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).scheduleCartExpiryAlarm();
        }
    }

    @Override
    public void trackEvent(String event, HashMap<String, String> payload, String customerId, double purchaseAmount) {
        // Passes all four arguments on unchanged to the host activity, and does nothing while
        // detached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).recordAnalyticsEvent(event, payload, customerId, purchaseAmount);
        }
    }
}
