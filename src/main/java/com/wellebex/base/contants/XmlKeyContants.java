/*
 * Holds the SharedPreferences file name that SharedPreferencesUtil passes to every read, write and
 * removal.
 */
package com.wellebex.base.contants;

import com.ali.fixHelper;

public class XmlKeyContants {

	/**
	 * SharedPreferences 文件名
	 */
	public static final String SHAREDPREFERENCES_XML_NAME = "wellebexCache";

	static {
		// 由 fixHelper 注册本类本地方法的实现
		fixHelper.fixfunc(new int[]{9651, 1});
	}

	public XmlKeyContants() {
	}

}
