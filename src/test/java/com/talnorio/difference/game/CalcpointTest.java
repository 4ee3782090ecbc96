/*
 * Checks calcpoint's hit test for one tap against the difference at 300,200 of a 600x400 photo
 * across nine view sizes, and that each hit adds a Ball to the frame and a point on the server.
 */
package com.talnorio.difference.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CalcpointTest extends GameTest {

	@Test
	public void aTapCountsAtThePointScaledToTheViewAndElsewhereOnlyTheEqualSizeStaysQuiet() {
		app.SetplayerID(Integer.parseInt(register()));
		int[][] sizes = { { 600, 400 }, { 900, 400 }, { 300, 400 }, { 600, 600 }, { 600, 200 },
				{ 300, 200 }, { 300, 600 }, { 900, 200 }, { 900, 600 } };
		int score = 0;
		for (int[] size : sizes) {
			calcpoint cl = new calcpoint();
			FrameLayout photo = new FrameLayout(app);
			// The difference scaled to the view: for 900x400, x = 300*900/600 = 450 and y =
			// 200*400/400 = 200.
			int x = 300 * size[0] / 600;
			int y = 200 * size[1] / 400;
			ShadowToast.reset();
			// A miss 120 pixels off on both axes adds no child; a miss makes a toast only when the
			// view size differs from the photo's 600x400.
			assertEquals(0, cl.calpointuser(1, app, 0, 0, size[0], size[1], 600, 400, x + 120, 300, y + 120, 200, photo));
			assertEquals(0, photo.getChildCount());
			assertEquals(size[0] == 600 && size[1] == 400 ? null : "ليس هذا مكان الخطأ حاول مرة اخري",
					ShadowToast.getTextOfLatestToast());

			// 40 pixels off still counts as a hit.
			assertEquals(1, cl.calpointuser(1, app, 0, 0, size[0], size[1], 600, 400, x + 40, 300, y - 40, 200, photo));
			assertTrue(photo.getChildAt(0) instanceof Ball);
			runTasks();
			assertEquals(String.valueOf(++score), ask("getcurrentscore", "playerID", "1"));
		}
		assertEquals(0, mainThreadRequests);
	}
}
