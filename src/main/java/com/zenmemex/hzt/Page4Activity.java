/*
 * Shows a searchable list of entries that is fetched as JSON, reversed, cached in preferences and
 * opened in a detail screen on tap. In initializeLogic a blocking spinner is shown while the
 * request runs, and the response listener fills `funnlist` and the `pass` key "funny". Each
 * keystroke in the search box rebuilds the list from that cache, so searching only works after one
 * successful load. Item taps share a rotating counter in `pass` under "unity" with the ad show
 * listener, which decides when an interstitial is shown. A matching code typed into the search
 * box, or the login view, stores a value and opens another screen.
 */
package com.zenmemex.hzt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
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

public class Page4Activity extends AppCompatActivity {
	
	/**
	 * Never scheduled in this class; it is only cancelled in onDestroy.
	 */
	private Timer _timer = new Timer();
	private String shaws = "";
	
	private HashMap<String, Object> mainmap = new HashMap<>();
	private double postion = 0;
	private HashMap<String, Object> extramap = new HashMap<>();
	private String listviewstring = "";
	private double listnumber = 0;
	private double listnumber2 = 0;
	private String day = "";
	private double clicknumber = 0;
	private boolean testMode = false;
	private String placementId = "";
	private String unityGameID = "";
	private String msg = "";
	private double unum = 0;
	
	/**
	 * The list behind the current adapter; item clicks index into it, so it must always be the
	 * list the adapter was built from.
	 */
	private ArrayList<HashMap<String, Object>> funnlist = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> extralistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> seach = new ArrayList<>();
	
	private Intent fuintent = new Intent();
	private Intent i = new Intent();
	private Intent sav = new Intent();
	
	private CoordinatorLayout _coordinator;
	private Toolbar _toolbar;
	private AppBarLayout _app_bar;
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private LinearLayout linear4;
	private LinearLayout linear5;
	private TextView login;
	private ListView listview1;
	private LinearLayout banner;
	private ImageView imageview2;
	private LinearLayout linear3;
	private ImageView imageview3;
	private EditText edittext1;
	private ImageView imageview1;
	
	private RequestNetwork funny;
	private RequestNetwork.RequestListener _funny_request_listener;
	private ProgressDialog pd1;
	private SharedPreferences pass;
	private AlertDialog.Builder fdback;
	private SharedPreferences adm;
	private ProgressDialog adsload;
	
	private TimerTask timer;
	
