/*
 * Builds a home screen of horizontal rows of catalogue items, each row loaded as a JSON list from
 * a URL kept in the "adm" preferences and drawn by a GridView that has one column per item. Most
 * response listeners reverse their list, keep at most ten items, cache the full list in
 * preferences for the search popup, and hand the kept list to an adapter; the adapters read the
 * same activity fields when they bind rows and route taps to player, live, web or sign-up screens.
 * Taps are gated by the "user" intent extra ("free" or "vip") and, for free users, by an
 * interstitial counter kept in preferences. A separate config response drives announcement, update
 * and promo dialogs, and the first Japan item feeds a banner slideshow driven by the shared Timer.
 */
package com.zenmemex.hzt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Main4Activity extends AppCompatActivity {
	
	/**
	 * Single Timer that runs both slideshow tasks; onDestroy cancels it, and a cancelled Timer
	 * cannot schedule again, so it is only used while the activity lives.
	 */
	private Timer _timer = new Timer();
	
	private AppBarLayout _app_bar;
	private CoordinatorLayout _coordinator;
	private Toolbar _toolbar;
	private DrawerLayout _drawer;
	private LinearLayout linear64;
	private LinearLayout admobbanner;
	private ScrollView vscroll1;
	private LinearLayout linear4;
	private LinearLayout linear58;
	private ImageView imageview16;
	private TextView textview28;
	private LinearLayout linear61;
	private ImageView imageview17;
	private ImageView imageview19;
	private LinearLayout linear1;
	private LinearLayout linear27;
	private LinearLayout linear25;
	private LinearLayout linear26;
	private LinearLayout linear60;
	private LinearLayout linear18;
	private LinearLayout linear16;
	private ListView listview4;
	private LinearLayout linear8;
	private HorizontalScrollView hscroll1;
	private ListView listview1;
	private LinearLayout linear5;
	private HorizontalScrollView hscroll3;
	private ListView listview3;
	private LinearLayout linear11;
	private HorizontalScrollView hscroll2;
	private ListView listview2;
	private LinearLayout linear47;
	private HorizontalScrollView hscroll6;
	private ListView listview6;
	private LinearLayout linear34;
	private HorizontalScrollView hscroll5;
	private ListView listview5;
	private LinearLayout linear62;
	private LinearLayout linear65;
	private TextView cont;
	private TextView textview14;
	private CardView cardview1;
	private ImageView p1;
	private LinearLayout linear32;
	private TextView textview16;
	private TextView textview10;
	private TextView textview11;
	private TextView textview12;
	private TextView textview13;
	private ImageView imageview15;
	private TextView textview7;
	private LinearLayout linear22;
	private LinearLayout linear23;
	private LinearLayout linear35;
	private ImageView imageview1;
	private HorizontalScrollView hscroll4;
	private LinearLayout linear17;
	private TextView textview8;
	private LinearLayout linear20;
	private LinearLayout linear21;
	private LinearLayout linear36;
	private CheckBox checkbox1;
	private ImageView imageview2;
	private LinearLayout linear2;
	private LinearLayout jlinear;
	private ImageView jimage;
	private TextView textview3;
	private LinearLayout linear7;
	private LinearLayout linear37;
	private LinearLayout linear38;
	private ImageView imageview3;
	private LinearLayout linear6;
	private LinearLayout klinear;
	private ImageView kimage;
	private TextView textview2;
	private LinearLayout linear12;
	private LinearLayout linear13;
	private LinearLayout linear39;
	private ImageView imageview24;
	private ImageView imageview4;
	private LinearLayout linear3;
	private LinearLayout ulinear;
	private ImageView uimage;
	private TextView textview20;
	private LinearLayout linear49;
	private LinearLayout linear50;
	private LinearLayout linear51;
	private ImageView imageview9;
	private LinearLayout linear48;
	private LinearLayout hlinear;
	private ImageView junimage;
	private TextView textview17;
	private LinearLayout linear40;
	private LinearLayout linear41;
	private LinearLayout linear42;
	private ImageView imageview5;
	private LinearLayout linear33;
	private TextView jmmsub;
	private LinearLayout linear63;
	private TextView mloecar;
	private ImageView imageview20;
	private LinearLayout linear66;
	private HorizontalScrollView hscroll7;
	private ListView listview8;
	private TextView textview29;
	private LinearLayout linear67;
	private ImageView imageview21;
	private ImageView imageview23;
	private LinearLayout linear68;
	private LinearLayout mlinear;
	private ImageView imageview22;
	private LinearLayout linear52;
	private LinearLayout linear53;
	private LinearLayout linear54;
	private LinearLayout linear55;
	private LinearLayout linear56;
	private ImageView imageview11;
	private TextView textview24;
	private ImageView imageview12;
	private TextView textview25;
	private ImageView imageview14;
	private TextView textview26;
	private ImageView imageview13;
	private TextView textview27;
	
	private LinearLayout _drawer_linear1;
	private LinearLayout _drawer_facebook;
	private LinearLayout _drawer_linear2;
	private LinearLayout _drawer_vipsign;
	private LinearLayout _drawer_linear6;
	private LinearLayout _drawer_channel;
	private LinearLayout _drawer_linear10;
	private LinearLayout _drawer_linear15;
	private LinearLayout _drawer_linear16;
	private LinearLayout _drawer_linear11;
	private LinearLayout _drawer_linear12;
	private TextView _drawer_textview10;
	private ImageView _drawer_imageview9;
	private ImageView _drawer_imageview1;
	private LinearLayout _drawer_linear4;
	private TextView _drawer_textview2;
	private ImageView _drawer_imageview3;
	private TextView _drawer_textview4;
	private ImageView _drawer_imageview2;
	private TextView _drawer_textview3;
	private ImageView _drawer_imageview5;
	private TextView _drawer_textview6;
	private LinearLayout _drawer_setting;
	private LinearLayout _drawer_about;
	private ImageView _drawer_imageview7;
	private TextView _drawer_textview8;
	private ImageView _drawer_imageview8;
	private TextView _drawer_textview9;
	private TextView _drawer_textview7;
	
	private AlertDialog.Builder exit;
	private RequestNetwork usa;
	private RequestNetwork korean;
	private RequestNetwork livetv;
	private RequestNetwork website;
	private RequestNetwork japan;
	private RequestNetwork hentai;
	private ProgressDialog datab;
	private SharedPreferences allcar;
	private AlertDialog.Builder first;
	private AlertDialog.Builder hide1;
	/**
	 * Slideshow step shared by _aotoplay and the two-photo task in the Japan listener; each tick
	 * adds one, and the last step sets it back to 0.
	 */
	private double slideIndex = 0;
	/**
	 * photo1 to photo5 and the strings below are copied from the first item of the Japan list and
	 * are passed to the player when the banner image p1 is tapped; they stay "" until that
	 * response is parsed.
	 */
	private String photo1 = "";
	private String photo2 = "";
	private String photo3 = "";
	private String photo4 = "";
	private String photo5 = "";
	
	/**
	 * Holds the first shown Japan item while its fields are copied into the strings above.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private String name = "";
	private String info = "";
	private String watch = "";
	private String download = "";
	private String wcode = "";
	private String candownload = "";
	private String dapp = "";
	private SharedPreferences font;
	private HashMap<String, Object> cnot = new HashMap<>();
	private String im1 = "";
	private String im2 = "";
	private String mess = "";
	private AlertDialog.Builder od;
	private AlertDialog.Builder review;
	private SharedPreferences adm;
	private SharedPreferences reward;
	private SharedPreferences fb;
	private TimerTask timer;
	/**
	 * Read cursor for _listmap_reverse; it starts at the list size and counts down to 0.
	 */
	private double postion = 0;
	private ProgressDialog prog;
	private HashMap<String, Object> extramap = new HashMap<>();
	/**
	 * Copy cursor reused by every listener that keeps ten items; each listener sets it back to 0
	 * before its loop, so a listener never starts from another listener's leftover value.
	 */
	private double count = 0;
	private HashMap<String, Object> jmap = new HashMap<>();
	private HashMap<String, Object> umap = new HashMap<>();
	private HashMap<String, Object> kmap = new HashMap<>();
	private HashMap<String, Object> junmap = new HashMap<>();
	private String relink = "";
	private String retext = "";
	private HashMap<String, Object> git = new HashMap<>();
	private String day = "";
	private double clicknumber = 0;
	private double mainclick = 0;
	/**
	 * In-memory value of the interstitial counter; _unisa reloads it from the "unity" preference
	 * when that is not empty, and otherwise keeps its last value, which starts at 0.
	 */
	private double unum = 0;
	/**
	 * Passed to UnityAds.initialize as its test flag.
	 */
	private boolean testMode = false;
	private String placementId = "";
	private String unityGameID = "";
	private String msg = "";
	private String shaws = "";
	private String shawm = "";
	private String link = "";
	private double rn = 0;
	private RequestNetwork dlog;
	private RequestNetwork.RequestListener _dlog_request_listener;
	private HashMap<String, Object> dlogmap = new HashMap<>();
	private String dialogTitle = "";
	private SharedPreferences seach;
	private SharedPreferences jap;
	private RequestNetwork movi;
	private RequestNetwork.RequestListener _movi_request_listener;
	private AlertDialog.Builder minidialog;
	private AlertDialog.Builder updialog;
	private AlertDialog.Builder errdia;
	private AlertDialog.Builder adsdia;
	/**
	 * cryptedOutput and decryptedOutput receive the results of encryptText and decryptCode; a
	 * failed call leaves the previous value in place.
	 */
	private String cryptedOutput;
	private String decryptedOutput;
	
	private HashMap<String, Object> momap = new HashMap<>();
	private String miniicon = "";
	private String miniplaystore = "";
	private String minidirect = "";
	private String minitext = "";
	private String hdlink = "";
	
	/**
	 * alldatalistmap, vipblue, korea, live, web, htaidata and movidata are the lists on screen;
	 * each adapter counts its own _data but reads these fields in getView, so each adapter must be
	 * given the very list held in its field.
	 */
	private ArrayList<HashMap<String, Object>> alldatalistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> vipblue = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> korea = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> live = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> web = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> htaidata = new ArrayList<>();
	/**
	 * Scratch copy used only inside _listmap_reverse and cleared when it returns.
	 */
	private ArrayList<HashMap<String, Object>> extralistmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> japanmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> usamap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> koreamap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> jvnlistmap = new ArrayList<>();
	/**
	 * Titles for the search popup, added in initializeLogic; the popup's switch only acts on
	 * titles that match its case strings exactly.
	 */
	private ArrayList<String> pop = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> movimap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> movidata = new ArrayList<>();
	
	/**
	 * Intents kept as fields and reused on every tap; each handler calls setClass or setAction
	 * before starting them, and extras put by earlier taps stay unless the same key is written
	 * again.
	 */
	private Intent view = new Intent();
	private Intent intent2 = new Intent();
	private Intent vintent = new Intent();
	private Intent k = new Intent();
	private Intent kor = new Intent();
	private Intent j = new Intent();
	private Intent u = new Intent();
	private Intent liv = new Intent();
	private Intent livechannel = new Intent();
	private Intent ja = new Intent();
	private Intent webv = new Intent();
	private Intent web18 = new Intent();
	private Intent save = new Intent();
	private Intent movie = new Intent();
	private Intent hse = new Intent();
	private Intent hview = new Intent();
	private Intent facebook = new Intent();
	private Calendar c = Calendar.getInstance();
	private Intent myanin = new Intent();
	private Intent int5 = new Intent();
	private Intent int7 = new Intent();
	private Intent int8 = new Intent();
	private Intent playsint = new Intent();
	private Intent dirint = new Intent();
	private Intent uppl = new Intent();
	private Intent updire = new Intent();
	private RequestNetwork.RequestListener _usa_request_listener;
	private RequestNetwork.RequestListener _korean_request_listener;
	private RequestNetwork.RequestListener _livetv_request_listener;
	private RequestNetwork.RequestListener _website_request_listener;
	private RequestNetwork.RequestListener _japan_request_listener;
	private RequestNetwork.RequestListener _hentai_request_listener;
	private Intent int9 = new Intent();
	
	/**
	 * setContentView must come before initialize, because every findViewById there searches the
	 * inflated layout; Firebase is set up before initializeLogic starts the network requests.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main4);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Looks up every view, creates the dialog builders, request helpers and preferences, and
	 * assigns every click and response listener; initializeLogic passes these listener fields to
	 * its requests, so this method must run first.
	 */
	private void initialize(Bundle _savedInstanceState) {
		_app_bar = findViewById(R.id._app_bar);
		_coordinator = findViewById(R.id._coordinator);
		_toolbar = findViewById(R.id._toolbar);
		// getSupportActionBar returns the toolbar only after this call, so the two lines below
		// depend on it.
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// The toolbar's navigation button uses the same path as the hardware back key, so it shows
		// the exit or review dialog rather than closing at once.
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				onBackPressed();
			}
		});
		_drawer = findViewById(R.id._drawer);
		// The drawer toggle uses app_name for both its open and close descriptions; syncState sets
		// the icon to match whether the drawer starts open or closed.
		ActionBarDrawerToggle _toggle = new ActionBarDrawerToggle(Main4Activity.this, _drawer, _toolbar, R.string.app_name, R.string.app_name);
		_drawer.addDrawerListener(_toggle);
		_toggle.syncState();
		
		// Drawer content; its children are looked up inside it because ids such as linear1 also
		// exist in the main layout, and a lookup from the activity would return the main layout's
		// view.
		LinearLayout _nav_view = findViewById(R.id._nav_view);
		linear64 = findViewById(R.id.linear64);
		admobbanner = findViewById(R.id.admobbanner);
		vscroll1 = findViewById(R.id.vscroll1);
		linear4 = findViewById(R.id.linear4);
		linear58 = findViewById(R.id.linear58);
		imageview16 = findViewById(R.id.imageview16);
		textview28 = findViewById(R.id.textview28);
		linear61 = findViewById(R.id.linear61);
		imageview17 = findViewById(R.id.imageview17);
		imageview19 = findViewById(R.id.imageview19);
		linear1 = findViewById(R.id.linear1);
		linear27 = findViewById(R.id.linear27);
		linear25 = findViewById(R.id.linear25);
		linear26 = findViewById(R.id.linear26);
		linear60 = findViewById(R.id.linear60);
		linear18 = findViewById(R.id.linear18);
		linear16 = findViewById(R.id.linear16);
		listview4 = findViewById(R.id.listview4);
		linear8 = findViewById(R.id.linear8);
		hscroll1 = findViewById(R.id.hscroll1);
		listview1 = findViewById(R.id.listview1);
		linear5 = findViewById(R.id.linear5);
		hscroll3 = findViewById(R.id.hscroll3);
		listview3 = findViewById(R.id.listview3);
		linear11 = findViewById(R.id.linear11);
		hscroll2 = findViewById(R.id.hscroll2);
		listview2 = findViewById(R.id.listview2);
		linear47 = findViewById(R.id.linear47);
		hscroll6 = findViewById(R.id.hscroll6);
		listview6 = findViewById(R.id.listview6);
		linear34 = findViewById(R.id.linear34);
		hscroll5 = findViewById(R.id.hscroll5);
		listview5 = findViewById(R.id.listview5);
		linear62 = findViewById(R.id.linear62);
		linear65 = findViewById(R.id.linear65);
		cont = findViewById(R.id.cont);
		textview14 = findViewById(R.id.textview14);
		cardview1 = findViewById(R.id.cardview1);
		p1 = findViewById(R.id.p1);
		linear32 = findViewById(R.id.linear32);
		textview16 = findViewById(R.id.textview16);
		textview10 = findViewById(R.id.textview10);
		textview11 = findViewById(R.id.textview11);
		textview12 = findViewById(R.id.textview12);
		textview13 = findViewById(R.id.textview13);
		imageview15 = findViewById(R.id.imageview15);
		textview7 = findViewById(R.id.textview7);
		linear22 = findViewById(R.id.linear22);
		linear23 = findViewById(R.id.linear23);
		linear35 = findViewById(R.id.linear35);
		imageview1 = findViewById(R.id.imageview1);
		hscroll4 = findViewById(R.id.hscroll4);
		linear17 = findViewById(R.id.linear17);
		textview8 = findViewById(R.id.textview8);
		linear20 = findViewById(R.id.linear20);
		linear21 = findViewById(R.id.linear21);
		linear36 = findViewById(R.id.linear36);
		checkbox1 = findViewById(R.id.checkbox1);
		imageview2 = findViewById(R.id.imageview2);
		linear2 = findViewById(R.id.linear2);
		jlinear = findViewById(R.id.jlinear);
		jimage = findViewById(R.id.jimage);
		textview3 = findViewById(R.id.textview3);
		linear7 = findViewById(R.id.linear7);
		linear37 = findViewById(R.id.linear37);
		linear38 = findViewById(R.id.linear38);
		imageview3 = findViewById(R.id.imageview3);
		linear6 = findViewById(R.id.linear6);
		klinear = findViewById(R.id.klinear);
		kimage = findViewById(R.id.kimage);
		textview2 = findViewById(R.id.textview2);
		linear12 = findViewById(R.id.linear12);
		linear13 = findViewById(R.id.linear13);
		linear39 = findViewById(R.id.linear39);
		imageview24 = findViewById(R.id.imageview24);
		imageview4 = findViewById(R.id.imageview4);
		linear3 = findViewById(R.id.linear3);
		ulinear = findViewById(R.id.ulinear);
		uimage = findViewById(R.id.uimage);
		textview20 = findViewById(R.id.textview20);
		linear49 = findViewById(R.id.linear49);
		linear50 = findViewById(R.id.linear50);
		linear51 = findViewById(R.id.linear51);
		imageview9 = findViewById(R.id.imageview9);
		linear48 = findViewById(R.id.linear48);
		hlinear = findViewById(R.id.hlinear);
		junimage = findViewById(R.id.junimage);
		textview17 = findViewById(R.id.textview17);
		linear40 = findViewById(R.id.linear40);
		linear41 = findViewById(R.id.linear41);
		linear42 = findViewById(R.id.linear42);
		imageview5 = findViewById(R.id.imageview5);
		linear33 = findViewById(R.id.linear33);
		jmmsub = findViewById(R.id.jmmsub);
		linear63 = findViewById(R.id.linear63);
		mloecar = findViewById(R.id.mloecar);
		imageview20 = findViewById(R.id.imageview20);
		linear66 = findViewById(R.id.linear66);
		hscroll7 = findViewById(R.id.hscroll7);
		listview8 = findViewById(R.id.listview8);
		textview29 = findViewById(R.id.textview29);
		linear67 = findViewById(R.id.linear67);
		imageview21 = findViewById(R.id.imageview21);
		imageview23 = findViewById(R.id.imageview23);
		linear68 = findViewById(R.id.linear68);
		mlinear = findViewById(R.id.mlinear);
		imageview22 = findViewById(R.id.imageview22);
		linear52 = findViewById(R.id.linear52);
		linear53 = findViewById(R.id.linear53);
		linear54 = findViewById(R.id.linear54);
		linear55 = findViewById(R.id.linear55);
		linear56 = findViewById(R.id.linear56);
		imageview11 = findViewById(R.id.imageview11);
		textview24 = findViewById(R.id.textview24);
		imageview12 = findViewById(R.id.imageview12);
		textview25 = findViewById(R.id.textview25);
		imageview14 = findViewById(R.id.imageview14);
		textview26 = findViewById(R.id.textview26);
		imageview13 = findViewById(R.id.imageview13);
		textview27 = findViewById(R.id.textview27);
		
		// These drawer ids repeat ids of the main screen, so each is read from _nav_view to reach
		// the drawer copy.
		_drawer_linear1 = _nav_view.findViewById(R.id.linear1);
		_drawer_facebook = _nav_view.findViewById(R.id.facebook);
		_drawer_linear2 = _nav_view.findViewById(R.id.linear2);
		_drawer_vipsign = _nav_view.findViewById(R.id.vipsign);
		_drawer_linear6 = _nav_view.findViewById(R.id.linear6);
		_drawer_channel = _nav_view.findViewById(R.id.channel);
		_drawer_linear10 = _nav_view.findViewById(R.id.linear10);
		_drawer_linear15 = _nav_view.findViewById(R.id.linear15);
		_drawer_linear16 = _nav_view.findViewById(R.id.linear16);
		_drawer_linear11 = _nav_view.findViewById(R.id.linear11);
		_drawer_linear12 = _nav_view.findViewById(R.id.linear12);
		_drawer_textview10 = _nav_view.findViewById(R.id.textview10);
		_drawer_imageview9 = _nav_view.findViewById(R.id.imageview9);
		_drawer_imageview1 = _nav_view.findViewById(R.id.imageview1);
		_drawer_linear4 = _nav_view.findViewById(R.id.linear4);
		_drawer_textview2 = _nav_view.findViewById(R.id.textview2);
		_drawer_imageview3 = _nav_view.findViewById(R.id.imageview3);
		_drawer_textview4 = _nav_view.findViewById(R.id.textview4);
		_drawer_imageview2 = _nav_view.findViewById(R.id.imageview2);
		_drawer_textview3 = _nav_view.findViewById(R.id.textview3);
		_drawer_imageview5 = _nav_view.findViewById(R.id.imageview5);
		_drawer_textview6 = _nav_view.findViewById(R.id.textview6);
		_drawer_setting = _nav_view.findViewById(R.id.setting);
		_drawer_about = _nav_view.findViewById(R.id.about);
		_drawer_imageview7 = _nav_view.findViewById(R.id.imageview7);
		_drawer_textview8 = _nav_view.findViewById(R.id.textview8);
		_drawer_imageview8 = _nav_view.findViewById(R.id.imageview8);
		_drawer_textview9 = _nav_view.findViewById(R.id.textview9);
		_drawer_textview7 = _nav_view.findViewById(R.id.textview7);
		// The builders are created here, but the exit, first-run, announcement, update, promo and
		// error dialogs are each built as new local AlertDialogs with the same names, and inside
		// those handlers the locals hide these fields.
		exit = new AlertDialog.Builder(this);
		usa = new RequestNetwork(this);
		korean = new RequestNetwork(this);
		livetv = new RequestNetwork(this);
		website = new RequestNetwork(this);
		japan = new RequestNetwork(this);
		hentai = new RequestNetwork(this);
		// allcar holds the first-run flag, the interstitial counter "unity", the shown Japan list
		// and the China list under "se"; font holds "dshow" and the Korea list; jap holds the
		// Japan list; seach hands one of them to the search screen.
		allcar = getSharedPreferences("allcar", Activity.MODE_PRIVATE);
		first = new AlertDialog.Builder(this);
		hide1 = new AlertDialog.Builder(this);
		font = getSharedPreferences("font", Activity.MODE_PRIVATE);
		od = new AlertDialog.Builder(this);
		review = new AlertDialog.Builder(this);
		adm = getSharedPreferences("adm", Activity.MODE_PRIVATE);
		reward = getSharedPreferences("reward", Activity.MODE_PRIVATE);
		fb = getSharedPreferences("fb", Activity.MODE_PRIVATE);
		dlog = new RequestNetwork(this);
		seach = getSharedPreferences("seach", Activity.MODE_PRIVATE);
		jap = getSharedPreferences("jap", Activity.MODE_PRIVATE);
		movi = new RequestNetwork(this);
		minidialog = new AlertDialog.Builder(this);
		updialog = new AlertDialog.Builder(this);
		errdia = new AlertDialog.Builder(this);
		adsdia = new AlertDialog.Builder(this);
		
		// The hamburger image opens the drawer from the start edge.
		imageview16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_drawer.openDrawer(GravityCompat.START);
			}
		});
		
		imageview17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				movie.setClass(getApplicationContext(), MoreappActivity.class);
				startActivity(movie);
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		
		// Popup that lets the user search one region; the menu is rebuilt from pop on each tap, so
		// changing pop changes the choices the next time.
		imageview19.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				PopupMenu p = new PopupMenu(getApplicationContext(), imageview19);
				Menu m = p.getMenu();
				// One item per entry in pop, in order: Japan, Korea, China.
				for (int _repeat20 = 0; _repeat20 < (int)(pop.size()); _repeat20++) {
					m.add(pop.get((int)_repeat20));
				}
				// Each case copies that region's cached list, saved as JSON under "se" by its
				// response listener, into seach "sa" and opens the search screen; Japan reads jap,
				// China reads allcar and Korea reads font, and a region whose response has not yet
				// arrived hands over "".
				p.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						final String search1 = item.getTitle().toString();
						switch (search1) {
							case "Japan":
							// commit writes the value before startActivity runs, so the search
							// screen reads the newly chosen list.
							seach.edit().putString("sa", jap.getString("se", "")).commit();
							save.setClass(getApplicationContext(), SearchActivity.class);
							save.putExtra("search", "sea");
							save.putExtra("user", getIntent().getStringExtra("user"));
							startActivity(save);
							overridePendingTransition(R.anim.fout, R.anim.fin);
							break;
							case "China":
							seach.edit().putString("sa", allcar.getString("se", "")).commit();
							save.setClass(getApplicationContext(), SearchActivity.class);
							save.putExtra("search", "sea");
							save.putExtra("user", getIntent().getStringExtra("user"));
							startActivity(save);
							overridePendingTransition(R.anim.fout, R.anim.fin);
							break;
							case "Korea":
							seach.edit().putString("sa", font.getString("se", "")).commit();
							save.setClass(getApplicationContext(), SearchActivity.class);
							save.putExtra("search", "sea");
							save.putExtra("user", getIntent().getStringExtra("user"));
							startActivity(save);
							overridePendingTransition(R.anim.fout, R.anim.fin);
							break;
							default:
							break;
						}
						return true; }
				});
				p.show();
			}
		});
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				
			}
		});
		
		// Banner tap: when fb "photo1" is "off" the banner shows the first Japan item, so the tap
		// opens the player with that item's fields; otherwise the banner shows fixed promo photos
		// and the tap opens fb "link2".
		p1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (fb.getString("photo1", "").equals("off")) {
					if (getIntent().getStringExtra("user").equals("free")) {
						// Interstitial gate used by every free-user tap: with ads "open", a
						// counter of "1" shows an ad, and any other value only advances the
						// counter through _unisa. The player starts right after, without waiting
						// for the ad to end.
						if (adm.getString("unity", "").equals("open")) {
							if (allcar.getString("unity", "").equals("1")) {
								UnityAds.show(Main4Activity.this, "Interstitial_Android", new UnityAdsShowOptions(), showListener);
							}
							else {
								_unisa();
							}
						}
					}
					// Carries the fields copied from the first Japan item; before that response
					// they are all "".
					ja.setClass(getApplicationContext(), PlayerhActivity.class);
					ja.putExtra("name", name);
					ja.putExtra("info", info);
					ja.putExtra("watch", watch);
					ja.putExtra("download", download);
					ja.putExtra("photo1", photo1);
					ja.putExtra("photo2", photo2);
					ja.putExtra("photo3", photo3);
					ja.putExtra("photo4", photo4);
					ja.putExtra("photo5", photo5);
					ja.putExtra("wcode", wcode);
					ja.putExtra("candownload", candownload);
					ja.putExtra("dapp", dapp);
					ja.putExtra("hdlink", hdlink);
					ja.putExtra("user", getIntent().getStringExtra("user"));
					startActivity(ja);
					overridePendingTransition(R.anim.fout, R.anim.fin);
				}
				else {
					// Opens fb "link2" with whatever app handles that URI.
					view.setAction(Intent.ACTION_VIEW);
					view.setData(Uri.parse(fb.getString("link2", "")));
					startActivity(view);
				}
			}
		});
		
		// Image loaded from fb "message" in initializeLogic; tapping it opens the same link as the
		// promo banner.
		imageview15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				view.setAction(Intent.ACTION_VIEW);
				view.setData(Uri.parse(fb.getString("link2", "")));
				startActivity(view);
			}
		});
		
		linear23.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				livechannel.setClass(getApplicationContext(), Web18Activity.class);
				livechannel.putExtra("user", getIntent().getStringExtra("user"));
				startActivity(livechannel);
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		
		// Category launchers: each passes the list URL from adm under "api", a label under "text"
		// and the caller's "user" value to the list screen; the row and its "more" image open the
		// same screen.
		linear21.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				j.setClass(getApplicationContext(), Main3Activity.class);
				j.putExtra("api", adm.getString("japan", ""));
				j.putExtra("text", "Japan");
				j.putExtra("user", getIntent().getStringExtra("user"));
				startActivity(j);
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		
		jimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				j.setClass(getApplicationContext(), Main3Activity.class);
				j.putExtra("api", adm.getString("japan", ""));
				j.putExtra("text", "Japan");
				j.putExtra("user", getIntent().getStringExtra("user"));
				startActivity(j);
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		
		linear37.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				kor.setClass(getApplicationContext(), Main3Activity.class);
				kor.putExtra("api", adm.getString("korea", ""));
				kor.putExtra("text", "Korea");
				kor.putExtra("user", getIntent().getStringExtra("user"));
				startActivity(kor);
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		
		kimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				kor.setClass(getApplicationContext(), Main3Activity.class);
				kor.putExtra("api", adm.getString("korea", ""));
				kor.putExtra("text", "Korean");
				kor.putExtra("user", getIntent().getStringExtra("user"));
				startActivity(kor);
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		
		// USA goes to UsavipActivity rather than Main3Activity, with the same three extras.
		linear13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				u.setClass(getApplicationContext(), UsavipActivity.class);
				u.putExtra("api", adm.getString("usa", ""));
				u.putExtra("text", "USA");
				u.putExtra("user", getIntent().getStringExtra("user"));
				startActivity(u);
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		
		uimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				u.setClass(getApplicationContext(), UsavipActivity.class);
				u.putExtra("api", adm.getString("usa", ""));
				u.putExtra("text", "USA");
				u.putExtra("user", getIntent().getStringExtra("user"));
				startActivity(u);
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		
		// Opens the list read from adm "uncen", the same URL the China row loads, labelled
		// "China".
		linear50.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				hview.setClass(getApplicationContext(), Main3Activity.class);
				hview.putExtra("api", adm.getString("uncen", ""));
				hview.putExtra("text", "China");
				hview.putExtra("user", getIntent().getStringExtra("user"));
				startActivity(hview);
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		
		junimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				hview.setClass(getApplicationContext(), Main3Activity.class);
				hview.putExtra("api", adm.getString("uncen", ""));
				hview.putExtra("text", "China");
				hview.putExtra("user", getIntent().getStringExtra("user"));
				startActivity(hview);
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		
		// Opens the live channel list, passing only the user type.
		linear41.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				web18.setClass(getApplicationContext(), LivetvchannelActivity.class);
				web18.putExtra("user", getIntent().getStringExtra("user"));
				startActivity(web18);
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		
		// Opens the list read from adm "newfile"; initializeLogic hides this view when that URL is
		// empty, so this tap only happens when there is one.
		jmmsub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ja.setClass(getApplicationContext(), Main3Activity.class);
				ja.putExtra("api", adm.getString("newfile", ""));
				ja.putExtra("text", "movie");
				ja.putExtra("user", getIntent().getStringExtra("user"));
				startActivity(ja);
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		
		// For free users, when fb "miniblue" is "open", tries to launch another installed app and
		// offers a download dialog if that fails; vip users and the closed switch go to the search
		// screen in "mmsub" mode.
		linear63.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (fb.getString("miniblue", "").equals("open")) {
					if (getIntent().getStringExtra("user").equals("free")) {
						try {
							SketchwareUtil.showMessage(getApplicationContext(), "open miniblue");
							// getLaunchIntentForPackage gives null for a package that is absent or
							// has no launcher entry, and the exception that follows from starting
							// it is what leads to the catch below.
							_openApp("com.bluemini.hzt");
						} catch(Exception e) {
							// app not installed: offer store or direct download instead
							final AlertDialog minidialog = new AlertDialog.Builder(Main4Activity.this).create();
							View inflate = getLayoutInflater().inflate(R.layout.appview, null);
							minidialog.setView(inflate);
							// A transparent window background lets the rounded shapes of the
							// inflated layout show as the dialog's outline.
							minidialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
							
							LinearLayout linear1 = inflate.findViewById(R.id.linear1);
							LinearLayout linear2 = inflate.findViewById(R.id.linear2);
							LinearLayout linear3 = inflate.findViewById(R.id.linear3);
							LinearLayout linear4 = inflate.findViewById(R.id.linear4);
							LinearLayout linear5 = inflate.findViewById(R.id.linear5);
							ImageView imageview1 = inflate.findViewById(R.id.imageview1);
							ImageView imageview2 = inflate.findViewById(R.id.imageview2);
							ImageView imageview3 = inflate.findViewById(R.id.imageview3);
							ImageView imageview4 = inflate.findViewById(R.id.imageview4);
							TextView name = inflate.findViewById(R.id.name);
							TextView info = inflate.findViewById(R.id.info);
							TextView textview3 = inflate.findViewById(R.id.textview3);
							TextView textview4 = inflate.findViewById(R.id.textview4);
							TextView textview5 = inflate.findViewById(R.id.textview5);
							
							
							
							
							// The anonymous GradientDrawable only serves as a factory: getIns
							// returns a new rounded rectangle with radius a in pixels and fill
							// colour b, here 20 px green for the store button and red for the
							// direct link.
							linear3.setBackground(new GradientDrawable() 
							{public GradientDrawable getIns(int a, int b) 
							{ GradientDrawable _x = new GradientDrawable(); 
							_x.setCornerRadius(a); _x.setColor(b); 
							return _x;
						} }.getIns((int)20, 0xFF4CAF50));
						linear4.setBackground(new GradientDrawable() 
						{public GradientDrawable getIns(int a, int b) 
						{ GradientDrawable _x = new GradientDrawable(); 
						_x.setCornerRadius(a); _x.setColor(b); 
						return _x;
					} }.getIns((int)20, 0xFFC62828));
					name.setText("Mini Blue");
					info.setText(minitext);
					// miniicon, minitext, miniplaystore and minidirect come from the config
					// response; if it has not arrived they are "", and the image and links get an
					// empty URI.
					Glide.with(getApplicationContext()).load(Uri.parse(miniicon.trim())).into(imageview1);
					minidialog.setCancelable(true);
					
					// Store and direct buttons open their trimmed links and close the dialog;
					// imageview4 only closes it.
					linear3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							playsint.setAction(Intent.ACTION_VIEW);
							playsint.setData(Uri.parse(miniplaystore.trim()));
							startActivity(playsint);
							minidialog.dismiss();
						}
					});
					linear4.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							dirint.setAction(Intent.ACTION_VIEW);
							dirint.setData(Uri.parse(minidirect.trim()));
							startActivity(dirint);
							minidialog.dismiss();
						}
					});
					imageview4.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							minidialog.dismiss();
						}
					});
					minidialog.show();
				}
			}
			else {
				myanin.setClass(getApplicationContext(), SearchActivity.class);
				myanin.putExtra("search", "mmsub");
				myanin.putExtra("user", getIntent().getStringExtra("user"));
				startActivity(myanin);
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		}
		else {
			myanin.setClass(getApplicationContext(), SearchActivity.class);
			myanin.putExtra("search", "mmsub");
			myanin.putExtra("user", getIntent().getStringExtra("user"));
			startActivity(myanin);
			overridePendingTransition(R.anim.fout, R.anim.fin);
		}
	}
});

