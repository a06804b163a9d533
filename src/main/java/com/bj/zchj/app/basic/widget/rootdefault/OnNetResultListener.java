package com.bj.zchj.app.basic.widget.rootdefault;

/**
 * Empty interface that declares no methods, so implementing it adds no callbacks.
 */
public interface OnNetResultListener {
}
