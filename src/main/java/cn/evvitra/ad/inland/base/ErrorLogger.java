/*
 * Logs the message at error level with the throwable's text appended directly.
 */
package cn.evvitra.ad.inland.base;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

public final class ErrorLogger {
    public static void logError(String message, Throwable error) {
        LogEvvitra.e(message + error);
    }
}
