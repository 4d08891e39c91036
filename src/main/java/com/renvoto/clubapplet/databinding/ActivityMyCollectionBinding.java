/*
 * Binds the activity_my_collection layout: a LinearLayout root with an ImageView back and a
 * LinearLayout webviewBody. inflate creates the tree, and bind finds both children by ID. bind
 * then either returns the binding or throws naming the missing ID.
 */
package com.renvoto.clubapplet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvoto.clubapplet.R;

public final class ActivityMyCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * The activity_my_week_seller binding maps the same webview_body ID to a WebView, but here bind
   * expects a LinearLayout under it; each binding searches only its own root.
   */
  @NonNull
  public final LinearLayout webviewBody;

  private ActivityMyCollectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout webviewBody) {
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
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params only; attaching happens after inflation and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.webview_body;
      // A view with ID webview_body that is not a LinearLayout makes this assignment throw
      // ClassCastException, not the missing-view error.
      LinearLayout webviewBody = rootView.findViewById(id);
      if (webviewBody == null) {
        break missingId;
      }

      return new ActivityMyCollectionBinding((LinearLayout) rootView, back, webviewBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
