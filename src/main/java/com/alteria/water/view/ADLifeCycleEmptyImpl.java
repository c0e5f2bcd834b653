package com.alteria.water.view;

/**
 * Ad lifecycle listener whose methods all do nothing. Callers subclass it and override only the
 * events they care about.
 */
public class ADLifeCycleEmptyImpl {

    public void onLoadSuccess() {
    }

    public void onShowSuccess() {
    }

    public void onAdClosed() {
    }

    public void onLoadFailed(String code, String msg) {
    }

    public void onShowFailed(String code, String msg) {
    }
}
