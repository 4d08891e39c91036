/*
 * Binds the activity_settlement layout: a LinearLayout root with a back ImageView and the
 * webSettlement WebView. bind looks up both children by ID and returns an instance only if both
 * exist, otherwise throwing with the missing view's resource name; the inflate overloads inflate
 * the layout and delegate to bind.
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

public final class ActivitySettlementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final WebView webSettlement;

  /**
   * Reached only from bind, so neither view argument is null.
   */
  private ActivitySettlementBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull WebView webSettlement) {
    this.rootView = rootView;
    this.back = back;
    this.webSettlement = webSettlement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settlement, parent, false);
    // parent is dereferenced when attachToParent is true, so that flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettlementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.web_settlement;
      WebView webSettlement = rootView.findViewById(id);
      if (webSettlement == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySettlementBinding((LinearLayout) rootView, back, webSettlement);
    }
    // Example: a tree lacking web_settlement yields a message ending in id/web_settlement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
