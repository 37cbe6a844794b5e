/*
 * Base for the app's activities. onCreate sets window flags, reads the status bar height and
 * inflates getLayoutId(), then calls handleBundle, initView and initLayout in that order, so
 * subclasses fill in those hooks and may override the mode flags. It registers a background
 * listener for this activity with the shared Foreground tracker. It handles the back key according
 * to a BackAwayContants mode and turns a BaseJSONObject into intent extras. It tracks one progress
 * dialog at a time and routes its cancellation to dialogCancelEvent. The listener binding and the
 * dialog are released in onDestroy.
 */
package com.wellebex.base.activity.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import java.io.Serializable;
import java.util.Iterator;

import com.ali.fixHelper;
import com.wellebex.R;
import com.wellebex.abs.param.BaseJSONObject;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.Foreground;
import com.wellebex.base.util.ToastUtil;
import com.wellebex.base.wigdet.ProgressInfoDialog;

public abstract class BaseActivity extends ActionBarActivity implements Foreground.ForegroundListener {

	/** 两次返回键的最长间隔（毫秒） */
	protected static final long EXIT_INTERVAL = 2000L;

	/**
	 * Time of the last back press that showed the press-again tip; it starts at 0, so the first
	 * press always falls outside EXIT_INTERVAL.
	 */
	protected long mExitTime;

	/**
	 * null leaves the back key to the default handling; set through setBackAwayMode.
	 */
	protected BackAwayContants backOperation;// 返回操作

	/**
	 * Pixel height of the system status bar, or 0 when the platform dimen is not found; set in
	 * onCreate before the layout is inflated.
	 */
	protected int statusBarHeight;

	/**
	 * Kept as a strong reference because Foreground holds listeners only through weak references;
	 * without this field the listener could be collected and silently drop out.
	 */
	private Foreground.Listener foregroundListener;

