/*
 * Binds the activity_points_shop layout: a LinearLayout root holding a back ImageView, a topText
 * TextView and the webPointsShop WebView. Instances come only from bind, reached directly or
 * through the inflate overloads, and exist only once all three children have been found.
 */
package com.renvoto.clubapplet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvoto.clubapplet.R;

public final class ActivityPointsShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView topText;

  @NonNull
  public final WebView webPointsShop;

  private ActivityPointsShopBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView topText, @NonNull WebView webPointsShop) {
    this.rootView = rootView;
    this.back = back;
    this.topText = topText;
    this.webPointsShop = webPointsShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointsShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no parent-based layout parameters; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointsShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_points_shop, parent, false);
    // Attaching by hand keeps root as the inflated layout itself, which bind needs; with
    // attachToRoot true the inflater would return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointsShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order back, top_text, web_points_shop; if several are absent, only the
      // first is reported.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = rootView.findViewById(id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.web_points_shop;
      WebView webPointsShop = rootView.findViewById(id);
      if (webPointsShop == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new ActivityPointsShopBinding((LinearLayout) rootView, back, topText, webPointsShop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
