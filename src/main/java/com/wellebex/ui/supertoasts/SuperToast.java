/*
 * Shows a text view as a toast-type window through WindowManager for a set time. show adds the
 * view, records the toast in a shared list and schedules dismissal on the main looper. Dismissal,
 * whether from the timer or from cancelAllSuperToasts, removes the view and notifies the listener
 * only while the toast is still listed, so it happens once per show.
 */
package com.wellebex.ui.supertoasts;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自绘吐司：把一个 TextView 加到窗口上，duration 毫秒后移除并通知 OnDismissListener。
 * ToastUtil 在 SDK 21 以下且 MIUI 8 以下时使用。
 */
public class SuperToast {

	public enum Animations {
		FADE
	}

	/**
	 * 背景色（ARGB）
	 */
	public static class Background {
		/**
		 * The alpha byte 0xE6 (230 of 255) leaves the black slightly see-through.
		 */
		public static final int BLACK = 0xE6000000;
	}

	public interface OnDismissListener {
		void onDismiss(View view);
	}

	private static final List<SuperToast> showing = new ArrayList<SuperToast>();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final WindowManager windowManager;
	private final TextView textView;
	private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
	private int duration = 2000;
	private OnDismissListener onDismissListener;

	private final Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			dismiss();
		}
	};

	public SuperToast(Context context) {
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		textView = new TextView(context);
		// 12 dp in pixels: at density 2 this gives 24 px at the sides, 12 px at top and bottom,
		// and a y offset of 120 px.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				context.getResources().getDisplayMetrics());
		textView.setPadding(padding, padding / 2, padding, padding / 2);
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.format = PixelFormat.TRANSLUCENT;
		params.type = WindowManager.LayoutParams.TYPE_TOAST;
		// Neither focusable nor touchable, so touches and keys go to whatever lies underneath.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		params.y = padding * 5;
		setAnimations(Animations.FADE);
	}

	public void setAnimations(Animations animations) {
		// FADE is the only value, and it maps to the platform toast animation.
		params.windowAnimations = android.R.style.Animation_Toast;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setBackground(int color) {
		textView.setBackgroundColor(color);
	}

	public void setTextColor(int color) {
		textView.setTextColor(color);
	}

	public void setTextSize(int size) {
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setOnDismissListener(OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}

	public void setText(CharSequence text) {
		textView.setText(text);
	}

	public void setGravity(int gravity, int xOffset, int yOffset) {
		params.gravity = gravity;
		params.x = xOffset;
		params.y = yOffset;
	}

	public void show() {
		// Adding a view that is still attached throws, so show must not be repeated before
		// dismissal.
		windowManager.addView(textView, params);
		showing.add(this);
		handler.postDelayed(hideRunnable, duration);
	}

	private void dismiss() {
		// Cancels the timer when dismissal comes early from cancelAllSuperToasts.
		handler.removeCallbacks(hideRunnable);
		if (showing.remove(this)) {
			windowManager.removeView(textView);
			if (onDismissListener != null) {
				onDismissListener.onDismiss(textView);
			}
		}
	}

	public static void cancelAllSuperToasts() {
		// Iterates over a copy, since each dismiss removes its toast from showing.
		for (SuperToast superToast : new ArrayList<SuperToast>(showing)) {
			superToast.dismiss();
		}
	}
}
