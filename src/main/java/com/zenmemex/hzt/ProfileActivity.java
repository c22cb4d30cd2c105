/*
 * Shows the membership from the "user" extra: exactly "vip" gives the VIP label, and any other
 * value gives the free label; the extra must be present. The save button opens Page5Activity and
 * forwards "user", which that screen's inherited _open reads to decide on ads.
 */
package com.zenmemex.hzt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

// The membership of the user (free or VIP) and the way to the saved list
public class ProfileActivity extends AppCompatActivity {
	
	private TextView textview1;
	private TextView textview2;
	private Intent save = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.profile);
		textview1 = findViewById(R.id.textview1);
		textview2 = findViewById(R.id.textview2);
		if (getIntent().getStringExtra("user").equals("vip")) {
			textview1.setText("VIP member \ud83d\udc8e");
		}
		else {
			textview1.setText("Free member");
		}
		textview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				save.setClass(getApplicationContext(), Page5Activity.class);
				save.putExtra("user", getIntent().getStringExtra("user"));
				startActivity(save);
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
	}
}
