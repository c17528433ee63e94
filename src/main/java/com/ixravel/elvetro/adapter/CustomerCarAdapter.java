/*
 * Lists a customer's saved cars in a RecyclerView and switches each row between a selection look
 * and an edit look. onBindViewHolder fills labels, title, maker logo or maker text, and color
 * swatch from the CustomerCar. It then uses editMode to choose between edit and delete controls
 * and a selected or unselected marker, matched against selectedCarId. Both are public state read
 * only at bind time, so whoever changes them must have the rows rebound for the change to show.
 */
package com.ixravel.elvetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.util.AppUtilsKt;
import app.elvetro.listeners.CustomerCarImageListener;
import app.elvetro.listeners.EditCarClickListener;
import app.elvetro.listeners.DeleteCarClickListener;
import app.elvetro.listeners.CustomerCarClickListener;
import app.session.OrderCache;

import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;
import com.tan.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CustomerCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<CustomerCar> cars;
    public Context context;
    public OnCarActionListener listener;
    /**
     * Defaults to false, so a new adapter shows selection markers rather than edit controls.
     */
    public boolean editMode;
    /**
     * Starts empty so no car is marked selected until an id is set; car.id is compared against it
     * with equals, so car.id must not be null.
     */
    public String selectedCarId = "";

    public CustomerCarAdapter(Context context, List<CustomerCar> cars, OnCarActionListener listener) {
        this.cars = cars;
        this.context = context;
        this.listener = listener;
    }

    public interface OnCarActionListener {

    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderData(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cars, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderData finalHolder = (ViewHolderData) holder;
        CustomerCar car = cars.get(position);
        finalHolder.carColorLabel.setText(OrderCache.getInstance().getTranslationOrDefault("color", "Color"));
        finalHolder.itemCarMakerLabel.setText(OrderCache.getInstance().getTranslationOrDefault("maker", "Maker"));
        String name = car.attributes.carMakerName;
        // The title prefers the plate number: plate "AB123" shows "AB123", while a null or empty
        // plate falls back to the maker name.
        String nickName;
        if (car.attributes.plateNumber != null && !car.attributes.plateNumber.isEmpty())
            nickName = car.attributes.plateNumber;
        else nickName = name;
        String carMakerId = car.attributes.carMakerId;
        // A null or empty maker id means the maker is free text, so its name is shown as text and
        // no logo is loaded.
        if (carMakerId == null || carMakerId.isEmpty()) {
            finalHolder.makerImage.setVisibility(View.GONE);
            finalHolder.makerOtherText.setVisibility(View.VISIBLE);
            finalHolder.makerOtherText.setText(car.attributes.carMakerName);
        } else {
            // Both branches set both views' visibility because holders are recycled between cars
            // with and without a maker id.
            finalHolder.makerImage.setVisibility(View.VISIBLE);
            finalHolder.makerOtherText.setVisibility(View.GONE);
            String makerImageUrl = car.attributes.carMakerImageUri;
            String imageToUse = makerImageUrl;
            // Null is tested first so the later calls cannot throw; the text "null" in any case,
            // empty, or a URL already containing default-image.png all switch to the shared
            // default image.
            if (makerImageUrl == null || makerImageUrl.equalsIgnoreCase("null") || makerImageUrl.isEmpty() || makerImageUrl.toLowerCase().contains("default-image.png"))
                imageToUse = "https://cdn.app-content.example/system/default-image.png";

            // image source is set on the request builder directly
            RequestBuilder request = Glide.with(context).asDrawable();
            request.load(imageToUse);
            // Unlike the maker list, this request does not call skipMemoryCache; it resizes to 80
            // by 80, caches all disk data and center-crops.
            RequestBuilder configured = ((RequestBuilder) request.apply(new RequestOptions().override(80, 80)).diskCacheStrategy(DiskCacheStrategy.ALL)).apply(RequestOptions.centerCropTransform());
            configured.listener(new CustomerCarImageListener(this));
            configured.into(finalHolder.makerImage);
        }
        // Every '#' is stripped and one is prefixed, so "00ff00" and "#00ff00" both give
        // "#00ff00"; a null color throws here.
        finalHolder.colorImage.setImageDrawable(AppUtilsKt.parseColorDrawable(new StringBuilder("#").append(car.attributes.color.replace("#", "")).toString()));
        finalHolder.itemCarName.setText(nickName);
        // The whole card is clickable in both modes; the listener gets this car and its bind-time
        // position.
        finalHolder.mainConstraint.setOnClickListener(new CustomerCarClickListener(this, car, position));
        if (editMode) {
            // In edit mode the border is removed and the marker hidden even for the selected car,
            // and new edit and delete handlers are attached on each bind.
            finalHolder.mainLayout.setStrokeWidth(0);
            finalHolder.editableLayout.setVisibility(View.VISIBLE);
            finalHolder.itemCarSelected.setVisibility(View.GONE);
            finalHolder.editVehicleConstraint.setOnClickListener(new EditCarClickListener(this, car, position));
            finalHolder.deleteVehicleConstraint.setOnClickListener(new DeleteCarClickListener(this, car, position));
        } else {
            // The selected car gets a stroke width of 2 pixels and the selected icon; every other
            // car gets the plain icon and no stroke.
            if (car.id.equals(selectedCarId)) {
                finalHolder.mainLayout.setStrokeWidth(2);
                finalHolder.itemCarSelected.setImageResource(R.drawable.language_selected);
            } else {
                finalHolder.itemCarSelected.setImageResource(R.drawable.ic_rectangle_47);
                finalHolder.mainLayout.setStrokeWidth(0);
            }
            // Visibility is restored here because this holder may last have shown a row in edit
            // mode.
            finalHolder.itemCarSelected.setVisibility(View.VISIBLE);
            finalHolder.editableLayout.setVisibility(View.GONE);
        }
    }

    public class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(R.id.item_car_selected)
        public ImageView itemCarSelected;
        @BindView(R.id.item_car_name)
        public TextView itemCarName;
        @BindView(R.id.main_layout)
        public MaterialCardView mainLayout;
        @BindView(R.id.main_constraint)
        public ConstraintLayout mainConstraint;
        @BindView(R.id.car_color_label)
        public TextView carColorLabel;
        @BindView(R.id.item_car_maker_label)
        public TextView itemCarMakerLabel;
        @BindView(R.id.color_image)
        public CircleImageView colorImage;
        @BindView(R.id.maker_image)
        public CircleImageView makerImage;
        @BindView(R.id.maker_other_text)
        public TextView makerOtherText;
        @BindView(R.id.editable_layout)
        public LinearLayout editableLayout;
        @BindView(R.id.edit_vehicle)
        public ImageView editVehicle;
        @BindView(R.id.delete_vehicle)
        public ImageView deleteVehicle;
        @BindView(R.id.edit_vehicle_constraint)
        public ConstraintLayout editVehicleConstraint;
        @BindView(R.id.delete_vehicle_constraint)
        public ConstraintLayout deleteVehicleConstraint;

        public ViewHolderData(View itemView) {
            super(itemView);
            // Fills all fourteen @BindView fields from itemView, so none may be read before this
            // constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
