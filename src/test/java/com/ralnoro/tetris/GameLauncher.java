package com.ralnoro.tetris;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.google.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

/**
 * The start, not a test: Robolectric is the host that launches TetrisVector. Starts the stand-in
 * server on a free port, starts the game through its lifecycle, lets its looper run and writes a
 * screenshot of its window to target/. Run by: mvn -B test -Dtest=GameLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameLauncher {

	@Test
	public void launch() throws Exception {
		HttpServer server = StandInServer.start(0);
		String host = "127.0.0.1:" + server.getAddress().getPort();
		System.setProperty("obbevel.scores.host", host);
		System.setProperty("obbevel.records.host", host);
		System.setProperty("obbevel.games.host", host);
		try {
			TetrisVector game = Robolectric.buildActivity(TetrisVector.class).setup().get();
			// splash, ad check and world rank run on the looper; the banner flips in after 2 s
			ViewFlipper banner = (ViewFlipper) ((RelativeLayout) game.findViewById(R.id.adLayout)).getChildAt(0);
			for (int i = 0; i < 100 && banner.getCurrentView() instanceof AdView; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
			View window = game.getWindow().getDecorView();
			Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
			window.draw(new Canvas(picture));
			File file = new File("target/screenshot.png").getAbsoluteFile();
			try (FileOutputStream out = new FileOutputStream(file)) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot of the game: " + file);
		} finally {
			server.stop(0);
		}
	}
}
