/*
 * Plays one link in a VideoView with the standard controls. Subclasses change only where the link
 * comes from, by overriding _link, as LivetvActivity does with "watch".
 */
package com.zenmemex.hzt;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

// Plays the video link in "data"; "mode" true plays it in landscape
public class PlayerActivity extends AppCompatActivity {
	
	private VideoView videoview1;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.player);
		videoview1 = findViewById(R.id.videoview1);
		if (getIntent().getBooleanExtra("mode", false)) {
			// Set before playback starts; when the extra is absent or false, the default
			// orientation stays.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		videoview1.setMediaController(new MediaController(this));
		videoview1.setVideoURI(Uri.parse(_link()));
		videoview1.start();
	}
	
	protected String _link() {
		return getIntent().getStringExtra("data");
	}
}
