/*
 * Reads an Android system property by reflection on each call; a missing class or method reaches
 * the caller as an exception.
 */
package com.wellebex.core.util;

import java.lang.reflect.Method;

/**
 * 读取系统属性（android.os.SystemProperties 为隐藏类，经反射调用）
 */
public class Handler_Build {

	public String getProperty(String name, String defaultValue) throws Exception {
		Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class,
				String.class);
		return (String) get.invoke(null, name, defaultValue);
	}
}
