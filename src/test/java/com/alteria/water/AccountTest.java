/*
 * Drives the app's account screens under Robolectric against the server held by the StubServer
 * rule, and checks both what the screens show and the server's Backend state (users, tokens,
 * smsCodes). Each test builds a screen, types into fields, clicks, and follows each launched
 * screen with started or next, which wait for the launch and check its class. The session lives in
 * SharedPreferenceUtil keys that loggedOut empties before every test, so tests needing a session
 * call stub.login() first. Server answers arrive asynchronously, so the tests wait with
 * StubServer.waitFor on a visible effect: a toast, a disabled button, a finishing screen or a
 * filled field.
 */
package com.alteria.water;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alteria.water.activity.AccountSafetyActivity;
import com.alteria.water.activity.EditLoginPasswordActivity;
import com.alteria.water.activity.EditPayPasswordActivity;
import com.alteria.water.activity.EditPhoneActivity;
import com.alteria.water.activity.LoginActivity;
import com.alteria.water.activity.LoginCodeActivity;
import com.alteria.water.activity.MainNew2Activity;
import com.alteria.water.activity.PersonalInfoActivity;
import com.alteria.water.activity.PersonalInfoEditActivity;
import com.alteria.water.activity.RegistActivity;
import com.alteria.water.activity.SettingActivity;
import com.alteria.water.activity.ShopActivity;
import com.alteria.water.activity.ZhuxiaoAccountActivity;
import com.alteria.water.fragment.ShopFragment;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.wxapi.WXEntryActivity;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import server.Backend;

