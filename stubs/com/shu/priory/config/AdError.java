// Stand-in for the iFLYTEK ad SDK (com.shu.priory, not served): an ad error.
package com.shu.priory.config;

public class AdError {

    private final int errorCode;
    private final String description;

    public AdError(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return description;
    }

    public String getMessage() {
        return description;
    }
}
