/*
 * Robolectric tests walk two paths to item detail screens: the front list from Page4Activity to
 * Myan2Activity, and the Japan grid from Main3Activity to PlayerhActivity. They tap the buttons on
 * those screens and assert the screens or outside links started, the dialogs and toasts shown, the
 * clipboard contents, and what lands in the "mylist" prefs. Every test first calls Harness.start.
 * Flags written into "adm" before a screen opens (planb, hdwatch) switch it to other flows, and
 * extras edited on the grid's intent build item variants.
 */
package com.zenmemex.hzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

// Myan2Activity and PlayerhActivity, opened as the front list and the Japan grid open them
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
	
	/**
	 * Every expected link begins with this local address, so the assertions compare whole URLs.
	 */
	private static final String HOST = "http://127.0.0.1:8765/";
	
	private Page4Activity front;
	
	/**
	 * Opens the same private prefs files the app uses, so tests can read and write its settings.
	 */
	private SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	
	/**
	 * commit writes synchronously, so the flag is stored before the next screen reads it.
	 */
	private void adm(String key, String value) {
		prefs("adm").edit().putString(key, value).commit();
	}
	
	// Starts the app and opens the front list it leads to
	private void startFront() {
		front = Harness.open(Page4Activity.class, Harness.start());
		ListView list = front.findViewById(R.id.listview1);
		// Five items means the list's answer has arrived and been shown.
		Harness.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
	}
	
	// Taps the front list item at pos (newest first) and opens the Myan2Activity it starts
	private Myan2Activity frontItem(int pos) throws Exception {
		ListView list = front.findViewById(R.id.listview1);
		// Position and id are both pos, which matches adapters whose item id is the index.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		return (Myan2Activity) Harness.follow(front);
	}
	
	// The same item with its link on a file-host page that holds no file
	private Myan2Activity frontItemWithoutFile(int pos) {
		ListView list = front.findViewById(R.id.listview1);
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		// Swaps the "link" extra on the started intent before opening it, so the screen gets a
		// page with no file.
		return Harness.open(Myan2Activity.class, shadowOf(front).getNextStartedActivity().putExtra("link", HOST + "mediafire/nolink.html"));
	}
	
	// The intent the Japan grid (Main3Activity) hands PlayerhActivity for the item at pos (newest first)
	private Intent japan(int pos, String user) {
		// Supplies the three extras Main3Activity reads: "api" for the fetch, "text" for the
		// title, and "user" for the ad check and for forwarding.
		Main3Activity screen = Harness.open(Main3Activity.class, new Intent()
			.putExtra("api", HOST + "japan.json").putExtra("text", "Japan").putExtra("user", user));
		GridView grid = screen.findViewById(R.id.gridview1);
		// The adapter is set only once the response has been parsed, so its presence means the
		// items are in.
		Harness.until(() -> grid.getAdapter() != null);
		grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
		// Pops the intent that _open built, which carries the item's eleven fields plus "wcode",
		// "hdlink" and "user"; tests then change its extras with putExtra to make variants.
		return shadowOf(screen).getNextStartedActivity();
	}
	
	private PlayerhActivity detail(Intent item) {
		return Harness.open(PlayerhActivity.class, item);
	}
	
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
	
	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
	
	private static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}
	
	// Waits for the answer of a background request: the next screen started
	private static Intent next(Activity from) {
		// Peeking while waiting leaves the intent queued; the get below then removes it, so the
		// next call sees a later intent.
		Harness.until(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}
	
	// Waits for the shown dialog whose view holds id
	private static AlertDialog dialog(int id) {
		Harness.until(() -> {
			AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
			// The latest dialog may be an older one, so it must also be showing and hold the
			// expected view.
			return shown != null && shown.isShowing() && shown.findViewById(id) != null;
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}
	
	private static void assertPlayer(String link, Intent next) {
		assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
		// PlayerActivity reads its link from "data" and switches to landscape when "mode" is true,
		// so both are checked.
		assertTrue(next.getBooleanExtra("mode", false));
		assertEquals(link, next.getStringExtra("data"));
	}
	
	private static void assertOpens(Class<?> screen, String key, String value, Intent next) {
		assertEquals(screen.getName(), next.getComponent().getClassName());
		assertEquals(value, next.getStringExtra(key));
	}
	
	private static void assertView(String link, Intent next) {
		// Only the action and the data are checked, so the intent may target any app.
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertEquals(link, next.getDataString());
	}
	
	private static void toast(String text) {
		// Toasts that follow background requests appear later, so this waits for the text instead
		// of reading it once.
		Harness.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}
	
	@Test
	public void frontItemShowsTitleInfoTimeAndDecryptedWatch() throws Exception {
		startFront();
		// Position 1 is the second newest item; its "time" field is expected to be empty and its
		// watch link readable.
		Myan2Activity clip = frontItem(1);
		assertEquals("Front clip 4", text(clip, R.id.name));
		assertEquals("Front clip 4 is about the dune.", text(clip, R.id.info));
		assertEquals("", text(clip, R.id.time));
		assertEquals(HOST + "video/secret1.mp4", text(clip, R.id.watch));
		assertEquals("  Play ", text(clip, R.id.textview1));
	}
	
	@Test
	public void frontWatchPlaysTheWatchLink() throws Exception {
		startFront();
		Myan2Activity clip = frontItem(0);
		// linear6 is the play button of Myan2Activity.
		tap(clip, R.id.linear6);
		assertPlayer(HOST + "video/watch1.mp4", next(clip));
	}
	
	@Test
	public void frontWatchWithoutWatchLinkPlaysTheDownloadLinkOrItsFileHostFile() throws Exception {
		startFront();
		// Item 2 has no watch link, so play falls back to its download link, a file-host page that
		// resolves to the file itself; item 3's plain link plays as it is.
		Myan2Activity hosted = frontItem(2);
		assertEquals("  Download ", text(hosted, R.id.textview1));
		tap(hosted, R.id.linear6);
		assertPlayer(HOST + "files/clip1.mp4", next(hosted));
		Myan2Activity plain = frontItem(3);
		tap(plain, R.id.linear6);
		assertPlayer(HOST + "video/clip2.mp4", next(plain));
		// A page that holds no file gives a toast and starts nothing.
		Myan2Activity gone = frontItemWithoutFile(2);
		tap(gone, R.id.linear6);
		toast("Error Can't play this video ");
		assertNull(shadowOf(gone).getNextStartedActivity());
	}
	
	@Test
	public void frontPlanbPlaysOnlyWatchLinksAndOpensTheRestOutside() throws Exception {
		startFront();
		// Set after the list has loaded but before the items open.
		adm("planb", "open");
		Myan2Activity secret = frontItem(1);
		tap(secret, R.id.linear6);
		assertPlayer(HOST + "video/secret1.mp4", next(secret));
		Myan2Activity hosted = frontItem(2);
		tap(hosted, R.id.linear6);
		// With planb on, a link that is not a watch link opens outside, both for play and for
		// download.
		assertView(HOST + "mediafire/clip1.html", next(hosted));
		tap(hosted, R.id.imageview4);
		assertView(HOST + "mediafire/clip1.html", next(hosted));
	}
	
	@Test
	public void frontDownloadShowsFileHostDialogOrOpensPlainLinkOutside() throws Exception {
		startFront();
		Myan2Activity hosted = frontItem(2);
		tap(hosted, R.id.imageview4);
		// The dialog shows the size and name taken from the file-host page; choosing download
		// hands the file link to DownloadActivity and closes the dialog.
		AlertDialog offer = dialog(R.id.down);
		assertEquals("3.2MB", text(offer, R.id.filesizee));
		assertEquals("Front clip 3", text(offer, R.id.fname));
		offer.findViewById(R.id.down).performClick();
		assertOpens(DownloadActivity.class, "link", HOST + "files/clip1.mp4", next(hosted));
		assertFalse(offer.isShowing());
		Myan2Activity plain = frontItem(3);
		tap(plain, R.id.imageview4);
		assertView(HOST + "video/clip2.mp4", next(plain));
		Myan2Activity gone = frontItemWithoutFile(2);
		tap(gone, R.id.imageview4);
		toast("error can't download this video ");
		assertNull(shadowOf(gone).getNextStartedActivity());
	}
	
	@Test
	public void detailShowsItemWithLinksDecryptedByItemKeyAndDarktv() {
		Harness.start();
		// Second newest Japan item opened as a free user; the download, hdlink, wcode and viplink
		// fields are expected to show readable links, and the linear14 row is visible.
		PlayerhActivity item = detail(japan(1, "free"));
		assertEquals("Japan 11", text(item, R.id.name));
		assertEquals("Japan 11 is about the kelp.", text(item, R.id.info));
		assertEquals(View.VISIBLE, item.findViewById(R.id.linear14).getVisibility());
		assertEquals(HOST + "mediafire/file1.html", text(item, R.id.download));
		assertEquals(HOST + "video/hd11.mp4", text(item, R.id.hdlink));
		assertEquals(HOST + "video/j11.mp4", text(item, R.id.wcode));
		assertEquals(HOST + "live/vip11.m3u8", text(item, R.id.viplink));
	}
	
	@Test
	public void closingDetailStopsThePhotoTimer() throws Exception {
		Harness.start();
		Intent item = japan(1, "free");
		// A snapshot of the live threads, so that assertTimersEnd can check that no thread started
		// by the screen outlives it.
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		Harness.assertTimersEnd(Robolectric.buildActivity(PlayerhActivity.class, item).setup(), before);
	}
	
	@Test
	public void detailKeepsPlainKeptAndMarkedLinksAndToastsOnWrongKey() {
		Harness.start();
		// A wrong "candownload" value empties the download field and shows a toast.
		PlayerhActivity wrong = detail(japan(1, "free").putExtra("candownload", "wrong-key"));
		assertEquals("", text(wrong, R.id.download));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("password incorrect !"));
		// An empty "photo3" hides linear14; item 0 has no hd or vip link, so those fields stay
		// empty.
		PlayerhActivity plain = detail(japan(0, "free").putExtra("photo3", ""));
		assertEquals(View.GONE, plain.findViewById(R.id.linear14).getVisibility());
		assertEquals(HOST + "mediafire/file1.html", text(plain, R.id.download));
		assertEquals("", text(plain, R.id.hdlink));
		assertEquals(HOST + "video/j12.mp4", text(plain, R.id.wcode));
		assertEquals("", text(plain, R.id.viplink));
		// The same marker Main3Activity uses as the "wcode" default; fields holding it are
		// expected to stay unchanged, and a "dapp" of "t" shows up as the hdlink text.
		String marked = "\u1010\u1005\u103a";
		PlayerhActivity kept = detail(japan(1, "free").putExtra("dapp", "t").putExtra("wcode", marked).putExtra("hdlink", marked));
		assertEquals(HOST + "mediafire/file1.html", text(kept, R.id.download));
		assertEquals("t", text(kept, R.id.hdlink));
		assertEquals(marked, text(kept, R.id.wcode));
		assertEquals(marked, text(kept, R.id.viplink));
	}
	
	@Test
	public void detailWatchSendsStreamsToLiveTvAndFilesToPlayer() {
		Harness.start();
		PlayerhActivity stream = detail(japan(2, "free"));
		// linear10 is the watch button: an m3u8 stream goes to LivetvActivity and a file link goes
		// to PlayerActivity.
		tap(stream, R.id.linear10);
		assertOpens(LivetvActivity.class, "watch", HOST + "live/j10.m3u8", next(stream));
		PlayerhActivity file = detail(japan(0, "free"));
		tap(file, R.id.linear10);
		assertPlayer(HOST + "video/j12.mp4", next(file));
	}
	
	@Test
	public void detailPlayLetsVipUserChoosePlayerOrMxPlayer() {
		Harness.start();
		PlayerhActivity item = detail(japan(0, "vip"));
		tap(item, R.id.linear12);
		// A VIP user gets a choice: play1 for the built-in player and play2 for MxplayerActivity.
		AlertDialog choice = dialog(R.id.play1);
		assertEquals("Japan 12", text(choice, R.id.fname));
		choice.findViewById(R.id.play1).performClick();
		assertPlayer(HOST + "video/j12.mp4", next(item));
		tap(item, R.id.linear12);
		dialog(R.id.play2).findViewById(R.id.play2).performClick();
		assertOpens(MxplayerActivity.class, "url", HOST + "video/j12.mp4", next(item));
	}
	
	@Test
	public void detailPlaySendsStreamsToLiveTvAndMegaToWebview() {
		Harness.start();
		PlayerhActivity stream = detail(japan(2, "free"));
		tap(stream, R.id.linear12);
		assertOpens(LivetvActivity.class, "watch", HOST + "live/j10.m3u8", next(stream));
		// A wcode under the mega/ path opens in WebviewActivity instead of a player.
		PlayerhActivity mega = detail(japan(0, "free").putExtra("wcode", HOST + "mega/x.html"));
		tap(mega, R.id.linear12);
		assertOpens(WebviewActivity.class, "watch", HOST + "mega/x.html", next(mega));
	}
	
	@Test
	public void detailPlayForFreeUserFollowsHdwatch() {
		Harness.start();
		PlayerhActivity item = detail(japan(0, "free"));
		tap(item, R.id.linear12);
		// A free user first gets the Get VIP dialog, whose text comes from "viptext" in "adm";
		// once "hdwatch" is "free", the player choice appears instead.
		AlertDialog vip = dialog(R.id.textview4);
		assertEquals("Get VIP", text(vip, R.id.textview4));
		assertEquals(prefs("adm").getString("viptext", "-"), text(vip, R.id.textview2));
		vip.findViewById(R.id.textview4).performClick();
		assertOpens(VipsignActivity.class, "user", "free", next(item));
		adm("hdwatch", "free");
		tap(item, R.id.linear12);
		dialog(R.id.play1).findViewById(R.id.play1).performClick();
		assertPlayer(HOST + "video/j12.mp4", next(item));
	}
	
	@Test
	public void detailPlayWithVipLinkAsksThenLocksFreeUsersAndPlaysForVip() {
		Harness.start();
		PlayerhActivity free = detail(japan(1, "free"));
		tap(free, R.id.linear12);
		// Item 1 has a vip link, so play first asks about HD; a free user who accepts is shown Get
		// VIP and nothing starts, while a VIP user goes on to the stream.
		AlertDialog hd = dialog(R.id.textview2);
		assertEquals("Watch HD", text(hd, R.id.textview2));
		hd.findViewById(R.id.linear3).performClick();
		assertEquals("Get VIP", text(dialog(R.id.textview4), R.id.textview4));
		assertNull(shadowOf(free).getNextStartedActivity());
		PlayerhActivity vip = detail(japan(1, "vip"));
		tap(vip, R.id.linear12);
		dialog(R.id.textview2).findViewById(R.id.linear3).performClick();
		assertOpens(LivetvActivity.class, "watch", HOST + "live/vip11.m3u8", next(vip));
	}
	
	@Test
	public void detailPlayWithoutWcodePlaysTheFileHostFileOrToasts() {
		Harness.start();
		// With an empty wcode, play resolves the download page, and the size of that file shows in
		// the choice dialog.
		PlayerhActivity item = detail(japan(0, "free").putExtra("wcode", ""));
		tap(item, R.id.linear12);
		AlertDialog choice = dialog(R.id.play1);
		assertEquals("12.5MB", text(choice, R.id.filesizee));
		choice.findViewById(R.id.play1).performClick();
		assertPlayer(HOST + "files/video1.mp4", next(item));
		PlayerhActivity gone = detail(japan(0, "free").putExtra("wcode", "").putExtra("download", HOST + "mediafire/nolink.html"));
		tap(gone, R.id.linear12);
		toast("Error Can't play this video ");
		assertNull(shadowOf(gone).getNextStartedActivity());
	}
	
	@Test
	public void detailPlayWithFileHostHdLinkOffersQualityLockedForFreeUsers() {
		Harness.start();
		// A file-host "dapp" link makes play offer a quality dialog; its VIP option shows a toast
		// to free users and leads VIP users to that file.
		Intent hd = japan(0, "free").putExtra("wcode", "").putExtra("dapp", HOST + "mediafire/clip1.html");
		PlayerhActivity free = detail(hd);
		tap(free, R.id.linear12);
		AlertDialog quality = dialog(R.id.textview6);
		assertEquals("watch", text(quality, R.id.textview3));
		assertEquals("Vip", text(quality, R.id.textview2));
		quality.findViewById(R.id.linear3).performClick();
		assertEquals("you are not vip member!", ShadowToast.getTextOfLatestToast());
		// Copies the intent, so the same extras are reused with "user" set to "vip".
		PlayerhActivity vip = detail(new Intent(hd).putExtra("user", "vip"));
		tap(vip, R.id.linear12);
		dialog(R.id.textview6).findViewById(R.id.linear3).performClick();
		AlertDialog choice = dialog(R.id.play1);
		assertEquals("3.2MB", text(choice, R.id.filesizee));
		choice.findViewById(R.id.play1).performClick();
		assertPlayer(HOST + "files/clip1.mp4", next(vip));
	}
	
	@Test
	public void detailPlanbTurnsPlayWithoutWcodeIntoDownloadOutside() {
		Harness.start();
		adm("planb", "open");
		// planb with no wcode relabels play as download, and both buttons open the download page
		// outside.
		PlayerhActivity item = detail(japan(0, "vip").putExtra("wcode", ""));
		assertEquals("  Download", text(item, R.id.textview4));
		tap(item, R.id.linear12);
		assertView(HOST + "mediafire/file1.html", next(item));
		tap(item, R.id.linear13);
		assertView(HOST + "mediafire/file1.html", next(item));
	}
	
	@Test
	public void detailDownloadFetchesFileHostPageAndHandsFileToDownloadActivity() {
		Harness.start();
		PlayerhActivity item = detail(japan(0, "free"));
		tap(item, R.id.linear13);
		AlertDialog offer = dialog(R.id.down);
		assertEquals("12.5MB", text(offer, R.id.filesizee));
		assertEquals("Japan 12", text(offer, R.id.fname));
		offer.findViewById(R.id.down).performClick();
		assertOpens(DownloadActivity.class, "link", HOST + "files/video1.mp4", next(item));
	}
	
	@Test
	public void detailDownloadToastsWithoutFileOrWithoutLinkOnPage() {
		Harness.start();
		// Item 3 carries no download file.
		PlayerhActivity none = detail(japan(3, "free"));
		tap(none, R.id.linear13);
		assertEquals("no file", ShadowToast.getTextOfLatestToast());
		PlayerhActivity gone = detail(japan(0, "vip").putExtra("download", HOST + "mediafire/nolink.html"));
		tap(gone, R.id.linear13);
		toast("error can't download this video ");
		assertNull(shadowOf(gone).getNextStartedActivity());
	}
	
	@Test
	public void detailDownloadOfPlainLinkAsksThenOpensOrCopiesIt() {
		Harness.start();
		PlayerhActivity item = detail(japan(0, "free").putExtra("download", HOST + "video/j12.mp4"));
		tap(item, R.id.linear13);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// A plain link asks first: the positive button opens it outside, and the neutral button
		// copies it to the clipboard.
		assertEquals("Are you sure download now?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertView(HOST + "video/j12.mp4", next(item));
		tap(item, R.id.linear13);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		ClipboardManager clipboard = (ClipboardManager) item.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip is set through the shown dialog, so this waits for it.
		Harness.until(clipboard::hasPrimaryClip);
		assertEquals(HOST + "video/j12.mp4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}
	
	@Test
	public void detailDownloadWithFileHostHdLinkOffersQualityDialog() {
		Harness.start();
		PlayerhActivity item = detail(japan(0, "vip").putExtra("dapp", HOST + "mediafire/clip1.html"));
		tap(item, R.id.linear13);
		AlertDialog quality = dialog(R.id.textview6);
		assertEquals("Download", text(quality, R.id.textview2));
		// In the quality dialog, imageview1 picks the "dapp" file and imageview2 the regular
		// download file.
		quality.findViewById(R.id.imageview1).performClick();
		AlertDialog offer = dialog(R.id.down);
		assertEquals("3.2MB", text(offer, R.id.filesizee));
		offer.findViewById(R.id.down).performClick();
		assertOpens(DownloadActivity.class, "link", HOST + "files/clip1.mp4", next(item));
	}
	
	@Test
	public void detailOpenWithAfterDownloadOpensTheFileOutside() {
		Harness.start();
		PlayerhActivity item = detail(japan(0, "vip").putExtra("dapp", HOST + "mediafire/clip1.html"));
		tap(item, R.id.linear13);
		dialog(R.id.textview6).findViewById(R.id.imageview1).performClick();
		dialog(R.id.down).findViewById(R.id.down).performClick();
		assertOpens(DownloadActivity.class, "link", HOST + "files/clip1.mp4", next(item));
		tap(item, R.id.linear13);
		dialog(R.id.textview6).findViewById(R.id.imageview2).performClick();
		dialog(R.id.adm).findViewById(R.id.adm).performClick();
		Intent outside = next(item);
		// A null component marks an implicit intent, which is left for another app to handle.
		assertNull(outside.getComponent());
		assertView(HOST + "files/video1.mp4", outside);
	}
	
	@Test
	public void detailPlanbHdDownloadAfterVipDialogOpensTheLinkOutside() {
		Harness.start();
		adm("planb", "open");
		PlayerhActivity item = detail(japan(0, "free").putExtra("dapp", HOST + "mediafire/clip1.html"));
		tap(item, R.id.linear12);
		// The VIP dialog leads to VipsignActivity with "user" forwarded; with planb on, the hd
		// download then opens outside instead of showing a size dialog.
		dialog(R.id.textview4).findViewById(R.id.textview4).performClick();
		assertOpens(VipsignActivity.class, "user", "free", next(item));
		tap(item, R.id.linear13);
		dialog(R.id.textview6).findViewById(R.id.imageview1).performClick();
		Intent outside = next(item);
		assertNull(outside.getComponent());
		assertView(HOST + "mediafire/clip1.html", outside);
	}
	
	@Test
	public void detailAddSavesEachItemOnceToMyList() throws Exception {
		Harness.start();
		PlayerhActivity item = detail(japan(0, "free"));
		tap(item, R.id.linear17);
		// The second tap must not add a duplicate.
		tap(item, R.id.linear17);
		assertEquals("Added!", ShadowToast.getTextOfLatestToast());
		JSONArray saved = new JSONArray(prefs("mylist").getString("mylist", "[]"));
		assertEquals(1, saved.length());
		assertEquals("Japan 12", saved.getJSONObject(0).getString("name"));
		assertEquals(HOST + "video/j12.mp4", saved.getJSONObject(0).getString("wcode"));
		// A different item is appended at the end of the list; Page5Activity later reverses the
		// list, so it shows first there.
		tap(detail(japan(1, "free")), R.id.linear17);
		saved = new JSONArray(prefs("mylist").getString("mylist", "[]"));
		assertEquals(2, saved.length());
		assertEquals("Japan 11", saved.getJSONObject(1).getString("name"));
	}
}
