/*
 * Final per-request callbacks: an entity or list on success, a code and message on failure.
 */
package com.wellebex.net.listener;

import java.util.List;

/**
 * 请求结果监听
 */
public interface IHttpRequestListener {

	void onSuccess(Object successEntity, List successList, String mode);

	void onFail(String failCode, String failMsg);
}
