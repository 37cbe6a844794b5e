package com.wellebex.netbus.v1.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.abs.manager.ServerManager;
import com.wellebex.netbus.v1.contants.ServerConfigContants;

import org.xmlpull.v1.XmlPullParser;

import java.util.Arrays;
import java.util.List;

/**
 * 
 * 文件描述:请求服务管理类
 */

public class WellebexServerManager extends ServerManager {	
	
	/** 医院编码*/
	private static String wellebexHosId;
	/** 区域标识*/
	private static long wellebexAreaId;
	/** 公共业务-服务器*/
	private static String wellebexPublicRestServer;
	/** 业务-服务器*/
	private static String wellebexRestServer;
	/**用户业务服务器*/
	private static String wellebexUdbServer;
	/**验证服务器*/
	private static String wellebexUdbAuthServer;
	/**支付服务器*/
	private static String wellebexPayServer;
	/**推送服务器地址*/
	private static String wellebexPushServer;
	/**验证业务路径*/
	private static String wellebexUdbAuthUrl;
	/**用户业务路径*/
	private static String wellebexUdbUrl;
	/**业务路径*/
	private static String wellebexRestUrl;
	/**支付地址路径*/
	private static String wellebexPayUrl;

	static {
		fixHelper.fixfunc(new int[]{3100, 3101, 3102, 3103});
	}

	/** 配置文件中的服务器元素，与 SERVER_KEYS 中保存其地址的键一一对应 */
	private static final List<String> SERVERS = Arrays.asList(ServerConfigContants.XML_CONFIG_SERVER_UDB,
			ServerConfigContants.XML_CONFIG_SERVER_REST, ServerConfigContants.XML_CONFIG_SERVER_PUSH,
			ServerConfigContants.XML_CONFIG_SERVER_AUTHUDB, ServerConfigContants.XML_CONFIG_SERVER_RESTPUBLIC,
			ServerConfigContants.XML_CONFIG_SERVER_PAY);
	/**
	 * Entry i is the preference key for SERVERS element i. Reordering one list breaks the pairing,
	 * and adding an element to SERVERS without a key here throws ArrayIndexOutOfBoundsException.
	 */
	private static final String[] SERVER_KEYS = {ServerConfigContants.SHAREDPREFERENCES_SERVER_UDB,
			ServerConfigContants.SHAREDPREFERENCES_SERVER_REST, ServerConfigContants.SHAREDPREFERENCES_SERVER_PUSH,
			ServerConfigContants.SHAREDPREFERENCES_SERVER_AUTHUDB, ServerConfigContants.SHAREDPREFERENCES_SERVER_RESTPUBLIC,
			ServerConfigContants.SHAREDPREFERENCES_SERVER_PAY};
	