// The movie section goes to UsavipActivity when adm "movie" is "vip" and to Main3Activity
// otherwise; both get the adm "movieapi" URL, and the title image and the "more" image act the
// same.
imageview21.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View _view) {
		if (adm.getString("movie", "").equals("vip")) {
			int9.setClass(getApplicationContext(), UsavipActivity.class);
			int9.putExtra("api", adm.getString("movieapi", ""));
			int9.putExtra("text", "movies");
			int9.putExtra("user", getIntent().getStringExtra("user"));
			startActivity(int9);
			overridePendingTransition(R.anim.fout, R.anim.fin);
		}
		else {
			int7.setClass(getApplicationContext(), Main3Activity.class);
			int7.putExtra("api", adm.getString("movieapi", ""));
			int7.putExtra("text", "movies");
			int7.putExtra("user", getIntent().getStringExtra("user"));
			startActivity(int7);
			overridePendingTransition(R.anim.fout, R.anim.fin);
		}
	}
});

imageview22.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View _view) {
		if (adm.getString("movie", "").equals("vip")) {
			int9.setClass(getApplicationContext(), UsavipActivity.class);
			int9.putExtra("api", adm.getString("movieapi", ""));
			int9.putExtra("text", "movies");
			int9.putExtra("user", getIntent().getStringExtra("user"));
			startActivity(int9);
			overridePendingTransition(R.anim.fout, R.anim.fin);
		}
		else {
			int7.setClass(getApplicationContext(), Main3Activity.class);
			int7.putExtra("api", adm.getString("movieapi", ""));
			int7.putExtra("text", "movies");
			int7.putExtra("user", getIntent().getStringExtra("user"));
			startActivity(int7);
			overridePendingTransition(R.anim.fout, R.anim.fin);
		}
	}
});

