package com.wellebex.base.wigdet;

import android.app.Dialog;
import android.content.Context;

/**
 * 等待进度框
 */
public class ProgressInfoDialog extends Dialog {

	public ProgressInfoDialog(Context context) {
		super(context);
	}
}
