/*
 * Maps an SslError code to the string resource id of a matching message. Each of the six handled
 * codes has its own string, and any other code returns 0.
 */
package com.wellebex.base.util;

import android.net.http.SslError;

import com.ali.fixHelper;
import com.wellebex.R;

/**
 * webView加载https中ssl错误处理类
 */
public class WebViewSSLHandlerUtil {
	static {
		// 由 fixHelper 注册本类本地方法的实现
		fixHelper.fixfunc(new int[]{9497, 1});
	}

	public static int getSSLErrorMsg(int error) {
		int errMsg = 0;
		switch (error) {
		case SslError.SSL_NOTYETVALID:
			errMsg = R.string.wellebex_webview_ssl_notyetvalid;
			break;
		case SslError.SSL_EXPIRED:
			errMsg = R.string.wellebex_webview_ssl_expired;
			break;
		case SslError.SSL_IDMISMATCH:
			errMsg = R.string.wellebex_webview_ssl_idmismatch;
			break;
		case SslError.SSL_UNTRUSTED:
			errMsg = R.string.wellebex_webview_ssl_untrusted;
			break;
		case SslError.SSL_DATE_INVALID:
			errMsg = R.string.wellebex_webview_ssl_date_invalid;
			break;
		case SslError.SSL_INVALID:
			errMsg = R.string.wellebex_webview_ssl_invalid;
			break;
		default:
			break;
		}
		// 0 is not a valid resource id, so passing an unmatched result to getString throws
		// Resources.NotFoundException.
		return errMsg;
	}

	public WebViewSSLHandlerUtil() {
	}
}
