// Stand-in for the Sjm ad SDK (not served): the frame a self-render ad's video plays in.
package com.torrino.sjmsdk.ad.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SjmMediaView extends FrameLayout {

    public SjmMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
