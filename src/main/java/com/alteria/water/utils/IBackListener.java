package com.alteria.water.utils;

/**
 * Callback from a child page to its host, carrying one string.
 */
public interface IBackListener {
    void back(String data);
}
