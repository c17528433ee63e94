/*
 * Shows an animated dialog for saving an address with a phone number and a note to the driver.
 * After ButterKnife binds the layout, `onViewCreated` calls `setupViews`, which wires the buttons
 * and picks a layout by whether a customer is stored. It then calls `registerListeners`, which
 * fills in translated texts. The `skip`, `confirm` and `save` buttons pass a phone string and a
 * note to `saveListener`. That listener is cast to `AddressActivity.AddressSaveCallback`, so
 * whoever opens the dialog must set it to such an object first. Closing by tapping outside, the
 * close button or back all route through the animated `onDismiss`.
 */
package com.ixravel.order.views;

import android.app.Activity;
import java.util.HashMap;
import app.base.BaseActivity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtilsKt;
import app.base.LoadingDialogFragment;
import app.order.store.AddressPickerView;
import app.order.store.OrderTrackingView;
import app.order.store.OrderPresenter;
import app.session.CustomerStore;
import app.session.OrderCache;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tan.android.R;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * It implements the whole tracking-view interface, but only `showSubtitle`,
 * `scheduleCartExpiryAlarm` and `trackEvent` have bodies. Every other callback below is ignored.
 */
public class UpdateAddAddressDialogFragment extends LoadingDialogFragment implements OrderTrackingView {

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.content)
    public ConstraintLayout content;
    @BindView(R.id.card)
    public CardView card;
    @BindView(R.id.close)
    public ImageButton close;
    @BindView(R.id.note_label)
    public TextView noteLabel;
    @BindView(R.id.note)
    public EditText note;
    @BindView(R.id.skip)
    public Button skip;
    @BindView(R.id.save)
    public Button save;
    @BindView(R.id.phone_number_label)
    public TextView phoneNumberLabel;
    @BindView(R.id.confirm)
    public Button confirm;
    @BindView(R.id.phone_number_prefix)
    public TextView phoneNumberPrefix;
    @BindView(R.id.phone_number)
    public EditText phoneNumber;
    @BindView(R.id.phone_number_container)
    public CardView phoneNumberContainer;
    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;

    /**
     * When set before the view is created, its instructions fill the note field. When it is null,
     * the note starts empty.
     */
    public Address address = null;

    /**
     * Declared as the empty `AddressSaveListener` interface, but every use casts it to
     * `AddressActivity.AddressSaveCallback`. Any other object would throw `ClassCastException` on
     * click.
     */
    public UpdateAddAddressDialogFragment.AddressSaveListener saveListener;
    public AddressPickerView presenter;

    /**
     * Casts whatever presenter it receives to `AddressPickerView`, so it must be given an object
     * of that type.
     */
    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (AddressPickerView) presenter;
    }

    /**
     * This relies on the ButterKnife fields already being bound, which `onCreateView` does before
     * `onViewCreated` calls this method.
     */
    @Override
    public void setupViews() {
        // A tap on the outer container closes the dialog with the exit animation rather than
        // dismissing it at once.
        container.setOnClickListener(v -> onDismiss(getDialog()));

        // animations
        AnimationSet animationSet = new AnimationSet(true);

        // scaling animation
        Animation scaleAnimation = new ScaleAnimation(
                0, 1,
                0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // `fillBefore` shows the card at scale 0 and alpha 0 before the first frame. `fillAfter`
        // keeps it at full size and opacity once the 300 ms have passed.
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setFillAfter(true);

        animationSet.addAnimation(scaleAnimation);

        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setFillAfter(true);

        animationSet.addAnimation(alphaAnimation);

        card.startAnimation(animationSet);

        close.setOnClickListener(v -> onDismiss(getDialog()));

        // The prefix loses its `+` and is joined to the typed number. For example, `+12` and `345`
        // become `12345`. The note is always sent as an empty string here.
        skip.setOnClickListener(v -> {
            ((AddressActivity.AddressSaveCallback) saveListener).onSave(
                phoneNumberPrefix.getText().toString().trim().replace("+", "") + phoneNumber.getText().toString().trim(),
                ""
            );
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(note.getWindowToken(),
                            0);
        });

        // For example, a dialing code of `12` is shown as `+12`, while `+12` is left as it is.
        String dialingCode = OrderCache.getInstance().getConcept().getDialingCode();
        phoneNumberPrefix.setText(AppUtilsKt.toArabicDigits(dialingCode.contains("+") ? dialingCode : "+" + dialingCode));

        // A stored customer hides the phone entry and save, and shows skip and confirm instead.
        // Without one, the reverse set is shown along with the note label.
        if (CustomerStore.instance.hasCustomer()) {
            phoneNumberLabel.setVisibility(View.GONE);
            skip.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.VISIBLE);
            save.setVisibility(View.GONE);
            phoneNumberContainer.setVisibility(View.GONE);

            // For this concept key, the first character after the "+" signs are removed is
            // dropped. For other keys, the dialing code is removed from the start of the number.
            if (OrderCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
                // This path assumes the mobile number, once its `+` is removed, is at least one
                // character long. `substring(1)` throws on an empty string.
                phoneNumber.setText(AppUtilsKt.toArabicDigits(CustomerStore.instance.getCustomer().getAttributes().getMobile().replace("+", "").substring(1)));
            } else {
                // The dialing code is removed only when it is an actual prefix. For example, with
                // mobile `+12345` and code `+12`, `12345` starts with `12`, so `345` is shown.
                // Mobile `999` stays `999`.
                String mobile = CustomerStore.instance.getCustomer().getAttributes().getMobile().replace("+", "");
                String code = dialingCode.replace("+", "");
                phoneNumber.setText(AppUtilsKt.toArabicDigits(mobile.startsWith(code) ? mobile.substring(code.length()) : mobile));
            }

            noteLabel.setVisibility(View.GONE);

        } else { // show phone number
            skip.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
            save.setVisibility(View.VISIBLE);
            phoneNumberLabel.setVisibility(View.VISIBLE);
            phoneNumberContainer.setVisibility(View.VISIBLE);
            noteLabel.setVisibility(View.VISIBLE);
        }

        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // The listener is removed before `setText` and added back after it. Otherwise setting
            // the text would call `afterTextChanged` again and loop. The cursor is then moved to
            // the end of the text.
            @Override
            public void afterTextChanged(Editable editable) {
                phoneNumber.removeTextChangedListener(this);
                phoneNumber.setText(AppUtilsKt.toArabicDigits(phoneNumber.getText().toString()));
                phoneNumber.setSelection(editable.length());
                phoneNumber.addTextChangedListener(this);
            }
        });

        // Prefills the note only when an address was handed in before the view was set up.
        if (address != null) {
            note.setText(address.getAttributes().getInstructions());
        }
        // The keyboard's Done action runs the confirm button's click handler and hides the
        // keyboard. Any other action is reported as not handled, so the system deals with it.
        note.setOnEditorActionListener((textView, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                confirm.performClick();
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(note.getWindowToken(),
                                0);
                handled = true;
            }
            return handled;
        });

        // Sends the prefix digits joined to the number, for example `12` plus `345` gives `12345`,
        // along with the typed note. A `NullPointerException` during the call is caught, and the
        // click then does nothing more.
        confirm.setOnClickListener(v -> {
            try {
                ((AddressActivity.AddressSaveCallback) saveListener).onSave(
                    phoneNumberPrefix.getText().toString().trim().replace("+", "") + phoneNumber.getText().toString().trim(),
                    note.getText().toString()
                );
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(note.getWindowToken(),
                                0);
            } catch (NullPointerException e) {
            }
        });

        // Unlike confirm, save sends only the typed number with any `+` removed. The dialing
        // prefix is not added.
        save.setOnClickListener(v -> {
            try {
                ((AddressActivity.AddressSaveCallback) saveListener).onSave(
                    phoneNumber.getText().toString().trim().replace("+", ""),
                    note.getText().toString()
                );
            } catch (NullPointerException e) {
            }
        });

    }

    @Override
    public void registerListeners() {
        // The same `hasCustomer` check as in `setupViews` picks both the translation key and its
        // English fallback for the title.
        title.setText(OrderCache.getInstance().getTranslationOrDefault(
                CustomerStore.instance.hasCustomer() ? "note_to_driver_caps" : "save_address",
                CustomerStore.instance.hasCustomer() ? "NOTE TO DRIVER" : "SAVE ADDRESS"));
        noteLabel.setText(OrderCache.getInstance().getTranslationOrDefault("note_to_driver", "Note to driver"));
        phoneNumberLabel.setText(OrderCache.getInstance().getTranslationOrDefault("phone_number", "Phone number"));
        note.setHint(OrderCache.getInstance().getTranslationOrDefault("note_placeholder", "House number, floor, door color, landmarks, cars outside, etc."));
        // Unlike the other labels, skip has no fallback text, so its label depends entirely on the
        // translation being present.
        skip.setText(OrderCache.getInstance().getTranslation("skip"));
        save.setText(OrderCache.getInstance().getTranslationOrDefault("save", "SAVE").toUpperCase());

        confirm.setText(OrderCache.getInstance().getTranslationOrDefault("confirm_caps", "CONFIRM"));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A presenter is created with this fragment as its view. The instance is not stored here.
        new OrderPresenter(this);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Back is overridden so that it also plays the closing animation instead of dismissing the
        // dialog straight away.
        return new Dialog(getActivity(), this.getTheme()) {
            @Override
            public void onBackPressed() {
                onDismiss(getDialog());
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the Layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dialog_update_add_address,
                container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Plays the opening animation in reverse: the card shrinks to its centre and fades over 300
     * ms. The dialog is not closed until that finishes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

        // animations
        AnimationSet animationSet = new AnimationSet(true);

        // scaling animation
        Animation scaleAnimation = new ScaleAnimation(
                1, 0,
                1, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setFillAfter(true);

        animationSet.addAnimation(scaleAnimation);

        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setFillAfter(true);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only once the fade ends is the dialog dismissed and the base class's `onDismiss`
                // run, so the card stays visible for the whole animation.
                dialog.dismiss();
                UpdateAddAddressDialogFragment.super.onDismiss(dialog);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animationSet.addAnimation(alphaAnimation);

        card.startAnimation(animationSet);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        // The window only exists after the dialog has been created, hence the null check.
        if (dialog != null) {
            // The window fills the screen with a transparent background, so only the layout's own
            // container and card are visible.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // set the status bar color
            TypedValue typedValue = new TypedValue();
            // `setStatusBarColor` only takes effect when this flag is set, so it is added first.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(typedValue.data);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are set up before the texts are filled. Both steps rely on the binding done in
        // `onCreateView`.
        setupViews();

        registerListeners();
    }

    /**
     * The interface declares no methods. Callers of `saveListener` reach `onSave` through the cast
     * to `AddressActivity.AddressSaveCallback`.
     */
    public interface AddressSaveListener {
    }

    /**
     * These callbacks have no use in this dialog and do nothing.
     */
    @Override public void updateAddressLists(LinkedList<Address> bookmarkedAddresses, LinkedList<Address> addresses) {}
    @Override public void showAddressDetails(Address address) {}
    @Override public void showRouteBounds(OrderType ot, LatLng address, LatLng origin, LatLngBounds bounds) {}
    @Override public void clearMap() {}
    @Override public void showStore(int index, Store storeDetail) {}
    @Override public void showNoStores() {}
    @Override public void showStoreStatus(boolean isDriver, Store store, String storeStatus) {}
    @Override public void showStoreInfo(Store store) {}
    @Override public void showTitle(String title) {}
    @Override public void loadData() {}
    @Override public void showStatusText(String text) {}
    @Override public void fillAddressFields(Address address, android.location.Address myAddress) {}
    @Override public void showWarning(String message) {}
    @Override public void showAddressOnMap(Address address) {}
    @Override public void hideDialog() {}
    @Override public void updateStoreLists(LinkedList<Store> nearbyStores, LinkedList<Store> chooseAStore) {}
    @Override public void moveCameraTo(LatLng latLng) {}
    @Override public void showMarker(LatLng latLng) {}
    @Override public void showOrderDetails(OrderDetails item) {}
    @Override public void showOrderStatuses(LinkedList<OrderStatus> data) {}
    @Override public void showOrderTypes(LinkedHashSet<OrderType> orderTypes) {}
    @Override public void showOrderStatus(OrderStatus orderStatus) {}
    @Override public void showRatings(OrderStatus orderStatuses, List<Rating> ratingsList) {}
    @Override public void showSelectedAddress(Address address) {}
    @Override public void showTrackingId(String trackingID) {}
    @Override public void showLocationMarker(boolean isDriver, LatLng latLng, String markerURL) {}

    /**
     * Used to show a phone-number error. An empty string hides the error view, and any other text
     * is shown in it.
     */
    @Override
    public void showSubtitle(String subtitle) {
        if (subtitle.isEmpty())
            phoneNumberError.setVisibility(View.GONE);
        else {
            phoneNumberError.setText(subtitle);
            phoneNumberError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void scheduleCartExpiryAlarm() {
        // Does nothing when the fragment is detached. Otherwise the host must be a `BaseActivity`,
        // or the cast throws.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).scheduleCartExpiryAlarm();
        }
    }

    @Override
    public void trackEvent(String event, HashMap<String, String> payload, String customerId, double purchaseAmount) {
        // Forwards the event to the hosting activity's analytics recorder, but only while the
        // fragment is attached to an activity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).recordAnalyticsEvent(event, payload, customerId, purchaseAmount);
        }
    }
}
