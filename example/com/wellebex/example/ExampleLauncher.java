/*
 * Drives the example as a single JUnit test. The stub server answers HTTP and the activity is
 * built through its full lifecycle. The main looper is idled by hand so that answers posted by
 * HttpManager reach the fragment.
 */
package com.wellebex.example;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.stub.StubServer;

/**
 * Starts the stub server (unless -Dstub=off), the example app and its screen under Robolectric,
 * waits for the answer, prints the screen's visible texts and writes target/example-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleLauncher {

	@Test
	public void run() throws Exception {
		StubServer server = new StubServer();
		boolean serve = !"off".equals(System.getProperty("stub"));
		if (serve) {
			server.start();
		}
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		// At most 1000 rounds of a 10 ms sleep, about 10 seconds in all. Each idle runs the
		// delivery callbacks that worker threads posted to the main looper, and the loop stops
		// early once the fragment sets done.
		for (int i = 0; i < 1000 && !activity.fragment.done; i++) {
			Thread.sleep(10);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		View screen = activity.getWindow().getDecorView();
		System.out.println("== Example screen");
		printTexts(screen);
		// Sized from the laid-out decor view; native graphics mode makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/example-screen.png");
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== Screen written to " + png.getAbsolutePath());
		if (serve) {
			server.stop();
		}
	}

	private static void printTexts(View view) {
		// Depth-first: a visible TextView with text is printed, and any other view group is
		// searched child by child.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
