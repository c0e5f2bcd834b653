/*
 * Measures and empties the app's internal cache directory, plus its external cache directory when
 * external storage is mounted. getFolderSize sums file sizes recursively, and getFormatSize turns
 * the total into a short text. Clearing deletes what is inside each cache directory but keeps the
 * directories themselves.
 */
package com.alteria.water.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache directories (internal, and external when mounted).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        // A null directory, as getExternalCacheDir can return, or a missing path counts as 0
        // bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A subdirectory is emptied first because File.delete fails on a non-empty
                // directory. The boolean result of delete is ignored.
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * 0 -> "0kB" (as SettingActivity shows after clearing), 1536 -> "1.50kB", 3 MiB -> "3.00MB".
     */
    private static String getFormatSize(long size) {
        if (size < 1024) {
            // Below 1024 the raw byte count is shown, for example 512 gives "512B".
            return size == 0 ? "0kB" : size + "B";
        }
        String[] units = {"kB", "MB", "GB", "TB"};
        BigDecimal value = new BigDecimal(size);
        BigDecimal k = new BigDecimal(1024);
        int unit = -1;
        // size is at least 1024 here, so the loop runs at least once and unit never stays -1. The
        // loop stops at TB, so very large sizes stay in TB, such as "2048.00TB".
        while (unit < units.length - 1 && value.compareTo(k) >= 0) {
            value = value.divide(k, 10, RoundingMode.HALF_UP);
            unit++;
        }
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
