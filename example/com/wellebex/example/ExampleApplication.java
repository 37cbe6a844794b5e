/*
 * Wires the module together once at process start: the Application for preference access,
 * foreground tracking, server setup, and the session interceptor for every HTTP answer.
 */
package com.wellebex.example;

import android.app.Application;

import com.wellebex.abs.manager.HttpManager;
import com.wellebex.base.util.Foreground;
import com.wellebex.core.app.Ioc;
import com.wellebex.netbus.v1.manager.WellebexServerManager;
import com.wellebex.netbus.v1.manager.WellebexSessionManager;

/**
 * The app's part: sets up the module once at start.
 */
public class ExampleApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Comes first because every preference read goes through Ioc's Application.
		Ioc.getIoc().setApplication(this);
		Foreground.init(this);
		new WellebexServerManager().initServer(this);
		HttpManager.setSessionManager(new WellebexSessionManager());
	}
}
