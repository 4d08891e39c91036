/*
 * Binds the activity_seller layout: a LinearLayout root, a back ImageView and a WebView named
 * webview. bind finds both children by ID and builds the instance only when both exist; the
 * inflate overloads simply inflate the layout and hand the root to bind.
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

public final class ActivitySellerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final WebView webview;

  private ActivitySellerBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.back = back;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySellerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not parent, which bind
    // needs; parent only shapes layout parameters.
    View root = inflater.inflate(R.layout.activity_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySellerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new ActivitySellerBinding((LinearLayout) rootView, back, webview);
    }
    // id holds whichever lookup failed first, R.id.back or R.id.webview, and getResourceName gives
    // its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
