/*
 * Receives the raw answer before it is split into success or failure.
 */
package com.wellebex.net.listener;

import com.wellebex.net.param.ResponseEntity;

/**
 * HttpManager 的应答监听（主线程）
 */
public interface IHttpResponseListener {

	void onResponse(ResponseEntity response);
}
