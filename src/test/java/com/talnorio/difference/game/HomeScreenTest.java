/*
 * Tests the home screen the launcher opens: its header, its four buttons with their animations,
 * and music that follows the activity's life. It also tests the information dialog and where
 * contact us, start play and winner lead. Network loss is set through Robolectric's
 * ConnectivityManager shadow. The winner screen is checked before any score exists, after one
 * exists and after the server stops.
 */
package com.talnorio.difference.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class HomeScreenTest extends GameTest {

	@Test
	public void launcherOpensHomeScreenWithHeaderButtonsAnimationsAndMusic() throws Exception {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(HomeScreen.class.getName(), launcher.getComponent().getClassName());
		// Only create() runs at first, so the texts and animations are checked before the activity
		// starts; the music is checked after start, resume and visible.
		ActivityController<HomeScreen> start = Robolectric.buildActivity(HomeScreen.class, launcher).create();
		HomeScreen home = start.get();
		assertEquals(app.getString(R.string.headertxt), text(home, R.id.textView2));
		String[] words = { "ابدأ اللعب", "اتصل بنا", "الفائز", "معلومات" };
		int[] buttons = { R.id.btnstplay, R.id.btncont, R.id.btnwinner, R.id.btnback2 };
		for (int i = 0; i < buttons.length; i++) {
			assertEquals(words[i], text(home, buttons[i]));
			assertNotNull(home.findViewById(buttons[i]).getAnimation());
		}
		assertNotNull(home.findViewById(R.id.retlay).getAnimation());
		assertNotNull(home.findViewById(R.id.textView2).getAnimation());
		start.start().resume().visible();
		runTasks();
		assertTrue(home.player.isPlaying());
		start.pause().stop().destroy();
		// Destroying the activity clears its player field.
		assertNull(home.player);
	}

	@Test
	public void informationDialogClosesOnBackAndAfterTenSeconds() throws Exception {
		Activity home = launch();
		home.findViewById(R.id.btnback2).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Back closes the first dialog at once; the second one is left to close on its own.
		dialog.onBackPressed();
		assertFalse(dialog.isShowing());

		home.findViewById(R.id.btnback2).performClick();
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Waits by the wall clock for up to 15 s rather than advancing the looper's clock, idling
		// the main looper every 200 ms so that a close posted to it runs. The loop ends as soon as
		// the dialog is gone.
		for (long end = System.currentTimeMillis() + 15000; dialog.isShowing() && System.currentTimeMillis() < end;) {
			Thread.sleep(200);
			shadowOf(getMainLooper()).idle();
		}
		assertFalse(dialog.isShowing());
	}

	@Test
	public void contactUsOpensAndGoesBackHome() throws Exception {
		Activity home = launch();
		home.findViewById(R.id.btncont).performClick();
		Activity contact = follow(home);
		assertTrue(contact instanceof ContactUS);
		contact.findViewById(R.id.btnback).performClick();
		assertEquals(HomeScreen.class.getName(), next(contact));
	}

	@Test
	public void startPlayOpensLoadingOnlyWithANetwork() throws Exception {
		Activity home = launch();
		home.findViewById(R.id.btnstplay).performClick();
		// With Robolectric's default network, the click opens the loading screen and still shows
		// the check-your-connection toast.
		assertEquals(ProgressbarActivity.class.getName(), next(home));
		assertEquals("You must check that you have connection to internet , we prefere WIFI ",
				ShadowToast.getTextOfLatestToast());

		// Marks the mobile network as disconnected. The next click then opens nothing and shows
		// the no-connection toast instead.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
				ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
						ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		home.findViewById(R.id.btnstplay).performClick();
		assertNull(next(home));
		assertEquals("You must connect to internet ,there is no internet connection we prefere WIFI ",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void winnerShowsTheTopPlayersPhoneElseNoWinnerYet() throws Exception {
		Activity home = launch();
		home.findViewById(R.id.btnwinner).performClick();
		// With no score yet, the winner screen shows its no-winner text.
		assertEquals("لا يوجد فائز بعد", text(follow(home), R.id.txtwinner));

		// One point makes the registered player the winner, who is shown by the phone number
		// register() used.
		ask("updatescore", "playerID", register(), "photoID", "1");
		home.findViewById(R.id.btnwinner).performClick();
		Activity winner = follow(home);
		assertEquals("0100200300", text(winner, R.id.txtwinner));
		winner.findViewById(R.id.btnback).performClick();
		assertEquals(HomeScreen.class.getName(), next(winner));

		// With the server stopped, the winner lookup fails and the screen falls back to the
		// no-winner text. mainThreadRequests staying 0 shows that all three lookups ran off the
		// main thread.
		server.stop();
		home.findViewById(R.id.btnwinner).performClick();
		assertEquals("لا يوجد فائز بعد", text(follow(home), R.id.txtwinner));
		assertEquals(0, mainThreadRequests);
	}
}
