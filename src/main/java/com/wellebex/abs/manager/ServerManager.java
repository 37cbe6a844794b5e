/*
 * Base for server setup; subclasses receive a Context once at start.
 */
package com.wellebex.abs.manager;

import android.content.Context;

/**
 * 服务器配置管理
 */
public abstract class ServerManager {

	public abstract void initServer(Context context);
}
