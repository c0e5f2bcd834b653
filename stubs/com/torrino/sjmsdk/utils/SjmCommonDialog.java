// Stand-in for the Sjm ad SDK's dialog (not served): a plain dialog showing the given view.
package com.torrino.sjmsdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class SjmCommonDialog extends Dialog {

    public SjmCommonDialog(Activity activity, View content) {
        super(activity);
        setContentView(content);
    }
}
