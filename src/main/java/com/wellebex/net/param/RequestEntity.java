package com.wellebex.net.param;

import android.content.Context;

import org.json.JSONObject;

/**
 * 请求参数：以 JSON 体 POST 到 url，应答的 data 解析为 responseClass
 */
public class RequestEntity {

	/** 发起请求的界面，HttpManager.cancelAllRequest 按它取消 */
	public final Context context;
	public final String url;
	/** 请求体；重发前可改（如换上新的 token） */
	public final JSONObject params;
	public final Class<?> responseClass;
	/** 原样交给 IHttpRequestListener.onSuccess，用来区分请求 */
	public final String mode;

	public RequestEntity(Context context, String url, JSONObject params, Class<?> responseClass, String mode) {
		this.context = context;
		this.url = url;
		this.params = params;
		this.responseClass = responseClass;
		this.mode = mode;
	}
}
