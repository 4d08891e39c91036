/*
 * Binds the activity_my_week_seller layout, a LinearLayout root with an ImageView back and a
 * WebView webviewBody. bind checks both in order, back then webview_body. It returns the binding
 * only when both exist and otherwise throws with the first missing ID's resource name.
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

public final class ActivityMyWeekSellerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Shares the webview_body ID with the my-collection binding, where it is a LinearLayout; here
   * bind expects a WebView under that ID, and a view of another class throws ClassCastException
   * during lookup.
   */
  @NonNull
  public final WebView webviewBody;

  private ActivityMyWeekSellerBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull WebView webviewBody) {
    this.rootView = rootView;
    this.back = back;
    this.webviewBody = webviewBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWeekSellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWeekSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root, never the
    // parent.
    View root = inflater.inflate(R.layout.activity_my_week_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWeekSellerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.webview_body;
      WebView webviewBody = rootView.findViewById(id);
      if (webviewBody == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens last, after both views are found.
      return new ActivityMyWeekSellerBinding((LinearLayout) rootView, back, webviewBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
