// Stand-in for the iFLYTEK ad SDK (com.shu.priory, not served): load events and the download dialog's answers.
package com.shu.priory.listener;

import com.shu.priory.config.AdError;

public interface IFLYBaseAdListener<T> {
    void onAdLoaded(T ad);

    void onAdFailed(AdError error);

    void onCancel();

    void onConfirm();

    void onDownloading();
}
