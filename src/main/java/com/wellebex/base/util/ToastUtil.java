/*
 * Shows short text messages. Every overload ends in the ten-argument showCustomToast, which skips
 * blank text and then chooses between a styled SuperToast and Handler_Toast.show. The shorter
 * overloads fill defaults, most often FADE animation, white text on Background.BLACK, a duration
 * of 2000, no dismiss listener and gravity 0. Overloads that take an int message treat it as a
 * string resource id and resolve it first.
 */
package com.wellebex.base.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.widget.Toast;

import com.ali.fixHelper;
import com.wellebex.core.util.Handler_Build;
import com.wellebex.core.util.Handler_String;
import com.wellebex.core.util.Handler_Toast;
import com.wellebex.ui.supertoasts.SuperToast;
import com.wellebex.ui.supertoasts.SuperToast.Animations;
import com.wellebex.ui.supertoasts.SuperToast.Background;
import com.wellebex.ui.supertoasts.SuperToast.OnDismissListener;

/**
 * 吐司工具类
 */
public class ToastUtil {
	static {
		// 由 fixHelper 注册本类本地方法的实现
		fixHelper.fixfunc(new int[]{15625, 1});
	}

	/**
	 * message is a string resource id; it is resolved in the int overload that takes an animation
	 * and a background.
	 */
	public static void showCustomToast(Context context,
			int message) {
		showCustomToast(context,message, Animations.FADE, Background.BLACK);
	}

	public static void showCustomToast(Context context,
			String message) {
		showCustomToast(context, message, Animations.FADE, Background.BLACK);
	}

	public static void showCustomToast(Context context,
			String message, Animations animation) {
		showCustomToast(context, message, animation, Background.BLACK);
	}

	public static void showCustomToast(Context context,
			int message, Animations animation) {
		showCustomToast(context, message, animation, Background.BLACK);
	}

	public static void showCustomToast(Context context,
			String message, int backGround) {
		showCustomToast(context, message, Animations.FADE, backGround);
	}

	public static void showCustomToast(Context context,
			int message, int backGround) {
		showCustomToast(context, message, Animations.FADE, backGround);
	}

	public static void showCustomToast(Context context,
			String message, int gravity, int xOffset, int yOffset) {
		// 2000 is the duration passed on.
		showCustomToast(context, message, Animations.FADE, Color.WHITE,
				Background.BLACK, 2000, null, gravity,
				xOffset, yOffset);
	}

	public static void showCustomToast(Context context,
			int message, int gravity, int xOffset, int yOffset) {
		String text = null;
		try {
			// A missing resource id leaves text null instead of throwing, and the null is passed
			// on.
			text = context.getResources().getString(message);
		} catch (Exception e) {
		}
		showCustomToast(context, text, Animations.FADE, Color.WHITE,
				Background.BLACK, 2000, null, gravity,
				xOffset, yOffset);
	}

	public static void showCustomToast(Context context,
			int message, Animations animation, int backGround) {

		String text = null;
		try {
			text = context.getResources().getString(message);
		} catch (Exception e) {
		}
		showCustomToast(context, text, animation, backGround);
	}

	public static void showCustomToast(Context context,
			String message, Animations animation, int backGround) {
		showCustomToast(context, message, animation, Color.WHITE, backGround,
				2000);
	}

	public static void showCustomToast(Context context,
			String message, int backGround, int duration) {
		// Unlike the other overloads, this one uses Color.BLACK for text, not Color.WHITE.
		showCustomToast(context, message, Animations.FADE, Color.BLACK,
				backGround, duration);
	}

	@SuppressWarnings("deprecation")
	public static void showCustomToast(Context context,
			String message, Animations animation, int textColor,
			int backGround, int duration) {
		showCustomToast(context, message, animation, textColor, backGround,
				duration, null);
	}

	public static void showCustomToast(Context context,
			String message, Animations animation, int textColor,
			int backGround, int duration, OnDismissListener dismissListener) {
		showCustomToast(context, message, animation, textColor, backGround,
				duration, dismissListener, 0, 0, 0);
	}

	public static void showCustomToast(Context context,
			String message, Animations animation, int textColor,
			int backGround, int duration, OnDismissListener dismissListener,
			int gravity, int xOffset, int yOffset) {

		// When Handler_String.isBlank reports the message blank, nothing is shown and no dismiss
		// listener ever runs.
		if (Handler_String.isBlank(message))
			return;

		// miuiVersion stays 0 when the property is absent or its text after the first character is
		// not an integer; for example, a value V8 loses its first character and parses to 8.
		int miuiVersion = 0;
		try {
			Handler_Build build = new Handler_Build();
			String miuiVersionName = build.getProperty(
					"ro.miui.ui.version.name", null);
			if(miuiVersionName!=null){
				miuiVersion = Integer.parseInt(miuiVersionName.substring(1));
			}
		} catch (Exception e) {
		}

		// The SuperToast path runs only when miuiVersion is below 8 and the API level is below 21.
		// Otherwise Handler_Toast.show is used with Toast.LENGTH_SHORT, and the animation,
		// colours, duration, dismiss listener and gravity are not applied.
		if(miuiVersion<8 && Build.VERSION.SDK_INT < 21){
			showToast(context, message, animation, textColor,
					backGround, duration, dismissListener, gravity, xOffset, yOffset);
		}else{
			Handler_Toast.show(context, message, Toast.LENGTH_SHORT);
		}
	}

	private static void showToast(Context context,
			String message, Animations animation, int textColor,
			int backGround, int duration, OnDismissListener dismissListener,
			int gravity, int xOffset, int yOffset) {
		SuperToast.cancelAllSuperToasts();
		SuperToast superToast = new SuperToast(context);
		superToast.setAnimations(animation);
		superToast.setDuration(duration);
		superToast.setBackground(backGround);
		superToast.setTextColor(textColor);
		superToast.setTextSize(14);
		superToast.setOnDismissListener(dismissListener);
		superToast.setText(message);
		// gravity 0, the default from the shorter overloads, keeps SuperToast's own placement and
		// ignores the offsets.
		if (gravity != 0) {
			superToast.setGravity(gravity, xOffset, yOffset);
		}
		superToast.show();
	}

	public ToastUtil() {
	}

}
