/*
 * Stores and reads single values in named private preference files. The type a value had when
 * written decides which type code getValueByName must use later.
 */
package com.wellebex.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellebex.core.app.Ioc;

/**
 * SharedPreferences 读写，文件属于 Ioc 持有的 Application
 */
public class Handler_SharedPreferences {

	private static SharedPreferences getSharedPreferences(String name) {
		// Ioc must already hold the Application; otherwise this call throws NullPointerException.
		return Ioc.getIoc().getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * 按值的类型保存：Integer、Boolean、Long 各用其类型，其余存为字符串
	 */
	public static void WriteSharedPreferences(String name, String key, Object value) {
		SharedPreferences.Editor editor = getSharedPreferences(name).edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			// Any other type is stored as its text; for example, a Float 1.5 becomes the string
			// "1.5".
			editor.putString(key, value == null ? null : value.toString());
		}
		// commit writes synchronously on the calling thread.
		editor.commit();
	}

	/**
	 * type: 0 String, 1 int, 2 boolean, 3 long；其他类型返回 null
	 */
	public static Object getValueByName(String name, String key, int type) {
		SharedPreferences shared = getSharedPreferences(name);
		// Missing keys give the defaults null, 0, false and 0L.
		switch (type) {
		case 0:
			return shared.getString(key, null);
		case 1:
			return shared.getInt(key, 0);
		case 2:
			return shared.getBoolean(key, false);
		case 3:
			return shared.getLong(key, 0L);
		default:
			return null;
		}
	}

	public static void removeSharedPreferences(String name, String key) {
		getSharedPreferences(name).edit().remove(key).commit();
	}
}