linear53.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View _view) {
		
	}
});

// Bottom bar: Japan list, live channels and profile, each passing the user type.
linear54.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View _view) {
		movie.setClass(getApplicationContext(), Main3Activity.class);
		movie.putExtra("api", adm.getString("japan", ""));
		movie.putExtra("text", "Japan");
		movie.putExtra("user", getIntent().getStringExtra("user"));
		startActivity(movie);
		overridePendingTransition(R.anim.fout, R.anim.fin);
	}
});

linear55.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View _view) {
		livechannel.setClass(getApplicationContext(), LivetvchannelActivity.class);
		livechannel.putExtra("user", getIntent().getStringExtra("user"));
		startActivity(livechannel);
		overridePendingTransition(R.anim.fout, R.anim.fin);
	}
});

linear56.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View _view) {
		save.setClass(getApplicationContext(), ProfileActivity.class);
		save.putExtra("user", getIntent().getStringExtra("user"));
		startActivity(save);
		overridePendingTransition(R.anim.fout, R.anim.fin);
	}
});

// USA row: parses a JSON array, reverses it, then shows either its first ten items or, for shorter
// lists, all of them.
_usa_request_listener = new RequestNetwork.RequestListener() {
	@Override
	public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
		try {
			// Gson gives null for an empty body, and the reverse call then throws into the catch
			// below, so an empty reply shows the error toast.
			usamap = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			_listmap_reverse(usamap);
			count = 0;
			// With ten or more items, the first ten after reversal, which are the last ten of the
			// reply, are appended to vipblue. Example: a reply of 25 items puts items 25 down to
			// 16, in that order, into vipblue.
			if (usamap.size() >= 10) {
				for(int _repeat11 = 0; _repeat11 < (int)(10); _repeat11++) {
					umap = usamap.get((int)count);
					vipblue.add(umap);
					count = count + 1;
				}
			}
			else {
				// With fewer than ten items the body is parsed a second time, so vipblue becomes
				// its own list rather than sharing usamap; the "more" image is hidden because
				// every item already shows.
				vipblue = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				_listmap_reverse(vipblue);
				uimage.setVisibility(View.GONE);
			}
			// The grid is exactly one row wide: width is item count times 130 dp and column count
			// equals item count. Example: 10 items at density 2.0 give getDip(130) = 260.0, cast
			// to 260, so 2600 px wide with ten 260 px columns.
			GridView _list = new GridView(Main4Activity.this);
			_list.setLayoutParams(new AbsListView.LayoutParams(
				vipblue.size()*(int)getDip(130),
				ViewGroup.LayoutParams.WRAP_CONTENT));
			_list.setNumColumns(vipblue.size());
			_list.setVerticalSpacing(4);
			_list.setHorizontalSpacing(4);
			_list.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			// The adapter is given vipblue, the same list Listview2Adapter reads in getView.
			_list.setAdapter(new Listview2Adapter(vipblue));
			((BaseAdapter)_list.getAdapter()).notifyDataSetChanged();
			// Clearing the container first means a second response replaces the previous grid
			// rather than stacking a new one below it.
			ulinear.removeAllViews();
			ulinear.addView(_list);
			_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
					
				}
			});
		}catch(Exception e) {
			// Malformed JSON, a null body or a missing field all end here with a toast; the row
			// keeps whatever it showed before.
			SketchwareUtil.showMessage(getApplicationContext(), "error USA sever");
		}
	}
	
	@Override
	public void onErrorResponse(String _param1, String _param2) {
		
	}
};

