/*
 * Binds the activity_point_center layout: a LinearLayout root with an ImageView back and a WebView
 * web_point_center. bind looks both up under the given root. It either returns a binding whose
 * fields are fixed from then on or throws with the resource name of the first missing ID.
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

public final class ActivityPointCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final WebView webPointCenter;

  private ActivityPointCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull WebView webPointCenter) {
    this.rootView = rootView;
    this.back = back;
    this.webPointCenter = webPointCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_point_center, parent, false);
    // parent is dereferenced here, so attachToParent true needs a non-null parent; the view is
    // attached before bind can fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointCenterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.web_point_center;
      // The WebView cast happens at this assignment, so a web_point_center view of another class
      // throws ClassCastException.
      WebView webPointCenter = rootView.findViewById(id);
      if (webPointCenter == null) {
        break missingId;
      }

      return new ActivityPointCenterBinding((LinearLayout) rootView, back, webPointCenter);
    }
    // id is the ID of the failed lookup: back if the first check broke out, web_point_center
    // otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
