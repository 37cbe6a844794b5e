package com.wellebex.netbus.v1.manager;

import android.content.Context;

import com.ali.fixHelper;
import com.wellebex.net.factory.base.DataSecurityFactory;
import com.wellebex.net.listener.IHttpResponseListener;
import com.wellebex.net.manager.SessionManager;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;

/**
 * 
 * 文件描述:用户服务拦截管理类
 */

public class WellebexSessionManager extends SessionManager{

	static {
		fixHelper.fixfunc(new int[]{10336, 10337, 10338, 10339, 10340, 10341});
	}

	/**
	 * The log tag is the simple class name, "WellebexSessionManager".
	 */
	private static String TAG = WellebexSessionManager.class.getSimpleName();

	/** 服务器应答码：token 过期、设备未注册、需要登录、需要短信验证（data 带 phone 与 lsUuid） */
	public static final String CODE_TOKEN_EXPIRED = "40101";
	public static final String CODE_DEVICE_UNKNOWN = "40102";
	public static final String CODE_LOGIN_NEEDED = "40103";
	public static final String CODE_VERIFY_NEEDED = "40104";

	@Override
	public native int needOperation(ResponseEntity entity);

	/**
	 * Both overridden entry points are native, and so are the private helpers below, so their
	 * behaviour cannot be changed in Java.
	 */
	@Override
	public native boolean operation(ResponseEntity errEntity, IHttpResponseListener listener, RequestEntity reqParams, DataSecurityFactory dataSecurity, int operationRoute);

	/**
	 * 
	 * 方法描述：显示提示弹框
	 * @param errEntity
	 */
	private native void showCustomToast(ResponseEntity errEntity);

	/**
	 * 
	 * 方法描述：跳转到验证界面
	 * @param context
	 * @param phone
	 * @param lsUuid
	 */
	private native void openVerifyActivity(Context context, String phone, String lsUuid);


	/**
	 * 
	 * 方法描述：跳转到登录界面
	 * @param context
	 */
	private native void openLoginActivity(Context context);
}
