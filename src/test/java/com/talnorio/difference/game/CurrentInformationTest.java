/*
 * Tests the screen shown once a level is finished: its score and level fields, the next-level
 * button's three outcomes, and the back button. The three outcomes are a free level that is loaded
 * before Home opens, a paid level offered through the SMS dialog, and no level at all. Each test
 * reaches the screen through the loading screen after raising the player's score to the level's
 * maximum on the server.
 */
package com.talnorio.difference.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Service1;

public class CurrentInformationTest extends GameTest {

	/** The screen the loading screen opens once the player's score reaches the level's max. */
	Activity finish(String id, int level, int max) throws Exception {
		// Puts the player on the given level, then adds max points with photoID 0. As the asserts
		// below show, getcurrentLevel still ends in _0 afterwards.
		ask("updatecurrentlevel", "levelID", String.valueOf(level), "playerID", id);
		for (int score = 0; score < max; score++) {
			ask("updatescore", "playerID", id, "photoID", "0");
		}
		Activity done = load();
		assertTrue(done instanceof CurrentInformationActivity);
		return done;
	}

	String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void finishedLevelShowsScoreAndLevelThenMovesOnToTheFreeNextLevel() throws Exception {
		String id = register();
		// Seven points finish level 1 here, which is enough for the loading screen to route to
		// this screen.
		Activity done = finish(id, 1, 7);
		assertEquals("7", text(done, R.id.pointtxt));
		assertEquals("1", text(done, R.id.leveltxt));
		done.findViewById(R.id.btnnextlevel).performClick();
		assertEquals(View.VISIBLE, done.findViewById(R.id.progressBar3).getVisibility());
		// The click itself asks for the next level and its status, which feeds the SMS purchase.
		mainThreadRequests = 0;
		// From here only the requests of the task that loads the free level are counted, and none
		// of them may run on the main thread.
		runTasks();
		assertEquals(0, mainThreadRequests);
		assertEquals(Home.class.getName(), next(done));
		// The player moves to level 2 at photo 0, and the app now holds level 2's photo ids and
		// its first photo's points.
		assertEquals("2_0", ask("getcurrentLevel", "playerID", id));
		assertEquals("[4, 5, 6]", app.getphotosID().toString());
		assertEquals("[200_150, 400_250]", app.getphotosXY1().toString());

		done.findViewById(R.id.btnback).performClick();
		assertEquals(HomeScreen.class.getName(), next(done));
	}

	@Test
	public void aFailedLoadOfTheFreeNextLevelShowsTheNoConnectionToast() throws Exception {
		Activity done = finish(register(), 1, 7);
		// When getphotosID fails, loading the free level fails: nothing opens, the progress bar is
		// hidden again and the no-connection toast shows.
		failing.add("getphotosID");
		done.findViewById(R.id.btnnextlevel).performClick();
		runTasks();
		assertNull(next(done));
		assertEquals(View.GONE, done.findViewById(R.id.progressBar3).getVisibility());
		assertEquals("You must connect to internet ,there is no internet connection we prefere WIFI ",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPaidNextLevelOnlyShowsTheSmsDialog() throws Exception {
		String id = register();
		// Fourteen points finish level 2. Its next level, 3, is paid, so the click only raises the
		// purchase dialog and the player stays on level 2.
		Activity done = finish(id, 2, 14);
		done.findViewById(R.id.btnnextlevel).performClick();
		runTasks();
		assertTrue(alert().startsWith(" فعلا يوجد مستوي جديد هو المستوي رقم 3"));
		assertNull(next(done));
		assertEquals("2_0", ask("getcurrentLevel", "playerID", id));
	}

	@Test
	public void withNoNextLevelItSaysThereAreNoLevelsNow() throws Exception {
		server.stop();
		// A server with no level after the player's: the stand-in's last level is sold by SMS.
		server = new Service1(0) {
			@Override
			public synchronized Object answer(String method, Map<String, String> params) {
				return method.equals("getthenextlevel") ? "no level" : super.answer(method, params);
			}
		};
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		String id = register();
		Activity done = finish(id, 1, 7);
		done.findViewById(R.id.btnnextlevel).performClick();
		// There is no runTasks before this check: the click itself asks for the next level, so the
		// dialog is already up.
		assertEquals("للاسف لايوجد مستويات حالية..", alert());
		assertNull(next(done));
		assertEquals("1_0", ask("getcurrentLevel", "playerID", id));
	}
}
