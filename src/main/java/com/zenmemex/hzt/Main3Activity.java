/*
 * Fetches a JSON array of items from the "api" extra, reverses it and shows each item as a cell
 * with its "photo1" and "name". A tap copies the item's fields into extras for PlayerhActivity.
 * For free users the tap first runs the interstitial ad logic, which is driven by the "adm" flag
 * "unity", the "utime" limit and a counter kept in the "allcar" prefs. Page5Activity reuses this
 * screen by overriding initializeLogic to read its items from prefs and then calling _show, which
 * is why those members are protected.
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
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

// The category grid of one catalogue ("api"), newest first, under the title "text"
public class Main3Activity extends AppCompatActivity {
	
	protected ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	protected TextView textview1;
	protected GridView gridview1;
	
	private RequestNetwork api;
	private RequestNetwork.RequestListener _api_request_listener;
	protected SharedPreferences adm;
	private SharedPreferences allcar;
	private Intent intent2 = new Intent();
	/**
	 * Working copy of the counter. It is reloaded from prefs whenever they hold a value, so its
	 * own value matters only when the stored counter is empty.
	 */
	private double unum = 0;
	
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
		api = new RequestNetwork(this);
		adm = getSharedPreferences("adm", Activity.MODE_PRIVATE);
		allcar = getSharedPreferences("allcar", Activity.MODE_PRIVATE);
		
		gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				_open(listmap.get(_param3));
			}
		});
		
		_api_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					listmap = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					// Reverses the parsed list in place, so position 0 in the grid is the last
					// element the server sent.
					Collections.reverse(listmap);
					_show();
				} catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), "error sever");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), "error Please Check Your internet!");
			}
		};
	}
	
	protected void initializeLogic() {
		textview1.setText(getIntent().getStringExtra("text"));
		api.startRequestNetwork("GET", getIntent().getStringExtra("api").trim(), "", _api_request_listener);
	}
	
	protected void _show() {
		gridview1.setAdapter(new Gridview1Adapter(listmap));
	}
	
	// Opens the item in PlayerhActivity; free users pass the ad counter first, as on the home screen
	protected void _open(final HashMap<String, Object> _item) {
		if (getIntent().getStringExtra("user").equals("free")) {
			// Ads run only when "adm" has "unity" set to "open". A stored counter of "1" shows the
			// ad; any other value just advances the counter.
			if (adm.getString("unity", "").equals("open")) {
				if (allcar.getString("unity", "").equals("1")) {
					// The ad is shown asynchronously. The item opens right after it regardless,
					// and the counter advances once the ad starts.
					UnityAds.show(Main3Activity.this, "Interstitial_Android", new UnityAdsShowOptions(), showListener);
				}
				else {
					_unisa();
				}
			}
		}
		// Each item must hold all eleven keys, because a missing key makes get return null and
		// toString throw; every value is passed on as a string.
		for (String key : new String[] {"name", "info", "watch", "download", "photo1", "photo2", "photo3", "photo4", "photo5", "dapp", "candownload"}) {
			intent2.putExtra(key, _item.get(key).toString());
		}
		// Items may lack "wcode" and "hdlink"; these fall back to a fixed marker string and to an
		// empty string.
		intent2.putExtra("wcode", _item.containsKey("wcode") ? _item.get("wcode").toString() : "\u1010\u1005\u103a");
		intent2.putExtra("hdlink", _item.containsKey("hdlink") ? _item.get("hdlink").toString() : "");
		intent2.putExtra("user", getIntent().getStringExtra("user"));
		intent2.setClass(getApplicationContext(), PlayerhActivity.class);
		startActivity(intent2);
		overridePendingTransition(R.anim.fout, R.anim.fin);
	}
	
	// Same counter as the home screen's: resets to 1 once "utime" is reached
	public void _unisa() {
		// When the stored counter is empty, counting starts from unum's current value, which is 0
		// on a fresh screen, so the first call stores "1".
		if (!allcar.getString("unity", "").equals("")) {
			unum = Double.parseDouble(allcar.getString("unity", ""));
		}
		unum++;
		allcar.edit().putString("unity", String.valueOf((long)(unum))).commit();
		// Worked example with "utime" set to "3": a stored 1 becomes 2 and stays; the next call
		// turns 2 into 3, which is not below 3, so the counter resets to "1" and the following tap
		// shows an ad. "utime" must hold a number, or parseDouble throws.
		if (!(Double.parseDouble(allcar.getString("unity", "")) < Double.parseDouble(adm.getString("utime", "")))) {
			allcar.edit().putString("unity", "1").commit();
		}
	}
	
	private IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
		@Override
		public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
		}
		
		@Override
		public void onUnityAdsShowStart(String placementId) {
			// Advancing on show start moves the counter off "1", so the next tap does not show
			// another ad.
			_unisa();
		}
		
		@Override
		public void onUnityAdsShowClick(String placementId) {
		}
		
		@Override
		public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
		}
	};
	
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
			if (_view == null) {
				_view = _inflater.inflate(R.layout.view, null);
			}
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			Glide.with(getApplicationContext()).load(Uri.parse(_data.get(_position).get("photo1").toString())).into(imageview1);
			textview1.setText(_data.get(_position).get("name").toString());
			return _view;
		}
	}
}