// Korea row: same ten-item rule as the USA row, and the full reversed list is also saved in font
// "se" for the Korea search entry.
_korean_request_listener = new RequestNetwork.RequestListener() {
	@Override
	public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
		try {
			koreamap = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			_listmap_reverse(koreamap);
			font.edit().putString("se", new Gson().toJson(koreamap)).commit();
			count = 0;
			if (koreamap.size() >= 10) {
				for(int _repeat11 = 0; _repeat11 < (int)(10); _repeat11++) {
					kmap = koreamap.get((int)count);
					korea.add(kmap);
					count = count + 1;
				}
			}
			else {
				korea = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				_listmap_reverse(korea);
				kimage.setVisibility(View.GONE);
			}
			GridView _list = new GridView(Main4Activity.this);
			_list.setLayoutParams(new AbsListView.LayoutParams(
				korea.size()*(int)getDip(130),
				ViewGroup.LayoutParams.WRAP_CONTENT));
			_list.setNumColumns(korea.size());
			_list.setVerticalSpacing(4);
			_list.setHorizontalSpacing(4);
			_list.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			_list.setAdapter(new Listview3Adapter(korea));
			((BaseAdapter)_list.getAdapter()).notifyDataSetChanged();
			klinear.removeAllViews();
			klinear.addView(_list);
			_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
					
				}
			});
		}catch(Exception e) {
			SketchwareUtil.showMessage(getApplicationContext(), "error Korean sever");
		}
	}
	
	@Override
	public void onErrorResponse(String _param1, String _param2) {
		
	}
};

// Live row: no reversal and no ten-item limit, every channel is drawn.
_livetv_request_listener = new RequestNetwork.RequestListener() {
	@Override
	public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
		// Both this listener and the Japan listener dismiss the loading dialog, so it closes on
		// whichever replies first.
		datab.dismiss();
		try {
			live = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			GridView _list = new GridView(Main4Activity.this);
			_list.setLayoutParams(new AbsListView.LayoutParams(
				live.size()*(int)getDip(130),
				ViewGroup.LayoutParams.WRAP_CONTENT));
			_list.setNumColumns(live.size());
			_list.setVerticalSpacing(4);
			_list.setHorizontalSpacing(4);
			_list.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			_list.setAdapter(new Listview4Adapter(live));
			((BaseAdapter)_list.getAdapter()).notifyDataSetChanged();
			linear17.removeAllViews();
			linear17.addView(_list);
			_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				
				}
			});
		}catch(Exception e) {
			SketchwareUtil.showMessage(getApplicationContext(), "error live tv sever");
		}
	}
	
	@Override
	public void onErrorResponse(String _param1, String _param2) {
		datab.dismiss();
	}
};

// Web row: the list stays in reply order and Listview5Adapter reads it from the end; columns are
// 125 dp instead of 130.
_website_request_listener = new RequestNetwork.RequestListener() {
	@Override
	public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
		try {
			web = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			GridView _list = new GridView(Main4Activity.this);
			_list.setLayoutParams(new AbsListView.LayoutParams(
				web.size()*(int)getDip(125),
				ViewGroup.LayoutParams.WRAP_CONTENT));
			_list.setNumColumns(web.size());
			_list.setVerticalSpacing(4);
			_list.setHorizontalSpacing(4);
			_list.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			// Listview5Adapter reads the web field in getView, so web is not replaced after this
			// line.
			_list.setAdapter(new Listview5Adapter(web));
			((BaseAdapter)_list.getAdapter()).notifyDataSetChanged();
			linear33.removeAllViews();
			linear33.addView(_list);
			_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				
				}
			});
		}catch(Exception e) {
			SketchwareUtil.showMessage(getApplicationContext(), "error web sever");
		}
	}
	
	@Override
	public void onErrorResponse(String _param1, String _param2) {
		
	}
};

// Japan row and banner: fills the row, copies the first item into the banner fields and starts one
// of two slideshows.
_japan_request_listener = new RequestNetwork.RequestListener() {
	@Override
	public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
		// Dismissed before parsing so the loading dialog closes even when the reply cannot be
		// used.
		datab.dismiss();
		try {
			japanmap = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			_listmap_reverse(japanmap);
			// The full reversed list goes to jap "se" for the Japan search entry; the shown list
			// of at most ten is saved separately below under allcar "japan".
			jap.edit().putString("se", new Gson().toJson(japanmap)).commit();
			count = 0;
			if (japanmap.size() >= 10) {
				for(int _repeat11 = 0; _repeat11 < (int)(10); _repeat11++) {
					jmap = japanmap.get((int)count);
					alldatalistmap.add(jmap);
					count = count + 1;
				}
			}
			else {
				alldatalistmap = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				_listmap_reverse(alldatalistmap);
				jimage.setVisibility(View.GONE);
			}
			allcar.edit().putString("japan", new Gson().toJson(alldatalistmap)).commit();
			// An empty list makes get(0) throw, which leads to the blocking error dialog in the
			// catch, so the Japan reply must hold at least one item.
			map = alldatalistmap.get((int)(0));
			name = map.get("name").toString();
			info = map.get("info").toString();
			watch = map.get("watch").toString();
			download = map.get("download").toString();
			photo1 = map.get("photo1").toString();
			photo2 = map.get("photo2").toString();
			photo3 = map.get("photo3").toString();
			photo4 = map.get("photo4").toString();
			photo5 = map.get("photo5").toString();
			wcode = map.get("wcode").toString();
			candownload = map.get("candownload").toString();
			dapp = map.get("dapp").toString();
			// hdlink is optional in the reply; a missing key gets a fixed fallback text so the
			// banner tap always carries a value.
			if (map.containsKey("hdlink")) {
				hdlink = map.get("hdlink").toString();
			}
			else {
				hdlink = "\u1010\u1005\u103a";
			}
			// Every other key read above is required, because toString on a missing key throws and
			// sends the app to the error dialog.
			textview16.setText(map.get("name").toString());
			GridView _list = new GridView(Main4Activity.this);
			_list.setLayoutParams(new AbsListView.LayoutParams(
				alldatalistmap.size()*(int)getDip(130),
				ViewGroup.LayoutParams.WRAP_CONTENT));
			_list.setNumColumns(alldatalistmap.size());
			_list.setVerticalSpacing(4);
			_list.setHorizontalSpacing(4);
			_list.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			_list.setAdapter(new Listview1Adapter(alldatalistmap));
			((BaseAdapter)_list.getAdapter()).notifyDataSetChanged();
			jlinear.removeAllViews();
			jlinear.addView(_list);
			_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
					
				}
			});
			// fb "photo1" set to "off" means the banner cycles through the first item's photos;
			// any other value shows the two fb promo photos instead.
			if (fb.getString("photo1", "").equals("off")) {
				_aotoplay();
			}
			else {
				// The two-photo mode has no per-photo markers, so their row is hidden.
				linear26.setVisibility(View.GONE);
				// Each tick posts to the UI thread because views may only change there. Trace at a
				// 5 s period: t=0 step 1 shows photo1, t=5 step 2 shows photo2, t=10 step 3 resets
				// to 0 and changes nothing, t=15 step 1 again; photo1 stays 5 s and photo2 10 s.
				timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								slideIndex = slideIndex+1;
								if (slideIndex == 1) {
									Glide.with(getApplicationContext()).load(Uri.parse(fb.getString("photo1", ""))).into(p1);
									textview11.setTextColor(0xFFF44336);
									textview12.setTextColor(0xFFFFEB3B);
									textview10.setVisibility(View.GONE);
									textview13.setVisibility(View.GONE);
								}
								if (slideIndex == 2) {
									Glide.with(getApplicationContext()).load(Uri.parse(fb.getString("photo2", ""))).into(p1);
									textview11.setTextColor(0xFFFFEB3B);
									textview12.setTextColor(0xFFF44336);
									textview10.setVisibility(View.GONE);
									textview13.setVisibility(View.GONE);
								}
								if (slideIndex == 3) {
									slideIndex = 0;
								}
								
							}
						});
					}
				};
				// Starts with no delay and repeats every 5000 ms on the shared Timer.
				_timer.scheduleAtFixedRate(timer, (int)(0), (int)(5000));
			}
		}catch(Exception e) {
			// Any failure in the Japan reply shows a non-cancelable dialog whose only action
			// closes the app, because the banner depends on this data.
			final AlertDialog errdia = new AlertDialog.Builder(Main4Activity.this).create();
			View inflate = getLayoutInflater().inflate(R.layout.error, null);
			errdia.setView(inflate);
			errdia.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			
			LinearLayout linear1 = inflate.findViewById(R.id.linear1);
			LinearLayout linear2 = inflate.findViewById(R.id.linear2);
			ImageView imageview1 = inflate.findViewById(R.id.imageview1);
			ImageView imageview2 = inflate.findViewById(R.id.imageview2);
			TextView textview1 = inflate.findViewById(R.id.textview1);
			
			
			
			errdia.setCancelable(false);
			textview1.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View _view){
					SketchwareUtil.showMessage(getApplicationContext(), "\u1001\u100f\u1000\u103c\u102c\u1019\u103e\u1015\u103c\u1014\u103a\u101c\u102c\u1015\u102b");
					// finishAffinity closes this activity and every activity below it in the same
					// task.
					finishAffinity();
				}
			});
			errdia.show();
		}
	}
	
	// A network failure closes the loading dialog so the screen is not stuck behind it, and asks
	// the user to check the connection.
	@Override
	public void onErrorResponse(String _param1, String _param2) {
		datab.dismiss();
		SketchwareUtil.showMessage(getApplicationContext(), "error Please Check Your internet!");
	}
};

// China row: same ten-item rule, with the full reversed list saved in allcar "se" for the China
// search entry.
_hentai_request_listener = new RequestNetwork.RequestListener() {
	@Override
	public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
		try {
			jvnlistmap = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			_listmap_reverse(jvnlistmap);
			allcar.edit().putString("se", new Gson().toJson(jvnlistmap)).commit();
			count = 0;
			if (jvnlistmap.size() >= 10) {
				for(int _repeat11 = 0; _repeat11 < (int)(10); _repeat11++) {
					junmap = jvnlistmap.get((int)count);
					htaidata.add(junmap);
					count = count + 1;
				}
			}
			else {
				htaidata = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				_listmap_reverse(htaidata);
				junimage.setVisibility(View.GONE);
			}
			GridView _list = new GridView(Main4Activity.this);
			_list.setLayoutParams(new AbsListView.LayoutParams(
				htaidata.size()*(int)getDip(130),
				ViewGroup.LayoutParams.WRAP_CONTENT));
			_list.setNumColumns(htaidata.size());
			_list.setVerticalSpacing(4);
			_list.setHorizontalSpacing(4);
			_list.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			_list.setAdapter(new Listview6Adapter(htaidata));
			((BaseAdapter)_list.getAdapter()).notifyDataSetChanged();
			hlinear.removeAllViews();
			hlinear.addView(_list);
			_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
					
				}
			});
		}catch(Exception e) {
			SketchwareUtil.showMessage(getApplicationContext(), "error china sever");
		}
	}
	
	@Override
	public void onErrorResponse(String _param1, String _param2) {
		
	}
};

