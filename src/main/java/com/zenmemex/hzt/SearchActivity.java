/*
 * Shows a searchable grid of video entries and opens a player screen for the one tapped. In
 * "mmsub" mode it fetches a JSON list from the URL stored under "mmsub" in the "adm" preferences.
 * It reverses that list, keeps entries whose name contains "mmsub", caches them as JSON under "sa"
 * in the "seach" preferences, and pages them into gridview2: 30 at first, then 15 more each time
 * the last cell is drawn. Typing in edittext1 re-reads that cache and shows matches in gridview1,
 * and an empty query switches back to gridview2. A tap on either grid copies the entry's fields
 * into extras for PlayerhActivity, and for "free" users may first show a Unity interstitial, paced
 * by the click counter in _unisa.
 */
package com.zenmemex.hzt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class SearchActivity extends AppCompatActivity {
	
	/**
	 * One Timer shared by every load-more task scheduled from Gridview2Adapter; onDestroy cancels
	 * it so pending tasks stop with the screen.
	 */
	private Timer _timer = new Timer();
	
	private AppBarLayout _app_bar;
	private CoordinatorLayout _coordinator;
	private Toolbar _toolbar;
	
	private LinearLayout linear1;
	private LinearLayout linear4;
	private TextView textview4;
	private LinearLayout linear2;
	private GridView gridview1;
	private GridView gridview2;
	private LinearLayout linear3;
	private EditText edittext1;
	private TextView allvideo;
	private ImageView imageview1;
	private TextView textview3;
	private TextView textview2;
	private ProgressBar progressbar1;
	
	/**
	 * Trimmed copy of the current query text, matched case-insensitively against each entry's
	 * "name" and "info".
	 */
	private String listviewstring = "";
	/**
	 * Index for the backwards removal loops in the text watcher and the response handler; it
	 * starts at size - 1 and is decremented once per pass.
	 */
	private double listnumber = 0;
	/**
	 * Pass count for those removal loops, fixed at the list's size before any removal.
	 */
	private double listnumber2 = 0;
	/**
	 * Countdown index used by _listmap_reverse to read its copy from the last entry to the first.
	 */
	private double postion = 0;
	private HashMap<String, Object> extramap = new HashMap<>();
	/**
	 * Index of the next entry in alldatalistmap to append to mlistmap; it stays equal to
	 * mlistmap's size once the first page is taken.
	 */
	private double count = 0;
	private HashMap<String, Object> mmap = new HashMap<>();
	private boolean testMode = false;
	private String placementId = "";
	private String unityGameID = "";
	private String msg = "";
	/**
	 * Working value of the "uni" click counter; if "uni" is empty it keeps its previous value, 0
	 * at first.
	 */
	private double unum = 0;
	
	/**
	 * Entries shown in gridview1, rebuilt from the "sa" cache on every text change.
	 */
	private ArrayList<HashMap<String, Object>> searchResults = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> msub = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> extralistmap = new ArrayList<>();
	/**
	 * The full reversed and filtered server list, and the source every page of mlistmap is copied
	 * from.
	 */
	private ArrayList<HashMap<String, Object>> alldatalistmap = new ArrayList<>();
	/**
	 * The loaded prefix of alldatalistmap that gridview2 shows and that taps on it index into.
	 */
	private ArrayList<HashMap<String, Object>> mlistmap = new ArrayList<>();
	
	private RequestNetwork msever;
	private RequestNetwork.RequestListener _msever_request_listener;
	/**
	 * Holds the "sa" JSON cache of server entries and the "uni" ad click counter.
	 */
	private SharedPreferences seach;
	/**
	 * Holds the "mmsub" list URL, the "unity" switch and the "utime" threshold read by _unisa.
	 */
	private SharedPreferences adm;
	
	/**
	 * One Intent reused for every tap; each tap rewrites every extra, including the defaults for
	 * "wcode" and "hdlink", so no value carries over from an earlier tap.
	 */
	private Intent intent2 = new Intent();
	private TimerTask timer;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.search);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_app_bar = findViewById(R.id._app_bar);
		_coordinator = findViewById(R.id._coordinator);
		_toolbar = findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// The toolbar's up arrow behaves like the system back button.
		_toolbar.setNavigationOnClickListener(new View.OnClickListener(){
				public void onClick(View v){
					onBackPressed();
				}
			});
		
		linear1 = findViewById(R.id.linear1);
		linear4 = findViewById(R.id.linear4);
		textview4 = findViewById(R.id.textview4);
		linear2 = findViewById(R.id.linear2);
		gridview1 = findViewById(R.id.gridview1);
		gridview2 = findViewById(R.id.gridview2);
		linear3 = findViewById(R.id.linear3);
		edittext1 = findViewById(R.id.edittext1);
		allvideo = findViewById(R.id.allvideo);
		imageview1 = findViewById(R.id.imageview1);
		textview3 = findViewById(R.id.textview3);
		textview2 = findViewById(R.id.textview2);
		progressbar1 = findViewById(R.id.progressbar1);
		seach = getSharedPreferences("seach", Activity.MODE_PRIVATE);
		msever = new RequestNetwork(this);
		adm = getSharedPreferences("adm", Activity.MODE_PRIVATE);
		
		gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
					final int _position = _param3;
					// Ads are considered only when the "user" extra is "free" and "unity" is
					// "open"; a counter of "1" shows an interstitial, and any other value advances
					// the counter instead. The player starts either way, right after this block.
					if (getIntent().getStringExtra("user").equals("free")) {
						if (adm.getString("unity", "").equals("open")) {
							if (seach.getString("uni", "").equals("1")) {
								UnityAds.show(SearchActivity.this, "Interstitial_Android",  new UnityAdsShowOptions(), showListener);
							}
							else {
								_unisa();
							}
						}
					}
					// Each entry must hold these keys; a missing one makes toString run on null
					// and throws.
					intent2.putExtra("name", searchResults.get((int)_position).get("name").toString());
					intent2.putExtra("info", searchResults.get((int)_position).get("info").toString());
					intent2.putExtra("watch", searchResults.get((int)_position).get("watch").toString());
					intent2.putExtra("download", searchResults.get((int)_position).get("download").toString());
					intent2.putExtra("photo1", searchResults.get((int)_position).get("photo1").toString());
					intent2.putExtra("photo2", searchResults.get((int)_position).get("photo2").toString());
					intent2.putExtra("photo3", searchResults.get((int)_position).get("photo3").toString());
					intent2.putExtra("photo4", searchResults.get((int)_position).get("photo4").toString());
					intent2.putExtra("photo5", searchResults.get((int)_position).get("photo5").toString());
					intent2.putExtra("dapp", searchResults.get((int)_position).get("dapp").toString());
					intent2.putExtra("candownload", searchResults.get((int)_position).get("candownload").toString());
					// "wcode" is optional and falls back to a fixed default string.
					if (searchResults.get((int)_position).containsKey("wcode")) {
						intent2.putExtra("wcode", searchResults.get((int)_position).get("wcode").toString());
					}
					else {
						intent2.putExtra("wcode", "တစ်");
					}
					// "hdlink" is optional and falls back to an empty string.
					if (searchResults.get((int)_position).containsKey("hdlink")) {
						intent2.putExtra("hdlink", searchResults.get((int)_position).get("hdlink").toString());
					}
					else {
						intent2.putExtra("hdlink", "");
					}
					// The user tier is forwarded so the player screen can apply the same free/paid
					// checks.
					intent2.putExtra("user", getIntent().getStringExtra("user"));
					intent2.setClass(getApplicationContext(), PlayerhActivity.class);
					startActivity(intent2);
					overridePendingTransition(R.anim.fout, R.anim.fin);
				}
			});
		
		gridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
					// Same flow as gridview1, but positions index mlistmap because gridview2's
					// adapter is built over that list.
					final int _position = _param3;
					if (getIntent().getStringExtra("user").equals("free")) {
						if (adm.getString("unity", "").equals("open")) {
							if (seach.getString("uni", "").equals("1")) {
								UnityAds.show(SearchActivity.this, "Interstitial_Android",  new UnityAdsShowOptions(), showListener);
							}
							else {
								_unisa();
							}
						}
					}
					intent2.putExtra("name", mlistmap.get((int)_position).get("name").toString());
					intent2.putExtra("info", mlistmap.get((int)_position).get("info").toString());
					intent2.putExtra("watch", mlistmap.get((int)_position).get("watch").toString());
					intent2.putExtra("download", mlistmap.get((int)_position).get("download").toString());
					intent2.putExtra("photo1", mlistmap.get((int)_position).get("photo1").toString());
					intent2.putExtra("photo2", mlistmap.get((int)_position).get("photo2").toString());
					intent2.putExtra("photo3", mlistmap.get((int)_position).get("photo3").toString());
					intent2.putExtra("photo4", mlistmap.get((int)_position).get("photo4").toString());
					intent2.putExtra("photo5", mlistmap.get((int)_position).get("photo5").toString());
					intent2.putExtra("dapp", mlistmap.get((int)_position).get("dapp").toString());
					intent2.putExtra("candownload", mlistmap.get((int)_position).get("candownload").toString());
					if (mlistmap.get((int)_position).containsKey("wcode")) {
						intent2.putExtra("wcode", mlistmap.get((int)_position).get("wcode").toString());
					}
					else {
						intent2.putExtra("wcode", "တစ်");
					}
					if (mlistmap.get((int)_position).containsKey("hdlink")) {
						intent2.putExtra("hdlink", mlistmap.get((int)_position).get("hdlink").toString());
					}
					else {
						intent2.putExtra("hdlink", "");
					}
					intent2.putExtra("user", getIntent().getStringExtra("user"));
					intent2.setClass(getApplicationContext(), PlayerhActivity.class);
					startActivity(intent2);
					overridePendingTransition(R.anim.fout, R.anim.fin);
				}
			});
		
		edittext1.addTextChangedListener(new TextWatcher(){
				public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4){
					final String _charSeq = _param1.toString();
					// Any edit hides imageview1, even when the cache is empty and nothing else
					// changes.
					imageview1.setVisibility(View.GONE);
					listviewstring = _charSeq.trim();
					// With no "sa" cache yet, for example before the first server response, typing
					// changes nothing.
					if (!seach.getString("sa", "").equals("")) {
						// Re-parsing the cache on every keystroke starts each filter from the full
						// list, so deleting characters widens the matches again.
						searchResults = new Gson().fromJson(seach.getString("sa", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						if (listviewstring.length() > 0) {
							gridview2.setVisibility(View.GONE);
							gridview1.setVisibility(View.VISIBLE);
							// Walk the list backwards so removals don't shift the entries still to check
							listnumber = searchResults.size() - 1;
							listnumber2 = searchResults.size();
							for(int _repeat34 = 0; _repeat34 < (int)(listnumber2); _repeat34++) {
								// An entry is kept if the query appears in its name or its info,
								// ignoring case; for example, query "Love" keeps an entry named
								// "my love story".
								if ((!searchResults.get((int)listnumber).get("name").toString().toLowerCase().contains(listviewstring.toLowerCase())) && (!searchResults.get((int)listnumber).get("info").toString().toLowerCase().contains(listviewstring.toLowerCase()))) {
									searchResults.remove((int)listnumber);
								}
								listnumber--;
							}
							// This adapter is built over searchResults itself, which is the same list
							// getView reads from.
							gridview1.setAdapter(new Gridview1Adapter(searchResults));
						}
						else {
							// A query that is empty after trimming returns to the paged list in
							// gridview2.
							gridview1.setVisibility(View.GONE);
							gridview2.setVisibility(View.VISIBLE);
						}
					}
				}
				
				public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4){
					
				}
				
				public void afterTextChanged(Editable _param1){
					
				}
			});
		
		_msever_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try {
					// The response must be a JSON array of objects; a parse error or an entry
					// without "name" lands in the catch and shows a toast.
					alldatalistmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					// Reversing before filtering puts the server's last entry first, and the
					// paging below follows that order.
					_listmap_reverse(alldatalistmap);
					listnumber = alldatalistmap.size() - 1;
					listnumber2 = alldatalistmap.size();
					for(int _repeat37 = 0; _repeat37 < (int)(listnumber2); _repeat37++) {
						// Only entries whose name contains "mmsub", in any case, survive; the kept
						// list is what both grids draw from.
						if (!alldatalistmap.get((int)listnumber).get("name").toString().toLowerCase().contains("mmsub".toLowerCase())) {
							alldatalistmap.remove((int)listnumber);
						}
						listnumber--;
					}
					// commit writes synchronously, so the text watcher can read the cache as soon
					// as this returns.
					seach.edit().putString("sa", new Gson().toJson(alldatalistmap)).commit();
					count = 0;
					if (alldatalistmap.size() >= 30) {
						// First page: with 70 kept entries this copies indices 0 to 29 and leaves
						// count at 30 for _loadMore.
						for(int _repeat30 = 0; _repeat30 < 30; _repeat30++) {
							mmap = alldatalistmap.get((int)count);
							mlistmap.add(mmap);
							count++;
						}
					}
					else {
						// With fewer than 30 entries, mlistmap takes every kept entry, in the same
						// newest-first order.
						mlistmap = new ArrayList<>(alldatalistmap);
					}
					Parcelable recyclerViewState;
					// Saving and restoring the grid's state around setAdapter keeps the scroll
					// position instead of jumping back to the top.
					recyclerViewState = gridview2.onSaveInstanceState();
					gridview2.setAdapter(new Gridview2Adapter(mlistmap));
					gridview2.onRestoreInstanceState(recyclerViewState);
					// Shows loaded over total, for example "Video 30/70".
					allvideo.setText("Video ".concat(String.valueOf((long)(mlistmap.size())).concat("/".concat(String.valueOf((long)(alldatalistmap.size()))))));
				}
				catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), "error sever");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				SketchwareUtil.showMessage(getApplicationContext(), "error Please Check Your internet!");
			}
		};
	}
	
	private void initializeLogic() {
		linear4.setVisibility(View.GONE);
		textview2.setVisibility(View.GONE);
		// Only "mmsub" mode fetches from the server; in any other mode gridview1 stays empty until
		// the user types against whatever "sa" already holds.
		if (getIntent().getStringExtra("search").equals("mmsub")) {
			gridview2.setVisibility(View.VISIBLE);
			// The response arrives later through _msever_request_listener, which fills gridview2.
			msever.startRequestNetwork("GET", adm.getString("mmsub", ""), "", _msever_request_listener);
			textview4.setVisibility(View.VISIBLE);
		}
		else {
			gridview1.setVisibility(View.VISIBLE);
			textview4.setVisibility(View.GONE);
			gridview2.setVisibility(View.GONE);
		}
		if (getIntent().getStringExtra("user").equals("free")) {
			if (adm.getString("unity", "").equals("open")) {
				// Initialisation must finish before an interstitial is loaded, so the load is
				// started from the completion callback.
				UnityAds.initialize(getApplicationContext(), "YOUR_UNITY_GAME_ID", false, new IUnityAdsInitializationListener() {
							@Override
							public void onInitializationComplete() {
								UnityAds.load("Interstitial_Android", loadListener);
							}
							
							@Override
							public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
							}
						});
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		_timer.cancel();
	}
	
	/**
	 * Reverses the list in place through a Gson round-trip copy, so the list ends up holding the
	 * copied maps; for example, [A, B, C] becomes [C, B, A]. Number values come back from Gson as
	 * Double.
	 */
	public void _listmap_reverse(final ArrayList<HashMap<String, Object>> _list) {
		extralistmap = new Gson().fromJson(new Gson().toJson(_list), new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
		postion = extralistmap.size();
		_list.clear();
		for(int i = 0; i < extralistmap.size(); i++) {
			postion--;
			extramap = extralistmap.get((int) postion);
			_list.add(extramap);
		}
		extralistmap.clear();
	}
	
	
	/**
	 * Appends the next page of alldatalistmap to mlistmap. With 70 entries and count at 30, calls
	 * add 15 (count 45), then 15 (count 60), and then, because 60 + 15 is not below 70, the
	 * remaining 10.
	 */
	public void _loadMore() {
		if (count + 15 < alldatalistmap.size()) {
			for(int _repeat17 = 0; _repeat17 < 15; _repeat17++) {
				mmap = alldatalistmap.get((int)count);
				mlistmap.add(mmap);
				count++;
			}
			Parcelable recyclerViewState;
			recyclerViewState = gridview2.onSaveInstanceState();
			gridview2.setAdapter(new Gridview2Adapter(mlistmap));
			gridview2.onRestoreInstanceState(recyclerViewState);
			allvideo.setText("Video ".concat(String.valueOf((long)(mlistmap.size())).concat("/".concat(String.valueOf((long)(alldatalistmap.size()))))));
		}
		else {
			// The final batch is whatever is left, so mlistmap ends equal in size to
			// alldatalistmap and Gridview2Adapter stops asking for more.
			for(int _repeat26 = 0, _rest = alldatalistmap.size() - mlistmap.size(); _repeat26 < _rest; _repeat26++) {
				mmap = alldatalistmap.get((int)count);
				mlistmap.add(mmap);
				count++;
			}
			Parcelable recyclerViewState;
			recyclerViewState = gridview2.onSaveInstanceState();
			gridview2.setAdapter(new Gridview2Adapter(mlistmap));
			gridview2.onRestoreInstanceState(recyclerViewState);
			allvideo.setText("Video ".concat(String.valueOf((long)(mlistmap.size())).concat("/".concat(String.valueOf((long)(alldatalistmap.size()))))));
		}
	}
	
	
	// Counts clicks; once the counter reaches "utime" it is reset to 1 so the next click shows an ad
	public void _unisa() {
		if (!seach.getString("uni", "").equals("")) {
			unum = Double.parseDouble(seach.getString("uni", ""));
		}
		unum++;
		seach.edit().putString("uni", String.valueOf((long)(unum))).commit();
		// "utime" must hold a number, or parseDouble throws. With utime "3" and uni "1", a tap
		// shows an ad and its start moves uni to 2; the next tap moves it to 3, which is not below
		// 3, so it resets to "1" and the following tap shows an ad again.
		if (!(Double.parseDouble(seach.getString("uni", "")) < Double.parseDouble(adm.getString("utime", "")))) {
			seach.edit().putString("uni", "1").commit();
		}
	}
	
	/**
	 * Load results are not acted on; the load only needs to have happened before show is called.
	 */
	private IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
		@Override
		public void onUnityAdsAdLoaded(String placementId) {
		}
		@Override
		public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
		}
	};
	
	/**
	 * A failed show reloads the placement for the next tap; a started show advances the counter so
	 * "uni" moves off "1".
	 */
	private IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
		@Override
		public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
			UnityAds.load("Interstitial_Android", loadListener);
		}
		@Override
		public void onUnityAdsShowStart(String placementId) {
			_unisa();
		}
		@Override
		public void onUnityAdsShowClick(String placementId) {
		}
		@Override
		public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
			if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
				
			}
		}
	};
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Returns the view's x position in window coordinates.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		// Returns the view's y position in window coordinates.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Grid adapter for filtered results. Its count and items come from _data, while getView draws
	 * from searchResults.
	 */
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
				// A recycled cell is reused as is; otherwise the card layout is inflated without a
				// parent.
				_view = _inflater.inflate(R.layout.view, null);
			}
			
			final CardView cardview1 = _view.findViewById(R.id.cardview1);
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			
			// This reads searchResults directly rather than _data. Both are the same list when the
			// adapter is set after filtering.
			Glide.with(getApplicationContext()).load(Uri.parse(searchResults.get((int)_position).get("photo1").toString())).into(imageview1);
			textview1.setText(searchResults.get((int)_position).get("name").toString());
			
			return _view;
		}
	}
	
	/**
	 * Grid adapter for the paged list; getView reads mlistmap, the same list passed in, and also
	 * drives paging.
	 */
	public class Gridview2Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Gridview2Adapter(ArrayList<HashMap<String, Object>> _arr) {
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
			
			final CardView cardview1 = _view.findViewById(R.id.cardview1);
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			
			textview1.setText(mlistmap.get((int)_position).get("name").toString());
			Glide.with(getApplicationContext()).load(Uri.parse(mlistmap.get((int)_position).get("photo1").toString())).into(imageview1);
			// Reaching the last loaded item triggers loading the next page
			if (getIntent().getStringExtra("search").equals("mmsub")) {
				// Paging applies only in "mmsub" mode and stops once every entry is loaded, which
				// also covers lists that fit in the first page.
				if (alldatalistmap.size() != mlistmap.size()) {
					// Drawing the last loaded cell shows the linear4 indicator and schedules the
					// next page.
					if (mlistmap.size() - 1 == _position) {
						linear4.setVisibility(View.VISIBLE);
						// TimerTask runs on the Timer's own thread, so the view changes and
						// _loadMore are posted back to the UI thread.
						timer = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										linear4.setVisibility(View.GONE);
										_loadMore();
									}
								});
							}
						};
						// The 500 ms delay keeps the indicator visible before the next page is
						// appended.
						_timer.schedule(timer, (int)(500));
					}
				}
			}
			
			return _view;
		}
	}
}
