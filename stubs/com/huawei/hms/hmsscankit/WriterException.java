// Stand-in for the Huawei HMS Scan Kit encoding error (not served): thrown when a code image cannot be built.
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {

    public WriterException(String message) {
        super(message);
    }

    public WriterException(Throwable cause) {
        super(cause);
    }
}
