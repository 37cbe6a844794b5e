/*
 * Tests server configuration, URL building and request sending against a local StubServer. setUp
 * runs with no session manager installed, loads the server config and starts a fresh stub, and
 * tearDown stops it after each test. Recorder turns every callback into text, and await polls the
 * main looper because answers come in on other threads. SessionTest reuses both helpers.
 */
package com.wellebex.netbus.v1.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.wellebex.abs.manager.HttpManager;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;
import com.wellebex.netbus.v1.contants.ServerConfigContants;
import com.wellebex.netbus.v1.contants.UserModuleContants;
import com.wellebex.netbus.v1.response.user.UserEquipmentRes;
import com.wellebex.stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServerAndHttpTest {

	/** Keeps every callback as text: "success:mode" with the entity, or "fail:code:msg". */
	public static class Recorder implements IHttpRequestListener {
		public final List<String> calls = new ArrayList<String>();
		/**
		 * Holds the entity from the latest success so a test can cast it to the expected response
		 * type.
		 */
		public Object entity;

		@Override
		public void onSuccess(Object successEntity, List successList, String mode) {
			entity = successEntity;
			calls.add("success:" + mode);
		}

		@Override
		public void onFail(String failCode, String failMsg) {
			calls.add("fail:" + failCode + ":" + failMsg);
		}
	}

	/** Runs the main looper until the condition holds (answers come from other threads). */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// Up to 1000 rounds of a 10 ms sleep plus a looper idle, about 10 seconds, before the
		// final assert fails.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * After initServer, every host in the config is expected to point at the stub's local port.
	 */
	private static final String HOST = "http://127.0.0.1:" + StubServer.PORT;
	private Application app;
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		HttpManager.setSessionManager(null);
		new WellebexServerManager().initServer(app);
		server = new StubServer();
		server.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void initServerGivesHostsAndUrls() {
		assertEquals(HOST, WellebexServerManager.getWellebexRestServer());
		assertEquals(HOST, WellebexServerManager.getServerConfig(app, ServerConfigContants.SHAREDPREFERENCES_SERVER_REST));
		assertEquals(HOST, WellebexServerManager.getWellebexPushServer());
		// URL shapes: /udb/auth/{code}, /udb/{module}/{code}, /rest/{m}/{a}, /pay/{h}/{m}/{a}, and
		// a caller-given format whose three %s take h, m and a.
		assertEquals(HOST + "/udb/auth/10004", WellebexUrlManager.getUdbAuthUrl("10004"));
		assertEquals(HOST + "/udb/user/80290", WellebexUrlManager.getUdbBusUrl("user", "80290"));
		assertEquals(HOST + "/rest/m/a", WellebexUrlManager.getRestBusUrl("m", "a"));
		assertEquals(HOST + "/rest/m/a", WellebexUrlManager.getPublicRestBusUrl("m", "a"));
		assertEquals(HOST + "/pay/h/m/a", WellebexUrlManager.getPayBusUrl("h", "m", "a"));
		assertEquals(HOST + "/x/h/m/a", WellebexUrlManager.getPublicRestBusUrl("/x/%s/%s/%s", "h", "m", "a"));
		// This config is not the debug server.
		assertFalse(WellebexServerManager.isDebugServer(app));
	}

	@Test
	public void missingEntriesGiveEmptyOrNull() {
		// Missing values give "" for the host id, a null host or a null format, and null for an
		// unknown config key.
		assertEquals("", WellebexServerManager.getWellebexHosId());
		assertEquals("", WellebexServerManager.getFormattedUrl(null, "/x"));
		assertEquals("", WellebexUrlManager.getPublicRestBusUrl(null, "h", "m", "a"));
		assertNull(WellebexServerManager.getServerConfig(app, "missing"));
	}

	@Test
	public void requestReturnsParsedEntity() throws Exception {
		Recorder recorder = new Recorder();
		// RequestEntity takes the context, URL, params, response type and a mode string; the mode
		// comes back in onSuccess, giving "success:device".
		new WellebexHttpManager().sendRequest(new RequestEntity(app, WellebexUrlManager.getUdbAuthUrl(
				UserModuleContants.BUS_10010), new JSONObject(), UserEquipmentRes.class, "device"), recorder);
		await(() -> !recorder.calls.isEmpty());
		assertEquals(List.of("success:device"), recorder.calls);
		assertNotNull(((UserEquipmentRes) recorder.entity).uniCode);
	}

	@Test
	public void errorAnswerAndRefusedConnectionFail() throws Exception {
		Recorder recorder = new Recorder();
		new WellebexHttpManager().sendRequest(new RequestEntity(app, WellebexUrlManager.getUdbAuthUrl(
				UserModuleContants.BUS_10007), new JSONObject(), Object.class, "register"), recorder);
		new WellebexHttpManager().sendRequest(new RequestEntity(app, "http://127.0.0.1:1/none",
				new JSONObject(), Object.class, "refused"), recorder);
		// The two answers may arrive in either order, so the assertions below check both
		// positions.
		await(() -> recorder.calls.size() == 2);
		// Without a session manager, the stub's device-unknown answer to 10007 reaches the
		// listener as a failure with its code and message.
		assertTrue(recorder.calls.contains("fail:" + WellebexSessionManager.CODE_DEVICE_UNKNOWN + ":设备未注册"));
		// Port 1 refuses the connection, which is reported as CODE_NET_ERROR.
		assertTrue(recorder.calls.get(0).startsWith("fail:" + ResponseEntity.CODE_NET_ERROR)
				|| recorder.calls.get(1).startsWith("fail:" + ResponseEntity.CODE_NET_ERROR));
	}

	@Test
	public void cancelledRequestIsNeverDelivered() throws Exception {
		// The activity is only built, not started, and serves as the context key for
		// cancelRequest.
		Activity cancelled = Robolectric.buildActivity(Activity.class).get();
		Recorder dropped = new Recorder();
		Recorder kept = new Recorder();
		WellebexHttpManager manager = new WellebexHttpManager();
		String url = WellebexUrlManager.getUdbAuthUrl(UserModuleContants.BUS_10010);
		manager.sendRequest(new RequestEntity(cancelled, url, new JSONObject(), UserEquipmentRes.class, "a"), dropped);
		manager.sendRequest(new RequestEntity(app, url, new JSONObject(), UserEquipmentRes.class, "b"), kept);
		// Cancelling by context drops only the requests made with that context; the app-context
		// request is still answered.
		manager.cancelRequest(cancelled);
		await(() -> !kept.calls.isEmpty());
		// The extra 200 ms wait and idle give a late delivery to the dropped listener time to show
		// up before asserting it never came.
		Thread.sleep(200);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(), dropped.calls);
	}
}
