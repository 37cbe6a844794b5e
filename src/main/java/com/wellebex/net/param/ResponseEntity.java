package com.wellebex.net.param;

/**
 * 应答：服务器返回的 {"code", "msg", "data"}，连接失败时 code 为 CODE_NET_ERROR
 */
public class ResponseEntity {

	public static final String CODE_SUCCESS = "0";
	public static final String CODE_NET_ERROR = "-1";

	public final String code;
	public final String message;
	/** data 的 JSON 原文，没有时为 null */
	public final String data;

	public ResponseEntity(String code, String message, String data) {
		this.code = code;
		this.message = message;
		this.data = data;
	}

	public boolean isSuccess() {
		return CODE_SUCCESS.equals(code);
	}
}
