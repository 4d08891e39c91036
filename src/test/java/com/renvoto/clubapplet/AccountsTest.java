/*
 * Drives the account screens against the stub club server: SMS-code registration, password login,
 * code login, password reset and logout. Activities are built with Robolectric, filled in and
 * clicked. Refusals made before any request are read from the latest toast at once, and
 * server-backed outcomes are waited for with awaitToast or awaitActivity. Login state is checked
 * in the default preferences and in MyApp's current user.
 */
package com.renvoto.clubapplet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.renvoto.clubapplet.activitys.LoginActivity;
import com.renvoto.clubapplet.activitys.LoginMessageActivity;
import com.renvoto.clubapplet.activitys.MainActivity;
import com.renvoto.clubapplet.activitys.MeFragment;
import com.renvoto.clubapplet.activitys.RegisterActivity;
import com.renvoto.clubapplet.utils.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountsTest extends AppTest {
    private static final String PHONE = "13912345678";

    /**
     * The screens keep phone, userid and sellerid here between launches.
     */
    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Sets text directly on the field found by id; no key events are sent.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Opens the register screen with a type extra (1 for a new account, 2 for a password reset, as
     * the tests use it), enters the phone and requests a code. It returns once the get-code label
     * starts with the sent prefix, which shows the request came back. This overloads
     * AppTest.register(phone, md5), which skips the screen.
     */
    private RegisterActivity register(int type, String phone) throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        type(activity, R.id.edit_text_phone, phone);
        click(activity, R.id.register_text_get_code);
        TextView getCode = activity.findViewById(R.id.register_text_get_code);
        await(() -> getCode.getText().toString().startsWith("已发送("));
        return activity;
    }

    private void fill(RegisterActivity activity, String code, String password, String again) {
        type(activity, R.id.edit_text_yzm, code);
        type(activity, R.id.edit_text_password, password);
        type(activity, R.id.edit_text_password_qr, again);
    }

    /**
     * A fresh login screen per call means no field or agreement state carries over between
     * attempts; agree ticks the box once before the login click.
     */
    private LoginActivity passwordLogin(String phone, String password, boolean agree) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.user_name, phone);
        type(activity, R.id.pass_word, password);
        if (agree) {
            click(activity, R.id.xieyi_qd);
        }
        click(activity, R.id.btn_login);
        return activity;
    }

    @Test
    public void registerWithSentCodeThenLogInWithPassword() throws Exception {
        RegisterActivity activity = register(1, PHONE);
        // codeSentTo gives the code the stub recorded as sent to this phone.
        String code = server.codeSentTo(PHONE);
        fill(activity, "x" + code, "secret", "secret");
        // checkInput is called directly; each failure returns false and shows its toast at once,
        // so no waiting is needed.
        assertFalse(activity.checkInput());
        assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());
        fill(activity, code, "secret", "secret");
        // The right code with a different phone is still refused, so the code is bound to the
        // number it was sent to.
        type(activity, R.id.edit_text_phone, "13900000000");
        assertFalse(activity.checkInput());
        assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_text_phone, PHONE);
        fill(activity, code, "secret", "other");
        assertFalse(activity.checkInput());
        assertEquals("两次密码不相同！请重新输入！", ShadowToast.getTextOfLatestToast());
        fill(activity, code, "secret", "secret");
        assertFalse(activity.checkInput());
        assertEquals("请阅读并同意用户协议！", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.button_xieyi);
        // Once every check passes the request goes to the stub, so the result toast has to be
        // awaited.
        click(activity, R.id.btn_register);
        awaitToast("注册成功！");
        assertTrue(activity.isFinishing());

        // A second registration of the same number is refused by the server.
        activity = register(1, PHONE);
        fill(activity, server.codeSentTo(PHONE), "secret", "secret");
        click(activity, R.id.button_xieyi);
        click(activity, R.id.btn_register);
        awaitToast("该手机号已注册");

        passwordLogin(PHONE, "secret", true);
        assertOpens(awaitActivity(), MainActivity.class);
        // After login the phone and the user's id are stored, and the password is not.
        assertEquals(PHONE, prefs().getString("phone", ""));
        assertEquals(app.getCurrentUser().getId().toString(), prefs().getString("userid", ""));
        assertFalse(prefs().contains("password"));
    }

    @Test
    public void passwordLoginRefusals() throws Exception {
        register(PHONE, RegisterActivity.md5("secret"));
        // The first three refusals happen before any request; the wrong password is rejected by
        // the stub and must be awaited.
        passwordLogin("", "secret", true);
        assertEquals("手机号必须填写！", ShadowToast.getTextOfLatestToast());
        passwordLogin(PHONE, "", true);
        assertEquals("密码必须填写！", ShadowToast.getTextOfLatestToast());
        passwordLogin(PHONE, "secret", false);
        assertEquals("请先阅读并同意《用户协议和隐私政策》！", ShadowToast.getTextOfLatestToast());
        passwordLogin(PHONE, "wrong", true);
        awaitToast("手机号或密码错误");
        // Config.SERVER_ADDRESS is static, but AppTest resets it before the next test. Here it
        // points where nothing listens, so the request fails and no activity starts.
        Config.SERVER_ADDRESS = "http://127.0.0.1:1/club/";
        passwordLogin(PHONE, "secret", true);
        awaitToast("登录失败！");
        assertEquals(null, nextActivity());
    }

    @Test
    public void smsCodeLogin() throws Exception {
        register(PHONE, RegisterActivity.md5("secret"));
        LoginMessageActivity activity = Robolectric.buildActivity(LoginMessageActivity.class).setup().get();
        // Ten digits fail the phone check before any code is requested.
        type(activity, R.id.edit_text_phone, "1391234567");
        click(activity, R.id.register_text_get_code);
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_text_phone, PHONE);
        click(activity, R.id.register_text_get_code);
        TextView getCode = activity.findViewById(R.id.register_text_get_code);
        await(() -> getCode.getText().toString().startsWith("已发送("));
        assertTrue(server.codeSentTo(PHONE) != null);

        click(activity, R.id.btn_login);
        assertEquals("请先阅读并同意《用户协议和隐私政策》！", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.xieyi_qd);
        // Ticking the agreement hides the panel with id line.
        assertEquals(View.GONE, activity.findViewById(R.id.line).getVisibility());
        click(activity, R.id.btn_login);
        assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_text_yzm, server.codeSentTo(PHONE));
        click(activity, R.id.btn_login);
        assertOpens(awaitActivity(), MainActivity.class);
        assertEquals(PHONE, prefs().getString("phone", ""));
        // The member registered at the start of this test is expected to have id 1.
        assertEquals("1", prefs().getString("userid", ""));
        assertEquals(PHONE, app.getCurrentUser().getPhone());

        type(activity, R.id.edit_text_phone, "13900000000");
        click(activity, R.id.btn_login);
        assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());
        // Clearing the label makes the await below wait for the new send instead of passing on the
        // old sent label.
        getCode.setText("");
        click(activity, R.id.register_text_get_code);
        await(() -> getCode.getText().toString().startsWith("已发送("));
        type(activity, R.id.edit_text_yzm, server.codeSentTo("13900000000"));
        click(activity, R.id.btn_login);
        // The code is valid for this number, but the number has no account.
        awaitToast("该手机号未注册");
        click(activity, R.id.btn_message_zhmm);
        assertOpens(nextActivity(), LoginActivity.class);
        click(activity, R.id.btn_zhuce);
        // The register link opens the register screen in type 1, new-account mode.
        Intent register = nextActivity();
        assertOpens(register, RegisterActivity.class);
        assertEquals(1, register.getIntExtra("type", 0));
    }

    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        // Reset in type 2 replaces the password: afterwards old is refused and new logs in.
        register(PHONE, RegisterActivity.md5("old"));
        RegisterActivity activity = register(2, PHONE);
        fill(activity, server.codeSentTo(PHONE), "new", "new");
        click(activity, R.id.button_xieyi);
        click(activity, R.id.btn_register);
        awaitToast("保存成功！");
        assertTrue(activity.isFinishing());
        passwordLogin(PHONE, "old", true);
        awaitToast("手机号或密码错误");
        passwordLogin(PHONE, "new", true);
        assertOpens(awaitActivity(), MainActivity.class);

        activity = register(2, "13700000000");
        fill(activity, server.codeSentTo("13700000000"), "new", "new");
        click(activity, R.id.button_xieyi);
        click(activity, R.id.btn_register);
        awaitToast("该手机号未注册");
    }

    @Test
    public void logOutClearsLoginAndReturnsToLauncher() throws Exception {
        // The user is set and the preferences seeded directly, so the logout can be checked
        // against known values.
        login(3, PHONE);
        prefs().edit().putString("userid", "3").putString("phone", PHONE).putInt("sellerid", 5).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // gotoTuiChu is called on the me tab's script bridge as its page would call it.
        MeFragment.AndroidToJs me = webHost(tab(main, R.id.navigation_me, MeFragment.class).getView().findViewById(R.id.web_me));
        me.gotoTuiChu();
        // The defaults x and -1 tell an emptied value from a removed key: userid and phone must
        // remain as empty strings and sellerid as 0.
        assertEquals("", prefs().getString("userid", "x"));
        assertEquals("", prefs().getString("phone", "x"));
        assertEquals(0, prefs().getInt("sellerid", -1));
        assertEquals(null, app.getCurrentUser().getId());
        assertOpens(nextActivity(), LoginMessageActivity.class);
        assertTrue(main.isFinishing());
    }
}
