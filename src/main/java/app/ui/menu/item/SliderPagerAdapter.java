/*
 * ViewPager2 adapter that builds one SliderFragment per slide up front, in the constructor, and
 * hands those same instances out by position. Each fragment shares the given SlideListener and
 * carries its slide as JSON.
 */
package app.ui.menu.item;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.gson.Gson;
import com.ixravel.newmenu.views.SliderFragment;
import com.ixravel.solosdk.api.models.objects.Slide;

import java.util.LinkedList;

import app.ui.menu.SlideListener;

public class SliderPagerAdapter extends FragmentStateAdapter {

    public LinkedList<Fragment> fragments;

    public SliderPagerAdapter(@NonNull FragmentActivity fragmentActivity, SlideListener presenter, LinkedList<Slide> slides) {
        super(fragmentActivity);
        // Slides are read only here, so later changes to the passed list do not change the pages;
        // an empty list gives zero pages.
        fragments = new LinkedList<>();
        for(Slide slide : slides){
            SliderFragment fragment= new SliderFragment();
            fragment.presenter = presenter;
            // The slide goes in the arguments, so a fragment the system restores still has it.
            Bundle arguments = new Bundle();
            arguments.putString("slide", new Gson().toJson(slide));
            fragment.setArguments(arguments);
            fragments.add(fragment);
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the prebuilt instance rather than a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
