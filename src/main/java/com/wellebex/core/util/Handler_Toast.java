/*
 * Thin wrapper that builds and immediately shows a platform Toast; the calling thread needs a
 * Looper.
 */
package com.wellebex.core.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 系统 Toast
 */
public class Handler_Toast {

	/**
	 * duration: Toast.LENGTH_SHORT (0) 或 Toast.LENGTH_LONG (1)
	 */
	public static void show(Context context, CharSequence message, int duration) {
		Toast.makeText(context, message, duration).show();
	}
}
