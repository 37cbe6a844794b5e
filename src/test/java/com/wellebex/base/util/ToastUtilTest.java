/*
 * Checks that ToastUtil shows text through the system Toast for both its string and resource-id
 * overloads, and shows nothing for blank, null or zero-id input. It also checks that ToastReceiver
 * shows the message extra of a broadcast sent with its ACTION, and ignores a broadcast that has no
 * message extra.
 */
package com.wellebex.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Looper;

import com.wellebex.R;
import com.wellebex.base.receiver.ToastReceiver;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

	@Test
	public void showsTextThroughSystemToast() {
		ToastUtil.showCustomToast(RuntimeEnvironment.getApplication(), "hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());

		// The resource-id overload resolves the string before showing it, so the toast carries the
		// resource's text.
		ToastUtil.showCustomToast(RuntimeEnvironment.getApplication(), R.string.wellebex_webview_ssl_expired);
		assertEquals("证书已过期", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void blankTextShowsNothing() {
		ToastUtil.showCustomToast(RuntimeEnvironment.getApplication(), "  ");
		ToastUtil.showCustomToast(RuntimeEnvironment.getApplication(), (String) null);
		// A zero resource id counts as no text, like the blank and null strings above.
		ToastUtil.showCustomToast(RuntimeEnvironment.getApplication(), 0);
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void receiverShowsBroadcastText() {
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(ToastReceiver.ACTION).putExtra(ToastReceiver.EXTRA_MESSAGE, "from broadcast"));
		// Broadcast delivery is queued on the main looper, so it is idled before the toast is
		// read.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals("from broadcast", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());

		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ToastReceiver.ACTION));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// Without EXTRA_MESSAGE nothing is shown, so the count stays at 1.
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
