/*
 * Checks which activity Harness.start opens from the first screen. It seeds and reads the adm,
 * pass and fb shared preference files of the Robolectric application.
 */
package com.zenmemex.hzt;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	
	private SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	
	@Test
	public void firstStartLoadsSettingsKeepsSetOnesAndOpensFrontList() {
		// A value set before start must survive, while unset keys receive the settings that the
		// start screen loads.
		prefs("adm").edit().putString("login", "close").commit();
		Intent next = Harness.start();
		assertEquals(Page4Activity.class.getName(), next.getComponent().getClassName());
		assertEquals("close", prefs("adm").getString("login", ""));
		assertEquals("http://127.0.0.1:8765/funny.json", prefs("adm").getString("funny", ""));
		assertEquals("darktv-key", prefs("adm").getString("darktv", ""));
		assertEquals("off", prefs("fb").getString("photo1", ""));
	}
	
	@Test
	public void rememberedLoginOpensHomeAsFreeUser() {
		// A stored pass must send start to Main4Activity with the user extra set to free.
		prefs("pass").edit().putString("pass", "222222").commit();
		Intent next = Harness.start();
		assertEquals(Main4Activity.class.getName(), next.getComponent().getClassName());
		assertEquals("free", next.getStringExtra("user"));
	}
}
