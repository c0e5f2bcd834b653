// Stand-in for the Huawei HMS Core API error (not served): the checked error an HMS call reports.
package com.huawei.hms.common;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
