/*
 * needOperation maps an answer to a route, where zero means nothing to do. operation handles a
 * nonzero route and returns true when it has taken the answer over.
 */
package com.wellebex.net.manager;

import com.wellebex.net.factory.base.DataSecurityFactory;
import com.wellebex.net.listener.IHttpResponseListener;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;

/**
 * 会话拦截：HttpManager 把每个应答先交给它
 */
public abstract class SessionManager {

	public abstract int needOperation(ResponseEntity entity);

	public abstract boolean operation(ResponseEntity errEntity, IHttpResponseListener listener,
			RequestEntity reqParams, DataSecurityFactory dataSecurity, int operationRoute);
}