// Config reply: one JSON object whose fields drive the review link used on back, the download
// dialog values, and the announcement, update and promo dialogs.
_dlog_request_listener = new RequestNetwork.RequestListener() {
	@Override
	public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
		try {
			// Every key read in this block must exist; a missing one shows the toast and returns,
			// so none of the dialogs below appear.
			dlogmap = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
			relink = dlogmap.get("review").toString();
			retext = dlogmap.get("retext").toString();
			dialogTitle = dlogmap.get("title").toString();
			miniicon = dlogmap.get("miniblue").toString();
			minitext = dlogmap.get("text").toString();
			miniplaystore = dlogmap.get("playstore").toString();
			minidirect = dlogmap.get("direct").toString();
		}catch(Exception e) {
			SketchwareUtil.showMessage(getApplicationContext(), "error dialog sever");
			return;
		}
		//dialog
		if (dlogmap.get("title").toString().equals("close")) {
			// A title of "close" turns the announcement off and clears the remembered title, so a
			// later announcement with any title shows again.
			font.edit().putString("dshow", "").commit();
		}
		else {
			// The announcement shows unless its title equals the one saved when the user closed it
			// with the checkbox ticked.
			if (!font.getString("dshow", "").equals(dialogTitle.trim())) {
				final AlertDialog od = new AlertDialog.Builder(Main4Activity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.dialogonline, null);
				od.setView(inflate);
				od.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				
				LinearLayout linear1 = inflate.findViewById(R.id.linear1);
				LinearLayout linear2 = inflate.findViewById(R.id.linear2);
				LinearLayout linear3 = inflate.findViewById(R.id.linear3);
				LinearLayout linear4 = inflate.findViewById(R.id.linear4);
				LinearLayout linear5 = inflate.findViewById(R.id.linear5);
				LinearLayout linear6 = inflate.findViewById(R.id.linear6);
				TextView title = inflate.findViewById(R.id.title);
				TextView message = inflate.findViewById(R.id.message);
				TextView close = inflate.findViewById(R.id.close);
				TextView yes = inflate.findViewById(R.id.yes);
				ImageView imageview1 = inflate.findViewById(R.id.imageview1);
				CheckBox checkbox1 = inflate.findViewById(R.id.checkbox1);
				
				
				
				
				message.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyidaungsu.ttf"), Typeface.NORMAL);
				title.setText(dlogmap.get("title").toString());
				message.setText(dlogmap.get("mes").toString());
				yes.setText(dlogmap.get("button").toString());
				// Not cancelable, so only the button or the close text can end it.
				od.setCancelable(false);
				yes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// An empty "blink" only thanks the user; otherwise the button opens that
						// link before closing.
						if (dlogmap.get("blink").toString().equals("")) {
							od.dismiss();
							SketchwareUtil.showMessage(getApplicationContext(), "Thank");
						}
						else {
							save.setAction(Intent.ACTION_VIEW);
							save.setData(Uri.parse(dlogmap.get("blink").toString()));
							startActivity(save);
							od.dismiss();
						}
					}
				});
				close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// Ticking the checkbox saves the title in font "dshow", which hides this
						// same announcement on later launches.
						if (checkbox1.isChecked()) {
							font.edit().putString("dshow", dlogmap.get("title").toString()).commit();
							od.dismiss();
						}
						else {
							od.dismiss();
						}
					}
				});
				od.show();
			}
		}
		//update
		if (!dlogmap.get("update").toString().equals("close")) {
			// Update dialog, shown unless "update" is "close"; it reuses the download dialog
			// layout with new texts, icon and links.
			final AlertDialog updialog = new AlertDialog.Builder(Main4Activity.this).create();
			View inflate = getLayoutInflater().inflate(R.layout.appview, null);
			updialog.setView(inflate);
			updialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			
			LinearLayout linear1 = inflate.findViewById(R.id.linear1);
			LinearLayout linear2 = inflate.findViewById(R.id.linear2);
			LinearLayout linear3 = inflate.findViewById(R.id.linear3);
			LinearLayout linear4 = inflate.findViewById(R.id.linear4);
			LinearLayout linear5 = inflate.findViewById(R.id.linear5);
			ImageView imageview1 = inflate.findViewById(R.id.imageview1);
			ImageView imageview2 = inflate.findViewById(R.id.imageview2);
			ImageView imageview3 = inflate.findViewById(R.id.imageview3);
			ImageView imageview4 = inflate.findViewById(R.id.imageview4);
			TextView name = inflate.findViewById(R.id.name);
			TextView info = inflate.findViewById(R.id.info);
			TextView textview3 = inflate.findViewById(R.id.textview3);
			TextView textview4 = inflate.findViewById(R.id.textview4);
			TextView textview5 = inflate.findViewById(R.id.textview5);
			
			
			
			
			linear3.setBackground(new GradientDrawable() 
			{public GradientDrawable getIns(int a, int b) 
			{ GradientDrawable _x = new GradientDrawable(); 
			_x.setCornerRadius(a); _x.setColor(b); 
			return _x;
		} }.getIns((int)20, 0xFF4CAF50));
		linear4.setBackground(new GradientDrawable() 
		{public GradientDrawable getIns(int a, int b) 
		{ GradientDrawable _x = new GradientDrawable(); 
		_x.setCornerRadius(a); _x.setColor(b); 
		return _x;
	} }.getIns((int)20, 0xFFC62828));
	name.setText("Update!");
	info.setText(dlogmap.get("updatetext").toString());
	Glide.with(getApplicationContext()).load(Uri.parse(dlogmap.get("updateicon").toString().trim())).into(imageview1);
	// "open" hides linear5 and makes the dialog non-cancelable; any other value that is not
	// "close" gives an optional update the user may dismiss.
	if (dlogmap.get("update").toString().equals("open")) {
		linear5.setVisibility(View.GONE);
		updialog.setCancelable(false);
	}
	else {
		updialog.setCancelable(true);
	}
	
	// The store and direct buttons open their links but leave the dialog up, so the user returns
	// to it afterwards.
	linear3.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View _view) {
			uppl.setAction(Intent.ACTION_VIEW);
			uppl.setData(Uri.parse(dlogmap.get("updatelink").toString().trim()));
			startActivity(uppl);
		}
	});
	linear4.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View _view) {
			updire.setAction(Intent.ACTION_VIEW);
			updire.setData(Uri.parse(dlogmap.get("updatedlink").toString().trim()));
			startActivity(updire);
		}
	});
	imageview4.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View _view) {
			updialog.dismiss();
		}
	});
	updialog.show();
}
//ads
if (!dlogmap.get("adstitle").toString().trim().equals("close")) {
	// Promo dialog, shown unless the trimmed "adstitle" is "close"; image, title, text, info and
	// button label all come from the reply.
	final AlertDialog adsdia = new AlertDialog.Builder(Main4Activity.this).create();
	View inflate = getLayoutInflater().inflate(R.layout.vipplay, null);
	adsdia.setView(inflate);
	adsdia.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	
	LinearLayout linear1 = inflate.findViewById(R.id.linear1);
	LinearLayout linear2 = inflate.findViewById(R.id.linear2);
	LinearLayout linear3 = inflate.findViewById(R.id.linear3);
	LinearLayout linear4 = inflate.findViewById(R.id.linear4);
	ImageView imageview1 = inflate.findViewById(R.id.imageview1);
	ImageView imageview2 = inflate.findViewById(R.id.imageview2);
	TextView textview1 = inflate.findViewById(R.id.textview1);
	TextView textview2 = inflate.findViewById(R.id.textview2);
	TextView textview3 = inflate.findViewById(R.id.textview3);
	TextView textview4 = inflate.findViewById(R.id.textview4);
	
	
	
	
	Glide.with(getApplicationContext()).load(Uri.parse(dlogmap.get("adsimage").toString().trim())).into(imageview2);
	textview1.setText(dlogmap.get("adstitle").toString().trim());
	textview2.setText(dlogmap.get("adstext").toString().trim());
	textview3.setText(dlogmap.get("adsinfo").toString().trim());
	textview4.setText(dlogmap.get("adsbuttom").toString().trim());
	
	textview4.setBackground(new GradientDrawable() 
	{public GradientDrawable getIns(int a, int b) 
	{ GradientDrawable _x = new GradientDrawable(); 
	_x.setCornerRadius(a); _x.setColor(b); 
	return _x;
} }.getIns((int)20, 0xFFFF5722));imageview1.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View _view) {
		adsdia.dismiss();
	}
});
// With no "adslink" the button is hidden, leaving only the close image.
if (dlogmap.get("adslink").toString().trim().equals("")) {
	textview4.setVisibility(View.GONE);
}
else {
	textview4.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View _view) {
			adsdia.dismiss();
			dirint.setAction(Intent.ACTION_VIEW);
			dirint.setData(Uri.parse(dlogmap.get("adslink").toString().trim()));
			startActivity(dirint); overridePendingTransition(R.anim.fout, R.anim.fin);
		}
	});
}
adsdia.setCancelable(true);
adsdia.show();
}
}

@Override
public void onErrorResponse(String _param1, String _param2) {

}
	};
	
	// Movie row: same ten-item rule as USA, hiding imageview22 when the reply holds fewer than
	// ten.
	_movi_request_listener = new RequestNetwork.RequestListener() {
		@Override
		public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
			try {
				movimap = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				_listmap_reverse(movimap);
				count = 0;
				if (movimap.size() >= 10) {
					for(int _repeat11 = 0; _repeat11 < (int)(10); _repeat11++) {
						momap = movimap.get((int)count);
						movidata.add(momap);
						count = count + 1;
					}
				}
				else {
					movidata = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					_listmap_reverse(movidata);
					imageview22.setVisibility(View.GONE);
				}
				GridView _list = new GridView(Main4Activity.this);
				_list.setLayoutParams(new AbsListView.LayoutParams(
					movidata.size()*(int)getDip(130),
					ViewGroup.LayoutParams.WRAP_CONTENT));
				_list.setNumColumns(movidata.size());
				_list.setVerticalSpacing(4);
				_list.setHorizontalSpacing(4);
				_list.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
				_list.setAdapter(new Listview8Adapter(movidata));
				((BaseAdapter)_list.getAdapter()).notifyDataSetChanged();
				mlinear.removeAllViews();
				mlinear.addView(_list);
				_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {


					}
				});
			}catch(Exception e) {
				SketchwareUtil.showMessage(getApplicationContext(), "error vip japan sever");
			}
		}

		@Override
		public void onErrorResponse(String _param1, String _param2) {

		}
	};

	_drawer_linear1.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View _view) {

		}
	});

	// Opens the link stored in fb under its own key and closes the drawer.
	_drawer_facebook.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View _view) {
			facebook.setAction(Intent.ACTION_VIEW);
			facebook.setData(Uri.parse(fb.getString("facebook", "")));
			startActivity(facebook);
			_drawer.closeDrawer(GravityCompat.START);
		}
	});

	// Vip users only get a toast; everyone else is sent to the sign-up screen.
	_drawer_vipsign.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View _view) {
			if (getIntent().getStringExtra("user").equals("vip")) {
				SketchwareUtil.showMessage(getApplicationContext(), "You are Vip member\ud83d\udc8e");
			}
			else {
				view.setClass(getApplicationContext(), VipsignActivity.class);
				startActivity(view);
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		}
	});

	// Drawer shortcut to the USA list, with the same extras as the USA row, then closes the
	// drawer.
	_drawer_linear6.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View _view) {
			u.setClass(getApplicationContext(), UsavipActivity.class);
			u.putExtra("api", adm.getString("usa", ""));
			u.putExtra("text", "USA");
			u.putExtra("user", getIntent().getStringExtra("user"));
			startActivity(u);
			overridePendingTransition(R.anim.fout, R.anim.fin);
			_drawer.closeDrawer(GravityCompat.START);
		}
	});

	_drawer_channel.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View _view) {
			web18.setClass(getApplicationContext(), Web18Activity.class);
			web18.putExtra("user", getIntent().getStringExtra("user"));
			startActivity(web18);
			overridePendingTransition(R.anim.fout, R.anim.fin);
			_drawer.closeDrawer(GravityCompat.START);
		}
	});

	// Opens the profile screen; unlike the entries above it does not close the drawer first.
	_drawer_setting.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View _view) {
			view.setClass(getApplicationContext(), ProfileActivity.class);
			view.putExtra("user", getIntent().getStringExtra("user"));
			startActivity(view);
			overridePendingTransition(R.anim.fout, R.anim.fin);
		}
	});

	// Only shows the version text.
	_drawer_about.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View _view) {
			SketchwareUtil.showMessage(getApplicationContext(), "version 9.0");
		}
	});
}

/**
 * Sets the screen state and fires every network request; each reply is handled by the listeners
 * set up in initialize.
 */
