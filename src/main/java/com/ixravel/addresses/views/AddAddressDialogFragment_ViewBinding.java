/*
 * Assigns the five view fields of AddAddressDialogFragment from the inflated dialog layout by id,
 * casting each one to the field's type. A missing id or a wrong view type throws, with the quoted
 * field name in the message. ButterKnife.bind in onCreateView creates this class.
 */
package com.ixravel.addresses.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.tan.android.R;

public class AddAddressDialogFragment_ViewBinding implements Unbinder {

    public AddAddressDialogFragment_ViewBinding(AddAddressDialogFragment target, View source) {

        target.phoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'", TextInputEditText.class);
        target.note = Utils.castView(Utils.findRequiredView(source, R.id.note, "field 'note'"), R.id.note, "field 'note'", TextInputEditText.class);
        target.labelContainer = Utils.castView(Utils.findRequiredView(source, R.id.label_container, "field 'labelContainer'"), R.id.label_container, "field 'labelContainer'", MaterialCardView.class);
        target.label = Utils.castView(Utils.findRequiredView(source, R.id.label, "field 'label'"), R.id.label, "field 'label'", TextView.class);
        target.submit = Utils.castView(Utils.findRequiredView(source, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'", TextView.class);
    }

    /**
     * Nothing is cleared, so the fragment keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }

}
