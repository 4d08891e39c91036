/*
 * Password login screen: the login button checks the phone and password fields and the agreement
 * flag, hashes the password with RegisterActivity.md5 and posts a User to app/Login. A single
 * shared click listener routes every button, and the register and forgot-password buttons both
 * open RegisterActivity. The is_ture field holds the agreement state: getIsTrue toggles it and
 * swaps the checkbox image, and the login check reads it. On a 200 response the returned user is
 * saved to the default SharedPreferences and to MyApp, and MainActivity then replaces this screen.
 */
package com.renvoto.clubapplet.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvoto.clubapplet.MyApp;
import com.renvoto.clubapplet.R;
import com.renvoto.clubapplet.model.User;
import com.renvoto.clubapplet.network.HttpResult;
import com.renvoto.clubapplet.network.MainClient;
import com.renvoto.clubapplet.network.ObjectCallBack;
import com.renvoto.clubapplet.utils.ToastUtil;

public class LoginActivity extends AppCompatActivity {
    private EditText user_name;
    private EditText pass_word;
    private TextView btn_login;
    private TextView btn_message_yzm;
    private TextView button_xieyi;
    private WebView web_xieyi_content;
    private LinearLayout line;
    /**
     * Agreement accepted flag; it starts false, so login is refused until the checkbox has been
     * toggled through getIsTrue.
     */
    private Boolean is_ture = false;
    private TextView btn_register;
    private TextView btn_forget_password;
    private TextView xieyi_butongyi;
    private TextView xieyi_qd;
    private ProgressDialog builder;//进度条
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private boolean isExit = false; //是否退出
    private String phone;
    private String password;
    /**
     * One listener for every clickable view, dispatched by view id; a case only fires if
     * initCommon registered that view on this listener.
     */
    View.OnClickListener onClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Created on every click but only used by the register and forgot-password cases.
            Intent intent = new Intent();
            switch (v.getId()){
                case R.id.btn_login:
                    User user = new User();
                    // Checks run in the order phone, password, agreement, and each failure shows a
                    // toast and returns before any request is made.
                    if(TextUtils.isEmpty(user_name.getText())){
                        ToastUtil.showToast(LoginActivity.this, "手机号必须填写！");
                        return;
                    }
                    user.setPhone(user_name.getText().toString());
                    if(TextUtils.isEmpty(pass_word.getText())){
                        ToastUtil.showToast(LoginActivity.this, "密码必须填写！");
                        return;
                    }
                    // Only the hash of the typed password is set on the User that is sent; the
                    // plain text is not stored on it.
                    user.setPassword(RegisterActivity.md5(pass_word.getText().toString()));
                    if(!is_ture){
                        ToastUtil.showToast(LoginActivity.this,"请先阅读并同意《用户协议和隐私政策》！");
                        return;
                    }
                    doLogin(user);
                    break;
                case R.id.btn_register:
                    intent.setClass(LoginActivity.this,RegisterActivity.class);
                    // Both buttons open the same activity; the int extra type tells them apart, 1
                    // from this button and 2 from the forgot-password button below.
                    intent.putExtra("type",1);
                    startActivity(intent);
                    break;
                case R.id.btn_forget_password:
                    intent.setClass(LoginActivity.this,RegisterActivity.class);
                    intent.putExtra("type",2);
                    startActivity(intent);
                    break;
                case R.id.button_xieyi:
                    getIsTrue();
                    break;
                case R.id.btn_agreement:
                    // Shows the agreement overlay container, which holds the web view loaded in
                    // initCommon.
                    line.setVisibility(View.VISIBLE);
                    break;
                case R.id.xieyi_butongyi:
                    is_ture = true;
                    getIsTrue();
                    line.setVisibility(View.GONE);
                    break;
                case R.id.xieyi_qd:
                    is_ture = false;
                    getIsTrue();
                    line.setVisibility(View.GONE);
                    break;
                case R.id.line:
                    line.setVisibility(View.GONE);
                    break;
                case R.id.btn_message_yzm:
                    // Closes this screen, returning to whichever activity started it.
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate and setContentView, so the window is
        // configured before the layout is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Reads the saved phone and password, with an empty string as the default when a key is
        // absent.
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        phone = pref.getString("phone", "");
        password = pref.getString("password", "");
        // initView must run first, because initCommon attaches listeners to the views it looked up
        // and those fields would otherwise be null.
        initView();
        initCommon();
    }
    private void initView() {
        user_name = findViewById(R.id.user_name);
        pass_word = findViewById(R.id.pass_word);
        btn_login = findViewById(R.id.btn_login);
        btn_message_yzm = findViewById(R.id.btn_message_yzm);
        btn_register = findViewById(R.id.btn_register);
        btn_forget_password = findViewById(R.id.btn_forget_password);
        button_xieyi = findViewById(R.id.button_xieyi);
        line = findViewById(R.id.line);
    }

