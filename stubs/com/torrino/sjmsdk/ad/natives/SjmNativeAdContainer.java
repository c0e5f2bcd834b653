// Stand-in for the Sjm ad SDK (not served): the frame a self-render ad's views go in.
package com.torrino.sjmsdk.ad.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SjmNativeAdContainer extends FrameLayout {

    public SjmNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
