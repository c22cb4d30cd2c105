/*
 * Minimal HTTP client for activities: each call starts its own thread, reads the whole body as
 * UTF-8 text together with the headers, and posts exactly one callback to the owning activity's UI
 * thread. There is no queue, cache or cancel, so a callback can arrive after the activity has
 * closed. The tag is passed through untouched, so one listener can tell requests apart.
 */
package com.zenmemex.hzt;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestNetwork {
	
	private Activity activity;
	
	public RequestNetwork(Activity activity) {
		this.activity = activity;
	}
	
	// Runs the request off the UI thread and hands the answer to the listener on it
	public void startRequestNetwork(final String method, final String url, final String tag, final RequestListener requestListener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod(method);
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(15000);
					// A status of 400 or above still counts as a response: the error body goes to
					// onResponse, so callers receive server errors as data and not through
					// onErrorResponse.
					InputStream in = connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					// The error stream can be null, and the loop then yields an empty body.
					for (int n; in != null && (n = in.read(buffer)) != -1; ) {
						body.write(buffer, 0, n);
					}
					final String response = body.toString("UTF-8");
					final HashMap<String, Object> headers = new HashMap<>();
					for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
						if (header.getKey() != null) {
							// Only the first value of each header is kept; the status line, which
							// has a null key, is skipped.
							headers.put(header.getKey(), header.getValue().get(0));
						}
					}
					connection.disconnect();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							requestListener.onResponse(tag, response, headers);
						}
					});
				} catch (final Exception e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							requestListener.onErrorResponse(tag, e.toString());
						}
					});
				}
			}
		}).start();
	}
	
	public interface RequestListener {
		public void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);
		public void onErrorResponse(String tag, String message);
	}
}
