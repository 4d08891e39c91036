/*
 * Binds the activity_road_conditions layout, exposing a LinearLayout root, the back ImageView and
 * the llWebRoadConditions LinearLayout. Every path, whether bind on an existing tree or either
 * inflate overload, resolves both children by ID and throws before construction if one is missing.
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

public final class ActivityRoadConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout llWebRoadConditions;

  private ActivityRoadConditionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout llWebRoadConditions) {
    this.rootView = rootView;
    this.back = back;
    this.llWebRoadConditions = llWebRoadConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoadConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoadConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_road_conditions, parent, false);
    if (attachToParent) {
      // Attachment happens here rather than in the inflater so that bind receives the layout root.
      // When the flag is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoadConditionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ll_web_road_conditions;
      LinearLayout llWebRoadConditions = rootView.findViewById(id);
      if (llWebRoadConditions == null) {
        break missingId;
      }

      // The LinearLayout cast matches getRoot's return type and throws ClassCastException for a
      // root of any other type.
      return new ActivityRoadConditionsBinding((LinearLayout) rootView, back, llWebRoadConditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
