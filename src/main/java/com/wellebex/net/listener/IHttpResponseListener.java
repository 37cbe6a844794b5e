package com.wellebex.net.listener;

/**
 * HttpManager 的应答监听
 */
public interface IHttpResponseListener {
}
