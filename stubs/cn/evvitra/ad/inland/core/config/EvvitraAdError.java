// Stand-in for the Evvitra ad SDK (not served): an ad error.
package cn.evvitra.ad.inland.core.config;

public class EvvitraAdError {

    private final int code;
    private final String message;

    public EvvitraAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getFullErrorInfo() {
        return "code=" + code + ", message=" + message;
    }
}
