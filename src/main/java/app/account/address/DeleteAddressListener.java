/*
 * Asks for confirmation before deleting an address row. The delete button opens a two-button
 * dialog, and only the confirming button shows a loading dialog and passes the address to the
 * presenter's showAddress, which sends the delete request.
 */
package app.account.address;

import android.content.DialogInterface;
import android.view.View;

import app.base.BaseActivity;
import app.session.OrderCache;

import com.ixravel.account.LocationViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;

public class DeleteAddressListener implements View.OnClickListener {

    public final LocationViewHolder holder;
    /**
     * The address captured when the row was bound. bindLocation replaces this listener on every
     * bind, so this address matches the row's current contents.
     */
    public final Address address;

    public DeleteAddressListener(LocationViewHolder holder, Address address) {
        this.holder = holder;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        // The row's context must be a BaseActivity, or this cast throws.
        BaseActivity baseActivity = (BaseActivity) holder.itemView.getContext();
        baseActivity.showTwoButtonDialog("",
                OrderCache.getInstance().getTranslationOrDefault("are_you_sure_you_want_to_delete_address", "Are you sure you want to delete this address?"),
                OrderCache.getInstance().getTranslation("delete"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        BaseActivity baseActivity = (BaseActivity) holder.itemView.getContext();
                        baseActivity.showLoadingDialog();
                        holder.presenter.showAddress(address);
                    }
                }, OrderCache.getInstance().getTranslation("cancel"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog; nothing is sent.
                        dialog.dismiss();
                    }
                }
        );
    }
}
