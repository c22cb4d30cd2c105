/*
 * Reads its text and image URL from the "adm" prefs and its link from "fb", the prefs files that
 * MainActivity seeds from settings.json. The button opens that link in whatever app handles it.
 */
package com.zenmemex.hzt;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

// How to become a VIP member ("viptext", "vipimage") and the way to the contact link; it grants nothing
public class VipsignActivity extends AppCompatActivity {
	
	private TextView textview1;
	private ImageView imageview1;
	private TextView textview2;
	private SharedPreferences adm;
	private SharedPreferences fb;
	private Intent facebook = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.vipsign);
		textview1 = findViewById(R.id.textview1);
		imageview1 = findViewById(R.id.imageview1);
		textview2 = findViewById(R.id.textview2);
		adm = getSharedPreferences("adm", Activity.MODE_PRIVATE);
		fb = getSharedPreferences("fb", Activity.MODE_PRIVATE);
		textview1.setText(adm.getString("viptext", ""));
		Glide.with(getApplicationContext()).load(Uri.parse(adm.getString("vipimage", ""))).into(imageview1);
		textview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				facebook.setAction(Intent.ACTION_VIEW);
				// The link is read on each tap, not at creation, so the value stored at the time
				// of the tap is used.
				facebook.setData(Uri.parse(fb.getString("facebook", "")));
				startActivity(facebook);
			}
		});
	}
}
