package com.wellebex.abs.manager;

import android.content.Context;

/**
 * Http请求管理
 */
public abstract class HttpManager {

	/**
	 * 取消该context下的请求
	 */
	public abstract void cancelRequest(Context context);

	/**
	 * 取消该context下的所有请求
	 */
	public void cancelAllRequest(Context context) {
	}
}