	/**
	 * 
	 * 方法描述：解析服务器配置
	 * @param context
	 */
	private void parserServerConfig(Context context) throws Exception {
		// A missing resource throws Resources.NotFoundException. It propagates to initServer,
		// which logs it and skips loadServerConfig.
		XmlResourceParser parser = context.getResources().getXml(R.xml.wellebex_server);
		// All puts go through one editor, and a single commit after the loop writes them together.
		SharedPreferences.Editor editor = getServerSharedPreferences(context).edit();
		// next() may throw XmlPullParserException or IOException. Either one ends parsing and
		// reaches initServer's catch.
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			// Only start tags are looked up, and unknown names give -1 from indexOf. For example,
			// <restServer> gives index 1, which maps to SHAREDPREFERENCES_SERVER_REST.
			int index = event == XmlPullParser.START_TAG ? SERVERS.indexOf(parser.getName()) : -1;
			if (index < 0) {
				continue;
			}
			editor.putString(SERVER_KEYS[index], parser.getAttributeValue(null, ServerConfigContants.XML_CONFIG_SERVER_PROTOCAL)
					+ "://" + parser.getAttributeValue(null, ServerConfigContants.XML_CONFIG_SERVER_HOST)
					+ ":" + parser.getAttributeValue(null, ServerConfigContants.XML_CONFIG_SERVER_PORT));
			// The path fields are assigned only here, so URL getters depend on parsing and not on
			// stored preferences. Push and restPublic elements keep no path.
			String path = parser.getAttributeValue(null, ServerConfigContants.XML_CONFIG_SERVER_PATH);
			String server = parser.getName();
			if (ServerConfigContants.XML_CONFIG_SERVER_UDB.equals(server)) {
				wellebexUdbUrl = path;
			} else if (ServerConfigContants.XML_CONFIG_SERVER_AUTHUDB.equals(server)) {
				wellebexUdbAuthUrl = path;
			} else if (ServerConfigContants.XML_CONFIG_SERVER_REST.equals(server)) {
				wellebexRestUrl = path;
			} else if (ServerConfigContants.XML_CONFIG_SERVER_PAY.equals(server)) {
				wellebexPayUrl = path;
			}
		}
		parser.close();
		// commit writes synchronously, so loadServerConfig, called right after by initServer, sees
		// the new addresses.
		editor.commit();
	}
	
	@Override
	public void initServer(Context context) {
		try {
			// Parsing must precede loading because loading reads what parsing committed. Any
			// exception is logged and swallowed, and fields not yet reassigned keep their previous
			// values.
			parserServerConfig(context);
			loadServerConfig(context);
		} catch (Exception e) {
			Log.e("WellebexServerManager", "initServer", e);
		}
	}

	/**
	 * 
	 * 方法描述：加载服务器配置
	 * @param context
	 */
	private void loadServerConfig(Context context) throws Exception {
		// Each lookup defaults to null. The public getters turn null into "", and getFormattedUrl
		// turns null into an empty URL.
		SharedPreferences shared = getServerSharedPreferences(context);
		wellebexUdbServer = shared.getString(ServerConfigContants.SHAREDPREFERENCES_SERVER_UDB, null);
		wellebexRestServer = shared.getString(ServerConfigContants.SHAREDPREFERENCES_SERVER_REST, null);
		wellebexPushServer = shared.getString(ServerConfigContants.SHAREDPREFERENCES_SERVER_PUSH, null);
		wellebexUdbAuthServer = shared.getString(ServerConfigContants.SHAREDPREFERENCES_SERVER_AUTHUDB, null);
		wellebexPublicRestServer = shared.getString(ServerConfigContants.SHAREDPREFERENCES_SERVER_RESTPUBLIC, null);
		wellebexPayServer = shared.getString(ServerConfigContants.SHAREDPREFERENCES_SERVER_PAY, null);
	}
	
	/**
	 * 
	 * 方法描述：获取请求服务配置信息
	 * @param context
	 * @param xmlKey
	 * @return 配置值，读取失败时为null
	 */
	public static String getServerConfig(Context context, String xmlKey){
		// The argument is used as a key in the "wellebexServer" file, where addresses sit under
		// the SHAREDPREFERENCES_SERVER_* keys. It gives null for a missing key or when the lookup
		// throws, for example ClassCastException on a non-string entry.
		String result = null;
		try {
			result = getServerSharedPreferences(context).getString(xmlKey, null);
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * 
	 * 方法描述：判断是否为调试服务器
	 * @param context
	 * @return
	 */
	public static boolean isDebugServer(Context context) {
		boolean result = false;
		try {
			result = getServerSharedPreferences(context).getBoolean(ServerConfigContants.SHAREDPREFERENCES_SERVER_ISDEBUG, false);
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * 
	 * 方法描述：获取服务配置文件
	 * @throws Exception
	 * @param context
	 * @return
	 */
	private static SharedPreferences getServerSharedPreferences(Context context) throws Exception {
		// Every read and the parser's writes go through this one file name in MODE_PRIVATE, so
		// they share the same entries.
		return context.getSharedPreferences(ServerConfigContants.SHAREDPREFERENCES_SERVER_XML,
				Context.MODE_PRIVATE);
	}


	/**
	 *
	 * 方法描述：获取hos code
	 */
	public static String getWellebexHosId() {
		// wellebexHosId is not loaded from preferences. It holds whatever setWellebexHosId last
		// stored, and "" is returned until then.
		return wellebexHosId == null ? "" : wellebexHosId;
	}

	public static Long getWellebexHosDigital() {
		try{
			// "123" gives 123L. Both null and "12a" throw NumberFormatException, which is caught,
			// so the boxed result is null.
			return Long.parseLong(wellebexHosId);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 *
	 * 方法描述：设置hos code
	 */
	public static void setWellebexHosId(String wellebexHosId) {
		WellebexServerManager.wellebexHosId = wellebexHosId;
	}


	/**
	 * 
	 * 方法描述：获取AreaId
	 */
	public static long getWellebexAreaId() {
		return wellebexAreaId;
	}

	/**
	 * 
	 * 方法描述：获取Rest服务域名
	 */
	public static String getWellebexRestServer() {
		return wellebexRestServer == null ? "" : wellebexRestServer;
	}

	/**
	 * 
	 * 方法描述：获取Rest公共服务域名
	 */
	public static String getWellebexPublicRestServer() {
		return wellebexPublicRestServer == null ? "" : wellebexPublicRestServer;
	}

	/**
	 * 
	 * 方法描述：获取Udb验证服务域名
	 */
	public static String getWellebexUdbAuthServer() {
		return wellebexUdbAuthServer == null ? "" : wellebexUdbAuthServer;
	}

	/**
	 * 
	 * 方法描述：获取Udb业务服务域名
	 */
	public static String getWellebexUdbServer() {
		return wellebexUdbServer == null ? "" : wellebexUdbServer;
	}

	/**
	 * 
	 * 方法描述：获取支付服务器域名
	 */
	public static String getWellebexPayServer() {
		return wellebexPayServer == null ? "" : wellebexPayServer;
	}

	/**
	 * 
	 * 方法描述：获取推送服务器域名
	 */
	public static String getWellebexPushServer() {
		return wellebexPushServer == null ? "" : wellebexPushServer;
	}

	/**
	 * 
	 * 方法描述：获取Udb验证URL
	 */
	public static String getWellebexUdbAuthUrl() {
		// The raw fields are passed rather than the ""-substituting getters, so getFormattedUrl
		// can see null and return "".
		return getFormattedUrl(wellebexUdbAuthServer,wellebexUdbAuthUrl);
	}

	public static String getWellebexUdbBusUrl() {
		return getFormattedUrl(wellebexUdbServer,wellebexUdbUrl);
	}
	/**
	 * 
	 * 方法描述：获取业务URL
	 */
	public static String getWellebexRestBusUrl() {
		return getFormattedUrl(wellebexRestServer,wellebexRestUrl);
	}

	/**
	 * 
	 * 方法描述：获取公共业务URL
	 */
	public static String getWellebexPublicRestBusUrl() {
		// Uses the public host with the same path as getWellebexRestBusUrl, so a change to
		// wellebexRestUrl affects both URLs.
		return getFormattedUrl(wellebexPublicRestServer,wellebexRestUrl);
	}

	/**
	 * 
	 * 方法描述：获取支付URL
	 */
	public static String getWellebexPayBusUrl() {
		return getFormattedUrl(wellebexPayServer,wellebexPayUrl);
	}

	/**
	 * 方法描述：拼接域名与路径，任一为null时返回空串
	 */
	public static String getFormattedUrl(String host, String url) {
		if(host!=null&&url!=null) {
			StringBuffer formattedUrl = new StringBuffer(host);
			formattedUrl.append(url);
			return formattedUrl.toString();
		}else {
			return "";
		}
	}

}
