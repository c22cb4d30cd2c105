/*
 * Loads one JSON object from the URL stored in "adm" under "dialog" and fills the card with its
 * "text", an image from "miniblue", and two buttons that open its "playstore" and "direct" links
 * outside the app. The buttons get their listeners only inside the response handler, so until the
 * answer arrives, or if the request fails, tapping them does nothing. imageview4 only closes the
 * screen.
 */
package com.zenmemex.hzt;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

// The sister app from the "dialog" data, in the appview card: Play Store and direct download
public class MoreappActivity extends AppCompatActivity {
	
	private HashMap<String, Object> dlogmap = new HashMap<>();
	
	private LinearLayout linear3;
	private LinearLayout linear4;
	private ImageView imageview1;
	private ImageView imageview4;
	private TextView name;
	private TextView info;
	
	private RequestNetwork dlog;
	private RequestNetwork.RequestListener _dlog_request_listener;
	private SharedPreferences adm;
	private Intent app = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.appview);
		linear3 = findViewById(R.id.linear3);
		linear4 = findViewById(R.id.linear4);
		imageview1 = findViewById(R.id.imageview1);
		imageview4 = findViewById(R.id.imageview4);
		name = findViewById(R.id.name);
		info = findViewById(R.id.info);
		dlog = new RequestNetwork(this);
		adm = getSharedPreferences("adm", Activity.MODE_PRIVATE);
		
		imageview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		_dlog_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// All four keys must be present in the object, since they are read without checks.
				dlogmap = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
				name.setText("Mini Blue");
				info.setText(dlogmap.get("text").toString());
				// Links are trimmed so that stray whitespace does not end up in the URI.
				Glide.with(getApplicationContext()).load(Uri.parse(dlogmap.get("miniblue").toString().trim())).into(imageview1);
				linear3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						_openLink(dlogmap.get("playstore").toString().trim());
					}
				});
				linear4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						_openLink(dlogmap.get("direct").toString().trim());
					}
				});
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), "error Please Check Your internet!");
			}
		};
		dlog.startRequestNetwork("GET", adm.getString("dialog", ""), "", _dlog_request_listener);
	}
	
	/**
	 * Both buttons share one Intent, and only its action and data are set, so the system picks the
	 * app that handles the link.
	 */
	private void _openLink(final String _link) {
		app.setAction(Intent.ACTION_VIEW);
		app.setData(Uri.parse(_link));
		startActivity(app);
	}
}
