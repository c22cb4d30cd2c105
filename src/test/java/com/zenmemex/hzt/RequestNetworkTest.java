/*
 * Robolectric tests for RequestNetwork, built on a real Activity after Harness.server() is called.
 * Each test starts a request, then blocks in Harness.until until the shared listener has filled a
 * field. It then checks the tag-prefixed result, the response headers and that the callback ran on
 * the main looper.
 */
package com.zenmemex.hzt;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class RequestNetworkTest {
	
	private String response;
	private String error;
	private HashMap<String, Object> headers;
	private boolean onMainThread;
	
	/**
	 * One listener is shared by both tests and writes into the fields. Each callback joins tag and
	 * text with a colon, so tag dlog and body {... give dlog:{...
	 */
	private final RequestNetwork.RequestListener listener = new RequestNetwork.RequestListener() {
		@Override
		public void onResponse(String tag, String body, HashMap<String, Object> responseHeaders) {
			// Comparing loopers records whether this callback was delivered on the main thread.
			onMainThread = Looper.myLooper() == Looper.getMainLooper();
			response = tag + ":" + body;
			headers = responseHeaders;
		}
		
		@Override
		public void onErrorResponse(String tag, String message) {
			onMainThread = Looper.myLooper() == Looper.getMainLooper();
			error = tag + ":" + message;
		}
	};
	
	private RequestNetwork network() {
		Harness.server();
		return new RequestNetwork(Robolectric.buildActivity(Activity.class).setup().get());
	}
	
	@Test
	public void answersWithTheBodyAndHeadersOnTheMainThread() {
		network().startRequestNetwork("GET", "http://127.0.0.1:8765/dialog.json", "dlog", listener);
		Harness.until(() -> response != null);
		assertTrue(response.startsWith("dlog:{"));
		assertTrue(response.contains("\"title\""));
		// A HashMap prints as key=value pairs, so lowercasing finds content-type=application/json
		// whatever the header's case.
		assertTrue(headers.toString().toLowerCase().contains("content-type=application/json"));
		assertTrue(onMainThread);
		assertNull(error);
	}
	
	@Test
	public void unreachableOrEmptyUrlAnswersWithAnError() {
		network().startRequestNetwork("GET", "http://127.0.0.1:1/x.json", "down", listener);
		Harness.until(() -> error != null);
		assertTrue(error.startsWith("down:"));
		assertTrue(onMainThread);
		// This reset makes the next until wait for the second request's error instead of seeing
		// the first one.
		error = null;
		network().startRequestNetwork("GET", "", "empty", listener);
		Harness.until(() -> error != null);
		assertTrue(error.startsWith("empty:"));
		assertNull(response);
	}
}
