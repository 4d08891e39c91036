/*
 * Wraps the activity_point_detail layout, exposing its LinearLayout root, the back ImageView and
 * the llWebPoint LinearLayout as typed fields. Both inflate overloads end in bind, which looks up
 * each child by ID and either returns a fully populated instance or throws, so no field is ever
 * null.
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

public final class ActivityPointDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout llWebPoint;

  private ActivityPointDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout llWebPoint) {
    this.rootView = rootView;
    this.back = back;
    this.llWebPoint = llWebPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but never attaching lets the inflater build layout parameters suited
    // to that parent. Attaching is done below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_point_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it holding the first missing
      // view's ID.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ll_web_point;
      LinearLayout llWebPoint = rootView.findViewById(id);
      if (llWebPoint == null) {
        break missingId;
      }

      return new ActivityPointDetailBinding((LinearLayout) rootView, back, llWebPoint);
    }
    // getResourceName turns that number into a name of the form package:id/back for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
