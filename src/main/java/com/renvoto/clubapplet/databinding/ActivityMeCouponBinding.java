/*
 * Binds the activity_me_coupon layout: a LinearLayout root holding an ImageView with ID back and a
 * WebView with ID web_me_coupon. inflate builds the tree, and bind finds both children. bind
 * returns a binding with non-null fields or throws with the missing ID's resource name.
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

public final class ActivityMeCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final WebView webMeCoupon;

  private ActivityMeCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull WebView webMeCoupon) {
    this.rootView = rootView;
    this.back = back;
    this.webMeCoupon = webMeCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned; when attachToParent is true,
    // parent must be non-null and receives the view before bind runs.
    View root = inflater.inflate(R.layout.activity_me_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeCouponBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.back;
      // back is looked up first, so when both views are missing the error names back.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.web_me_coupon;
      WebView webMeCoupon = rootView.findViewById(id);
      if (webMeCoupon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed; a root of another class
      // throws ClassCastException.
      return new ActivityMeCouponBinding((LinearLayout) rootView, back, webMeCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
