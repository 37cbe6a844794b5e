/*
 * A title-less dialog built from its own layout, whose message line can be changed while it is
 * shown.
 */
package com.wellebex.base.wigdet;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.wellebex.R;

/**
 * 等待进度框：转圈加一行提示，提示默认为“加载中”
 */
public class ProgressInfoDialog extends Dialog {

	private final TextView messageView;

	public ProgressInfoDialog(Context context) {
		super(context);
		// Must come before setContentView, since window features cannot be requested after content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wellebex_progress_dialog);
		messageView = (TextView) findViewById(R.id.wellebex_progress_message);
	}

	public void setMessage(CharSequence message) {
		messageView.setText(message);
	}
}
