/*
 * Robolectric tests drive Page4Activity, the front list, against the stubs server on port 8765.
 * Each test first runs the launcher through Harness.start(), which loads the shipped settings, and
 * then opens the front screen with the intent the launcher started. The tests check four things:
 * how the list loads and filters, how typing the code logs in, how item taps advance the ad
 * counter in the "pass" preferences, and how the "adm" settings and the back key change the
 * screen. Any settings a test changes are written after start() and before the screen is opened.
 */
package com.zenmemex.hzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

// Page4Activity, the front list
@RunWith(RobolectricTestRunner.class)
public class FrontTest {
	
	/**
	 * The screens read and write these same private preference files ("adm", "pass"), so tests set
	 * up and check state through them.
	 */
	private SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	
	private Page4Activity front() {
		// The launcher runs first so the settings are loaded before the front screen opens with
		// the launcher's own intent.
		return Harness.open(Page4Activity.class, Harness.start());
	}
	
	private ListView loaded(Page4Activity front) {
		ListView list = front.findViewById(R.id.listview1);
		// The adapter is set only once the background answer reaches the main thread; until()
		// idles the main looper and polls for up to 30 seconds.
		Harness.until(() -> list.getAdapter() != null);
		return list;
	}
	
	private String name(ListView list, int position) {
		// Each row is a map, and its "name" value is the title shown.
		return ((Map<?, ?>) list.getAdapter().getItem(position)).get("name").toString();
	}
	
	private Intent tap(Page4Activity front, ListView list, int position) {
		// A fresh item view is built from the adapter to perform the click. getNextStartedActivity
		// removes the intent it returns, so each tap sees only what it started itself, or null.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return shadowOf(front).getNextStartedActivity();
	}
	
	@Test
	public void frontListShowsFunnyNewestFirstAndTypingFiltersByName() {
		Page4Activity front = front();
		ListView list = loaded(front);
		// Five items, newest first: position 0 holds "Front clip 5" and position 4 holds "Front
		// clip 1".
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("Front clip 5", name(list, 0));
		assertEquals("Front clip 1", name(list, 4));
		EditText search = front.findViewById(R.id.edittext1);
		// Upper case and a trailing space still match exactly one item, "Front clip 2".
		search.setText("CLIP 2 ");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Front clip 2", name(list, 0));
		// Row 0 of the filtered list opens the filtered item, not row 0 of the full list.
		assertEquals("Front clip 2", tap(front, list, 0).getStringExtra("title"));
		search.setText("clip");
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("Front clip 5", name(list, 0));
		search.setText("nothing");
		assertEquals(0, list.getAdapter().getCount());
		// Clearing the text brings back all five.
		search.setText("");
		assertEquals(5, list.getAdapter().getCount());
	}
	
	@Test
	public void failedOrNonListAnswerClosesTheLoadingDialogAndSaysSo() {
		// Two failures: a port with nothing listening, and an HTML page where a list is expected.
		for (String funny : new String[] {"http://127.0.0.1:1/", "http://127.0.0.1:8765/mediafire/clip1.html"}) {
			Intent next = Harness.start();
			// This is written after start() has loaded the shipped settings, so the screen reads
			// this address.
			prefs("adm").edit().putString("funny", funny).commit();
			// Clearing earlier toasts lets each round's check see only its own message.
			ShadowToast.reset();
			Harness.open(Page4Activity.class, next);
			// Taken right after opening, the latest dialog is the loading one.
			Dialog loading = ShadowDialog.getLatestDialog();
			Harness.until(() -> ShadowToast.showedToast("error Please Check Your internet!"));
			assertFalse(loading.isShowing());
		}
	}
	
	@Test
	public void typingTheCodeOrMyanmarDigitsLogsInAsFreeAndIsRemembered() {
		Page4Activity front = front();
		((EditText) front.findViewById(R.id.edittext1)).setText("222222");
		// Typing the code alone starts home; no button is pressed.
		Intent home = shadowOf(front).getNextStartedActivity();
		assertEquals(Main4Activity.class.getName(), home.getComponent().getClassName());
		assertEquals("free", home.getStringExtra("user"));
		// The typed code is remembered in "pass" under the key "pass".
		assertEquals("222222", prefs("pass").getString("pass", ""));
		// With the code remembered, a fresh launch goes straight to home.
		assertEquals(Main4Activity.class.getName(), Harness.start().getComponent().getClassName());
		
		// Forgetting the code lets the second half start from the front screen again.
		prefs("pass").edit().clear().commit();
		front = front();
		((EditText) front.findViewById(R.id.edittext1)).setText("\u1042\u1042\u1042\u1042\u1042\u1042");
		assertEquals(Main4Activity.class.getName(), shadowOf(front).getNextStartedActivity().getComponent().getClassName());
		// The six Myanmar digits are stored in the same form as the plain "222222".
		assertEquals("222222", prefs("pass").getString("pass", ""));
	}
	