    private void initCommon() {
        btn_login.setOnClickListener(onClickListener);
        btn_message_yzm.setOnClickListener(onClickListener);
        btn_register.setOnClickListener(onClickListener);
        btn_forget_password.setOnClickListener(onClickListener);
        // The progress dialog is created once here; doLogin shows it and both callbacks dismiss
        // it.
        builder  = new ProgressDialog(this);
        builder.setMessage("登录中,请稍候......");

        // These views are not kept in fields; they are looked up only to attach the shared
        // listener.
        findViewById(R.id.xieyi_butongyi).setOnClickListener(onClickListener);
        findViewById(R.id.xieyi_qd).setOnClickListener(onClickListener);
        findViewById(R.id.btn_agreement).setOnClickListener(onClickListener);
        button_xieyi.setOnClickListener(onClickListener);
        web_xieyi_content = findViewById(R.id.web_xieyi_content);
        // Loads the agreement page into the overlay's web view up front, so it is ready whenever
        // the overlay is shown.
        web_xieyi_content.loadUrl("https://members.example/yszc.html");
    }
    /**
     * Shows the progress dialog, then posts the user to app/Login through MainClient; the callback
     * either enters MainActivity or reports the server's message.
     */
    private void doLogin(final User user){
        builder.show();
        MainClient<User> userMainClient = new MainClient<>(this);
        userMainClient.postByAsyn("app/Login", user, new ObjectCallBack<User>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(HttpResult<User> data) {
                // Dismissed first, so the dialog closes for both a successful login and a
                // server-reported failure.
                builder.dismiss();
                if(data.getStatus() == 200){
                    User user = data.getData();
                    // Stores the id and phone from the response, not the typed value, and no
                    // password; commit writes synchronously, so the values are saved before
                    // MainActivity starts.
                    editor = pref.edit();
                    editor.putString("userid", user.getId().toString());
                    editor.putString("phone", user.getPhone());
                    editor.commit();
                    // Sets the app-wide current user, which MaitechanFragment reads for the user
                    // id.
                    MyApp.init().setUser(user);
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    // finish removes the login screen, so back navigation from MainActivity does
                    // not return to it.
                    finish();
                }else{
                    // Any status other than 200 shows the server's message text.
                    ToastUtil.showToast(LoginActivity.this,data.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                builder.dismiss();
                // The msg argument is ignored, and a fixed failure text is shown instead.
                ToastUtil.showToast(LoginActivity.this,"登录失败！");
            }
        });

    }


    /**
     * Flips is_ture and sets the matching image: choose when the flag becomes false, choose1 when
     * it becomes true. Example: starting from false, one tap gives true with choose1, and a second
     * tap gives false with choose.
     */
    public void getIsTrue(){
        if (is_ture){
            is_ture = false;
            button_xieyi.setBackground(getResources().getDrawable(R.mipmap.choose));
        }else {
            is_ture = true;
            button_xieyi.setBackground(getResources().getDrawable(R.mipmap.choose1));
        }
    }
}
