/*
 * Lets a customer with a stored profile pick one of their cars for the current order, or build a
 * new one from a color, a maker and an optional plate number. The activity is the view side of
 * ElvetroCarPresenter: it asks the presenter to load colors, makers and the customer's cars, and
 * the results come back through the ElvetroView callbacks. Those callbacks dismiss the loading
 * dialog, then either redraw the list or reopen a picker. Picker choices are held in
 * selectedColor, selectedMakerId and selectedOtherMaker, and updateAddCarButton turns them into
 * the add button's enabled state. The adapter's selectedCarId is the one record of which listed
 * car is chosen.
 */
package com.ixravel.elvetro;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import app.util.AppUtilsKt;
import app.base.BaseActivity;
import app.elvetro.ElvetroCarPresenter;
import app.elvetro.ElvetroAddCarClickListener;
import app.elvetro.ElvetroBackClickListener;
import app.elvetro.ElvetroCarPresenterImpl;
import app.elvetro.ElvetroCheckoutClickListener;
import app.elvetro.ElvetroConfirmClickListener;
import app.elvetro.ElvetroEditToggleListener;
import app.elvetro.ElvetroView;
import app.elvetro.dialogs.CarMakerDialog;
import app.elvetro.dialogs.ColorDialog;
import app.elvetro.dialogs.DeleteCarDialog;
import app.session.CustomerStore;
import app.session.OrderCache;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.elvetro.adapter.CustomerCarAdapter;
import com.ixravel.elvetro.dialog.EditCarDialog;
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;
import com.tan.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for picking, adding, editing and deleting the customer's elvetro cars. The chosen car
 * goes into OrderCache and the result is RESULT_OK. Back always returns RESULT_CANCELED.
 */
public class ElvetroActivity extends BaseActivity implements ElvetroView, CustomerCarAdapter.OnCarActionListener {