	/**
	 * The layout must be set before initialize looks up views, and initialize must run before
	 * initializeLogic, which uses those views and the response listener.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.page4);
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
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _v) {
				onBackPressed();
			}
		});
		
		linear1 = findViewById(R.id.linear1);
		linear2 = findViewById(R.id.linear2);
		linear4 = findViewById(R.id.linear4);
		linear5 = findViewById(R.id.linear5);
		login = findViewById(R.id.login);
		listview1 = findViewById(R.id.listview1);
		banner = findViewById(R.id.banner);
		imageview2 = findViewById(R.id.imageview2);
		linear3 = findViewById(R.id.linear3);
		imageview3 = findViewById(R.id.imageview3);
		edittext1 = findViewById(R.id.edittext1);
		imageview1 = findViewById(R.id.imageview1);
		funny = new RequestNetwork(this);
		// The "pass" store holds the unlock value, the cached list ("funny"), the ad counter
		// ("unity") and the "new" counter.
		pass = getSharedPreferences("pass", Activity.MODE_PRIVATE);
		fdback = new AlertDialog.Builder(this);
		// The "adm" store supplies the list URL under "funny" and a "login" switch read in
		// initializeLogic.
		adm = getSharedPreferences("adm", Activity.MODE_PRIVATE);
		
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Writes the same value as the code match in the search box, then opens the next
				// screen as a "free" user.
				pass.edit().putString("pass", "222222").commit();
				i.setClass(getApplicationContext(), Main4Activity.class);
				i.putExtra("user", "free");
				startActivity(i);
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
				final int _position = _param3;
				// When the counter reads "1", an ad is shown and its start callback advances the
				// counter; otherwise the counter is advanced here. Stored "1" shows an ad and
				// moves to 2, the next tap moves 2 to 3, and the next moves 3 to 4, which is
				// stored as 1, so every third tap tries an ad.
				if (pass.getString("unity", "").equals("1")) {
					
					UnityAds.show(Page4Activity.this, "Interstitial_Android", new UnityAdsShowOptions(), showListener);
				}
				else {
					_unisa();
				}
				// The detail screen starts right after the ad call, without waiting for the ad;
				// each entry needs "name", "info", "download" and "photo2" keys or toString
				// throws.
				fuintent.putExtra("title", funnlist.get((int)_position).get("name").toString());
				fuintent.putExtra("info", funnlist.get((int)_position).get("info").toString());
				fuintent.putExtra("link", funnlist.get((int)_position).get("download").toString());
				fuintent.putExtra("image", funnlist.get((int)_position).get("photo2").toString());
				// "watch" is optional and falls back to an empty string.
				if (funnlist.get((int)_position).containsKey("watch")) {
					fuintent.putExtra("watch", funnlist.get((int)_position).get("watch").toString());
				}
				else {
					fuintent.putExtra("watch", "");
				}
				fuintent.putExtra("time", "");
				fuintent.putExtra("dapp", "");
				fuintent.putExtra("candownload", "");
				fuintent.putExtra("user", "free");
				fuintent.setClass(getApplicationContext(), Myan2Activity.class);
				startActivity(fuintent);
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		
		imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				sav.setClass(getApplicationContext(), Page5Activity.class);
				sav.putExtra("user", "free");
				startActivity(sav);
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		
		edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				final String _charSeq = _param1.toString();
				// Either of two literal codes skips filtering and opens the next screen; the rest
				// of the text goes to the filter.
				if ("222222".equals(edittext1.getText().toString()) || "\u1042\u1042\u1042\u1042\u1042\u1042".equals(edittext1.getText().toString())) {
					login.setVisibility(View.VISIBLE);
					pass.edit().putString("pass", "222222").commit();
					i.setClass(getApplicationContext(), Main4Activity.class);
					i.putExtra("user", "free");
					startActivity(i);
					overridePendingTransition(R.anim.fout, R.anim.fin);
				}
				else {
					listviewstring = _charSeq.trim();
					// The filter restarts from the cached full list on each change, so deleting
					// characters widens the result again; with no cache nothing changes.
					if (!pass.getString("funny", "").equals("")) {
						seach = new Gson().fromJson(pass.getString("funny", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						// An empty or all-space query keeps the whole cached list.
						if (listviewstring.length() > 0) {
							// Walk backwards so removals don't shift the items still to be checked
							listnumber = seach.size() -1;
							listnumber2 = seach.size();
							// The count is fixed before the loop, so it runs once per original
							// item. Example: ["Cat", "Dog"] with query "o" checks index 1 ("Dog",
							// kept) then index 0 ("Cat", removed), leaving ["Dog"].
							for(int i1 = 0; i1 < (int)(listnumber2); i1++) {
								if (!seach.get((int)listnumber).get("name").toString().toLowerCase().contains(listviewstring.toLowerCase())) {
									seach.remove((int)(listnumber));
								}
								listnumber--;
							}
						}
						listview1.setAdapter(new Listview1Adapter(seach));
						((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
						// Keeps click positions aligned with the filtered rows.
						funnlist = seach;
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		_funny_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				// Dismissed first, so the spinner closes even if parsing fails.
				pd1.dismiss();
				try {
					// A body that is not a JSON array of objects throws and is reported as a
					// network error; the cache then keeps its previous content.
					funnlist = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					// Reversed before it is shown and cached, so both the list and later searches
					// use the reversed order.
					_listmap_reverse(funnlist);
					listview1.setAdapter(new Listview1Adapter(funnlist));
					((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
					pass.edit().putString("funny", new Gson().toJson(funnlist)).commit();
				} catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), "error Please Check Your internet!");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				pd1.dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), "error Please Check Your internet!");
			}
		};
	}
	
	private void initializeLogic() {
		// Rounds the search box corners with a 30-pixel radius on a light grey fill.
		linear3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)30, 0xFFF5F5F5));
		login.setVisibility(View.GONE);
		// Not cancelable, so the screen stays blocked until the response or error listener
		// dismisses it.
		pd1 = new ProgressDialog(this);
		pd1.setMessage("database loading");
		pd1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd1.setCancelable(false);
		pd1.show();
		// The URL comes from the "adm" store; the empty default is passed on as is.
		funny.startRequestNetwork("GET", adm.getString("funny", ""), "", _funny_request_listener);
		// Only the exact value "close" hides the search box and both icons.
		if (adm.getString("login", "").equals("close")) {
			imageview2.setVisibility(View.GONE);
			imageview3.setVisibility(View.GONE);
			linear3.setVisibility(View.GONE);
		}
		else {
			imageview2.setVisibility(View.VISIBLE);
			imageview3.setVisibility(View.VISIBLE);
			linear3.setVisibility(View.VISIBLE);
		}
		UnityAds.initialize(getApplicationContext(), "YOUR_UNITY_GAME_ID", testMode, new IUnityAdsInitializationListener() {
			@Override
			public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
			}
			
			@Override
			public void onInitializationComplete() {
				// An interstitial is loaded once the SDK is ready, so the first tap that wants an
				// ad has one available.
				UnityAds.load("Interstitial_Android", loadListener);
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		_timer.cancel();
	}
	
	/**
	 * Both the system back key and the toolbar arrow lead here; the same builder is reused, so
	 * buttons are reset each time.
	 */
	@Override
	public void onBackPressed() {
		fdback.setMessage("Are you sure want to exit?");
		fdback.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				// Closes every activity in this task, not just this screen.
				finishAffinity();
			}
		});
		fdback.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				
			}
		});
		fdback.create().show();
	}
	
	/**
	 * Reverses the given list in place. A JSON round trip makes a separate copy first, because
	 * `_l` is cleared before it is refilled. Example: [a, b, c] gives [c, b, a].
	 */
	public void _listmap_reverse(final ArrayList<HashMap<String, Object>> _l) {
		extralistmap = new Gson().fromJson(new Gson().toJson(_l), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		postion = extralistmap.size();
		_l.clear();
		for(int i = 0; i < extralistmap.size(); i++) {
			postion--;
			extramap = extralistmap.get((int)postion);
			_l.add(extramap);
		}
		extralistmap.clear();
	}
	
	
	/**
	 * Advances the "new" counter in `pass`, wrapping back to 1 once it reaches 7. An empty value
	 * continues from the field's current value, 0 at first.
	 */
	public void _savetime() {
		if (!pass.getString("new", "").equals("")) {
			clicknumber = Double.parseDouble(pass.getString("new", ""));
		}
		clicknumber++;
		pass.edit().putString("new", String.valueOf((long)(clicknumber))).commit();
		if (Double.parseDouble(pass.getString("new", "")) < 7) {
			
		}
		else {
			pass.edit().putString("new", "1").commit();
		}
	}
	
	
	// Advances the stored ad counter, wrapping back to 1 once it reaches 4
	public void _unisa() {
		// With no stored value the count continues from the field, so the first call stores 1.
		if (!pass.getString("unity", "").equals("")) {
			unum = Double.parseDouble(pass.getString("unity", ""));
		}
		unum++;
		pass.edit().putString("unity", String.valueOf((long)(unum))).commit();
		if (Double.parseDouble(pass.getString("unity", "")) < 4) {
			
		}
		else {
			pass.edit().putString("unity", "1").commit();
		}
	}
	
	private IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
		@Override
		public void onUnityAdsAdLoaded(String placementId) {
			
		}
		public void onUnityAdsFailedToLoad(String placementId, com.unity3d.ads.UnityAds.UnityAdsLoadError error, String message) {
			
		}
	};
	
	/**
	 * Only the start callback advances the counter. On failure the counter stays at "1", so the
	 * next tap tries an ad again.
	 */
	private IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
		@Override
		public void onUnityAdsShowStart(String placementId) {
			_unisa();
			
		}
		public void onUnityAdsShowComplete(String placementId, com.unity3d.ads.UnityAds.UnityAdsShowCompletionState state) {
			if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
				
			}
		}
		public void onUnityAdsShowClick(String placementId) {
			
		}
		public void onUnityAdsShowFailure(String placementId, com.unity3d.ads.UnityAds.UnityAdsShowError error, String message) {
			
			// Requests a new interstitial after a failed show.
			UnityAds.load("Interstitial_Android", loadListener);
		}
	};
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive: min 1 and max 6 give nextInt(6) + 1, so 1 to 6.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Returns the positions whose checked flag is true, as doubles, in the order the array holds
	 * them.
	 */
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
	
	/**
	 * Converts density-independent units to pixels for the current screen.
	 */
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
	 * Binds each map to a row, reading "photo2" for the image and "name" for the title; it holds
	 * the given list itself, not a copy.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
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
			// Reuses a recycled row when one is passed in and inflates a new one only otherwise.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.myanview, null);
			}
			
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final ProgressBar progressbar1 = _view.findViewById(R.id.progressbar1);
			final CardView cardview1 = _view.findViewById(R.id.cardview1);
			final LinearLayout linear4 = _view.findViewById(R.id.linear4);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final ImageView imageview2 = _view.findViewById(R.id.imageview2);
			final TextView time = _view.findViewById(R.id.time);
			final TextView name = _view.findViewById(R.id.name);
			
			// Glide loads the image from the "photo2" value into the row's first image view.
			Glide.with(getApplicationContext()).load(Uri.parse(_data.get((int)_position).get("photo2").toString())).into(imageview1);
			name.setText(_data.get((int)_position).get("name").toString());
			// The row's progress bar is always hidden once its data is bound.
			progressbar1.setVisibility(View.GONE);
			
			return _view;
		}
	}
}
