/*
 * Click callback receiving the view, a parent index and a position.
 */
package com.alteria.water.utils;

import android.view.View;

/**
 * 列表item点击事件
 */

public interface OnItemClickArrListener {
    void onItemClick(View view, int parent, int position);
}
