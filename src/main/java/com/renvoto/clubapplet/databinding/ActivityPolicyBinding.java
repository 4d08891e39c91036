/*
 * Binds the activity_policy layout, a LinearLayout root with a back ImageView and the webviewBody
 * WebView. bind resolves both children and refuses to build an instance if either is missing, and
 * the inflate overloads only produce the view tree before handing it to bind.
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

public final class ActivityPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final WebView webviewBody;

  /**
   * Only bind calls this, so both view fields are known to be non-null.
   */
  private ActivityPolicyBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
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
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root, not parent;
    // parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // Reached only when back was found; a missing webview_body leaves id set to
      // R.id.webview_body for the error.
      id = R.id.webview_body;
      WebView webviewBody = rootView.findViewById(id);
      if (webviewBody == null) {
        break missingId;
      }

      return new ActivityPolicyBinding((LinearLayout) rootView, back, webviewBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
