/*
 * Binds the activity_service_area layout: a LinearLayout root, the back ImageView and the
 * llServiceArea LinearLayout. Instances are created only by bind, used directly on an existing
 * tree or through the inflate overloads, and only after both children have been found.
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

public final class ActivityServiceAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout llServiceArea;

  private ActivityServiceAreaBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout llServiceArea) {
    this.rootView = rootView;
    this.back = back;
    this.llServiceArea = llServiceArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no parent-derived layout parameters and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout root itself, which bind expects;
    // parent here only influences layout parameters.
    View root = inflater.inflate(R.layout.activity_service_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still identifies the view that was
      // not found.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ll_service_area;
      LinearLayout llServiceArea = rootView.findViewById(id);
      if (llServiceArea == null) {
        break missingId;
      }

      return new ActivityServiceAreaBinding((LinearLayout) rootView, back, llServiceArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
