/*
 * Tests the registration form that the loading screen shows to a device with no player. It covers
 * the fields filled from the phone, a registration that enters the player and loads level 1, and
 * the cases where registration fails or no phone number is given.
 */
package com.talnorio.difference.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PlayerInformationTest extends GameTest {

	@Test
	public void registrationShowsDeviceAndLineThenRegistersEntersAndOpensHome() throws Exception {
		// With a CDMA phone type and a line number set, the form fills its phone field from the
		// line number.
		shadowOf(phone).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
		shadowOf(phone).setLine1Number("0111222333");
		Activity form = load();
		assertEquals(DEVICE, text(form, R.id.sntxt));
		assertEquals("0111222333", text(form, R.id.phonetxt));
		form.findViewById(R.id.btnLogin).performClick();
		// The progress bar shows as soon as the button is clicked, before the background work
		// runs.
		assertEquals(View.VISIBLE, form.findViewById(R.id.progressBar2).getVisibility());
		runTasks();
		assertEquals(Home.class.getName(), next(form));
		// The first player gets id 1 and starts on level 1 at photo 0, and the app holds level 1's
		// photos.
		assertEquals("1", ask("getplayerID", "sn", DEVICE));
		assertEquals("1_0", ask("getcurrentLevel", "playerID", "1"));
		assertEquals(1, app.getplayerID());
		assertEquals("[1, 2, 3]", app.getphotosID().toString());
		assertEquals("[120_250, 480_320]", app.getphotosXY3().toString());
		assertEquals(0, mainThreadRequests);
	}

	@Test
	public void aFailedRegistrationLetsThePlayerTryAgain() throws Exception {
		Activity form = load();
		((EditText) form.findViewById(R.id.phonetxt)).setText("0100200300");
		// The player registration and the photo list each fail in turn. Either way nothing opens
		// and the button and bar are reset, so the player can try again.
		for (String method : new String[] { "playerregister", "getphotosID" }) {
			failing.add(method);
			form.findViewById(R.id.btnLogin).performClick();
			runTasks();
			assertNull(next(form));
			assertTrue(form.findViewById(R.id.btnLogin).isClickable());
			assertEquals(View.GONE, form.findViewById(R.id.progressBar2).getVisibility());
			failing.remove(method);
		}
	}

	@Test
	public void registrationAsksForAPhoneWhenThereIsNone() throws Exception {
		Activity form = load();
		// Both an empty field and the text no number count as no phone: an alert asks for one, and
		// no player is registered, so getplayerID answers 0.
		for (String none : new String[] { "", "no number" }) {
			((EditText) form.findViewById(R.id.phonetxt)).setText(none);
			form.findViewById(R.id.btnLogin).performClick();
			runTasks();
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(alert.isShowing());
			assertEquals("من فضلك قم بادخال رقم تليفونك لكي تتم عملية التسجيل", shadowOf(alert).getMessage().toString());
			alert.dismiss();
			assertNull(next(form));
			assertEquals("0", ask("getplayerID", "sn", DEVICE));
		}
	}
}
