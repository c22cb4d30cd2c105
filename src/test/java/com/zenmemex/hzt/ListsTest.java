/*
 * Tests the app's list screens under Robolectric against a local stub server: keyword and mmsub
 * search, the USA list with its category menu, a category grid, live channels and web sites. Every
 * test calls Harness.start, opens a screen with an intent carrying an api path, title text and
 * user tier, and waits for data to arrive. It then reads rows through name and taps them with tap.
 * Started activities are taken from the screen's shadow to check which screen opens and which
 * extras travel with it. Free users land on VipsignActivity wherever VIP content is touched, while
 * "vip" users get the content itself. Keyword search reads its items from preferences, so
 * cacheForSearch must run before that screen opens.
 */
package com.zenmemex.hzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	
	/**
	 * Base for every api extra these tests build; list appends a stub file name such as usa.json
	 * to it.
	 */
	private static final String SERVER = "http://127.0.0.1:8765/";
	
	/**
	 * Builds the intent the list screens read: api is where the list is fetched, text is the
	 * heading shown, and user is the tier ("free" or "vip" here) that decides whether a tap opens
	 * content or VipsignActivity.
	 */
	private static Intent list(Class<?> screen, String api, String text, String user) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("api", SERVER + api).putExtra("text", text).putExtra("user", user);
	}
	
	/**
	 * Mode "sea" filters a cached list by the typed text, while "mmsub" fetches and pages its own
	 * list, which is why only the "sea" tests call cacheForSearch first.
	 */
	private static Intent search(String mode, String user) {
		return new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search", mode).putExtra("user", user);
	}
	
	// The home screen caches each row's list, newest first, under "se"; its search menu hands it on as "sa"
	private static void cacheForSearch(String file) throws Exception {
		// Parses the stub file from disk into a plain List, leaving element types to Gson, then
		// reverses it. Reversing here is what gives the newest-first order the search tests
		// assert, such as Japan 12 before Japan 1.
		List<Object> items = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/www", file)), "UTF-8"), List.class);
		Collections.reverse(items);
		String newestFirst = new Gson().toJson(items);
		// commit writes synchronously, so the value is stored before the screen opens and reads
		// it.
		RuntimeEnvironment.getApplication().getSharedPreferences("seach", Context.MODE_PRIVATE).edit().putString("sa", newestFirst).commit();
	}
	
	private static String name(GridView grid, int position) {
		// Passing null as the recycled view makes the adapter build a fresh row each call, so this
		// reads the title the adapter produces for that position.
		return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.textview1)).getText().toString();
	}
	
	private static void tap(GridView grid, int position) {
		// Goes through the grid's item click listener as a real tap would, with the row view, its
		// position and the position again as id.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}
	
	private static String label(Activity screen) {
		return ((TextView) screen.findViewById(R.id.allvideo)).getText().toString();
	}
	
	private static void menu(String title) {
		// Uses the popup the screen's last click opened. Titles must match exactly, every matching
		// item is clicked, and a title that matches nothing does nothing.
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		Menu items = popup.getMenu();
		for (int i = 0; i < items.size(); i++) {
			if (items.getItem(i).getTitle().toString().equals(title)) {
				shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(items.getItem(i));
			}
		}
	}
	
	@Test
	public void searchFindsAnItemAndOpensIt() throws Exception {
		Harness.start();
		cacheForSearch("japan.json");
		SearchActivity screen = Harness.open(SearchActivity.class, search("sea", "free"));
		((TextView) screen.findViewById(R.id.edittext1)).setText("kelp");
		GridView results = screen.findViewById(R.id.gridview1);
		// "kelp" matches one item, and the extras below show it is Japan 11, so it is found
		// through text other than its name.
		assertEquals(1, results.getAdapter().getCount());
		tap(results, 0);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(PlayerhActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("Japan 11", detail.getStringExtra("name"));
		assertEquals("item-key-11", detail.getStringExtra("candownload"));
		assertEquals("free", detail.getStringExtra("user"));
	}
	
	@Test
	public void searchMatchesNameOrInfoIgnoringCaseAndBlankShowsThePagedGrid() throws Exception {
		Harness.start();
		cacheForSearch("japan.json");
		SearchActivity screen = Harness.open(SearchActivity.class, search("sea", "vip"));
		GridView results = screen.findViewById(R.id.gridview1);
		((TextView) screen.findViewById(R.id.edittext1)).setText("JAPAN 1");
		assertEquals(4, results.getAdapter().getCount());
		assertEquals("Japan 12", name(results, 0));
		assertEquals("Japan 1", name(results, 3));
		((TextView) screen.findViewById(R.id.edittext1)).setText("KELP");
		assertEquals(1, results.getAdapter().getCount());
		((TextView) screen.findViewById(R.id.edittext1)).setText("   ");
		assertEquals(View.GONE, results.getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.gridview2).getVisibility());
	}
	
	@Test
	public void mmsubModeListsOnlyMmsubEntriesAndPagesTheRest() {
		Harness.start();
		SearchActivity screen = Harness.open(SearchActivity.class, search("mmsub", "free"));
		// The label reads "Video loaded/total". The first page holds 30 of the 33 mmsub entries.
		Harness.until(() -> label(screen).equals("Video 30/33"));
		GridView grid = screen.findViewById(R.id.gridview2);
		// The paged grid must be laid out with a real height, not merely set visible.
		assertTrue(grid.isShown() && grid.getHeight() > 0);
		for (int i = 0; i < 30; i++) {
			assertTrue(name(grid, i).toLowerCase().contains("mmsub"));
		}
		// Building row 29, the last of the 30 loaded, acts like scrolling to the end and pulls in
		// the remaining 3.
		grid.getAdapter().getView(29, null, grid);
		Harness.until(() -> label(screen).equals("Video 33/33"));
		assertEquals(33, grid.getAdapter().getCount());
	}
	
	@Test
	public void mmsubModeWithFewKeptEntriesShowsOnlyThose() {
		Harness.start();
		// Replaces the mmsub source after the start, because the start keeps a key already set.
		// This list has no mmsub entries, so the screen shows 0 of 0.
		RuntimeEnvironment.getApplication().getSharedPreferences("adm", Context.MODE_PRIVATE).edit().putString("mmsub", SERVER + "korea.json").commit();
		SearchActivity screen = Harness.open(SearchActivity.class, search("mmsub", "free"));
		Harness.until(() -> label(screen).equals("Video 0/0"));
		assertEquals(0, ((GridView) screen.findViewById(R.id.gridview2)).getAdapter().getCount());
		// Pointing the source at an HTML page instead of a JSON list ends in the "error sever"
		// toast.
		RuntimeEnvironment.getApplication().getSharedPreferences("adm", Context.MODE_PRIVATE).edit().putString("mmsub", SERVER + "mediafire/clip1.html").commit();
		Harness.open(SearchActivity.class, search("mmsub", "free"));
		Harness.until(() -> ShadowToast.showedToast("error sever"));
	}
	
	@Test
	public void usaListOpensForVipAndSendsFreeUsersToVipSign() {
		Harness.start();
		UsavipActivity vip = Harness.open(UsavipActivity.class, list(UsavipActivity.class, "usa.json", "USA", "vip"));
		Harness.until(() -> label(vip).equals("Video 30/50"));
		GridView grid = vip.findViewById(R.id.gridview1);
		// Newest first: the 50-item list starts with USA 50.
		assertEquals("USA 50", name(grid, 0));
		// Row 1 is USA 49, and a "vip" user is sent to the detail screen with the tier passed
		// along.
		tap(grid, 1);
		Intent detail = shadowOf(vip).getNextStartedActivity();
		assertEquals(PlayerhActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("USA 49", detail.getStringExtra("name"));
		assertEquals("vip", detail.getStringExtra("user"));
		UsavipActivity free = Harness.open(UsavipActivity.class, list(UsavipActivity.class, "usa.json", "USA", "free"));
		Harness.until(() -> label(free).equals("Video 30/50"));
		// The same tap for a "free" user goes to the sign-up screen instead of the detail screen.
		tap(free.findViewById(R.id.gridview1), 0);
		assertEquals(VipsignActivity.class.getName(), shadowOf(free).getNextStartedActivity().getComponent().getClassName());
	}
	
	@Test
	public void usaListPagesThirtyThenFifteenThenTheRest() {
		Harness.start();
		UsavipActivity screen = Harness.open(UsavipActivity.class, list(UsavipActivity.class, "usa.json", "USA", "vip"));
		Harness.until(() -> label(screen).equals("Video 30/50"));
		GridView grid = screen.findViewById(R.id.gridview1);
		// Paging goes 30, then 15 more to reach 45, then the last 5 to reach 50, each step started
		// by building the last loaded row.
		grid.getAdapter().getView(29, null, grid);
		Harness.until(() -> label(screen).equals("Video 45/50"));
		grid.getAdapter().getView(44, null, grid);
		Harness.until(() -> label(screen).equals("Video 50/50"));
		// After full paging the oldest item sits at the end, position 49.
		assertEquals("USA 1", name(grid, 49));
	}
	
	@Test
	public void usaMenuOpensCategoriesAndReloadsItsOwnLists() {
		Harness.start();
		UsavipActivity screen = Harness.open(UsavipActivity.class, list(UsavipActivity.class, "usa.json", "USA", "free"));
		Harness.until(() -> label(screen).equals("Video 30/50"));
		// linear9 opens the category popup; each menu call below picks from the popup opened by
		// the click just before it.
		screen.findViewById(R.id.linear9).performClick();
		// Vip Japan reloads this same screen with 12 items and changes the heading in textview6.
		menu("Vip Japan");
		Harness.until(() -> label(screen).equals("Video 12/12"));
		assertEquals("Vip Japan", ((TextView) screen.findViewById(R.id.textview6)).getText().toString());
		screen.findViewById(R.id.linear9).performClick();
		menu("USA");
		// Choosing USA reloads the original list in place, back to its first page of 30.
		Harness.until(() -> label(screen).equals("Video 30/50"));
		screen.findViewById(R.id.linear9).performClick();
		menu("China");
		// China is not reloaded here: it starts Main3Activity with its own api and title, and this
		// screen finishes.
		Intent china = shadowOf(screen).getNextStartedActivity();
		assertEquals(Main3Activity.class.getName(), china.getComponent().getClassName());
		assertEquals(SERVER + "china.json", china.getStringExtra("api"));
		assertEquals("China", china.getStringExtra("text"));
		assertTrue(screen.isFinishing());
	}
	
	@Test
	public void usaSearchIconOpensSearchForVipOnly() {
		Harness.start();
		UsavipActivity vip = Harness.open(UsavipActivity.class, list(UsavipActivity.class, "usa.json", "USA", "vip"));
		// imageview1 is the search icon; it opens search in "sea" mode only for "vip" users.
		vip.findViewById(R.id.imageview1).performClick();
		Intent search = shadowOf(vip).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("sea", search.getStringExtra("search"));
		UsavipActivity free = Harness.open(UsavipActivity.class, list(UsavipActivity.class, "usa.json", "USA", "free"));
		free.findViewById(R.id.imageview1).performClick();
		assertEquals(VipsignActivity.class.getName(), shadowOf(free).getNextStartedActivity().getComponent().getClassName());
	}
	
	@Test
	public void categoryGridListsNewestFirstAndOpensTheTappedItem() {
		Harness.start();
		Main3Activity screen = Harness.open(Main3Activity.class, list(Main3Activity.class, "china.json", "China", "free"));
		GridView grid = screen.findViewById(R.id.gridview1);
		// The adapter is set only once the list has arrived, so the test waits for it before
		// counting rows.
		Harness.until(() -> grid.getAdapter() != null);
		assertEquals("China", ((TextView) screen.findViewById(R.id.textview1)).getText().toString());
		assertEquals(4, grid.getAdapter().getCount());
		// Newest first again: China 4 of 4 is at position 0.
		assertEquals("China 4", name(grid, 0));
		tap(grid, 1);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(PlayerhActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("China 3", detail.getStringExtra("name"));
		// The detail screen also receives the item's info text, not just its name.
		assertTrue(detail.getStringExtra("info").startsWith("China 3 is about"));
		assertEquals("free", detail.getStringExtra("user"));
		// A tap also stores "1" under "unity" in the "allcar" preferences.
		assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("allcar", Context.MODE_PRIVATE).getString("unity", ""));
	}
	
	@Test
	public void liveChannelsShowTheirLockAndOpenTheirStream() {
		Harness.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivetvchannelActivity.class).putExtra("user", "free");
		LivetvchannelActivity screen = Harness.open(LivetvchannelActivity.class, intent);
		GridView grid = screen.findViewById(R.id.gridview1);
		Harness.until(() -> grid.getAdapter() != null);
		assertEquals(3, grid.getAdapter().getCount());
		// Row 1 is a locked channel and shows the lock_2 drawable in imageview2.
		ImageView lock = grid.getAdapter().getView(1, null, grid).findViewById(R.id.imageview2);
		assertEquals(R.drawable.lock_2, shadowOf(lock.getDrawable()).getCreatedFromResId());
		// Row 0 is open to a "free" user and starts LivetvActivity with the stream path in
		// "watch".
		tap(grid, 0);
		Intent live = shadowOf(screen).getNextStartedActivity();
		assertEquals(LivetvActivity.class.getName(), live.getComponent().getClassName());
		assertTrue(live.getStringExtra("watch").endsWith("/live/ch1.m3u8"));
		// Tapping the locked row sends a "free" user to sign up.
		tap(grid, 1);
		assertEquals(VipsignActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
	
	@Test
	public void webSitesOpenInTheWebViewAndVipSitesAskFreeUsersToSignUp() {
		Harness.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Web18Activity.class).putExtra("user", "free");
		Web18Activity screen = Harness.open(Web18Activity.class, intent);
		GridView grid = screen.findViewById(R.id.gridview1);
		Harness.until(() -> grid.getAdapter() != null);
		assertEquals(3, grid.getAdapter().getCount());
		// Row 0 opens the site page in WebviewActivity through the "watch" extra.
		tap(grid, 0);
		Intent site = shadowOf(screen).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), site.getComponent().getClassName());
		assertTrue(site.getStringExtra("watch").endsWith("/site/site1.html"));
		// Row 2 is VIP-only. It must start only the sign-up screen, which the null check on the
		// next start confirms.
		tap(grid, 2);
		assertEquals(VipsignActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
