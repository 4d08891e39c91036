/*
 * Binds the activity_register layout, whose root is a RelativeLayout, exposing sixteen of its
 * descendant views as typed fields: seven TextViews, four EditTexts, two LinearLayouts, two
 * ImageViews and one WebView. bind looks each one up by ID in a fixed order and builds the
 * instance only when all are present; the inflate overloads just create the view tree and pass it
 * to bind. getRoot is typed as RelativeLayout, matching the cast in bind.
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

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The RelativeLayout root. It is not looked up by ID; it is the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAgreement;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final TextView buttonXieyi;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextPasswordQr;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final EditText editTextYzm;

  @NonNull
  public final LinearLayout layoutLogin;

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
   * Private and called only from bind after all sixteen lookups succeed, so every public field is
   * non-null and, being final, never changes.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAgreement, @NonNull TextView btnBack, @NonNull TextView btnRegister,
      @NonNull TextView buttonXieyi, @NonNull EditText editTextPassword,
      @NonNull EditText editTextPasswordQr, @NonNull EditText editTextPhone,
      @NonNull EditText editTextYzm, @NonNull LinearLayout layoutLogin, @NonNull LinearLayout line,
      @NonNull TextView registerTextGetCode, @NonNull WebView webXieyiContent,
      @NonNull TextView xieyiButongyi, @NonNull TextView xieyiQd, @NonNull ImageView yhImg,
      @NonNull ImageView yzmImg) {
    this.rootView = rootView;
    this.btnAgreement = btnAgreement;
    this.btnBack = btnBack;
    this.btnRegister = btnRegister;
    this.buttonXieyi = buttonXieyi;
    this.editTextPassword = editTextPassword;
    this.editTextPasswordQr = editTextPasswordQr;
    this.editTextPhone = editTextPhone;
    this.editTextYzm = editTextYzm;
    this.layoutLogin = layoutLogin;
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
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached, without parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the call returns the layout root rather than parent; parent
    // only supplies the root's layout parameters. Attaching is done by hand when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the ID first, then looks it up; a null result breaks out of the labelled
      // block with id still naming that view.
      id = R.id.btn_agreement;
      TextView btnAgreement = rootView.findViewById(id);
      if (btnAgreement == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.button_xieyi;
      TextView buttonXieyi = rootView.findViewById(id);
      if (buttonXieyi == null) {
        break missingId;
      }

      id = R.id.edit_text_password;
      EditText editTextPassword = rootView.findViewById(id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_password_qr;
      EditText editTextPasswordQr = rootView.findViewById(id);
      if (editTextPasswordQr == null) {
        break missingId;
      }

      id = R.id.edit_text_phone;
      EditText editTextPhone = rootView.findViewById(id);
      if (editTextPhone == null) {
        break missingId;
      }

      // Example: if edit_text_yzm is absent, the four TextViews and three EditTexts before it are
      // found, id is left at R.id.edit_text_yzm, the remaining eight lookups are skipped, and the
      // exception names only that view.
      id = R.id.edit_text_yzm;
      EditText editTextYzm = rootView.findViewById(id);
      if (editTextYzm == null) {
        break missingId;
      }

      id = R.id.layout_login;
      LinearLayout layoutLogin = rootView.findViewById(id);
      if (layoutLogin == null) {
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

      // The cast requires the inflated root to be a RelativeLayout; binding a tree with another
      // root type throws ClassCastException.
      return new ActivityRegisterBinding((RelativeLayout) rootView, btnAgreement, btnBack,
          btnRegister, buttonXieyi, editTextPassword, editTextPasswordQr, editTextPhone,
          editTextYzm, layoutLogin, line, registerTextGetCode, webXieyiContent, xieyiButongyi,
          xieyiQd, yhImg, yzmImg);
    }
    // Only reached through a break. getResourceName converts the saved ID into a readable name
    // such as package:id/line for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
