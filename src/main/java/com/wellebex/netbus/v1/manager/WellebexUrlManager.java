package com.wellebex.netbus.v1.manager;

import com.ali.fixHelper;

/**
 * 
 * 文件描述:服务路径组装工具类
 */

public class WellebexUrlManager {

	static {
		fixHelper.fixfunc(new int[]{7652, 1});
	}

	public static String getUdbAuthUrl(String wellebexApiCode) {
		return String.format(WellebexServerManager.getWellebexUdbAuthUrl(), wellebexApiCode);
	}


	public static String getUdbBusUrl(String wellebexModuleCode, String wellebexApiCode) {
		return String.format(WellebexServerManager.getWellebexUdbBusUrl(), wellebexModuleCode, wellebexApiCode);
	}

	public static String getRestBusUrl(String wellebexHosId, String wellebexModuleCode, String wellebexApiCode) {
		return String.format(WellebexServerManager.getWellebexRestBusUrl(), wellebexHosId, wellebexModuleCode, wellebexApiCode);
	}

	/**
	 * This fills the same rest template with two values, so it fits a path with two placeholders.
	 * A template that needs three throws MissingFormatArgumentException.
	 */
	public static String getRestBusUrl(String wellebexModuleCode, String wellebexApiCode){
		return String.format(WellebexServerManager.getWellebexRestBusUrl(), wellebexModuleCode, wellebexApiCode);
	}

	public static String getPayBusUrl(String wellebexHosId, String wellebexModuleCode, String wellebexApiCode){
		return String.format(WellebexServerManager.getWellebexPayBusUrl(), wellebexHosId, wellebexModuleCode, wellebexApiCode);
	}


	/**
	 * The caller supplies the path, which is joined to the public host. A null restUrl or an
	 * unloaded host gives the template "" and the result "".
	 */
	public static String getPublicRestBusUrl(String restUrl, String wellebexHosId, String wellebexModuleCode, String wellebexApiCode) {
		return String.format(WellebexServerManager.getFormattedUrl(WellebexServerManager.getWellebexPublicRestServer(),restUrl), wellebexHosId, wellebexModuleCode, wellebexApiCode);
	}
	public static String getPublicRestBusUrl(String wellebexHosId, String wellebexModuleCode, String wellebexApiCode){
		return String.format(WellebexServerManager.getWellebexPublicRestBusUrl(), wellebexHosId, wellebexModuleCode, wellebexApiCode);
	}

	/**
	 * The public URL reuses the rest path, so the placeholder count rules are the same as for
	 * getRestBusUrl.
	 */
	public static String getPublicRestBusUrl(String wellebexModuleCode, String wellebexApiCode) {
		return String.format(WellebexServerManager.getWellebexPublicRestBusUrl(), wellebexModuleCode, wellebexApiCode);
	}
}
