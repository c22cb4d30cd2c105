/*
 * Shows one video's details from intent extras and lets the user play it in PlayerActivity, hand
 * its link to another app, or fetch a direct download link. Three click handlers choose a route
 * from the adm preference "planb", the "watch" value and whether the "link" extra contains
 * "mediafire". For such links, playreq or downreq fetches the page, and an AsyncTask parses it
 * with Jsoup into the shared str and strr lists. Its onPostExecute then hands the first entry to
 * _playLink or _dshowDialog. For free users an AppLovin interstitial is created in
 * initializeLogic, and _unisa keeps a click counter in the myads preferences that decides when it
 * is shown; the nested AESCrypt class decrypts encrypted "watch" values with a password read from
 * preferences.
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
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.FirebaseApp;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Reads the intent extras "link", "watch", "user", "title", "info", "time" and "image"; "link",
 * "watch" and "user" are used through String methods, so they must be present or those calls throw
 * NullPointerException.
 */
public class Myan2Activity extends AppCompatActivity {
	
	private Toolbar _toolbar;
	private AppBarLayout _app_bar;
	private CoordinatorLayout _coordinator;
	
	/**
	 * Last URL handed to PlayerActivity; each play path overwrites it just before starting the
	 * player.
	 */
	private String VIDEO_URL = "";
	/**
	 * In-memory copy of the myads "appads" counter; _unisa reloads it from preferences whenever
	 * the stored value is non-empty, so it only starts from zero when nothing is stored yet.
	 */
	private double unum = 0;
	private String t = "";
	/**
	 * href of the first parsed element, written by the background parse and copied into str.
	 */
	private String dlink = "";
	/**
	 * str holds the direct links and strr the matching element texts; the play and download
	 * listeners both clear and refill these same lists, and only index 0 is ever read.
	 */
	private ArrayList<String> str = new ArrayList<>();
	private ArrayList<String> strr = new ArrayList<>();
	
	private LinearLayout linear1;
	private ImageView imageview3;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private LinearLayout linear5;
	private LinearLayout linear8;
	private ScrollView vscroll1;
	private ImageView imageview1;
	private ImageView imageview2;
	private TextView time;
	private LinearLayout linear6;
	private ImageView imageview4;
	private ImageView imageview5;
	private TextView textview1;
	private LinearLayout linear7;
	private TextView watch;
	private TextView name;
	private LinearLayout linear9;
	private TextView info;
	
	private RequestNetwork playreq;
	private ProgressDialog playpd;
	private RequestNetwork downreq;
	private ProgressDialog downpd;
	private AlertDialog.Builder mddialog;
	/**
	 * adm supplies the "planb", "darktv", "applovinid" and "applotime" settings read here; myads
	 * stores the "appads" ad counter.
	 */
	private SharedPreferences adm;
	private SharedPreferences myads;
	private AlertDialog.Builder ddw;
	
