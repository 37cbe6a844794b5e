/*
 * Coordinates the two session repairs the interceptor can ask for, token refresh and device
 * registration, plus push-setting requests. Each repair keeps a waiting list of failed requests:
 * the first arrival sends one repair request, and later arrivals only join the list. The repair's
 * listener stores the new values and then releases the whole list. It either resends every request
 * with fresh session values in its body, or passes each request its original failing answer. The
 * listeners that drain the lists run on the main thread, where HttpManager delivers answers.
 */
package com.wellebex.netbus.v1.manager;

import android.content.Context;
import android.util.Log;

import com.ali.fixHelper;
import com.wellebex.core.util.Handler_SharedPreferences;
import com.wellebex.net.factory.base.DataSecurityFactory;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.listener.IHttpResponseListener;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;
import com.wellebex.netbus.v1.contants.ServerConfigContants;
import com.wellebex.netbus.v1.contants.UserConfigContants;
import com.wellebex.netbus.v1.contants.UserModuleContants;
import com.wellebex.netbus.v1.response.user.UserAccessTokenRes;
import com.wellebex.netbus.v1.response.user.UserEquipmentRes;
import com.wellebex.netbus.v1.response.user.UserPushSetRes;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 文件描述:用户管理类。token 刷新与设备注册各自同一时间只进行一次，期间因同一原因失败的请求都在此等待，
 * 结束后全部重发（成功）或全部失败；另含推送设置请求
 */

public class WellebexUserManager {

	/**
	 * 同步等待中的请求在刷新结束后的处理
	 */
	public interface SynchronizeInterfaceCallBack {
		/**
		 * request and response are the held request and its original failing answer; listener is
		 * the one it was sent with, and dataSecurity is its encryption setting for a resend.
		 */
		void callBack(RequestEntity request, ResponseEntity response, IHttpResponseListener listener,
				DataSecurityFactory dataSecurity);
	}

	/** 用户模块在 udb 业务地址中的模块码 */
	public static final String MODULE_USER = "user";

	/** 等待 token 刷新、设备注册结束的请求，每项为 {request, response, listener, dataSecurity} */
	static final List<Object[]> tokenWaiting = new ArrayList<Object[]>();
	/**
	 * Same item layout as tokenWaiting, for requests waiting on device registration.
	 */
	static final List<Object[]> deviceWaiting = new ArrayList<Object[]>();

	/**
	 * 请求体的公共参数：设备码与 token（没有则不带）
	 */
	public static JSONObject getBaseParams() {
		// Returns a new object on every call, so callers may add their own keys freely.
		return putSession(new JSONObject());
	}

	private static JSONObject putSession(JSONObject params) {
		// A missing preference reads as null, and org.json's put with a null value removes the
		// key, so absent values are left out rather than sent as null.
		put(params, ServerConfigContants.SHAREDPREFERENCES_APP_UNICODE, Handler_SharedPreferences.getValueByName(
				ServerConfigContants.SHAREDPREFERENCES_APP_XML, ServerConfigContants.SHAREDPREFERENCES_APP_UNICODE, 0));
		return put(params, UserConfigContants.SHAREDPREFERENCES_USER_TOKEN, Handler_SharedPreferences.getValueByName(
				UserConfigContants.SHAREDPREFERENCES_USER_XML, UserConfigContants.SHAREDPREFERENCES_USER_TOKEN, 0));
	}

