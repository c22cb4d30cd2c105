package com.zenmemex.hzt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.UncheckedIOException;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

// Test helpers: the stubs/ server, the app's own start, waiting for answers, following started screens
public final class Harness {
	
	private static HttpServer server;
	
	private Harness() {
	}
	
	// Starts the stubs/ server once; a server already on the port serves the same files
	public static void server() {
		if (server == null) {
			try {
				server = StubServer.start(8765, new File("stubs/www"));
			} catch (UncheckedIOException alreadyRunning) {
				// another process already serves stubs/www on 8765
			}
		}
	}
	
	// Runs the launcher as the app starts (it loads the shipped settings) and returns the screen it opens
	public static Intent start() {
		server();
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return shadowOf(main).getNextStartedActivity();
	}
	
	// Lets background answers (requests, AsyncTasks, timers) reach the main thread until done holds
	public static void until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
	
	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
	
	// The next screen that activity started, opened as the system would
	public static Activity follow(Activity from) throws ClassNotFoundException {
		Intent next = shadowOf(from).getNextStartedActivity();
		return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
	}
	
	// Closes a screen opened after before was taken, as the system does after back; no timer thread it started may outlive it
	public static void assertTimersEnd(ActivityController<?> screen, Set<Thread> before) throws InterruptedException {
		screen.pause().stop().destroy();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
				thread.join(5000);
				if (thread.isAlive()) {
					throw new AssertionError(thread.getName() + " still runs after " + screen.get().getClass().getSimpleName() + " closed");
				}
			}
		}
	}
}
