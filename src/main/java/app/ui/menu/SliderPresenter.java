/*
 * Loads a main slide list and a mid slide list from the CMS service, using slider ids kept in the
 * OrderCache preferences, and reports each to the SliderCallback given at construction. Both parse
 * the response's "data" array with Slide.parse. The mid list is always reported, and is empty when
 * it has no id or the request fails; the main list is reported only on success.
 */
package app.ui.menu;

import app.api.ResponseCallback;
import app.api.request.CmsService;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.ixravel.solosdk.api.models.objects.Slide;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SliderPresenter implements SlideListener {

    public final SliderCallback callback;
    public LinkedList<Slide> slides = new LinkedList<>();
    public LinkedList<Slide> midSlides = new LinkedList<>();

    public SliderPresenter(SliderCallback callback){
        this.callback = callback;
    }

    public void loadMidSlides(){

        // A missing or blank MidSliderId skips the request and reports an empty list at once.
        if(!OrderCache.getInstance().preferences.getString("MidSliderId","").isEmpty()){

            new CmsService().fetchSlider(OrderCache.getInstance().preferences.getString("MidSliderId",""), new ResponseCallback() {
                @Override
                public void onError(Object object) {
                    AppUtilsKt.logObject(object);

                    // Clears the list in place, so the list object handed to onMidSlidesLoaded
                    // earlier empties as well.
                    midSlides.clear();
                    callback.onMidSlidesLoaded(midSlides);

                }

                @Override
                public void onSuccess(Object object) {
                    // A new list replaces the field, so a list passed to the callback earlier
                    // keeps its old slides.
                    midSlides = new LinkedList<>();
                    try {
                        JSONObject jsonObject = new JSONObject(object.toString());
                        JSONArray array = jsonObject.getJSONArray("data");
                        for(int i = 0; i < array.length(); i++){
                            Slide slide = Slide.parse(array.getJSONObject(i));
                            midSlides.add(slide);
                        }
                    } catch (JSONException ex) {
                        // Bad JSON stops parsing at that point, but slides parsed before it are
                        // still reported; a missing data array reports none.
                        ex.printStackTrace();
                    }
                    callback.onMidSlidesLoaded(midSlides);

                }
            });


        }else{
            midSlides.clear();
            callback.onMidSlidesLoaded(midSlides);
        }
    }

    public void loadSlides() {


        new CmsService().fetchSlider(OrderCache.getInstance().preferences.getString("SliderId",""), new ResponseCallback() {
            @Override
            public void onError(Object object) {
                // Failures are only logged: onSlidesLoaded is not called and slides keeps its
                // earlier contents.
                AppUtilsKt.logObject(object);
            }

            @Override
            public void onSuccess(Object object) {
                slides = new LinkedList<>();
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    JSONArray array = jsonObject.getJSONArray("data");
                    for(int i = 0; i < array.length(); i++){
                        Slide slide = Slide.parse(array.getJSONObject(i));
                        slides.add(slide);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                callback.onSlidesLoaded(slides);
            }
        });

    }

}
