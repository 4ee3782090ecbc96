package com.talnorio.difference.game;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import server.Service1;

/**
 * The phone and the host the app runs on: the game server stand-in reached through the proxy
 * setting, a device id, the music known to the media player, and AsyncTasks run on demand. The
 * server fails the methods named in failing, and requests sent from the main thread, where they
 * freeze the screen, are counted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	static final String DEVICE = "356938035643809";

	Service1 server;
	Information app;
	TelephonyManager phone;
	PausedExecutorService background = new PausedExecutorService();
	Set<String> failing = new HashSet<String>();
	int mainThreadRequests;
	final ProxySelector proxies = ProxySelector.getDefault();

	@Before
	public void setUpPhone() throws Exception {
		server = new Service1(0) {
			@Override
			public synchronized Object answer(String method, Map<String, String> params) {
				if (failing.contains(method)) {
					throw new IllegalStateException("server error in " + method);
				}
				return super.answer(method, params);
			}
		};
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				if (Looper.getMainLooper().isCurrentThread()) {
					mainThreadRequests++;
				}
				return proxies.select(uri);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		app = (Information) RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId(DEVICE);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ app.getPackageName() + "/" + R.drawable.music), new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void stopServer() {
		server.stop();
		ProxySelector.setDefault(proxies);
		background.shutdownNow();
	}

	void runTasks() {
		do {
			background.runAll();
			shadowOf(getMainLooper()).idle();
		} while (background.hasQueuedTasks());
	}

	Activity open(Intent intent) throws Exception {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		runTasks();
		return activity;
	}

	Activity launch() throws Exception {
		return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** The class name of the activity that a started, or null. */
	static String next(Activity a) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	Activity follow(Activity a) throws Exception {
		return open(shadowOf(a).getNextStartedActivity());
	}

	/** The screen that the loading screen routes this device's player to. */
	Activity load() throws Exception {
		return follow(open(new Intent(app, ProgressbarActivity.class)));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	Object ask(String method, String... nameValues) {
		Map<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < nameValues.length; i += 2) {
			params.put(nameValues[i], nameValues[i + 1]);
		}
		return server.answer(method, params);
	}

	/** Registers this device's player on the server and enters it in the competition; its id. */
	String register() {
		ask("playerregister", "sn", DEVICE, "phone", "0100200300");
		String id = (String) ask("getplayerID", "sn", DEVICE);
		ask("playerPArticipate", "comID", "1", "playerID", id);
		return id;
	}
}
