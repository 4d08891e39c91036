/*
 * Holds typed references to the views of the activity_login layout so callers skip their own
 * lookups. Either inflate overload builds the tree and passes its root to bind. bind finds twelve
 * required child views by ID in a fixed order and either returns a fully populated binding or
 * throws naming the first ID it could not find. The fields never change after construction, so
 * each binding stays tied to one inflated tree.
 */
package com.renvoto.clubapplet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvoto.clubapplet.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed RelativeLayout because bind casts
   * the root view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAgreement;

  @NonNull
  public final TextView btnForgetPassword;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnMessageYzm;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final TextView buttonXieyi;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final EditText passWord;

  @NonNull
  public final EditText userName;

  @NonNull
  public final WebView webXieyiContent;

  @NonNull
  public final TextView xieyiButongyi;

  @NonNull
  public final TextView xieyiQd;

  /**
   * Private, so instances come only from bind, directly or through inflate, which passes each
   * child argument only after checking it is non-null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAgreement,
      @NonNull TextView btnForgetPassword, @NonNull TextView btnLogin,
      @NonNull TextView btnMessageYzm, @NonNull TextView btnRegister,
      @NonNull TextView buttonXieyi, @NonNull LinearLayout line, @NonNull EditText passWord,
      @NonNull EditText userName, @NonNull WebView webXieyiContent,
      @NonNull TextView xieyiButongyi, @NonNull TextView xieyiQd) {
    this.rootView = rootView;
    this.btnAgreement = btnAgreement;
    this.btnForgetPassword = btnForgetPassword;
    this.btnLogin = btnLogin;
    this.btnMessageYzm = btnMessageYzm;
    this.btnRegister = btnRegister;
    this.buttonXieyi = buttonXieyi;
    this.line = line;
    this.passWord = passWord;
    this.userName = userName;
    this.webXieyiContent = webXieyiContent;
    this.xieyiButongyi = xieyiButongyi;
    this.xieyiQd = xieyiQd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the layout's own root, not the
    // parent; parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any inflated view, not only one from inflate; findViewById searches rootView and all
   * of its descendants. Lookups run in field order, so if both btn_login and user_name are absent
   * the error names btn_login.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.btn_agreement;
      // The result is cast to the declared type at this assignment, so a view with this ID but of
      // another class throws ClassCastException.
      TextView btnAgreement = rootView.findViewById(id);
      if (btnAgreement == null) {
        break missingId;
      }

      id = R.id.btn_forget_password;
      TextView btnForgetPassword = rootView.findViewById(id);
      if (btnForgetPassword == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_message_yzm;
      TextView btnMessageYzm = rootView.findViewById(id);
      if (btnMessageYzm == null) {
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

      id = R.id.line;
      LinearLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pass_word;
      EditText passWord = rootView.findViewById(id);
      if (passWord == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = rootView.findViewById(id);
      if (userName == null) {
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

      // The cast runs only after all twelve lookups succeed, so a root that is not a
      // RelativeLayout fails with ClassCastException instead of the missing-view error.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnAgreement, btnForgetPassword,
          btnLogin, btnMessageYzm, btnRegister, buttonXieyi, line, passWord, userName,
          webXieyiContent, xieyiButongyi, xieyiQd);
    }
    // Each step sets id before its lookup, so here id is the failed one; for a missing btn_login,
    // getResourceName yields a name of the form package:id/btn_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
