/*
 * Shows one slide's image and turns a tap on it into a call on the slider presenter's callback,
 * chosen by the slide's link type. The slide is decoded in onCreate from the "slide" argument as
 * Gson JSON, so onCreate must run before onViewCreated, where both the image load and the tap read
 * it. The owner must supply that argument and set presenter to a SliderPresenter before the slide
 * is tapped.
 */
package com.ixravel.newmenu.views;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.menu.SlideListener;
import app.ui.menu.SliderPresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Slide;
import com.tan.android.R;

/**
 * One page of a slider: the slide's image. A tap follows the slide's link through the slider's
 * callback: "url" opens the address, "item" the menu item, "category" the category. A slide
 * without a link does nothing.
 */
public class SliderFragment extends Fragment {

    public SlideListener presenter;
    public Slide slide;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments were set; a missing "slide" string gives a
        // null slide, which the image load in onViewCreated then dereferences.
        slide = new Gson().fromJson(requireArguments().getString("slide"), Slide.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_slider, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView image = view.findViewById(R.id.image);
        // Center-crop fills the image view and trims the overflow; Glide ties the request to this
        // fragment's lifecycle.
        Glide.with(this).load(slide.getImageUri()).apply(RequestOptions.centerCropTransform()).into(image);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String linkValue = slide.getLinkValue();
                // A slide whose link is null or empty ignores the tap before the presenter is
                // touched.
                if (linkValue == null || linkValue.isEmpty()) return;
                // presenter is declared as SlideListener, but the callback lives on
                // SliderPresenter, so any other listener type fails this cast.
                SliderPresenter sliderPresenter = (SliderPresenter) presenter;
                if ("url".equals(slide.getLinkType())) {
                    sliderPresenter.callback.onUriReceived(Uri.parse(linkValue));
                } else if ("item".equals(slide.getLinkType())) {
                    sliderPresenter.callback.onMessage(linkValue);
                } else if ("category".equals(slide.getLinkType())) {
                    sliderPresenter.callback.onError(linkValue);
                }
            }
        });
    }
}
