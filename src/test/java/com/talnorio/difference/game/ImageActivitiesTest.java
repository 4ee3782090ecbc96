/*
 * Tests the three photo screens of a level. Each screen downloads its photo to external storage
 * and shows it. A tap on each difference adds a Ball to the photo's frame and a point on the
 * server, and the next screen opens once all differences are found. A fourth test sends cut-off
 * downloads from a local socket and checks that no partial file is left behind.
 */
package com.talnorio.difference.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ImageActivitiesTest extends GameTest {

	/**
	 * Sends only an ACTION_DOWN at view coordinates, with event time and down time 0.
	 */
	static void tap(View view, int x, int y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/**
	 * Opens the given photo of level 1 as the player resumes at it, checks that it is in external
	 * storage and shown, then taps each of its differences where the 600x400 photo's point lies
	 * on the view.
	 */
	Activity play(String id, int photo, int image, int frame) throws Exception {
		// The loading screen routes by the last photo scored, so one point on the previous photo's
		// id sends the player to this photo's screen.
		if (photo > 1) {
			ask("updatescore", "playerID", id, "photoID", String.valueOf(photo - 1));
		}
		Activity screen = load();
		assertTrue(new File(Environment.getExternalStorageDirectory(), photo + ".png").exists());
		ImageView view = (ImageView) screen.findViewById(image);
		assertNotNull(view.getDrawable());
		// The view must be laid out, because the tap points below are scaled by its size.
		assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
		ViewGroup photoFrame = (ViewGroup) screen.findViewById(frame);
		// The server's points for this photo, as x_y strings in a 600x400 frame.
		List<?> points = (List<?>) ask("getphotosXY", "photoID", String.valueOf(photo));
		for (int found = 1; found <= points.size(); found++) {
			String[] xy = points.get(found - 1).toString().split("_");
			// Scales each point to the view: for example, 300_200 on a 900x600 view is tapped at
			// 450,300.
			tap(view, Integer.parseInt(xy[0]) * view.getWidth() / 600, Integer.parseInt(xy[1]) * view.getHeight() / 400);
			// The frame starts with one child, so the found-th Ball sits at index found.
			assertTrue(photoFrame.getChildAt(found) instanceof Ball);
		}
		assertEquals(points.size() + 1, photoFrame.getChildCount());
		// runTasks sends the queued score updates, none of which may run on the main thread.
		runTasks();
		assertEquals(0, mainThreadRequests);
		return screen;
	}

	@Test
	public void firstImageShowsScoreAndPhotoThenCountsEachDifferenceAndOpensTheSecond() throws Exception {
		String id = register();
		Activity home = load();
		// A new player's score shows as 0.
		assertEquals(" عدد نقاطك هيا  0", text(home, R.id.txtpointcurrent));
		// The download's ProgressDialog exists but is already closed, because load() has run the
		// tasks.
		Dialog download = ShadowDialog.getLatestDialog();
		assertTrue(download instanceof ProgressDialog);
		assertFalse(download.isShowing());
		View view = home.findViewById(R.id.imageView1);
		// A tap at the top-right corner misses: the miss toast shows and the frame keeps only its
		// first child.
		tap(view, view.getWidth() - 1, 1);
		assertEquals("ليس هذا مكان الخطأ حاول مرة اخري", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ((ViewGroup) home.findViewById(R.id.mainview)).getChildCount());

		home = play(id, 1, R.id.imageView1, R.id.mainview);
		assertTrue(home instanceof Home);
		// Photo 1's three differences give 3 points. getcurrentLevel becomes 1_1, that is, the
		// level followed by the last photo scored.
		assertEquals("3", ask("getcurrentscore", "playerID", id));
		assertEquals("1_1", ask("getcurrentLevel", "playerID", id));
		assertEquals(SecondImageActivity.class.getName(), next(home));
	}

	@Test
	public void secondImageShowsItsPhotoAndOpensTheThird() throws Exception {
		String id = register();
		Activity second = play(id, 2, R.id.imageView2, R.id.secondview);
		assertTrue(second instanceof SecondImageActivity);
		// This is the 1 point play adds for photo 1 plus photo 2's two differences.
		assertEquals("3", ask("getcurrentscore", "playerID", id));
		assertEquals("1_2", ask("getcurrentLevel", "playerID", id));
		assertEquals(ThirdImageActivity.class.getName(), next(second));
	}

	/** Each photo download is cut off after its first KiB, as when the network drops. */
	@Test
	public void aDownloadCutShortLeavesNoFileToBeShownAsTheWholePhoto() throws Exception {
		// A local HTTP endpoint the proxy port is pointed to, so every request gets the cut reply
		// below.
		ServerSocket cut = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
		Thread answering = new Thread(() -> {
			try {
				while (true) {
					try (Socket connection = cut.accept()) {
						BufferedReader request = new BufferedReader(new InputStreamReader(connection.getInputStream()));
						// Reads the request headers up to the blank line; any body is ignored.
						while (!request.readLine().isEmpty()) {
						}
						OutputStream reply = connection.getOutputStream();
						// Announces a chunked body and sends one chunk of 0x400 = 1024 zero bytes.
						// The connection then closes without the final zero-length chunk, so the
						// reader sees the stream end early.
						reply.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\n".getBytes());
						reply.write(new byte[1024]);
						reply.write("\r\n".getBytes());
						reply.flush();
					}
				}
			} catch (Exception closed) {
			}
		});
		answering.start();
		System.setProperty("http.proxyPort", String.valueOf(cut.getLocalPort()));
		// The photo URLs are set directly, because no level is loaded from the server in this
		// test.
		ArrayList<Object> photos = new ArrayList<Object>();
		for (int photo = 1; photo <= 3; photo++) {
			photos.add("http://www.game-service.example/difs/photos/" + photo + ".png");
		}
		app.setphotos(photos);
		Class<?>[] screens = { Home.class, SecondImageActivity.class, ThirdImageActivity.class };
		for (int photo = 1; photo <= 3; photo++) {
			// Each screen is opened directly with its tasks run, so its download gets the cut
			// reply.
			open(new Intent(app, screens[photo - 1]));
			assertFalse(new File(Environment.getExternalStorageDirectory(), photo + ".png").exists());
		}
		cut.close();
	}

	@Test
	public void thirdImageShowsItsPhotoAndGoesBackToLoading() throws Exception {
		String id = register();
		Activity third = play(id, 3, R.id.imageView3, R.id.Thirdview);
		assertTrue(third instanceof ThirdImageActivity);
		// This is the 1 point play adds for photo 2 plus photo 3's two differences.
		assertEquals("3", ask("getcurrentscore", "playerID", id));
		assertEquals(ProgressbarActivity.class.getName(), next(third));
	}
}
