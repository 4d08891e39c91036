/*
 * Binds the activity_seller_login layout: a LinearLayout root with a back ImageView and the
 * webSellerLogin WebView. The inflate overloads build the tree and delegate to bind, which
 * resolves both children in order and throws a NullPointerException naming the first missing one
 * instead of returning a partial binding.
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

public final class ActivitySellerLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final WebView webSellerLogin;

  /**
   * Private; bind is its only caller, so each field is non-null and fixed for the object's life.
   */
  private ActivitySellerLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull WebView webSellerLogin) {
    this.rootView = rootView;
    this.back = back;
    this.webSellerLogin = webSellerLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySellerLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySellerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_seller_login, parent, false);
    // A true attachToParent adds the root to parent here, so parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySellerLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // Checked only after back was found; a missing web_seller_login leaves id at
      // R.id.web_seller_login.
      id = R.id.web_seller_login;
      WebView webSellerLogin = rootView.findViewById(id);
      if (webSellerLogin == null) {
        break missingId;
      }

      return new ActivitySellerLoginBinding((LinearLayout) rootView, back, webSellerLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
