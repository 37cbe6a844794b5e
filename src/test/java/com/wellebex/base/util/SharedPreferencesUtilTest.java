/*
 * Stores string, int, boolean and long values through SharedPreferencesUtil and reads each back
 * with its typed getter. It also checks that the data sits in the "wellebexCache" preferences file
 * and that clearing one key leaves the others in place. setUp gives Ioc the application the util
 * uses to reach preferences.
 */
package com.wellebex.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.wellebex.core.app.Ioc;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilTest {

	@Before
	public void setUp() {
		Ioc.getIoc().setApplication(RuntimeEnvironment.getApplication());
	}

	@Test
	public void storesReadsByTypeAndClears() {
		SharedPreferencesUtil.setData("s", "text");
		SharedPreferencesUtil.setData("i", 42);
		SharedPreferencesUtil.setData("b", true);
		// 1L << 40 is beyond int range, so reading back the same value shows the long is kept
		// without truncation.
		SharedPreferencesUtil.setData("l", 1L << 40);
		assertEquals("text", SharedPreferencesUtil.getXmlStringData("s"));
		assertEquals(42, SharedPreferencesUtil.getXmlIntData("i"));
		assertEquals(true, SharedPreferencesUtil.getXmlBooleanData("b"));
		assertEquals(1L << 40, SharedPreferencesUtil.getXmlLongData("l"));
		assertEquals("text", RuntimeEnvironment.getApplication()
				.getSharedPreferences("wellebexCache", 0).getString("s", null));

		// Clearing by key removes only "s"; "i" still reads as 42.
		SharedPreferencesUtil.clearXmlDataByKey("s");
		assertNull(SharedPreferencesUtil.getXmlData("s", 0));
		assertEquals(42, SharedPreferencesUtil.getXmlIntData("i"));
	}
}
