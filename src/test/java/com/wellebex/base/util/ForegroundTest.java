/*
 * Tests Foreground, which follows activity lifecycle callbacks to tell whether the app is in the
 * foreground. It moves to background only when CHECK_DELAY ms pass after a pause with no resume,
 * and on each change it calls listeners and sends a broadcast. resetForeground clears the static
 * instance by reflection so that init registers with the current test's Application;
 * BaseActivityTest uses it too.
 */
package com.wellebex.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
public class ForegroundTest {

	/**
	 * Records callbacks in order so a test can compare the full sequence of changes.
	 */
	static class RecordingListener implements Foreground.Listener {
		final List<String> heard = new ArrayList<String>();

		@Override
		public void onBecameForeground() {
			heard.add("foreground");
		}

		@Override
		public void onBecameBackground() {
			heard.add("background");
		}
	}

	/** Foreground is one per process; each test has a new Application to register with. */
	public static void resetForeground() throws Exception {
		// Depends on a static field named exactly "instance"; if that field is renamed, every
		// caller fails with NoSuchFieldException.
		Field instance = Foreground.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	private Application app;

	@Before
	public void setUp() throws Exception {
		resetForeground();
		app = RuntimeEnvironment.getApplication();
	}

	private List<String> broadcasts() {
		List<String> actions = new ArrayList<String>();
		for (Intent intent : Shadows.shadowOf(app).getBroadcastIntents()) {
			actions.add(intent.getAction());
		}
		return actions;
	}

	@Test
	public void tracksForegroundAndBackground() {
		Foreground foreground = Foreground.init(app);
		// A repeated init returns the existing instance, and get returns that same instance.
		assertEquals(foreground, Foreground.init(app));
		assertEquals(foreground, Foreground.get(app));
		RecordingListener listener = new RecordingListener();
		foreground.addListener(listener);

		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
		assertTrue(foreground.isForeground());

		controller.pause();
		// At CHECK_DELAY - 100 ms after the pause the app still counts as foreground; the further
		// 200 ms, CHECK_DELAY + 100 in total, passes the delay and the check switches it.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Foreground.CHECK_DELAY - 100));
		assertTrue(foreground.isForeground());
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(foreground.isBackground());

		controller.resume();
		assertTrue(foreground.isForeground());
		assertEquals(List.of("foreground", "background", "foreground"), listener.heard);
		// One broadcast is sent per change, in the same order as the listener callbacks.
		assertEquals(List.of("com.wellebex.APP.FOREGROUND", "com.wellebex.APP.BACKGROUND",
				"com.wellebex.APP.FOREGROUND"), broadcasts());
	}

	@Test
	public void resumeWithinDelayStaysForeground() {
		Foreground foreground = Foreground.init(app);
		RecordingListener listener = new RecordingListener();
		foreground.addListener(listener);
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
		// A resume before the delayed check cancels the background switch, so even after twice the
		// delay only the first foreground callback is heard.
		controller.pause().resume();
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Foreground.CHECK_DELAY * 2));
		assertTrue(foreground.isForeground());
		assertEquals(List.of("foreground"), listener.heard);
	}

	@Test
	public void unboundAndCollectedListenersHearNothing() {
		Foreground foreground = Foreground.init(app);
		RecordingListener unbound = new RecordingListener();
		// addListener returns a binding whose unbind stops any further delivery to that listener.
		foreground.addListener(unbound).unbind();
		// The test keeps only a weak reference and runs gc up to 50 times; the assertion requires
		// that Foreground does not keep the listener reachable.
		WeakReference<RecordingListener> collected = new WeakReference<RecordingListener>(new RecordingListener());
		foreground.addListener(collected.get());
		for (int i = 0; i < 50 && collected.get() != null; i++) {
			System.gc();
		}
		assertEquals(null, collected.get());

		Robolectric.buildActivity(Activity.class).setup();
		assertTrue(foreground.isForeground());
		assertFalse(unbound.heard.contains("foreground"));
	}
}
