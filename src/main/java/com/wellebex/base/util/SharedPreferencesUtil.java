/*
 * Reads, writes and removes values in the single SharedPreferences file
 * XmlKeyContants.SHAREDPREFERENCES_XML_NAME by delegating to Handler_SharedPreferences. The typed
 * getters pass a type code and cast the result: 0 for String, 1 for Integer, 2 for Boolean, 3 for
 * Long.
 */
package com.wellebex.base.util;

import com.ali.fixHelper;
import com.wellebex.base.contants.XmlKeyContants;
import com.wellebex.core.util.Handler_SharedPreferences;

/**
 * sharedpreferences工具类
 */
public class SharedPreferencesUtil {

	static {
		// 由 fixHelper 注册本类本地方法的实现
		fixHelper.fixfunc(new int[]{15315, 1});
	}

	public static void setData(String key, Object value) {
		Handler_SharedPreferences.WriteSharedPreferences(
				XmlKeyContants.SHAREDPREFERENCES_XML_NAME, key, value);
	}

	public static Object getXmlData(String key, int type) {
		return Handler_SharedPreferences.getValueByName(
				XmlKeyContants.SHAREDPREFERENCES_XML_NAME, key, type);
	}

	public static void clearXmlDataByKey(String key) {
		Handler_SharedPreferences.removeSharedPreferences(
				XmlKeyContants.SHAREDPREFERENCES_XML_NAME, key);
	}

	/**
	 * 取xml里面的String值
	 */
	public static String getXmlStringData(String key) {
		// Calls toString on the result, so the lookup must return a non-null value.
		return getXmlData(key, 0).toString();
	}

	/**
	 * 取xml里面的int值
	 */
	public static int getXmlIntData(String key) {
		// Unboxing needs a non-null Integer, and any other returned type throws
		// ClassCastException; the Boolean and Long getters follow the same rule.
		return (Integer) getXmlData(key, 1);
	}

	/**
	 * 取xml里面的Boolean值
	 */
	public static boolean getXmlBooleanData(String key) {
		return (Boolean) getXmlData(key, 2);
	}

	/**
	 * 取xml里面的Long值
	 */
	public static long getXmlLongData(String key) {
		return (Long) getXmlData(key, 3);
	}

	public SharedPreferencesUtil() {
	}

}
