// Stand-in for the vivo push SDK action callback (not served): reports a push action's state, 0 meaning success.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
