package c.o.c0.listeners;

import android.content.IntentSender;

import c.i.a.c.n.l_2;

import com.ixravel.order.views.OrderTrackActivity;

/**
 * Feature: GPS
 *
 */

public class ResolutionListener implements c.i.a.c.n.f<c.i.a.c.h.e> {
    /**
     * Receives the result of a location settings check for this activity.
     */
    public final OrderTrackActivity activity;

    public ResolutionListener(OrderTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(l_2<c.i.a.c.h.e> task) {
        try {
            // Rethrows a stored failure of the given type so it reaches the catch below instead of
            // passing as success.
            task.p(c.i.a.c.d.m.b.class);
            activity.onLocationSettingsSatisfied();
        } catch (c.i.a.c.d.m.b exception) {
            exception.printStackTrace();

            // status 6: the user can resolve the location settings
            if (exception.n.t == 6) {
                // Show the dialog
                try {
                    c.i.a.c.d.m.h_2 resolvable = (c.i.a.c.d.m.h_2) exception;
                    // Request code 1 identifies this prompt when the activity receives its result.
                    resolvable.a(activity, 1);
                } catch (IntentSender.SendIntentException sendEx) {
                    sendEx.printStackTrace();
                }
            }
        }
    }
}
