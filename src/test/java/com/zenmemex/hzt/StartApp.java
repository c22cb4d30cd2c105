/*
 * Launches the app's launcher activity under Robolectric with native graphics and follows it to
 * the next screen through Harness. It waits three seconds, prints the visible text of that
 * screen's view tree and saves its decor view as target/start.png.
 */
package com.zenmemex.hzt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

// The README's start command (mvn test -Dtest=StartApp): the app from its launcher, with the stubs/ server
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	
	@Test
	public void start() throws Exception {
		Harness.server();
		Context context = RuntimeEnvironment.getApplication();
		// The package manager's launcher intent picks the first activity from the manifest rather
		// than from a fixed class.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity main = Harness.open(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
		Activity screen = Harness.follow(main);
		// Waits until the clock passes a 3000 ms deadline so delayed loads can finish before the
		// capture.
		long settle = System.currentTimeMillis() + 3000;
		Harness.until(() -> System.currentTimeMillis() > settle);
		View root = screen.getWindow().getDecorView();
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		print(root);
		// The size is the decor view's laid-out size; createBitmap throws if either side is zero.
		// Native graphics mode makes draw render real pixels.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/start.png");
	}
	
	/**
	 * Walks the tree depth first and prints each non-empty TextView's text, indented by two
	 * spaces. A view that is not shown is skipped together with all its children.
	 */
	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