    @BindView(R.id.cars_list)
    public RecyclerView carsList;
    @BindView(R.id.back)
    public MaterialButton back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.empty_car_text)
    public TextView emptyCarText;
    @BindView(R.id.empty_car_text_desc)
    public TextView emptyCartTextDesc;
    @BindView(R.id.confirm)
    public MaterialButton confirm;
    @BindView(R.id.add_new_car)
    public MaterialButton addNewCar;
    @BindView(R.id.car_color_label)
    public TextView carColorLabel;
    @BindView(R.id.car_maker_label)
    public TextView carMakerLabel;
    @BindView(R.id.plate_number_label)
    public TextView plateNumberLabel;
    @BindView(R.id.car_color_icon)
    public ImageView carColorIcon;
    @BindView(R.id.maker_color_constraint)
    public FloatingActionButton makerColorLayout;
    @BindView(R.id.maker_color_icon)
    public ImageView makerColorIcon;
    @BindView(R.id.color_image_selected)
    public CircleImageView colorImageSelected;
    @BindView(R.id.car_color_constraint)
    public FloatingActionButton carColorConstraint;
    @BindView(R.id.maker_image)
    public CircleImageView makerImage;
    @BindView(R.id.maker_other_text)
    public TextView makeOtherText;
    @BindView(R.id.empty)
    public LinearLayout empty;
    @BindView(R.id.plate_number_text)
    public EditText plateNumberText;
    @BindView(R.id.action)
    public MaterialButton action;
    @BindView(R.id.car_layout)
    public CardView carLayout;
    @BindView(R.id.footer)
    public CardView footer;

    /**
     * Assigned in onCreate and also by setPresenter; every load request and every lookup of colors
     * and makers goes through it.
     */
    public ElvetroCarPresenter presenter;

    public ColorDialog colorDialog;
    public CarMakerDialog makerDialog;
    public DeleteCarDialog deleteCarDialog;
    public EditCarDialog editCarDialog;

    /**
     * Built only in setupViews, which must run before any of the car callbacks below, since they
     * all call notifyDataSetChanged on it.
     */
    public CustomerCarAdapter carAdapter;
    /**
     * This is the list passed to the adapter's constructor; the callbacks change it in place with
     * add, set, remove, clear and addAll, and never reassign it.
     */
    public List<CustomerCar> customerCars = new ArrayList<>();

    /**
     * Result of the maker picker: selectedMakerId is set for a listed maker, or selectedOtherMaker
     * holds typed text, and choosing one clears the other.
     */
    public String selectedMakerId;
    public String selectedOtherMaker;
    /**
     * Color string from the color picker; null until a color is picked, and null again after a car
     * is added.
     */
    public String selectedColor;

    public boolean selectionFlag;

    @Override
    public void setPresenter(Object object) {
        // Any object that is not an ElvetroCarPresenter makes this cast throw ClassCastException.
        presenter = (ElvetroCarPresenter) object;
    }

    /**
     * Registered in onCreate, because the activity result API requires registration before the
     * activity is started.
     */
    public androidx.activity.result.ActivityResultLauncher<Intent> carLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elvetro);
        // setContentView must come first so the decor view already holds the layout's views;
        // ButterKnife then fills the @BindView fields through ElvetroActivity_ViewBinding.
        ButterKnife.bind(this, getWindow().getDecorView());
        presenter = new ElvetroCarPresenterImpl(this);
        presenter.start();

        // try updating car colors & makers on start
        presenter.loadCarColors(false);
        presenter.loadCarMakers(false);

        // Without a stored customer, no car request is made and the list stays empty.
        if (CustomerStore.instance.hasCustomer()) {
            showLoadingDialog();
            presenter.loadCustomerCars();
        }

        carLauncher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), activityResult -> {
                    // A RESULT_OK from the launched activity runs the add-car button's click
                    // listener, as if the user had tapped it.
                    if (((androidx.activity.result.ActivityResult) activityResult).getResultCode() == RESULT_OK) {
                        addNewCar.performClick();
                    }
                });
    }




    /**
     * Opens the maker dialog when makers are already loaded. Otherwise it shows a loading dialog
     * and asks the presenter to fetch them, and the showCarMakers callback calls back into this
     * method. Any exception while building or showing the dialog is printed and swallowed.
     */
    public final void showMakerPicker() {
        List<CarMaker> makers = presenter.getCarMakers();
        try {
            if (makers.isEmpty()) {
                showLoadingDialog();
                presenter.loadCarMakers(true);
            } else {

                makerDialog = new CarMakerDialog();
                makerDialog.makers = presenter.getCarMakers();
                makerDialog.listener = new CarMakerDialog.CarMakerDialogListener() {
                    @Override
                    public void onCarMakerSelected(CarMaker carMaker, String other) {
                        makerDialog.dismiss();
                        makerColorIcon.setVisibility(View.GONE);
                        // A null other means a maker was picked from the list. A non-null other is
                        // text the user typed instead, and it is shown as text in place of a maker
                        // image.
                        if (other == null) {
                            String image = carMaker.attributes.imageUri;
                            makerImage.setVisibility(View.VISIBLE);
                            makeOtherText.setVisibility(View.GONE);
                            // Falls back to the shared default image when the URI is null, the
                            // literal text "null" in any case, empty, or already pointing at a
                            // default image.
                            if (image == null || image.equalsIgnoreCase("null")
                                    || image.isEmpty() || image.toLowerCase()
                                    .contains("default-image.png")) {
                                image = "https://cdn.app.example/system/default-image.png";
                            }

                            com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(ElvetroActivity.this).asDrawable();
                            request.load(image);
                            // Loads the image at 80 by 80 pixels, center-cropped, with memory
                            // caching on and every disk cache level kept.
                            com.bumptech.glide.RequestBuilder builder = ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) request
                                    .apply(new com.bumptech.glide.request.RequestOptions().override(80, 80))
                                    .skipMemoryCache(false))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                                    .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform());
                            // Both callbacks return false, so Glide still does its normal handling
                            // and puts the loaded image or the error into makerImage.
                            builder.listener(new com.bumptech.glide.request.RequestListener() {
                                @Override
                                public boolean onLoadFailed(
                                        GlideException e,
                                        Object model,
                                        com.bumptech.glide.request.target.Target target,
                                        boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(
                                        Object resource,
                                        Object model,
                                        com.bumptech.glide.request.target.Target target,
                                        com.bumptech.glide.load.DataSource dataSource,
                                        boolean isFirstResource) {
                                    Drawable drawable = (Drawable) resource;
                                    return false;
                                }
                            });
                            builder.into(makerImage);

                            // Setting the maker id and clearing the typed text keeps at most one
                            // of the two maker fields non-null.
                            selectedMakerId = carMaker.id;
                            selectedOtherMaker = null;

                        } else {
                            makerImage.setVisibility(View.GONE);
                            makeOtherText.setVisibility(View.VISIBLE);
                            selectedOtherMaker = other;
                            selectedMakerId = null;
                            makeOtherText.setText(other);
                        }
                        // Checked again after every pick, so the add button follows the latest
                        // color and maker.
                        updateAddCarButton(ElvetroActivity.this);
                    }

                    @Override
                    public void onClosed() {
                        makerDialog.dismiss();
                    }
                };
                makerDialog.setCancelable(true);
                makerDialog.show(getSupportFragmentManager(), CarMakerDialog.class.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCarMakers(final List<CarMaker> carMakers) {
        // The carMakers argument is not read; showMakerPicker reads presenter.getCarMakers()
        // again.
        dismissDialogs();
        showMakerPicker();
    }

    @Override
    public void onCarAdded(CustomerCar car) {

        // reset all data
        selectedOtherMaker = null;
        selectedColor = null;
        empty.setVisibility(View.GONE);
        carColorIcon.setVisibility(View.VISIBLE);
        makerColorIcon.setVisibility(View.VISIBLE);
        makeOtherText.setText("");
        makeOtherText.setVisibility(View.GONE);
        makerImage.setImageResource(android.R.color.transparent);
        colorImageSelected.setImageResource(android.R.color.transparent);
        selectedMakerId = null;
        plateNumberText.setText("");
        plateNumberText.clearFocus();
        // With selectedColor and both maker fields now null, this disables the add button until
        // new picks are made.
        updateAddCarButton(this);

        dismissDialogs();

        // Index 0 puts the new car at the top of the list.
        customerCars.add(0, car);

        // Turns the edit button back on, because it is disabled whenever the list has been empty.
        if (!action.isEnabled()) {
            action.setEnabled(true);
        }
        carAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCarUpdated(CustomerCar car, int position) {

        dismissDialogs();

        // When the updated car has the same id as the car cached for the order, the cache gets the
        // new object; otherwise the order would keep the old details.
        CustomerCar carSelected = OrderCache.getInstance().getElvetroCar();
        if (carSelected != null && carSelected.id.equals(car.id)) {
            OrderCache.getInstance().setElvetroCar(car);
        }
        // position must be a valid index into customerCars, or set throws
        // IndexOutOfBoundsException.
        customerCars.set(position, car);
        carAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCarDeleted(int position) {

        dismissDialogs();

        // Checked before removal, while position still points at the car being deleted. If that
        // car was selected, the selection becomes "" and confirm is disabled, so confirm no longer
        // points at the deleted car.
        if (carAdapter.selectedCarId.equals(customerCars.get(position).id)) {
            carAdapter.selectedCarId = "";
            confirm.setEnabled(false);
        }

        customerCars.remove(position);
        if (customerCars.isEmpty()) {
            // no cars left: leave edit mode
            action.performClick();
            // The edit button is clicked first and only then disabled, so there is no way to enter
            // edit mode with no cars.
            action.setEnabled(false);
            empty.setVisibility(View.VISIBLE);
        }

        carAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCustomerCars(List<CustomerCar> carList) {

        dismissDialogs();

        // Cleared and refilled rather than replaced, so the list object passed to the adapter
        // stays the same.
        customerCars.clear();
        customerCars.addAll(carList);

        // Example: an empty carList disables the edit button and shows the empty message; one or
        // more cars do the opposite.
        if (carList.size() > 0) {
            action.setEnabled(true);
            empty.setVisibility(View.GONE);
        } else {
            action.setEnabled(false);
            empty.setVisibility(View.VISIBLE);
        }
        carAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCarColors(List<String> colors) {
        dismissDialogs();
        showColorPicker();
    }

    /**
     * Follows the same pattern as showMakerPicker, but for colors. With no colors loaded, it shows
     * a loading dialog and requests them, and showCarColors calls back into this method.
     */
    public final void showColorPicker() {
        try {
            if (presenter.getCarColors().isEmpty()) {
                showLoadingDialog();
                presenter.loadCarColors(true);
            } else {

                colorDialog = new ColorDialog();
                colorDialog.colors = presenter.getCarColors();
                colorDialog.listener = new ColorDialog.ColorDialogListener() {
                    @Override
                    public void onColorSelected(String colorPicked) {
                        colorDialog.dismiss();
                        selectedColor = colorPicked;
                        carColorIcon.setVisibility(View.GONE);
                        colorImageSelected.setVisibility(View.VISIBLE);
                        // Every "#" is removed and one is put back at the front, so "1A2B3C" and
                        // "#1A2B3C" both become "#1A2B3C".
                        colorImageSelected.setImageDrawable(AppUtilsKt.parseColorDrawable("#"
                                + colorPicked.replace("#", "")));
                        updateAddCarButton(ElvetroActivity.this);
                    }

                    @Override
                    public void onClosed() {
                        colorDialog.dismiss();
                    }
                };
                colorDialog.setCancelable(true);
                colorDialog.show(getSupportFragmentManager(), ColorDialog.class.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String error) {
        dismissDialogs();
        // The title is left empty, so the error text is the whole message.
        showErrorDialog("", error);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setupViews() {

        // Each listener gets this activity so it can reach the public fields and the presenter.
        // Check the pairing before tracing a tap: the color button gets
        // ElvetroConfirmClickListener, and the maker button gets ElvetroAddCarClickListener.
        back.setOnClickListener(new ElvetroBackClickListener(this));

        carColorConstraint.setOnClickListener(new ElvetroConfirmClickListener(this));

        makerColorLayout.setOnClickListener(new ElvetroAddCarClickListener(this));

        // The null check means a repeated call keeps the existing adapter and its selectedCarId.
        if (carAdapter == null) {
            carAdapter = new CustomerCarAdapter(this, customerCars, this);
        }

        addNewCar.setOnClickListener(new ElvetroCheckoutClickListener(this));

        confirm.setOnClickListener(v -> {

            // cache selected car
            if (!CustomerStore.instance.hasCustomer()) {
                return;
            } else {
                // Looks for the car whose id matches the adapter's selectedCarId. With no match,
                // for example after the selected car was deleted, the tap does nothing.
                for (int x = 0; x < customerCars.size(); x++) {
                    if (customerCars.get(x).id.equals(carAdapter.selectedCarId)) {
                        OrderCache.getInstance().setElvetroCar(customerCars.get(x));
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }
        });

        action.setOnClickListener(new ElvetroEditToggleListener(this));
        carsList.setAdapter(carAdapter);
    }

    /**
     * Static, taking the activity as an argument, so the dialog listeners can pass
     * ElvetroActivity.this. Adding requires a color plus one of the two maker fields; the plate
     * number is optional. Example: color "#1A2B3C" with selectedOtherMaker "Kit" enables the
     * button, while the same color with both maker fields null disables it.
     */
    public static void updateAddCarButton(ElvetroActivity caller) {
        boolean enabled =
                caller.selectedColor != null
                        && (caller.selectedMakerId != null
                        || caller.selectedOtherMaker != null);
        caller.addNewCar.setEnabled(enabled);
    }

    @Override
    public void registerListeners() {
        // Each text uses the translation for its key when there is one, otherwise the English
        // default. Most are uppercased after the lookup, but the plate label, maker label and
        // empty-list description keep their case.
        action.setText(OrderCache.getInstance().getTranslationOrDefault("edit", "EDIT").toUpperCase());
        plateNumberLabel.setText(OrderCache.getInstance().getTranslationOrDefault("plate_number_optional", "Plate Number (Optional)"));
        carMakerLabel.setText(OrderCache.getInstance().getTranslationOrDefault( "maker", "Maker"));
        carColorLabel.setText(OrderCache.getInstance().getTranslationOrDefault("color", "Color").toUpperCase());
        addNewCar.setText(OrderCache.getInstance().getTranslationOrDefault("add_this_as_a_new_car", "ADD THIS AS A NEW CAR").toUpperCase());
        confirm.setText(OrderCache.getInstance().getTranslationOrDefault("confirm_caps", "CONFIRM").toUpperCase());
        title.setText(OrderCache.getInstance().getTranslationOrDefault("choose_car", "CHOOSE CAR").toUpperCase());
        emptyCarText.setText(OrderCache.getInstance().getTranslationOrDefault("no_cars_registered_yet", "No cars registered yet").toUpperCase());
        emptyCartTextDesc.setText(OrderCache.getInstance().getTranslationOrDefault("add_a_car_message", "Add a car by filling up the details of your vehicle above this message"));
    }
}
