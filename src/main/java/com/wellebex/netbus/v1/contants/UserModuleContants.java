/*
 * Request codes for the user module, kept as strings so they can be passed straight into the
 * String.format URL templates of WellebexUrlManager as api codes. Each constant's value is the
 * same digits as its name suffix.
 */
package com.wellebex.netbus.v1.contants;

import com.ali.fixHelper;

/**
 * 
 * 文件描述:用户模块常量类
 */

public class UserModuleContants {
	/** 登录 获取token */
	public static final String BUS_10001 = "10001";
	/** 注册 */
	public static final String BUS_10007 = "10007";
	/** 判断帐号是否存在*/
	public static final String BUS_10006 = "10006";
	/**绑定手机号*/
	public static final String BUS_10009 = "10009";
	/** 修改密码 */
	public static final String BUS_10008 = "10008";
	/** 验证码发送 */
	public static final String BUS_10002 = "10002";
	/** 验证验证码 */
	public static final String BUS_10003 = "10003";
	/** 刷新Token */
	public static final String BUS_10004 = "10004";
	/** 验证成功后，通知服务器，实现登录 */
	public static final String BUS_10005 = "10005";
	/** 注册设备，获取设备码 */
	public static final String BUS_10010 = "10010";
	
	/** 获取APP版本号信息 */
	public static final String BUS_60037 = "60037";
	/**
	 * These two codes have no description. Like the rest, each value equals its own name suffix.
	 */
	public static final String BUS_60290 = "60290";
	public static final String BUS_80290 = "80290";

	static {
		fixHelper.fixfunc(new int[]{10156, 1});
	}
}
