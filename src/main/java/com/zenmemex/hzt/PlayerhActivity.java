/*
 * Presents one catalogue item that arrives as Intent string extras, turns its protected links into
 * readable text, and sends each watch or download tap to a player, web view, live-TV or download
 * screen. initializeLogic decodes the extras into the wcode, viplink, download and hdlink
 * TextViews, and every click handler then reads its links back from those views. The "user" extra
 * ("vip" or "free") and flags such as "planb", "hdwatch", "vipwatch" and "applovin" in the "adm"
 * preferences choose among the paths and the ad steps. Pages behind links containing "mediafire"
 * are fetched with RequestNetwork, scanned with Jsoup on an AsyncTask and offered in custom
 * dialogs. Counters stored as strings in other preferences set how often ads appear.
 */
package com.zenmemex.hzt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Decoded links live in on-screen TextViews rather than in fields, so changing how a link is
 * decoded in initializeLogic changes what every button handler below opens.
 */
public class PlayerhActivity extends AppCompatActivity {
	
	/**
	 * Drives the preview slideshow started by _himage on its own background thread; onDestroy
	 * cancels it, and a cancelled Timer cannot be scheduled again.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * Scratch text used by _showDialog while it strips the size label down to the bare size.
	 */
	private String t = "";
	/**
	 * Written on the AsyncTask background thread with the href of the first matched page element
	 * that has one.
	 */
	private String dlink = "";
	private String size = "";
	/**
	 * Last URL handed to PlayerActivity under the "data" extra.
	 */
	private String VIDEO_URL = "";
	
	/**
	 * Snapshot of this item's extras that linear17 appends to the saved "mylist" JSON.
	 */
	private HashMap<String, Object> temp_map = new HashMap<>();
	/**
	 * Slideshow step, which the _himage task cycles through 1, 2, 3 and 4 and then resets to 0.
	 */
	private double slideIndex = 0;
	private HashMap<String, Object> temp = new HashMap<>();
	private String day = "";
	/**
	 * In-memory copy of the "abs" counter used by _savetime; when the stored string is empty it
	 * keeps its last value, starting from 0.
	 */
	private double clicknumber = 0;
	/**
	 * In-memory copy of the "dads" counter handled by _admo.
	 */
	private double adnum = 0;
	/**
	 * In-memory copy of the "sdads" counter handled by _vedioads.
	 */
	private double number6 = 0;
	/**
	 * Scratch text used by _dshowDialog for the size label.
	 */
	private String e = "";
	
	/**
	 * List form of the "mylist" preference; before each append it is refilled from the stored
	 * JSON, unless the preference is still empty.
	 */
	private ArrayList<HashMap<String, Object>> my_map = new ArrayList<>();
	/**
	 * Filled together by the page parse: str gets an href for each matched element and strr gets
	 * that element's text, and only index 0 of each is read afterwards.
	 */
	private ArrayList<String> str = new ArrayList<>();
	private ArrayList<String> strr = new ArrayList<>();
	
	/**
	 * These Intent objects are reused across taps; setClass and putExtra add to whatever an
	 * earlier tap left on them, so extras set on a previous use stay attached.
	 */
	private Intent i = new Intent();
	private Intent play = new Intent();
	private Intent d = new Intent();
	private Intent di = new Intent();
	private Intent mega = new Intent();
	private Calendar c = Calendar.getInstance();
	private Intent proplayer = new Intent();
	private Intent hddd = new Intent();
	private Intent vim = new Intent();
	
	/**
	 * Container that receives the StartApp banner for free users and is hidden otherwise.
	 */
	private LinearLayout bann;
	private LinearLayout linear1;
	private ScrollView vscroll1;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private ImageView photo2;
	private LinearLayout linear5;
	private LinearLayout linear16;
	/**
	 * Holds the decoded "hdlink" extra; _permisever offers it as the second watch source.
	 */
	private TextView viplink;
	private TextView name;
	/**
	 * Holds the decoded "wcode" extra, the main watch link read by linear12, _wat and _permisever.
	 */
	private TextView wcode;
	private TextView info;
	private LinearLayout linear14;
	private LinearLayout linear23;
	private LinearLayout linear7;
	private CardView cardview1;
	private LinearLayout linear6;
	private ImageView photo1;
	private LinearLayout linear8;
	private LinearLayout linear9;
	/**
	 * Holds the decoded "dapp" extra; when it contains "mediafire", the download and watch buttons
	 * open a two-choice dialog instead of going straight on.
	 */
	private TextView hdlink;
	/**
	 * Holds the decoded "download" extra; an empty value stops the download button with a message.
	 */
	private TextView download;
	private LinearLayout linear10;
	private LinearLayout linear13;
	private ImageView imageview2;
	private TextView textview1;
	private ImageView imageview4;
	private TextView textview3;
	private LinearLayout linear12;
	private LinearLayout linear17;
	private ImageView imageview5;
	private TextView textview4;
	private ImageView imageview10;
	private TextView textview5;
	private LinearLayout linear21;
	private LinearLayout linear22;
	private ImageView imageview7;
	private TextView t1;
	private TextView t2;
	private TextView t3;
	
	/**
	 * Request used for watch links; its responses go to _req_request_listener, which dismisses pd.
	 */
	private RequestNetwork req;
	/**
	 * Stores the saved list as one JSON string under the key "mylist".
	 */
	private SharedPreferences sp;
	/**
	 * Reused by _dow; each call sets the title, the message and both buttons again before it
	 * creates and shows a dialog.
	 */
	private AlertDialog.Builder down;
	/**
	 * Request used for download links; its responses go to _dreq_request_listener, which dismisses
	 * npd.
	 */
	private RequestNetwork dreq;
	private SharedPreferences font;
	private SharedPreferences ads;
	/**
	 * Store for the "abs" counter that paces the StartApp rewarded video.
	 */
	private SharedPreferences s;
	/**
	 * Store for the "sdads" counter that paces the interstitial.
	 */
	private SharedPreferences g;
	/**
	 * Most methods that show a dialog declare a local AlertDialog with the same name as one of
	 * these builders, which hides the field inside that method.
	 */
	private AlertDialog.Builder dquality;
	/**
	 * Settings read throughout: feature flags compared with "open", "free" or "vip", ad unit ids,
	 * the "darktv" password and the counter limits "iotime", "applotime" and "adstime".
	 */
	private SharedPreferences adm;
	private SharedPreferences allcar;
	/**
	 * Store for the "dads" counter used by _admo.
	 */
	private SharedPreferences st;
	private AlertDialog.Builder wdilog;
	private AlertDialog.Builder ddialog;
	private AlertDialog.Builder pb;
	private AlertDialog.Builder wquait;
	private AlertDialog.Builder forvip;
	private AlertDialog.Builder premiu;
	
	private TimerTask tim;
	private RequestNetwork.RequestListener _req_request_listener;
	private RequestNetwork.RequestListener _dreq_request_listener;
	private TimerTask timer;
	private TimerTask adstimer;
	private ProgressDialog adsload;
	
	private MaxInterstitialAd interstitialAd;
	/**
	 * Spinner shown while a watch request runs; it is created right after startRequestNetwork and
	 * dismissed by both callbacks of _req_request_listener.
	 */
	private ProgressDialog pd;
	/**
	 * Plays the same role as pd, for download requests and _dreq_request_listener.
	 */
	private ProgressDialog npd;
	private ProgressDialog apploadspd;
	/**
	 * Results of encryptText and decryptCode; each keeps its previous value when the call fails.
	 */
	private String cryptedOutput;
	private String decryptedOutput;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize, because its findViewById calls would otherwise
		// return null.
		setContentView(R.layout.playerh);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		// Runs after initialize because it fills the views and reads the preferences bound there.
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		
		// Binds every view of the playerh layout; the fields keep these references for the life of
		// the activity.
		bann = findViewById(R.id.bann);
		linear1 = findViewById(R.id.linear1);
		vscroll1 = findViewById(R.id.vscroll1);
		linear2 = findViewById(R.id.linear2);
		linear3 = findViewById(R.id.linear3);
		linear4 = findViewById(R.id.linear4);
		photo2 = findViewById(R.id.photo2);
		linear5 = findViewById(R.id.linear5);
		linear16 = findViewById(R.id.linear16);
		viplink = findViewById(R.id.viplink);
		name = findViewById(R.id.name);
		wcode = findViewById(R.id.wcode);
		info = findViewById(R.id.info);
		linear14 = findViewById(R.id.linear14);
		linear23 = findViewById(R.id.linear23);
		linear7 = findViewById(R.id.linear7);
		cardview1 = findViewById(R.id.cardview1);
		linear6 = findViewById(R.id.linear6);
		photo1 = findViewById(R.id.photo1);
		linear8 = findViewById(R.id.linear8);
		linear9 = findViewById(R.id.linear9);
		hdlink = findViewById(R.id.hdlink);
		download = findViewById(R.id.download);
		linear10 = findViewById(R.id.linear10);
		linear13 = findViewById(R.id.linear13);
		imageview2 = findViewById(R.id.imageview2);
		textview1 = findViewById(R.id.textview1);
		imageview4 = findViewById(R.id.imageview4);
		textview3 = findViewById(R.id.textview3);
		linear12 = findViewById(R.id.linear12);
		linear17 = findViewById(R.id.linear17);
		imageview5 = findViewById(R.id.imageview5);
		textview4 = findViewById(R.id.textview4);
		imageview10 = findViewById(R.id.imageview10);
		textview5 = findViewById(R.id.textview5);
		linear21 = findViewById(R.id.linear21);
		linear22 = findViewById(R.id.linear22);
		imageview7 = findViewById(R.id.imageview7);
		t1 = findViewById(R.id.t1);
		t2 = findViewById(R.id.t2);
		t3 = findViewById(R.id.t3);
		// Two separate requests with separate listeners, so a watch response opens the play dialog
		// and a download response opens the download dialog.
		req = new RequestNetwork(this);
		sp = getSharedPreferences("mylist", Activity.MODE_PRIVATE);
		down = new AlertDialog.Builder(this);
		dreq = new RequestNetwork(this);
		font = getSharedPreferences("font", Activity.MODE_PRIVATE);
		ads = getSharedPreferences("ads", Activity.MODE_PRIVATE);
		s = getSharedPreferences("s", Activity.MODE_PRIVATE);
		g = getSharedPreferences("g", Activity.MODE_PRIVATE);
		dquality = new AlertDialog.Builder(this);
		adm = getSharedPreferences("adm", Activity.MODE_PRIVATE);
		allcar = getSharedPreferences("allcar", Activity.MODE_PRIVATE);
		st = getSharedPreferences("st", Activity.MODE_PRIVATE);
		wdilog = new AlertDialog.Builder(this);
		ddialog = new AlertDialog.Builder(this);
		pb = new AlertDialog.Builder(this);
		wquait = new AlertDialog.Builder(this);
		forvip = new AlertDialog.Builder(this);
		premiu = new AlertDialog.Builder(this);
		
