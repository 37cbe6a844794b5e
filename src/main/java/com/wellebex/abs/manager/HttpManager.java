/*
 * Runs every request in two halves: the network call on a pooled worker thread, then delivery on
 * the main thread. pending is the only record of whether an answer may still be delivered. deliver
 * drops answers for requests that are no longer there, offers the rest to the session interceptor,
 * and hands on what the interceptor does not take. RequestListener removes the request as it
 * reports, so each request yields at most one callback; resends through send reuse the same
 * pending entry.
 */
package com.wellebex.abs.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.net.factory.base.DataSecurityFactory;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.listener.IHttpResponseListener;
import com.wellebex.net.manager.SessionManager;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Http请求管理：在后台线程发送，在主线程把应答先交给 SessionManager，再交给监听
 */
public abstract class HttpManager {

	/**
	 * A cached pool starts a new thread when none is idle, so requests never queue behind one
	 * another.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool();

	/** 尚未把结果交给监听的请求（只在主线程读写）；被取消的请求不在其中，其应答不再通知 */
	private static final List<RequestEntity> pending = new ArrayList<RequestEntity>();

	private static SessionManager sessionManager;

	public static void setSessionManager(SessionManager manager) {
		sessionManager = manager;
	}

	/**
	 * 取消该context下的请求
	 */
	public abstract void cancelRequest(Context context);

	/**
	 * 取消该context下的所有请求
	 */
	public void cancelAllRequest(Context context) {
		// Iterates over a copy because it removes from pending; contexts match by identity.
		for (RequestEntity request : new ArrayList<RequestEntity>(pending)) {
			if (request.context == context) {
				pending.remove(request);
			}
		}
	}

	/**
	 * 发送请求，data 解析为 request.responseClass（数组时为其列表）交给 listener
	 */
	public void sendRequest(RequestEntity request, IHttpRequestListener listener) {
		// Added before sending so the answer is still wanted when deliver checks.
		pending.add(request);
		send(request, new RequestListener(request, listener), null);
	}

	/**
	 * 发送（或重发）请求，不改变它是否已被取消
	 */
	public void send(final RequestEntity request, final IHttpResponseListener listener,
			final DataSecurityFactory dataSecurity) {
		// Bound to the main looper whatever the calling thread, so deliver and all listener
		// callbacks run there.
		final Handler main = new Handler(Looper.getMainLooper());
		executor.execute(() -> {
			ResponseEntity response = execute(request);
			main.post(() -> deliver(request, response, listener, dataSecurity));
		});
	}

	private static ResponseEntity execute(RequestEntity request) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(30000);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(request.params.toString().getBytes(StandardCharsets.UTF_8));
			}
			// Any failure, such as an HTTP error status where getInputStream throws or a body that
			// is not JSON, lands in the catch below as CODE_NET_ERROR.
			JSONObject json = new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
			Object data = json.opt("data");
			return new ResponseEntity(json.optString("code"), json.optString("msg"), data == null ? null : data.toString());
		} catch (Exception e) {
			return new ResponseEntity(ResponseEntity.CODE_NET_ERROR, e.toString(), null);
		}
	}

	private static void deliver(RequestEntity request, ResponseEntity response, IHttpResponseListener listener,
			DataSecurityFactory dataSecurity) {
		if (!pending.contains(request)) {
			return;
		}
		// A zero from needOperation, or no interceptor at all, sends the answer straight on. When
		// operation returns true, the interceptor has taken over and the request stays pending.
		int operation = sessionManager == null ? 0 : sessionManager.needOperation(response);
		if (operation != 0 && sessionManager.operation(response, listener, request, dataSecurity, operation)) {
			return;
		}
		listener.onResponse(response);
	}

	/**
	 * 把应答转为 IHttpRequestListener 的回调；请求已取消时不通知
	 */
	private static class RequestListener implements IHttpResponseListener {
		private final RequestEntity request;
		private final IHttpRequestListener listener;

		RequestListener(RequestEntity request, IHttpRequestListener listener) {
			this.request = request;
			this.listener = listener;
		}

		@Override
		public void onResponse(ResponseEntity response) {
			if (!pending.remove(request)) {
				return;
			}
			if (!response.isSuccess()) {
				listener.onFail(response.code, response.message);
			} else if (response.data != null && response.data.startsWith("[")) {
				List<?> list = new Gson().fromJson(response.data,
						TypeToken.getParameterized(List.class, request.responseClass).getType());
				listener.onSuccess(null, list, request.mode);
			} else {
				// Gson returns null for a null string, so a success without data arrives with a
				// null entity.
				listener.onSuccess(new Gson().fromJson(response.data, request.responseClass), null, request.mode);
			}
		}
	}
}
