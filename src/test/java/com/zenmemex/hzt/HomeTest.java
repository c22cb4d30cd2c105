/*
 * Robolectric tests drive Main4Activity, the home screen, and MoreappActivity against the stubs
 * server. Home fills several category rows, each a GridView placed in a LinearLayout holder. It
 * caches full lists in the preferences ("jap", "allcar", "font" under "se") for search, shows
 * notice, update, ad and first-run dialogs built from the dialog data, and routes taps according
 * to the "user" extra and the "adm" settings. start() remembers the login code so the launcher
 * opens home. The helpers wait for a row, tap an item through its linear1 view, and find custom
 * dialogs by a view they contain.
 */
package com.zenmemex.hzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// Main4Activity, the home screen, and MoreappActivity
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	
	/**
	 * This is the base address of the stub server that Harness starts; expected links are built
	 * from it.
	 */
	private static final String SERVER = "http://127.0.0.1:8765/";
	
	private SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	
	// The remembered login: the start opens home as a free user
	private Intent start() {
		// The code is written before Harness.start() so the launcher finds it remembered and opens
		// home.
		prefs("pass").edit().putString("pass", "222222").commit();
		return Harness.start();
	}
	
	private Main4Activity home(String user) {
		// Replacing the "user" extra on the launcher's intent lets the same home open as "free" or
		// "vip".
		return Harness.open(Main4Activity.class, start().putExtra("user", user));
	}
	
	private GridView grid(Activity home, int row) {
		LinearLayout holder = home.findViewById(row);
		// The row's GridView becomes the holder's first child only after its data arrives.
		Harness.until(() -> holder.getChildCount() > 0);
		return (GridView) holder.getChildAt(0);
	}
	
	private String name(GridView grid, int position) {
		return ((Map<?, ?>) grid.getAdapter().getItem(position)).get("name").toString();
	}
	
	private Intent tap(Activity home, GridView grid, int position) {
		// The item is tapped through the linear1 view inside a freshly built item view.
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.linear1).performClick();
		return shadowOf(home).getNextStartedActivity();
	}
	
	private Intent click(Activity home, View button, Class<?> screen) {
		button.performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		// Each click also checks which screen was started.
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}
	
	private void assertCategory(Activity home, int button, Class<?> screen, String api, String text) {
		Intent next = click(home, home.findViewById(button), screen);
		assertEquals(SERVER + api, next.getStringExtra("api"));
		assertEquals(text, next.getStringExtra("text"));
		assertEquals("free", next.getStringExtra("user"));
	}
	
	private ArrayList<HashMap<String, Object>> cache(String file, String key) {
		// This parses the cached JSON list as a list of maps so sizes and order can be checked.
		return new Gson().fromJson(prefs(file).getString(key, ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
	}
	
	// Shown dialogs holding the given view (the custom layouts set with setView)
	private long shown(int id) {
		// getShownDialogs keeps dialogs that have since closed, so a count of 1 means no second
		// one ever appeared.
		return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(id) != null).count();
	}
	
	private Dialog last(int id) {
		Dialog found = null;
		// The last match wins, so the newest dialog holding the view is returned, or null if none.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.findViewById(id) != null) {
				found = d;
			}
		}
		return found;
	}
	
	private String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
	
	@Test
	public void rowsShowTenNewestEachHideMoreForShortListsAndCacheFullListsForSearch() {
		Main4Activity home = home("free");
		GridView japan = grid(home, R.id.jlinear);
		// Ten of the twelve are shown, newest first: "Japan 12" at 0 and "Japan 3" at 9.
		assertEquals(10, japan.getAdapter().getCount());
		assertEquals("Japan 12", name(japan, 0));
		assertEquals("Japan 3", name(japan, 9));
		// The more button stays visible because the list is longer than the row.
		assertEquals(View.VISIBLE, home.findViewById(R.id.jimage).getVisibility());
		assertEquals("Japan 12", ((TextView) home.findViewById(R.id.textview16)).getText().toString());
		GridView china = grid(home, R.id.hlinear);
		// China has only four items, so its more button (junimage) is hidden.
		assertEquals(4, china.getAdapter().getCount());
		assertEquals("China 4", name(china, 0));
		assertEquals("China 1", name(china, 3));
		assertEquals(View.GONE, home.findViewById(R.id.junimage).getVisibility());
		GridView korea = grid(home, R.id.klinear);
		assertEquals(10, korea.getAdapter().getCount());
		assertEquals("Korea 11", name(korea, 0));
		assertEquals(View.VISIBLE, home.findViewById(R.id.kimage).getVisibility());
		GridView usa = grid(home, R.id.ulinear);
		assertEquals(10, usa.getAdapter().getCount());
		assertEquals("USA 50", name(usa, 0));
		assertEquals(10, grid(home, R.id.mlinear).getAdapter().getCount());
		assertEquals(3, grid(home, R.id.linear17).getAdapter().getCount());
		assertEquals(3, grid(home, R.id.linear33).getAdapter().getCount());
		ArrayList<HashMap<String, Object>> japanCache = cache("jap", "se");
		// The cache keeps all twelve in the same newest-first order, unlike the ten-item row.
		assertEquals(12, japanCache.size());
		assertEquals("Japan 12", japanCache.get(0).get("name"));
		assertEquals("Japan 1", japanCache.get(11).get("name"));
		assertEquals(4, cache("allcar", "se").size());
		assertEquals("China 4", cache("allcar", "se").get(0).get("name"));
		assertEquals(11, cache("font", "se").size());
		assertEquals("Korea 11", cache("font", "se").get(0).get("name"));
		// the banner slideshow (photo1 "off") marks its first dot
		TextView dot = home.findViewById(R.id.textview10);
		// This waits until the slideshow's timer has given the first dot this colour.
		Harness.until(() -> dot.getCurrentTextColor() == 0xFFF44336);
	}
	
	@Test
	public void offlineJapanAndLiveRowsCloseTheLoadingDialogAndSaySo() {
		Intent next = start().putExtra("user", "free");
		// Port 1 has nothing listening, so both the Japan and the live row requests fail.
		prefs("adm").edit().putString("japan", "http://127.0.0.1:1/").putString("livetv", "http://127.0.0.1:1/").commit();
		Harness.open(Main4Activity.class, next);
		// The loading dialog is the first ProgressDialog among those shown.
		Dialog loading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).findFirst().get();
		Harness.until(() -> ShadowToast.showedToast("error Please Check Your internet!"));
		assertFalse(loading.isShowing());
	}
	
	@Test
	public void nonListAnswersForLiveWebAndDialogSaySoAndHomeStaysOpen() {
		Intent next = start().putExtra("user", "free");
		String page = SERVER + "mediafire/clip1.html";
		// Three feeds get an HTML page where a list is expected, and each one shows its own error
		// toast.
		prefs("adm").edit().putString("livetv", page).putString("web", page).putString("dialog", page).commit();
		Main4Activity home = Harness.open(Main4Activity.class, next);
		Harness.until(() -> ShadowToast.showedToast("error live tv sever") && ShadowToast.showedToast("error web sever")
			&& ShadowToast.showedToast("error dialog sever"));
		assertFalse(home.isFinishing());
	}
	
	@Test
	public void closingHomeStopsTheSlideshowTimer() throws Exception {
		Intent next = start().putExtra("user", "free");
		// Threads that exist before the build are excluded, so only timers started by this screen
		// are checked.
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		ActivityController<Main4Activity> home = Robolectric.buildActivity(Main4Activity.class, next).setup();
		// Waiting for the first row means the screen's background work has begun before it is
		// closed.
		grid(home.get(), R.id.jlinear);
		// This destroys the screen and fails if a new "Timer-" thread is still alive five seconds
		// later.
		Harness.assertTimersEnd(home, before);
	}
	
	@Test
	public void japanItemOpensDetailWithItsFieldsAndUsaItemSendsFreeUserToVipSign() {
		Main4Activity home = home("free");
		GridView japan = grid(home, R.id.jlinear);
		// The item's map is compared key by key with the extras the tap sends.
		Map<?, ?> item = (Map<?, ?>) japan.getAdapter().getItem(1);
		Intent detail = tap(home, japan, 1);
		assertEquals(PlayerhActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("Japan 11", detail.getStringExtra("name"));
		assertEquals("item-key-11", detail.getStringExtra("candownload"));
		for (String key : new String[] {"info", "watch", "download", "photo1", "photo5", "wcode", "dapp", "hdlink"}) {
			assertEquals(key, item.get(key), detail.getStringExtra(key));
		}
		assertEquals("free", detail.getStringExtra("user"));
		// For a free user, a USA item opens VipsignActivity and shows a toast instead of the item.
		Intent sign = tap(home, grid(home, R.id.ulinear), 0);
		assertEquals(VipsignActivity.class.getName(), sign.getComponent().getClassName());
		assertEquals("You are not vip member", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void freeTapsCountToTheAdWrappingAtUtimeAndVipMoviesNeedVip() {
		Main4Activity home = home("free");
		GridView china = grid(home, R.id.hlinear);
		// The counter here is "unity" in "allcar", shared by every row.
		prefs("allcar").edit().putString("unity", "2").commit();
		assertEquals("China 4", tap(home, china, 0).getStringExtra("name"));
		// With the shipped utime, one tap from 2 wraps the counter to 1.
		assertEquals("1", prefs("allcar").getString("unity", ""));
		prefs("adm").edit().putString("utime", "5").commit();
		prefs("allcar").edit().putString("unity", "2").commit();
		tap(home, china, 0);
		tap(home, grid(home, R.id.klinear), 0);
		// After utime is set to 5, a China tap and a Korea tap take it from 2 to 4 without
		// wrapping.
		assertEquals("4", prefs("allcar").getString("unity", ""));
		// at 1 the ad is shown instead (the stand-in shows none); the item still opens
		prefs("allcar").edit().putString("unity", "1").commit();
		assertEquals(PlayerhActivity.class.getName(), tap(home, grid(home, R.id.jlinear), 0).getComponent().getClassName());
		// A tap that lands on 1 leaves the counter at 1, and the item still opens.
		assertEquals("1", prefs("allcar").getString("unity", ""));
		GridView movies = grid(home, R.id.mlinear);
		// For a free user, movies are locked until "movie" in "adm" is "free".
		assertEquals(VipsignActivity.class.getName(), tap(home, movies, 0).getComponent().getClassName());
		prefs("adm").edit().putString("movie", "free").commit();
		assertEquals(PlayerhActivity.class.getName(), tap(home, movies, 0).getComponent().getClassName());
	}
	
	@Test
	public void vipTapsOpenUsaAndMoviesWithoutCountingAds() {
		Main4Activity home = home("vip");
		prefs("allcar").edit().putString("unity", "2").commit();
		Intent usa = tap(home, grid(home, R.id.ulinear), 0);
		assertEquals(PlayerhActivity.class.getName(), usa.getComponent().getClassName());
		assertEquals("USA 50", usa.getStringExtra("name"));
		assertEquals("vip", usa.getStringExtra("user"));
		assertEquals(PlayerhActivity.class.getName(), tap(home, grid(home, R.id.mlinear), 0).getComponent().getClassName());
		tap(home, grid(home, R.id.jlinear), 0);
		// VIP taps leave the counter untouched at 2.
		assertEquals("2", prefs("allcar").getString("unity", ""));
	}
	
	@Test
	public void moreButtonsOpenTheirCategoryWithApiAndTitle() {
		Main4Activity home = home("free");
		assertCategory(home, R.id.jimage, Main3Activity.class, "japan.json", "Japan");
		assertCategory(home, R.id.kimage, Main3Activity.class, "korea.json", "Korean");
		assertCategory(home, R.id.uimage, UsavipActivity.class, "usa.json", "USA");
		assertCategory(home, R.id.junimage, Main3Activity.class, "china.json", "China");
		// linear50 is a second way into China, with the same api and title as junimage.
		assertCategory(home, R.id.linear50, Main3Activity.class, "china.json", "China");
		assertCategory(home, R.id.jmmsub, Main3Activity.class, "newfile.json", "movie");
		// The two movie buttons open UsavipActivity until "movie" is "free", and Main3Activity
		// after that.
		assertCategory(home, R.id.imageview21, UsavipActivity.class, "movies.json", "movies");
		assertCategory(home, R.id.imageview22, UsavipActivity.class, "movies.json", "movies");
		prefs("adm").edit().putString("movie", "free").commit();
		assertCategory(home, R.id.imageview21, Main3Activity.class, "movies.json", "movies");
		assertCategory(home, R.id.imageview22, Main3Activity.class, "movies.json", "movies");
	}
	
	@Test
	public void searchMenuOpensSearchOnTheChosenCachedList() {
		Main4Activity home = home("free");
		// The caches exist only once these three rows have loaded.
		grid(home, R.id.jlinear);
		grid(home, R.id.klinear);
		grid(home, R.id.hlinear);
		String[][] caches = {{"Japan", "jap"}, {"Korea", "font"}, {"China", "allcar"}};
		for (int i = 0; i < caches.length; i++) {
			home.findViewById(R.id.imageview19).performClick();
			PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
			Menu menu = popup.getMenu();
			assertEquals(3, menu.size());
			// The menu lists Japan, Korea, China in that order, matching index i.
			assertEquals(caches[i][0], menu.getItem(i).getTitle().toString());
			// The listener is called directly because the popup is not really shown.
			shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
			Intent search = shadowOf(home).getNextStartedActivity();
			assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
			assertEquals("sea", search.getStringExtra("search"));
			assertEquals("free", search.getStringExtra("user"));
			String list = prefs(caches[i][1]).getString("se", "");
			// Checking for "Japan 1" with its closing quote finds the oldest item, so "Japan 12"
			// cannot match.
			assertTrue(list.contains(caches[i][0] + " 1\""));
			// The chosen list is copied to "sa" in "seach" for the search screen.
			assertEquals(list, prefs("seach").getString("sa", ""));
		}
	}
	
	@Test
	public void noticeDialogDontShowAgainIsRememberedAndBackThenAsksForReview() {
		Main4Activity home = home("free");
		Harness.until(() -> shown(R.id.title) == 1);
		Dialog notice = last(R.id.title);
		assertEquals("Notice 1", text(notice, R.id.title));
		assertEquals("Welcome to the local test server.", text(notice, R.id.message));
		assertEquals("OK", text(notice, R.id.yes));
		((CheckBox) notice.findViewById(R.id.checkbox1)).setChecked(true);
		notice.findViewById(R.id.close).performClick();
		assertFalse(notice.isShowing());
		// Close with the box checked saves the notice title in "dshow", so the same notice is
		// skipped later.
		assertEquals("Notice 1", prefs("font").getString("dshow", ""));
		
		Main4Activity again = Harness.open(Main4Activity.class, home.getIntent());
		// back asks for a review once the dialog data is in (until then it offers to exit)
		Harness.until(() -> {
			// Back is pressed again on each poll until the alert holding textview2 appears;
			// earlier presses get the exit dialog.
			again.onBackPressed();
			return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.textview2) != null;
		});
		Dialog review = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please leave a review", text(review, R.id.textview1));
		// Still one: the reopened home did not show the remembered notice.
		assertEquals(1, shown(R.id.title));
		review.findViewById(R.id.textview3).performClick();
		Intent store = shadowOf(again).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(SERVER + "site/review.html", store.getDataString());
		// Leaving the review also finishes home.
		assertTrue(again.isFinishing());
	}
	
	@Test
	public void forcedUpdateAndAdDialogsShowWhatTheDialogDataSays() {
		Intent start = start();
		// Setting "dshow" skips the notice, and the dialog feed is switched to the news data.
		prefs("font").edit().putString("dshow", "Notice 1").commit();
		prefs("adm").edit().putString("dialog", SERVER + "dialog-news.json").commit();
		Main4Activity home = Harness.open(Main4Activity.class, start.putExtra("user", "free"));
		Harness.until(() -> shown(R.id.name) == 1);
		Dialog update = last(R.id.name);
		assertEquals("Update!", text(update, R.id.name));
		assertEquals("Version 9.1 is out.", text(update, R.id.info));
		assertEquals(View.GONE, update.findViewById(R.id.linear5).getVisibility());
		update.findViewById(R.id.linear3).performClick();
		assertEquals("market://details?id=com.zenmemex.hzt", shadowOf(home).getNextStartedActivity().getDataString());
		// The ad dialog has textview3 but no name view, which tells it apart from the update
		// dialog; its title is "Sale".
		Dialog ads = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.textview3) != null && d.findViewById(R.id.name) == null && "Sale".contentEquals(((TextView) d.findViewById(R.id.textview1)).getText())).findFirst().get();
		assertEquals("Half price this week.", text(ads, R.id.textview3));
		ads.findViewById(R.id.textview4).performClick();
		assertEquals(SERVER + "site/site2.html", shadowOf(home).getNextStartedActivity().getDataString());
		assertFalse(ads.isShowing());
		// The default "x" shows that "dshow" was cleared to empty rather than being absent.
		assertEquals("", prefs("font").getString("dshow", "x"));
	}
	
	@Test
	public void backWithoutDialogDataAsksToExit() {
		Intent start = start();
		// With empty dialog data, back always offers to exit.
		prefs("adm").edit().putString("dialog", "").commit();
		Main4Activity home = Harness.open(Main4Activity.class, start);
		grid(home, R.id.jlinear);
		home.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		// The exit dialog uses custom no and yes views instead of standard buttons.
		exit.findViewById(R.id.no).performClick();
		assertFalse(exit.isShowing());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes).performClick();
		assertTrue(home.isFinishing());
	}
	
	@Test
	public void firstRunDialogShowsOnceUntilConfirmed() {
		Main4Activity home = home("free");
		// The first-run dialog is the one that holds button1.
		Dialog first = last(R.id.button1);
		assertNotNull(first);
		first.findViewById(R.id.button1).performClick();
		assertFalse(first.isShowing());
		// Confirming stores "dialog" under "first" in "allcar".
		assertEquals("dialog", prefs("allcar").getString("first", ""));
		Harness.open(Main4Activity.class, home.getIntent());
		// Still one: the reopened home showed no second first-run dialog.
		assertEquals(1, shown(R.id.button1));
	}
	
	@Test
	public void drawerEntriesOpenFacebookVipUsaChannelsSettingsAndAbout() {
		Main4Activity home = home("free");
		// The drawer entries are looked up inside the navigation view.
		View nav = home.findViewById(R.id._nav_view);
		nav.findViewById(R.id.facebook).performClick();
		Intent facebook = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals(SERVER + "site/contact.html", facebook.getDataString());
		click(home, nav.findViewById(R.id.vipsign), VipsignActivity.class);
		Intent usa = click(home, nav.findViewById(R.id.linear6), UsavipActivity.class);
		assertEquals(SERVER + "usa.json", usa.getStringExtra("api"));
		assertEquals("free", usa.getStringExtra("user"));
		assertEquals("free", click(home, nav.findViewById(R.id.channel), Web18Activity.class).getStringExtra("user"));
		assertEquals("free", click(home, nav.findViewById(R.id.setting), ProfileActivity.class).getStringExtra("user"));
		nav.findViewById(R.id.about).performClick();
		assertEquals("version 9.0", ShadowToast.getTextOfLatestToast());
		// About only shows a toast and starts no screen.
		assertNull(shadowOf(home).getNextStartedActivity());
		
		Main4Activity vip = home("vip");
		vip.findViewById(R.id._nav_view).findViewById(R.id.vipsign).performClick();
		// A VIP user gets a toast instead of the sign-up screen.
		assertEquals("You are Vip member\ud83d\udc8e", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(vip).getNextStartedActivity());
	}
	
	@Test
	public void liveAndWebItemsOpenWithTheirLinkAndLockVipOnesForFreeUsers() {
		Main4Activity home = home("free");
		GridView live = grid(home, R.id.linear17);
		Intent channel = tap(home, live, 0);
		assertEquals(LivetvActivity.class.getName(), channel.getComponent().getClassName());
		// Live item 0 opens for a free user, and item 1 is locked; for web rows, item 1 opens and
		// item 0 is locked.
		assertEquals(SERVER + "live/ch1.m3u8", channel.getStringExtra("watch"));
		assertEquals(VipsignActivity.class.getName(), tap(home, live, 1).getComponent().getClassName());
		GridView web = grid(home, R.id.linear33);
		Intent site = tap(home, web, 1);
		assertEquals(WebviewActivity.class.getName(), site.getComponent().getClassName());
		assertEquals(SERVER + "site/site2.html", site.getStringExtra("watch"));
		assertEquals(VipsignActivity.class.getName(), tap(home, web, 0).getComponent().getClassName());
		
		Main4Activity vip = home("vip");
		// A VIP user opens the items that were locked above.
		assertEquals(SERVER + "live/ch2.m3u8", tap(vip, grid(vip, R.id.linear17), 1).getStringExtra("watch"));
		assertEquals(SERVER + "site/site3.html", tap(vip, grid(vip, R.id.linear33), 0).getStringExtra("watch"));
	}
	
	@Test
	public void myanmarButtonOffersSisterAppToFreeUsersElseOpensMmsubSearch() {
		Main4Activity home = home("free");
		// This waits until the notice dialog has appeared before the button is pressed.
		Harness.until(() -> shown(R.id.title) == 1);
		home.findViewById(R.id.linear63).performClick();
		AlertDialog app = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Mini Blue", text(app, R.id.name));
		assertEquals("Mini Blue sister app", text(app, R.id.info));
		app.findViewById(R.id.linear3).performClick();
		assertEquals("market://details?id=com.bluemini.hzt", shadowOf(home).getNextStartedActivity().getDataString());
		assertFalse(app.isShowing());
		
		// With "miniblue" set to "off", a free user goes to SearchActivity with "mmsub".
		prefs("fb").edit().putString("miniblue", "off").commit();
		Intent mmsub = click(home, home.findViewById(R.id.linear63), SearchActivity.class);
		assertEquals("mmsub", mmsub.getStringExtra("search"));
		assertEquals("free", mmsub.getStringExtra("user"));
		prefs("fb").edit().putString("miniblue", "open").commit();
		// A VIP user goes to the search even when "miniblue" is "open".
		Main4Activity vip = home("vip");
		assertEquals("mmsub", click(vip, vip.findViewById(R.id.linear63), SearchActivity.class).getStringExtra("search"));
	}
	
	@Test
	public void bottomAndTopBarsOpenJapanChannelsProfileAndMoreApps() {
		Main4Activity home = home("free");
		assertCategory(home, R.id.linear54, Main3Activity.class, "japan.json", "Japan");
		assertEquals("free", click(home, home.findViewById(R.id.linear55), LivetvchannelActivity.class).getStringExtra("user"));
		assertEquals("free", click(home, home.findViewById(R.id.linear56), ProfileActivity.class).getStringExtra("user"));
		click(home, home.findViewById(R.id.imageview17), MoreappActivity.class);
		assertEquals("free", click(home, home.findViewById(R.id.linear23), Web18Activity.class).getStringExtra("user"));
		assertEquals("free", click(home, home.findViewById(R.id.linear41), LivetvchannelActivity.class).getStringExtra("user"));
	}
	
	@Test
	public void bannerOpensTheNewestJapanItemOrTheLinkWhenPhotoSet() {
		Main4Activity home = home("free");
		grid(home, R.id.jlinear);
		// With no photo1 set, the banner opens the newest Japan item.
		Intent detail = click(home, home.findViewById(R.id.p1), PlayerhActivity.class);
		assertEquals("Japan 12", detail.getStringExtra("name"));
		assertEquals(SERVER + "video/j12.mp4", detail.getStringExtra("watch"));
		assertEquals("free", detail.getStringExtra("user"));
		// Once photo1 is set, the banner opens the site link instead.
		prefs("fb").edit().putString("photo1", SERVER + "img/photo.png").commit();
		home.findViewById(R.id.p1).performClick();
		assertEquals(SERVER + "site/site1.html", shadowOf(home).getNextStartedActivity().getDataString());
	}
	
	@Test
	public void moreAppsShowsSisterAppWithStoreAndDirectLinks() throws Exception {
		Main4Activity home = home("free");
		home.findViewById(R.id.imageview17).performClick();
		Activity more = Harness.follow(home);
		TextView name = more.findViewById(R.id.name);
		// The app details arrive in the background, so the test waits for the name.
		Harness.until(() -> "Mini Blue".equals(name.getText().toString()));
		assertEquals("Mini Blue sister app", ((TextView) more.findViewById(R.id.info)).getText().toString());
		more.findViewById(R.id.linear3).performClick();
		assertEquals("market://details?id=com.bluemini.hzt", shadowOf(more).getNextStartedActivity().getDataString());
		more.findViewById(R.id.linear4).performClick();
		// linear4 opens the direct download link.
		assertEquals(SERVER + "apk/miniblue.apk", shadowOf(more).getNextStartedActivity().getDataString());
		more.findViewById(R.id.imageview4).performClick();
		assertTrue(more.isFinishing());
		
		// With empty dialog data, the more-apps screen shows the error toast.
		prefs("adm").edit().putString("dialog", "").commit();
		home.findViewById(R.id.imageview17).performClick();
		Harness.follow(home);
		Harness.until(() -> "error Please Check Your internet!".equals(ShadowToast.getTextOfLatestToast()));
	}
}
