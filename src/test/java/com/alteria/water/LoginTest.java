/*
 * Drives the login screen under Robolectric. typeAndLogin fills the phone and password fields,
 * clicks btn_iv_select and then the login button, idling the main looper between steps. Each test
 * then polls with StubServer.waitFor, because the server answers asynchronously. A successful
 * login is checked through the activity it starts and the tokens left in SharedPreferenceUtil. A
 * refused login is checked through the last toast and the login screen staying open.
 */
package com.alteria.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alteria.water.activity.LoginActivity;
import com.alteria.water.activity.MainNew2Activity;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.SharedPreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Logging in with phone and password against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public StubServer stub = new StubServer();

    private LoginActivity typeAndLogin(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_name)).setText(phone);
        ((EditText) login.findViewById(R.id.et_code)).setText(password);
        // Idling runs any work the setText calls posted, so the following click acts on the
        // settled view state.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_iv_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void loginLandsInMainWithTheTokenStored() {
        LoginActivity login = typeAndLogin("13800000001", "123456");
        // peekNextStartedActivity polls without consuming the intent, so the next line can still
        // take it from the queue.
        StubServer.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainNew2Activity.class.getName(), next.getComponent().getClassName());
        String token = SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN);
        // The token saved on the device must map, in the backend's token table, to the first user
        // of its data.
        assertEquals(stub.server.backend.data.users.get(0), stub.server.backend.tokens.get(token));
        assertFalse(SharedPreferenceUtil.getStringData("SHOP_TOKEN").isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = typeAndLogin("13800000001", "wrong");
        // A refusal starts no activity, so the wait is on this exact toast text; only then are the
        // empty start queue and the unfinished screen checked.
        StubServer.waitFor(() -> "账号或密码错误".equals(StubServer.lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
