/*
 * Drives the home screen. start() runs the fragment's setup, data loading and listener
 * registration in that order. loadSliders() fetches slides from CmsService using the SliderId
 * saved in preferences. HomeSliderAdapter reads the parsed slides through getSlide and
 * getSlideCount. A click on a slide comes back through HomeSlideClickListener to onSlideClicked,
 * which opens a URL, a menu category or a menu item depending on the slide's link type. The view
 * is always cast to HomeFragment, so the binder passed in must be one.
 */
package app.home.mvp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.api.ResponseCallback;
import app.api.request.CmsService;
import app.images.SliderImageLoader;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.ixravel.home.HomeFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.views.MenuItemActivity;
import com.ixravel.solosdk.api.models.objects.Slide;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ss.com.bannerslider.Slider;

public class HomePresenter implements HomeView {

    public final HomeViewBinder view;
    /**
     * This list is replaced, not cleared, on each successful fetch; the adapter and the click
     * handler both index into it.
     */
    public LinkedList<Slide> slides = new LinkedList<>();

    /**
     * The constructor stores itself on the fragment so adapters and listeners can reach it as
     * fragment.presenter; it throws ClassCastException if v is not a HomeFragment.
     */
    public HomePresenter(HomeViewBinder v) {
        view = v;
        ((HomeFragment) view).presenter = this;
    }

    @Override
    public void start() {
        ((HomeFragment) view).setupViews();
        ((HomeFragment) view).loadData();
        ((HomeFragment) view).registerListeners();
    }

    @Override
    public void loadSliders() {
        // An empty string is sent when no SliderId has been saved.
        new CmsService().fetchSlider(OrderCache.getInstance().preferences.getString("SliderId", ""), new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                // If parsing fails partway, the slides parsed before the error are kept; for
                // example, a bad third element still leaves two slides to show.
                slides = new LinkedList<>();
                try {
                    JSONObject responseObject = new JSONObject(object.toString());
                    JSONArray objects = responseObject.getJSONArray("data");
                    for (int i = 0; i < objects.length(); i++) {
                        Slide slide = Slide.parse(objects.getJSONObject(i));
                        slides.add(slide);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HomeFragment fragment = (HomeFragment) view;
                // With no slides the slider is hidden. Otherwise the image loader is set up before
                // the adapter is attached, and the slides advance every 5000 ms.
                if (slides.size() > 0) {
                    Slider.init(new SliderImageLoader());
                    fragment.slider.setAdapter(new HomeSliderAdapter(fragment.presenter));
                    fragment.slider.setInterval(5000);
                    fragment.slider.setOnSlideClickListener(new HomeSlideClickListener(fragment));
                    fragment.slider.setVisibility(View.VISIBLE);
                } else {
                    fragment.slider.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Object object) {
                AppUtilsKt.logObject(object);
            }
        });
    }

    @Override
    public void onSlideClicked(int position) {
        // With a single slide the first one is always used
        Slide s = slides.size() == 1 ? slides.get(0) : slides.get(position);
        // A slide whose link value is null or empty does nothing on click, and an unknown link
        // type is ignored.
        if (s.getLinkValue() != null && !s.getLinkValue().isEmpty())
            if (s.getLinkType().equals("url")) {
                HomeFragment fragment = (HomeFragment) view;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(s.getLinkValue()));
                fragment.startActivity(intent);
            } else if (s.getLinkType().equals("category")) {
                HomeFragment fragment = (HomeFragment) view;
                // The category is put into preferences under SliderMenuCategory before openMenu(0)
                // is called on the hosting MainActivity.
                SharedPreferences.Editor editor = OrderCache.getInstance().preferences.edit();
                editor.putString("SliderMenuCategory", s.getLinkValue());
                editor.apply();
                ((MainActivity) fragment.getActivity()).openMenu(0);
            } else if (s.getLinkType().equals("item")) {
                HomeFragment fragment = (HomeFragment) view;
                String linkValue = s.getLinkValue();
                Intent intent = new Intent(fragment.getActivity(), MenuItemActivity.class);
                // If no category lists the item, an empty string comes back and is still passed as
                // the category id.
                intent.putExtra("menu_category_id", fragment.presenter.getCategoryForItem(linkValue));
                intent.putExtra("menu_item_id", linkValue);
                fragment.startActivity(intent);
            }
    }

    @Override
    public Slide getSlide(int position) {
        return slides.get(position);
    }

    @Override
    public String getCategoryForItem(String item) {
        // Scans every category key and returns the first whose entry's second list contains the
        // item; if several match, the map's key order decides which one.
        for (String key : OrderCache.getInstance().getMenuCategories().keySet())
            if (OrderCache.getInstance().getMenuCategories().get(key) != null)
                if (OrderCache.getInstance().getMenuCategories().get(key).second.contains(item))
                    return key;
        return "";
    }

    @Override
    public int getSlideCount() {
        return slides.size();
    }
}
