/*
 * Runs either new-user registration (intent extra "type" equal to 1) or a password change (any
 * other type) on one form. The user first requests a verification code; the server returns that
 * code, and it is kept together with the phone number it was sent to. On submit, checkInput
 * validates the fields in a fixed order and fills model with the phone and an MD5-hex password.
 * saveUser or updatePassword then posts model and closes the screen when the server answers with
 * status 200. An overlay (line) shows the agreement page, and the agreement flag must be set
 * before a submit can pass.
 */
package com.renvoto.clubapplet.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvoto.clubapplet.R;
import com.renvoto.clubapplet.model.User;
import com.renvoto.clubapplet.model.XieYi;
import com.renvoto.clubapplet.network.HttpResult;
import com.renvoto.clubapplet.network.MainClient;
import com.renvoto.clubapplet.network.ObjectCallBack;
import com.renvoto.clubapplet.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RegisterActivity extends AppCompatActivity {
    private TextView btn_register, btn_agreement, register_text_get_code, btn_back, button_xieyi, xieyi_qd;
    private EditText edit_text_phone, edit_text_yzm;//输入的手机号和验证码
    private TextView edit_text_password, edit_text_password_qr;//输入的密码和确认密码
    /**
     * Holds the code string returned by the send-code request. It stays null until a request
     * succeeds, so checkInput rejects every code before that.
     */
    private String yzms;
    /**
     * Keeping this number means a code is accepted only for the phone it was sent to.
     */
    private String yzmPhone;//验证码发往的手机号
    /**
     * One dialog serves both submit requests; it is shown before each post and dismissed in both
     * the success and error callbacks.
     */
    private ProgressDialog builder;
    private boolean isExit = false;
    private SharedPreferences spf;
    /**
     * Request body for both submit paths; checkInput writes the phone and password into it step by
     * step.
     */
    private User model;
    private WebView web_xieyi_content;
    private LinearLayout line;
    private String content;
    /**
     * From the "type" intent extra: 1 registers a new user, and anything else (default 0) changes
     * the password.
     */
    private int type = 0;
    /**
     * getIsTrue() toggles this flag; it starts false, so the agreement must be accepted before
     * checkInput passes.
     */
    private Boolean is_ture = false;//判断是否同意协议

    View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                // Tapping the overlay itself hides it without changing the agreement flag.
                case R.id.line:
                    line.setVisibility(View.GONE);
                    break;
                case R.id.xieyi_qd:
                    // The flag is reset to false and then toggled by getIsTrue(), so confirming
                    // always ends with the agreement accepted (false becomes true), even if it was
                    // already true.
                    is_ture = false;
                    getIsTrue();
                    line.setVisibility(View.GONE);
                    break;
                case R.id.button_xieyi:
                    getIsTrue();
                    break;
                case R.id.register_text_get_code:
                    DataYzm();
                    break;
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.btn_register:
                    // Nothing is sent unless every check in checkInput passes; type then chooses
                    // the endpoint.
                    if (checkInput()) {
                        if (type == 1) {
                            saveUser();
                        } else {
                            updatePassword();
                        }
                    }
                    break;
                case R.id.btn_agreement:
                    line.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate and setContentView so the first layout is
        // already full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        type = getIntent().getIntExtra("type", 0);
        initView();
        initCommon();
    }

    /*初始化控件*/
    private void initView() {
        edit_text_phone = findViewById(R.id.edit_text_phone);
        edit_text_yzm = findViewById(R.id.edit_text_yzm);
        edit_text_password = findViewById(R.id.edit_text_password);
        edit_text_password_qr = findViewById(R.id.edit_text_password_qr);
        btn_register = findViewById(R.id.btn_register);
        btn_agreement = findViewById(R.id.btn_agreement);
        btn_back = findViewById(R.id.btn_back);
        register_text_get_code = findViewById(R.id.register_text_get_code);
        button_xieyi = findViewById(R.id.button_xieyi);
        web_xieyi_content = findViewById(R.id.web_xieyi_content);
        xieyi_qd = findViewById(R.id.xieyi_qd);
        line = findViewById(R.id.line);
    }

    /*初始化内容*/
    private void initCommon() {
        if (type == 1) {
            btn_register.setText("同意协议并注册");
        } else {
            btn_register.setText("修改密码");
        }
        btn_agreement.setOnClickListener(onClickListener);
        btn_register.setOnClickListener(onClickListener);
        btn_back.setOnClickListener(onClickListener);
        button_xieyi.setOnClickListener(onClickListener);
        register_text_get_code.setOnClickListener(onClickListener);
        xieyi_qd.setOnClickListener(onClickListener);
        line.setOnClickListener(onClickListener);

        model = new User();
        // Created once here and reused by both submit requests.
        builder = new ProgressDialog(this);
        builder.setMessage("登录中,请稍候......");
        web_xieyi_content.loadUrl("https://club.example/yszc.html");
    }

    /*判断输入框内容*/
    public boolean checkInput() {
        // Checks run in order and stop at the first failure with a toast; for example, an empty
        // phone is reported before the code is looked at.
        if (TextUtils.isEmpty(edit_text_phone.getText())) {
            ToastUtil.showToast(RegisterActivity.this, "请输入手机号！");
            return false;
        } else if (edit_text_phone.getText().length() != 11) {
            ToastUtil.showToast(RegisterActivity.this, "请输入正确手机号！");
            return false;
        } else {
            // model is filled as checks pass, so a later failure leaves earlier fields set; the
            // next attempt overwrites them.
            model.setPhone(edit_text_phone.getText().toString());
        }

        if (TextUtils.isEmpty(edit_text_yzm.getText())) {
            ToastUtil.showToast(RegisterActivity.this, "请输入验证码！");
            return false;
        } else if (!(edit_text_yzm.getText() + "").equals(this.yzms) || !(edit_text_phone.getText() + "").equals(this.yzmPhone)) {
            ToastUtil.showToast(RegisterActivity.this, "验证码错误！");
            return false;
        }

        if (TextUtils.isEmpty(edit_text_password.getText())) {
            ToastUtil.showToast(RegisterActivity.this, "请输入密码！");
            return false;
        } else {
            // Only the hash goes onto model, and the plain text stays in the field for the
            // confirmation check below.
            model.setPassword(md5(edit_text_password.getText().toString()));
        }

        if (TextUtils.isEmpty(edit_text_password_qr.getText())) {
            ToastUtil.showToast(RegisterActivity.this, "请输入确认密码！");
            return false;
        } else if (!edit_text_password_qr.getText().toString().equals(edit_text_password.getText().toString())) {
            ToastUtil.showToast(RegisterActivity.this, "两次密码不相同！请重新输入！");
            return false;
        } else if (!is_ture) {
            ToastUtil.showToast(RegisterActivity.this, "请阅读并同意用户协议！");
            return false;
        }

        return true;
    }

    /*调用接口获取验证码*/
    private void DataYzm() {
        final String phones = edit_text_phone.getText().toString();
        // Uses the same 11-character rule as checkInput, and no request is made when it fails.
        if (phones.length() != 11) {
            ToastUtil.showToast(this, "请填写正确手机号");
        } else {
            String url = "app/sendCode?phone=" + phones;
            new MainClient<String>(this).getByAsyn(url, null, new ObjectCallBack<String>() {
                @Override
                public void onSuccess(HttpResult<String> jsonResult) {
                    if (jsonResult.getStatus() == 200) {
                        // Code and phone are stored together only on status 200, so a failed
                        // request keeps any earlier pair.
                        yzms = jsonResult.getData();
                        yzmPhone = phones;
                        // Each successful request starts a 60-second countdown that ticks every
                        // second; the label counts down whole seconds and the button stays
                        // unclickable until onFinish re-enables it.
                        CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                register_text_get_code.setClickable(false);//设置计数时不能点击
                                register_text_get_code.setText("已发送(" + millisUntilFinished / 1000 + ")");
                            }

                            @Override
                            public void onFinish() {
                                register_text_get_code.setClickable(true);//重新打开点击事件
                                register_text_get_code.setText("重新获取验证码");
                            }
                        };
                        timer.start();
                    } else {
                        ToastUtil.showToast(RegisterActivity.this, jsonResult.getMsg());
                    }
                }

                @Override
                public void onError(String error) {
                    ToastUtil.showToast(RegisterActivity.this, "获取验证码失败！");
                }

                @Override
                public void onLoading() {

                }
            });
        }
    }

    /*保存新用户*/
    private void saveUser() {
        // Shown before posting; both callbacks dismiss it, so the dialog never stays up after a
        // reply or an error.
        builder.show();
        new MainClient<User>(this).postByAsyn("app/saveWxUser", model, new ObjectCallBack<User>() {
            @Override
            public void onSuccess(HttpResult<User> jsonResult) {
                builder.dismiss();
                // Only status 200 closes the screen; any other status shows the server's message
                // and leaves the form open for another try.
                if (jsonResult.getStatus() == 200) {
                    ToastUtil.showToast(RegisterActivity.this, "注册成功！");
                    finish();
                } else {
                    ToastUtil.showToast(RegisterActivity.this, jsonResult.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                builder.dismiss();
                ToastUtil.showToast(RegisterActivity.this, "注册失败！");
            }

            @Override
            public void onLoading() {

            }
        });

    }

    /*修改密码*/
    private void updatePassword() {
        // Follows the same flow as saveUser but posts the same model to the password-update
        // endpoint.
        builder.show();
        new MainClient<User>(this).postByAsyn("app/updatePassword", model, new ObjectCallBack<User>() {
            @Override
            public void onSuccess(HttpResult<User> jsonResult) {
                builder.dismiss();
                if (jsonResult.getStatus() == 200) {
                    ToastUtil.showToast(RegisterActivity.this, "保存成功！");
                    finish();
                } else {
                    ToastUtil.showToast(RegisterActivity.this, jsonResult.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                builder.dismiss();
                ToastUtil.showToast(RegisterActivity.this, "保存失败！");
            }

            @Override
            public void onLoading() {

            }
        });
    }

    /*判断是否同意协议*/
    public void getIsTrue() {
        // Flips the flag and swaps the checkbox drawable to match: choose1 when accepted, choose
        // when not.
        if (is_ture) {
            is_ture = false;
            button_xieyi.setBackground(getResources().getDrawable(R.mipmap.choose));
        } else {
            is_ture = true;
            button_xieyi.setBackground(getResources().getDrawable(R.mipmap.choose1));
        }
    }


    private void DataYhxy() {
        // Fetches item 10; the success reply's data is not read, and only a non-200 status shows
        // the server's message.
        new MainClient<XieYi>(this).getByAsyn("app/getBecareful?id=10", null, new ObjectCallBack<XieYi>() {
            @Override
            public void onSuccess(HttpResult<XieYi> jsonResult) {
                if (jsonResult.getStatus() != 200) {
                    ToastUtil.showToast(RegisterActivity.this, jsonResult.getMsg());
                }
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onLoading() {

            }
        });
    }

    /**
     * Returns the MD5 digest of the UTF-8 bytes as 32 lowercase hex characters and rethrows the
     * checked exceptions as unchecked ones.
     */
    public static String md5(String str) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            digest = md.digest(str.getBytes("utf-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }

        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Masking with 0xff maps negative bytes into 0 to 255, so -1 becomes "ff". toHexString
            // drops leading zeros, so bytes below 0x10 get an explicit 0: 0x0a becomes "0a".
            if ((b & 0xff) < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(b & 0xff));
        }
        return sb.toString();
    }
}
