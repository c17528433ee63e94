/*
 * Backs a two-page pager with a sign-in page and a registration page. Both fragments are created
 * once in the constructor, and getItem hands back those same instances each time. Tab titles come
 * from the shared translation cache.
 */
package app.login;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.session.OrderCache;

import com.ixravel.auth.views.RegisterFragment;
import com.ixravel.auth.views.SignInFragment;


import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;

public class AuthPagerAdapter extends FragmentPagerAdapter {

  public LinkedList<Fragment> fragments = new LinkedList<>();

  public AuthPagerAdapter(FragmentManager fm) {
    // Behavior 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page
    // on screen reaches the resumed state.
    super(fm, 1);
    fragments.add(new SignInFragment());
    fragments.add(new RegisterFragment());
  }

  @NotNull
  @Override
  public Fragment getItem(int position) {
    if (position < fragments.size()) return fragments.get(position);
    return null;
  }

  @Override
  public int getCount() {
    return 2;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    switch (position) {
      case 0:
        return OrderCache.getInstance().getTranslation("sign_in");
      case 1:
        return OrderCache.getInstance().getTranslationOrDefault("register", "REGISTER");
      default:
        return super.getPageTitle(position);
    }
  }
}
