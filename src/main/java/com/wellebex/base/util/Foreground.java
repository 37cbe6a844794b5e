/*
 * Tracks whether the application has an activity in the foreground, using a lazily created
 * singleton registered for Activity lifecycle callbacks. A resume marks the app foreground at
 * once. A pause schedules a CeasedCheck CHECK_DELAY ms later, and a resume within that time
 * cancels it, so moving between activities does not count as leaving. On each change the weakly
 * held listeners are notified and a broadcast is sent whose action is the package name inserted
 * into APP_FOREGROUND_ACTION or APP_BACKGROUND_ACTION. Listeners are added through addListener and
 * removed with the returned Binding.
 */
package com.wellebex.base.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ali.fixHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@TargetApi(14)
public class Foreground implements Application.ActivityLifecycleCallbacks {

	static {
		// 由 fixHelper 注册本类本地方法的实现
		fixHelper.fixfunc(new int[]{8723, 8724, 8725, 8726, 8727, 8728, 8729, 8730, 8731, 8732, 8733, 8734});
	}

	/**
	 * The %s is filled with the package name, so a package p gives the action p.APP.BACKGROUND.
	 */
	public static final String APP_BACKGROUND_ACTION = "%s.APP.BACKGROUND";
	public static final String APP_FOREGROUND_ACTION = "%s.APP.FOREGROUND";

	public static interface Listener {
		public void onBecameForeground();
		public void onBecameBackground();
	}

	/**
	 * Implemented by an activity that owns a listener; notifyChange then notifies only that
	 * listener for transitions that the activity triggers.
	 */
	public static interface ForegroundListener {
		public Listener getListener();
	}

	/**
	 * Selects which Listener method notifyChange invokes, so one each() loop serves both
	 * transitions.
	 */
	static interface Callback {
		void invoke(Listener listener);
	}

	private static Callback becameForeground = new BecameForegroundCallback();

	private static Callback becameBackground = new BecameBackgroundCallback();

	static final class BecameForegroundCallback implements Callback {

		static {
			// 由 fixHelper 注册本类本地方法的实现
			fixHelper.fixfunc(new int[]{3300, 3301});
		}

		BecameForegroundCallback(){
		}

		@Override
		public void invoke(Foreground.Listener listener) {
			listener.onBecameForeground();
		}
	}

	static final class BecameBackgroundCallback implements Callback {

		static {
			// 由 fixHelper 注册本类本地方法的实现
			fixHelper.fixfunc(new int[]{3251, 3252});
		}

		BecameBackgroundCallback(){
		}

		@Override
		public void invoke(Foreground.Listener listener) {
			listener.onBecameBackground();
		}
	}

	static class Listeners {

		static {
			// 由 fixHelper 注册本类本地方法的实现
			fixHelper.fixfunc(new int[]{7616, 7617, 7618, 7619});
		}

		/**
		 * Weak references let listeners be collected without unbinding; the copy-on-write list
		 * lets each() remove cleared entries mid-loop, because its iterator walks a snapshot.
		 */
		private List<WeakReference<Listener>> listeners = new CopyOnWriteArrayList<WeakReference<Listener>>();

		private Listeners() {
		}

		/**
		 * 只通知 filterListener（为 null 时通知全部）；已被回收的监听跳过并移除
		 */
		public void each(Listener filterListener, Callback callback) {
			for (WeakReference<Listener> wr : listeners) {
				Listener listener = wr.get();
				if (listener == null) {
					listeners.remove(wr);
				} else if (filterListener == null || filterListener == listener) {
					callback.invoke(listener);
				}
			}
		}

		/**
		 * 返回一个指向WeakReference的引用
		 */
		public Binding add(Listener listener) {
			WeakReference<Listener> wr = new WeakReference<Listener>(listener);
			listeners.add(wr);
			return new ListenerBinding(this, wr);
		}

		static class ListenerBinding implements Foreground.Binding {

			Foreground.Listeners owner;
			WeakReference<Listener> reference;

			static {
				// 由 fixHelper 注册本类本地方法的实现
				fixHelper.fixfunc(new int[]{848, 849});
			}

