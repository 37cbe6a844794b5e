package com.wellebex.netbus.v1.contants;

import com.ali.fixHelper;

/**
 * 
 * 文件描述:用户常量类
 */

public class UserConfigContants {
	/**
	 * The same "wellebexUser" file is used by ServerConfigContants, but with different key strings,
	 * so the entries do not overlap.
	 */
	public static final String SHAREDPREFERENCES_USER_TOKEN = "token";
	public static final String SHAREDPREFERENCES_USER_REFRESHTOKEN = "refreshToken";
	public static final String SHAREDPREFERENCES_USER_ID = "usId";
	public static final String SHAREDPREFERENCES_USER_NICKNAME = "nickName";
	public static final String SHAREDPREFERENCES_USER_PHOTO = "photo";
	/**存储用户token等参数*/
	public static final String SHAREDPREFERENCES_USER_XML = "wellebexUser";	

	static {
		fixHelper.fixfunc(new int[]{13518, 1});
	}
}