	@Test
	public void frontItemOpensMyan2WithItsTitleLinkWatchImageAndTime() throws Exception {
		Page4Activity front = front();
		ListView list = loaded(front);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// peek leaves the intent in place for Harness.follow below.
		Intent detail = shadowOf(front).peekNextStartedActivity();
		assertEquals(Myan2Activity.class.getName(), detail.getComponent().getClassName());
		assertEquals("Front clip 5", detail.getStringExtra("title"));
		assertEquals("Front clip 5 is about the ember.", detail.getStringExtra("info"));
		assertEquals("http://127.0.0.1:8765/mediafire/clip1.html", detail.getStringExtra("link"));
		assertEquals("http://127.0.0.1:8765/video/watch1.mp4", detail.getStringExtra("watch"));
		assertEquals("http://127.0.0.1:8765/img/photo.png", detail.getStringExtra("image"));
		assertEquals("", detail.getStringExtra("time"));
		assertEquals("free", detail.getStringExtra("user"));
		// follow opens Myan2Activity with the same intent, and its name view shows the title.
		Activity opened = Harness.follow(front);
		assertEquals("Front clip 5", ((TextView) opened.findViewById(R.id.name)).getText().toString());
	}
	
	@Test
	public void frontItemTapsCountToTheAdWrappingAtFourAndAlwaysOpenTheItem() {
		Page4Activity front = front();
		ListView list = loaded(front);
		// The tap counter is the "unity" value in "pass"; it starts at 2 here.
		prefs("pass").edit().putString("unity", "2").commit();
		assertNotNull(tap(front, list, 1));
		// One tap moves it from 2 to 3.
		assertEquals("3", prefs("pass").getString("unity", ""));
		assertNotNull(tap(front, list, 1));
		// The next tap wraps it to 1 instead of reaching 4.
		assertEquals("1", prefs("pass").getString("unity", ""));
		// at 1 the ad is shown instead (the stand-in shows none); the item still opens
		Intent detail = tap(front, list, 1);
		assertEquals("Front clip 4", detail.getStringExtra("title"));
		// A tap that lands on 1 leaves the counter at 1.
		assertEquals("1", prefs("pass").getString("unity", ""));
	}
	
	@Test
	public void loginClosedHidesSearchBarAndIcons() {
		Intent next = Harness.start();
		// "close" is set after start() so the front screen reads it when it opens.
		prefs("adm").edit().putString("login", "close").commit();
		Page4Activity front = Harness.open(Page4Activity.class, next);
		assertEquals(View.GONE, front.findViewById(R.id.imageview2).getVisibility());
		assertEquals(View.GONE, front.findViewById(R.id.imageview3).getVisibility());
		assertEquals(View.GONE, front.findViewById(R.id.linear3).getVisibility());
	}
	
	@Test
	public void savedListIconOpensPage5AsFreeUser() throws Exception {
		Page4Activity front = front();
		View icon = front.findViewById(R.id.imageview3);
		// With the shipped settings the icon and the search row are visible.
		assertEquals(View.VISIBLE, icon.getVisibility());
		assertEquals(View.VISIBLE, front.findViewById(R.id.linear3).getVisibility());
		icon.performClick();
		Activity saved = Harness.follow(front);
		assertTrue(saved instanceof Page5Activity);
		assertEquals("free", saved.getIntent().getStringExtra("user"));
	}
	
	@Test
	public void backAsksBeforeExit() {
		Page4Activity front = front();
		front.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure want to exit?", shadowOf(ask).getMessage().toString());
		// The idle lets the dismissal posted by the button run before the check.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertFalse(front.isFinishing());
		front.onBackPressed();
		// The positive button finishes the screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(front.isFinishing());
	}
}
