/*
 * Robolectric tests for the base activity, using a subclass that records each hook call as text in
 * a list. The tests check three things: the order of hooks on create and on a new intent, and the
 * toast the bound Foreground listener shows when the app goes to the background. They also check
 * how a JSON criterion becomes intent extras when another activity is started, how the back key
 * behaves in each back-away mode, and how the progress dialog is shown, replaced and cancelled.
 * Each test first clears the process-wide Foreground instance so that it registers with that
 * test's Application.
 */
package com.wellebex.base.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.wellebex.R;
import com.wellebex.abs.param.BaseJSONObject;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.Foreground;
import com.wellebex.base.util.ForegroundTest;
import com.wellebex.base.wigdet.ProgressInfoDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	/**
	 * Each hook adds one entry to calls. The entries are "bundle:" with the "k" extra or null,
	 * "view:" with whether text1 was found, "layout", "confirm", and "cancel:" with whether the
	 * context passed in was this activity.
	 */
	public static class TestActivity extends WellebexBaseActivity {
		final List<String> calls = new ArrayList<String>();

		@Override
		protected void handleBundle(Bundle extras) {
			calls.add("bundle:" + (extras == null ? null : extras.getString("k")));
		}

		@Override
		protected int getLayoutId() {
			// This built-in layout contains android.R.id.text1, so the lookup in initView succeeds
			// and records "view:true".
			return android.R.layout.simple_list_item_1;
		}

		@Override
		protected void initView() {
			calls.add("view:" + (findViewById(android.R.id.text1) != null));
		}

		@Override
		protected void initLayout() {
			calls.add("layout");
		}

		@Override
		protected void backConfirmEvent() {
			calls.add("confirm");
		}

		@Override
		protected void dialogCancelEvent(Context context) {
			calls.add("cancel:" + (context == this));
		}
	}

	@Before
	public void setUp() throws Exception {
		// Without this reset, the Foreground created in an earlier test would still point at that
		// test's Application.
		ForegroundTest.resetForeground();
	}

	/**
	 * Runs the activity through setup, which means create, start and resume, and returns it ready
	 * for key events and dialogs.
	 */
	private TestActivity start() {
		return Robolectric.buildActivity(TestActivity.class).setup().get();
	}

	@Test
	public void createRunsHooksInOrderAndNewIntentHandsExtrasOn() {
		ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class,
				new Intent().putExtra("k", "v1")).setup();
		// On create, handleBundle gets the starting extras first, then initView runs after the
		// layout is set, and initLayout runs last.
		assertEquals(List.of("bundle:v1", "view:true", "layout"), controller.get().calls);
		controller.newIntent(new Intent().putExtra("k", "v2"));
		// The new intent appends a fourth entry at index 3, so its extras reach handleBundle
		// rather than the original ones.
		assertEquals("bundle:v2", controller.get().calls.get(3));
	}

	@Test
	public void boundListenerToastsWhenAppGoesToBackground() {
		ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
		// setup must already have bound a listener, or the pause below would show no toast.
		assertNotNull(controller.get().getListener());
		controller.pause();
		// Foreground decides on background only after CHECK_DELAY ms without a resume, so the
		// looper is advanced by exactly that delay.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Foreground.CHECK_DELAY));
		assertTrue(Foreground.get(controller.get().getApplication()).isBackground());
		assertEquals(controller.get().getString(R.string.wellebex_app_background_tip),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void opensActivitiesWithCriterionInExtras() throws Exception {
		TestActivity activity = start();
		ShadowActivity shadow = Shadows.shadowOf(activity);
		BaseJSONObject criterion = new BaseJSONObject();
		// Each criterion key becomes an extra of the same type, so id is read back as int 7 and
		// name as the string "x".
		criterion.put("id", 7);
		criterion.put("name", "x");

		activity.openNewActivity(TestActivity.class, criterion);
		Intent started = shadow.getNextStartedActivity();
		assertEquals(TestActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(7, started.getIntExtra("id", 0));
		assertEquals("x", started.getStringExtra("name"));

		// The overload that takes a class name as text starts that component by name.
		activity.openNewActivity("com.wellebex.Other");
		assertEquals("com.wellebex.Other", shadow.getNextStartedActivity().getComponent().getClassName());

		// For the for-result variant, the request code 5 and the criterion extras both travel with
		// the intent.
		activity.openNewActivityForResult("com.wellebex.Other", 5, criterion);
		ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
		assertEquals(5, forResult.requestCode);
		assertEquals("x", forResult.intent.getStringExtra("name"));
	}

	@Test
	public void backKeyPerMode() {
		TestActivity byDefault = start();
		// In the default mode, a full down-and-up back key pair finishes the activity.
		byDefault.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		byDefault.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(byDefault.isFinishing());

		TestActivity confirm = start();
		confirm.setBackAwayMode(BackAwayContants.CONFIRM);
		// onKeyDown is called directly with a null event; CONFIRM mode hands off to
		// backConfirmEvent and keeps the activity open.
		confirm.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertFalse(confirm.isFinishing());
		assertTrue(confirm.calls.contains("confirm"));

		TestActivity twice = start();
		twice.setBackAwayMode(BackAwayContants.PRESS_TWICE);
		twice.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertFalse(twice.isFinishing());
		assertEquals(twice.getString(R.string.wellebex_back_press_again), ShadowToast.getTextOfLatestToast());
		// Moving the last press time back by EXIT_INTERVAL + 1 ms makes the next press arrive too
		// late. It is then treated as a new first press, so a second toast is shown and the
		// activity does not finish; only the immediate third press finishes it.
		twice.mExitTime -= BaseActivity.EXIT_INTERVAL + 1;
		twice.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertFalse(twice.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
		twice.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(twice.isFinishing());
	}

	@Test
	public void progressDialogShowsCancelsAndReportsUserCancel() {
		TestActivity activity = start();
		// The false flag makes the dialog non-cancelable, and the message is resolved from the
		// string resource into the dialog's message view.
		activity.showProgressDialog(activity, R.string.wellebex_app_background_tip, false);
		ProgressInfoDialog first = (ProgressInfoDialog) ShadowDialog.getLatestDialog();
		assertTrue(activity.isProgressDialogShow());
		assertEquals(activity.getString(R.string.wellebex_app_background_tip),
				((TextView) first.findViewById(R.id.wellebex_progress_message)).getText().toString());
		assertFalse(Shadows.shadowOf(first).isCancelable());

		// Showing another dialog dismisses the one already up, so at most one progress dialog is
		// visible.
		activity.showProgressDialog(activity, "wait");
		ProgressInfoDialog second = (ProgressInfoDialog) ShadowDialog.getLatestDialog();
		assertFalse(first.isShowing());
		assertEquals("wait", ((TextView) second.findViewById(R.id.wellebex_progress_message)).getText().toString());
		second.cancel();
		// The cancel listener runs through the main looper, so it is idled before the recorded
		// calls are checked.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// Cancelling by the user reaches dialogCancelEvent with the activity itself as the
		// context.
		assertEquals("cancel:true", activity.calls.get(activity.calls.size() - 1));

		// The overload without a message still counts as shown, and cancelProgressDialog clears
		// that state.
		activity.showProgressDialog(activity);
		assertTrue(activity.isProgressDialogShow());
		activity.cancelProgressDialog();
		assertFalse(activity.isProgressDialogShow());
	}
}
