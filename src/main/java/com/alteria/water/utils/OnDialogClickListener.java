/*
 * Callback for a dialog click, receiving the clicked view.
 */
package com.alteria.water.utils;

import android.view.View;

public interface OnDialogClickListener {
    void onDialogClick(View view);
}
