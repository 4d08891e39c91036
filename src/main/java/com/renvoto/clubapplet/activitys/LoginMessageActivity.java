/*
 * SMS-code login screen: DataYzm asks the server to send a code to an 11-character phone and keeps
 * both the returned code and that phone, and the login button compares the typed code and phone
 * against them before calling getWxUser. getWxUser fetches the user by phone from
 * app/getWxUserByPhone, saves the id and phone to the default SharedPreferences and to MyApp, and
 * opens MainActivity. At creation, if a phone and a userid are both stored, initCommon calls
 * getWxUser straight away; otherwise it shows the agreement overlay. The is_ture flag gates the
 * login button, and getIsTrue toggles it.
 */
package com.renvoto.clubapplet.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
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
import com.renvoto.clubapplet.model.XieYi;
import com.renvoto.clubapplet.network.HttpResult;
import com.renvoto.clubapplet.network.MainClient;
import com.renvoto.clubapplet.network.ObjectCallBack;
import com.renvoto.clubapplet.utils.StringUtils;
import com.renvoto.clubapplet.utils.ToastUtil;

public class LoginMessageActivity extends AppCompatActivity {
    private TextView btn_login;
    private EditText edit_text_phone;
    private EditText edit_text_yzm;
    private TextView register_text_get_code;
    private ProgressDialog builder;//进度条
    /**
     * 验证码
     */
    private String yzms;
    /**
     * 验证码发往的手机号
     */
    private String yzmPhone;
    private SharedPreferences.Editor editor;
    private String phone;
    private WebView web_xieyi_content;
    private LinearLayout line;
    /**
     * Agreement flag, checked first by the login button; it stays false until toggled.
     */
    private Boolean is_ture = false;
    private TextView button_xieyi;
    private SharedPreferences pref;
    private TextView xieyi_butongyi;
    private TextView xieyi_qd;
    View.OnClickListener onClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()){
                case R.id.btn_login:
                    if (!is_ture){
                        ToastUtil.showToast(LoginMessageActivity.this,"请先阅读并同意《用户协议和隐私政策》！");
                        return;
                    }
                    // Before any code has been requested, yzms and yzmPhone are null, so equals
                    // fails and the error toast shows. Example: a code requested for number A and
                    // then typed correctly still fails if the phone field has since been changed
                    // to number B, because the second comparison no longer matches.
                    if (!(edit_text_yzm.getText() + "").equals(yzms) || !(edit_text_phone.getText() + "").equals(yzmPhone)){
                        ToastUtil.showToast(LoginMessageActivity.this,"验证码错误！");
                        return;
                    }
                    // Both checks have passed, so the user is looked up by the typed phone.
                    getWxUser();
                    break;
                case R.id.btn_zhuce:
                    intent.setClass(LoginMessageActivity.this, RegisterActivity.class);
                    // Opens RegisterActivity with the same type 1 extra that the password screen's
                    // register button sends.
                    intent.putExtra("type",1);
                    startActivity(intent);
                    break;
                case R.id.btn_message_zhmm:
                    // Opens password login without finishing this screen, so LoginActivity's
                    // btn_message_yzm, which calls finish, returns here.
                    intent.setClass(LoginMessageActivity.this, LoginActivity.class);
                    startActivity(intent);
                    break;
                case R.id.register_text_get_code:
                    // DataYzm does its own phone-length check before sending anything.
                    DataYzm();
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
                case R.id.btn_agreement:
                    // Shows the agreement overlay that holds the web view.
                    line.setVisibility(View.VISIBLE);
                    break;
                case R.id.button_xieyi:
                    getIsTrue();
                    break;
                case R.id.line:
                    line.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As on the password screen, the fullscreen flag is set before the layout is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_message);
        // initView must run first, because initCommon attaches listeners to the fields it fills.
        initView();
        initCommon();
    }
    private void initView() {
        edit_text_phone = findViewById(R.id.edit_text_phone);
        edit_text_yzm = findViewById(R.id.edit_text_yzm);
        register_text_get_code = findViewById(R.id.register_text_get_code);
        btn_login = findViewById(R.id.btn_login);
        button_xieyi = findViewById(R.id.button_xieyi);
    }

    private void initCommon() {
        register_text_get_code.setOnClickListener(onClickListener);
        btn_login.setOnClickListener(onClickListener);
        // These views are looked up only to register the shared listener.
        findViewById(R.id.btn_message_zhmm).setOnClickListener(onClickListener);
        findViewById(R.id.btn_zhuce).setOnClickListener(onClickListener);
        findViewById(R.id.xieyi_butongyi).setOnClickListener(onClickListener);
        findViewById(R.id.xieyi_qd).setOnClickListener(onClickListener);
        findViewById(R.id.btn_agreement).setOnClickListener(onClickListener);
        button_xieyi.setOnClickListener(onClickListener);
        web_xieyi_content = findViewById(R.id.web_xieyi_content);
        web_xieyi_content.loadUrl("https://members.example/yszc.html");
        // line must be assigned before the stored-login check below, which may make it visible.
        line = findViewById(R.id.line);
        builder  = new ProgressDialog(this);
        builder.setMessage("登录中,请稍候......");
        // This is the same default preference store that LoginActivity and getWxUser write userid
        // and phone into.
        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        phone = pref.getString("phone", "");
        String userid = pref.getString("userid", "");
        // Both stored values must be non-empty; then the stored phone is filled in and getWxUser
        // logs in without a code being requested. Otherwise the agreement overlay is shown at
        // start.
        if(StringUtils.isNotEmpty(phone) && StringUtils.isNotEmpty(userid)){
            edit_text_phone.setText(phone);
            getWxUser();
        }else {
            line.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 获取验证码
     */
    private void DataYzm(){
        final String phones = edit_text_phone.getText().toString();
        // Only the length is checked: exactly 11 characters passes, while 10 or 12 shows a toast
        // and sends no request.
        if (phones.length() != 11){
            ToastUtil.showToast(LoginMessageActivity.this, "请填写正确手机号");
            return;
        }
        String urls = "app/sendCode?phone="+phones;
        MainClient<String> stringMainClient = new MainClient<>(this);
        stringMainClient.getByAsyn(urls, null, new ObjectCallBack<String>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(HttpResult<String> data) {
                if (data.getStatus() == 200){
                    // The code the server returns is kept together with the phone it was sent to,
                    // and the login button compares against both.
                    yzms = data.getData();
                    yzmPhone = phones;
                    // The timer runs 60000 ms with a 1000 ms tick, and the label shows whole
                    // seconds remaining, so 59000 ms left shows 59. The button is made unclickable
                    // on each tick and clickable again in onFinish.
                    new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {    // 计时过程
                            register_text_get_code.setClickable(false); //防止重复点击
                            register_text_get_code.setText("已发送(" + millisUntilFinished / 1000 + ")"); //设置倒计时时间
                        }
                        @Override
                        public void onFinish() {
                            register_text_get_code.setClickable(true);
                            register_text_get_code.setText("重新获取验证码");
                        }
                    }.start();
                }else {
                    // For a non-200 status no code is stored, and the server's message is shown.
                    ToastUtil.showToast(LoginMessageActivity.this,data.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(LoginMessageActivity.this,"获取验证码失败！");
            }
        });
    }
    /**
     * Fetches agreement record id 10 and, on a 200 status, renders its HTML content into the
     * agreement web view with a null base URL. This replaces whatever loadUrl had loaded.
     */
    private void DataYhxy(){
        String urls = "app/getBecareful?id=10";
        MainClient<XieYi> xieYiMainClient = new MainClient<>(this);
        xieYiMainClient.getByAsyn(urls, null, new ObjectCallBack<XieYi>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(HttpResult<XieYi> data) {
                if (data.getStatus() == 200) {
                    XieYi mxieyis = data.getData();
                    web_xieyi_content.loadDataWithBaseURL(null,mxieyis.getContent(),"text/html", "utf-8", null);
                }else {
                    ToastUtil.showToast(LoginMessageActivity.this,data.getMsg());
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void getWxUser(){
        // This is the same 11-character check as DataYzm, so a stored phone of another length also
        // stops the automatic login in initCommon, showing a toast.
        final String phones = edit_text_phone.getText().toString();
        if (phones.length() != 11){
            ToastUtil.showToast(LoginMessageActivity.this, "请填写正确手机号");
            return;
        }
        String url = "app/getWxUserByPhone?phone="+phones;
        MainClient<User> userMainClient = new MainClient<>(this);
        userMainClient.getByAsyn(url, null, new ObjectCallBack<User>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(HttpResult<User> data) {
                if(data.getStatus() == 200){
                    User user = data.getData();
                    // This local editor shadows the field; commit writes the id and phone
                    // synchronously before MainActivity starts.
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("userid", user.getId().toString());
                    editor.putString("phone", user.getPhone());
                    editor.commit();
                    // Sets the app-wide current user that MaitechanFragment later reads.
                    MyApp.init().setUser(user);
                    Intent intent = new Intent();
                    intent.setClass(LoginMessageActivity.this, MainActivity.class);
                    startActivity(intent);
                    // finish removes this screen, so it is not returned to from MainActivity.
                    finish();
                }else{
                    ToastUtil.showToast(LoginMessageActivity.this,data.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                // The msg argument is ignored, and a fixed failure text is shown.
                ToastUtil.showToast(LoginMessageActivity.this,"登录失败！");
            }
        });

    }
    /**
     * Flips is_ture and shows choose when it becomes false or choose1 when it becomes true, the
     * same toggle as on the password screen.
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
