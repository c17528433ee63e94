/*
 * Receiver of slider results; SliderPresenter calls only onSlidesLoaded and onMidSlidesLoaded,
 * each with the list it built.
 */
package app.ui.menu;

import android.net.Uri;

import com.ixravel.solosdk.api.models.objects.Slide;

import java.util.LinkedList;

public interface SliderCallback {

    void onError(String error);

    void onUriReceived(Uri uri);

    void onMessage(String message);

    void onSlidesLoaded(LinkedList<Slide> slides);

    void onMidSlidesLoaded(LinkedList<Slide> slides);
}
