/*
 * Robolectric tests that start the app from its launcher intent, through the splash screen, to the
 * main screen, with the stub server running for each test. `splashToMain` sets up permissions,
 * launches the splash and returns the intent it starts next, which `startApp` and
 * `refusedPermissionsStillReachMain` check and follow. `startApp` polls until the home tab and its
 * loaded text appear, prints the visible texts and writes a screenshot. The last test taps three
 * bottom tabs while logged out and expects each one to open the login screen.
 */
package com.alteria.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteria.water.activity.LoginActivity;
import com.alteria.water.activity.MainNew2Activity;
import com.alteria.water.activity.SplashActivity;
import com.alteria.water.fragment.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start: launcher intent, splash, main screen. `startApp` is the README's start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    /**
     * Starts the stub server before each test and stops it after, once pending requests have been
     * answered.
     */
    @Rule
    public StubServer stub = new StubServer();

    private static Intent splashToMain(boolean grant) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric knows no platform permission's protection level: the manifest's camera permission is a dangerous one
        PermissionInfo camera = new PermissionInfo();
        camera.name = Manifest.permission.CAMERA;
        camera.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        // Without this entry Robolectric would not treat the camera permission as one needing a
        // runtime grant.
        shadowOf(app.getPackageManager()).addPermissionInfo(camera);
        if (grant) {
            // `GET_PERMISSIONS` is needed here; without it `requestedPermissions` is not filled
            // in.
            String[] perms = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app).grantPermissions(perms);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        if (!grant) {
            String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
            // No system dialog appears under Robolectric, so the splash's own callback is called
            // directly with the request code and permission list it asked for.
            splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        }
        shadowOf(Looper.getMainLooper()).idle(); // the splash ad's events come on the main looper
        // The result is null if the splash has started nothing yet, and the callers dereference
        // it.
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Walks the tree depth first. An invisible or gone view is skipped together with all of its
     * children, and each non-empty TextView adds one line.
     */
    private static void collectTexts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static File screenshot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        // The decor view must already be laid out, because `createBitmap` throws when the width or
        // height is zero.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The relative path is resolved against the test's working directory.
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }

    @Test
    public void startApp() throws Exception {
        Intent next = splashToMain(true);
        assertEquals(MainNew2Activity.class.getName(), next.getComponent().getClassName());
        MainNew2Activity main = Robolectric.buildActivity(MainNew2Activity.class, next).setup().get();
        // Waits until the fragment tagged "0" is a HomeFragment and is visible, not just added.
        StubServer.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("0") instanceof HomeFragment
                && main.getSupportFragmentManager().findFragmentByTag("0").isVisible());
        StubServer.waitFor(() -> {
            StringBuilder texts = new StringBuilder();
            collectTexts(main.getWindow().getDecorView(), texts);
            // The home content arrives from the stub server, so the test polls until its text
            // shows before reading the screen.
            return texts.indexOf("饮用水") >= 0;
        });
        StringBuilder texts = new StringBuilder();
        collectTexts(main.getWindow().getDecorView(), texts);
        System.out.println("---- main screen texts ----\n" + texts);
        File png = screenshot(main, "main");
        System.out.println("---- screenshot: " + png.getAbsolutePath());
        // A rough check that the PNG holds more than a near-empty image.
        assertTrue(png.length() > 1000);
    }

    @Test
    public void refusedPermissionsStillReachMain() throws Exception {
        assertEquals(MainNew2Activity.class.getName(), splashToMain(false).getComponent().getClassName());
    }

    @Test
    public void loginTabsSendLoggedOutUserToLogin() {
        // `stub.login()` is not called, so the user is logged out.
        MainNew2Activity main = Robolectric.buildActivity(MainNew2Activity.class).setup().get();
        for (int id : new int[]{R.id.btn_ly2, R.id.btn_ly3, R.id.btn_ly4}) {
            // Idling releases ButterKnife's click debounce; without it, the second and third
            // clicks would be swallowed.
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(id).performClick();
            // `getNextStartedActivity` consumes the intent, so each pass sees only the activity
            // its own click started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