	private static JSONObject put(JSONObject params, String key, Object value) {
		try {
			return params.put(key, value);
		} catch (JSONException e) {
			// Made unchecked so builders can chain put without try blocks; org.json throws for
			// invalid keys or values such as NaN.
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * 换上最新的设备码与 token 后重发
	 */
	static void resend(RequestEntity request, IHttpResponseListener listener, DataSecurityFactory dataSecurity) {
		// Overwrites the device code and token in the request's own body, in place, with whatever
		// the preferences now hold.
		putSession(request.params);
		// Uses send, not sendRequest: when the interceptor held the request it is still pending
		// from its first send, and the same listener receives the new answer.
		new WellebexHttpManager().send(request, listener, dataSecurity);
	}

	/**
	 * 把等待中的请求逐个交给 callBack，并清空等待
	 */
	static void release(List<Object[]> waiting, SynchronizeInterfaceCallBack callBack) {
		// The list is copied and emptied before any callback. A callback that adds to it neither
		// upsets this loop nor joins the batch being released, and the next failure starts a fresh
		// repair.
		List<Object[]> released = new ArrayList<Object[]>(waiting);
		waiting.clear();
		for (Object[] item : released) {
			callBack.callBack((RequestEntity) item[0], (ResponseEntity) item[1], (IHttpResponseListener) item[2],
					(DataSecurityFactory) item[3]);
		}
	}

	/**
	 * token 过期：请求等待，第一个到来时发起刷新（应答交给 TokenRefreshListener）
	 */
	public static void refreshToken(RequestEntity request, ResponseEntity response, IHttpResponseListener listener,
			DataSecurityFactory dataSecurity) {
		tokenWaiting.add(new Object[] {request, response, listener, dataSecurity});
		// Only the arrival that brings the list to size 1 sends the refresh. For example, three
		// requests failing with an expired token give sizes 1, 2 and 3, and one BUS_10004 request
		// goes out.
		if (tokenWaiting.size() == 1) {
			// The body is the base params plus the stored refresh token.
			JSONObject params = put(getBaseParams(), UserConfigContants.SHAREDPREFERENCES_USER_REFRESHTOKEN,
					Handler_SharedPreferences.getValueByName(UserConfigContants.SHAREDPREFERENCES_USER_XML,
							UserConfigContants.SHAREDPREFERENCES_USER_REFRESHTOKEN, 0));
			// Sent under the first waiter's context, so cancelAllRequest on that context also
			// drops this answer.
			new WellebexHttpManager().sendRequest(new RequestEntity(request.context, WellebexUrlManager.getUdbAuthUrl(
					UserModuleContants.BUS_10004), params, UserAccessTokenRes.class, UserModuleContants.BUS_10004),
					new TokenRefreshListener());
		}
	}

	/**
	 * 设备未注册：请求等待，第一个到来时注册设备（应答交给 DeviceRegisterListener）
	 */
	public static void registerDevice(RequestEntity request, ResponseEntity response, IHttpResponseListener listener,
			DataSecurityFactory dataSecurity) {
		deviceWaiting.add(new Object[] {request, response, listener, dataSecurity});
		// Same first-arrival rule as refreshToken.
		if (deviceWaiting.size() == 1) {
			// The registration body is empty: no device code or token is sent.
			new WellebexHttpManager().sendRequest(new RequestEntity(request.context, WellebexUrlManager.getUdbAuthUrl(
					UserModuleContants.BUS_10010), new JSONObject(), UserEquipmentRes.class, UserModuleContants.BUS_10010),
					new DeviceRegisterListener());
		}
	}

	private static void sendPushSet(Context context, String key, Object value, IHttpRequestListener listener) {
		// The body is the base params with one extra key set to value.
		new WellebexHttpManager().sendRequest(new RequestEntity(context, WellebexUrlManager.getUdbBusUrl(MODULE_USER,
				UserModuleContants.BUS_60290), put(getBaseParams(), key, value), UserPushSetRes.class, UserModuleContants.BUS_60290), listener);
	}

	/**
	 * 打开或关闭推送（BUS_60290 保存推送设置）
	 */
	public static void setPushSwitch(Context context, boolean open) {
		// The boolean goes in as a JSON boolean under pushSwitch; the answer is only logged.
		sendPushSet(context, "pushSwitch", open, new PushSwitchListener());
	}

	/**
	 * 上报推送通道的设备标识，成功后保存在 app 配置中
	 */
	public static void setPushKeyStone(Context context, String keyStone) {
		sendPushSet(context, "keyStone", keyStone, new PushKeyStoneListener());
	}

	/**
	 * 获取推送设置（BUS_80290），结果交给 listener
	 */
	public static void getPushSet(Context context, IHttpRequestListener listener) {
		// The caller's listener is wrapped so the answer is cast to UserPushSetRes on the way.
		new WellebexHttpManager().sendRequest(new RequestEntity(context, WellebexUrlManager.getUdbBusUrl(MODULE_USER,
				UserModuleContants.BUS_80290), getBaseParams(), UserPushSetRes.class, UserModuleContants.BUS_80290),
				new PushSetListener(listener));
	}

	/**
	 * Listener for the BUS_10010 registration; whichever way it ends, it releases every request in
	 * deviceWaiting.
	 */
	static final class DeviceRegisterListener
		implements IHttpRequestListener
	{
		static
		{
			fixHelper.fixfunc(new int[] { 12423, 12424, 12425, 12426, 12427, 12428, 12429 });
		}

		DeviceRegisterListener()
		{
		}

		private void callBack(WellebexUserManager.SynchronizeInterfaceCallBack callBack)
		{
			WellebexUserManager.release(WellebexUserManager.deviceWaiting, callBack);
		}

		private void doFailEvent()
		{
			// Each waiter fails with its own original answer, so each caller sees why its request
			// first failed, not the registration error.
			callBack(new FailCallBack(this));
		}

		private void doSucEvent()
		{
			callBack(new ResendCallBack(this));
		}

		@Override
		public void onFail(String failCode, String failMsg)
		{
			doFailEvent();
		}

		/**
		 * This typed overload does not override the interface method. Calls made through
		 * IHttpRequestListener reach only the Object-typed onSuccess.
		 */
		public void onSuccess(UserEquipmentRes successEntity, List<UserEquipmentRes> successList, String mode)
		{
			// Stored before the resend, because resend reads the device code back from these
			// preferences.
			Handler_SharedPreferences.WriteSharedPreferences(ServerConfigContants.SHAREDPREFERENCES_APP_XML,
					ServerConfigContants.SHAREDPREFERENCES_APP_UNICODE, successEntity.uniCode);
			doSucEvent();
		}

		@Override
		public void onSuccess(Object successEntity, List successList, String mode)
		{
			// The cast assumes a single-object answer; a list answer arrives with a null entity.
			onSuccess((UserEquipmentRes) successEntity, successList, mode);
		}

		/**
		 * Keeps the enclosing DeviceRegisterListener in the parent field for callBack; the
		 * constructor accepts null without a check.
		 */
		static class ResendCallBack implements WellebexUserManager.SynchronizeInterfaceCallBack
		{
			DeviceRegisterListener parent;

			static
			{
				fixHelper.fixfunc(new int[] { 671, 672 });
			}

			ResendCallBack(DeviceRegisterListener parent)
			{
				this.parent = parent;
			}

			@Override
			public void callBack(RequestEntity request, ResponseEntity response, IHttpResponseListener listener, DataSecurityFactory dataSecurity)
			{
				// 刷新成功：换上新值重发
				WellebexUserManager.resend(request, listener, dataSecurity);
			}
		}

		/**
		 * Holds its enclosing DeviceRegisterListener in the parent field; parent is
		 * stored unchecked, so it may be null.
		 */
		static class FailCallBack implements WellebexUserManager.SynchronizeInterfaceCallBack
		{
			DeviceRegisterListener parent;

			static
			{
				fixHelper.fixfunc(new int[] { 561, 562 });
			}

			FailCallBack(DeviceRegisterListener parent)
			{
				this.parent = parent;
			}

			@Override
			public void callBack(RequestEntity request, ResponseEntity response, IHttpResponseListener listener, DataSecurityFactory dataSecurity)
			{
				// 刷新失败：把原来的失败应答交给请求的监听
				listener.onResponse(response);
			}
		}
	}

	/**
	 * Listener for the BUS_10004 refresh; it drains tokenWaiting the same way
	 * DeviceRegisterListener drains deviceWaiting.
	 */
	static final class TokenRefreshListener
		implements IHttpRequestListener
	{
		static
		{
			fixHelper.fixfunc(new int[] { 12345, 12346, 12347, 12348, 12349, 12350, 12351 });
		}

		TokenRefreshListener()
		{
		}

		private void callBack(WellebexUserManager.SynchronizeInterfaceCallBack callBack)
		{
			WellebexUserManager.release(WellebexUserManager.tokenWaiting, callBack);
		}

		private void doFailEvent()
		{
			// On failure, each waiting request gets the expired-token answer it originally
			// received.
			callBack(new FailCallBack(this));
		}

		private void doSucEvent()
		{
			callBack(new ResendCallBack(this));
		}

		@Override
		public void onFail(String failCode, String failMsg)
		{
			doFailEvent();
		}

		/**
		 * This typed overload does not override the interface method. Calls made through
		 * IHttpRequestListener reach only the Object-typed onSuccess.
		 */
		public void onSuccess(UserAccessTokenRes successEntity, List<UserAccessTokenRes> successList, String mode)
		{
			// Both values are stored before the resend. resend puts only the device code and token
			// into bodies, while the refresh token is read by the next refreshToken call.
			Handler_SharedPreferences.WriteSharedPreferences(UserConfigContants.SHAREDPREFERENCES_USER_XML,
					UserConfigContants.SHAREDPREFERENCES_USER_TOKEN, successEntity.token);
			Handler_SharedPreferences.WriteSharedPreferences(UserConfigContants.SHAREDPREFERENCES_USER_XML,
					UserConfigContants.SHAREDPREFERENCES_USER_REFRESHTOKEN, successEntity.refreshToken);
			doSucEvent();
		}

		@Override
		public void onSuccess(Object successEntity, List successList, String mode)
		{
			onSuccess((UserAccessTokenRes) successEntity, successList, mode);
		}

		/**
		 * Keeps the enclosing TokenRefreshListener in the parent field for callBack; the
		 * constructor accepts null without a check.
		 */
		static class ResendCallBack implements WellebexUserManager.SynchronizeInterfaceCallBack
		{
			TokenRefreshListener parent;

			static
			{
				fixHelper.fixfunc(new int[] { 10731, 10732 });
			}

			ResendCallBack(TokenRefreshListener parent)
			{
				this.parent = parent;
			}

			@Override
			public void callBack(RequestEntity request, ResponseEntity response, IHttpResponseListener listener, DataSecurityFactory dataSecurity)
			{
				// 刷新成功：换上新值重发
				WellebexUserManager.resend(request, listener, dataSecurity);
			}
		}

		/**
		 * Holds its enclosing TokenRefreshListener in the parent field; parent is
		 * stored unchecked, so it may be null.
		 */
		static class FailCallBack implements WellebexUserManager.SynchronizeInterfaceCallBack
		{
			TokenRefreshListener parent;

			static
			{
				fixHelper.fixfunc(new int[] { 10707, 10708 });
			}

			FailCallBack(TokenRefreshListener parent)
			{
				this.parent = parent;
			}

			@Override
			public void callBack(RequestEntity request, ResponseEntity response, IHttpResponseListener listener, DataSecurityFactory dataSecurity)
			{
				// 刷新失败：把原来的失败应答交给请求的监听
				listener.onResponse(response);
			}
		}
	}

	/**
	 * Reports the outcome of setPushSwitch to the log only; nothing is stored.
	 */
	static final class PushSwitchListener
		implements IHttpRequestListener
	{
		static
		{
			fixHelper.fixfunc(new int[] { 12384, 12385, 12386, 12387 });
		}

		PushSwitchListener()
		{
		}

		@Override
		public void onFail(String failCode, String failMsg)
		{
			Log.w("WellebexUserManager", "pushSwitch failed: " + failCode + " " + failMsg);
		}

		/**
		 * Not an override; calls through IHttpRequestListener reach only the Object-typed onSuccess
		 * below.
		 */
		public void onSuccess(UserPushSetRes successEntity, List<UserPushSetRes> successList, String mode)
		{
			Log.i("WellebexUserManager", "pushSwitch saved: " + successEntity.pushSwitch);
		}

		@Override
		public void onSuccess(Object successEntity, List successList, String mode)
		{
			onSuccess((UserPushSetRes) successEntity, successList, mode);
		}
	}

	/**
	 * On success, stores the keyStone from the answer in app preferences; a failure is only
	 * logged.
	 */
	static final class PushKeyStoneListener
		implements IHttpRequestListener
	{
		static
		{
			fixHelper.fixfunc(new int[] { 10792, 10793, 10794, 10795 });
		}

		PushKeyStoneListener()
		{
		}

		@Override
		public void onFail(String failCode, String failMsg)
		{
			Log.w("WellebexUserManager", "keyStone failed: " + failCode + " " + failMsg);
		}

		/**
		 * Not an override; listener calls through the interface reach only the Object-typed onSuccess
		 * below.
		 */
		public void onSuccess(UserPushSetRes successEntity, List<UserPushSetRes> successList, String mode)
		{
			// Stores the value taken from the answer, not the one that was sent.
			Handler_SharedPreferences.WriteSharedPreferences(ServerConfigContants.SHAREDPREFERENCES_APP_XML,
					ServerConfigContants.SHAREDPREFERENCES_PUSH_KEYSTONE, successEntity.keyStone);
		}

		@Override
		public void onSuccess(Object successEntity, List successList, String mode)
		{
			onSuccess((UserPushSetRes) successEntity, successList, mode);
		}
	}

	/**
	 * Adapter for getPushSet that forwards both callbacks unchanged to the caller's listener.
	 */
	static final class PushSetListener
		implements IHttpRequestListener
	{
		IHttpRequestListener listener;

		static
		{
			fixHelper.fixfunc(new int[] { 10764, 10765, 10766, 10767 });
		}

		PushSetListener(IHttpRequestListener listener)
		{
			// Keeps the caller's listener for the callbacks below. Null is accepted without a
			// check.
			this.listener = listener;
		}

		@Override
		public void onFail(String failCode, String failMsg)
		{
			listener.onFail(failCode, failMsg);
		}

		/**
		 * Forwards the entity and list as received; the cast in the Object overload is the only
		 * typing added.
		 */
		public void onSuccess(UserPushSetRes successEntity, List<UserPushSetRes> successList, String mode)
		{
			listener.onSuccess(successEntity, successList, mode);
		}

		@Override
		public void onSuccess(Object successEntity, List successList, String mode)
		{
			onSuccess((UserPushSetRes) successEntity, successList, mode);
		}
	}
}
