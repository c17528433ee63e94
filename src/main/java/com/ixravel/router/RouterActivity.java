/*
 * Routes an incoming dynamic link. onCreate asks DynamicLinks for the link data in the launch
 * intent; on success the link URL is matched against paths under two https bases built from string
 * resources, an analytics event named after the target is logged, and the target type plus last
 * path segment are written to static CardTypes fields before MainActivity starts. An unmatched
 * URL, missing link, thrown exception or failed lookup opens SplashActivity instead. Every outcome
 * starts another activity and finishes this one.
 */
package com.ixravel.router;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.base.BaseActivity;
import app.payment.cards.CardTypes;

import app.cloud.platform.links.DynamicLinks;
import app.cloud.platform.links.PendingLinkData;
import app.cloud.platform.links.data.LinkData;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.main.MainActivity;
import com.ixravel.splash.SplashActivity;
import com.tan.android.R;

public class RouterActivity extends BaseActivity {

  /**
   * Both bases stay empty until the success callback fills them; only that callback reads them.
   */
  public String pageUrl = "";
  public String appUrl = "";

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    DynamicLinks.getInstance()
        .getDynamicLink(getIntent())
        .addOnSuccessListener(this, new OnSuccessListener<PendingLinkData>() {
          @Override public void onSuccess(PendingLinkData pendingDynamicLinkData) {

            pageUrl =
                new StringBuilder().append("https://").append(getResources().getString(R.string.deeplink_page)).toString();
            appUrl =
                new StringBuilder().append("https://").append(getResources().getString(R.string.deeplink_app)).toString();

            // No pending data, no linkData or no deepLink string all lead to the splash screen.
            if (pendingDynamicLinkData != null) {

              Uri deepLink = null;

              LinkData link = pendingDynamicLinkData.linkData;
              if (link != null) {
                if (link.deepLink != null) {
                  deepLink = Uri.parse(link.deepLink);
                }
              }

              if (deepLink != null) {

                String url = deepLink.toString();

                try {

                  Bundle extras;

                  if (pendingDynamicLinkData.extensions == null) {
                    extras = new Bundle();
                  } else {
                    // Copies the extensions bundle so logging gets its own Bundle; missing
                    // extensions give an empty one.
                    extras = new Bundle(pendingDynamicLinkData.extensions.bundle);
                  }

                  // Branches are tried top to bottom with substring matches, so the first hit wins
                  // and query strings don't block a match. Example: appUrl + "/item/42?ref=x"
                  // skips home and categories, matches the item branch, logs "item" and opens item
                  // 42.
                  if (url.contains(appUrl + "/home")) {
                    FirebaseAnalytics.getInstance(RouterActivity.this).logEvent("home", extras);
                    openSplash();
                  } else if (url.contains(appUrl + "/categories/")
                      || url.contains(pageUrl + "/category")) {
                    FirebaseAnalytics.getInstance(RouterActivity.this).logEvent("category", extras);
                    openCategory(url);
                  } else if (url.contains(appUrl + "/item/") || url.contains(pageUrl + "/item")) {
                    FirebaseAnalytics.getInstance(RouterActivity.this).logEvent("item", extras);
                    openItem(url);
                  } else if (url.contains(appUrl + "/promotions/")
                      || url.contains(pageUrl + "/promo")) {
                    FirebaseAnalytics.getInstance(RouterActivity.this).logEvent("promo", extras);
                    openPromo(url);
                  } else if (url.contains(appUrl + "/shoppingcart/")
                      || url.contains(pageUrl + "/shopping-cart")) {
                    FirebaseAnalytics.getInstance(RouterActivity.this).logEvent("cart", extras);
                    openCart();
                  } else if (url.contains(appUrl + "/order/") || url.contains(pageUrl + "/order")) {
                    FirebaseAnalytics.getInstance(RouterActivity.this).logEvent("order", extras);
                    openOrder(url);
                  } else {
                    openSplash();
                  }
                } catch (Exception e) {
                  // Any exception while routing, such as one from logging or parsing, falls back
                  // to splash.
                  openSplash();
                }
              } else {
                openSplash();
              }
            } else {
              openSplash();
            }
          }
        })
        .addOnFailureListener(this, new OnFailureListener() {
          @Override public void onFailure(Exception e) {
            // A failed lookup prints the trace and still leaves via the splash screen.
            e.printStackTrace();
            openSplash();
          }
        });
  }

  private void openSplash() {
    Intent i = new Intent(RouterActivity.this, SplashActivity.class);
    // NEW_TASK with CLEAR_TASK replaces the existing task, so back cannot return to screens opened
    // before the link.
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(i);
    finish();
  }

  private static String withoutQueryOrFragment(String url) {
    // Cuts at the earlier of '?' and '#'. Example: "a/item/42?x=1#top" ends at the '?' and gives
    // "a/item/42"; a URL with neither is returned whole.
    int end = url.length();
    int query = url.indexOf('?');
    if (query >= 0) end = query;
    int fragment = url.indexOf('#');
    if (fragment >= 0 && fragment < end) end = fragment;
    return url.substring(0, end);
  }

  private void openCategory(String url) {
    String[] separated = withoutQueryOrFragment(url).split("/");
    // split drops trailing empty strings, so ".../categories/7/" still yields "7", while a bare
    // ".../categories/" yields "categories".
    String id = separated[separated.length - 1];
    // The static CardTypes fields are the hand-off to MainActivity, so they are set before it
    // starts.
    CardTypes.selectedCardType = "categories";
    CardTypes.selectedCardName = id;
    startMainActivity();
  }

  private void openItem(String url) {
    String[] separated = withoutQueryOrFragment(url).split("/");
    String id = separated[separated.length - 1];
    CardTypes.selectedCardType = "items";
    CardTypes.selectedCardName = id;
    startMainActivity();
  }

  private void openPromo(String url) {
    String[] separated = withoutQueryOrFragment(url).split("/");
    String id = separated[separated.length - 1];
    CardTypes.selectedCardType = "promos";
    CardTypes.selectedCardName = id;
    startMainActivity();
  }

  private void openOrder(String url) {
    String[] separated = withoutQueryOrFragment(url).split("/");
    String id = separated[separated.length - 1];
    CardTypes.selectedCardType = "order";
    CardTypes.selectedCardName = id;
    startMainActivity();
  }

  private void openCart() {
    // Only the type is set; selectedCardName keeps whatever an earlier route left there.
    CardTypes.selectedCardType = "cart";
    startMainActivity();
  }

  public final void startMainActivity() {
    Intent i = new Intent(this, MainActivity.class);
    // Started without flags; finishing here keeps the router off the back stack.
    this.startActivity(i);
    this.finish();
  }
}
