package com.wellebex.netbus.v1.manager;

import com.wellebex.net.factory.base.DataSecurityFactory;
import com.wellebex.net.listener.IHttpResponseListener;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;

/**
 * 
 * 文件描述:用户管理类
 */

public class WellebexUserManager {

	/**
	 * 同步等待中的请求在刷新结束后的处理
	 */
	public interface SynchronizeInterfaceCallBack {
		void callBack(RequestEntity request, ResponseEntity response, IHttpResponseListener listener,
				DataSecurityFactory dataSecurity);
	}
}
