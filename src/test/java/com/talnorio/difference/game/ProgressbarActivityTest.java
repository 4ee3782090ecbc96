/*
 * Tests the loading screen's count to 100 and the routing that follows from the server's data. An
 * unknown device goes to registration. A known player goes to a photo screen chosen by the last
 * photo scored, or to the level result once the score reaches the level's max. If any of the three
 * level requests fails, a no-connection toast shows and nothing opens.
 */
package com.talnorio.difference.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ProgressbarActivityTest extends GameTest {

	@Test
	public void loadingCountsToHundredThenSendsAnUnknownDeviceToRegistration() {
		Activity loading = Robolectric.buildActivity(ProgressbarActivity.class).setup().get();
		// Runs the background tasks, then a single main looper task, to see the first step 1/100
		// before idling the rest.
		background.runAll();
		shadowOf(getMainLooper()).runOneTask();
		assertEquals("1/100", text(loading, R.id.textView1));
		shadowOf(getMainLooper()).idle();
		assertEquals(100, ((ProgressBar) loading.findViewById(R.id.progressBar1)).getProgress());
		assertEquals("سيتم تحويلك الان الي المستوي الحالي ", text(loading, R.id.textView1));
		// No player is registered, so the device goes to registration.
		assertEquals(PlayerInformation.class.getName(), next(loading));
	}

	/**
	 * The screen the loading screen starts next, after its tasks have run.
	 */
	String route() throws Exception {
		return next(open(new Intent(app, ProgressbarActivity.class)));
	}

	@Test
	public void loadingLoadsTheLevelAndRoutesAKnownPlayerByPageAndFinishedLevel() throws Exception {
		String id = register();
		assertEquals(Home.class.getName(), route());
		assertEquals(1, app.getplayerID());
		assertEquals(1, app.getcurrentlevel());
		assertEquals("[http://www.game-service.example/difs/photos/1.png, http://www.game-service.example/difs/photos/2.png, "
				+ "http://www.game-service.example/difs/photos/3.png]", app.getphotos().toString());
		assertEquals("[1, 2, 3]", app.getphotosID().toString());
		assertEquals("[100_100, 300_200, 500_300]", app.getphotosXY1().toString());
		assertEquals("[150_300, 450_100]", app.getphotosXY2().toString());
		assertEquals("[120_250, 480_320]", app.getphotosXY3().toString());

		ask("updatescore", "playerID", id, "photoID", "1");
		assertEquals(SecondImageActivity.class.getName(), route());
		ask("updatescore", "playerID", id, "photoID", "2");
		assertEquals(ThirdImageActivity.class.getName(), route());
		// Photos 1 and 2 gave 2 points. Five more reach 7, level 1's max, so routing goes to the
		// level result instead of a photo.
		for (int score = 2; score < 7; score++) {
			ask("updatescore", "playerID", id, "photoID", "0");
		}
		assertEquals(CurrentInformationActivity.class.getName(), route());
		assertEquals(7, app.getcurrentscore());
		assertEquals(0, mainThreadRequests);
	}

	@Test
	public void aServerFailureWhileLoadingShowsTheNoConnectionToastAndOpensNothing() throws Exception {
		register();
		// Each level request fails in turn, and any one of them stops the routing.
		for (String method : new String[] { "getcurrentLevel", "getphotosID", "getphotosXY" }) {
			failing.add(method);
			ShadowToast.reset();
			assertNull(route());
			assertEquals("You must connect to internet ,there is no internet connection we prefere WIFI ",
					ShadowToast.getTextOfLatestToast());
			failing.remove(method);
		}
	}
}
