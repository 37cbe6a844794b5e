package com.wellebex.base.activity.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;

import com.ali.fixHelper;
import com.wellebex.abs.param.BaseJSONObject;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.Foreground;
import com.wellebex.base.wigdet.ProgressInfoDialog;

/**
 * Base for screen activities. It supplies a Foreground.Listener through getListener(), and
 * subclasses must implement the bundle, layout id and view setup hooks below.
 */
public abstract class BaseActivity extends ActionBarActivity implements Foreground.ForegroundListener {

	protected long mExitTime;

	protected BackAwayContants backOperation;// 返回操作

	protected int statusBarHeight;

	/**
	 * Foreground.Listeners keeps its listeners as WeakReference entries. This strong field is what
	 * keeps the listener reachable while the activity lives.
	 */
	private Foreground.Listener foregroundListener;

	/**
	 * Binding returned when the listener was added; unbind() is how that registration is undone.
	 */
	private Foreground.Binding listenerBinding;

	/**
	 * Only one dialog is tracked at a time, since a single field holds it.
	 */
	private ProgressInfoDialog progressDialog;// 等待的进度条

	static {
		// 由 fixHelper 注册本类本地方法的实现
		fixHelper.fixfunc(new int[]{16767, 16768, 16769, 16770, 16771, 16772, 16773, 16774, 16775, 16776, 16777, 16778,
				16779, 16780, 16781, 16782, 16783, 16784, 16785, 16786, 16787, 16788, 16789, 16790, 16791, 16792, 16793,
				16794, 16795, 16796, 16797, 16798, 16799, 16800, 16801, 16802});
	}

	public BaseActivity() {
	}

	@Override
	@TargetApi(19)
	protected native void onCreate(Bundle savedInstanceState);

	@Override
	public native Foreground.Listener getListener();

	private native void printLog(String message);

	protected native String getTag();

	@Override
	public native void onResume();

	@Override
	public native void onPause();

	protected native boolean isForeGroundSwitchOpen();

	@Override
	protected native void onNewIntent(Intent intent);

	/**
	 * Hooks each concrete activity must provide: handling of the extras bundle, the layout
	 * resource id, and view and layout setup.
	 */
	protected abstract void handleBundle(Bundle extras);

	protected abstract int getLayoutId();

	protected abstract void initView();

	protected abstract void initLayout();

	protected native boolean isFullScreen();

	@Override
	public native void startActivity(Intent intent);

	@Override
	public native void startActivityForResult(Intent intent, int requestCode);

	protected native void backConfirmEvent();

	/**
	 * The target is given either as a class name or as a Class, and some overloads also take a
	 * BaseJSONObject criterion.
	 */
	public native void openNewActivity(String name);

	public native void openNewActivity(Class<?> clazz);

	public native void openNewActivity(Class<?> clazz, BaseJSONObject criterion);

	public native void openNewActivity(String name, BaseJSONObject criterion);

	/**
	 * Result variants take a requestCode, as startActivityForResult does.
	 */
	public native void openNewActivityForResult(String name, int requestCode);

	public native void openNewActivityForResult(String name, int requestCode,
			BaseJSONObject criterion);

	private native void packageIntent(Intent intent, BaseJSONObject criterion);

	protected native void setBackAwayMode(BackAwayContants operation);

	@Override
	public native boolean onKeyDown(int keyCode, KeyEvent event);

	protected native boolean isCoverMode();

	protected native boolean isTransparentMode();

	@Override
	public native void finish();

	/**
	 * The overloads differ only in the message source (none, a string resource id, or a String)
	 * and in whether the dialog is cancelable.
	 */
	public native void showProgressDialog(Context context);

	public native void showProgressDialog(Context context, boolean cancelable);

	public native void showProgressDialog(Context context, int resId);

	public native void showProgressDialog(Context context, int resId, boolean cancelable);

	public native void showProgressDialog(Context context, String message);

	public native void showProgressDialog(Context context, String message, boolean cancelable);

	/**
	 * 取消进度条
	 */
	public native void cancelProgressDialog();

	/**
	 * 是否存在进度条
	 */
	public native boolean isProgressDialogShow();

	/**
	 * 进度条被取消的回调函数
	 */
	protected native void dialogCancelEvent(Context context);

	@Override
	protected native void onDestroy();

	@Override
	protected native void onSaveInstanceState(Bundle outState);
}
