// Stand-in for the Evvitra ad SDK's state (not served): the application it runs in, and its reports of exceptions it
// caught (no server to report to, so they are logged).
package cn.evvitra.ad.inland.base.util.init;

import android.app.Application;
import android.util.Log;

public class EvvitraSDkManager {

    private static final EvvitraSDkManager INSTANCE = new EvvitraSDkManager();
    private Application application;

    public static EvvitraSDkManager getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void upLoadCatchException(Throwable e) {
        Log.e("Evvitra", "caught", e);
    }
}
