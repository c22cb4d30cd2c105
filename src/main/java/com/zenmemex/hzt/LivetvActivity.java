package com.zenmemex.hzt;

// Plays the live stream (m3u8) in "watch"
public class LivetvActivity extends PlayerActivity {
	
	@Override
	protected String _link() {
		return getIntent().getStringExtra("watch");
	}
}
