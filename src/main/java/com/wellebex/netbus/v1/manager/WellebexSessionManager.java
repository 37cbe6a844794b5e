/*
 * Decides what to do with a failed server response and then does it. needOperation maps the
 * response code to an operation route: token expired, unknown device, login needed, verify needed,
 * or toast for anything else. operation takes that route. Token refresh and device registration
 * hand the request, error, listener and data security to WellebexUserManager and return true.
 * Login and verify open screens named in string resources, the default shows the server message as
 * a toast, and these return false.
 */
package com.wellebex.netbus.v1.manager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.base.util.ToastUtil;
import com.wellebex.core.app.Ioc;
import com.wellebex.net.factory.base.DataSecurityFactory;
import com.wellebex.net.listener.IHttpResponseListener;
import com.wellebex.net.manager.SessionManager;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;

import org.json.JSONObject;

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
	/**
	 * These codes are compared as strings in needOperation's switch.
	 */
	public static final String CODE_DEVICE_UNKNOWN = "40102";
	public static final String CODE_LOGIN_NEEDED = "40103";
	public static final String CODE_VERIFY_NEEDED = "40104";

	/** needOperation 的结果，operation 的 operationRoute */
	public static final int OPERATION_NONE = 0;
	/**
	 * OPERATION_NONE has no case in operation, so passing it there falls to the default toast.
	 */
	public static final int OPERATION_REFRESH_TOKEN = 1;
	public static final int OPERATION_REGISTER_DEVICE = 2;
	public static final int OPERATION_LOGIN = 3;
	public static final int OPERATION_VERIFY = 4;
	public static final int OPERATION_TOAST = 5;

	@Override
	public int needOperation(ResponseEntity entity) {
		// Success returns early whatever the code is.
		if (entity.isSuccess()) {
			return OPERATION_NONE;
		}
		// The String switch compares with equals, so a null code throws NullPointerException. Any
		// unlisted code, for example "50000", maps to OPERATION_TOAST.
		switch (entity.code) {
		case CODE_TOKEN_EXPIRED:
			return OPERATION_REFRESH_TOKEN;
		case CODE_DEVICE_UNKNOWN:
			return OPERATION_REGISTER_DEVICE;
		case CODE_LOGIN_NEEDED:
			return OPERATION_LOGIN;
		case CODE_VERIFY_NEEDED:
			return OPERATION_VERIFY;
		default:
			return OPERATION_TOAST;
		}
	}

	/**
	 * 拦截后的操作：token 刷新与设备注册时请求等待重发（operation 返回 true），其余操作后失败仍交给监听
	 */
	@Override
	public boolean operation(ResponseEntity errEntity, IHttpResponseListener listener, RequestEntity reqParams, DataSecurityFactory dataSecurity, int operationRoute) {
		switch (operationRoute) {
		case OPERATION_REFRESH_TOKEN:
			WellebexUserManager.refreshToken(reqParams, errEntity, listener, dataSecurity);
			return true;
		case OPERATION_REGISTER_DEVICE:
			WellebexUserManager.registerDevice(reqParams, errEntity, listener, dataSecurity);
			return true;
		case OPERATION_LOGIN:
			openLoginActivity(reqParams.context);
			return false;
		case OPERATION_VERIFY:
			// data starts as an empty object, so when errEntity.data is null or not JSON the
			// exception is logged and optString gives "" for phone and lsUuid.
			JSONObject data = new JSONObject();
			try {
				data = new JSONObject(errEntity.data);
			} catch (Exception e) {
				Log.w(TAG, "verify data", e);
			}
			openVerifyActivity(reqParams.context, data.optString("phone"), data.optString("lsUuid"));
			return false;
		default:
			showCustomToast(errEntity);
			return false;
		}
	}

	/**
	 * 
	 * 方法描述：显示提示弹框
	 * @param errEntity
	 */
	private void showCustomToast(ResponseEntity errEntity) {
		// The application context is used rather than the request's context, and the text shown is
		// the server's message.
		ToastUtil.showCustomToast(Ioc.getIoc().getApplication(), errEntity.message);
	}

	/**
	 * 
	 * 方法描述：跳转到验证界面
	 * @param context
	 * @param phone
	 * @param lsUuid
	 */
	private void openVerifyActivity(Context context, String phone, String lsUuid) {
		// The activity class name comes from a string resource. FLAG_ACTIVITY_NEW_TASK is needed
		// when the context is not an Activity.
		context.startActivity(new Intent().setClassName(context, context.getString(R.string.wellebex_verify_activity))
				.putExtra("phone", phone).putExtra("lsUuid", lsUuid).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}


	/**
	 * 
	 * 方法描述：跳转到登录界面
	 * @param context
	 */
	private void openLoginActivity(Context context) {
		context.startActivity(new Intent().setClassName(context, context.getString(R.string.wellebex_login_activity))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