/** The account jobs against the stand-in server: log in, register, passwords, phone, profile, WeChat, log out, cancelling. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * MOBILE is the account the tests treat as existing: password login uses "123456", registering
     * it is refused and the phone-change test expects its id 1001; NEW_MOBILE is unregistered and
     * serves as the registration and change target.
     */
    static final String MOBILE = "13800000001";
    static final String NEW_MOBILE = "13900000009";

    /**
     * JUnit applies this rule around every test; tests read server state through
     * stub.server.backend and call stub.login() to start signed in.
     */
    @Rule
    public StubServer stub = new StubServer();

    /** The stored login survives from earlier tests (the MMKV stand-in keeps the first application's store). */
    @Before
    public void loggedOut() {
        // Empty strings mean logged out here: later assertions check these same keys with
        // isEmpty(), and SHOP_TOKEN must not already start with "shop-" or the bridge test's wait
        // would pass at once.
        for (String key : new String[]{Contans.LOGIN_TOKEN, Contans.LOGIN_USERID, "phone", "password", "SHOP_TOKEN"}) {
            SharedPreferenceUtil.SaveData(key, "");
        }
    }

    static void click(Activity a, int id) {
        // Idling the main looper first runs work already posted, such as the UI update for an
        // earlier server answer, so the click hits the current screen state.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next activity FROM started (waiting for it), checked to be TYPE. */
    static Intent started(Activity from, Class<? extends Activity> type) {
        // peekNextStartedActivity leaves the intent queued and getNextStartedActivity then
        // consumes it, so each launch can be followed only once.
        StubServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // The intent carries a ComponentName, so the launch is checked by comparing class names.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // setup() runs create, start and resume, so the new screen's views and initial requests
        // exist before the test touches it.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /**
     * Depth-first, pre-order search that returns v itself when it matches, otherwise the first
     * match among children in order, or null; it serves views without ids such as the shop page's
     * WebView and the sex dialog's NumberPicker.
     */
    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Confirms the latest DialogHint popup. */
    static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        // Only the most recently shown PopupWindow is confirmed, so this must run right after the
        // action that opened the DialogHint.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pw_dialog_confirm).performClick();
    }

    /** Taps A's get-code BUTTON, waits for its countdown (started on the server's answer) and reads the code sent. */
    String sendCode(Activity a, int button, String mobile, String event) {
        click(a, button);
        // The button is disabled only when the countdown starts on the server's answer, so once
        // this wait ends the code is already stored.
        StubServer.waitFor(() -> !a.findViewById(button).isEnabled());
        // Synchronizing on the backend object orders this read with any server code that locks the
        // same object.
        synchronized (stub.server.backend) {
            // Codes are keyed as mobile + "/" + event, e.g. "13800000001/mobilelogin"; null comes
            // back if none was sent for that pair.
            return stub.server.backend.smsCodes.get(mobile + "/" + event);
        }
    }

    static void toast(String text) {
        // Passes as soon as the most recent toast equals text, including one shown before the
        // call.
        StubServer.waitFor(() -> text.equals(StubServer.lastToast()));
    }

    @Test
    public void passwordLoginChecksFieldsAndAgreement() {
        // Each toast is asserted right after its click, so the phone, password and agreement
        // checks happen in that order without a server round trip.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", StubServer.lastToast());
        type(login, R.id.et_name, MOBILE);
        click(login, R.id.btn_login);
        assertEquals("请输入密码", StubServer.lastToast());
        type(login, R.id.et_code, "123456");
        click(login, R.id.btn_login);
        assertEquals("请先阅读服务协议和隐私政策并勾选同意", StubServer.lastToast());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, nothing was launched, so none of the three rejected attempts reached
        // login.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void smsLoginRefusesAWrongCodeThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login_password);
        LoginCodeActivity sms = next(login, LoginCodeActivity.class);
        type(sms, R.id.et_name, MOBILE);
        String code = sendCode(sms, R.id.btn_getcode, MOBILE, "mobilelogin");
        assertEquals("发送成功", StubServer.lastToast());
        // Ticks the agreement checkbox that passwordLoginChecksFieldsAndAgreement shows is
        // required.
        click(sms, R.id.btn_iv_select);
        // Prefixing "0" makes the code one digit longer, so it can never match the one sent.
        type(sms, R.id.et_code, "0" + code);
        click(sms, R.id.btn_login);
        toast("验证码不正确");
        type(sms, R.id.et_code, code);
        click(sms, R.id.btn_login);
        started(sms, MainNew2Activity.class);
        // assertSame: the locally saved token maps on the server to the very User object stored
        // under MOBILE.
        assertSame(stub.server.backend.users.get(MOBILE), stub.server.backend.tokens.get(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN)));
    }

    @Test
    public void registerANewPhoneThenItLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_zhuce);
        RegistActivity reg = next(login, RegistActivity.class);
        type(reg, R.id.et_phone, MOBILE);
        click(reg, R.id.btn_getcode);
        // MOBILE already exists, so asking for a register code is refused before any code is sent.
        toast("该手机号已被注册");
        type(reg, R.id.et_phone, NEW_MOBILE);
        type(reg, R.id.et_code, sendCode(reg, R.id.btn_getcode, NEW_MOBILE, "register"));
        type(reg, R.id.et_password_1, "abc123");
        type(reg, R.id.et_password_2, "abc123");
        click(reg, R.id.btn_iv_select);
        click(reg, R.id.btn_regist);
        // The register screen finishing marks success; the toast is read only after that.
        StubServer.waitFor(reg::isFinishing);
        assertEquals("注册成功", StubServer.lastToast());

        // The login screen built at the start is reused after the register screen closes, logging
        // in with the new password.
        type(login, R.id.et_name, NEW_MOBILE);
        type(login, R.id.et_code, "abc123");
        click(login, R.id.btn_iv_select);
        click(login, R.id.btn_login);
        started(login, MainNew2Activity.class);
        assertEquals(NEW_MOBILE, stub.server.backend.tokens.get(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN)).mobile);
    }

    @Test
    public void shopPageBridgeLogsInOpensForgottenPasswordAndLogsOut() {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("url", MyUrl.shopUrl + "/pages/index/index");
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, page).setup().get();
        WebView web = find(shop.getWindow().getDecorView(), WebView.class);
        // The shop page's WebView is backed by an android.webkit.WebView returned by getView();
        // Robolectric records JavaScript interfaces on that one, under the name "NativeListener".
        ShopActivity.WebInterface bridge = (ShopActivity.WebInterface) shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface("NativeListener");
        // Calls the bridge directly with the JSON the page would pass: account and password.
        bridge.loginApp("{\"account\":\"" + MOBILE + "\",\"password\":\"123456\"}");
        // SHOP_TOKEN was emptied by loggedOut, so a "shop-" prefix shows the shop login finished
        // as well as the app login.
        StubServer.waitFor(() -> SharedPreferenceUtil.getStringData("SHOP_TOKEN").startsWith("shop-"));
        assertSame(stub.server.backend.users.get(MOBILE), stub.server.backend.tokens.get(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN)));
        assertEquals(MOBILE, SharedPreferenceUtil.getStringData("phone"));

        bridge.forgetPwd();
        // forgetPwd opens the login-password screen with extra type "login".
        assertEquals("login", started(shop, EditLoginPasswordActivity.class).getStringExtra("type"));
        bridge.logoutApp();
        started(shop, LoginActivity.class);
        // Logging out through the bridge clears both the app token and the shop token.
        assertTrue(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN).isEmpty());
        assertTrue(SharedPreferenceUtil.getStringData("SHOP_TOKEN").isEmpty());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_forgot_password);
        EditLoginPasswordActivity edit = next(login, EditLoginPasswordActivity.class);
        type(edit, R.id.et_phone, MOBILE);
        String code = sendCode(edit, R.id.btn_getcode, MOBILE, "resetpwd");
        type(edit, R.id.et_password_1, "newpass1");
        type(edit, R.id.et_password_2, "newpass1");
        type(edit, R.id.et_code, "0" + code);
        click(edit, R.id.btn_comit);
        toast("验证码不正确");
        // The wrong code leaves the server password at its original "123456".
        assertEquals("123456", stub.server.backend.users.get(MOBILE).password);
        type(edit, R.id.et_code, code);
        click(edit, R.id.btn_comit);
        StubServer.waitFor(edit::isFinishing);
        assertEquals("newpass1", stub.server.backend.users.get(MOBILE).password);
        // A successful reset also overwrites the locally saved password.
        assertEquals("newpass1", SharedPreferenceUtil.getStringData("password"));
    }

    /** Settings (as the mine tab's "设置" opens it) -> account security. */
    AccountSafetyActivity accountSafety() {
        stub.login();
        Intent setting = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("type", "setting");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, setting).setup().get();
        click(settings, R.id.btn_zhanghaoanquan);
        return next(settings, AccountSafetyActivity.class);
    }

    @Test
    public void payPasswordIsSetFromAccountSecurity() {
        AccountSafetyActivity safety = accountSafety();
        click(safety, R.id.btn_edit_pay_password);
        EditPayPasswordActivity pay = next(safety, EditPayPasswordActivity.class);
        // The phone field is filled asynchronously from the account, so wait before sending the
        // code.
        StubServer.waitFor(() -> MOBILE.equals(text(pay, R.id.et_phone)));
        // The pay password uses the "resetpwd" SMS event, the same one as a forgotten login
        // password.
        type(pay, R.id.et_code, sendCode(pay, R.id.btn_getcode, MOBILE, "resetpwd"));
        type(pay, R.id.et_password_1, "246810");
        type(pay, R.id.et_password_2, "246810");
        click(pay, R.id.btn_comit);
        StubServer.waitFor(pay::isFinishing);
        assertEquals("246810", stub.server.backend.users.get(MOBILE).payPassword);
    }

    @Test
    public void phoneIsChangedWithBothCodes() {
        AccountSafetyActivity safety = accountSafety();
        click(safety, R.id.btn_edit_phone);
        EditPhoneActivity edit = next(safety, EditPhoneActivity.class);
        StubServer.waitFor(() -> MOBILE.equals(text(edit, R.id.et_phone)));
        // Changing phone needs two codes: "notice" to the old number and "changemobile" to the new
        // one; a wrong old code is refused with its own toast.
        String oldCode = sendCode(edit, R.id.btn_getcode, MOBILE, "notice");
        type(edit, R.id.et_new_phone, NEW_MOBILE);
        type(edit, R.id.et_code_2, sendCode(edit, R.id.btn_getcode2, NEW_MOBILE, "changemobile"));
        type(edit, R.id.et_code, "0" + oldCode);
        click(edit, R.id.btn_comit);
        toast("旧手机号验证码不正确");
        type(edit, R.id.et_code, oldCode);
        click(edit, R.id.btn_comit);
        StubServer.waitFor(edit::isFinishing);
        Backend.User u = stub.server.backend.users.get(NEW_MOBILE);
        // The user moves to the NEW_MOBILE key with id 1001 kept, and the MOBILE key disappears.
        assertEquals(1001, u.id);
        assertFalse(stub.server.backend.users.containsKey(MOBILE));
        assertEquals(NEW_MOBILE, SharedPreferenceUtil.getStringData("phone"));
    }

    @Test
    public void cancellingTheAccountRemovesItAndGoesToLogin() {
        AccountSafetyActivity safety = accountSafety();
        // The token is captured before cancelling so the server's removal of it can be checked
        // afterwards.
        String token = SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN);
        click(safety, R.id.btn_zhuxiao_account);
        ZhuxiaoAccountActivity cancel = next(safety, ZhuxiaoAccountActivity.class);
        click(cancel, R.id.btn_comit);
        // Cancelling goes through a DialogHint confirmation before the request is sent.
        confirm();
        started(cancel, LoginActivity.class);
        assertEquals("注销成功", StubServer.lastToast());
        assertFalse(stub.server.backend.users.containsKey(MOBILE));
        assertNull(stub.server.backend.tokens.get(token));
        assertTrue(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN).isEmpty());
    }

    ShopFragment mineTab() {
        stub.login();
        MainNew2Activity main = Robolectric.buildActivity(MainNew2Activity.class).setup().get();
        // Selects the tab whose fragment is tagged "3"; the wait requires that fragment to be a
        // visible ShopFragment, and the idle lets its views fill.
        click(main, R.id.btn_ly4);
        StubServer.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("3") instanceof ShopFragment
                && main.getSupportFragmentManager().findFragmentByTag("3").isVisible());
        shadowOf(Looper.getMainLooper()).idle();
        return (ShopFragment) main.getSupportFragmentManager().findFragmentByTag("3");
    }

    @Test
    public void profileOpensFromTheMineTab() {
        ShopFragment mine = mineTab();
        mine.getView().findViewById(R.id.btn_tv_chakan).performClick();
        PersonalInfoActivity info = next(mine.getActivity(), PersonalInfoActivity.class);
        StubServer.waitFor(() -> MOBILE.equals(text(info, R.id.tv_phone)));
        // The name field shows the phone masked: "13800000001" with its middle four digits
        // replaced gives "138****0001"; gender shows "男" and WeChat "未绑定" as none is bound.
        assertEquals("138****0001", text(info, R.id.tv_name));
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("未绑定", text(info, R.id.personal_wx_status));
    }

    @Test
    public void logOutFromTheMineTab() {
        ShopFragment mine = mineTab();
        mine.getView().findViewById(R.id.mine_exit_btn).performClick();
        confirm();
        started(mine.getActivity(), LoginActivity.class);
        assertTrue(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN).isEmpty());
        // Logging out from the mine tab clears the saved phone as well as the token.
        assertTrue(SharedPreferenceUtil.getStringData("phone").isEmpty());
    }

    @Test
    public void anExpiredTokenSendsTheUserToLogIn() {
        // "expired" is not a token the server issued, so the profile's first request must bounce
        // to login and clear the token.
        SharedPreferenceUtil.SaveData(Contans.LOGIN_TOKEN, "expired");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        started(info, LoginActivity.class);
        assertTrue(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN).isEmpty());
    }

    @Test
    public void profileEditChangesNameGenderAndAvatar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShopFragment mine = mineTab();
        mine.getView().findViewById(R.id.btn_ic_pic_rl).performClick();
        PersonalInfoActivity info = next(mine.getActivity(), PersonalInfoActivity.class);
        click(info, R.id.btn_edit_persion);
        PersonalInfoEditActivity edit = next(info, PersonalInfoEditActivity.class);
        StubServer.waitFor(() -> MOBILE.equals(text(edit, R.id.tv_phone)));
        // An empty name is refused locally with a toast, before any request.
        type(edit, R.id.tv_name, "");
        click(edit, R.id.btn_comit);
        assertEquals("请输入名称", StubServer.lastToast());
        type(edit, R.id.tv_name, "小明");

        click(edit, R.id.btn_sex);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Picker value 1 then the last button beside the dialog's first TextView (taken as the
        // confirm button) set the field to "女"; the server later stores gender "1".
        find(picker, NumberPicker.class).setValue(1);
        ViewGroup buttons = (ViewGroup) find(picker, TextView.class).getParent();
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        assertEquals("女", text(edit, R.id.tv_sex));

        // An external dir plus camera and storage permissions let the gallery screen open.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // the gallery ignores taps within 600 ms of the device clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(edit, R.id.btn_head);
        started(edit, PictureSelectorSupporterActivity.class);
        File png = new File(app.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 8x8 PNG is written so the uploaded bytes can be compared after download.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setRealPath(png.getPath());
        // what the gallery hands back when the user picks the picture
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(picked)));
        Dialog loading = ShadowDialog.getLatestDialog();
        // The upload shows a loading dialog; its closing marks the upload done before saving.
        StubServer.waitFor(() -> !loading.isShowing());
        click(edit, R.id.btn_comit);
        StubServer.waitFor(edit::isFinishing);

        Backend.User u = stub.server.backend.users.get(MOBILE);
        assertEquals("小明", u.username);
        assertEquals("1", u.gender);
        // Downloads the stored avatar URL and checks the bytes equal the file just written.
        try (Response avatar = new OkHttpClient().newCall(new Request.Builder().url(u.avatar).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), avatar.body().bytes());
        }
        StubServer.waitFor(() -> "小明".equals(text(info, R.id.tv_name)));
        // After the name change the mine tab's name field still shows the masked phone, as
        // asserted.
        assertEquals("138****0001", ((TextView) mine.getView().findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void wechatIsBoundThroughWeChatSignInAndUnbound() {
        stub.login();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        StubServer.waitFor(() -> "未绑定".equals(text(info, R.id.personal_wx_status)));
        click(info, R.id.personal_wx);
        // The launched WXEntryActivity is built from its own intent; afterwards the profile must
        // show a nickname beginning "微信用户" that matches the server's stored one.
        Robolectric.buildActivity(WXEntryActivity.class, started(info, WXEntryActivity.class)).setup();
        StubServer.waitFor(() -> text(info, R.id.personal_wx_status).startsWith("微信用户"));
        Backend.User u = stub.server.backend.users.get(MOBILE);
        assertEquals(text(info, R.id.personal_wx_status), u.wechat.get("nickname"));

        // Tapping the entry while bound asks for confirmation and then unbinds, which sets the
        // server's wechat map to null.
        click(info, R.id.personal_wx);
        confirm();
        StubServer.waitFor(() -> "未绑定".equals(text(info, R.id.personal_wx_status)));
        assertNull(u.wechat);
    }
}
