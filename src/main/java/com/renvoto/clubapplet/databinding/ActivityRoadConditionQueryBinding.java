/*
 * Binds the activity_road_condition_query layout: a LinearLayout root with a back ImageView and
 * the webRoadConditionQuery WebView. The inflate overloads create the tree and pass it to bind,
 * which finds both children by ID in that order and throws if either is absent, so a returned
 * instance always has both.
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

public final class ActivityRoadConditionQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final WebView webRoadConditionQuery;

  /**
   * Reached only from bind, so both arguments have already been checked for null.
   */
  private ActivityRoadConditionQueryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back, @NonNull WebView webRoadConditionQuery) {
    this.rootView = rootView;
    this.back = back;
    this.webRoadConditionQuery = webRoadConditionQuery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoadConditionQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoadConditionQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout parameters; the inflater never attaches,
    // so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.activity_road_condition_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoadConditionQueryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // id now moves on to the second view; a failure here means back was found but
      // web_road_condition_query was not.
      id = R.id.web_road_condition_query;
      WebView webRoadConditionQuery = rootView.findViewById(id);
      if (webRoadConditionQuery == null) {
        break missingId;
      }

      return new ActivityRoadConditionQueryBinding((LinearLayout) rootView, back,
          webRoadConditionQuery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
