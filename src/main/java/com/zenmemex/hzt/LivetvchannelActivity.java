/*
 * Fetches a JSON array of channels from the URL stored in the "adm" prefs under the key that
 * _listKey returns, and shows it as a grid of cells, each with a photo and a lock icon. _title,
 * _listKey and _open are the hooks a subclass overrides to reuse this screen for another list and
 * another destination. The click handler and the adapter apply the same test, so the lock shown on
 * a cell matches what a tap on it does. The caller must set the "user" extra, because both places
 * read it.
 */
package com.zenmemex.hzt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

// Every live channel of the "livetv" list with its lock; VIP channels send free users to VipsignActivity
public class LivetvchannelActivity extends AppCompatActivity {
	
	/**
	 * Replaced wholesale by each response; the adapter gets this same list object, so positions in
	 * clicks and in cells agree.
	 */
	private ArrayList<HashMap<String, Object>> channels = new ArrayList<>();
	
	private TextView textview1;
	private GridView gridview1;
	
	private RequestNetwork channel;
	private RequestNetwork.RequestListener _channel_request_listener;
	private SharedPreferences adm;
	/**
	 * Shared by every tap and by subclasses, so extras set by an earlier _open stay on it and are
	 * overwritten only key by key.
	 */
	protected Intent liv = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main3);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		textview1 = findViewById(R.id.textview1);
		gridview1 = findViewById(R.id.gridview1);
		channel = new RequestNetwork(this);
		adm = getSharedPreferences("adm", Activity.MODE_PRIVATE);
		
		gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				// A channel is locked only when the caller marked the user "free" and the item's
				// "open" field is "vip"; any other combination opens it.
				if (getIntent().getStringExtra("user").equals("free") && channels.get(_param3).get("open").toString().equals("vip")) {
					liv.setClass(getApplicationContext(), VipsignActivity.class);
					startActivity(liv);
					overridePendingTransition(R.anim.fout, R.anim.fin);
					SketchwareUtil.showMessage(getApplicationContext(), "You are not vip member");
				}
				else {
					_open(channels.get(_param3).get("watch").toString());
				}
			}
		});
		
		_channel_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Expects a JSON array of objects; every element needs "photo", "open" and
				// "watch", because the adapter and the click handler read them without checks.
				channels = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				gridview1.setAdapter(new Gridview1Adapter(channels));
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), "error Please Check Your internet!");
			}
		};
	}
	
	private void initializeLogic() {
		textview1.setText(_title());
		// When the prefs hold no URL for the key, the empty default makes the URL parsing in
		// RequestNetwork fail, and the error toast appears instead of a grid.
		channel.startRequestNetwork("GET", adm.getString(_listKey(), ""), "", _channel_request_listener);
	}
	
	protected String _title() {
		return "Live TV";
	}
	
	protected String _listKey() {
		return "livetv";
	}
	
	/**
	 * Default destination: the live player, which reads its link from "watch".
	 */
	protected void _open(final String _watch) {
		liv.setClass(getApplicationContext(), LivetvActivity.class);
		liv.putExtra("watch", _watch);
		startActivity(liv);
		overridePendingTransition(R.anim.fout, R.anim.fin);
	}
	
	public class Gridview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Gridview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// A recycled cell is reused as it is, and only a missing one is inflated; both get
			// their image and lock set again below, so no stale icon remains.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.tvl, null);
			}
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final ImageView imageview2 = _view.findViewById(R.id.imageview2);
			Glide.with(getApplicationContext()).load(Uri.parse(_data.get(_position).get("photo").toString())).into(imageview1);
			if (getIntent().getStringExtra("user").equals("free") && _data.get(_position).get("open").toString().equals("vip")) {
				// lock_2 marks a locked channel and lock_1 an open one.
				imageview2.setImageResource(R.drawable.lock_2);
			}
			else {
				imageview2.setImageResource(R.drawable.lock_1);
			}
			return _view;
		}
	}
}
