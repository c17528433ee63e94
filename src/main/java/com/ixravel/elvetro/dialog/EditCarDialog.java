/*
 * Shows a dialog for editing a customer car's plate number, maker and colour, then sends the
 * changes to the server through the hosting activity's presenter. The caller must set car, makers,
 * colors and listener before the view is created, because onCreateView reads car.attributes right
 * away and the click handlers pass makers and colors to the picker dialogs. Colour and maker picks
 * from the child ColorDialog and CarMakerDialog are written straight into car, while the plate
 * number is read from its text field only when apply is pressed. Apply builds a JSON body from car
 * and passes it, with the listener's car id and index, to updateCustomerCar. Cancel, back and
 * dismissal all report onClosed to the listener, which is cast to CarEditDialogListener at each
 * use.
 */
package com.ixravel.elvetro.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import app.util.AppUtilsKt;
import app.elvetro.CarEditDialogListener;
import app.elvetro.dialogs.CarMakerDialog;
import app.elvetro.dialogs.ColorDialog;
import app.session.OrderCache;
import app.base.BaseActivity;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;
import com.tan.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EditCarDialog extends DialogFragment {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.plate_number_label)
    public TextView plateNumberLabel;
    @BindView(R.id.maker_other_text)
    public TextView makerOtherText;
    @BindView(R.id.maker_image)
    public CircleImageView makerImage;
    @BindView(R.id.maker_color_constraint)
    public FloatingActionButton makerColorConstraint;
    @BindView(R.id.color_image_selected)
    public CircleImageView colorImageSelected;
    @BindView(R.id.car_color_constraint)
    public FloatingActionButton carColorConstraint;
    @BindView(R.id.apply_changes)
    public TextView applyChanges;
    @BindView(R.id.cancel)
    public TextView cancel;
    @BindView(R.id.plate_number_text)
    public EditText plateNumberText;
    @BindView(R.id.car_color_label)
    public TextView carColorLabel;
    @BindView(R.id.car_maker_label)
    public TextView carMakerLabel;
    /**
     * Declared as the empty Listener type, but every use casts it to CarEditDialogListener, so an
     * object of any other type fails with ClassCastException on cancel, dismiss or apply.
     */
    public EditCarDialog.Listener listener;
    /**
     * A new instance is made on each maker-button tap; it is kept in a field so that its own
     * listener callbacks can dismiss it.
     */
    public CarMakerDialog carMakerDialog;
    public ColorDialog colorDialog;
    /**
     * Passed unchanged to each new ColorDialog; this class does not read it itself.
     */
    public List<String> colors;
    public List<CarMaker> makers;
    /**
     * Edited in place: colour and maker picks change it at once, so they remain on the object even
     * if the dialog is then cancelled.
     */
    public CustomerCar car;

    public EditCarDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is non-null only when the fragment is shown as a dialog, and
        // requestWindowFeature has to run before content is attached to the window, which is why
        // it runs here, before the layout is inflated.
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_edit_car, container, false);

        //inject layout
        ButterKnife.bind(this, view);

        // Each label is looked up by key in OrderCache's translations, falling back to the given
        // English text; the two button texts are uppercased after the lookup, so a translated
        // value is uppercased too.
        title.setText(OrderCache.getInstance().getTranslationOrDefault("edit_vehicle", "Edit Vehicle"));
        plateNumberLabel.setText(OrderCache.getInstance().getTranslationOrDefault("plate_number_optional", "Plate Number (Optional)"));
        carMakerLabel.setText(OrderCache.getInstance().getTranslationOrDefault("maker", "Maker"));
        carColorLabel.setText(OrderCache.getInstance().getTranslationOrDefault("color", "Color"));
        cancel.setText(OrderCache.getInstance().getTranslationOrDefault("cancel", "CANCEL").toUpperCase());
        applyChanges.setText(OrderCache.getInstance().getTranslationOrDefault("apply_changes", "APPLY CHANGES").toUpperCase());

        // A null or empty plate leaves the field blank.
        if (car.attributes.plateNumber != null)
            if (!car.attributes.plateNumber.isEmpty())
                plateNumberText.setText(car.attributes.plateNumber);

        // A non-empty maker id means a listed maker, shown as its logo; otherwise the free-text
        // maker name is shown in the logo's place.
        if (car.attributes.carMakerId != null && !car.attributes.carMakerId.isEmpty()) {
                //hide other text
                makerImage.setVisibility(View.VISIBLE);
                makerOtherText.setVisibility(View.GONE);

                // The URI is replaced with the shared default image when it is null, the literal
                // text "null" in any case, empty, or already points at default-image.png, so Glide
                // always gets an address to load.
                String carMakerImageUri = car.attributes.carMakerImageUri;
                //check url
                if (car.attributes.carMakerImageUri == null || carMakerImageUri.equalsIgnoreCase("null") || carMakerImageUri.isEmpty() || carMakerImageUri.toLowerCase().contains("default-image.png")) {
                    carMakerImageUri = "https://cdn.example/system/default-image.png";
                }

                // Loads at 80 by 80 pixels, centre-cropped, with disk caching of both source and
                // transformed images and memory caching left on.
                RequestBuilder<Drawable> builder = Glide.with(this).asDrawable();
                builder.load(carMakerImageUri);
                RequestBuilder<Drawable> request = builder
                        .apply(new RequestOptions().override(80, 80))
                        .skipMemoryCache(false)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .apply(RequestOptions.centerCropTransform());
                // Both callbacks return false, which lets Glide go on to set the loaded or error
                // drawable on the target as usual.
                request.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }
                        });
                request.into(makerImage);


            }else{
                //show maker name
                makerImage.setVisibility(View.GONE);
                makerOtherText.setVisibility(View.VISIBLE);
                makerOtherText.setText(car.attributes.carMakerName);
            }

        // Any '#' is removed before one is prefixed, so a stored "FF0000" or "#FF0000" both become
        // "#FF0000"; color must be non-null here.
        colorImageSelected.setImageDrawable(AppUtilsKt.parseColorDrawable("#" + car.attributes.color.replace("#", "")));

        // Opens a fresh colour picker on each tap; a chosen colour is saved into car, and the
        // swatch is made visible and repainted.
        carColorConstraint.setOnClickListener(view1 -> {
            colorDialog = new ColorDialog();
            colorDialog.colors = colors;
            colorDialog.listener = new ColorDialog.ColorDialogListener() {
                @Override
                public void onClosed() {
                    colorDialog.dismiss();
                }

                @Override
                public void onColorSelected(String color) {
                    colorDialog.dismiss();
                    car.attributes.color = color;
                    colorImageSelected.setVisibility(View.VISIBLE);
                    colorImageSelected.setImageDrawable(AppUtilsKt.parseColorDrawable("#" + color.replace("#", "")));
                }
            };

            colorDialog.setCancelable(true);
            // Shown through the child fragment manager with the class string, e.g. "class
            // app.elvetro.dialogs.ColorDialog", as its tag.
            colorDialog.show(getChildFragmentManager(), ColorDialog.class.toString());
        });

        makerColorConstraint.setOnClickListener(view12 -> {
            carMakerDialog = new CarMakerDialog();
            carMakerDialog.makers = makers;
            carMakerDialog.listener = new CarMakerDialog.CarMakerDialogListener() {
                @Override
                public void onClosed() {
                    carMakerDialog.dismiss();
                }

                @Override
                public void onCarMakerSelected(CarMaker maker, String other) {
                    carMakerDialog.dismiss();

                    // A null other means a maker was picked from the list; a non-null other is
                    // used as the maker name instead.
                    if (other == null) {
                        String carMakerImageUri = maker.attributes.imageUri;

                        //hide other text
                        makerImage.setVisibility(View.VISIBLE);
                        makerOtherText.setVisibility(View.GONE);

                        //check url
                        if (carMakerImageUri == null || carMakerImageUri.equalsIgnoreCase("null") || carMakerImageUri.isEmpty() || carMakerImageUri.toLowerCase().contains("default-image.png")) {
                            carMakerImageUri = "https://cdn.example/system/default-image.png";
                        }

                        RequestBuilder<Drawable> builder = Glide.with(EditCarDialog.this).asDrawable();
                        builder.load(carMakerImageUri);
                        RequestBuilder<Drawable> request = builder
                                .apply(new RequestOptions().override(80, 80))
                                .skipMemoryCache(false)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .apply(RequestOptions.centerCropTransform());
                        request.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }
                                });
                        request.into(makerImage);

                        //set car maker
                        car.attributes.carMakerId = maker.id;
                        // After any pick only one of id and name is set, and that decides which
                        // maker key the apply body sends.
                        car.attributes.carMakerName = null;
                    }else{
                        //show maker name
                        makerImage.setVisibility(View.GONE);
                        makerOtherText.setVisibility(View.VISIBLE);

                        car.attributes.carMakerId = null;
                        car.attributes.carMakerName = other;
                        makerOtherText.setText(other);
                    }
                }
            };

            carMakerDialog.setCancelable(true);
            carMakerDialog.show(getChildFragmentManager(), CarMakerDialog.class.toString());
        });

        // Cancel only reports onClosed; dismissing the dialog is left to the listener.
        cancel.setOnClickListener(view13 -> ((CarEditDialogListener) listener).onClosed());

        applyChanges.setOnClickListener(v -> {
            // A plate made only of spaces counts as empty and becomes null, so no plate-number key
            // is sent; any other value is stored untrimmed, e.g. " AB 12 " keeps its spaces.
            if (plateNumberText.getText().toString().trim().isEmpty()) {
                car.attributes.plateNumber = null;
            }else{
                car.attributes.plateNumber = plateNumberText.getText().toString();
            }

            // The listener supplies the activity, whose editCarDialog is dismissed before the
            // loading dialog is shown and the keyboard is hidden.
            CarEditDialogListener callback = (CarEditDialogListener) listener;
            callback.activity.editCarDialog.dismiss();
            callback.activity.showLoadingDialog();
            BaseActivity.hideKeyboard(callback.activity);

            // request body for the car update
            JsonObject body = new JsonObject();
            body.addProperty("color", car.attributes.color);
            // The maker id is sent as a number, e.g. "12" becomes 12, so it must hold only digits
            // or parseInt throws; the name is sent only when no id is set.
            if (car.attributes.carMakerId != null) {
                body.addProperty("car-maker-id", Integer.parseInt(car.attributes.carMakerId));
            } else if (car.attributes.carMakerName != null) {
                body.addProperty("car-maker-name", car.attributes.carMakerName);
            }
            if (car.attributes.plateNumber != null) {
                body.addProperty("plate-number", car.attributes.plateNumber);
            }
            // The car id and list index come from the listener, not from this dialog's car field.
            callback.activity.presenter.updateCustomerCar(callback.car.id, body, callback.index);
        });

        return view;
    }

    /**
     * Runs on back press or an outside touch while the dialog is cancelable, and reports onClosed
     * to the listener.
     */
    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        ((CarEditDialogListener) listener).onClosed();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first so DialogFragment can remove itself; the listener is then told that the
        // dialog closed.
        super.onDismiss(dialog);
        ((CarEditDialogListener) listener).onClosed();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        //size
        if (dialog != null) {
            // Stretches the window to full width and content height; the transparent background
            // lets the layout's own shape show instead of the default frame, and ADJUST_PAN pans
            // the window rather than resizing it when the keyboard opens.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            // tv is never filled from a theme, so tv.data stays 0 and the status bar colour set
            // below is 0, fully transparent; the flag is needed for setStatusBarColor to take
            // effect.
            TypedValue tv = new TypedValue();
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            dialog.getWindow().setStatusBarColor(tv.data);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    // Callback type of the dialog; the implementation is cast where it is used.
    public interface Listener {
    }
}
