/*
 * Lists customer delivery addresses as checkable rows in a RecyclerView. Each row shows an
 * accent-coloured translated "Deliver to" word followed by the customer's first name and the
 * address label. A click on the row card goes to a DeliveryAddressClickListener. The check icon
 * follows selectedAddressId, so the selection is shared state that some other code sets.
 */
package com.ixravel.subscription.premade.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.CartUtils;
import app.premade.listeners.DeliveryAddressClickListener;
import app.session.CustomerStore;
import app.session.OrderCache;
import app.ui.style.ThemeColorProvider;

import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Address;
import com.tan.android.R;

import java.util.List;

public class DeliveryAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list read by position in getItemCount and onBindViewHolder; it is held, not copied,
     * so changes to it show after the adapter is notified.
     */
    public List<Address> addresses;
    public OnAddressSelectedListener listener;
    /**
     * Id of the chosen address, compared with each item's id to pick the check icon; nothing here
     * changes it, so whoever sets it must also notify the adapter for rows to redraw.
     */
    public String selectedAddressId = "";
    public Context context;

    public DeliveryAddressAdapter(Context context, List<Address> addresses, OnAddressSelectedListener listener) {
        this.addresses = addresses;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder type, so viewType is ignored and the cast in
        // onBindViewHolder always holds.
        return new ViewHolderData(CartUtils.inflate(parent, R.layout.item_address_delivery, parent, false));
    }

    public class ViewHolderData extends RecyclerView.ViewHolder {

        @BindView(R.id.address_main)
        public MaterialCardView addressMain;
        @BindView(R.id.check_image)
        public ImageView checkImage;
        @BindView(R.id.address_name)
        public AppCompatTextView addressName;

        public ViewHolderData(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class; they are not
            // usable before this call.
            ButterKnife.bind(this, itemView);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolderData vh = (ViewHolderData) holder;
        Address item = addresses.get(position);
        String accentColor = ThemeColorProvider.getAccentColorHex(context);
        String deliverToWord = OrderCache.getInstance().getTranslationOrDefault("deliver_to", "Deliver to");
        // The label is used as the address name, with a translated fallback when it is empty.
        String addressName = item.getAttributes().getLabel();
        if (addressName.isEmpty())
            addressName = OrderCache.getInstance().getTranslationOrDefault("place", "Place");
        // The customer's first name is put in front of the label, so a label of Home becomes
        // "<first name>'s Home", and an empty label becomes "<first name>'s Place" with the
        // default translation.
        addressName = CustomerStore.instance.getCustomer().getAttributes().getFirstName() + "'s "+addressName;
        // Only the deliver-to word is wrapped in a font tag of the accent hex colour;
        // Html.fromHtml turns it into styled text, and TextUtils.concat joins it with a space and
        // the plain name while keeping that colour.
        vh.addressName.setText(TextUtils.concat(Html.fromHtml("<font color="+accentColor+">"+ deliverToWord +"</font>"), " ", addressName));
        // A new listener is made on every bind so that it carries this row's current item,
        // position and composed name.
        vh.addressMain.setOnClickListener(new DeliveryAddressClickListener(DeliveryAddressAdapter.this, item, position, addressName));
        // Selection is matched by address id, not by position, so it still applies if the list
        // order changes.
        boolean selected = selectedAddressId.equals(item.getId());
        vh.checkImage.setImageResource(selected ? R.drawable.ic_picked_payment_type_svg : R.drawable.ic_rectangle_47);
    }

    /**
     * Declares no methods; the adapter only holds the instance it is given.
     */
    public interface OnAddressSelectedListener{}
}
