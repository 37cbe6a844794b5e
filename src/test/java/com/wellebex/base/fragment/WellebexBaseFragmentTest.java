/*
 * Tests the base fragment's status views inside a minimal host activity. The fragment's own layout
 * is the content, and a whole container laid over it shows a progress, fail or empty view in place
 * of that content. setUp commits the fragment into android.R.id.content synchronously and keeps
 * the text1 view from simple_list_item_2 as content, and every test compares visibilities against
 * it. TestFragment counts its initLayout calls and captures mParent, so the tests can see reloads
 * and the parent link.
 */
package com.wellebex.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellebex.R;
import com.wellebex.base.activity.WellebexBaseActivity;

@RunWith(RobolectricTestRunner.class)
public class WellebexBaseFragmentTest {

	/**
	 * The host has empty hooks; it exists only to give the fragment a WellebexBaseActivity parent.
	 */
	public static class HostActivity extends WellebexBaseActivity {
		@Override
		protected void handleBundle(Bundle extras) {
		}

		@Override
		protected int getLayoutId() {
			return android.R.layout.simple_list_item_1;
		}

		@Override
		protected void initView() {
		}

		@Override
		protected void initLayout() {
		}
	}

	public static class TestFragment extends WellebexBaseFragment {
		int layouts;
		WellebexBaseActivity parent;

		@Override
		protected int getLayoutId() {
			return android.R.layout.simple_list_item_2;
		}

		@Override
		protected void initLayout() {
			// Counts calls, so a reload triggered from the error button shows up as a second call.
			layouts++;
			parent = mParent;
		}
	}

	private HostActivity activity;
	private TestFragment fragment;
	private View content;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(HostActivity.class).setup().get();
		fragment = new TestFragment();
		// commitNow runs the transaction at once, so the fragment view exists and initLayout has
		// run before findViewById below.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		content = fragment.findViewById(android.R.id.text1);
	}

	@Test
	public void inflatesLayoutAndKnowsParent() {
		assertEquals(View.VISIBLE, content.getVisibility());
		assertSame(activity, fragment.parent);
		// Exactly one initLayout call comes from view creation.
		assertEquals(1, fragment.layouts);
		// Resolves an id from its resource name and type, here matching the generated R constant.
		assertEquals(R.string.wellebex_load_fail, fragment.getResourcesId("wellebex_load_fail", "string"));
	}

	@Test
	public void progressShowsThenHides() {
		// Starting progress shows both the whole container and the progress container and hides
		// content; ending it reverses this.
		fragment.startProgress();
		assertEquals(View.VISIBLE, fragment.progressContainer.getVisibility());
		assertEquals(View.VISIBLE, fragment.wholeContainer.getVisibility());
		assertEquals(View.GONE, content.getVisibility());
		fragment.endProgress();
		assertEquals(View.GONE, fragment.wholeContainer.getVisibility());
		assertEquals(View.VISIBLE, content.getVisibility());
	}

	@Test
	public void statusShowsFailEmptyOrContent() {
		fragment.initWholeView(R.drawable.wellebex_icon_empty, "oops");
		// Status 1 shows the fail view with the given text and hides content. Because no button
		// text was given, the error button stays hidden.
		View fail = fragment.setViewByStatus(1);
		assertEquals(View.VISIBLE, fail.getVisibility());
		assertEquals("oops", ((TextView) fail.findViewById(R.id.wellebex_error_text)).getText().toString());
		assertEquals(View.GONE, content.getVisibility());
		assertEquals(View.GONE, fail.findViewById(R.id.wellebex_error_button).getVisibility());

		// Status 2 switches to the empty view and hides the fail view, so only one status view is
		// visible at a time.
		View empty = fragment.setViewByStatus(2);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(View.GONE, fail.getVisibility());

		// Status 0 restores the content and hides the whole container.
		fragment.setViewByStatus(0);
		assertEquals(View.VISIBLE, content.getVisibility());
		assertEquals(View.GONE, fragment.wholeContainer.getVisibility());
	}

	@Test
	public void buttonReloadsAndSecondTipFillsGivenView() {
		// With a button text resource, the error button shows that text; clicking it calls
		// initLayout again, so layouts goes from 1 to 2.
		fragment.initWholeView(R.drawable.wellebex_icon_fail, "oops", R.string.wellebex_reload);
		TextView button = (TextView) fragment.findViewById(R.id.wellebex_error_button);
		assertEquals(activity.getString(R.string.wellebex_reload), button.getText().toString());
		button.performClick();
		assertEquals(2, fragment.layouts);

		// This overload writes the second tip into the view with the given id, text2 here, and
		// leaves the error button hidden.
		fragment.initWholeView(R.drawable.wellebex_icon_fail, "oops", android.R.id.text2, "second", 0, false, 0);
		assertEquals("second", ((TextView) fragment.findViewById(android.R.id.text2)).getText().toString());
		assertEquals(View.GONE, button.getVisibility());
	}

	@Test
	public void customEmptyViewReplacesDefault() {
		TextView custom = new TextView(activity);
		// A custom empty view is returned for status 2 and added under wholeContainer, and the
		// default empty view is never inflated.
		fragment.setCustomEmptyView(custom);
		assertSame(custom, fragment.setViewByStatus(2));
		assertEquals(View.VISIBLE, custom.getVisibility());
		assertSame(fragment.wholeContainer, custom.getParent());
		assertEquals(null, fragment.findViewById(R.id.wellebex_empty_view));
	}
}
