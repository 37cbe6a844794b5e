/*
 * Holds the string names that tie the server XML resource to stored preferences.
 * WellebexServerManager matches start-tag names against the six element constants and reads each
 * element's attributes by the four attribute constants. It joins protocol, host and port into one
 * address and saves it in the "wellebexServer" preferences under the server key with the matching
 * suffix. User, app and other server values are grouped here as preference file names and keys.
 */
package com.wellebex.netbus.v1.contants;

import com.ali.fixHelper;

/**
 * 
 * 文件描述:服务器常量类
 */

public class ServerConfigContants {
	public static final String XML_CONFIG_SERVER_PROTOCAL = "protocal";
	public static final String XML_CONFIG_SERVER_HOST = "host";
	public static final String XML_CONFIG_SERVER_PORT = "port";
	public static final String XML_CONFIG_SERVER_PATH = "path";
	
	/**
	 * Each element name pairs with the SHAREDPREFERENCES_SERVER_* key of the same suffix. The
	 * pairing is fixed by list position in WellebexServerManager's SERVERS and SERVER_KEYS, not by
	 * these values.
	 */
	public static final String XML_CONFIG_SERVER_UDB = "udbServer";
	public static final String XML_CONFIG_SERVER_REST = "restServer";
	public static final String XML_CONFIG_SERVER_PUSH = "pushServer";
	public static final String XML_CONFIG_SERVER_AUTHUDB = "udbAuthServer";
	public static final String XML_CONFIG_SERVER_RESTPUBLIC = "restPublicServer";
	public static final String XML_CONFIG_SERVER_PAY = "payServer";
	
	public static final String SHAREDPREFERENCES_APP_DIR = "com.wellebex";
	public static final String SHAREDPREFERENCES_APP_XML = "wellebexApp";
	public static final String SHAREDPREFERENCES_APP_UNICODE = "wellebexUniCode";
	public static final String SHAREDPREFERENCES_APP_TIMELAG = "timelag";
	
	/**
	 * UserConfigContants uses the same file name "wellebexUser" but different key strings, so the
	 * two classes never read each other's entries.
	 */
	public static final String SHAREDPREFERENCES_USER_XML = "wellebexUser";	
	public static final String SHAREDPREFERENCES_USER_TOKEN = "wellebexUserToken";
	public static final String SHAREDPREFERENCES_USER_REFRESHTOKEN = "wellebexUserRefreshToken";
	public static final String SHAREDPREFERENCES_USER_NICKNAME = "wellebexUserNickName";
	public static final String SHAREDPREFERENCES_USER_UID = "wellebexUserId";
	public static final String SHAREDPREFERENCES_USER_PHOTO = "wellebexUserPhoto";
	public static final String SHAREDPREFERENCES_USER_PHONE = "wellebexUserPhone";

	/**
	 * WellebexServerManager opens this file in MODE_PRIVATE for getServerConfig and isDebugServer.
	 */
	public static final String SHAREDPREFERENCES_SERVER_XML = "wellebexServer";
	public static final String SHAREDPREFERENCES_SERVER_UDB = "wellebexServerUdb";
	public static final String SHAREDPREFERENCES_SERVER_REST = "wellebexServerRest";
	public static final String SHAREDPREFERENCES_SERVER_PUSH = "wellebexServerPush";
	public static final String SHAREDPREFERENCES_SERVER_AUTHUDB = "wellebexServerAuthUdb";
	public static final String SHAREDPREFERENCES_SERVER_RESTPUBLIC = "wellebexServerPublicRest";
	public static final String SHAREDPREFERENCES_SERVER_PAY = "wellebexServerPay";
	//RSA密钥常量
	public static final String SHAREDPREFERENCES_SERVER_RSAPUBLIC = "wellebexServerRsaPublicKey";
	public static final String SHAREDPREFERENCES_SERVER_RSAPRIVATE = "wellebexServerRsaPrivateKey";
	
	public static final String SHAREDPREFERENCES_SERVER_HOSID = "wellebexServerHosId";
	public static final String SHAREDPREFERENCES_SERVER_PROCODE = "wellebexServerProCode";
	public static final String SHAREDPREFERENCES_SERVER_CLIENTSECRET = "wellebexServerClientSecret";
	/**
	 * isDebugServer reads this key as a boolean and gives false when it is absent or the lookup
	 * throws.
	 */
	public static final String SHAREDPREFERENCES_SERVER_ISDEBUG = "wellebexServerDebug";

	public static final String SHAREDPREFERENCES_PUSH_KEYSTONE = "wellebexPushKeyStone";

	static {
		fixHelper.fixfunc(new int[]{17119, 1});
	}
}
