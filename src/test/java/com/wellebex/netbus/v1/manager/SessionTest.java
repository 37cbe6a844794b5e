/*
 * Tests WellebexSessionManager through real requests to StubServer. It covers device registration,
 * tokens stored in user preferences, token refresh after expiry, a failed refresh opening the
 * login screen, phone verification for a new device, error toasts, and a push setting round trip.
 * setUp installs the session manager on HttpManager, gives Ioc the app, loads the server config
 * and starts a fresh stub. send posts one auth request and waits for its single answer; login
 * calls it twice and writes the returned tokens to preferences.
 */
package com.wellebex.netbus.v1.manager;

import static com.wellebex.netbus.v1.manager.ServerAndHttpTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import android.app.Application;
import android.content.Intent;

import com.wellebex.R;
import com.wellebex.abs.manager.HttpManager;
import com.wellebex.core.app.Ioc;
import com.wellebex.core.util.Handler_SharedPreferences;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.netbus.v1.contants.ServerConfigContants;
import com.wellebex.netbus.v1.contants.UserConfigContants;
import com.wellebex.netbus.v1.contants.UserModuleContants;
import com.wellebex.netbus.v1.manager.ServerAndHttpTest.Recorder;
import com.wellebex.netbus.v1.response.user.UserAccessTokenRes;
import com.wellebex.netbus.v1.response.user.UserPushSetRes;
import com.wellebex.stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

	private Application app;
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Ioc.getIoc().setApplication(app);
		HttpManager.setSessionManager(new WellebexSessionManager());
		new WellebexServerManager().initServer(app);
		server = new StubServer();
		server.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Sends an auth request with the phone and password, waits for the one answer. */
	private Recorder send(String api, Class<?> type) throws Exception {
		Recorder recorder = new Recorder();
		// The phone and password are added on top of the base params for every auth call.
		JSONObject params = WellebexUserManager.getBaseParams().put("phone", "13800000000").put("password", "pw");
		new WellebexHttpManager().sendRequest(new RequestEntity(app, WellebexUrlManager.getUdbAuthUrl(api), params,
				type, api), recorder);
		await(() -> !recorder.calls.isEmpty());
		return recorder;
	}

	/** Registers and logs in, keeping the tokens as the app's login screen would. */
	private void login() throws Exception {
		// Registration has to come before login so the stub knows the account.
		send(UserModuleContants.BUS_10007, Object.class);
		UserAccessTokenRes tokens = (UserAccessTokenRes) send(UserModuleContants.BUS_10001, UserAccessTokenRes.class).entity;
		Handler_SharedPreferences.WriteSharedPreferences(UserConfigContants.SHAREDPREFERENCES_USER_XML,
				UserConfigContants.SHAREDPREFERENCES_USER_TOKEN, tokens.token);
		Handler_SharedPreferences.WriteSharedPreferences(UserConfigContants.SHAREDPREFERENCES_USER_XML,
				UserConfigContants.SHAREDPREFERENCES_USER_REFRESHTOKEN, tokens.refreshToken);
	}

	private static String user(String key) {
		return (String) Handler_SharedPreferences.getValueByName(UserConfigContants.SHAREDPREFERENCES_USER_XML, key, 0);
	}

	@Test
	public void unknownDeviceIsRegisteredThenAnswered() throws Exception {
		// Here the device-unknown answer seen in ServerAndHttpTest is handled by the session
		// manager. The device is registered and its unicode stored, and the original request then
		// succeeds.
		assertEquals(List.of("success:" + UserModuleContants.BUS_10007), send(UserModuleContants.BUS_10007, Object.class).calls);
		assertNotNull(Handler_SharedPreferences.getValueByName(ServerConfigContants.SHAREDPREFERENCES_APP_XML,
				ServerConfigContants.SHAREDPREFERENCES_APP_UNICODE, 0));
	}

	@Test
	public void expiredTokenRefreshedOnceForTwoRequests() throws Exception {
		login();
		String oldToken = user(UserConfigContants.SHAREDPREFERENCES_USER_TOKEN);
		// Once the stub rejects the stored tokens, both requests need a refresh. Yet
		// server.refreshes must equal 1, so the two share a single refresh and both succeed with a
		// new token.
		server.expireTokens();
		Recorder first = new Recorder();
		Recorder second = new Recorder();
		WellebexUserManager.getPushSet(app, first);
		WellebexUserManager.getPushSet(app, second);
		await(() -> first.calls.size() + second.calls.size() == 2);
		assertEquals(List.of("success:" + UserModuleContants.BUS_80290), first.calls);
		assertEquals(first.calls, second.calls);
		assertEquals(1, server.refreshes);
		assertNotNull(user(UserConfigContants.SHAREDPREFERENCES_USER_TOKEN));
		assertEquals(false, oldToken.equals(user(UserConfigContants.SHAREDPREFERENCES_USER_TOKEN)));
	}

	@Test
	public void failedRefreshFailsBothAndOpensLogin() throws Exception {
		login();
		server.expireTokens();
		// The stub does not know this refresh token, so the refresh fails.
		Handler_SharedPreferences.WriteSharedPreferences(UserConfigContants.SHAREDPREFERENCES_USER_XML,
				UserConfigContants.SHAREDPREFERENCES_USER_REFRESHTOKEN, "unknown");
		Recorder first = new Recorder();
		Recorder second = new Recorder();
		WellebexUserManager.getPushSet(app, first);
		WellebexUserManager.getPushSet(app, second);
		await(() -> first.calls.size() + second.calls.size() == 2);
		// Both waiting requests fail with CODE_TOKEN_EXPIRED, and the login activity, named by a
		// string resource, is started from the app context.
		assertEquals(List.of("fail:" + WellebexSessionManager.CODE_TOKEN_EXPIRED + ":token已过期"), first.calls);
		assertEquals(first.calls, second.calls);
		assertEquals(app.getString(R.string.wellebex_login_activity),
				Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void verificationNeededOpensVerifyScreen() throws Exception {
		login();
		// The same user from a new device must verify by phone.
		Handler_SharedPreferences.removeSharedPreferences(ServerConfigContants.SHAREDPREFERENCES_APP_XML,
				ServerConfigContants.SHAREDPREFERENCES_APP_UNICODE);
		// Logging in again without the stored unicode is answered with CODE_VERIFY_NEEDED.
		Recorder recorder = send(UserModuleContants.BUS_10001, UserAccessTokenRes.class);
		assertEquals(true, recorder.calls.get(0).startsWith("fail:" + WellebexSessionManager.CODE_VERIFY_NEEDED));
		Intent verify = Shadows.shadowOf(app).getNextStartedActivity();
		assertEquals(app.getString(R.string.wellebex_verify_activity), verify.getComponent().getClassName());
		// The verify screen gets the phone from the request and an lsUuid extra from the answer.
		assertEquals("13800000000", verify.getStringExtra("phone"));
		assertNotNull(verify.getStringExtra("lsUuid"));
	}

	@Test
	public void otherErrorShowsItsMessage() throws Exception {
		// The first registration succeeds; repeating it gets the stub's CODE_ERROR with its
		// message, which is also shown as a toast.
		send(UserModuleContants.BUS_10007, Object.class);
		assertEquals(List.of("fail:" + StubServer.CODE_ERROR + ":帐号已存在"), send(UserModuleContants.BUS_10007, Object.class).calls);
		assertEquals("帐号已存在", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pushSettingSavedAndReadBack() throws Exception {
		login();
		WellebexUserManager.setPushKeyStone(app, "ks-1");
		// Saving the keystone is asynchronous, so the test waits until the value appears in the
		// app preferences.
		await(() -> "ks-1".equals(Handler_SharedPreferences.getValueByName(ServerConfigContants.SHAREDPREFERENCES_APP_XML,
				ServerConfigContants.SHAREDPREFERENCES_PUSH_KEYSTONE, 0)));
		Recorder recorder = new Recorder();
		WellebexUserManager.getPushSet(app, recorder);
		await(() -> !recorder.calls.isEmpty());
		// getPushSet then returns the same keystone from the stub, confirming the setting was sent
		// and read back.
		assertEquals("ks-1", ((UserPushSetRes) recorder.entity).keyStone);
	}
}
