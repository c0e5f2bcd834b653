// Stand-in boundary for Alipay payments: the Alipay SDK is not on the classpath and the payment
// service cannot be reached, so no order is ever paid here. pay() always answers "6001"
// (user cancelled); only test code switches the answer, through testResultStatus.
package com.alteria.water.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Hands an Alipay order string to the payment service and reports the result on the main thread.
 * A result status of "9000" means paid; anything else means not paid.
 */
public class AlipayUtil {

    /** Alipay's status for "the user cancelled the payment". */
    private static final String STATUS_CANCELLED = "6001";

    private static final AlipayUtil INSTANCE = new AlipayUtil();

    /** Set by tests alone (reflection) to follow the paid branch; null answers unpaid. */
    private static volatile String testResultStatus;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AlipayUtil() {
    }

    public static AlipayUtil getInstance() {
        return INSTANCE;
    }

    /**
     * @param orderInfo   the signed order string from the server
     * @param showLoading whether the payment service shows its own loading indicator
     * @param callBack    gets the result on the main thread, after this method has returned
     */
    public void pay(Activity activity, String orderInfo, boolean showLoading, AlipayCallBack callBack) {
        Logger.d("AlipayUtil", "pay order: " + orderInfo);
        String override = testResultStatus;
        final PayResult result = new PayResult(override != null ? override : STATUS_CANCELLED);
        mainHandler.post(() -> {
            if (callBack != null) {
                callBack.callBack(result);
            }
        });
    }

    public interface AlipayCallBack {
        void callBack(PayResult payResult);
    }

    public static class PayResult {
        private final String resultStatus;

        public PayResult(String resultStatus) {
            this.resultStatus = resultStatus;
        }

        public String getResultStatus() {
            return resultStatus;
        }
    }
}
