/*
 * Binds the activity_notice_detail layout: a LinearLayout root containing an ImageView back and a
 * WebView web_notice_content. inflate produces the tree and bind resolves both children, so a
 * returned binding never holds a null field. A missing view ends in a NullPointerException naming
 * its ID.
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

public final class ActivityNoticeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final WebView webNoticeContent;

  private ActivityNoticeDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull WebView webNoticeContent) {
    this.rootView = rootView;
    this.back = back;
    this.webNoticeContent = webNoticeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notice_detail, parent, false);
    // When attachToParent is true the root is added to parent before bind, so a bind failure
    // leaves it attached; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.web_notice_content;
      // Runs only if back was found; when back is missing this lookup is skipped and the error
      // names back.
      WebView webNoticeContent = rootView.findViewById(id);
      if (webNoticeContent == null) {
        break missingId;
      }

      return new ActivityNoticeDetailBinding((LinearLayout) rootView, back, webNoticeContent);
    }
    // For a missing web_notice_content, id still equals R.id.web_notice_content and the name comes
    // back in package:id/web_notice_content form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
