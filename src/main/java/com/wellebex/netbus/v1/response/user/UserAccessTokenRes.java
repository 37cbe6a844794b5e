/*
 * Gson fills both fields from the refresh answer's data, and TokenRefreshListener stores them.
 */
package com.wellebex.netbus.v1.response.user;

/**
 * token 刷新应答
 */
public class UserAccessTokenRes {
	public String token;
	public String refreshToken;
}
