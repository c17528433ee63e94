/*
 * Supplies a ViewPager2 with a fixed list of two OnboardingFragment pages, built once in the
 * constructor with position set to 0 and 1 respectively.
 */
package app.onboarding.mvp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixravel.onboarding.views.OnboardingFragment;

import java.util.LinkedList;

public class OnboardingPagerAdapter extends FragmentStateAdapter {
    public LinkedList<Fragment> fragments;

    public OnboardingPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        LinkedList<Fragment> list = new LinkedList<>();
        this.fragments = list;
        OnboardingFragment firstFragment = new OnboardingFragment();
        firstFragment.position = 0;
        list.add(firstFragment);
        LinkedList<Fragment> fragmentList = this.fragments;
        OnboardingFragment secondFragment = new OnboardingFragment();
        secondFragment.position = 1;
        fragmentList.add(secondFragment);
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public Fragment createFragment(int position) {
        // Hands back the prebuilt instance rather than a new one, so repeated calls for a position
        // yield the same fragment; a position of 2 or more throws IndexOutOfBoundsException.
        return this.fragments.get(position);
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Two unless the public fragments list is changed from outside.
        return this.fragments.size();
    }
}
