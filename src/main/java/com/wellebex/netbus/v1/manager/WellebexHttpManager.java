/*
 * Overrides cancelRequest so that cancelling for a context calls the base cancelAllRequest,
 * dropping every request registered under that context.
 */
package com.wellebex.netbus.v1.manager;

import android.content.Context;

import com.ali.fixHelper;
import com.wellebex.abs.manager.HttpManager;

/**
 * 
 * 文件描述: Http请求管理器
 */

public class WellebexHttpManager extends HttpManager{

	static {
		fixHelper.fixfunc(new int[]{8830, 8831});
	}

	/**
	 * 
	 * 方法描述：取消该context下的所有请求
	 * @param context
	 */
	@Override
	public void cancelRequest(Context context) {
		super.cancelAllRequest(context);
	}
}
