// Stand-in for the Evvitra ad SDK's download confirmation screen (not served): only its answer is used.
package cn.evvitra.ad.inland.ad.view.dialog;

import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;

public class EvvitraDownloadSecondConfirmActivity {

    public interface DownloadConfirmListener {
        void onConfirm(EvvitraADClickType clickType);

        void onCancel();
    }
}
