// Stand-in for the xUtils library as the ad SDK bundles it (sjm.xuitls, not served): the result callback of a load.
package sjm.xuitls.common;

public interface Callback {

    interface CommonCallback<T> {
        void onSuccess(T result);

        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    class CancelledException extends RuntimeException {
    }
}
