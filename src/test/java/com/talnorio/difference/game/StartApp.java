package com.talnorio.difference.game;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the host's part and no more. With the game server stand-in answering (GameTest), it
 * launches the manifest's MAIN/LAUNCHER intent, prints the texts of the screen that opens and
 * writes a screenshot of it to target/screen.png. Run by the README's start command only.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends GameTest {

	@Test
	public void start() throws Exception {
		Activity screen = launch();
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("Screen: " + screen.getClass().getSimpleName() + ", server stand-in on localhost:" + server.port());
		print(screen.getWindow().getDecorView());
		View root = screen.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		File file = new File("target", "screen.png");
		FileOutputStream out = new FileOutputStream(file);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}

	static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
