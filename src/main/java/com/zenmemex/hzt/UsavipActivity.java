/*
 * Shows a paged grid of video entries loaded as a JSON array of objects from a URL passed in the
 * starting intent, and lets the user open one, search, or switch to another category. The network
 * listener stores the whole reversed list in alldatalistmap and copies a first page into mlistmap.
 * The grid adapter reads mlistmap, and when the last shown cell is drawn it schedules _loadMore,
 * which appends more entries from alldatalistmap using count as the next index. The intent extra
 * "user" gates access: only "vip" can open entries or search, and "free" also shows the linear6
 * block. Category URLs come from the "adm" preferences, and the last full list is saved as JSON
 * under "sa" in the "seach" preferences.
 */
package com.zenmemex.hzt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class UsavipActivity extends AppCompatActivity {
	
	/**
	 * One timer shared by every load-more task scheduled from the adapter; onDestroy cancels it.
	 */
	private Timer _timer = new Timer();
	
	private String listviewstring = "";
	private double listnumber = 0;
	private double listnumber2 = 0;
	
	private HashMap<String, Object> map = new HashMap<>();
	private HashMap<String, Object> gitmap = new HashMap<>();
	private String shaws = "";
	private double postion = 0;
	
	private LinearLayout linear1;
	private LinearLayout linear7;
	private LinearLayout linear6;
	private LinearLayout linear2;
	private LinearLayout linear4;
	private GridView gridview1;
	private LinearLayout linear3;
	private TextView textview5;
	private LinearLayout linear5;
	private ImageView imageview1;
	private LinearLayout linear8;
	private TextView allvideo;
	private LinearLayout linear9;
	private TextView textview6;
	private ImageView imageview2;
	private TextView textview4;
	private ProgressBar progressbar1;
	private ImageView imageview3;
	
	private RequestNetwork u;
	private RequestNetwork.RequestListener _u_request_listener;
	private SharedPreferences adm;
	private SharedPreferences seach;
	private HashMap<String, Object> extramap = new HashMap<>();
	/**
	 * Index of the next entry in alldatalistmap to append to mlistmap; it is only reset when a
	 * response arrives.
	 */
	private double count = 0;
	private HashMap<String, Object> mmap = new HashMap<>();
	
	/**
	 * Full list from the latest response, in reversed order; mlistmap holds the shown prefix of
	 * it.
	 */
	private ArrayList<HashMap<String, Object>> vipblue = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> extralistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> alldatalistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> mlistmap = new ArrayList<>();
	/**
	 * Titles for the category popup; onMenuItemClick matches these exact strings, so a renamed
	 * entry must be renamed in both places.
	 */
	private ArrayList<String> pop = new ArrayList<>();
	private TimerTask timer;
	/**
	 * The same Intent objects are reused on every click, so extras set by an earlier click stay on
	 * them.
	 */
	private Intent vintent = new Intent();
	private Intent main3 = new Intent();
	private Intent kore = new Intent();
	private Intent uncen = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.usavip);
		// Views and listeners must exist before initializeLogic sends the first request, because
		// that request's response is handled by _u_request_listener.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear7 = findViewById(R.id.linear7);
		linear6 = findViewById(R.id.linear6);
		linear2 = findViewById(R.id.linear2);
		linear4 = findViewById(R.id.linear4);
		gridview1 = findViewById(R.id.gridview1);
		linear3 = findViewById(R.id.linear3);
		textview5 = findViewById(R.id.textview5);
		linear5 = findViewById(R.id.linear5);
		imageview1 = findViewById(R.id.imageview1);
		linear8 = findViewById(R.id.linear8);
		allvideo = findViewById(R.id.allvideo);
		linear9 = findViewById(R.id.linear9);
		textview6 = findViewById(R.id.textview6);
		imageview2 = findViewById(R.id.imageview2);
		textview4 = findViewById(R.id.textview4);
		progressbar1 = findViewById(R.id.progressbar1);
		imageview3 = findViewById(R.id.imageview3);
		u = new RequestNetwork(this);
		adm = getSharedPreferences("adm", Activity.MODE_PRIVATE);
		seach = getSharedPreferences("seach", Activity.MODE_PRIVATE);
		
		gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				final int _position = _param3;
				// The "user" extra must be present, since equals is called on it directly; only
				// "vip" may open the player.
				if (getIntent().getStringExtra("user").equals("vip")) {
					// Each listed key must exist in the entry, because toString is called on its
					// value; wcode and hdlink are optional and get defaults below.
					vintent.putExtra("name", mlistmap.get((int)_position).get("name").toString());
					vintent.putExtra("info", mlistmap.get((int)_position).get("info").toString());
					vintent.putExtra("watch", mlistmap.get((int)_position).get("watch").toString());
					vintent.putExtra("download", mlistmap.get((int)_position).get("download").toString());
					vintent.putExtra("photo1", mlistmap.get((int)_position).get("photo1").toString());
					vintent.putExtra("photo2", mlistmap.get((int)_position).get("photo2").toString());
					vintent.putExtra("photo3", mlistmap.get((int)_position).get("photo3").toString());
					vintent.putExtra("photo4", mlistmap.get((int)_position).get("photo4").toString());
					vintent.putExtra("photo5", mlistmap.get((int)_position).get("photo5").toString());
					vintent.putExtra("dapp", mlistmap.get((int)_position).get("dapp").toString());
					vintent.putExtra("candownload", mlistmap.get((int)_position).get("candownload").toString());
					if (mlistmap.get((int)_position).containsKey("wcode")) {
						vintent.putExtra("wcode", mlistmap.get((int)_position).get("wcode").toString());
					}
					else {
						// Fixed fallback text passed on when the entry has no wcode.
						vintent.putExtra("wcode", "\u1010\u1005\u103a");
					}
					if (mlistmap.get((int)_position).containsKey("hdlink")) {
						vintent.putExtra("hdlink", mlistmap.get((int)_position).get("hdlink").toString());
					}
					else {
						vintent.putExtra("hdlink", "");
					}
					vintent.putExtra("user", getIntent().getStringExtra("user"));
					vintent.setClass(getApplicationContext(), PlayerhActivity.class);
					startActivity(vintent);
					overridePendingTransition(R.anim.fout, R.anim.fin);
				}
				else {
					vintent.setClass(getApplicationContext(), VipsignActivity.class);
					startActivity(vintent);
					overridePendingTransition(R.anim.fout, R.anim.fin);
					SketchwareUtil.showMessage(getApplicationContext(), "You are not VIP Member");
				}
			}
		});
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (getIntent().getStringExtra("user").equals("vip")) {
					kore.setClass(getApplicationContext(), SearchActivity.class);
					kore.putExtra("user", getIntent().getStringExtra("user"));
					kore.putExtra("search", "sea");
					startActivity(kore);
					overridePendingTransition(R.anim.fout, R.anim.fin);
				}
				else {
					vintent.setClass(getApplicationContext(), VipsignActivity.class);
					startActivity(vintent);
					overridePendingTransition(R.anim.fout, R.anim.fin);
					SketchwareUtil.showMessage(getApplicationContext(), "You are not VIP Member");
				}
			}
		});
		
		linear9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Rebuilt on each tap from pop, so the menu always shows the current list of
				// categories.
				PopupMenu p = new PopupMenu(getApplicationContext(),textview6);
				Menu m = p.getMenu();
				for (int i = 0; i < pop.size(); i++) {
					m.add(pop.get(i));
				}
				p.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						switch (item.getTitle().toString()) {
							// Japan, Korea and China open Main3Activity with a URL read from "adm"
							// and finish this screen, while USA and Vip Japan reload this screen
							// in place.
							case "Japan": {
								main3.setClass(getApplicationContext(), Main3Activity.class);
								main3.putExtra("api", adm.getString("japan", ""));
								main3.putExtra("text", "Japan");
								main3.putExtra("user", getIntent().getStringExtra("user"));
								startActivity(main3);
								overridePendingTransition(R.anim.fout, R.anim.fin);
								finish();
								break;
							}
							case "Korea": {
								kore.setClass(getApplicationContext(), Main3Activity.class);
								kore.putExtra("api", adm.getString("korea", ""));
								kore.putExtra("text", "Korea");
								kore.putExtra("user", getIntent().getStringExtra("user"));
								startActivity(kore);
								overridePendingTransition(R.anim.fout, R.anim.fin);
								finish();
								break;
							}
							case "China": {
								uncen.setClass(getApplicationContext(), Main3Activity.class);
								uncen.putExtra("api", adm.getString("uncen", ""));
								uncen.putExtra("text", "China");
								uncen.putExtra("user", getIntent().getStringExtra("user"));
								startActivity(uncen);
								overridePendingTransition(R.anim.fout, R.anim.fin);
								finish();
								break;
							}
							case "USA": {
								// Clears the shown list first, because the response handler
								// appends the first page to mlistmap instead of replacing it when
								// there are 30 or more entries.
								mlistmap.clear();
								textview6.setText("USA");
								u.startRequestNetwork("GET", adm.getString("usa", ""), "", _u_request_listener);
								SketchwareUtil.showMessage(getApplicationContext(), "USA");
								break;
							}
							case "Vip Japan": {
								mlistmap.clear();
								textview6.setText("Vip Japan");
								u.startRequestNetwork("GET", adm.getString("movieapi", ""), "", _u_request_listener);
								SketchwareUtil.showMessage(getApplicationContext(), "Vip japan");
								break;
							}
							default:
							break;
						}
						return true;
					}
				});
				p.show();
			}
		});
		
		_u_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					// Parses the body as a list of maps, reverses it in place so the last item of
					// the response comes first, and saves that reversed list as JSON.
					alldatalistmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					_listmap_reverse(alldatalistmap);
					seach.edit().putString("sa", new Gson().toJson(alldatalistmap)).commit();
					count = 0;
					// With 30 or more entries the first page is exactly 30 taken from the front of
					// the reversed list, and count ends at 30 for later pages.
					if (alldatalistmap.size() >= 30) {
						for(int _repeat148 = 0; _repeat148 < (int)(30); _repeat148++) {
							mmap = alldatalistmap.get((int)count);
							mlistmap.add(mmap);
							count++;
						}
					}
					else {
						// With fewer than 30 entries the whole response becomes the page, parsed
						// and reversed again, and count stays 0; both lists then have the same
						// size, so the adapter never triggers load more.
						mlistmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
						_listmap_reverse(mlistmap);
					}
					// Saving and restoring the grid state around the new adapter keeps the scroll
					// position when the adapter is replaced.
					Parcelable state = gridview1.onSaveInstanceState();
					gridview1.setAdapter(new Gridview1Adapter(mlistmap));
					gridview1.onRestoreInstanceState(state);
					// Label is shown count over total, for example "Video 30/120".
					allvideo.setText("Video ".concat(String.valueOf((long)(mlistmap.size())).concat("/".concat(String.valueOf((long)(alldatalistmap.size()))))));
				}
				catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), "error sever");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), "error Please Check Your internet!");
			}
		};
	}
	
	private void initializeLogic() {
		// Starts loading the list given by the "api" extra; trim drops surrounding whitespace from
		// the URL.
		u.startRequestNetwork("GET", getIntent().getStringExtra("api").trim(), "", _u_request_listener);
		textview6.setText(getIntent().getStringExtra("text"));
		// Holds the row shown only while a load-more delay is pending.
		linear7.setVisibility(View.GONE);
		pop.add("Japan");
		pop.add("Korea");
		pop.add("China");
		pop.add("USA");
		pop.add("Vip Japan");
		// The extra block linear6 is visible only for "free" users and hidden for every other
		// value.
		if (getIntent().getStringExtra("user").equals("free")) {
			linear6.setVisibility(View.VISIBLE);
		}
		else {
			linear6.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops pending load-more tasks so they do not touch views after the activity is gone.
		_timer.cancel();
	}
	
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.fout, R.anim.fin);
	}
	/**
	 * Reverses the given list in place: it copies the list through a Gson round trip into
	 * extralistmap, clears the original, then adds the copy's entries from last to first. For
	 * example [a, b, c] gives postion 3, then entries 2, 1, 0, so the result is [c, b, a]. An
	 * empty list stays empty.
	 */
	public void _listmap_reverse (final ArrayList<HashMap<String, Object>> _list) {
		extralistmap = new Gson().fromJson(new Gson().toJson(_list), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		postion = extralistmap.size();
		_list.clear();
		for(int _repeat17 = 0; _repeat17 < (int)(extralistmap.size()); _repeat17++) {
			postion--;
			extramap = extralistmap.get((int)postion);
			_list.add(extramap);
		}
		extralistmap.clear();
	}
	
	
	public void _loadMore() {
		// Adds a page of 15 only while more than 15 entries remain after count. For example, with
		// 50 entries and count 30, 45 < 50 so entries 30 to 44 are added and count becomes 45.
		if ((count + 15) < alldatalistmap.size()) {
			for(int _repeat17 = 0; _repeat17 < (int)(15); _repeat17++) {
				mmap = alldatalistmap.get((int)count);
				mlistmap.add(mmap);
				count++;
			}
			Parcelable state = gridview1.onSaveInstanceState();
			gridview1.setAdapter(new Gridview1Adapter(mlistmap));
			gridview1.onRestoreInstanceState(state);
			allvideo.setText("Video ".concat(String.valueOf((long)(mlistmap.size())).concat("/".concat(String.valueOf((long)(alldatalistmap.size()))))));
		}
		else {
			// Otherwise adds the remainder, computed as total minus shown. Continuing the example,
			// 60 < 50 fails and 50 - 45 = 5 entries are added. This depends on count equalling
			// mlistmap.size().
			for(int _repeat23 = 0, _rest = alldatalistmap.size() - mlistmap.size(); _repeat23 < _rest; _repeat23++) {
				mmap = alldatalistmap.get((int)count);
				mlistmap.add(mmap);
				count++;
			}
			Parcelable state = gridview1.onSaveInstanceState();
			gridview1.setAdapter(new Gridview1Adapter(mlistmap));
			gridview1.onRestoreInstanceState(state);
			allvideo.setText("Video ".concat(String.valueOf((long)(mlistmap.size())).concat("/".concat(String.valueOf((long)(alldatalistmap.size()))))));
		}
	}
	
	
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
	
	/**
	 * Returns a value between _min and _max, both included; for example 1 and 6 give nextInt(6) +
	 * 1, so 1 to 6.
	 */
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
		// Converts a dp value to pixels using the current screen density.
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
	 * Adapter for the grid; the size comes from the list passed in, while each cell's image and
	 * name come from mlistmap.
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
			// generate GridView item view
			if (_view == null) {
				_view = _inflater.inflate(R.layout.view, null);
			}
			// initialize item components
			final CardView cardview1 = _view.findViewById(R.id.cardview1);
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			
			// Loads the entry's photo1 URL into the cell's image with Glide and shows its name;
			// both keys must exist in the entry.
			Glide.with(getApplicationContext()).load(Uri.parse(mlistmap.get((int)_position).get("photo1").toString())).into(imageview1);
			textview1.setText(mlistmap.get((int)_position).get("name").toString());
			// reaching the last shown item loads the next page after a short delay
			if ((alldatalistmap.size() != mlistmap.size()) && (((double)(mlistmap.size())) - 1 == _position)) {
				// Shows the loading row, then after 500 ms hides it and calls _loadMore on the UI
				// thread, because TimerTask runs on the timer's own thread.
				linear7.setVisibility(View.VISIBLE);
				timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								linear7.setVisibility(View.GONE);
								_loadMore();
							}
						});
					}
				};
				_timer.schedule(timer, (int)(500));
			}
			
			return _view;
		}
	}
}
