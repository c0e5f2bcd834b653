// Stand-in for the Evvitra ad SDK (not served): an SDK error, and the two the config handler names.
package cn.evvitra.ad.inland.base.util.config;

public class EvvitraAdBaseError {

    public static final EvvitraAdBaseError SERVER_DATA_JSON_IS_NULL = new EvvitraAdBaseError(10001, "server answer is empty");
    public static final EvvitraAdBaseError AD_VIDEO_LOAD_DATA_EMPTY = new EvvitraAdBaseError(10003, "server data is empty");

    private final int errorCode;
    private final String errorMessage;

    public EvvitraAdBaseError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
