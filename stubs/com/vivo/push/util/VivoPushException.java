// Stand-in for the vivo push SDK error (not served): the checked error PushClient.initialize reports.
package com.vivo.push.util;

public class VivoPushException extends Exception {

    public VivoPushException(String message) {
        super(message);
    }
}
