/*
 * Tests the membership screens: the VIP sign-up text and contact link, the profile's tier label
 * and its path to the saved list, and saving a clip from the detail player. Screens reached by a
 * click are picked up with Harness.follow on the screen that started them; others are opened
 * directly with hand-built intents. home runs Harness.start as well as building the Main4Activity
 * intent, so every test calls it before opening any screen.
 */
package com.zenmemex.hzt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MembershipTest {
	
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
	
	/**
	 * Runs Harness.start before building the intent, so calling home also resets the harness for
	 * the test.
	 */
	private static Intent home(String user) {
		Harness.start();
		return new Intent(RuntimeEnvironment.getApplication(), Main4Activity.class).putExtra("user", user);
	}
	
	@Test
	public void vipSignShowsHowToBecomeVipAndOpensTheContactLink() throws Exception {
		Main4Activity main = Harness.open(Main4Activity.class, home("free"));
		// The sign-up entry sits inside the navigation view, so it is looked up there rather than
		// on the screen.
		main.findViewById(R.id._nav_view).findViewById(R.id.vipsign).performClick();
		VipsignActivity screen = (VipsignActivity) Harness.follow(main);
		assertEquals("VIP members watch every video in HD. Message us on Facebook to become a VIP member.", text(screen, R.id.textview1));
		// textview2 is the contact link; it leaves the app with an ACTION_VIEW on the contact
		// page.
		screen.findViewById(R.id.textview2).performClick();
		Intent contact = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, contact.getAction());
		assertEquals("http://127.0.0.1:8765/site/contact.html", contact.getDataString());
	}
	
	@Test
	public void profileShowsTheMembershipAndLeadsToTheSavedList() throws Exception {
		Main4Activity main = Harness.open(Main4Activity.class, home("free"));
		// linear56 on the home screen opens the profile.
		main.findViewById(R.id.linear56).performClick();
		ProfileActivity free = (ProfileActivity) Harness.follow(main);
		assertEquals("Free member", text(free, R.id.textview1));
		free.findViewById(R.id.textview2).performClick();
		// The profile passes the user tier on to the saved list.
		Page5Activity saved = (Page5Activity) Harness.follow(free);
		assertEquals("free", saved.getIntent().getStringExtra("user"));
		// Nothing has been saved yet after a fresh start, so the saved list is empty.
		assertEquals(0, ((GridView) saved.findViewById(R.id.gridview1)).getAdapter().getCount());
		// The "vip" profile is opened directly, and its label differs from the "Free member" one.
		ProfileActivity vip = Harness.open(ProfileActivity.class, new Intent().putExtra("user", "vip"));
		assertEquals("VIP member \ud83d\udc8e", text(vip, R.id.textview1));
	}
	
	@Test
	public void savedListShowsWhatAddSavedAndOpensIt() throws Exception {
		Intent detail = new Intent(RuntimeEnvironment.getApplication(), PlayerhActivity.class).putExtra("user", "free");
		// Called only for its Harness.start; the returned intent is not used.
		home("free");
		// Fills every other extra the detail screen is given with an empty string, so only name
		// and wcode carry values.
		for (String key : new String[] {"info", "watch", "download", "photo1", "photo2", "photo3", "photo4", "photo5", "candownload", "dapp", "hdlink"}) {
			detail.putExtra(key, "");
		}
		detail.putExtra("name", "Saved clip").putExtra("wcode", "http://127.0.0.1:8765/video/saved.mp4");
		PlayerhActivity player = Harness.open(PlayerhActivity.class, detail);
		player.findViewById(R.id.linear17).performClick();
		// Two clicks on the save control still leave one saved entry, so saving the same clip
		// again does not add a duplicate.
		player.findViewById(R.id.linear17).performClick();
		// Page4Activity's imageview3 leads to the saved list.
		Page4Activity front = Harness.open(Page4Activity.class, new Intent());
		front.findViewById(R.id.imageview3).performClick();
		Page5Activity saved = (Page5Activity) Harness.follow(front);
		GridView grid = saved.findViewById(R.id.gridview1);
		assertEquals(1, grid.getAdapter().getCount());
		// Opening a saved entry sends back the name, wcode and tier that were saved.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent opened = shadowOf(saved).getNextStartedActivity();
		assertEquals(PlayerhActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("Saved clip", opened.getStringExtra("name"));
		assertEquals("http://127.0.0.1:8765/video/saved.mp4", opened.getStringExtra("wcode"));
		assertEquals("free", opened.getStringExtra("user"));
	}
}