private void initializeLogic() {
	// The toolbar stays bound to the drawer toggle, but the action bar is hidden; the menu image
	// opens the drawer instead.
	getSupportActionBar().hide();
	// Blocking loading dialog; it is dismissed by the Japan or live listener, on success or error.
	datab = new ProgressDialog(this);
	datab.setMessage("database loading\n\u1012\u102e\u1014\u1031\u101b\u102c\u1019\u103e\u102c\u1000\u103c\u102c\u1014\u1031\u1015\u102b\u1000 \u1005\u1000\u103a\u101b\u103e\u1004\u103a\u1038\u1015\u102e\u1038\u1015\u103c\u1014\u103a\u101d\u1004\u103a\u1015\u102b");
	datab.setCancelable(false);
	datab.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	datab.show();
	// All requests use GET with URLs from adm and start together, so their replies may arrive in
	// any order; each listener touches only its own row, except the Japan one, which also drives
	// the banner.
	japan.startRequestNetwork("GET", adm.getString("japan", ""), "", _japan_request_listener);
	usa.startRequestNetwork("GET", adm.getString("usa", ""), "", _usa_request_listener);
	hentai.startRequestNetwork("GET", adm.getString("uncen", ""), "", _hentai_request_listener);
	korean.startRequestNetwork("GET", adm.getString("korea", ""), "", _korean_request_listener);
	livetv.startRequestNetwork("GET", adm.getString("livetv", ""), "", _livetv_request_listener);
	website.startRequestNetwork("GET", adm.getString("web", ""), "", _website_request_listener);
	textview29.setText(adm.getString("movitext", ""));
	movi.startRequestNetwork("GET", adm.getString("movieapi", ""), "", _movi_request_listener);
	// The extra list button shows only when adm "newfile" holds a URL, labelled with adm
	// "newtext".
	if (!adm.getString("newfile", "").equals("")) {
		jmmsub.setText(adm.getString("newtext", ""));
	}
	else {
		jmmsub.setVisibility(View.GONE);
	}
	// The config request runs last; until its reply, relink is "" and back shows the plain exit
	// dialog.
	dlog.startRequestNetwork("GET", adm.getString("dialog", ""), "", _dlog_request_listener);
	LinearLayout _nav_view = findViewById(R.id._nav_view);
	_nav_view.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	// Rounded green and dark red backgrounds, 20 px corners, made by the same getIns pattern as in
	// the dialogs.
	jmmsub.setBackground(new GradientDrawable() 
	{public GradientDrawable getIns(int a, int b) 
	{ GradientDrawable _x = new GradientDrawable(); 
	_x.setCornerRadius(a); _x.setColor(b); 
	return _x;
} }.getIns((int)20, 0xFF4CAF50));linear63.setBackground(new GradientDrawable() 
{public GradientDrawable getIns(int a, int b) 
{ GradientDrawable _x = new GradientDrawable(); 
_x.setCornerRadius(a); _x.setColor(b); 
return _x;
} }.getIns((int)20, 0xFFB71C1C));
// These titles must match the case strings in the search popup's switch.
pop.add("Japan");
	pop.add("Korea");
	pop.add("China");
	// An empty fb "message" hides the whole promo image row.
	if (!fb.getString("message", "").equals("")) {
	Glide.with(getApplicationContext()).load(Uri.parse(fb.getString("message", "").trim())).into(imageview15);
	}
else {
	linear60.setVisibility(View.GONE);
	}
	// Free users get lock icons, a banner ad and the interstitial setup; vip users get open icons
	// and no banner.
	if (getIntent().getStringExtra("user").equals("free")) {
	if (adm.getString("movie", "").equals("vip")) {
	imageview23.setImageResource(R.drawable.lock_2);
	}
else {
	imageview23.setImageResource(R.drawable.lock_1);
	}
	//banner
	if (adm.getString("allbanner", "").equals("off")) {
	admobbanner.setVisibility(View.GONE);
	}
	else {
	StartAppSDK.init(this, adm.getString("startid", ""), false);
	final Banner sBanner = new Banner(this);
	sBanner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	admobbanner.addView(sBanner);
	}
	if (adm.getString("unity", "").equals("open")) {
	// Interstitials only work after this finishes: the completion callback loads
	// "Interstitial_Android", the placement every UnityAds.show call uses.
	UnityAds.initialize(getApplicationContext(), "YOUR_UNITY_GAME_ID", testMode, new IUnityAdsInitializationListener() {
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
else {
	admobbanner.setVisibility(View.GONE);
	imageview20.setImageResource(R.drawable.lock_1);
	imageview24.setImageResource(R.drawable.lock_1);
	}
	// Runs last so the first-run dialog appears above the loading dialog shown at the top of this
	// method.
	_dialog();
}

/**
 * Cancelling the Timer stops slideshow ticks from loading images into views of a destroyed
 * activity.
 */
@Override
protected void onDestroy() {
	super.onDestroy();
	_timer.cancel();
}

/**
 * Until the config reply sets relink, back shows a plain exit confirm; once it holds a review
 * link, back shows the review prompt.
 */
@Override
public void onBackPressed() {
	if (relink.equals("")) {
	final AlertDialog exit = new AlertDialog.Builder(Main4Activity.this).create();
	View inflate = getLayoutInflater().inflate(R.layout.exit, null);
	exit.setView(inflate);
	exit.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	
	LinearLayout linear1 = inflate.findViewById(R.id.linear1);
	LinearLayout linear2 = inflate.findViewById(R.id.linear2);
	LinearLayout linear3 = inflate.findViewById(R.id.linear3);
	ImageView imageview1 = inflate.findViewById(R.id.imageview1);
	TextView textview1 = inflate.findViewById(R.id.textview1);
	Button no = inflate.findViewById(R.id.no);
	Button yes = inflate.findViewById(R.id.yes);
	
	
	
	exit.setCancelable(true);
	no.setOnClickListener(new View.OnClickListener(){
	@Override
	public void onClick(View _view){
	exit.dismiss();
	}
	});
	// Both exit paths use finishAffinity, ending the whole task rather than only this screen.
	yes.setOnClickListener(new View.OnClickListener(){
	@Override
	public void onClick(View _view){
	SketchwareUtil.showMessage(getApplicationContext(), "Thank You \u2764\ufe0f");
	finishAffinity();
	}
	});
	exit.show();
	}
else {
	// Review prompt: textview2 exits, and textview3 opens relink and then exits; textview1 shows
	// retext.
	final AlertDialog review = new AlertDialog.Builder(Main4Activity.this).create();
	View inflate = getLayoutInflater().inflate(R.layout.review, null);
	review.setView(inflate);
	review.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	
	LinearLayout linear1 = inflate.findViewById(R.id.linear1);
	LinearLayout linear2 = inflate.findViewById(R.id.linear2);
	LinearLayout linear3 = inflate.findViewById(R.id.linear3);
	LinearLayout linear4 = inflate.findViewById(R.id.linear4);
	LinearLayout linear5 = inflate.findViewById(R.id.linear5);
	TextView textview1 = inflate.findViewById(R.id.textview1);
	TextView textview2 = inflate.findViewById(R.id.textview2);
	TextView textview3 = inflate.findViewById(R.id.textview3);
	ImageView imageview1 = inflate.findViewById(R.id.imageview1);
	ImageView imageview2 = inflate.findViewById(R.id.imageview2);
	
	
	textview1.setText(retext);
	review.setCancelable(true);
	textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyidaungsu.ttf"), Typeface.NORMAL);
	textview2.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View _view) {
	SketchwareUtil.showMessage(getApplicationContext(), "thank you");
	finishAffinity();
	}
	});
	textview3.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View _view) {
	facebook.setAction(Intent.ACTION_VIEW);
	facebook.setData(Uri.parse(relink));
	startActivity(facebook);
	finishAffinity();
	}
	});
	review.show();
	}
}

/**
 * Shows or hides one shared loading overlay; true creates it on first use and shows it, false
 * dismisses it if it exists.
 */
public void _aProGress (final boolean _visibility) {
	if (_visibility) {
	if(prog == null) {
	prog = new ProgressDialog(this);
	prog.setCancelable(false);
	prog.setCanceledOnTouchOutside(false);
	// requestWindowFeature must run before the dialog is first shown, so it is done only when the
	// dialog is created.
	prog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	prog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	prog.setMessage(null);
	prog.show();
	// setContentView after show replaces the default spinner body with the loading layout; the
	// message is cleared first.
	prog.setContentView(R.layout.loading);
	} else {
	if(prog != null) {
	prog.dismiss();
	}
	}
}

/**
 * Banner slideshow of the first Japan item, using photo2 to photo5 and marking the matching label
 * in red every 2 s.
 */
public void _aotoplay () {
	timer = new TimerTask() {
	@Override
	public void run() {
	runOnUiThread(new Runnable() {
	@Override
	public void run() {
	// Trace at a 2 s period: t=0 photo2, t=2 photo3, t=4 photo4, t=6 photo5, t=8 step 5 resets to
	// 0 with no change, t=10 photo2; photo5 stays 4 s and photo1 is never shown by this cycle.
	slideIndex = slideIndex+1;
	if (slideIndex == 1) {
	Glide.with(getApplicationContext()).load(Uri.parse(photo2)).into(p1);
	textview10.setTextColor(0xFFF44336);
	textview11.setTextColor(0xFFFFEB3B);
	textview12.setTextColor(0xFFFFEB3B);
	textview13.setTextColor(0xFFFFEB3B);
	}
	if (slideIndex == 2) {
	Glide.with(getApplicationContext()).load(Uri.parse(photo3)).into(p1);
	textview10.setTextColor(0xFFFFEB3B);
	textview11.setTextColor(0xFFF44336);
	textview12.setTextColor(0xFFFFEB3B);
	textview13.setTextColor(0xFFFFEB3B);
	}
	if (slideIndex == 3) {
	Glide.with(getApplicationContext()).load(Uri.parse(photo4)).into(p1);
	textview10.setTextColor(0xFFFFEB3B);
	textview11.setTextColor(0xFFFFEB3B);
	textview12.setTextColor(0xFFF44336);
	textview13.setTextColor(0xFFFFEB3B);
	}
	if (slideIndex == 4) {
	Glide.with(getApplicationContext()).load(Uri.parse(photo5)).into(p1);
	textview10.setTextColor(0xFFFFEB3B);
	textview11.setTextColor(0xFFFFEB3B);
	textview12.setTextColor(0xFFFFEB3B);
	textview13.setTextColor(0xFFF44336);
	}
	if (slideIndex == 5) {
	slideIndex = 0;
	}
	
	}
	});
	}
	};
	// No first delay, then every 2000 ms on the shared Timer.
	_timer.scheduleAtFixedRate(timer, (int)(0), (int)(2000));
}

/**
 * First-run notice: shows while allcar "first" is empty, and its button stores "dialog" so it
 * never shows again.
 */
public void _dialog () {
	if (allcar.getString("first", "").equals("")) {
	final AlertDialog first = new AlertDialog.Builder(Main4Activity.this).create();
	View inflate = getLayoutInflater().inflate(R.layout.waitdialog, null);
	first.setView(inflate);
	first.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	
	LinearLayout linear1 = inflate.findViewById(R.id.linear1);
	TextView textview1 = inflate.findViewById(R.id.textview1);
	TextView textview2 = inflate.findViewById(R.id.textview2);
	TextView textview3 = inflate.findViewById(R.id.textview3);
	TextView textview4 = inflate.findViewById(R.id.textview4);
	TextView textview5 = inflate.findViewById(R.id.textview5);
	
	
	
	
	textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyidaungsu.ttf"), Typeface.NORMAL);
	textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyidaungsu.ttf"), Typeface.NORMAL);
	textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyidaungsu.ttf"), Typeface.NORMAL);
	textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyidaungsu.ttf"), Typeface.NORMAL);
	textview5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyidaungsu.ttf"), Typeface.NORMAL);
	Button button1 = inflate.findViewById(R.id.button1);
	// Not cancelable, so back or an outside tap cannot skip it; only the button closes it and sets
	// the flag.
	first.setCancelable(false);
	button1.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View _view) {
	allcar.edit().putString("first", "dialog").commit();
	first.dismiss();
	}
	});
	first.show();
	}
}

// reverses the list in place, using a deep copy through Gson
public void _listmap_reverse (final ArrayList<HashMap<String, Object>> _lis) {
	// The Gson round trip gives new maps, so clearing _lis does not touch the data being copied;
	// numbers in the maps come back as Double. A null list makes extralistmap null, and the size
	// call throws into the caller's try block.
	extralistmap = new Gson().fromJson(new Gson().toJson(_lis), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
	postion = (extralistmap.size());
	_lis.clear();
	// Example: [A, B, C] gives postion 3, then reads indices 2, 1, 0 and appends C, B, A; an empty
	// list leaves _lis empty.
	for(int _repeat15 = 0; _repeat15 < (int)(extralistmap.size()); _repeat15++) {
	postion = postion-1;
	extramap = extralistmap.get((int)postion);
	_lis.add(extramap);
	}
	// _lis is changed in place, so callers keep the same list object they passed in.
	extralistmap.clear();
}

// counts clicks between interstitials; resets to 1 once "utime" is reached
public void _unisa () {
	// A stored value replaces the in-memory count; when nothing is stored the count carries on
	// from its last value, 0 at first.
	if (!allcar.getString("unity", "").equals("")) {
	unum = Double.parseDouble(allcar.getString("unity", ""));
	}
	unum = unum + 1;
	// Stored as a whole number, so the "1" the ad gate looks for matches exactly.
	allcar.edit().putString("unity", String.valueOf((long)(unum))).commit();
	// Example with adm "utime" 3: a tap at "1" shows an ad, whose start moves the counter to 2;
	// the next tap moves it to 3, which is not below 3, so it resets to "1" and the tap after
	// shows an ad. An ad therefore comes every utime minus one taps.
	if (Double.parseDouble(allcar.getString("unity", "")) < Double.parseDouble(adm.getString("utime", ""))) {
	
	}
	else {
	allcar.edit().putString("unity", "1").commit();
	}
}

/**
 * Load callbacks do nothing; a placement that failed to load only comes back through the reload
 * after a failed show.
 */
private final IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
	@Override
	public void onUnityAdsAdLoaded(String placementId) {
	
	}
	
	@Override
	public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
	
	}
};
/**
 * Show callbacks for the interstitial started by the ad gate.
 */
private final IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
	@Override
	public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
	// A failed show loads the placement again and leaves the counter at "1", so the next gated tap
	// tries again.
	UnityAds.load("Interstitial_Android", loadListener);
	
	}
	
	@Override
	public void onUnityAdsShowStart(String placementId) {
	// Moving the counter off "1" as soon as the ad starts keeps the next tap from showing another
	// at once.
	_unisa();
	}
	
	@Override
	public void onUnityAdsShowClick(String placementId) {
	
	}
	
	@Override
	public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
	if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
	}
	else {
	}
	}
};
	
	/**
	 * Text encryption helper: a SHA-256 hash of the password is the AES key, CBC mode with PKCS7
	 * padding, output as Base64 without line breaks; no instance can be made.
	 */
	public static final class AESCrypt {
	private static final String TAG = "AESCrypt";

	/**
	 * PKCS7 padding pads the plaintext to a multiple of the 16-byte AES block, and decryption
	 * checks and removes it.
	 */
	private static final String AES_MODE = "AES/CBC/PKCS7Padding";
	private static final String CHARSET = "UTF-8";
	private static final String HASH_ALGORITHM = "SHA-256";

	/**
	 * One IV array shared by encrypt and decrypt; decrypt only works when given the same IV that
	 * encrypt used, which holds here because both read this array.
	 */
	private static final byte[] ivBytes = new byte[16];

	/**
	 * The log helpers print only while this public flag is true.
	 */
	public static boolean DEBUG_LOG_ENABLED = false;

	/**
	 * SHA-256 always gives 32 bytes, so any password length yields a 256-bit AES key.
	 */
	private static SecretKeySpec generateKey(final String password) throws NoSuchAlgorithmException, UnsupportedEncodingException {
	MessageDigest digest = MessageDigest.getInstance(HASH_ALGORITHM);
	final byte[] bytes = password.getBytes("UTF-8");
	digest.update(bytes, 0, bytes.length);
	byte[] key = digest.digest();

	log("SHA-256 key ", key);

	SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
	return secretKeySpec;
	}

	/**
	 * Encrypts UTF-8 text and returns Base64 NO_WRAP; an encoding failure is rethrown as
	 * GeneralSecurityException, so callers catch one type.
	 */
	public static String encrypt(final String password, String message) throws GeneralSecurityException {
	try {
	final SecretKeySpec key = generateKey(password);

	log("message", message);

	byte[] cipherText = encrypt(key, ivBytes, message.getBytes("UTF-8"));
	String encoded = Base64.encodeToString(cipherText, Base64.NO_WRAP);
	log("Base64.NO_WRAP", encoded);
	return encoded;
	} catch (UnsupportedEncodingException e) {
	if (DEBUG_LOG_ENABLED) Log.e(TAG, "UnsupportedEncodingException ", e);
	throw new GeneralSecurityException(e);
	}
	}

	/**
	 * Byte-level core; the key, IV and message must be non-null, and a PKCS7 result is 1 to 16
	 * bytes longer than the input.
	 */
	public static byte[] encrypt(final SecretKeySpec key, final byte[] iv, final byte[] message) throws GeneralSecurityException {
	final Cipher cipher = Cipher.getInstance(AES_MODE);
	IvParameterSpec ivSpec = new IvParameterSpec(iv);
	cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
	byte[] cipherText = cipher.doFinal(message);

	log("cipherText", cipherText);

	return cipherText;
	}

	/**
	 * Reverse of encrypt: Base64 decode, AES decrypt, UTF-8 decode. A wrong password usually fails
	 * the padding check and throws GeneralSecurityException.
	 */
	public static String decrypt(final String password, String base64EncodedCipherText) throws GeneralSecurityException {
	try {
	final SecretKeySpec key = generateKey(password);

	log("base64EncodedCipherText", base64EncodedCipherText);

	// Base64 text that is not valid makes decode throw IllegalArgumentException, which is not a
	// GeneralSecurityException and passes through uncaught here.
	byte[] decodedCipherText = Base64.decode(base64EncodedCipherText, Base64.NO_WRAP);
	log("decodedCipherText", decodedCipherText);

	byte[] decryptedBytes = decrypt(key, ivBytes, decodedCipherText);

	log("decryptedBytes", decryptedBytes);

	String message = new String(decryptedBytes, CHARSET);

	log("message", message);

	return message;
	} catch (UnsupportedEncodingException e) {
	if (DEBUG_LOG_ENABLED) Log.e(TAG, "UnsupportedEncodingException ", e);
	throw new GeneralSecurityException(e);
	}
	}

	/**
	 * Must receive the same key and IV as encrypt; cipher text whose length is not a multiple of
	 * 16 is rejected by doFinal.
	 */
	public static byte[] decrypt(final SecretKeySpec key, final byte[] iv, final byte[] decodedCipherText) throws GeneralSecurityException {
	final Cipher cipher = Cipher.getInstance(AES_MODE);
	IvParameterSpec ivSpec = new IvParameterSpec(iv);
	cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
	byte[] decryptedBytes = cipher.doFinal(decodedCipherText);

	log("decryptedBytes", decryptedBytes);

	return decryptedBytes;
	}

	/**
	 * Logs the byte count and hex form only while DEBUG_LOG_ENABLED is true.
	 */
	private static void log(String what, byte[] bytes) {
	if (DEBUG_LOG_ENABLED)
	Log.d(TAG, what + "[" + bytes.length + "] [" + bytesToHex(bytes) + "]");
	}

	private static void log(String what, String value) {
	if (DEBUG_LOG_ENABLED) Log.d(TAG, what + "[" + value.length() + "] [" + value + "]");
	}

	/**
	 * Two hex digits per byte, upper case.
	 */
	private static String bytesToHex(byte[] data) {
	final char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
	char[] hexChars = new char[data.length * 2];
	    for (int i = 0; i < data.length; i++) {
	// Masking with 0xFF gives 0 to 255; without it a negative byte would shift to a huge index.
	// Example: byte 0xAF is -81, v = 175, v >>> 4 = 10 gives 'A', v & 0x0F = 15 gives 'F', so
	// "AF".
	int v = data[i] & 0xFF;
	hexChars[i * 2] = hexArray[v >>> 4];
	hexChars[i * 2 + 1] = hexArray[v & 0x0F];
	}
	return new String(hexChars);
	}

	/**
	 * Private constructor: the class only offers static methods.
	 */
	private AESCrypt() {
	}
	}
