/*
 * Checks two resource lookups. ListPageContants.PAGE_SIZE equals the integer resource, which is
 * 10, once Ioc has the application. WebViewSSLHandlerUtil maps SSL error codes 0 to 5 to message
 * string ids in that order and returns 0 for codes outside that range.
 */
package com.wellebex.base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.wellebex.R;
import com.wellebex.base.contants.ListPageContants;
import com.wellebex.core.app.Ioc;

@RunWith(RobolectricTestRunner.class)
public class ResourceContantsTest {

	@Test
	public void pageSizeComesFromResource() {
		// PAGE_SIZE is read from resources, so Ioc must hold the application before it is touched.
		Ioc.getIoc().setApplication(RuntimeEnvironment.getApplication());
		assertEquals(RuntimeEnvironment.getApplication().getResources()
				.getInteger(R.integer.wellebex_app_list_page_size), ListPageContants.PAGE_SIZE);
		assertEquals(10, ListPageContants.PAGE_SIZE);
	}

	@Test
	public void sslErrorsMapToMessages() {
		int[] expected = {R.string.wellebex_webview_ssl_notyetvalid, R.string.wellebex_webview_ssl_expired,
				R.string.wellebex_webview_ssl_idmismatch, R.string.wellebex_webview_ssl_untrusted,
				R.string.wellebex_webview_ssl_date_invalid, R.string.wellebex_webview_ssl_invalid};
		// The array index is the error code: 0 gives the not-yet-valid message and 5 the generic
		// invalid one; 6 and -1 fall outside the range and give 0.
		for (int error = 0; error < expected.length; error++) {
			assertEquals(expected[error], WebViewSSLHandlerUtil.getSSLErrorMsg(error));
		}
		assertEquals(0, WebViewSSLHandlerUtil.getSSLErrorMsg(6));
		assertEquals(0, WebViewSSLHandlerUtil.getSSLErrorMsg(-1));
	}
}
