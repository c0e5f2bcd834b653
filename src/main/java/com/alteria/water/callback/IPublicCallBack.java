/*
 * Single-method callback that hands one int value back to whoever registered it.
 */
package com.alteria.water.callback;

//公用回调
public interface IPublicCallBack {
    void callBack(int worker);
}
