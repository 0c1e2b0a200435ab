/*
 * Callback that reports completion with one integer code.
 */
package com.MideVo.CCAMap.utils;

public interface ICallBack {
    void onCompleted(int code);
}