/**
 * Stores the Base64 result in cryptedOutput, or toasts the exception text and leaves the field as
 * it was.
 */
public void encryptText(final String _msg, final String _pass){
		try { 
		cryptedOutput = AESCrypt.encrypt(_pass, _msg);
		} catch (GeneralSecurityException e) {
			showMessage("password not correct !\n" + e.toString());
		}
	}
	
	
	/**
	 * Stores the plain text in decryptedOutput, or toasts and leaves the field as it was; the
	 * Base64 decode exception from AESCrypt is not caught here.
	 */
	public void decryptCode(final String _code, final String _pass){
		try { 
			decryptedOutput = AESCrypt.decrypt(_pass, _code);
		} catch (GeneralSecurityException e) {
			showMessage("password incorrect !\n" + e.toString());
		}
	}
	
	
	/**
	 * getLaunchIntentForPackage returns null for a package with no launcher entry, so callers wrap
	 * this in try to handle an absent app.
	 */
	public void _openApp (final String _packn) {
		Intent open = getPackageManager().getLaunchIntentForPackage(_packn);
		startActivity(open);
		
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	
	/**
	 * X and Y helpers report the view's position in its window, not on the screen.
	 */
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
	 * Returns a value in min to max, both ends included.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Example: min 1, max 6 gives nextInt(6), which is 0 to 5, plus 1, so 1 to 6; max below
		// min passes a bound of 0 or less and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	
	/**
	 * Collects only positions marked true, as doubles, in the order SparseBooleanArray keeps,
	 * which is ascending position.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions() ;
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts dp to pixels with the screen density; example: 130 at density 2.0 gives 260.0.
	 */
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	public void _extra () {
	}
	/**
	 * Japan row adapter; every adapter below follows this shape, differing in the list it reads
	 * and where taps go.
	 */
	public class Listview1Adapter extends BaseAdapter {
	ArrayList<HashMap<String, Object>> _data;
	    public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
	_data = _arr;
	}
	
	@Override
	public int getCount() {
	// Counts _data, while getView reads alldatalistmap; the Japan listener passes that same list,
	// so the two stay equal.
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
			// The inflater comes from the base context; rows are inflated without a parent, so
			// their root layout parameters are not applied.
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View _view = _v;
	// A recycled row keeps its views, and the lookups and click listener below are redone for each
	// new position.
	if (_view == null) {
	_view = _inflater.inflate(R.layout.mai, null);
	}
	
	final CardView cardview1 = _view.findViewById(R.id.cardview1);
	final LinearLayout linear1 = _view.findViewById(R.id.linear1);
	final ImageView imageview1 = _view.findViewById(R.id.imageview1);
	final LinearLayout linear2 = _view.findViewById(R.id.linear2);
	final TextView textview1 = _view.findViewById(R.id.textview1);
	
	// photo1 and name are required in every item; a missing key throws while the row is being
	// drawn.
	Glide.with(getApplicationContext()).load(Uri.parse(alldatalistmap.get((int)_position).get("photo1").toString())).into(imageview1);
	textview1.setText(alldatalistmap.get((int)_position).get("name").toString());
	linear1.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View _view) {
	// Free users go through the interstitial gate before the player starts; vip users go straight
	// in.
	if (getIntent().getStringExtra("user").equals("free")) {
	if (adm.getString("unity", "").equals("open")) {
	if (allcar.getString("unity", "").equals("1")) {
	UnityAds.show(Main4Activity.this, "Interstitial_Android", new UnityAdsShowOptions(), showListener);
	}
	else {
	_unisa();
	}
	}
	}
	intent2.putExtra("name", alldatalistmap.get((int)_position).get("name").toString());
	intent2.putExtra("info", alldatalistmap.get((int)_position).get("info").toString());
	intent2.putExtra("watch", alldatalistmap.get((int)_position).get("watch").toString());
	intent2.putExtra("download", alldatalistmap.get((int)_position).get("download").toString());
	intent2.putExtra("photo1", alldatalistmap.get((int)_position).get("photo1").toString());
	intent2.putExtra("photo2", alldatalistmap.get((int)_position).get("photo2").toString());
	intent2.putExtra("photo3", alldatalistmap.get((int)_position).get("photo3").toString());
	intent2.putExtra("photo4", alldatalistmap.get((int)_position).get("photo4").toString());
	intent2.putExtra("photo5", alldatalistmap.get((int)_position).get("photo5").toString());
	intent2.putExtra("dapp", alldatalistmap.get((int)_position).get("dapp").toString());
	intent2.putExtra("candownload", alldatalistmap.get((int)_position).get("candownload").toString());
	// wcode is optional and falls back to a fixed text; hdlink is optional and falls back to "".
	if (alldatalistmap.get((int)_position).containsKey("wcode")) {
	intent2.putExtra("wcode", alldatalistmap.get((int)_position).get("wcode").toString());
	}
	else {
	intent2.putExtra("wcode", "\u1010\u1005\u103a");
	}
	if (alldatalistmap.get((int)_position).containsKey("hdlink")) {
	intent2.putExtra("hdlink", alldatalistmap.get((int)_position).get("hdlink").toString());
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
	return _view;
	}
	}
/**
 * USA row adapter: only vip users can open an item, with no ad gate; others are sent to sign-up.
 */
public class Listview2Adapter extends BaseAdapter {
	ArrayList<HashMap<String, Object>> _data;
	    public Listview2Adapter(ArrayList<HashMap<String, Object>> _arr) {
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
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View _view = _v;
	if (_view == null) {
	_view = _inflater.inflate(R.layout.mai, null);
	}
	
	final CardView cardview1 = _view.findViewById(R.id.cardview1);
	final LinearLayout linear1 = _view.findViewById(R.id.linear1);
	final ImageView imageview1 = _view.findViewById(R.id.imageview1);
	final LinearLayout linear2 = _view.findViewById(R.id.linear2);
	final TextView textview1 = _view.findViewById(R.id.textview1);
	
	Glide.with(getApplicationContext()).load(Uri.parse(vipblue.get((int)_position).get("photo1").toString())).into(imageview1);
	textview1.setText(vipblue.get((int)_position).get("name").toString());
	linear1.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View _view) {
	if (getIntent().getStringExtra("user").equals("vip")) {
	vintent.putExtra("name", vipblue.get((int)_position).get("name").toString());
	vintent.putExtra("info", vipblue.get((int)_position).get("info").toString());
	vintent.putExtra("watch", vipblue.get((int)_position).get("watch").toString());
	vintent.putExtra("download", vipblue.get((int)_position).get("download").toString());
	vintent.putExtra("photo1", vipblue.get((int)_position).get("photo1").toString());
	vintent.putExtra("photo2", vipblue.get((int)_position).get("photo2").toString());
	vintent.putExtra("photo3", vipblue.get((int)_position).get("photo3").toString());
	vintent.putExtra("photo4", vipblue.get((int)_position).get("photo4").toString());
	vintent.putExtra("photo5", vipblue.get((int)_position).get("photo5").toString());
	vintent.putExtra("dapp", vipblue.get((int)_position).get("dapp").toString());
	vintent.putExtra("candownload", vipblue.get((int)_position).get("candownload").toString());
	if (vipblue.get((int)_position).containsKey("wcode")) {
	vintent.putExtra("wcode", vipblue.get((int)_position).get("wcode").toString());
	}
	else {
	vintent.putExtra("wcode", "\u1010\u1005\u103a");
	}
	if (vipblue.get((int)_position).containsKey("hdlink")) {
	vintent.putExtra("hdlink", vipblue.get((int)_position).get("hdlink").toString());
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
	// Non-vip users are sent to the sign-up screen with a toast, whatever the item.
	view.setClass(getApplicationContext(), VipsignActivity.class);
	startActivity(view);
	overridePendingTransition(R.anim.fout, R.anim.fin);
	SketchwareUtil.showMessage(getApplicationContext(), "You are not vip member");
	}
	}
	});
	return _view;
	}
	}
/**
 * Korea row adapter: same fields, ad gate and player as the Japan adapter, reading the korea list.
 */
public class Listview3Adapter extends BaseAdapter {
	ArrayList<HashMap<String, Object>> _data;
	    public Listview3Adapter(ArrayList<HashMap<String, Object>> _arr) {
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
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View _view = _v;
	if (_view == null) {
	_view = _inflater.inflate(R.layout.mai, null);
	}
	
	final CardView cardview1 = _view.findViewById(R.id.cardview1);
	final LinearLayout linear1 = _view.findViewById(R.id.linear1);
	final ImageView imageview1 = _view.findViewById(R.id.imageview1);
	final LinearLayout linear2 = _view.findViewById(R.id.linear2);
	final TextView textview1 = _view.findViewById(R.id.textview1);
	
	Glide.with(getApplicationContext()).load(Uri.parse(korea.get((int)_position).get("photo1").toString())).into(imageview1);
	textview1.setText(korea.get((int)_position).get("name").toString());
	linear1.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View _view) {
	if (getIntent().getStringExtra("user").equals("free")) {
	if (adm.getString("unity", "").equals("open")) {
	if (allcar.getString("unity", "").equals("1")) {
	UnityAds.show(Main4Activity.this, "Interstitial_Android", new UnityAdsShowOptions(), showListener);
	}
	else {
	_unisa();
	}
	}
	}
	k.putExtra("name", korea.get((int)_position).get("name").toString());
	k.putExtra("info", korea.get((int)_position).get("info").toString());
	k.putExtra("watch", korea.get((int)_position).get("watch").toString());
	k.putExtra("download", korea.get((int)_position).get("download").toString());
	k.putExtra("photo1", korea.get((int)_position).get("photo1").toString());
	k.putExtra("photo2", korea.get((int)_position).get("photo2").toString());
	k.putExtra("photo3", korea.get((int)_position).get("photo3").toString());
	k.putExtra("photo4", korea.get((int)_position).get("photo4").toString());
	k.putExtra("photo5", korea.get((int)_position).get("photo5").toString());
	k.putExtra("dapp", korea.get((int)_position).get("dapp").toString());
	k.putExtra("candownload", korea.get((int)_position).get("candownload").toString());
	if (korea.get((int)_position).containsKey("wcode")) {
	k.putExtra("wcode", korea.get((int)_position).get("wcode").toString());
	}
	else {
	k.putExtra("wcode", "\u1010\u1005\u103a");
	}
	if (korea.get((int)_position).containsKey("hdlink")) {
	k.putExtra("hdlink", korea.get((int)_position).get("hdlink").toString());
	}
	else {
	k.putExtra("hdlink", "");
	}
	k.putExtra("user", getIntent().getStringExtra("user"));
	k.setClass(getApplicationContext(), PlayerhActivity.class);
	startActivity(k);
	overridePendingTransition(R.anim.fout, R.anim.fin);
	}
	});
	return _view;
	}
	}