	/**
	 * Handle used in onDestroy to remove the listener; null when isForeGroundSwitchOpen() returned
	 * false.
	 */
	private Foreground.Binding listenerBinding;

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
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before super.onCreate and setContentView add content,
		// otherwise the platform rejects the request.
		if (isFullScreen()) {
			supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		super.onCreate(savedInstanceState);
		if (isTransparentMode()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// getIdentifier returns 0 when the android dimen does not exist, which leaves
		// statusBarHeight at 0 and so adds no padding below.
		int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		statusBarHeight = statusBarId > 0 ? getResources().getDimensionPixelSize(statusBarId) : 0;
		setContentView(getLayoutId());
		if (isTransparentMode() && !isCoverMode()) {
			// 非覆盖模式：内容让出透明状态栏的高度
			findViewById(android.R.id.content).setPadding(0, statusBarHeight, 0, 0);
		}
		// Because this activity returns the listener from getListener, Foreground notifies only
		// this listener for transitions that this activity triggers.
		if (isForeGroundSwitchOpen()) {
			foregroundListener = new BackgroundTipListener(this);
			listenerBinding = Foreground.get(getApplication()).addListener(foregroundListener);
		}
		// Extras may be null when the intent carries none; handleBundle runs before initView, so
		// views have not been looked up yet.
		handleBundle(getIntent().getExtras());
		initView();
		initLayout();
	}

	@Override
	public Foreground.Listener getListener() {
		return foregroundListener;
	}

	/**
	 * Foreground listener tied to one BaseActivity. activity is set once in the constructor and never
	 * reassigned.
	 */
	static class BackgroundTipListener implements Foreground.Listener {

		BaseActivity activity;

		static {
			// 由 fixHelper 注册本类本地方法的实现
			fixHelper.fixfunc(new int[]{11107, 11108, 11109});
		}

		BackgroundTipListener(BaseActivity baseActivity){
			this.activity = baseActivity;
		}

		@Override
		public void onBecameForeground() {
		}

		@Override
		public void onBecameBackground() {
			ToastUtil.showCustomToast(activity, R.string.wellebex_app_background_tip);
		}
	}

	private void printLog(String message) {
		Log.d(getTag(), message);
	}

	/**
	 * Log tag for printLog; subclasses may override it, and the default is the runtime class's
	 * simple name.
	 */
	protected String getTag() {
		return getClass().getSimpleName();
	}

	@Override
	public void onResume() {
		super.onResume();
		printLog("onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		printLog("onPause");
	}

	protected boolean isForeGroundSwitchOpen() {
		return true;
	}

	/**
	 * setIntent makes later getIntent() calls see the new intent; handleBundle then reruns with
	 * its extras, but initView and initLayout do not.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handleBundle(intent.getExtras());
	}

	protected abstract void handleBundle(Bundle extras);

	protected abstract int getLayoutId();

	protected abstract void initView();

	protected abstract void initLayout();

	protected boolean isFullScreen() {
		return false;
	}

	@Override
	public void startActivity(Intent intent) {
		// Intents from the openNewActivity methods pass through here and are logged with their
		// target component; getComponent() is null for an implicit intent.
		printLog("startActivity " + intent.getComponent());
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		printLog("startActivityForResult " + intent.getComponent());
		super.startActivityForResult(intent, requestCode);
	}

	/**
	 * Called for the CONFIRM back mode; the default simply finishes, so overrides decide what
	 * confirmation means.
	 */
	protected void backConfirmEvent() {
		finish();
	}

	/**
	 * name is a fully qualified class name, resolved inside this app's package by setClassName.
	 */
	public void openNewActivity(String name) {
		openNewActivity(name, null);
	}

	public void openNewActivity(Class<?> clazz) {
		openNewActivity(clazz, null);
	}

	public void openNewActivity(Class<?> clazz, BaseJSONObject criterion) {
		Intent intent = new Intent(this, clazz);
		packageIntent(intent, criterion);
		startActivity(intent);
	}

	public void openNewActivity(String name, BaseJSONObject criterion) {
		Intent intent = new Intent().setClassName(this, name);
		packageIntent(intent, criterion);
		startActivity(intent);
	}

	public void openNewActivityForResult(String name, int requestCode) {
		openNewActivityForResult(name, requestCode, null);
	}

	public void openNewActivityForResult(String name, int requestCode,
			BaseJSONObject criterion) {
		Intent intent = new Intent().setClassName(this, name);
		packageIntent(intent, criterion);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Copies each key of criterion into the extras: Serializable values such as String or Integer
	 * keep their type, and anything else is stored as its String.valueOf text. A null criterion
	 * adds nothing.
	 */
	private void packageIntent(Intent intent, BaseJSONObject criterion) {
		if (criterion == null) {
			return;
		}
		Iterator<String> keys = criterion.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = criterion.opt(key);
			intent.putExtra(key, value instanceof Serializable ? (Serializable) value : String.valueOf(value));
		}
	}

	protected void setBackAwayMode(BackAwayContants operation) {
		backOperation = operation;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is intercepted, and only once a mode has been set.
		if (keyCode != KeyEvent.KEYCODE_BACK || backOperation == null) {
			return super.onKeyDown(keyCode, event);
		}
		if (backOperation == BackAwayContants.FINISH) {
			finish();
		} else if (backOperation == BackAwayContants.CONFIRM) {
			backConfirmEvent();
		} else if (System.currentTimeMillis() - mExitTime > EXIT_INTERVAL) {
			ToastUtil.showCustomToast(this, R.string.wellebex_back_press_again);
			mExitTime = System.currentTimeMillis();
		} else {
			finish();
		}
		// Returning true consumes the key, so the framework does not also run its own back
		// handling.
		return true;
	}

	protected boolean isCoverMode() {
		return false;
	}

	protected boolean isTransparentMode() {
		return false;
	}

	@Override
	public void finish() {
		printLog("finish");
		super.finish();
	}

	public void showProgressDialog(Context context) {
		showProgressDialog(context, null, true);
	}

	public void showProgressDialog(Context context, boolean cancelable) {
		showProgressDialog(context, null, cancelable);
	}

	public void showProgressDialog(Context context, int resId) {
		showProgressDialog(context, resId, true);
	}

	public void showProgressDialog(Context context, int resId, boolean cancelable) {
		showProgressDialog(context, context.getString(resId), cancelable);
	}

	public void showProgressDialog(Context context, String message) {
		showProgressDialog(context, message, true);
	}

	public void showProgressDialog(Context context, String message, boolean cancelable) {
		// Any earlier dialog is dismissed first, so progressDialog always refers to the latest
		// one. A null message keeps ProgressInfoDialog's own text, and the cancel listener carries
		// the given context through to dialogCancelEvent.
		cancelProgressDialog();
		progressDialog = new ProgressInfoDialog(context);
		if (message != null) {
			progressDialog.setMessage(message);
		}
		progressDialog.setCancelable(cancelable);
		progressDialog.setOnCancelListener(new ProgressCancelListener(this, context));
		progressDialog.show();
	}

	/**
	 * 取消进度条
	 */
	public void cancelProgressDialog() {
		// dismiss() does not invoke the OnCancelListener, so closing the dialog here never calls
		// dialogCancelEvent.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 是否存在进度条
	 */
	public boolean isProgressDialogShow() {
		// After a user cancel the field still holds the closed dialog, hence the isShowing check
		// as well as the null check.
		return progressDialog != null && progressDialog.isShowing();
	}

	/**
	 * 进度条被取消的回调函数
	 */
	protected void dialogCancelEvent(Context context) {
		// Reached only when the dialog is cancelled, not when cancelProgressDialog dismisses it.
		printLog("dialogCancelEvent");
	}

	static class ProgressCancelListener implements DialogInterface.OnCancelListener {

		BaseActivity activity;
		Context context;

		static {
			// 由 fixHelper 注册本类本地方法的实现
			fixHelper.fixfunc(new int[]{11227, 11228});
		}

		ProgressCancelListener(BaseActivity baseActivity, Context context){
			this.activity = baseActivity;
			this.context = context;
		}

		@Override
		public void onCancel(DialogInterface dialogInterface) {
			activity.dialogCancelEvent(context);
		}
	}

	@Override
	protected void onDestroy() {
		// Removing the listener takes this activity's entry out of Foreground before the activity
		// goes away; the dialog is closed so its window does not outlive the activity.
		if (listenerBinding != null) {
			listenerBinding.unbind();
		}
		cancelProgressDialog();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
