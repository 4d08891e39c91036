/*
 * Binds the activity_my layout, a LinearLayout root with an ImageView back and a WebView web_my.
 * Both inflate overloads end in bind, which returns a binding only once both views are found.
 */
package com.renvoto.clubapplet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvoto.clubapplet.R;

public final class ActivityMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final WebView webMy;

  private ActivityMyBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull WebView webMy) {
    this.rootView = rootView;
    this.back = back;
    this.webMy = webMy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached, with layout params taken
    // from the layout file only.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent is not
    // allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.web_my;
      // The WebView type is checked by the cast at this assignment; a view with ID web_my of
      // another class throws ClassCastException.
      WebView webMy = rootView.findViewById(id);
      if (webMy == null) {
        break missingId;
      }

      return new ActivityMyBinding((LinearLayout) rootView, back, webMy);
    }
    // id holds the failed lookup's ID, here either back or web_my, and getResourceName turns it
    // into package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
