/*
 * Gives typed access to the activity_main layout: its RelativeLayout root, a BottomNavigationView
 * and a ViewPager. inflate builds the tree and passes its root to bind. bind looks up the two
 * child views by ID and either returns a binding or throws with the name of the first ID not
 * found.
 */
package com.renvoto.clubapplet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renvoto.clubapplet.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This refers to the root itself, the same object getRoot returns, not to a separate child view.
   */
  @NonNull
  public final RelativeLayout This;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ViewPager mainView;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout This,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull ViewPager mainView) {
    this.rootView = rootView;
    this.This = This;
    this.bottomNavigationView = bottomNavigationView;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the root is added before bind
      // runs, so it stays attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another class throws ClassCastException
      // at once without reaching the missing-view path.
      RelativeLayout This = (RelativeLayout) rootView;

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.main_view;
      ViewPager mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, This, bottomNavigationView,
          mainView);
    }
    // Here id is whichever lookup failed; with bottomNavigationView absent, the message ends in a
    // name of the form package:id/bottomNavigationView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
