package com.alteria.water.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.style.PictureSelectorStyle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * PictureSelector crop step. No crop screen (uCrop) is available, so the selected pictures are
 * handed back uncropped: the selector gets an OK result for its crop request with no cut path,
 * and callers then fall back to the picture's real path.
 */
public class ImageFileCropEngine implements CropFileEngine {

    /**
     * @return the selector's look for screens started from this activity
     */
    public PictureSelectorStyle setStyle(Activity activity) {
        return new PictureSelectorStyle();
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        Intent data = new Intent();
        if (dataSource != null && dataSource.size() > 1) {
            // several pictures: one empty result per picture, in the JSON form the selector reads
            JSONArray results = new JSONArray();
            for (int i = 0; i < dataSource.size(); i++) {
                results.put(new JSONObject());
            }
            data.putExtra("output", results.toString());
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
            }
        });
    }
}
