/*
 * Blank test that treats null, empty text and text that trim reduces to nothing, such as spaces or
 * tabs, alike.
 */
package com.wellebex.core.util;

/**
 * 字符串工具类
 */
public class Handler_String {

	/**
	 * null、空串或只含空白时为 true
	 */
	public static boolean isBlank(CharSequence text) {
		return text == null || text.toString().trim().length() == 0;
	}
}
