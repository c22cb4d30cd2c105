/*
 * Startup router: it seeds default settings from the bundled asset, then opens one of two first
 * screens and finishes, so Back does not return to it. When the "pass" prefs file holds the fixed
 * code checked below, the user goes to Main4Activity marked "free"; otherwise the user goes to
 * Page4Activity with no "user" extra.
 */
package com.zenmemex.hzt;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity {
	
	private SharedPreferences pass;
	private Intent i = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// Runs before anything reads prefs, so later screens find the "adm" and "fb" defaults in
		// place.
		_settings();
		pass = getSharedPreferences("pass", Activity.MODE_PRIVATE);
		if (pass.getString("pass", "").equals("222222")) {
			i.setClass(getApplicationContext(), Main4Activity.class);
			i.putExtra("user", "free");
		}
		else {
			i.setClass(getApplicationContext(), Page4Activity.class);
		}
		startActivity(i);
		finish();
	}
	
	// Copies the shipped settings into their prefs files ("adm", "fb"), keeping keys already set
	public void _settings() {
		HashMap<String, HashMap<String, String>> settings;
		try {
			settings = new Gson().fromJson(new InputStreamReader(getAssets().open("settings.json"), "UTF-8"), new TypeToken<HashMap<String, HashMap<String, String>>>(){}.getType());
		} catch (IOException e) {
			// Without the asset the app cannot start, because this exception ends onCreate.
			throw new IllegalStateException("settings.json missing", e);
		}
		for (Map.Entry<String, HashMap<String, String>> file : settings.entrySet()) {
			SharedPreferences prefs = getSharedPreferences(file.getKey(), Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			for (Map.Entry<String, String> setting : file.getValue().entrySet()) {
				// Skipping keys already present keeps values written at run time across
				// relaunches; for the same reason, a changed shipped default never reaches a key
				// an install already holds.
				if (!prefs.contains(setting.getKey())) {
					editor.putString(setting.getKey(), setting.getValue());
				}
			}
			// commit writes synchronously, so the defaults are stored before the next screen
			// starts.
			editor.commit();
		}
	}
}
