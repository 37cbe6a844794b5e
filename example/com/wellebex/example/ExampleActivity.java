/*
 * Shows a fixed title in a two-line system layout and adds the shared ExampleFragment beside it;
 * the launcher reads that fragment's done flag through the package-visible field.
 */
package com.wellebex.example;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellebex.base.activity.WellebexBaseActivity;

/**
 * One screen: a title line above ExampleFragment.
 */
public class ExampleActivity extends WellebexBaseActivity {

	final ExampleFragment fragment = new ExampleFragment();

	@Override
	protected void handleBundle(Bundle extras) {
	}

	@Override
	protected int getLayoutId() {
		return android.R.layout.two_line_list_item;
	}

	@Override
	protected void initView() {
		TextView title = (TextView) findViewById(android.R.id.text1);
		title.setText("Wellebex example: register a user on the stub server");
		View container = (View) title.getParent();
		// The fragment transaction places the fragment by container id, so the title's parent is
		// given a fresh id here first.
		container.setId(View.generateViewId());
		getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
	}

	@Override
	protected void initLayout() {
	}
}