		// Tapping the description does nothing; _Copy_Text makes its text selectable instead.
		info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
			}
		});
		
		// Watch button for the "watch" extra; initializeLogic shows it only when that extra is not
		// blank.
		linear10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A link containing "m3u8" goes to LivetvActivity; anything else goes to
				// PlayerActivity with "mode" true and the URL as "data".
				if (getIntent().getStringExtra("watch").trim().contains("m3u8")) {
					mega.setClass(getApplicationContext(), LivetvActivity.class);
					mega.putExtra("watch", getIntent().getStringExtra("watch").trim());
					startActivity(mega);
					overridePendingTransition(R.anim.fout, R.anim.fin);
				} else {
					VIDEO_URL = getIntent().getStringExtra("watch").trim();
					startActivity(
						new Intent(getApplicationContext(), PlayerActivity.class)
							.putExtra("mode", true)
							.putExtra("data", VIDEO_URL));
					overridePendingTransition(R.anim.fout, R.anim.fin);
				}
			}
		});
		
		// Download button. VIP users go straight to the download step; free users first pass
		// through an ad step and then reach the same download step without waiting for the ad to
		// close.
		linear13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// An empty download TextView means no download link was decoded, so nothing else
				// runs.
				if (download.getText().toString().trim().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "no file");
				} else {
					if (getIntent().getStringExtra("user").equals("vip")) {
						// When the dapp link points at mediafire, _hd lets the user pick between
						// two download links; otherwise _dow handles the main download link alone.
						if (hdlink.getText().toString().trim().contains("mediafire")) {
							_hd();
						} else {
							_dow();
						}
					} else {
						// The interstitial shows only when the "sdads" counter reads "2"; in every
						// other case _vedioads advances the counter. With "applotime" at "4", the
						// stored value goes 1, 2, 3 and then wraps to 1, so one tap in three
						// reaches the ad.
						if (adm.getString("applovin", "").equals("open")) {
							if (g.getString("sdads", "").equals("2")) {
								// In this branch the listener's onAdDisplayed advances the
								// counter, so if the ad never displays the value stays "2" and the
								// next tap tries again.
								interstitialAd.showAd();
							} else {
								_vedioads();
							}
						} else {
							//Startio ads load
							if (g.getString("sdads", "").equals("2")) {
								// StartApp version of the same step: the counter advances in
								// adDisplayed, and the other listener methods leave it unchanged.
								new StartAppAd(PlayerhActivity.this).showAd(new AdDisplayListener() {
									@Override
									public void adDisplayed(Ad p1) {
										_vedioads();
										SketchwareUtil.showMessage(getApplicationContext(), "ကြော်ညာ");
									}
									
									@Override
									public void adClicked(Ad arg0) {
									}
									
									@Override
									public void adHidden(Ad arg0) {
									}
									
									@Override
									public void adNotDisplayed(Ad arg0) {
									}
								});
								StartAppAd.showAd(PlayerhActivity.this);
							} else {
								_vedioads();
							}
						}
						// Runs as soon as the ad call returns; showing an ad neither delays nor
						// cancels the download step.
						if (hdlink.getText().toString().trim().contains("mediafire")) {
							_hd();
						} else {
							_dow();
						}
					}
				}
			}
		});
		
		// Watch button. A wcode containing "http" is routed by the kind of link it is; otherwise
		// "planb" chooses between the download-style flow and either the quality dialog or the
		// standard watch flow.
		linear12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (wcode.getText().toString().contains("http")) {
					
					// When viplink holds a second link, _permisever lets the user choose between
					// the two sources.
					if (viplink.getText().toString().contains("http")) {
						_permisever();
					} else {
						// The order of the tests matters: a URL containing both "m3u8" and "mega"
						// is treated as a stream, because the stream test runs first.
						if (wcode.getText().toString().contains("m3u8")) {
							proplayer.setClass(getApplicationContext(), LivetvActivity.class);
							proplayer.putExtra("watch", wcode.getText().toString().trim());
							startActivity(proplayer);
							overridePendingTransition(R.anim.fout, R.anim.fin);
						} else {
							if (wcode.getText().toString().trim().contains("mega")) {
								mega.setClass(getApplicationContext(), WebviewActivity.class);
								mega.putExtra("watch", wcode.getText().toString().trim());
								startActivity(mega);
								overridePendingTransition(R.anim.fout, R.anim.fin);
							} else {
								
								// For a plain video link, VIP users get the player chooser at
								// once; free users get it only when "hdwatch" is "free", and
								// otherwise they get the VIP offer.
								if (getIntent().getStringExtra("user").equals("vip")) {
									
									// Player chooser built from the pcus layout: play1 opens
									// PlayerActivity, and play2 opens MxplayerActivity with the
									// link under "url". Because the dialog is non-cancelable, only
									// these two choices or the close icon dismiss it.
									AlertDialog wdilog = new AlertDialog.Builder(PlayerhActivity.this).create();
									LayoutInflater inflater = getLayoutInflater();
									View convertView = inflater.inflate(R.layout.pcus, null);
									wdilog.setView(convertView);
									wdilog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
									
									LinearLayout linear1 = convertView.findViewById(R.id.linear1);
									LinearLayout linear2 = convertView.findViewById(R.id.linear2);
									LinearLayout linear3 = convertView.findViewById(R.id.linear3);
									LinearLayout linear4 = convertView.findViewById(R.id.linear4);
									LinearLayout linear5 = convertView.findViewById(R.id.linear5);
									LinearLayout linear6 = convertView.findViewById(R.id.linear6);
									LinearLayout play1 = convertView.findViewById(R.id.play1);
									LinearLayout play2 = convertView.findViewById(R.id.play2);
									ImageView imageview1 = convertView.findViewById(R.id.imageview1);
									ImageView imageview2 = convertView.findViewById(R.id.imageview2);
									ImageView imageview3 = convertView.findViewById(R.id.imageview3);
									TextView textview1 = convertView.findViewById(R.id.textview1);
									TextView textview2 = convertView.findViewById(R.id.textview2);
									TextView fname = convertView.findViewById(R.id.fname);
									TextView filesize = convertView.findViewById(R.id.filesize);
									TextView filesizee = convertView.findViewById(R.id.filesizee);
									
									// No size is known for a direct link, so the size label is
									// left blank.
									filesizee.setText("");
									fname.setText(getIntent().getStringExtra("name"));
									wdilog.setCancelable(false);
									
									play1.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View _view) {
											wdilog.dismiss();
											VIDEO_URL = wcode.getText().toString().trim();
											
											startActivity(
												new Intent(getApplicationContext(), PlayerActivity.class)
													.putExtra("mode", true)
													.putExtra("data", VIDEO_URL));
											overridePendingTransition(R.anim.fout, R.anim.fin);
										}
									});
									
									play2.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View _view) {
											wdilog.dismiss();
											proplayer.setClass(getApplicationContext(), MxplayerActivity.class);
											proplayer.putExtra("url", wcode.getText().toString().trim());
											startActivity(proplayer);
											overridePendingTransition(R.anim.fout, R.anim.fin);
										}
									});
									
									imageview1.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View _view) {
											wdilog.dismiss();
										}
									});
									
									wdilog.show();
								} else {
									// Same chooser as in the VIP branch, granted to free users by
									// the "hdwatch" setting.
									if (adm.getString("hdwatch", "").equals("free")) {
										
										AlertDialog wdilog = new AlertDialog.Builder(PlayerhActivity.this).create();
										LayoutInflater inflater = getLayoutInflater();
										View convertView = inflater.inflate(R.layout.pcus, null);
										wdilog.setView(convertView);
										wdilog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
										
										LinearLayout linear1 = convertView.findViewById(R.id.linear1);
										LinearLayout linear2 = convertView.findViewById(R.id.linear2);
										LinearLayout linear3 = convertView.findViewById(R.id.linear3);
										LinearLayout linear4 = convertView.findViewById(R.id.linear4);
										LinearLayout linear5 = convertView.findViewById(R.id.linear5);
										LinearLayout linear6 = convertView.findViewById(R.id.linear6);
										LinearLayout play1 = convertView.findViewById(R.id.play1);
										LinearLayout play2 = convertView.findViewById(R.id.play2);
										ImageView imageview1 = convertView.findViewById(R.id.imageview1);
										ImageView imageview2 = convertView.findViewById(R.id.imageview2);
										ImageView imageview3 = convertView.findViewById(R.id.imageview3);
										TextView textview1 = convertView.findViewById(R.id.textview1);
										TextView textview2 = convertView.findViewById(R.id.textview2);
										TextView fname = convertView.findViewById(R.id.fname);
										TextView filesize = convertView.findViewById(R.id.filesize);
										TextView filesizee = convertView.findViewById(R.id.filesizee);
										
										filesizee.setText("");
										fname.setText(getIntent().getStringExtra("name"));
										wdilog.setCancelable(false);
										
										play1.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View _view) {
												wdilog.dismiss();
												VIDEO_URL = wcode.getText().toString().trim();
												
												startActivity(
													new Intent(getApplicationContext(), PlayerActivity.class)
														.putExtra("mode", true)
														.putExtra("data", VIDEO_URL));
												overridePendingTransition(R.anim.fout, R.anim.fin);
											}
										});
										
										play2.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View _view) {
												wdilog.dismiss();
												proplayer.setClass(getApplicationContext(), MxplayerActivity.class);
												proplayer.putExtra("url", wcode.getText().toString().trim());
												startActivity(proplayer);
												overridePendingTransition(R.anim.fout, R.anim.fin);
											}
										});
										
										imageview1.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View _view) {
												wdilog.dismiss();
											}
										});
										
										wdilog.show();
									} else {
										_vipdialog();
									}
								}
							}
						}
					}
				} else {
					// With "planb" open, a wcode without "http" makes this button act exactly like
					// the download button, which is why _onlyd restyles it as a Download button in
					// that case.
					if (adm.getString("planb", "").equals("open")) {
						if (getIntent().getStringExtra("user").equals("vip")) {
							if (hdlink.getText().toString().trim().contains("mediafire")) {
								_hd();
							} else {
								_dow();
							}
						} else {
							// Same ad step as on the download button, followed by the same
							// download step.
							if (adm.getString("applovin", "").equals("open")) {
								if (g.getString("sdads", "").equals("2")) {
									interstitialAd.showAd();
								} else {
									_vedioads();
								}
							} else {
								//Startio ads load
								if (g.getString("sdads", "").equals("2")) {
									new StartAppAd(PlayerhActivity.this).showAd(new AdDisplayListener() {
										@Override
										public void adDisplayed(Ad p1) {
											_vedioads();
											SketchwareUtil.showMessage(getApplicationContext(), "ကြော်ညာ");
										}
										
										@Override
										public void adClicked(Ad arg0) {
										}
										
										@Override
										public void adHidden(Ad arg0) {
										}
										
										@Override
										public void adNotDisplayed(Ad arg0) {
										}
									});
									StartAppAd.showAd(PlayerhActivity.this);
								} else {
									_vedioads();
								}
							}
							if (hdlink.getText().toString().trim().contains("mediafire")) {
								_hd();
							} else {
								_dow();
							}
						}
					} else {
						// Otherwise a mediafire dapp link opens the watch quality dialog, and
						// anything else goes through the standard watch flow.
						if (hdlink.getText().toString().contains("mediafire")) {
							_whd();
						} else {
							_wat();
						}
					}
				}
			}
		});
		
		// Saves this item to the local list, copying every extra so that the saved entry carries
		// the same extras this screen received.
		linear17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				temp_map = new HashMap<>();
				temp_map.put("name", getIntent().getStringExtra("name"));
				temp_map.put("info", getIntent().getStringExtra("info"));
				temp_map.put("watch", getIntent().getStringExtra("watch"));
				temp_map.put("download", getIntent().getStringExtra("download"));
				temp_map.put("photo1", getIntent().getStringExtra("photo1"));
				temp_map.put("photo2", getIntent().getStringExtra("photo2"));
				temp_map.put("photo3", getIntent().getStringExtra("photo3"));
				temp_map.put("photo4", getIntent().getStringExtra("photo4"));
				temp_map.put("photo5", getIntent().getStringExtra("photo5"));
				temp_map.put("wcode", getIntent().getStringExtra("wcode"));
				temp_map.put("candownload", getIntent().getStringExtra("candownload"));
				temp_map.put("dapp", getIntent().getStringExtra("dapp"));
				temp_map.put("hdlink", getIntent().getStringExtra("hdlink"));
				
				// An empty preference means nothing has been saved yet, so the in-memory list is
				// written without first reading the stored JSON back.
				if (sp.getString("mylist", "").equals("")) {
					my_map.add(temp_map);
					// commit writes synchronously, so the next read sees the new list.
					sp.edit().putString("mylist", new Gson().toJson(my_map)).commit();
				} else {
					// Duplicates are found by searching the stored JSON text for this item's JSON
					// text, so the check works only while the same extras serialize to the same
					// string. "Added!" is shown whether or not the item was actually appended.
					if (!sp.getString("mylist", "").contains(new Gson().toJson(temp_map))) {
						my_map = new Gson().fromJson(sp.getString("mylist", ""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
						}.getType());
						my_map.add(temp_map);
						sp.edit().putString("mylist", new Gson().toJson(my_map)).commit();
					}
				}
				SketchwareUtil.showMessage(getApplicationContext(), "Added!");
			}
		});
		
		// Handles the page fetched for a watch link; both result lists are cleared first, so
		// results from an earlier request cannot be shown.
		_req_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				str.clear();
				strr.clear();
				pd.dismiss();
				try {
					//Async class
					class web extends AsyncTask<Void, Void, Void> {
						@Override
						protected Void doInBackground(Void... params) {
							
							// Parsing runs off the main thread. Elements.attr returns the href of
							// the first matched element that has one, so every str entry holds
							// that same href while strr holds each element's own text.
							Elements links = Jsoup.parse(_param2).getElementsByClass("input popsok");
							dlink = links.attr("href");
							for (Element link : links) {
								strr.add(link.text());
								str.add(dlink);
							}
							return null;
						}
						
						@SuppressWarnings("deprecation")
						@Override
						protected void onPostExecute(Void result) {
							// onPostExecute runs on the main thread, so the dialog and the message
							// can be shown here; an empty list means no element on the page
							// matched that class string.
							if (str.isEmpty()) {
								SketchwareUtil.showMessage(getApplicationContext(), "Error Can't play this video ");
								return;
							}
							// The element text is passed as the size, and _showDialog strips the
							// label around it.
							_showDialog(str.get((int) (0)), strr.get((int) (0)));
						}
					}
					new web().execute();
				} catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), "Error Can't play this video ");
				} //catch ends
				
			}
			
			// On a network failure the spinner is closed and a message is shown; nothing is
			// retried.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				pd.dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), "Error (VPN ချိတ်ရန်လိုအပ်နေပါသည်)");
			}
		};
		
		// Download version of the watch listener: the parse is the same, but it closes npd and
		// opens the download dialog.
		_dreq_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				str.clear();
				strr.clear();
				npd.dismiss();
				try {
					
					//Async class
					class web extends AsyncTask<Void, Void, Void> {
						@Override
						protected Void doInBackground(Void... params) {
							
							Elements links = Jsoup.parse(_param2).getElementsByClass("input popsok");
							dlink = links.attr("href");
							for (Element link : links) {
								strr.add(link.text());
								str.add(dlink);
							}
							return null;
						}
						
						@SuppressWarnings("deprecation")
						@Override
						protected void onPostExecute(Void result) {
							if (str.isEmpty()) {
								SketchwareUtil.showMessage(getApplicationContext(), "error can't download this video ");
								return;
							}
							// The first href and the first element text become the link and the
							// size shown by _dshowDialog.
							_dshowDialog(str.get((int) (0)), strr.get((int) (0)));
						}
					}
					new web().execute();
				} catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), "error can't download this video ");
				} //catch ends
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				npd.dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), "Error (VPN ချိတ်ရန်လိုအပ်နေပါသည်)");
			}
		};
	}
	
	private void initializeLogic() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Lets the window extend past the screen edges, so the layout can draw under the
			// system bars.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		//Decryption d class link and watch link
		
		if (getIntent().getStringExtra("candownload").equals("")) {
			//Plain text
			
			download.setText(getIntent().getStringExtra("download").trim());
			hdlink.setText(getIntent().getStringExtra("dapp").trim());
			
		} else {
			//encrypt text
			try {
				// If decryption fails, the toast shows the exception and the TextView keeps its
				// layout text.
				download.setText(AESCrypt.decrypt(getIntent().getStringExtra("candownload"), getIntent().getStringExtra("download")));
			} catch (GeneralSecurityException e) {
				//handle error - could be due to incorrect password or tampered encryptedMsg
				showMessage("password incorrect !" + "\n" + e.toString());
			}
			
			// The value "t" is copied as-is and not decrypted.
			if (getIntent().getStringExtra("dapp").equals("t")) {
				hdlink.setText(getIntent().getStringExtra("dapp"));
			} else {
				try {
					hdlink.setText(AESCrypt.decrypt(getIntent().getStringExtra("candownload"), getIntent().getStringExtra("dapp")));
				} catch (GeneralSecurityException e) {
					//handle error - could be due to incorrect password or tampered encryptedMsg
					showMessage("password incorrect !" + "\n" + e.toString());
				}
			}
		}
		
		//Wcode And ViP link
		if (!(getIntent().getStringExtra("wcode").contains("http"))) {
			if (getIntent().getStringExtra("wcode").contains("တစ်")) {
				wcode.setText(getIntent().getStringExtra("wcode"));
			} else {
				if (getIntent().getStringExtra("wcode").equals("")) {
					wcode.setText(getIntent().getStringExtra("wcode"));
				} else {
					try {
						wcode.setText(AESCrypt.decrypt(adm.getString("darktv", ""), getIntent().getStringExtra("wcode")));
					} catch (GeneralSecurityException e) {
						//handle error - could be due to incorrect password or tampered encryptedMsg
						showMessage("password incorrect !" + "\n" + e.toString());
					}
				}
			}
		} else {
			wcode.setText(getIntent().getStringExtra("wcode"));
		}
		
		// Same rule for the "hdlink" extra, but the result goes into viplink; the hdlink view
		// holds the dapp value instead.
		if (!(getIntent().getStringExtra("hdlink").contains("http"))) {
			if (getIntent().getStringExtra("hdlink").contains("တစ်")) {
				viplink.setText(getIntent().getStringExtra("hdlink"));
			} else {
				if (getIntent().getStringExtra("hdlink").equals("")) {
					viplink.setText(getIntent().getStringExtra("hdlink"));
				} else {
					try {
						viplink.setText(AESCrypt.decrypt(adm.getString("darktv", ""), getIntent().getStringExtra("hdlink")));
					} catch (GeneralSecurityException e) {
						//handle error - could be due to incorrect password or tampered encryptedMsg
						showMessage("password incorrect !" + "\n" + e.toString());
					}
				}
			}
		} else {
			viplink.setText(getIntent().getStringExtra("hdlink"));
		}
		
		// Without a third photo the preview section is hidden, although the timer still runs.
		if (getIntent().getStringExtra("photo3").equals("")) {
			linear14.setVisibility(View.GONE);
		}
		
		if (getIntent().getStringExtra("watch").trim().equals("")) {
			linear10.setVisibility(View.GONE);
		} else {
			linear10.setVisibility(View.VISIBLE);
		}
		
		name.setText(getIntent().getStringExtra("name").trim());
		info.setText(getIntent().getStringExtra("info").trim());
		// Glide loads with the application context, so the loads are not tied to this activity's
		// lifecycle.
		Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("photo1").trim())).into(photo1);
		Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("photo2").trim())).into(photo2);
		
		// Ad setup runs only for free users; for VIP users the banner area is simply hidden.
		if (getIntent().getStringExtra("user").equals("free")) {
			
			if (adm.getString("applovin", "").equals("open")) {
				
				// MAX mediation is selected before the SDK is initialized; the interstitial is
				// created and loaded once here, then shown later from the download and watch
				// buttons.
				AppLovinSdk.getInstance(this).setMediationProvider("max");
				AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
					@Override
					public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
					}
				});
				
				// The ad unit id comes from the "applovinid" setting.
				interstitialAd = new MaxInterstitialAd(adm.getString("applovinid", ""), this);
				
				MaxAdListener listener = new MaxAdListener() {
					
					@Override
					public void onAdLoaded(final MaxAd ad) {
						// Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'
					}
					
					@Override
					public void onAdLoadFailed(final String adUnitId, final MaxError error) {
					}
					
					// The counter advances here, only after the ad is on screen, and this is what
					// moves "sdads" past "2".
					@Override
					public void onAdDisplayed(final MaxAd ad) {
						_vedioads();
						
						SketchwareUtil.showMessage(getApplicationContext(), "ကြော်ညာ");
					}
					
					@Override
					public void onAdClicked(final MaxAd ad) {
						
						SketchwareUtil.showMessage(getApplicationContext(), "clicked");
					}
					
					@Override
					public void onAdHidden(final MaxAd ad) {
					}
					
					@Override
					public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
					}
				};
				
				interstitialAd.setListener(listener);
				interstitialAd.loadAd();
				
			}
			
			// Rewarded-video pacing: a video is loaded and shown only while "abs" reads "1", and
			// every other visit just advances the counter. With "iotime" at "3", the stored value
			// alternates 1, 2, 1, 2, so every second visit shows a video.
			if (adm.getString("startioimper", "").equals("open")) {
				
				if (s.getString("abs", "").equals("1")) {
					// The SDK is initialized with the "startid2" app id only on the visits that
					// show the video.
					StartAppSDK.init(this, adm.getString("startid2", ""), false);
					StartAppAd rewardedVideo = new StartAppAd(this);
					rewardedVideo.setVideoListener(new VideoListener() {
						@Override
						public void onVideoCompleted() {
							// user watched whole video and should be rewarded
							SketchwareUtil.showMessage(getApplicationContext(), "thank");
						}
					});
					
					rewardedVideo.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
						@Override
						public void onReceiveAd(Ad ad) {
							// show the video ad
							rewardedVideo.showAd();
							
							// The counter advances only after an ad has been received, so a failed
							// load leaves "abs" at "1" and the next visit tries again.
							_savetime();
						}
						
						@Override
						public void onFailedToReceiveAd(Ad ad) {
							
							SketchwareUtil.showMessage(getApplicationContext(), "f");
						}
					});
				} else {
					_savetime();
				}
			}
			
			// StartApp banner for free users when "startio" is open; it fills the width of bann
			// and wraps its height.
			if (adm.getString("startio", "").equals("open")) {
				
				// banner ad setting 
				Banner startAppBanner = new Banner(this);
				ViewGroup.LayoutParams bannerParameters =
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				startAppBanner.setLayoutParams(bannerParameters);
				//To Show Banner
				
				bann.addView(startAppBanner);
				
			} else {
				
				bann.setVisibility(View.GONE);
			}
			
		} else {
			
			bann.setVisibility(View.GONE);
		}
		
		// Runs after the link TextViews are filled, because _onlyd styles the watch button from
		// the content of wcode.
		_onlyd();
		_himage();
		_fontsty();
		_Copy_Text(info);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the slideshow thread; without this call the task would keep posting Glide loads
		// for a finished activity.
		_timer.cancel();
	}
	
	@Override
	public void onBackPressed() {
		// Closes with the same transition used when this screen opens other screens.
		finish();
		overridePendingTransition(R.anim.fout, R.anim.fin);
	}
	
	/**
	 * Starts a slideshow of photo3, photo4 and photo5 in imageview7, coloring the matching label
	 * t1, t2 or t3 red (0xFFF44336) and the other two yellow.
	 */
	public void _himage() {
		tim = new TimerTask() {
			@Override
			public void run() {
				// The TimerTask runs on the Timer thread, so the view changes are posted to the UI
				// thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						slideIndex = slideIndex + 1;
						if ((slideIndex == 1)) {
							Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("photo3"))).into(imageview7);
							t1.setTextColor(0xFFF44336);
							t2.setTextColor(0xFFFFEB3B);
							t3.setTextColor(0xFFFFEB3B);
						}
						if ((slideIndex == 2)) {
							Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("photo4"))).into(imageview7);
							t1.setTextColor(0xFFFFEB3B);
							t2.setTextColor(0xFFF44336);
							t3.setTextColor(0xFFFFEB3B);
						}
						if ((slideIndex == 3)) {
							Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("photo5"))).into(imageview7);
							t1.setTextColor(0xFFFFEB3B);
							t2.setTextColor(0xFFFFEB3B);
							t3.setTextColor(0xFFF44336);
						}
						// Step 4 changes nothing and resets the index to 0, so photo5 stays up for
						// two ticks: photo3 at 0 s, photo4 at 2 s, photo5 at 4 s and still at 6 s,
						// and photo3 again at 8 s.
						if ((slideIndex == 4)) {
							slideIndex = 0;
						}
					}
				});
			}
		};
		// The first tick runs at once and the next ones every 2000 ms; fixed-rate scheduling runs
		// delayed ticks in quick succession to catch up.
		_timer.scheduleAtFixedRate(tim, (int) (0), (int) (2000));
	}
	
	public void _fontsty() {
		// Each call loads the font file from assets again; if the asset is missing,
		// createFromAsset throws.
		name.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyidaungsu.ttf"), Typeface.BOLD);
		info.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyidaungsu.ttf"), Typeface.BOLD);
	}
	
	/**
	 * Advances the "abs" counter and wraps it to 1 when it reaches "iotime"; with an iotime of 3
	 * it goes 1, 2, 1, 2. Both values are parsed from strings, so a missing or non-numeric
	 * "iotime" makes parseDouble throw NumberFormatException.
	 */
	public void _savetime() {
		if (!(s.getString("abs", "").equals(""))) {
			clicknumber = Double.parseDouble(s.getString("abs", ""));
		}
		
		clicknumber++;
		// The long cast stores the counter as a whole number, so 2.0 becomes "2", the form that
		// the "1" and "2" checks elsewhere compare against.
		s.edit().putString("abs", String.valueOf((long) (clicknumber))).commit();
		if (Double.parseDouble(s.getString("abs", "")) < Double.parseDouble(adm.getString("iotime", ""))) {
		} else {
			s.edit().putString("abs", "1").commit();
		}
	}
	
	/**
	 * Same wrap-around scheme for "sdads", bounded by "applotime"; the download and watch handlers
	 * show the interstitial when it reads "2".
	 */
	public void _vedioads() {
		if (!(g.getString("sdads", "").equals(""))) {
			number6 = Double.parseDouble(g.getString("sdads", ""));
		}
		
		number6++;
		g.edit().putString("sdads", String.valueOf((long) (number6))).commit();
		if (Double.parseDouble(g.getString("sdads", "")) < Double.parseDouble(adm.getString("applotime", ""))) {
		} else {
			g.edit().putString("sdads", "1").commit();
		}
	}
	
	/**
	 * Standard watch flow. With "planb" open, wcode is opened directly: in WebviewActivity if it
	 * contains "mega", otherwise in PlayerActivity. With "planb" closed the same applies to an
	 * http wcode; otherwise the download link is used instead.
	 */
	public void _wat() {
		if (adm.getString("planb", "").equals("open")) {
			if (wcode.getText().toString().trim().contains("mega")) {
				mega.setClass(getApplicationContext(), WebviewActivity.class);
				mega.putExtra("watch", wcode.getText().toString().trim());
				startActivity(mega);
				overridePendingTransition(R.anim.fout, R.anim.fin);
			} else {
				VIDEO_URL = wcode.getText().toString().trim();
				
				startActivity(
					new Intent(getApplicationContext(), PlayerActivity.class)
						.putExtra("mode", true)
						.putExtra("data", VIDEO_URL));
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		} else {
			if (wcode.getText().toString().trim().contains("http")) {
				if (wcode.getText().toString().trim().contains("mega")) {
					mega.setClass(getApplicationContext(), WebviewActivity.class);
					mega.putExtra("watch", wcode.getText().toString().trim());
					startActivity(mega);
					overridePendingTransition(R.anim.fout, R.anim.fin);
				} else {
					VIDEO_URL = wcode.getText().toString().trim();
					
					startActivity(
						new Intent(getApplicationContext(), PlayerActivity.class)
							.putExtra("mode", true)
							.putExtra("data", VIDEO_URL));
					overridePendingTransition(R.anim.fout, R.anim.fin);
				}
			} else {
				
				// A mediafire download page is fetched and parsed first; the play dialog appears
				// from _req_request_listener when the response arrives.
				if (download.getText().toString().trim().contains("mediafire")) {
					req.startRequestNetwork("GET", download.getText().toString().trim(), "", _req_request_listener);
					// The spinner is created after the request starts and cannot be cancelled, so
					// it stays up until a listener callback dismisses it.
					pd = new ProgressDialog(this);
					pd.setMessage("video ကြည့်ရှုလို့ရအောင်ပြင်ဆင်နေပါသည်");
					pd.setCancelable(false);
					pd.setCanceledOnTouchOutside(false);
					pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					pd.show();
				} else {
					if (download.getText().toString().trim().contains("mega")) {
						mega.setClass(getApplicationContext(), WebviewActivity.class);
						mega.putExtra("watch", download.getText().toString());
						// WebviewActivity receives "mediafire" set to "off" and the user type
						// along with the link.
						mega.putExtra("mediafire", "off");
						mega.putExtra("user", getIntent().getStringExtra("user"));
						startActivity(mega);
						overridePendingTransition(R.anim.fout, R.anim.fin);
					} else {
						
						VIDEO_URL = download.getText().toString().trim();
						
						startActivity(
							new Intent(getApplicationContext(), PlayerActivity.class)
								.putExtra("mode", true)
								.putExtra("data", VIDEO_URL));
						overridePendingTransition(R.anim.fout, R.anim.fin);
					}
				}
			}
		}
	}
	
	/**
	 * Download step for the "download" link. With "planb" open, the URL goes straight to the
	 * system handler; a mediafire page is fetched and parsed into the download dialog; anything
	 * else asks for confirmation first.
	 */
	public void _dow() {
		if (adm.getString("planb", "").equals("open")) {
			// ACTION_VIEW lets whichever installed app handles the URL carry out the download.
			d.setAction(Intent.ACTION_VIEW);
			d.setData(Uri.parse(download.getText().toString().trim()));
			startActivity(d);
		} else {
			if (download.getText().toString().trim().contains("mediafire")) {
				dreq.startRequestNetwork("GET", download.getText().toString().trim(), "", _dreq_request_listener);
				npd = new ProgressDialog(this);
				npd.setMessage("video \u1012\u1031\u102b\u1004\u103a\u1038\u101c\u102d\u102f\u1037\u101b\u1021\u1031\u102c\u1004\u103a\u1015\u103c\u1004\u103a\u1006\u1004\u103a\u1014\u1031\u1015\u102b\u101e\u100a\u103a");
				npd.setCancelable(false);
				npd.setCanceledOnTouchOutside(false);
				npd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				npd.show();
			} else {
				
				down.setTitle(getIntent().getStringExtra("name"));
				down.setMessage("Are you sure download now?");
				down.setPositiveButton("DOWNLOAD", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							d.setAction(Intent.ACTION_VIEW);
							d.setData(Uri.parse(download.getText().toString()));
							startActivity(d);
						}
					});
				// The neutral button copies the untrimmed link instead of opening it.
				down.setNeutralButton("copylink", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							ClipboardManager cd = (ClipboardManager) getApplicationContext().getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
							cd.setPrimaryClip(ClipData.newPlainText("clipboard", download.getText().toString()));
							SketchwareUtil.showMessage(getApplicationContext(), "copyed");
						}
					});
				down.create().show();
			}
		}
	}
	
	/**
	 * Lets the user select and copy the text of the given view.
	 */
	public void _Copy_Text(final TextView _viewcode) {
		_viewcode.setTextIsSelectable(true);
	}
	
	/**
	 * Download step for the dapp link held in hdlink, the alternative that _hd offers.
	 */
	public void _dapp() {
		if (adm.getString("planb", "").equals("open")) {
			// Clears any component left on this Intent by an earlier use; _vipdialog sets
			// VipsignActivity on this same Intent, and that class would otherwise take precedence
			// over the view action.
			hddd.setComponent(null);
			hddd.setAction(Intent.ACTION_VIEW);
			hddd.setData(Uri.parse(hdlink.getText().toString().trim()));
			startActivity(hddd);
		} else {
			// Unlike _dow, this sends any link to the mediafire parser when "planb" is closed,
			// without checking what the link contains.
			dreq.startRequestNetwork("GET", hdlink.getText().toString().trim(), "", _dreq_request_listener);
			npd = new ProgressDialog(this);
			npd.setMessage("video \u1012\u1031\u102b\u1004\u103a\u1038\u101c\u102d\u102f\u1037\u101b\u1021\u1031\u102c\u1004\u103a\u1015\u103c\u1004\u103a\u1006\u1004\u103a\u1014\u1031\u1015\u102b\u101e\u100a\u103a");
			npd.setCancelable(false);
			npd.setCanceledOnTouchOutside(false);
			npd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			npd.show();
		}
	}
	
	/**
	 * Two-choice download dialog from the down layout: imageview1 downloads the dapp link through
	 * _dapp, imageview2 downloads the main link through _dow, imageview4 and imageview5 copy those
	 * two links, and imageview3 closes the dialog.
	 */
	public void _hd() {
		
		AlertDialog dquality = new AlertDialog.Builder(PlayerhActivity.this).create();
		LayoutInflater inflater = getLayoutInflater();
		View convertView = inflater.inflate(R.layout.down, null);
		dquality.setView(convertView);
		dquality.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		LinearLayout linear1 = convertView.findViewById(R.id.linear1);
		LinearLayout linear2 = convertView.findViewById(R.id.linear2);
		LinearLayout linear3 = convertView.findViewById(R.id.linear3);
		LinearLayout linear4 = convertView.findViewById(R.id.linear4);
		LinearLayout linear5 = convertView.findViewById(R.id.linear5);
		TextView textview1 = convertView.findViewById(R.id.textview1);
		TextView textview2 = convertView.findViewById(R.id.textview2);
		TextView textview3 = convertView.findViewById(R.id.textview3);
		TextView textview4 = convertView.findViewById(R.id.textview4);
		TextView textview5 = convertView.findViewById(R.id.textview5);
		TextView textview6 = convertView.findViewById(R.id.textview6);
		ImageView imageview1 = convertView.findViewById(R.id.imageview1);
		ImageView imageview2 = convertView.findViewById(R.id.imageview2);
		ImageView imageview3 = convertView.findViewById(R.id.imageview3);
		ImageView imageview4 = convertView.findViewById(R.id.imageview4);
		ImageView imageview5 = convertView.findViewById(R.id.imageview5);
		
		textview2.setText("Download");
		textview3.setText("Download");
		dquality.setCancelable(false);
		textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyidaungsu.ttf"), Typeface.NORMAL);
		imageview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The two copy buttons copy the trimmed dapp and download links and leave the
				// dialog open.
				ClipboardManager cd = (ClipboardManager) getApplicationContext().getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
				cd.setPrimaryClip(ClipData.newPlainText("clipboard", hdlink.getText().toString().trim()));
				SketchwareUtil.showMessage(getApplicationContext(), "copyed");
			}
		});
		
		imageview5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ClipboardManager cd = (ClipboardManager) getApplicationContext().getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
				cd.setPrimaryClip(ClipData.newPlainText("clipboard", download.getText().toString().trim()));
				SketchwareUtil.showMessage(getApplicationContext(), "copyed");
			}
		});
		
		// _dapp runs before the dismiss, so its spinner or external app appears as this dialog
		// closes.
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_dapp();
				dquality.dismiss();
			}
		});
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
				// Free users advance the "sdads" counter on this choice; no ad is shown from here.
				if (getIntent().getStringExtra("user").equals("vip")) {
					_dow();
				} else {
					_vedioads();
					
					_dow();
				}
				dquality.dismiss();
			}
		});
		
		imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				dquality.dismiss();
			}
		});
		
		dquality.show();
	}
	
	/**
	 * Same wrap-around counter scheme for "dads", bounded by "adstime".
	 */
	public void _admo() {
		// An empty "dads" value leaves adnum at its last value, which is 0 on first use.
		if (!(st.getString("dads", "").equals(""))) {
			adnum = Double.parseDouble(st.getString("dads", ""));
		}
		
		adnum++;
		st.edit().putString("dads", String.valueOf((long) (adnum))).commit();
		if (Double.parseDouble(st.getString("dads", "")) < Double.parseDouble(adm.getString("adstime", ""))) {
		} else {
			st.edit().putString("dads", "1").commit();
		}
	}
	
	/**
	 * Encrypts _msg with _key into cryptedOutput; AESCrypt.encrypt takes the password as its first
	 * argument.
	 */
	public void encryptText(final String _msg, final String _key) {
		try {
			cryptedOutput = AESCrypt.encrypt(_key, _msg);
		} catch (GeneralSecurityException e) {
			//handle error
			showMessage("password not correct !" + "\n" + e.toString());
		}
	}
	
	/**
	 * Decrypts _code with _key into decryptedOutput; on failure the field is left unchanged.
	 */
	public void decryptCode(final String _code, final String _key) {
		try {
			decryptedOutput = AESCrypt.decrypt(_key, _code);
		} catch (GeneralSecurityException e) {
			//handle error - could be due to incorrect _key or tampered encryptedMsg
			showMessage("password incorrect !" + "\n" + e.toString());
		}
	}
	
	/**
	 * Pulls either the direct download URL (_dlink true) or the file size out of a page's HTML,
	 * which is passed in _link. If a page lacks the expected markers, indexOf returns -1 and
	 * substring throws.
	 */
	public String _mediafire(final String _link, final boolean _dlink) {
		String _res = "";
		String start = "aria-label=\"Download file\"";
		String end = "id=\"downloadButton";
		
		String decodedString = _link;
		
		// The offset of 35 skips the 26-character start marker plus 9 more characters, and the
		// text runs up to the end marker.
		String downloadLink = decodedString.substring(decodedString.indexOf(start) + 35, decodedString.indexOf(end));
		// The size text starts 25 characters after the end marker and stops 4 characters before
		// the "starting" anchor.
		String pssize = decodedString.substring(decodedString.indexOf(end) + 25, decodedString.indexOf("<a class=\"starting\"") - 4);
		String downlink = downloadLink.trim();
		
		// Keeps what lies inside the first pair of parentheses, so "Download (350MB)" gives
		// "350MB".
		String size = pssize.substring(pssize.indexOf("(") + 1, pssize.indexOf(")"));
		
		// Getting mediafire download url from download button code
		String downloadUrl = downlink.substring(downlink.indexOf("\"") + 1, downlink.length() - 1);
		
		if (_dlink) {
			_res = downloadUrl;
		} else {
			_res = size;
		}
		
		return _res;
	}
	
	/**
	 * Watch dialog from the down layout, used when dapp is a mediafire link: linear3 plays the
	 * dapp link, linear4 runs the standard _wat flow, and imageview3 closes the dialog.
	 */
	public void _whd() {
		AlertDialog wquait = new AlertDialog.Builder(PlayerhActivity.this).create();
		LayoutInflater inflater = getLayoutInflater();
		View convertView = inflater.inflate(R.layout.down, null);
		wquait.setView(convertView);
		wquait.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		LinearLayout linear1 = convertView.findViewById(R.id.linear1);
		LinearLayout linear2 = convertView.findViewById(R.id.linear2);
		LinearLayout linear3 = convertView.findViewById(R.id.linear3);
		LinearLayout linear4 = convertView.findViewById(R.id.linear4);
		LinearLayout linear5 = convertView.findViewById(R.id.linear5);
		TextView textview1 = convertView.findViewById(R.id.textview1);
		TextView textview2 = convertView.findViewById(R.id.textview2);
		TextView textview3 = convertView.findViewById(R.id.textview3);
		TextView textview4 = convertView.findViewById(R.id.textview4);
		TextView textview5 = convertView.findViewById(R.id.textview5);
		TextView textview6 = convertView.findViewById(R.id.textview6);
		ImageView imageview1 = convertView.findViewById(R.id.imageview1);
		ImageView imageview2 = convertView.findViewById(R.id.imageview2);
		ImageView imageview3 = convertView.findViewById(R.id.imageview3);
		
		textview3.setText("watch");
		if (getIntent().getStringExtra("user").equals("free")) {
			// Free users see a lock and a refusal message when "hdwatch" is "vip".
			if (adm.getString("hdwatch", "").equals("vip")) {
				textview2.setText("Vip");
				imageview1.setImageResource(R.drawable.lock_2);
				
				linear3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						SketchwareUtil.showMessage(getApplicationContext(), "you are not vip member!");
					}
				});
				
			} else {
				imageview1.setImageResource(R.drawable.ic_play_circle_outline_black);
				textview2.setText("watch");
				
				// With "planb" open, linear3 gets no listener and only a short message is shown.
				if (adm.getString("planb", "").equals("open")) {
					SketchwareUtil.showMessage(getApplicationContext(), "စမ်းသပ်");
					
				} else {
					linear3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							// The dapp page is fetched and parsed, and _req_request_listener then
							// opens the play dialog; this dialog closes right away so the spinner
							// stays in front.
							req.startRequestNetwork("GET", hdlink.getText().toString().trim(), "", _req_request_listener);
							pd = new ProgressDialog(PlayerhActivity.this);
							pd.setMessage("video ကြည့်ရှုလို့ရအောင်ပြင်ဆင်နေပါသည်");
							pd.setCancelable(false);
							pd.setCanceledOnTouchOutside(false);
							pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
							pd.show();
							wquait.dismiss();
							
						}
					});
				}
			}
		} else {
			// VIP users always get the working play option, which depends only on "planb".
			imageview1.setImageResource(R.drawable.ic_play_circle_outline_black);
			textview2.setText("watch");
			
			if (adm.getString("planb", "").equals("open")) {
				SketchwareUtil.showMessage(getApplicationContext(), "စမ်းသပ်");
				
			} else {
				linear3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						req.startRequestNetwork("GET", hdlink.getText().toString().trim(), "", _req_request_listener);
						pd = new ProgressDialog(PlayerhActivity.this);
						pd.setMessage("video ကြည့်ရှုလို့ရအောင်ပြင်ဆင်နေပါသည်");
						pd.setCancelable(false);
						pd.setCanceledOnTouchOutside(false);
						pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						pd.show();
						wquait.dismiss();
						
					}
				});
			}
		}
		
		imageview2.setImageResource(R.drawable.ic_play_circle_outline_black);
		
		wquait.setCancelable(false);
		textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyidaungsu.ttf"), Typeface.NORMAL);
		
		linear4.setOnClickListener(new View.OnClickListener() {
			// Runs the standard watch flow, which uses wcode or the download link rather than
			// dapp.
			@Override
			public void onClick(View _view) {
				_wat();
				wquait.dismiss();
			}
		});
		
		imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				wquait.dismiss();
			}
		});
		
		wquait.show();
	}
	
	/**
	 * Play dialog for a parsed link: shows the item name and the cleaned size, then offers the two
	 * players for _filelink.
	 */
	public void _showDialog(final String _filelink, final String _size) {
		AlertDialog wdilog = new AlertDialog.Builder(PlayerhActivity.this).create();
		LayoutInflater inflater = getLayoutInflater();
		View convertView = inflater.inflate(R.layout.pcus, null);
		wdilog.setView(convertView);
		wdilog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		LinearLayout linear1 = convertView.findViewById(R.id.linear1);
		LinearLayout linear2 = convertView.findViewById(R.id.linear2);
		LinearLayout linear3 = convertView.findViewById(R.id.linear3);
		LinearLayout linear4 = convertView.findViewById(R.id.linear4);
		LinearLayout linear5 = convertView.findViewById(R.id.linear5);
		LinearLayout linear6 = convertView.findViewById(R.id.linear6);
		LinearLayout play1 = convertView.findViewById(R.id.play1);
		LinearLayout play2 = convertView.findViewById(R.id.play2);
		ImageView imageview1 = convertView.findViewById(R.id.imageview1);
		ImageView imageview2 = convertView.findViewById(R.id.imageview2);
		ImageView imageview3 = convertView.findViewById(R.id.imageview3);
		TextView textview1 = convertView.findViewById(R.id.textview1);
		TextView textview2 = convertView.findViewById(R.id.textview2);
		TextView fname = convertView.findViewById(R.id.fname);
		TextView filesize = convertView.findViewById(R.id.filesize);
		TextView filesizee = convertView.findViewById(R.id.filesizee);
		
		t = _size;
		// After both replacements, "Download (1.2GB)" becomes "1.2GB"; text without that label
		// loses only its ")" characters.
		t = t.replace("Download (", "");
		filesizee.setText(t.replace(")", ""));
		fname.setText(getIntent().getStringExtra("name"));
		wdilog.setCancelable(false);
		
		play1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				wdilog.dismiss();
				VIDEO_URL = _filelink.trim();
				
				startActivity(
					new Intent(getApplicationContext(), PlayerActivity.class)
						.putExtra("mode", true)
						.putExtra("data", VIDEO_URL));
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		
		play2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				wdilog.dismiss();
				proplayer.setClass(getApplicationContext(), MxplayerActivity.class);
				proplayer.putExtra("url", _filelink.trim());
				startActivity(proplayer);
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				wdilog.dismiss();
			}
		});
		
		wdilog.show();
	}
	
	/**
	 * Download dialog for a parsed link: down opens DownloadActivity with the link under "link",
	 * adm hands the link to an external app, copylink and textview1 copy it, and imageview1 closes
	 * the dialog.
	 */
	public void _dshowDialog(final String _link, final String _size) {
		AlertDialog ddialog = new AlertDialog.Builder(PlayerhActivity.this).create();
		LayoutInflater inflater = getLayoutInflater();
		View convertView = inflater.inflate(R.layout.dcus, null);
		ddialog.setView(convertView);
		ddialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		LinearLayout linear1 = convertView.findViewById(R.id.linear1);
		LinearLayout linear2 = convertView.findViewById(R.id.linear2);
		LinearLayout linear3 = convertView.findViewById(R.id.linear3);
		LinearLayout linear4 = convertView.findViewById(R.id.linear4);
		LinearLayout linear5 = convertView.findViewById(R.id.linear5);
		LinearLayout linear6 = convertView.findViewById(R.id.linear6);
		LinearLayout linear7 = convertView.findViewById(R.id.linear7);
		ImageView imageview1 = convertView.findViewById(R.id.imageview1);
		ImageView copylink = convertView.findViewById(R.id.copylink);
		TextView fname = convertView.findViewById(R.id.fname);
		TextView filesize = convertView.findViewById(R.id.filesize);
		TextView filesizee = convertView.findViewById(R.id.filesizee);
		TextView down = convertView.findViewById(R.id.down);
		// These local views named down and adm hide the builder field and the preferences field of
		// the same names inside this method.
		TextView adm = convertView.findViewById(R.id.adm);
		TextView textview1 = convertView.findViewById(R.id.textview1);
		
		e = _size;
		
		e = e.replace("Download (", "");
		
		filesizee.setText(e.replace(")", ""));
		fname.setText(getIntent().getStringExtra("name"));
		
		ddialog.setCancelable(false);
		
		down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// DownloadActivity receives only the link, and the dialog closes after the new
				// screen has been started.
				di.setClass(getApplicationContext(), DownloadActivity.class);
				di.putExtra("link", _link);
				startActivity(di);
				ddialog.dismiss();
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		
		adm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Clears the DownloadActivity class that a previous tap may have set on this
				// shared Intent, so that ACTION_VIEW reaches an external app.
				di.setComponent(null);
				di.setAction(Intent.ACTION_VIEW);
				di.setData(Uri.parse(_link));
				startActivity(di);
				ddialog.dismiss();
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ddialog.dismiss();
			}
		});
		
		copylink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ClipboardManager cd = (ClipboardManager) getApplicationContext().getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
				cd.setPrimaryClip(ClipData.newPlainText("clipboard", _link));
				SketchwareUtil.showMessage(getApplicationContext(), "copyed✅");
			}
		});
		
		textview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ClipboardManager cd = (ClipboardManager) getApplicationContext().getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
				cd.setPrimaryClip(ClipData.newPlainText("clipboard", _link));
				SketchwareUtil.showMessage(getApplicationContext(), "copyed✅");
			}
		});
		
		ddialog.show();
	}
	
	/**
	 * Variant of the _hd dialog: linear3 and imageview3 just close it, while linear4 runs the
	 * download step with the free-user counter advance.
	 */
	public void _ddown() {
		
		AlertDialog dquality = new AlertDialog.Builder(PlayerhActivity.this).create();
		LayoutInflater inflater = getLayoutInflater();
		View convertView = inflater.inflate(R.layout.down, null);
		dquality.setView(convertView);
		dquality.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		LinearLayout linear1 = convertView.findViewById(R.id.linear1);
		LinearLayout linear2 = convertView.findViewById(R.id.linear2);
		LinearLayout linear3 = convertView.findViewById(R.id.linear3);
		LinearLayout linear4 = convertView.findViewById(R.id.linear4);
		LinearLayout linear5 = convertView.findViewById(R.id.linear5);
		TextView textview1 = convertView.findViewById(R.id.textview1);
		TextView textview2 = convertView.findViewById(R.id.textview2);
		TextView textview3 = convertView.findViewById(R.id.textview3);
		TextView textview4 = convertView.findViewById(R.id.textview4);
		TextView textview5 = convertView.findViewById(R.id.textview5);
		TextView textview6 = convertView.findViewById(R.id.textview6);
		ImageView imageview1 = convertView.findViewById(R.id.imageview1);
		ImageView imageview2 = convertView.findViewById(R.id.imageview2);
		ImageView imageview3 = convertView.findViewById(R.id.imageview3);
		
		textview2.setText("Download");
		textview3.setText("Download");
		dquality.setCancelable(false);
		textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyidaungsu.ttf"), Typeface.NORMAL);
		
		linear3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				dquality.dismiss();
			}
		});
		
		linear4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
				if (getIntent().getStringExtra("user").equals("vip")) {
					_dow();
				} else {
					_vedioads();
					
					_dow();
				}
				dquality.dismiss();
			}
		});
		
		imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				dquality.dismiss();
			}
		});
		
		dquality.show();
	}
	
	/**
	 * Styles the watch button linear12 as a red rounded button with a blue ripple. The exception
	 * is when "planb" is open and wcode has no "http": the button then performs the download flow,
	 * so it is relabeled as a blue Download button.
	 */
	public void _onlyd() {
		if (adm.getString("planb", "").equals("open")) {
			if (wcode.getText().toString().contains("http")) {
				GradientDrawable btn2GD = new GradientDrawable();
				btn2GD.setColor(0xFFB71C1C);
				// getDip converts dp to pixels, so the corner radius and the elevation scale with
				// screen density.
				btn2GD.setCornerRadius(getDip(59));
				linear12.setElevation(getDip(30));
				// The single empty state set applies the blue ripple color in every state; with no
				// mask, the ripple is clipped to the rounded content drawable.
				RippleDrawable btn2RD = new RippleDrawable(new ColorStateList(new int[][]{new int[]{}},
						new int[]{0xFF0D47A1}), btn2GD, null);
				linear12.setBackground(btn2RD);
				
			} else {
				linear12.setBackgroundColor(0xFF03A9F4);
				imageview5.setImageResource(R.drawable.ic_cloud_download_white);
				textview4.setText("  Download");
			}
		} else {
			GradientDrawable btnGD = new GradientDrawable();
			btnGD.setColor(0xFFB71C1C);
			btnGD.setCornerRadius(getDip(59));
			linear12.setElevation(getDip(30));
			RippleDrawable btnRD = new RippleDrawable(new ColorStateList(new int[][]{new int[]{}},
					new int[]{0xFF0D47A1}), btnGD, null);
			linear12.setBackground(btnRD);
		}
	}
	
	/**
	 * VIP offer dialog from the vipplay layout, with its image and text taken from the "vipimage"
	 * and "viptext" settings; its button opens VipsignActivity with the user type, and back can
	 * dismiss the dialog.
	 */
	public void _vipdialog() {
		AlertDialog forvip = new AlertDialog.Builder(PlayerhActivity.this).create();
		LayoutInflater inflater = getLayoutInflater();
		View convertView = inflater.inflate(R.layout.vipplay, null);
		forvip.setView(convertView);
		forvip.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		LinearLayout linear1 = convertView.findViewById(R.id.linear1);
		LinearLayout linear2 = convertView.findViewById(R.id.linear2);
		LinearLayout linear3 = convertView.findViewById(R.id.linear3);
		LinearLayout linear4 = convertView.findViewById(R.id.linear4);
		ImageView imageview1 = convertView.findViewById(R.id.imageview1);
		ImageView imageview2 = convertView.findViewById(R.id.imageview2);
		TextView textview1 = convertView.findViewById(R.id.textview1);
		TextView textview2 = convertView.findViewById(R.id.textview2);
		TextView textview3 = convertView.findViewById(R.id.textview3);
		TextView textview4 = convertView.findViewById(R.id.textview4);
		
		Glide.with(getApplicationContext()).load(Uri.parse(adm.getString("vipimage", "").trim())).into(imageview2);
		textview2.setText(adm.getString("viptext", "").trim());
		// The anonymous GradientDrawable subclass adds getIns so that radius 20 and the orange
		// color can be set inline; getIns returns the same drawable.
		textview4.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					
					this.setCornerRadius(a);
					this.setColor(b);
					
					return this;
				}
			}.getIns(20, 0xFFFF5722));
		
		// Closing the offer also shows a thank-you message.
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				forvip.dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), "Thank");
			}
		});
		
		textview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				forvip.dismiss();
				
				// hddd is also used by _dapp, which clears this class again before using the
				// Intent for a view action.
				hddd.setClass(getApplicationContext(), VipsignActivity.class);
				hddd.putExtra("user", getIntent().getStringExtra("user"));
				startActivity(hddd);
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		
		forvip.setCancelable(true);
		forvip.show();
	}
	
	/**
	 * Source-choice dialog for items with two watch links: linear3 plays the viplink source,
	 * linear4 plays the wcode source, and imageview4 closes the dialog.
	 */
	public void _permisever() {
		
		AlertDialog premiu = new AlertDialog.Builder(PlayerhActivity.this).create();
		LayoutInflater inflater = getLayoutInflater();
		View convertView = inflater.inflate(R.layout.viphdw, null);
		premiu.setView(convertView);
		premiu.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		LinearLayout linear1 = convertView.findViewById(R.id.linear1);
		LinearLayout linear2 = convertView.findViewById(R.id.linear2);
		LinearLayout linear3 = convertView.findViewById(R.id.linear3);
		LinearLayout linear4 = convertView.findViewById(R.id.linear4);
		LinearLayout linear5 = convertView.findViewById(R.id.linear5);
		LinearLayout linear6 = convertView.findViewById(R.id.linear6);
		TextView textview1 = convertView.findViewById(R.id.textview1);
		TextView textview2 = convertView.findViewById(R.id.textview2);
		TextView textview3 = convertView.findViewById(R.id.textview3);
		TextView textview4 = convertView.findViewById(R.id.textview4);
		ImageView imageview1 = convertView.findViewById(R.id.imageview1);
		ImageView imageview2 = convertView.findViewById(R.id.imageview2);
		ImageView imageview3 = convertView.findViewById(R.id.imageview3);
		ImageView imageview4 = convertView.findViewById(R.id.imageview4);
		ImageView imageview5 = convertView.findViewById(R.id.imageview5);
		
		// The open lock shows for VIP users, and for free users when "vipwatch" is "free";
		// otherwise the closed lock shows.
		if (getIntent().getStringExtra("user").equals("free")) {
			
			if (adm.getString("vipwatch", "").equals("free")) {
				imageview3.setImageResource(R.drawable.lock_1);
			} else {
				imageview3.setImageResource(R.drawable.lock_2);
			}
		} else {
			imageview3.setImageResource(R.drawable.lock_1);
		}
		
		linear3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
				// The same rule decides whether linear3 plays viplink or shows the VIP offer; when
				// the offer is shown, this dialog stays open beneath it.
				if (getIntent().getStringExtra("user").equals("free")) {
					
					if (adm.getString("vipwatch", "").equals("free")) {
						
						// viplink is routed like wcode: a link containing "m3u8" goes to
						// LivetvActivity, a link containing "mega" goes to WebviewActivity, and
						// anything else goes to the player chooser.
						if (viplink.getText().toString().contains("m3u8")) {
							
							proplayer.setClass(getApplicationContext(), LivetvActivity.class);
							proplayer.putExtra("watch", viplink.getText().toString().trim());
							startActivity(proplayer);
							overridePendingTransition(R.anim.fout, R.anim.fin);
						} else {
							if (viplink.getText().toString().trim().contains("mega")) {
								
								vim.setClass(getApplicationContext(), WebviewActivity.class);
								vim.putExtra("watch", viplink.getText().toString().trim());
								startActivity(vim);
								overridePendingTransition(R.anim.fout, R.anim.fin);
							} else {
								// This local dialog and its views hide the outer convertView,
								// linear1 and the other names of the same spelling inside this
								// block.
								AlertDialog wdilog = new AlertDialog.Builder(PlayerhActivity.this).create();
								LayoutInflater inflater = getLayoutInflater();
								View convertView = inflater.inflate(R.layout.pcus, null);
								wdilog.setView(convertView);
								wdilog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
								
								LinearLayout linear1 = convertView.findViewById(R.id.linear1);
								LinearLayout linear2 = convertView.findViewById(R.id.linear2);
								LinearLayout linear3 = convertView.findViewById(R.id.linear3);
								LinearLayout linear4 = convertView.findViewById(R.id.linear4);
								LinearLayout linear5 = convertView.findViewById(R.id.linear5);
								LinearLayout linear6 = convertView.findViewById(R.id.linear6);
								LinearLayout play1 = convertView.findViewById(R.id.play1);
								LinearLayout play2 = convertView.findViewById(R.id.play2);
								ImageView imageview1 = convertView.findViewById(R.id.imageview1);
								ImageView imageview2 = convertView.findViewById(R.id.imageview2);
								ImageView imageview3 = convertView.findViewById(R.id.imageview3);
								TextView textview1 = convertView.findViewById(R.id.textview1);
								TextView textview2 = convertView.findViewById(R.id.textview2);
								TextView fname = convertView.findViewById(R.id.fname);
								TextView filesize = convertView.findViewById(R.id.filesize);
								TextView filesizee = convertView.findViewById(R.id.filesizee);
								
								filesizee.setText("");
								fname.setText(getIntent().getStringExtra("name"));
								wdilog.setCancelable(false);
								
								play1.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View _view) {
										wdilog.dismiss();
										VIDEO_URL = viplink.getText().toString().trim();
										
										startActivity(
											new Intent(getApplicationContext(), PlayerActivity.class)
												.putExtra("mode", true)
												.putExtra("data", VIDEO_URL));
										overridePendingTransition(R.anim.fout, R.anim.fin);
									}
								});
								
								play2.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View _view) {
										wdilog.dismiss();
										proplayer.setClass(getApplicationContext(), MxplayerActivity.class);
										proplayer.putExtra("url", viplink.getText().toString().trim());
										startActivity(proplayer);
										overridePendingTransition(R.anim.fout, R.anim.fin);
									}
								});
								
								imageview1.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View _view) {
										wdilog.dismiss();
									}
								});
								
								wdilog.show();
							}
						}
						// Closed after the route has been chosen, so the chosen screen or chooser
						// takes its place.
						premiu.dismiss();
					} else {
						
						_vipdialog();
						
					}
					
				} else {
					
					if (viplink.getText().toString().contains("m3u8")) {
						
						proplayer.setClass(getApplicationContext(), LivetvActivity.class);
						proplayer.putExtra("watch", viplink.getText().toString().trim());
						startActivity(proplayer);
						overridePendingTransition(R.anim.fout, R.anim.fin);
					} else {
						
						if (viplink.getText().toString().trim().contains("mega")) {
							
							vim.setClass(getApplicationContext(), WebviewActivity.class);
							vim.putExtra("watch", viplink.getText().toString().trim());
							startActivity(vim);
							overridePendingTransition(R.anim.fout, R.anim.fin);
						} else {
							AlertDialog wdilog = new AlertDialog.Builder(PlayerhActivity.this).create();
							LayoutInflater inflater = getLayoutInflater();
							View convertView = inflater.inflate(R.layout.pcus, null);
							wdilog.setView(convertView);
							wdilog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
							
							LinearLayout linear1 = convertView.findViewById(R.id.linear1);
							LinearLayout linear2 = convertView.findViewById(R.id.linear2);
							LinearLayout linear3 = convertView.findViewById(R.id.linear3);
							LinearLayout linear4 = convertView.findViewById(R.id.linear4);
							LinearLayout linear5 = convertView.findViewById(R.id.linear5);
							LinearLayout linear6 = convertView.findViewById(R.id.linear6);
							LinearLayout play1 = convertView.findViewById(R.id.play1);
							LinearLayout play2 = convertView.findViewById(R.id.play2);
							ImageView imageview1 = convertView.findViewById(R.id.imageview1);
							ImageView imageview2 = convertView.findViewById(R.id.imageview2);
							ImageView imageview3 = convertView.findViewById(R.id.imageview3);
							TextView textview1 = convertView.findViewById(R.id.textview1);
							TextView textview2 = convertView.findViewById(R.id.textview2);
							TextView fname = convertView.findViewById(R.id.fname);
							TextView filesize = convertView.findViewById(R.id.filesize);
							TextView filesizee = convertView.findViewById(R.id.filesizee);
							
							filesizee.setText("");
							fname.setText(getIntent().getStringExtra("name"));
							wdilog.setCancelable(false);
							
							play1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									wdilog.dismiss();
									VIDEO_URL = viplink.getText().toString().trim();
									
									startActivity(
										new Intent(getApplicationContext(), PlayerActivity.class)
											.putExtra("mode", true)
											.putExtra("data", VIDEO_URL));
									overridePendingTransition(R.anim.fout, R.anim.fin);
								}
							});
							
							play2.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									wdilog.dismiss();
									proplayer.setClass(getApplicationContext(), MxplayerActivity.class);
									proplayer.putExtra("url", viplink.getText().toString().trim());
									startActivity(proplayer);
									overridePendingTransition(R.anim.fout, R.anim.fin);
								}
							});
							
							imageview1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									wdilog.dismiss();
								}
							});
							
							wdilog.show();
						}
					}
					
					premiu.dismiss();
				}
			}
		});
		
		// Plays the wcode source with the same routing and VIP rules as the http branch of the
		// watch button, then closes this dialog.
		linear4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
				if (wcode.getText().toString().contains("m3u8")) {
					
					proplayer.setClass(getApplicationContext(), LivetvActivity.class);
					proplayer.putExtra("watch", wcode.getText().toString().trim());
					startActivity(proplayer);
					overridePendingTransition(R.anim.fout, R.anim.fin);
				} else {
					if (wcode.getText().toString().trim().contains("mega")) {
						mega.setClass(getApplicationContext(), WebviewActivity.class);
						mega.putExtra("watch", wcode.getText().toString().trim());
						startActivity(mega);
						overridePendingTransition(R.anim.fout, R.anim.fin);
					} else {
						
						if (getIntent().getStringExtra("user").equals("vip")) {
							AlertDialog wdilog = new AlertDialog.Builder(PlayerhActivity.this).create();
							LayoutInflater inflater = getLayoutInflater();
							View convertView = inflater.inflate(R.layout.pcus, null);
							wdilog.setView(convertView);
							wdilog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
							
							LinearLayout linear1 = convertView.findViewById(R.id.linear1);
							LinearLayout linear2 = convertView.findViewById(R.id.linear2);
							LinearLayout linear3 = convertView.findViewById(R.id.linear3);
							LinearLayout linear4 = convertView.findViewById(R.id.linear4);
							LinearLayout linear5 = convertView.findViewById(R.id.linear5);
							LinearLayout linear6 = convertView.findViewById(R.id.linear6);
							LinearLayout play1 = convertView.findViewById(R.id.play1);
							LinearLayout play2 = convertView.findViewById(R.id.play2);
							ImageView imageview1 = convertView.findViewById(R.id.imageview1);
							ImageView imageview2 = convertView.findViewById(R.id.imageview2);
							ImageView imageview3 = convertView.findViewById(R.id.imageview3);
							TextView textview1 = convertView.findViewById(R.id.textview1);
							TextView textview2 = convertView.findViewById(R.id.textview2);
							TextView fname = convertView.findViewById(R.id.fname);
							TextView filesize = convertView.findViewById(R.id.filesize);
							TextView filesizee = convertView.findViewById(R.id.filesizee);
							
							filesizee.setText("");
							fname.setText(getIntent().getStringExtra("name"));
							wdilog.setCancelable(false);
							
							play1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									wdilog.dismiss();
									VIDEO_URL = wcode.getText().toString().trim();
									
									startActivity(
										new Intent(getApplicationContext(), PlayerActivity.class)
											.putExtra("mode", true)
											.putExtra("data", VIDEO_URL));
									overridePendingTransition(R.anim.fout, R.anim.fin);
								}
							});
							
							play2.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									wdilog.dismiss();
									proplayer.setClass(getApplicationContext(), MxplayerActivity.class);
									proplayer.putExtra("url", wcode.getText().toString().trim());
									startActivity(proplayer);
									overridePendingTransition(R.anim.fout, R.anim.fin);
								}
							});
							
							imageview1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									wdilog.dismiss();
								}
							});
							
							wdilog.show();
							
						} else {
							if (adm.getString("hdwatch", "").equals("free")) {
								
								AlertDialog wdilog = new AlertDialog.Builder(PlayerhActivity.this).create();
								LayoutInflater inflater = getLayoutInflater();
								View convertView = inflater.inflate(R.layout.pcus, null);
								wdilog.setView(convertView);
								wdilog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
								
								LinearLayout linear1 = convertView.findViewById(R.id.linear1);
								LinearLayout linear2 = convertView.findViewById(R.id.linear2);
								LinearLayout linear3 = convertView.findViewById(R.id.linear3);
								LinearLayout linear4 = convertView.findViewById(R.id.linear4);
								LinearLayout linear5 = convertView.findViewById(R.id.linear5);
								LinearLayout linear6 = convertView.findViewById(R.id.linear6);
								LinearLayout play1 = convertView.findViewById(R.id.play1);
								LinearLayout play2 = convertView.findViewById(R.id.play2);
								ImageView imageview1 = convertView.findViewById(R.id.imageview1);
								ImageView imageview2 = convertView.findViewById(R.id.imageview2);
								ImageView imageview3 = convertView.findViewById(R.id.imageview3);
								TextView textview1 = convertView.findViewById(R.id.textview1);
								TextView textview2 = convertView.findViewById(R.id.textview2);
								TextView fname = convertView.findViewById(R.id.fname);
								TextView filesize = convertView.findViewById(R.id.filesize);
								TextView filesizee = convertView.findViewById(R.id.filesizee);
								
								filesizee.setText("");
								fname.setText(getIntent().getStringExtra("name"));
								wdilog.setCancelable(false);
								
								play1.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View _view) {
										wdilog.dismiss();
										VIDEO_URL = wcode.getText().toString().trim();
										
										startActivity(
											new Intent(getApplicationContext(), PlayerActivity.class)
												.putExtra("mode", true)
												.putExtra("data", VIDEO_URL));
										overridePendingTransition(R.anim.fout, R.anim.fin);
									}
								});
								
								play2.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View _view) {
										wdilog.dismiss();
										proplayer.setClass(getApplicationContext(), MxplayerActivity.class);
										proplayer.putExtra("url", wcode.getText().toString().trim());
										startActivity(proplayer);
										overridePendingTransition(R.anim.fout, R.anim.fin);
									}
								});
								
								imageview1.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View _view) {
										wdilog.dismiss();
									}
								});
								
								wdilog.show();
							} else {
								_vipdialog();
							}
						}
					}
				}
				premiu.dismiss();
			}
		});
		
		imageview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
				premiu.dismiss();
			}
		});
		
		premiu.setCancelable(true);
		premiu.show();
	}
	
	/**
	 * Short toast helper used by the decryption error paths.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Both location helpers return window coordinates in pixels from getLocationInWindow.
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
	 * Returns a value from _min to _max inclusive: for 3 and 5, nextInt(3) gives 0 to 2, so the
	 * result is 3 to 5. If _max is below _min, the bound is not positive and nextInt throws.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// Positions whose value is false are skipped, because the array can keep entries for items
		// that were unchecked; the positions are returned as doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
				_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels for the current density, so 30 dp at a density of 2.0 gives 60 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Screen size in pixels, taken from the current display metrics.
	 */
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	public void _extra() {
	}
	
	/**
	 * Password-based AES helper. The password is hashed with SHA-256 into a 32-byte key, messages
	 * are encrypted in CBC mode with PKCS7 padding under a fixed IV, and the ciphertext travels as
	 * Base64 without line breaks. encrypt and decrypt therefore agree as long as they are given
	 * the same password.
	 */
	public static final class AESCrypt {
		
		/**
		 * Log Tag
		 */
		private static final String TAG = "AESCrypt";
		/**
		 * Debug Flag
		 */
		public static boolean DEBUG_LOG_ENABLED = false;
		
		/**
		 * The charset used for password and message
		 */
		private static final String CHARSET = "UTF-8";
		
		/**
		 * Initialization vector, 16 zero bytes
		 */
		private static final byte[] ivBytes = new byte[16];
		
		/**
		 * Hash method to generate hash from password and set as system key
		 */
		private static final String HASH_ALGORITHM = "SHA-256";
		
		/**
		 * Define cipher with algorithm, chaining, padding
		 */
		private static final String AES_MODE = "AES/CBC/PKCS7Padding";
		
		/**
		 * one and only constructor. Ensure the class can't be instantiated
		 */
		private AESCrypt() {
		}
		
		/**
		 * Converts password to system key.
		 *
		 * @param password : password for encrytion or decryption
		 * @return system key from password
		 * @throws java.security.NoSuchAlgorithmException
		 * @throws java.io.UnsupportedEncodingException
		 */
		private static SecretKeySpec generateKey(final String password)
			
			throws NoSuchAlgorithmException, UnsupportedEncodingException {
			
			// SHA-256 always yields 32 bytes, so a password of any length becomes an AES-256 key.
			MessageDigest digest = MessageDigest.getInstance(HASH_ALGORITHM);
			// The password bytes are taken as UTF-8, so the key does not depend on the device's
			// default charset.
			byte[] bytes = password.getBytes(CHARSET);
			digest.update(bytes, 0, bytes.length);
			byte[] key = digest.digest();
			// The key is logged only when DEBUG_LOG_ENABLED is true.
			log("SHA-256 key ", key);
			
			SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
			return secretKeySpec;
			
		}
		
		/**
		 * Encrypt and encode message
		 *
		 * @param password : clear text password
		 * @param message  : clear text message to encrypt
		 * @return encoded cypher text
		 * @throws java.security.GeneralSecurityException
		 */
		public static String encrypt(final String password, final String message)
			
			throws GeneralSecurityException {
			
			try {
				final SecretKeySpec key = generateKey(password);
				log("message", message);
				// The message bytes are UTF-8, matching the charset decrypt uses to turn bytes
				// back into text.
				final byte[] cipherText = encrypt(key, ivBytes, message.getBytes(CHARSET));
				
				// NO_WRAP leaves out line breaks, so the result stays on one line; 32 cipher bytes
				// become 44 Base64 characters.
				final String encoded = Base64.encodeToString(cipherText, Base64.NO_WRAP);
				log("Base64.NO_WRAP", encoded);
				return encoded;
				
			} catch (UnsupportedEncodingException e) {
				
				if (AESCrypt.DEBUG_LOG_ENABLED) {
					Log.e(AESCrypt.TAG, "UnsupportedEncodingException ", e);
				}
				// Wrapping the encoding error lets callers handle a single exception type.
				throw new GeneralSecurityException(e);
			}
		}
		
		/**
		 * More flexible AES encrypt that doesn't encode
		 *
		 * @param key     AES key typically 128, 192 or 256 bit
		 * @param iv      Initiation Vector
		 * @param message in bytes (assum bytes already converted from String object)
		 * @return Encrypted cipher text (not encoded)
		 * @throws java.security.GeneralSecurityException if something goes wrong during encryption
		 */
		public static byte[] encrypt(final SecretKeySpec key, final byte[] iv, final byte[] message)
			
			throws GeneralSecurityException {
			
			// PKCS7 padding always adds 1 to 16 bytes to reach the next 16-byte block, so a
			// 20-byte message gives 32 bytes of ciphertext and so does a 16-byte message.
			final Cipher cipher = Cipher.getInstance(AES_MODE);
			final IvParameterSpec ivSpec = new IvParameterSpec(iv);
			cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
			final byte[] cipherText = cipher.doFinal(message);
			
			log("cipherText", cipherText);
			
			return cipherText;
		}
		
		/**
		 * Decrypt and decode ciphertext
		 *
		 * @param password         clear text password
		 * @param base64EncodedCipherText : encrypted messeage encoded with base64
		 * @return message in Plain text (String)
		 * @throws java.security.GeneralSecurityException if there's an issue decrypting
		 */
		public static String decrypt(final String password, final String base64EncodedCipherText)
			
			throws GeneralSecurityException {
			
			try {
				final SecretKeySpec key = generateKey(password);
				log("base64EncodedCipherText", base64EncodedCipherText);
				// Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is
				// not a GeneralSecurityException.
				final byte[] decodedCipherText = Base64.decode(base64EncodedCipherText, Base64.NO_WRAP);
				log("decodedCipherText", decodedCipherText);
				
				// A wrong password usually fails the padding check in doFinal with
				// BadPaddingException, which the callers' GeneralSecurityException catch covers.
				final byte[] decryptedBytes = decrypt(key, ivBytes, decodedCipherText);
				log("decryptedBytes", decryptedBytes);
				// Decoded as UTF-8, the same charset encrypt used.
				final String message = new String(decryptedBytes, CHARSET);
				log("message", message);
				
				return message;
				
			} catch (UnsupportedEncodingException e) {
				
				if (AESCrypt.DEBUG_LOG_ENABLED) {
					Log.e(AESCrypt.TAG, "UnsupportedEncodingException ", e);
				}
				
				throw new GeneralSecurityException(e);
			}
		}
		
		/**
		 * More flexible AES decrypt that doesn't encode
		 *
		 * @param key         AES key typically 128, 192 or 256 bit
		 * @param iv          Initiation Vector
		 * @param decodedCipherText : in bytes (assum bytes already converted from String object)
		 * @return Decrypted message cipher text (not encoded)
		 * @throws java.security.GeneralSecurityException if something goes wrong during decryption
		 */
		public static byte[] decrypt(final SecretKeySpec key, final byte[] iv, final byte[] decodedCipherText)
			
			throws GeneralSecurityException {
			
			final Cipher cipher = Cipher.getInstance(AES_MODE);
			final IvParameterSpec ivSpec = new IvParameterSpec(iv);
			// Decryption must use the same IV as encryption, which is why both directions share
			// ivBytes.
			cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
			final byte[] decryptedBytes = cipher.doFinal(decodedCipherText);
			
			log("decryptedBytes", decryptedBytes);
			
			return decryptedBytes;
		}
		
		/**
		 * Logs a byte array as hex digits when debug logging is enabled
		 */
		private static void log(final String what, final byte[] bytes) {
			
			// Logs the byte count first, then the hex form.
			if (AESCrypt.DEBUG_LOG_ENABLED) {
				Log.d(AESCrypt.TAG, what + "[" + bytes.length + "] [" + AESCrypt.bytesToHex(bytes) + "]");
			}
		}
		
		private static void log(final String what, final String value) {
			
			if (AESCrypt.DEBUG_LOG_ENABLED) {
				// For strings, the logged length is the char count.
				Log.d(AESCrypt.TAG, what + "[" + value.length() + "] [" + value + "]");
			}
		}
		
		/**
		 * Converts byte array to hex string
		 *
		 * @param bytes : Byte array to convert tp string
		 * @return string from byte array
		 */
		private static String bytesToHex(final byte[] bytes) {
			
			final char[] hexArray = {
				'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
			};
			// Two hex characters per byte.
			final char[] hexChars = new char[bytes.length * 2];
			for (int j = 0; j < bytes.length; j++) {
				// Masking with 0xFF removes sign extension, so byte -1 becomes 255 and prints as
				// "FF".
				int v = bytes[j] & 0xFF;
				// The high nibble comes first and the low nibble second, so 0x0A prints as "0A".
				hexChars[j * 2] = hexArray[v >>> 4];
				hexChars[j * 2 + 1] = hexArray[v & 0x0F];
			}
			return new String(hexChars);
		}
	}
	
}
