package com.alteria.water;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import com.alteria.water.utils.AlipayUtil;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.ToastUtils;
import com.lzy.okgo.OkGo;

import server.ApiServer;
import server.Backend;

/** Starts the stand-in server (stubs/server) for a test and stops it after; waits for the app's callbacks. */
public class StubServer extends ExternalResource {

    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        // Bugly's crash handler (MainNew2Activity starts it) ends the process on an uncaught exception unless a handler
        // was there before it: keep the JVM's plain behaviour of printing it
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        }
        // ToastUtils keeps its toast in statics: one made in an earlier test belongs to that test's application
        for (String field : new String[]{"toast", "view", "textView_toast"}) {
            Field f = ToastUtils.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        }
        server = ApiServer.start();
    }

    @Override
    protected void after() {
        try {
            // the screens' requests answer within the test that made them
            waitForAnswers();
        } finally {
            server.stop();
        }
    }

    /** Waits until the app's requests so far are answered, and runs their answers on the main thread. */
    public static void waitForAnswers() {
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // ButterKnife's click debounce is released only when the main looper idles
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes the Alipay stand-in answer with this status ("9000" paid; null the default unpaid answer). */
    public static void alipayAnswers(String status) throws ReflectiveOperationException {
        Field f = AlipayUtil.class.getDeclaredField("testResultStatus");
        f.setAccessible(true);
        f.set(null, status);
    }

    /** Logs the backend's first user in as a finished login would have: the token stored where the app keeps it. */
    public Backend.User login() {
        Backend.User u = server.backend.data.users.get(0);
        SharedPreferenceUtil.SaveData(Contans.LOGIN_TOKEN, server.backend.newToken(u));
        SharedPreferenceUtil.SaveData(Contans.LOGIN_USERID, String.valueOf(u.id));
        SharedPreferenceUtil.SaveData("phone", u.mobile);
        return u;
    }

    /** The text of the last toast, shown with the app's own toast layout or as a plain toast. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.textView_toast);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
