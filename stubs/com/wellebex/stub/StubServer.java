package com.wellebex.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.wellebex.netbus.v1.contants.ServerConfigContants;
import com.wellebex.netbus.v1.contants.UserConfigContants;
import com.wellebex.netbus.v1.contants.UserModuleContants;
import com.wellebex.netbus.v1.manager.WellebexSessionManager;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the user and business servers, which can't be had: a small HTTP server on
 * 127.0.0.1:PORT (the port of res/xml/wellebex_server.xml) answering what this module sends, with
 * real state: registered devices, users, the device each user first logged in on, issued tokens and
 * refresh tokens, and push settings per user. Every request is a JSON POST; the api code is the last
 * path segment; the answer is {"code", "msg", "data"}.
 */
public class StubServer {

	public static final int PORT = 18090;
	/** 其他业务错误 */
	public static final String CODE_ERROR = "50001";

	private final Set<String> devices = new HashSet<String>();
	private final Map<String, String> passwords = new HashMap<String, String>();
	private final Map<String, String> userDevices = new HashMap<String, String>();
	private final Map<String, String> tokens = new HashMap<String, String>();
	private final Set<String> expiredTokens = new HashSet<String>();
	private final Map<String, String> refreshTokens = new HashMap<String, String>();
	private final Map<String, JSONObject> pushSets = new HashMap<String, JSONObject>();
	/** 已处理的 token 刷新次数 */
	public int refreshes;
	private HttpServer server;

	public void start() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** 让已发出的 token 全部过期（刷新 token 仍有效） */
	public synchronized void expireTokens() {
		expiredTokens.addAll(tokens.keySet());
		tokens.clear();
	}

	private void handle(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath();
			JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] answer = answer(path.substring(path.lastIndexOf('/') + 1), body).toString()
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		} catch (Exception e) {
			exchange.close();
		}
	}

	private static JSONObject result(String code, String msg, Object data) throws Exception {
		return new JSONObject().put("code", code).put("msg", msg).put("data", data);
	}

	private JSONObject issueTokens(String phone) throws Exception {
		String token = UUID.randomUUID().toString();
		String refreshToken = UUID.randomUUID().toString();
		tokens.put(token, phone);
		refreshTokens.put(refreshToken, phone);
		return result("0", "ok", new JSONObject().put(UserConfigContants.SHAREDPREFERENCES_USER_TOKEN, token)
				.put(UserConfigContants.SHAREDPREFERENCES_USER_REFRESHTOKEN, refreshToken).put("usId", phone));
	}

	synchronized JSONObject answer(String api, JSONObject body) throws Exception {
		String device = body.optString(ServerConfigContants.SHAREDPREFERENCES_APP_UNICODE);
		String phone = body.optString("phone");
		if (UserModuleContants.BUS_10010.equals(api)) {
			String code = UUID.randomUUID().toString();
			devices.add(code);
			return result("0", "ok", new JSONObject().put("uniCode", code));
		}
		if (!devices.contains(device)) {
			return result(WellebexSessionManager.CODE_DEVICE_UNKNOWN, "设备未注册", null);
		}
		if (UserModuleContants.BUS_10007.equals(api)) {
			if (passwords.containsKey(phone)) {
				return result(CODE_ERROR, "帐号已存在", null);
			}
			passwords.put(phone, body.optString("password"));
			return result("0", "ok", new JSONObject().put("usId", phone).put("phoneNo", phone));
		}
		if (UserModuleContants.BUS_10001.equals(api)) {
			if (!body.optString("password").equals(passwords.get(phone))) {
				return result(CODE_ERROR, "帐号或密码错误", null);
			}
			if (!device.equals(userDevices.computeIfAbsent(phone, p -> device))) {
				return result(WellebexSessionManager.CODE_VERIFY_NEEDED, "请验证手机号",
						new JSONObject().put("phone", phone).put("lsUuid", UUID.randomUUID().toString()));
			}
			return issueTokens(phone);
		}
		if (UserModuleContants.BUS_10004.equals(api)) {
			String owner = refreshTokens.remove(body.optString(UserConfigContants.SHAREDPREFERENCES_USER_REFRESHTOKEN));
			if (owner == null) {
				return result(WellebexSessionManager.CODE_LOGIN_NEEDED, "请重新登录", null);
			}
			refreshes++;
			return issueTokens(owner);
		}
		String token = body.optString(UserConfigContants.SHAREDPREFERENCES_USER_TOKEN);
		String user = tokens.get(token);
		if (user == null) {
			return expiredTokens.contains(token) ? result(WellebexSessionManager.CODE_TOKEN_EXPIRED, "token已过期", null)
					: result(WellebexSessionManager.CODE_LOGIN_NEEDED, "请先登录", null);
		}
		JSONObject pushSet = pushSets.computeIfAbsent(user, u -> new JSONObject());
		if (UserModuleContants.BUS_60290.equals(api)) {
			for (String key : new String[] {"pushSwitch", "keyStone"}) {
				if (body.has(key)) {
					pushSet.put(key, body.get(key));
				}
			}
			return result("0", "ok", pushSet);
		}
		if (UserModuleContants.BUS_80290.equals(api)) {
			return result("0", "ok", pushSet);
		}
		return result(CODE_ERROR, "未知接口 " + api, null);
	}
}
