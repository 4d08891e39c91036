/*
 * Holds typed references to the views of the activity_login_message layout: two EditTexts, two
 * ImageViews, a WebView, a LinearLayout and eight TextViews under a RelativeLayout root. inflate
 * builds the tree and bind resolves all fourteen children by ID in field order. A binding is
 * returned only when every child is found; otherwise bind throws with the resource name of the
 * first missing ID.
 */
package com.renvoto.clubapplet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvoto.clubapplet.R;

/**
 * Several IDs here, such as btn_login, line and web_xieyi_content, are also looked up by the
 * activity_login binding; the same R.id constant resolves to a different view in each tree,
 * because bind searches only the root it is given.
 */
public final class ActivityLoginMessageBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; declared RelativeLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAgreement;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnMessageZhmm;

  @NonNull
  public final TextView btnZhuce;

  @NonNull
  public final TextView buttonXieyi;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final EditText editTextYzm;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final TextView registerTextGetCode;

  @NonNull
  public final WebView webXieyiContent;

  @NonNull
  public final TextView xieyiButongyi;

  @NonNull
  public final TextView xieyiQd;

  @NonNull
  public final ImageView yhImg;

  @NonNull
  public final ImageView yzmImg;

  /**
   * Only bind calls this, after every child argument has been found non-null.
   */
  private ActivityLoginMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAgreement, @NonNull TextView btnLogin,
      @NonNull TextView btnMessageZhmm, @NonNull TextView btnZhuce,
      @NonNull TextView buttonXieyi, @NonNull EditText editTextPhone,
      @NonNull EditText editTextYzm, @NonNull LinearLayout line,
      @NonNull TextView registerTextGetCode, @NonNull WebView webXieyiContent,
      @NonNull TextView xieyiButongyi, @NonNull TextView xieyiQd, @NonNull ImageView yhImg,
      @NonNull ImageView yzmImg) {
    this.rootView = rootView;
    this.btnAgreement = btnAgreement;
    this.btnLogin = btnLogin;
    this.btnMessageZhmm = btnMessageZhmm;
    this.btnZhuce = btnZhuce;
    this.buttonXieyi = buttonXieyi;
    this.editTextPhone = editTextPhone;
    this.editTextYzm = editTextYzm;
    this.line = line;
    this.registerTextGetCode = registerTextGetCode;
    this.webXieyiContent = webXieyiContent;
    this.xieyiButongyi = xieyiButongyi;
    this.xieyiQd = xieyiQd;
    this.yhImg = yhImg;
    this.yzmImg = yzmImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root whose layout params come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's own root rather than parent;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_login_message, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the root is added before bind, so it
      // stays attached if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.btn_agreement;
      // Each lookup searches rootView and its descendants; a view found with this ID but of
      // another class makes the assignment throw ClassCastException.
      TextView btnAgreement = rootView.findViewById(id);
      if (btnAgreement == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_message_zhmm;
      TextView btnMessageZhmm = rootView.findViewById(id);
      if (btnMessageZhmm == null) {
        break missingId;
      }

      id = R.id.btn_zhuce;
      TextView btnZhuce = rootView.findViewById(id);
      if (btnZhuce == null) {
        break missingId;
      }

      id = R.id.button_xieyi;
      TextView buttonXieyi = rootView.findViewById(id);
      if (buttonXieyi == null) {
        break missingId;
      }

      id = R.id.edit_text_phone;
      EditText editTextPhone = rootView.findViewById(id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.edit_text_yzm;
      EditText editTextYzm = rootView.findViewById(id);
      if (editTextYzm == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.register_text_get_code;
      TextView registerTextGetCode = rootView.findViewById(id);
      if (registerTextGetCode == null) {
        break missingId;
      }

      id = R.id.web_xieyi_content;
      WebView webXieyiContent = rootView.findViewById(id);
      if (webXieyiContent == null) {
        break missingId;
      }

      id = R.id.xieyi_butongyi;
      TextView xieyiButongyi = rootView.findViewById(id);
      if (xieyiButongyi == null) {
        break missingId;
      }

      id = R.id.xieyi_qd;
      TextView xieyiQd = rootView.findViewById(id);
      if (xieyiQd == null) {
        break missingId;
      }

      // The two ImageViews are checked last, so a tree missing only yh_img gets through all twelve
      // earlier checks before failing here.
      id = R.id.yh_img;
      ImageView yhImg = rootView.findViewById(id);
      if (yhImg == null) {
        break missingId;
      }

      id = R.id.yzm_img;
      ImageView yzmImg = rootView.findViewById(id);
      if (yzmImg == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all fourteen lookups, so a root of another class
      // throws ClassCastException instead of the missing-view error.
      return new ActivityLoginMessageBinding((RelativeLayout) rootView, btnAgreement, btnLogin,
          btnMessageZhmm, btnZhuce, buttonXieyi, editTextPhone, editTextYzm, line,
          registerTextGetCode, webXieyiContent, xieyiButongyi, xieyiQd, yhImg, yzmImg);
    }
    // id still holds the failed ID because each step assigns it before looking up; a missing
    // edit_text_yzm yields a name of the form package:id/edit_text_yzm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
