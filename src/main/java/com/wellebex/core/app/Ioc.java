/*
 * Holds one eagerly created instance carrying the Application; getApplication returns null until
 * setApplication runs at app start.
 */
package com.wellebex.core.app;

import android.app.Application;

/**
 * 全局容器：保存应用启动时设置的 Application，供工具类取用
 */
public class Ioc {

	private static final Ioc ioc = new Ioc();

	private Application application;

	public static Ioc getIoc() {
		return ioc;
	}

	public Application getApplication() {
		return application;
	}

	public void setApplication(Application application) {
		this.application = application;
	}
}
