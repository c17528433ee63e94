/*
 * Inflates one onboarding page and fills its title and message with the bold and regular app fonts
 * and with translations chosen by the page's index.
 */
package com.ixravel.onboarding.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.fonts.AppFonts;
import app.session.OrderCache;

import com.tan.android.R;

/**
 * One onboarding page; {@link #position} (set by OnboardingPagerAdapter) picks its texts.
 */
public class OnboardingFragment extends Fragment {

    /**
     * This is a zero-based page index held in a plain field. It must be set before onCreateView;
     * left at 0, the page shows the keys ending in _1.
     */
    public int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because a fragment returns its view unattached and the fragment
        // manager adds it to container.
        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
        TextView title = view.findViewById(R.id.title);
        TextView message = view.findViewById(R.id.message);
        title.setTypeface(AppFonts.instance.boldFont);
        message.setTypeface(AppFonts.instance.regularFont);
        // Page n (from 1) reads the translation keys onboarding_title_n / onboarding_message_n.
        title.setText(OrderCache.getInstance().getTranslation("onboarding_title_" + (position + 1)));
        message.setText(OrderCache.getInstance().getTranslation("onboarding_message_" + (position + 1)));
        return view;
    }
}