	/**
	 * intent6 is reused to open DownloadActivity and int1 for every ACTION_VIEW hand-off; int1
	 * gets its action and data set again before each start.
	 */
	private Intent intent6 = new Intent();
	private Intent int1 = new Intent();
	private RequestNetwork.RequestListener _playreq_request_listener;
	private RequestNetwork.RequestListener _downreq_request_listener;
	/**
	 * Created only when the "user" extra is "free"; the click handlers call showAd only under that
	 * same condition.
	 */
	private MaxInterstitialAd interstitialAd;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.myan2);
		// initialize must run before initializeLogic, which reads the views and the adm
		// preferences that initialize binds.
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
			public void onClick(View _view) {
				onBackPressed();
			}
		});
		
		linear1 = findViewById(R.id.linear1);
		imageview3 = findViewById(R.id.imageview3);
		linear2 = findViewById(R.id.linear2);
		linear3 = findViewById(R.id.linear3);
		linear5 = findViewById(R.id.linear5);
		linear8 = findViewById(R.id.linear8);
		vscroll1 = findViewById(R.id.vscroll1);
		imageview1 = findViewById(R.id.imageview1);
		imageview2 = findViewById(R.id.imageview2);
		time = findViewById(R.id.time);
		linear6 = findViewById(R.id.linear6);
		imageview4 = findViewById(R.id.imageview4);
		imageview5 = findViewById(R.id.imageview5);
		textview1 = findViewById(R.id.textview1);
		linear7 = findViewById(R.id.linear7);
		watch = findViewById(R.id.watch);
		name = findViewById(R.id.name);
		linear9 = findViewById(R.id.linear9);
		info = findViewById(R.id.info);
		playreq = new RequestNetwork(this);
		downreq = new RequestNetwork(this);
		mddialog = new AlertDialog.Builder(this);
		adm = getSharedPreferences("adm", Activity.MODE_PRIVATE);
		myads = getSharedPreferences("myads", Activity.MODE_PRIVATE);
		ddw = new AlertDialog.Builder(this);
		
		// Thumbnail tap. With "planb" other than "open", links containing "mediafire" are resolved
		// through playreq and the rest go straight to the player. With "open", an http "watch"
		// extra is played; otherwise the ad logic runs and a dialog offers to open "link" in
		// another app.
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!adm.getString("planb", "").equals("open")) {
					if (getIntent().getStringExtra("link").contains("mediafire")) {
						playreq.startRequestNetwork("GET", getIntent().getStringExtra("link").trim(), "", _playreq_request_listener);
						// The spinner cannot be dismissed by the user; only the playreq listener's
						// onResponse or onErrorResponse closes it.
						playpd = new ProgressDialog(Myan2Activity.this);
						playpd.setMessage("video \u1000\u103c\u100a\u1037\u103a\u101b\u103e\u102f\u101c\u102d\u102f\u1037\u101b\u1021\u1031\u102c\u1004\u103a \u1015\u103c\u1004\u103a\u1006\u1004\u103a\u1014\u1031\u1015\u102b\u101e\u100a\u103a");
						playpd.setCancelable(false);
						playpd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						playpd.show();
					}
					else {
						VIDEO_URL = getIntent().getStringExtra("link").trim();
						startActivity(new Intent(getApplicationContext(), PlayerActivity.class).putExtra("mode", true).putExtra("data", VIDEO_URL));
						overridePendingTransition(R.anim.fout, R.anim.fin);
					}
				}
				else {
					// This branch tests the raw "watch" extra rather than the displayed text, so a
					// value decrypted in initializeLogic does not count here as http.
					if (getIntent().getStringExtra("watch").contains("http")) {
						VIDEO_URL = getIntent().getStringExtra("watch").trim();
                        startActivity(new Intent(getApplicationContext(), PlayerActivity.class).putExtra("mode", true).putExtra("data", VIDEO_URL));
						overridePendingTransition(R.anim.fout, R.anim.fin);
					}
					else {
						// Free users either see the interstitial when the counter reads "2" or
						// advance the counter; the interstitial's onAdDisplayed advances it as
						// well.
						if (getIntent().getStringExtra("user").equals("free")) {
							if (myads.getString("appads", "").equals("2")) {
								interstitialAd.showAd();
							}
							else {
								_unisa();
							}
						}
						ddw.setTitle("Download only ");
						ddw.setMessage("\u1012\u102e\u1016\u102d\u102f\u1004\u103a\u1000\u102d\u102f \u1012\u1031\u102b\u1004\u103a\u1038\u101c\u102f\u1015\u103a\u1006\u103d\u1032\u1015\u102e\u1038\u1019\u103e\u101e\u102c \u1000\u103c\u100a\u1037\u103a\u101b\u103e\u102f\u101c\u102d\u102f\u1037\u101b\u1015\u102b\u1019\u100a\u103a");
						ddw.setPositiveButton("Download Now", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								int1.setAction(Intent.ACTION_VIEW);
								int1.setData(Uri.parse(getIntent().getStringExtra("link").trim()));
								startActivity(int1);
								overridePendingTransition(R.anim.fout, R.anim.fin);
							}
						});
						ddw.create().show();
					}
				}
			}
		});
		
		// Main button: the same routing as the thumbnail, except that it tests the watch TextView,
		// which holds the decrypted value when the extra was encrypted. In the non-"open" branch
		// an http watch text is played in preference to the link, and in the "open" branch "link"
		// is opened directly without the dialog.
		linear6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!adm.getString("planb", "").equals("open")) {
					if (!watch.getText().toString().contains("http")) {
						if (getIntent().getStringExtra("link").contains("mediafire")) {
							playreq.startRequestNetwork("GET", getIntent().getStringExtra("link").trim(), "", _playreq_request_listener);
							playpd = new ProgressDialog(Myan2Activity.this);
							playpd.setMessage("video \u1000\u103c\u100a\u1037\u103a\u101b\u103e\u102f\u101c\u102d\u102f\u1037\u101b\u1021\u1031\u102c\u1004\u103a \u1015\u103c\u1004\u103a\u1006\u1004\u103a\u1014\u1031\u1015\u102b\u101e\u100a\u103a");
							playpd.setCancelable(false);
							playpd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
							playpd.show();
						}
						else {
							VIDEO_URL = getIntent().getStringExtra("link").trim();
							startActivity(new Intent(getApplicationContext(), PlayerActivity.class).putExtra("mode", true).putExtra("data", VIDEO_URL));
							overridePendingTransition(R.anim.fout, R.anim.fin);
						}
					}
					else {
						VIDEO_URL = watch.getText().toString().trim();
						startActivity(new Intent(getApplicationContext(), PlayerActivity.class).putExtra("mode", true).putExtra("data", VIDEO_URL));
						overridePendingTransition(R.anim.fout, R.anim.fin);
					}
				}
				else {
					if (watch.getText().toString().contains("http")) {
						VIDEO_URL = watch.getText().toString().trim();
						startActivity(new Intent(getApplicationContext(), PlayerActivity.class).putExtra("mode", true).putExtra("data", VIDEO_URL));
						overridePendingTransition(R.anim.fout, R.anim.fin);
					}
					else {
						if (getIntent().getStringExtra("user").equals("free")) {
							if (myads.getString("appads", "").equals("2")) {
								interstitialAd.showAd();
							}
							else {
								_unisa();
							}
						}
                        int1.setAction(Intent.ACTION_VIEW);
                        int1.setData(Uri.parse(getIntent().getStringExtra("link").trim()));
                        startActivity(int1);
						overridePendingTransition(R.anim.fout, R.anim.fin);
					}
				}
			}
		});
		
		// Download button: ad logic runs first for free users. Then "mediafire" links under a
		// non-"open" planb are fetched through downreq for the download dialog, and every other
		// case opens "link" with ACTION_VIEW.
		imageview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (getIntent().getStringExtra("user").equals("free")) {
					if (myads.getString("appads", "").equals("2")) {
						interstitialAd.showAd();
					}
					else {
						_unisa();
					}
				}
				if (!adm.getString("planb", "").equals("open")) {
					if (getIntent().getStringExtra("link").contains("mediafire")) {
						downreq.startRequestNetwork("GET", getIntent().getStringExtra("link").trim(), "", _downreq_request_listener);
						downpd = new ProgressDialog(Myan2Activity.this);
						downpd.setMessage("Video \u1012\u1031\u102b\u1004\u103a\u1038\u101c\u102d\u102f\u1037\u101b\u1021\u1031\u102c\u1004\u103a\u1015\u103c\u1004\u103a\u1006\u1004\u103a\u1014\u1031\u1015\u102b\u101e\u100a\u103a");
						downpd.setCancelable(false);
						downpd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						downpd.show();
					}
					else {
                        int1.setAction(Intent.ACTION_VIEW);
                        int1.setData(Uri.parse(getIntent().getStringExtra("link").trim()));
                        startActivity(int1);
						overridePendingTransition(R.anim.fout, R.anim.fin);
					}
				}
				else {
                    int1.setAction(Intent.ACTION_VIEW);
                    int1.setData(Uri.parse(getIntent().getStringExtra("link").trim()));
                    startActivity(int1);
					overridePendingTransition(R.anim.fout, R.anim.fin);
				}
			}
		});
		
		// Both listeners are assigned at the end of initialize; clicks are delivered only after
		// onCreate returns, by which time these fields are set.
		_playreq_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// _param2 is the response body; playpd is dismissed before parsing, so no spinner
				// covers the background parse.
				SketchwareUtil.showMessage(getApplicationContext(), "✅");
				str.clear();
				strr.clear();
				playpd.dismiss();
				// Parses the mediafire page for the direct download link off the UI thread
				class web extends AsyncTask<Void, Void, Void> {

				@Override
				protected Void doInBackground(Void... params) {
				// Runs off the UI thread and writes the shared dlink, str and strr fields, which
				// onPostExecute reads on the UI thread after this returns.
				Document doc = Jsoup.parse(_param2);
				Elements links = doc.getElementsByClass("input popsok");
				// Elements.attr returns the attribute of the first matched element that has it, so
				// str gets that same href once per matched element while strr gets each element's
				// own text.
				dlink = links.attr("href");
				for (Element href : links) {
				strr.add(href.text());
				str.add(dlink);
				}
				return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					// No matched element leaves str empty; returning here avoids str.get(0) on an
					// empty list.
					if (str.isEmpty()) {
						SketchwareUtil.showMessage(getApplicationContext(), "Error Can't play this video ");
						return;
					}
					_playLink(str.get((int)(0)),strr.get((int)(0)));
				}}
				web e = new web();
				e.execute();
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// A network failure closes the spinner and shows a toast; the request is not
				// repeated.
				playpd.dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), "error Please Check Your internet!");
			}
		};
		
		_downreq_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Same parse as the play listener, but the first link and text go to _dshowDialog,
				// which treats the text as the size label.
				str.clear();
				strr.clear();
				downpd.dismiss();
				class web extends AsyncTask<Void, Void, Void> {

				@Override
				protected Void doInBackground(Void... params) {
				Document doc = Jsoup.parse(_param2);
				Elements links = doc.getElementsByClass("input popsok");
				dlink = links.attr("href");
				for (Element href : links) {
				strr.add(href.text());
				str.add(dlink);
				}
				return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					if (str.isEmpty()) {
						SketchwareUtil.showMessage(getApplicationContext(), "error can't download this video ");
						return;
					}
					_dshowDialog(str.get((int)(0)),strr.get((int)(0)));
				}}
				web e = new web();
				e.execute();
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				downpd.dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), "error Please Check Your internet!");
			}
		};
	}
	
	private void initializeLogic() {
		// An anonymous GradientDrawable subclass sets a corner radius of 20 px and the color in
		// one expression; the last block of this method may replace it.
		linear6.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)20, 0xffb71c1c));
		name.setText(getIntent().getStringExtra("title"));
		info.setText(getIntent().getStringExtra("info"));
		time.setText(getIntent().getStringExtra("time"));
		Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("image"))).into(imageview1);
		// Empty values and values containing a fixed marker text are shown as they are; only
		// non-empty, non-http, unmarked values reach the decrypt path.
		if (getIntent().getStringExtra("watch").trim().contains("\u1010\u1005\u103a") || getIntent().getStringExtra("watch").trim().equals("")) {
			watch.setText(getIntent().getStringExtra("watch").trim());
		}
		else {
			if (getIntent().getStringExtra("watch").trim().contains("http")) {
				watch.setText(getIntent().getStringExtra("watch").trim());
			}
			else {
				// Non-URL watch values are stored encrypted
				try {
					// The "darktv" preference is the password; on GeneralSecurityException, such
					// as a padding failure from a wrong password, the watch text keeps its layout
					// default and a toast shows the error.
					watch.setText(AESCrypt.decrypt(adm.getString("darktv", ""), getIntent().getStringExtra("watch").trim()));
				} catch (final GeneralSecurityException e) {
					showMessage("password incorrect !\n" + e.toString());
				}
			}
		}
		if (getIntent().getStringExtra("user").equals("free")) {
			// AppLovin is set up only for free users, so interstitialAd stays null for everyone
			// else.
			AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
			AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
				    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
				    }
				} );
			// The ad unit id comes from the "applovinid" preference.
			interstitialAd = new MaxInterstitialAd( adm.getString("applovinid", ""), this );
			 
			MaxAdListener adListener = new MaxAdListener() {
				@Override
				    public void onAdLoaded(final MaxAd ad) {
				    }
				 
				    @Override
				    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
				    }
				 
				@Override
				    public void onAdDisplayed(final MaxAd ad) {
						// Displaying an ad advances the counter, so the shown ad itself counts as
						// one step of the cycle.
						_unisa();
						SketchwareUtil.showMessage(getApplicationContext(), "\u1000\u103c\u1031\u102c\u103a\u100a\u102c");
				    }
				 
				@Override
				    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
				    }
				 
				@Override
				    public void onAdClicked(final MaxAd ad) {
						SketchwareUtil.showMessage(getApplicationContext(), "clicked");
				    }
				 
				@Override
				    public void onAdHidden(final MaxAd ad) {
				    }
				};
				interstitialAd.setListener(adListener);
				// Loading starts once, when the screen is created.
				interstitialAd.loadAd();
		}
		// When the watch text has no http URL the main button is restyled as a download button;
		// setBackgroundColor replaces the rounded drawable with a flat color.
		if (!watch.getText().toString().contains("http")) {
			linear6.setBackgroundColor(0xff2196f3);
			imageview5.setImageResource(R.drawable.ic_cloud_download_white);
			textview1.setText("  Download ");
		}
	}
	/**
	 * Cuts fields out of raw HTML by fixed markers and offsets: the link segment starts 35
	 * characters after the start of the aria-label="Download file" marker and ends at
	 * id="downloadButton. A missing marker makes indexOf return -1, and substring then throws
	 * StringIndexOutOfBoundsException.
	 */
	public String _mediafire(final String _a, final boolean _b) {
		String _filelink = "";
		String _size = "";
		String _fname = "";
		_filelink = _a.substring((int)(_a.indexOf("aria-label=\"Download file\"") + 35), (int)(_a.indexOf("id=\"downloadButton")));
		_size = _a.substring((int)(_a.indexOf("id=\"downloadButton") + 25), (int)(_a.indexOf("<a class=\"starting\"") - 4));
		// The size is the text between the first "(" and the first ")", so a slice reading
		// "Download (12MB)" yields "12MB".
		_size = _size.substring((int)(_size.indexOf("(") + 1), (int)(_size.indexOf(")")));
		_filelink = _filelink.trim();
		// The name runs from after the first double quote up to but excluding the last character,
		// so a trimmed segment a"b.mp4" gives b.mp4.
		_fname = _filelink.substring((int)(_filelink.indexOf("\"") + 1), (int)(_filelink.length() - 1));
		// _b selects the result: true returns the file name, false the size.
		if (_b) {
			return _fname;
		}
		else {
			return _size;
		}
	}
	
	
	/**
	 * Advances the persisted ad counter and wraps it to "1" once it reaches the "applotime" limit.
	 * With applotime "3" and appads "1", unum becomes 2 and "2" is stored; the next free click
	 * shows the ad instead, and its onAdDisplayed call makes it 3, which is not below 3, so "1" is
	 * stored. Both preference values must parse as numbers for Double.parseDouble.
	 */
	public void _unisa() {
		if (!myads.getString("appads", "").equals("")) {
			// When appads is empty, unum keeps its in-memory value, which starts at 0, so the
			// first stored value is "1".
			unum = Double.parseDouble(myads.getString("appads", ""));
		}
		unum++;
		// commit writes synchronously, so the comparison below reads the value just stored; the
		// long cast drops the ".0" a double would print.
		myads.edit().putString("appads", String.valueOf((long)(unum))).commit();
		if (!(Double.parseDouble(myads.getString("appads", "")) < Double.parseDouble(adm.getString("applotime", "")))) {
			myads.edit().putString("appads", "1").commit();
		}
	}
	
	
	/**
	 * Starts PlayerActivity with the trimmed link as "data" and "mode" true, the same extras the
	 * direct play paths use.
	 */
	public void _playLink(final String _flink, final String _size) {
		VIDEO_URL = _flink.trim();
        startActivity(new Intent(getApplicationContext(), PlayerActivity.class).putExtra("mode", true).putExtra("data", VIDEO_URL));
		overridePendingTransition(R.anim.fout, R.anim.fin);
	}
	
	
	/**
	 * Builds a non-cancelable custom dialog from R.layout.dcus for one resolved link; it closes
	 * only through its close icon or after starting a download or view. The locals linear1,
	 * imageview1, textview1, adm and mddialog shadow activity fields of the same names and refer
	 * to the dialog's own objects.
	 */
	public void _dshowDialog(final String _filelink, final String _size) {
		final AlertDialog mddialog = new AlertDialog.Builder(Myan2Activity.this).create();
		LayoutInflater ll = getLayoutInflater();
		View view = ll.inflate(R.layout.dcus,null);
		mddialog.setView(view);
		mddialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		final LinearLayout linear1 = view.findViewById(R.id.linear1);
		final LinearLayout linear2 = view.findViewById(R.id.linear2);
		final LinearLayout linear3 = view.findViewById(R.id.linear3);
		final LinearLayout linear4 = view.findViewById(R.id.linear4);
		final LinearLayout linear5 = view.findViewById(R.id.linear5);
		final LinearLayout linear6 = view.findViewById(R.id.linear6);
		final LinearLayout linear7 = view.findViewById(R.id.linear7);
		final ImageView imageview1 = view.findViewById(R.id.imageview1);
		final ImageView copylink = view.findViewById(R.id.copylink);
		final TextView fname = view.findViewById(R.id.fname);
		final TextView filesize = view.findViewById(R.id.filesize);
		final TextView filesizee = view.findViewById(R.id.filesizee);
		final TextView down = view.findViewById(R.id.down);
		final TextView adm = view.findViewById(R.id.adm);
		final TextView textview1 = view.findViewById(R.id.textview1);
		
		// Strips the "Download (" prefix and the ")" so that "Download (12MB)" is shown as "12MB";
		// the field t holds the intermediate text.
		filesizee.setText(_size.replace("Download (", ""));
		t = filesizee.getText().toString();
		filesizee.setText(t.replace(")", ""));
		fname.setText(getIntent().getStringExtra("title"));
		mddialog.setCancelable(false);
		// down hands the link to DownloadActivity through the "link" extra, while adm opens it in
		// another app with ACTION_VIEW; both also dismiss the dialog.
		down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent6.setClass(getApplicationContext(), DownloadActivity.class);
				intent6.putExtra("link", _filelink.trim());
				startActivity(intent6);
				mddialog.dismiss();
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		adm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				int1.setAction(Intent.ACTION_VIEW);
				int1.setData(Uri.parse(_filelink.trim()));
				startActivity(int1);
				mddialog.dismiss();
				overridePendingTransition(R.anim.fout, R.anim.fin);
			}
		});
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				mddialog.dismiss();
			}
		});
		// The copy icon and textview1 both put the trimmed link on the clipboard as plain text.
		copylink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
				((ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", _filelink.trim()));
				SketchwareUtil.showMessage(getApplicationContext(), "copyed✅");
			}
		});
		textview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
				((ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", _filelink.trim()));
				SketchwareUtil.showMessage(getApplicationContext(), "copyed✅");
			}
		});
		mddialog.show();
	}
	
	/**
	 * Hold the last results of encryptText and decryptCode; a failure leaves the previous value in
	 * place.
	 */
	private String cryptedOutput;
    private String decryptedOutput;
    
    /**
     * The input comes first here, but AESCrypt.encrypt takes the password first.
     */
    public void encryptText(final String _input ,final String _pw) {
        try {
            cryptedOutput = AESCrypt.encrypt(_pw, _input);
        } catch (final GeneralSecurityException e) {
        	this.showMessage("password not correct !\n" + e.toString());
        	}
        }
        
        public void decryptCode(final String _coded ,final String _pw) {
            try {
                decryptedOutput = AESCrypt.decrypt(_pw, _coded);
            } catch (final GeneralSecurityException e) {
                this.showMessage("password incorrect !\n" + e.toString());
                }
            }
            /**
             * Password-based AES helper: the key is the SHA-256 digest of the password's UTF-8
             * bytes (32 bytes, so AES-256), the cipher is CBC with PKCS7 padding, and ciphertext
             * travels as Base64 without line breaks. Both directions use the same fixed IV, so a
             * string from encrypt(password, message) decrypts with decrypt(password, ...) under
             * the same password.
             */
            public static final class AESCrypt {

        private static final String HASH_ALGORITHM = "SHA-256";
        
        private static final String AES_MODE = "AES/CBC/PKCS7Padding";

        /**
         * Shared by every encrypt and decrypt call; its length must equal the 16-byte AES block
         * size or cipher.init rejects it.
         */
        private static final byte[] ivBytes = { 0x00, 0x00, 0x00, 0x00 ,
                                                0x00, 0x00, 0x00, 0x00,
                                                0x00, 0x00, 0x00, 0x00,
                                                0x00, 0x00, 0x00, 0x00};
        private static final String TAG = AESCrypt.class.getSimpleName();

        private static final String CHARSET = "UTF-8";
        /**
         * Public and mutable; when true, keys, messages and ciphertexts are written to Logcat in
         * full.
         */
        public static boolean DEBUG_LOG_ENABLED = false;

        
        /**
         * Private constructor: the class is used only through its static methods.
         */
        private AESCrypt() {
           
        }

        
        private static SecretKeySpec generateKey(final String password) throws NoSuchAlgorithmException, UnsupportedEncodingException {
            final MessageDigest digest = MessageDigest.getInstance(HASH_ALGORITHM);
            // A password of any length digests to exactly 32 bytes, which SecretKeySpec uses as
            // the AES key.
            final byte[] bytes = password.getBytes("UTF-8");
            digest.update(bytes, 0, bytes.length);
            final byte[] key = digest.digest();
            log("SHA-256 key ", key);
            final SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            return secretKeySpec;
        }

        
        public static String encrypt(final String password, final String message) throws GeneralSecurityException {

            try {
                final SecretKeySpec key = generateKey(password);
                log("message", message);
                // Worked sizes: a 5-byte UTF-8 message pads to one 16-byte block, giving 24 Base64
                // characters; a 16-byte message gains a full padding block, 32 bytes, giving 44
                // characters.
                final byte[] cipherText = encrypt(key, ivBytes, message.getBytes(CHARSET));
                
                final String encoded = Base64.encodeToString(cipherText, Base64.NO_WRAP);
                log("Base64.NO_WRAP", encoded);
                return encoded;

            } catch (final UnsupportedEncodingException e) {
                if (DEBUG_LOG_ENABLED)
                    Log.e(TAG, "UnsupportedEncodingException ", e);
                // Wrapping lets callers handle a single GeneralSecurityException type.
                throw new GeneralSecurityException(e);
            }
        }

        

        public static byte[] encrypt(final SecretKeySpec key, final byte[] iv, final byte[] message) throws GeneralSecurityException {
            // A fresh Cipher is made per call, so the static methods share no cipher state.
            final Cipher cipher = Cipher.getInstance(AES_MODE);
            final IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
            final byte[] cipherText = cipher.doFinal(message);
            log("cipherText", cipherText);
            return cipherText;
        }
        
        /**
         * Reverses encrypt: Base64 decode, AES/CBC decrypt with the same key derivation and IV,
         * then UTF-8 decode. A wrong password typically fails the PKCS7 padding check with
         * BadPaddingException; malformed Base64 makes Base64.decode throw
         * IllegalArgumentException, which is not a GeneralSecurityException.
         */
        public static String decrypt(final String password, final String base64EncodedCipherText) throws GeneralSecurityException {

            try {
                final SecretKeySpec key = generateKey(password);
                log("base64EncodedCipherText", base64EncodedCipherText);
                final byte[] decodedCipherText = Base64.decode(base64EncodedCipherText, Base64.NO_WRAP);
                log("decodedCipherText", decodedCipherText);
                final byte[] decryptedBytes = decrypt(key, ivBytes, decodedCipherText);
                log("decryptedBytes", decryptedBytes);
                final String message = new String(decryptedBytes, CHARSET);
                log("message", message);
                return message;
            } catch (final UnsupportedEncodingException e) {
                if (DEBUG_LOG_ENABLED)
                    Log.e(TAG, "UnsupportedEncodingException ", e);
                throw new GeneralSecurityException(e);
            }
        }

        
        public static byte[] decrypt(final SecretKeySpec key, final byte[] iv, final byte[] decodedCipherText) throws GeneralSecurityException {
            final Cipher cipher = Cipher.getInstance(AES_MODE);
            final IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
            final byte[] decryptedBytes = cipher.doFinal(decodedCipherText);
            log("decryptedBytes", decryptedBytes);
            return decryptedBytes;
        }

        

        
        /**
         * Both log overloads do nothing unless DEBUG_LOG_ENABLED is set; this form prints the byte
         * count and the hex text.
         */
        private static void log(final String what, final byte[] bytes) {
            if (DEBUG_LOG_ENABLED)
                Log.d(TAG, what + "[" + bytes.length + "] [" + bytesToHex(bytes) + "]");
        }

        
        private static void log(final String what, final String value) {
            if (DEBUG_LOG_ENABLED)
                Log.d(TAG, what + "[" + value.length() + "] [" + value + "]");
        }

        
        /**
         * Two uppercase hex digits per byte, high nibble first: 0x0A gives "0A" and -1 gives "FF".
         */
        private static String bytesToHex(final byte[] data) {
            final char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

            final char[] hexChars = new char[data.length * 2];
            int v;
            for (int j = 0; j < data.length; j++) {
                // Masking with 0xFF turns the signed byte into 0..255; without it, v >>> 4 of a
                // negative byte would index far past the 16-entry table.
                v = data[j] & 0xFF;

                hexChars[j * 2] = hexArray[v >>> 4];
                hexChars[j * 2 + 1] = hexArray[v & 0x0F];
            }
            return new String(hexChars);
        }


        
    } 
    
	/**
	 * Short toast on the application context.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}	
	
	/**
	 * X position in window coordinates from getLocationInWindow; getLocationY returns the second
	 * element of the same array.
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
	
	@Deprecated
	public int getRandom(int _minValue, int _maxValue){
		Random random = new Random();
		return random.nextInt(_maxValue - _minValue + 1) + _minValue;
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

	public void _extra() {
	}

}
