/*
 * Pass-through screen: it asks the system for any app that views video at the "url" extra, shows a
 * toast when no such app exists, and finishes either way.
 */
package com.zenmemex.hzt;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

// Hands the link in "url" to an installed video player app
public class MxplayerActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		Intent player = new Intent(Intent.ACTION_VIEW);
		// setDataAndType is needed because setData alone would clear the type; the video MIME type
		// limits the match to apps that can play video.
		player.setDataAndType(Uri.parse(getIntent().getStringExtra("url")), "video/*");
		try {
			startActivity(player);
		} catch (ActivityNotFoundException e) {
			SketchwareUtil.showMessage(getApplicationContext(), "no video player app");
		}
		finish();
	}
}
