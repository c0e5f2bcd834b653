// Stand-in for the Sjm ad SDK error (not served): an error code and message.
package com.torrino.sjmsdk.ad;

public class SjmAdError {

    private final int errorCode;
    private final String errorMsg;

    public SjmAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "SjmAdError{code=" + errorCode + ", msg=" + errorMsg + "}";
    }
}