/**
 * Live row adapter: draws channel images with a lock badge and opens the live player with the
 * item's "watch" link.
 */
public class Listview4Adapter extends BaseAdapter {
	ArrayList<HashMap<String, Object>> _data;
	    public Listview4Adapter(ArrayList<HashMap<String, Object>> _arr) {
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
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View _view = _v;
	if (_view == null) {
	// Uses the tvl layout, which has an image and a lock badge but no title.
	_view = _inflater.inflate(R.layout.tvl, null);
	}
	
	final CardView cardview1 = _view.findViewById(R.id.cardview1);
	final LinearLayout linear1 = _view.findViewById(R.id.linear1);
	final ImageView imageview1 = _view.findViewById(R.id.imageview1);
	final ImageView imageview2 = _view.findViewById(R.id.imageview2);
	
	Glide.with(getApplicationContext()).load(Uri.parse(live.get((int)_position).get("photo").toString())).into(imageview1);
	// Free users see lock_2 on items whose "open" is "vip" and lock_1 on the rest; vip users
	// always see lock_1.
	if (getIntent().getStringExtra("user").equals("free")) {
	if (live.get((int)_position).get("open").toString().equals("vip")) {
	imageview2.setImageResource(R.drawable.lock_2);
	}
	else {
	imageview2.setImageResource(R.drawable.lock_1);
	}
	}
	else {
	imageview2.setImageResource(R.drawable.lock_1);
	}
	linear1.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View _view) {
	// Vip users open any channel; free users open only channels whose "open" is not "vip", and the
	// rest go to sign-up.
	if (getIntent().getStringExtra("user").equals("vip")) {
	liv.putExtra("watch", live.get((int)_position).get("watch").toString());
	liv.setClass(getApplicationContext(), LivetvActivity.class);
	startActivity(liv);
	overridePendingTransition(R.anim.fout, R.anim.fin);
	}
	else {
	if (live.get((int)_position).get("open").toString().equals("vip")) {
	liv.setClass(getApplicationContext(), VipsignActivity.class);
	startActivity(liv);
	overridePendingTransition(R.anim.fout, R.anim.fin);
	SketchwareUtil.showMessage(getApplicationContext(), "You are not vip member");
	}
	else {
	liv.putExtra("watch", live.get((int)_position).get("watch").toString());
	liv.setClass(getApplicationContext(), LivetvActivity.class);
	startActivity(liv);
	overridePendingTransition(R.anim.fout, R.anim.fin);
	}
	}
	}
	});
	return _view;
	}
	}
/**
 * Web row adapter: reads web from its end, so position 0 shows the last item of the reply.
 */
public class Listview5Adapter extends BaseAdapter {
	ArrayList<HashMap<String, Object>> _data;
	    public Listview5Adapter(ArrayList<HashMap<String, Object>> _arr) {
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
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View _view = _v;
	if (_view == null) {
	_view = _inflater.inflate(R.layout.tvl, null);
	}
	
	final CardView cardview1 = _view.findViewById(R.id.cardview1);
	final LinearLayout linear1 = _view.findViewById(R.id.linear1);
	final ImageView imageview1 = _view.findViewById(R.id.imageview1);
	final ImageView imageview2 = _view.findViewById(R.id.imageview2);
	
	// items are shown newest first
	Glide.with(getApplicationContext()).load(Uri.parse(web.get((int)(web.size() - 1 - _position)).get("photo").toString())).into(imageview1);
	// Example: with 5 items, position 0 reads index 4 and position 4 reads index 0; every read in
	// this row uses the same mirrored index, so image, badge and link belong to one item.
	if (web.get((int)(web.size() - 1 - _position)).get("open").toString().equals("vip")) {
	imageview2.setImageResource(R.drawable.lock_2);
	}
	else {
	imageview2.setImageResource(R.drawable.lock_1);
	}
	linear1.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View _view) {
	// Vip users, and free users on items not marked "vip", open the web view with the item's
	// "watch" link and its second link extra.
	if (getIntent().getStringExtra("user").equals("vip")) {
	webv.setClass(getApplicationContext(), WebviewActivity.class);
	webv.putExtra("watch", web.get((int)(web.size() - 1 - _position)).get("watch").toString());
	webv.putExtra("mediafire", web.get((int)(web.size() - 1 - _position)).get("mediafire").toString());
	webv.putExtra("user", getIntent().getStringExtra("user"));
	startActivity(webv);
	overridePendingTransition(R.anim.fout, R.anim.fin);
	}
	else {
	if (web.get((int)(web.size() - 1 - _position)).get("open").toString().equals("vip")) {
	webv.setClass(getApplicationContext(), VipsignActivity.class);
	startActivity(webv);
	overridePendingTransition(R.anim.fout, R.anim.fin);
	SketchwareUtil.showMessage(getApplicationContext(), "You are not vip member");
	}
	else {
	webv.setClass(getApplicationContext(), WebviewActivity.class);
	webv.putExtra("watch", web.get((int)(web.size() - 1 - _position)).get("watch").toString());
	webv.putExtra("mediafire", web.get((int)(web.size() - 1 - _position)).get("mediafire").toString());
	webv.putExtra("user", getIntent().getStringExtra("user"));
	startActivity(webv);
	overridePendingTransition(R.anim.fout, R.anim.fin);
	}
	}
	}
	});
	return _view;
	}
	}
/**
 * China row adapter: same fields, ad gate and player as the Japan adapter, reading htaidata.
 */
public class Listview6Adapter extends BaseAdapter {
	ArrayList<HashMap<String, Object>> _data;
	    public Listview6Adapter(ArrayList<HashMap<String, Object>> _arr) {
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
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View _view = _v;
	if (_view == null) {
	_view = _inflater.inflate(R.layout.mai, null);
	}
	
	final CardView cardview1 = _view.findViewById(R.id.cardview1);
	final LinearLayout linear1 = _view.findViewById(R.id.linear1);
	final ImageView imageview1 = _view.findViewById(R.id.imageview1);
	final LinearLayout linear2 = _view.findViewById(R.id.linear2);
	final TextView textview1 = _view.findViewById(R.id.textview1);
	
	Glide.with(getApplicationContext()).load(Uri.parse(htaidata.get((int)_position).get("photo1").toString())).into(imageview1);
	textview1.setText(htaidata.get((int)_position).get("name").toString());
	linear1.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View _view) {
	if (getIntent().getStringExtra("user").equals("free")) {
	if (adm.getString("unity", "").equals("open")) {
	if (allcar.getString("unity", "").equals("1")) {
	UnityAds.show(Main4Activity.this, "Interstitial_Android", new UnityAdsShowOptions(), showListener);
	}
	else {
	_unisa();
	}
	}
	}
	hse.putExtra("name", htaidata.get((int)_position).get("name").toString());
	hse.putExtra("info", htaidata.get((int)_position).get("info").toString());
	hse.putExtra("watch", htaidata.get((int)_position).get("watch").toString());
	hse.putExtra("download", htaidata.get((int)_position).get("download").toString());
	hse.putExtra("photo1", htaidata.get((int)_position).get("photo1").toString());
	hse.putExtra("photo2", htaidata.get((int)_position).get("photo2").toString());
	hse.putExtra("photo3", htaidata.get((int)_position).get("photo3").toString());
	hse.putExtra("photo4", htaidata.get((int)_position).get("photo4").toString());
	hse.putExtra("photo5", htaidata.get((int)_position).get("photo5").toString());
	hse.putExtra("dapp", htaidata.get((int)_position).get("dapp").toString());
	hse.putExtra("candownload", htaidata.get((int)_position).get("candownload").toString());
	if (htaidata.get((int)_position).containsKey("wcode")) {
	hse.putExtra("wcode", htaidata.get((int)_position).get("wcode").toString());
	}
	else {
	hse.putExtra("wcode", "\u1010\u1005\u103a");
	}
	if (htaidata.get((int)_position).containsKey("hdlink")) {
	hse.putExtra("hdlink", htaidata.get((int)_position).get("hdlink").toString());
	}
	else {
	hse.putExtra("hdlink", "");
	}
	hse.putExtra("user", getIntent().getStringExtra("user"));
	hse.setClass(getApplicationContext(), PlayerhActivity.class);
	startActivity(hse);
	overridePendingTransition(R.anim.fout, R.anim.fin);
	}
	});
	return _view;
	}
	}
/**
 * Movie row adapter: the click listener is chosen when the row is bound, from the user type.
 */
public class Listview8Adapter extends BaseAdapter {
	ArrayList<HashMap<String, Object>> _data;
	    public Listview8Adapter(ArrayList<HashMap<String, Object>> _arr) {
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
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View _view = _v;
	if (_view == null) {
	_view = _inflater.inflate(R.layout.mai, null);
	}
	
	final CardView cardview1 = _view.findViewById(R.id.cardview1);
	final LinearLayout linear1 = _view.findViewById(R.id.linear1);
	final ImageView imageview1 = _view.findViewById(R.id.imageview1);
	final LinearLayout linear2 = _view.findViewById(R.id.linear2);
	final TextView textview1 = _view.findViewById(R.id.textview1);
	
	Glide.with(getApplicationContext()).load(Uri.parse(movidata.get((int)_position).get("photo1").toString())).into(imageview1);
	textview1.setText(movidata.get((int)_position).get("name").toString());
	// For free users the tap checks adm "movie" each time, so a change to that preference applies
	// without rebinding the row.
	if (getIntent().getStringExtra("user").equals("free")) {
	linear1.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View _view) {
	// When the whole movie section is marked "vip", free users are sent to sign-up instead of the
	// player.
	if (adm.getString("movie", "").equals("vip")) {
	view.setClass(getApplicationContext(), VipsignActivity.class);
	startActivity(view);
	overridePendingTransition(R.anim.fout, R.anim.fin);
	SketchwareUtil.showMessage(getApplicationContext(), "You are not vip member");
	}
	else {
	// Otherwise free users pass the interstitial gate, then get the same extras and player as the
	// other rows.
	if (adm.getString("unity", "").equals("open")) {
	if (allcar.getString("unity", "").equals("1")) {
	UnityAds.show(Main4Activity.this, "Interstitial_Android", new UnityAdsShowOptions(), showListener);
	}
	else {
	_unisa();
	}
	}
	int5.putExtra("name", movidata.get((int)_position).get("name").toString());
	int5.putExtra("info", movidata.get((int)_position).get("info").toString());
	int5.putExtra("watch", movidata.get((int)_position).get("watch").toString());
	int5.putExtra("download", movidata.get((int)_position).get("download").toString());
	int5.putExtra("photo1", movidata.get((int)_position).get("photo1").toString());
	int5.putExtra("photo2", movidata.get((int)_position).get("photo2").toString());
	int5.putExtra("photo3", movidata.get((int)_position).get("photo3").toString());
	int5.putExtra("photo4", movidata.get((int)_position).get("photo4").toString());
	int5.putExtra("photo5", movidata.get((int)_position).get("photo5").toString());
	int5.putExtra("dapp", movidata.get((int)_position).get("dapp").toString());
	int5.putExtra("candownload", movidata.get((int)_position).get("candownload").toString());
	if (movidata.get((int)_position).containsKey("wcode")) {
	int5.putExtra("wcode", movidata.get((int)_position).get("wcode").toString());
	}
	else {
	int5.putExtra("wcode", "\u1010\u1005\u103a");
	}
	if (movidata.get((int)_position).containsKey("hdlink")) {
	int5.putExtra("hdlink", movidata.get((int)_position).get("hdlink").toString());
	}
	else {
	int5.putExtra("hdlink", "");
	}
	int5.putExtra("user", getIntent().getStringExtra("user"));
	int5.setClass(getApplicationContext(), PlayerhActivity.class);
	startActivity(int5);
	overridePendingTransition(R.anim.fout, R.anim.fin);
	}
	}
	});
	}
	else {
	// Vip users open the player straight away, with no gate and no lock check.
	linear1.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View _view) {
	int5.putExtra("name", movidata.get((int)_position).get("name").toString());
	int5.putExtra("info", movidata.get((int)_position).get("info").toString());
	int5.putExtra("watch", movidata.get((int)_position).get("watch").toString());
	int5.putExtra("download", movidata.get((int)_position).get("download").toString());
	int5.putExtra("photo1", movidata.get((int)_position).get("photo1").toString());
	int5.putExtra("photo2", movidata.get((int)_position).get("photo2").toString());
	int5.putExtra("photo3", movidata.get((int)_position).get("photo3").toString());
	int5.putExtra("photo4", movidata.get((int)_position).get("photo4").toString());
	int5.putExtra("photo5", movidata.get((int)_position).get("photo5").toString());
	int5.putExtra("dapp", movidata.get((int)_position).get("dapp").toString());
	int5.putExtra("candownload", movidata.get((int)_position).get("candownload").toString());
	if (movidata.get((int)_position).containsKey("wcode")) {
	int5.putExtra("wcode", movidata.get((int)_position).get("wcode").toString());
	}
	else {
	int5.putExtra("wcode", "\u1010\u1005\u103a");
	}
	if (movidata.get((int)_position).containsKey("hdlink")) {
	int5.putExtra("hdlink", movidata.get((int)_position).get("hdlink").toString());
	}
	else {
	int5.putExtra("hdlink", "");
	}
	int5.putExtra("user", getIntent().getStringExtra("user"));
	int5.setClass(getApplicationContext(), PlayerhActivity.class);
	startActivity(int5);
	overridePendingTransition(R.anim.fout, R.anim.fin);
	}
	});
	}
	return _view;
	}
	}}
