/*
 * Handles a cart-expiry broadcast only when the cart holds items. If the process is not in the
 * foreground, it empties the cart and clears the coupon, promotion and promotion item; if it is,
 * it asks the current BaseActivity to show the session-expired dialog and leaves the cart
 * untouched.
 */
package com.ixravel.cart.receivers;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.base.BaseActivity;
import app.session.OrderCache;

import java.util.LinkedList;

public class CartExpiryBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        // Only IMPORTANCE_FOREGROUND counts as foreground; a visible but not foreground process is
        // treated as background here.
        boolean isInBackground = (myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);

        //If cart items are present
        if (OrderCache.getInstance().getCartQuantity() != 0) {
            if(isInBackground){
                //If we're not actively using the app.
                //Clear cart.
                OrderCache.getInstance().setCartMenuItems(new LinkedList<>());
                OrderCache.getInstance().setUpsell2(true);
                OrderCache.getInstance().setCoupon(null);
                OrderCache.getInstance().setPromotion(null);
                OrderCache.getInstance().setPromotionMenuItem(null);
            } else {
                //If we're actively using the app.
                //Show error dialog.
                BaseActivity baseActivity = BaseActivity.currentActivity;
                // With no current activity, nothing happens and the cart is kept.
                if(baseActivity != null){
                    baseActivity.showSessionExpiredDialog();
                }
            }
        }
    }
}