			ListenerBinding(Foreground.Listeners listeners, WeakReference<Listener> weakReference){
				this.owner = listeners;
				this.reference = weakReference;
			}

			@Override
			public void unbind() {
				// WeakReference keeps identity equality, so this removes exactly the entry that
				// add created; a second call finds nothing to remove.
				owner.listeners.remove(reference);
			}
		}

	}

	public static interface Binding {
		void unbind();
	}

	public static final long CHECK_DELAY = 2000L;
	/**
	 * Shared singleton; the first get or init registers it with the Application, and later calls
	 * return it unchanged and ignore their argument.
	 */
	private static Foreground instance;

	/**
	 * Starts false, so the first resumed activity triggers a foreground notification.
	 */
	private boolean foreground;
	/**
	 * Last resumed activity; a pending check reports background only if the activity it holds is
	 * still this one.
	 */
	private Activity current;
	/**
	 * Created lazily on the first pause and bound to the looper of the thread that delivers
	 * lifecycle callbacks.
	 */
	private Handler handler;
	private Listeners listeners = new Listeners();
	/**
	 * The pending delayed check, if any; it is set only after handler exists, so a non-null check
	 * means handler is non-null in onActivityResumed.
	 */
	private Runnable check;

	/**
	 * 与init()唯一不同的就是参数，它需要一个Application实例
	 */
	public static Foreground get(Application application) {
		if (instance == null) {
			init(application);
		}
		return instance;
	}

	/**
	 * 创建单例并注册Activity生命周期回调
	 */
	public static Foreground init(Application application) {
		if (instance == null) {
			instance = new Foreground();
			application.registerActivityLifecycleCallbacks(instance);
		}
		return instance;
	}

	public Foreground() {
	}

	public boolean isForeground() {
		return foreground;
	}

	public boolean isBackground() {
		return !foreground;
	}

	public Binding addListener(Listener listener) {
		return listeners.add(listener);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// Cancelling the pending check means a pause followed by a resume within CHECK_DELAY never
		// reports background.
		if (check != null) {
			handler.removeCallbacks(check);
		}
		current = activity;
		if (!foreground) {
			foreground = true;
			notifyChange(activity, becameForeground, APP_FOREGROUND_ACTION);
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	/**
	 * CHECK_DELAY 毫秒内没有界面恢复才算进入后台
	 */
	@Override
	public void onActivityPaused(Activity activity) {
		if (handler == null) {
			handler = new Handler();
		}
		if (check != null) {
			handler.removeCallbacks(check);
		}
		// Only the latest pause is tracked, and the activity is held weakly so the delayed check
		// does not keep it alive.
		check = new CeasedCheck(this, new WeakReference<Activity>(activity));
		handler.postDelayed(check, CHECK_DELAY);
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}

	private void onActivityCeased(Activity activity) {
		// Example: A pauses at t=0 and B resumes at t=300, so B's resume cancels the check for A.
		// If nothing resumes, then at t=2000 A is still current and the app becomes background. An
		// activity already collected arrives as null and changes nothing.
		if (foreground && activity != null && activity == current) {
			foreground = false;
			notifyChange(activity, becameBackground, APP_BACKGROUND_ACTION);
		}
	}

	/**
	 * 通知监听（当前界面自带监听时只通知它），并发送 action 广播
	 */
	private void notifyChange(Activity activity, Callback callback, String action) {
		// If the activity's getListener() returns null, filter is null and every registered
		// listener is notified.
		Listener filter = activity instanceof ForegroundListener
				? ((ForegroundListener) activity).getListener() : null;
		listeners.each(filter, callback);
		// The broadcast is sent on every transition, even when no listener was notified.
		activity.sendBroadcast(new Intent(String.format(action, activity.getPackageName())));
	}

	static class CeasedCheck implements Runnable {

		Foreground foreground;
		WeakReference<Activity> activityReference;

		static {
			// 由 fixHelper 注册本类本地方法的实现
			fixHelper.fixfunc(new int[]{3225, 3226});
		}

		CeasedCheck(Foreground foreground, WeakReference<Activity> weakReference){
			this.foreground = foreground;
			this.activityReference = weakReference;
		}

		@Override
		public void run() {
			foreground.onActivityCeased(activityReference.get());
		}
	}

}
