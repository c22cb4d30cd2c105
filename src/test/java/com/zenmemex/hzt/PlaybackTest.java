/*
 * Opens the leaf screens directly with hand-built intents and checks what they do with their
 * extras. It covers loading and navigating in the web view, queuing downloads on DownloadManager,
 * VideoView playback, and handing a URL to an outside video app. The web view tests reach the
 * WebViewClient and DownloadListener through the WebView's shadow and call their callbacks by
 * hand. assertEnqueued is shared by the web view download and DownloadActivity, since both must
 * queue exactly one request with the same file name and show the same toast.
 */
package com.zenmemex.hzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

// WebviewActivity and the player and download screens, opened with the extras their callers hand on
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
	
	private static final String HOST = "http://127.0.0.1:8765/";
	private static final String SITE = HOST + "site/site1.html";
	
	// WebviewActivity as the web list (Web18Activity) opens it
	private WebviewActivity web() {
		// Starts the harness before opening, so web covers the setup for the tests that use it.
		Harness.start();
		return Harness.open(WebviewActivity.class, new Intent().putExtra("watch", SITE).putExtra("user", "free"));
	}
	
	private static WebView page(Activity screen) {
		return screen.findViewById(R.id.webview1);
	}
	
	private static ShadowDownloadManager downloads(Activity screen) {
		return shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
	}
	
	/**
	 * Exactly one request must be queued, with the given link as its URI and video1.mp4 as the
	 * last segment of its destination. It must also show the "Downloading File" toast.
	 */
	private static void assertEnqueued(String link, Activity screen) {
		assertEquals(1, downloads(screen).getRequestCount());
		DownloadManager.Request request = downloads(screen).getRequest(0);
		assertEquals(link, shadowOf(request).getUri().toString());
		assertEquals("video1.mp4", shadowOf(request).getDestination().getLastPathSegment());
		assertEquals("Downloading File", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void webviewLoadsTheWatchPage() {
		WebviewActivity screen = web();
		assertEquals(SITE, shadowOf(page(screen)).getLastLoadedUrl());
		// Waits one second of wall time so a failing reachability check would have had time to
		// close the screen; it must still be open afterwards.
		long settle = System.currentTimeMillis() + 1000;
		Harness.until(() -> System.currentTimeMillis() > settle);
		assertFalse(screen.isFinishing());
	}
	
	@Test
	public void webviewStepsBackFromIntentPagesAndOpensFileHostPagesOutside() {
		WebView page = page(web());
		// Three history entries give goBack something to step back to.
		for (String url : new String[] {SITE, HOST + "site/site2.html", HOST + "site/site3.html"}) {
			shadowOf(page).pushEntryToHistory(url);
		}
		WebViewClient client = shadowOf(page).getWebViewClient();
		// An intent: URL steps back once and starts nothing.
		client.onPageStarted(page, "intent://scan/#Intent;scheme=zxing;end", null);
		assertEquals(1, shadowOf(page).getGoBackInvocations());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// A file-host page is opened outside with ACTION_VIEW on the application. It does not step
		// back, so the count stays at 1.
		client.onPageStarted(page, HOST + "mediafire/file1.html", null);
		Intent out = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, out.getAction());
		assertEquals(HOST + "mediafire/file1.html", out.getDataString());
		assertEquals(1, shadowOf(page).getGoBackInvocations());
		// A watchsb page is opened outside too but also steps back, which brings the count to 2.
		client.onPageStarted(page, HOST + "watchsb/v1.html", null);
		assertEquals(HOST + "watchsb/v1.html", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		assertEquals(2, shadowOf(page).getGoBackInvocations());
	}
	
	@Test
	public void webviewHandsDownloadsToDownloadManager() {
		WebviewActivity screen = web();
		// The content disposition names the file video1.mp4, matching the destination
		// assertEnqueued expects.
		shadowOf(page(screen)).getDownloadListener().onDownloadStart(HOST + "files/video1.mp4", "Mozilla/5.0",
			"attachment; filename=\"video1.mp4\"", "video/mp4", 1024);
		assertEnqueued(HOST + "files/video1.mp4", screen);
	}
	
	@Test
	public void webviewBackWalksHistoryThenFinishes() {
		WebviewActivity screen = web();
		shadowOf(page(screen)).pushEntryToHistory(SITE);
		shadowOf(page(screen)).pushEntryToHistory(HOST + "site/site2.html");
		// With two history entries, the first back press steps back in the page instead of
		// finishing.
		screen.onBackPressed();
		assertEquals(1, shadowOf(page(screen)).getGoBackInvocations());
		assertFalse(screen.isFinishing());
		screen.onBackPressed();
		// The second back press finishes the screen.
		assertTrue(screen.isFinishing());
	}
	
	@Test
	public void webviewClosesWithNoInternetWhenTheReachabilityCheckFails() {
		Harness.start();
		// Nothing listens on port 1; the start keeps a key already set
		RuntimeEnvironment.getApplication().getSharedPreferences("adm", Context.MODE_PRIVATE).edit().putString("nointernet", "http://127.0.0.1:1/").commit();
		WebviewActivity screen = web();
		// The failed check must both finish the screen and show the "no internet" toast.
		Harness.until(screen::isFinishing);
		assertEquals("no internet", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void playerPlaysItsDataInLandscape() {
		Harness.start();
		// With mode true the screen requests sensor landscape and plays the URL given in data.
		PlayerActivity screen = Harness.open(PlayerActivity.class, new Intent()
			.putExtra("mode", true).putExtra("data", HOST + "video/j12.mp4"));
		ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.videoview1));
		assertEquals(HOST + "video/j12.mp4", video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.getRequestedOrientation());
	}
	
	@Test
	public void liveTvPlaysItsWatchStream() {
		Harness.start();
		LivetvActivity screen = Harness.open(LivetvActivity.class, new Intent().putExtra("watch", HOST + "live/j10.m3u8"));
		ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.videoview1));
		assertEquals(HOST + "live/j10.m3u8", video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}
	
	@Test
	public void mxPlayerHandsUrlToVideoAppOrToastsWithoutOneAndFinishes() {
		Harness.start();
		Intent intent = new Intent().putExtra("url", HOST + "video/j12.mp4");
		MxplayerActivity screen = Harness.open(MxplayerActivity.class, intent);
		Intent out = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, out.getAction());
		assertEquals("video/*", out.getType());
		assertEquals(HOST + "video/j12.mp4", out.getDataString());
		assertTrue(screen.isFinishing());
		// From here Robolectric requires a started intent to resolve to a registered activity, so
		// with no video app the start fails.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// The same intent now finds no video app, so the screen toasts and still finishes.
		MxplayerActivity none = Harness.open(MxplayerActivity.class, intent);
		assertEquals("no video player app", ShadowToast.getTextOfLatestToast());
		assertTrue(none.isFinishing());
	}
	
	@Test
	public void downloadActivityEnqueuesItsLinkAndFinishes() {
		Harness.start();
		DownloadActivity screen = Harness.open(DownloadActivity.class, new Intent().putExtra("link", HOST + "files/video1.mp4"));
		assertEnqueued(HOST + "files/video1.mp4", screen);
		assertTrue(screen.isFinishing());
	}
}
