/*
 * Checks that Robolectric builds MyApplication from the manifest, and that ToastUtils shows the
 * given text inside the app's own toast layout.
 */
package com.alteria.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.Toast;

import com.alteria.water.utils.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void applicationFromManifestShowsToastWithItsOwnLayout() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        ToastUtils.showToast("保存成功");
        Toast toast = ShadowToast.getLatestToast();
        // Finding textView_toast inside the toast's view proves that the app's own layout was
        // inflated and set on the toast.
        TextView text = toast.getView().findViewById(R.id.textView_toast);
        assertEquals("保存成功", text.getText().toString());
    }
}
