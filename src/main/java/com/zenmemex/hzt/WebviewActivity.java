/*
 * Hosts a WebView that opens the page passed in the "watch" extra, with a progress bar during
 * loads, full-screen video through CustomWebClient, and system DownloadManager handling for files
 * the page starts downloading. Before loading, it sends a GET to a URL kept in the "adm"
 * preferences and closes the screen with a "no internet" message if that request fails. Page URLs
 * containing certain substrings are handed to outside apps or stepped back in history. Two request
 * listeners parse an HTML response with Jsoup into the shared str/strr lists and feed the first
 * entry to one of two link dialogs. The "d" preferences hold click counters that wrap at a limit
 * read from "adm".
 */
package com.zenmemex.hzt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebviewActivity extends AppCompatActivity {
	
	private String day = "";
	/**
	 * Running value for the "sta" counter in _savetime; it only reloads from preferences when a
	 * stored value exists, so it otherwise carries over between calls.
	 */
	private double clicknumber = 0;
	private  String VIDEO_URL="";
	
	private boolean testMode = false;
	private String placementId = "";
	private String unityGameID ="";
	private String msg = "";
	private String ut = ""; 
	private double c2 = 0;
	/**
	 * Running value for the "pds" counter in _ntime, with the same carry-over rule as clicknumber.
	 */
	private double adnum = 0;
	private String t = "";
	private String dlink = "";
	
	/**
	 * Parallel to strr: entry i holds the link shown with strr's entry i; both are cleared before
	 * each parse and read at index 0 by the dialogs.
	 */
	private ArrayList<String> str = new ArrayList<>();
	/**
	 * Visible texts of the matched elements, in document order, paired by index with str.
	 */
	private ArrayList<String> strr = new ArrayList<>();
	
	private RequestNetwork medic;
	private RequestNetwork.RequestListener _medic_request_listener;
	private RequestNetwork mediaoff;
	private RequestNetwork.RequestListener _mediaoff_request_listener;
	/**
	 * One Intent object shared by onPageStarted and both dialogs' download buttons, so an action
	 * and data set in one place stay on it when another place adds a class and extra.
	 */
	private Intent medi = new Intent();
	private Calendar c = Calendar.getInstance();
	private AlertDialog.Builder dial;
	private AlertDialog.Builder med;
	private AlertDialog.Builder meoff;
	private RequestNetwork nointernet;
	private RequestNetwork.RequestListener _nointernet_request_listener;
	private Intent nintet = new Intent();
	
	private AppBarLayout _app_bar;
	private CoordinatorLayout _coordinator;
	private Toolbar _toolbar;
	private ProgressDialog prog;
	/**
	 * Holds the "sta" and "pds" counters as whole-number strings.
	 */
	private SharedPreferences d;
	/**
	 * Read-only here: supplies the "nointernet" check URL and the "swebtime" counter limit.
	 */
	private SharedPreferences adm;
	private ProgressDialog progre;
	private ProgressDialog nprogress;
	
	private LinearLayout linear1;
	private ProgressBar progressbar1;
	private TextView textview1;
	private ImageView imageview1;
	private WebView webview1;
	private LinearLayout banne;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.webview);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Binds views, creates the request helpers, preference handles and dialog builders, and
	 * installs the WebView client and the three request listeners; onCreate runs it before
	 * initializeLogic, which relies on these fields.
	 */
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
		progressbar1 = findViewById(R.id.progressbar1);
		textview1 = findViewById(R.id.textview1);
		imageview1 = findViewById(R.id.imageview1);
		webview1 = findViewById(R.id.webview1);
		// JavaScript is on so scripted pages and embedded players work; zoom support is enabled
		// for pinch zoom.
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.getSettings().setSupportZoom(true);
		banne = findViewById(R.id.banne);
		nointernet = new RequestNetwork(this);
		d = getSharedPreferences("d", Activity.MODE_PRIVATE);
		medic = new RequestNetwork(this);
		med = new AlertDialog.Builder(this);
		adm = getSharedPreferences("adm", Activity.MODE_PRIVATE);
		dial = new AlertDialog.Builder(this);
		mediaoff = new RequestNetwork(this);
		meoff = new AlertDialog.Builder(this);
		
		// Shows the progress bar for each page start and hides it on finish; the URL checks below
		// are independent substring tests, so a URL matching more than one runs each matching
		// branch.
		webview1.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
				progressbar1.setVisibility(View.VISIBLE);
				// Opens the URL in an outside app but does not stop the WebView, which keeps
				// loading the same page.
				if (_param2.contains("mediafire")) {
					medi.setAction(Intent.ACTION_VIEW);
					medi.setData(Uri.parse(_param2));
					startActivity(medi);
				}
				// Steps the WebView back first and then hands the URL to an outside app.
				if (_param2.contains("watchsb")) {
					webview1.goBack();
					medi.setAction(Intent.ACTION_VIEW);
					medi.setData(Uri.parse(_param2));
					startActivity(medi);
				}
				// Any URL containing "intent" anywhere, not only intent: scheme links, is backed
				// out of without opening anything.
				if (_param2.contains("intent")) {
					webview1.goBack();
				}
				super.onPageStarted(_param1, _param2, _param3);
			}
			
			@Override
			public void onPageFinished(WebView _param1, String _param2) {
				progressbar1.setVisibility(View.GONE);
				super.onPageFinished(_param1, _param2);
			}
		});
		
		// Only failure matters: a successful response is ignored, while any error ends the
		// activity.
		_nointernet_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), "no internet");
				finish();
			}
		};
		
		// On success the HTML is parsed off the main thread and the first result is shown in
		// _showDialog; on error only the progress dialog is closed.
		_medic_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				// Clearing before the background parse means the lists hold only this response's
				// matches when onPostExecute reads them.
				str.clear();
				strr.clear();
				progre.dismiss();
				class web extends AsyncTask<Void, Void, Void> {
					protected Void doInBackground(Void... _param) {
						org.jsoup.nodes.Document doc = Jsoup.parse(_response);
						Elements body = doc.getElementsByClass("input popsok");
						// Elements.attr returns the href of the first matched element that has
						// one, so every str entry gets that same link; for two matches strr gets
						// both texts and str gets the first href twice.
						dlink = body.attr("href");
						for (Element b: body) {
							strr.add(b.text());
							str.add(dlink);
						}
						
						return null;
					}
					
					@Override
					protected void onPostExecute(Void _param) {
						// Expects at least one match, since index 0 is read from both lists;
						// onPostExecute runs on the main thread, so the dialog can be built here.
						_showDialog(str.get((int)(0)), strr.get((int)(0)));
					}
					
				} new web().execute();
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				progre.dismiss();
			}
		};
		
		// Same parse as the listener above, but the result goes to _dshowDialog and the nprogress
		// dialog is the one dismissed.
		_mediaoff_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				str.clear();
				strr.clear();
				nprogress.dismiss();
				class web extends AsyncTask<Void, Void, Void> {
					protected Void doInBackground(Void... _param) {
						org.jsoup.nodes.Document doc = Jsoup.parse(_response);
						Elements body = doc.getElementsByClass("input popsok");
						dlink = body.attr("href");
						for (Element b: body) {
							strr.add(b.text());
							str.add(dlink);
						}
						
						return null;
					}
					
					@Override
					protected void onPostExecute(Void _param) {
						_dshowDialog(str.get((int)(0)), strr.get((int)(0)));
					}
					
				} new web().execute();
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				nprogress.dismiss();
			}
		};
	}
	
	/**
	 * The connectivity check is sent before the page loads, and the two run in parallel; an error
	 * response later finishes the activity even if the page has started.
	 */
	private void initializeLogic() {
		// The URL comes from stored configuration; the empty default is used when the "nointernet"
		// key is missing.
		nointernet.startRequestNetwork("GET", adm.getString("nointernet", ""), "", _nointernet_request_listener);
		// The page address must be supplied by the launching Intent under "watch".
		webview1.loadUrl(getIntent().getStringExtra("watch"));
		webview1.setWebChromeClient(new CustomWebClient());
		_downloadManager(webview1);
		progressbar1.setVisibility(View.GONE);
		banne.setVisibility(View.GONE);
	}
	
	/**
	 * Walks back through WebView history first, and only leaves the activity with the custom
	 * transition when there is none.
	 */
	@Override
	public void onBackPressed() {
		if (webview1.canGoBack()) {
			webview1.goBack();
		}
		else {
			finish();
			overridePendingTransition(R.anim.fout, R.anim.fin);
		}
	}
	
	/**
	 * Shows (true) or hides (false) one reused, non-cancelable loading dialog; the dialog is
	 * created lazily on first show, so hiding before any show does nothing.
	 */
	public void _aProGress (final boolean _mode) {
		if (_mode) {
			if (prog == null) {
				prog = new ProgressDialog(this);
				prog.setCancelable(false);
				prog.setCanceledOnTouchOutside(false);
				prog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				prog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			prog.setMessage(null);
			prog.show();
			// The custom loading layout replaces the dialog's content after show, so the standard
			// progress message view is not displayed.
			prog.setContentView(R.layout.loading);
		}
		else {
			if (prog != null) {
				prog.dismiss();
			}
		}
	}
	
	
	/**
	 * Routes every download the given WebView starts to the system DownloadManager instead of the
	 * browser view.
	 */
	public void _downloadManager(final WebView _webview) {
		_webview.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
				DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
				request.allowScanningByMediaScanner();
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //Notify client once download is completed!
				// The file name is guessed from the URL, Content-Disposition header and MIME type,
				// and the file is saved under the public Downloads folder.
				final String filename = URLUtil.guessFileName(url, contentDisposition, mimeType);
				request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
				final DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
				dm.enqueue(request);
				Toast.makeText(getApplicationContext(), "Downloading File", //To notify the Client that the file is being downloaded
						Toast.LENGTH_LONG).show();
				} });
				}
				
				/**
				 * Increments the "sta" counter and wraps it to 1 once it reaches "swebtime"; for a
				 * stored "4" and a limit "5" it writes "5", and since 5 is not below 5, it then
				 * writes "1".
				 */
				public void _savetime () {
				if (!d.getString("sta", "").equals("")) {
				clicknumber = Double.parseDouble(d.getString("sta", ""));
				}
				clicknumber++;
				d.edit().putString("sta", String.valueOf((long)(clicknumber))).commit();
				// Both values are parsed as numbers, so an empty or non-numeric "swebtime" throws
				// NumberFormatException.
				if (!(Double.parseDouble(d.getString("sta", "")) < Double.parseDouble(adm.getString("swebtime", "")))) {
				d.edit().putString("sta", "1").commit();
				}
				}
				
				
				/**
				 * Cuts a file link or a size label out of raw page HTML by fixed markers and
				 * character offsets, returning the link when _getLink is true and the size
				 * otherwise.
				 */
				public String _mediafire (final String _sourceCode, final boolean _getLink) {
				// Starts 35 characters after the "Download file" label marker and ends at the
				// downloadButton id; if either marker is absent, indexOf gives -1 and the offsets
				// break or throw.
				String linkSection = _sourceCode.substring((int)(_sourceCode.indexOf("aria-label=\"Download file\"") + 35), (int)(_sourceCode.indexOf("id=\"downloadButton")));
				String wow = _sourceCode.substring((int)(_sourceCode.indexOf("id=\"downloadButton") + 25), (int)(_sourceCode.indexOf("<a class=\"starting\"") - 4));
				// Takes the text between the first parentheses, so "Download (12.5MB)" gives
				// "12.5MB".
				String size = wow.substring((int)(wow.indexOf("(")+1), (int)(wow.indexOf(")")));
				String link = linkSection.trim();
				String fileLink = link.substring((int)(link.indexOf("\"") + 1),(int)(link.length() - 1));
				if (_getLink) {
				return fileLink;
				}
				else {
				return size;
				}
				}
				
				
				/**
				 * Same wrap-around counter as _savetime but stored under "pds", sharing the
				 * "swebtime" limit.
				 */
				public void _ntime () {
				if (!d.getString("pds", "").equals("")) {
				adnum = Double.parseDouble(d.getString("pds", ""));
				}
				adnum++;
				d.edit().putString("pds", String.valueOf((long)(adnum))).commit();
				if (!(Double.parseDouble(d.getString("pds", "")) < Double.parseDouble(adm.getString("swebtime", "")))) {
				d.edit().putString("pds", "1").commit();
				}
				}
				
				
				/**
				 * Shows a non-cancelable dialog for a link with play, download, open-externally,
				 * close and copy actions; the local med hides the builder field of the same name.
				 */
				public void _showDialog (final String _filelink, final String _size) {
				AlertDialog med = new AlertDialog.Builder(this).create();
				View med_view = getLayoutInflater().inflate(R.layout.mediafired, null);
				med.setView(med_view);
				
				med.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				LinearLayout linear1 = med_view.findViewById(R.id.linear1);
				LinearLayout linear2 = med_view.findViewById(R.id.linear2);
				LinearLayout linear3 = med_view.findViewById(R.id.linear3);
				TextView textview1 = med_view.findViewById(R.id.textview1);
				TextView textview2 = med_view.findViewById(R.id.textview2);
				TextView textview3 = med_view.findViewById(R.id.textview3);
				TextView textview4 = med_view.findViewById(R.id.textview4);
				ImageView imageview1 = med_view.findViewById(R.id.imageview1);
				ImageView imageview2 = med_view.findViewById(R.id.imageview2);
				ImageView imageview3 = med_view.findViewById(R.id.imageview3);
				
				med.setCancelable(false);
				// Strips the "Download (" prefix and ")" so "Download (40 MB)" is shown as "40
				// MB"; a size already without them passes through unchanged.
				t = _size.replace("Download (", "");
				textview4.setText(t.replace(")", ""));
				textview1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
								// The trimmed link is stored in VIDEO_URL and sent to
								// PlayerActivity as "data" with "mode" set to true.
								VIDEO_URL = _filelink.trim();
								startActivity(new Intent(getApplicationContext(), PlayerActivity.class).putExtra("mode", true).putExtra("data", VIDEO_URL));
								overridePendingTransition(R.anim.fout, R.anim.fin);
								med.dismiss();
								
						}
						});
						textview2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
								// setClass turns the shared medi into an explicit DownloadActivity
								// launch carrying the untrimmed link as "link".
								medi.setClass(getApplicationContext(), DownloadActivity.class);
								medi.putExtra("link", _filelink);
								startActivity(medi);
								overridePendingTransition(R.anim.fout, R.anim.fin);
								med.dismiss();
								
						}
						});
						
						textview3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
								nintet.setAction(Intent.ACTION_VIEW);
								nintet.setData(Uri.parse(_filelink));
								startActivity(nintet);
								overridePendingTransition(R.anim.fout, R.anim.fin);
								med.dismiss();
								
						}
						});
						imageview1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
								med.dismiss();
						}
						});
						
						imageview3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
								// Copies the trimmed link, while the other buttons pass the link
								// untrimmed.
								android.content.ClipboardManager cmb = (android.content.ClipboardManager)getSystemService(android.content.Context.CLIPBOARD_SERVICE); cmb.setPrimaryClip(android.content.ClipData.newPlainText("clipboard", _filelink.trim()));
								SketchwareUtil.showMessage(getApplicationContext(), "copyed✅");
						}
						});
						med.show();
						SketchwareUtil.showMessage(getApplicationContext(), "Ready ✅");
				}
				
				
				/**
				 * Same layout and actions as _showDialog minus the play button, with the third
				 * action relabelled "Open with" and a different icon in imageview2.
				 */
				public void _dshowDialog (final String _filelink, final String _size) {
				AlertDialog meoff = new AlertDialog.Builder(this).create();
				View meoff_view = getLayoutInflater().inflate(R.layout.mediafired, null);
				meoff.setView(meoff_view);
				
				meoff.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				LinearLayout linear1 = meoff_view.findViewById(R.id.linear1);
				LinearLayout linear2 = meoff_view.findViewById(R.id.linear2);
				LinearLayout linear3 = meoff_view.findViewById(R.id.linear3);
				TextView textview1 = meoff_view.findViewById(R.id.textview1);
				TextView textview2 = meoff_view.findViewById(R.id.textview2);
				TextView textview3 = meoff_view.findViewById(R.id.textview3);
				TextView textview4 = meoff_view.findViewById(R.id.textview4);
				ImageView imageview1 = meoff_view.findViewById(R.id.imageview1);
				ImageView imageview2 = meoff_view.findViewById(R.id.imageview2);
				ImageView imageview3 = meoff_view.findViewById(R.id.imageview3);
				
				t = _size.replace("Download (", "");
				textview4.setText(t.replace(")", ""));
				textview3.setText("Open with");
				imageview2.setImageResource(R.drawable.wback);
				textview1.setVisibility(View.GONE);
				meoff.setCancelable(false);
				textview2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
								medi.setClass(getApplicationContext(), DownloadActivity.class);
								medi.putExtra("link", _filelink);
								startActivity(medi);
								overridePendingTransition(R.anim.fout, R.anim.fin);
								meoff.dismiss();
								
						}
						});
						
						textview3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
								nintet.setAction(Intent.ACTION_VIEW);
								nintet.setData(Uri.parse(_filelink));
								startActivity(nintet);
								overridePendingTransition(R.anim.fout, R.anim.fin);
								meoff.dismiss();
								
						}
						});
						imageview1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
								meoff.dismiss();
						}
						});
						
						imageview3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
								// Unlike _showDialog, the copied link is not trimmed.
								android.content.ClipboardManager cmb = (android.content.ClipboardManager)getSystemService(android.content.Context.CLIPBOARD_SERVICE); cmb.setPrimaryClip(android.content.ClipData.newPlainText("clipboard", _filelink));
								SketchwareUtil.showMessage(getApplicationContext(), "copyed✅");
						}
						});
						meoff.show();
						SketchwareUtil.showMessage(getApplicationContext(), "Ready ✅");
				}
				
				
				public void _banner () {
				}
				
				
				public void _extra () {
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
				 * Inclusive on both ends: for 1 and 6 it returns nextInt(6) + 1, a value from 1 to
				 * 6.
				 */
				@Deprecated
				public int getRandom(int _min, int _max) {
				Random random = new Random();
				return random.nextInt(_max - _min + 1) + _min;
				}
				
				/**
				 * Returns the positions whose checked flag is true, as doubles in the array's key
				 * order; unchecked entries kept in the array are skipped.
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
				 * Converts a dp value to pixels using the current display density.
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
				 * Handles full-screen video by laying the player view over the whole window,
				 * hiding system bars and switching orientation, then restoring all of it when the
				 * player exits.
				 */
				public class CustomWebClient extends WebChromeClient {
				
				    private View mCustomView;
				    private WebChromeClient.CustomViewCallback mCustomViewCallback;
				    protected FrameLayout frame;
				    /**
				     * Orientation to request on the next show or hide; it alternates between
				     * landscape and portrait.
				     */
				    private int mNextOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				    private int mOriginalSystemUiVisibility;
				
				    /**
				     * Supplies the poster bitmap shown in a video element before playback.
				     */
				    @Override
				    public Bitmap getDefaultVideoPoster() {
				        return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.poster);
				    }
				
				    @Override
				    public void onShowCustomView(View view, CustomViewCallback callback) {
				        // A second show request while a view is already up closes the current one
				        // and does not display the new view.
				        if (mCustomView != null) {
				            onHideCustomView();
				            return;
				        }
				        mCustomView = view;
				        // Saved so onHideCustomView can put the system UI flags back exactly as
				        // they were.
				        mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
				        // Applies the stored orientation (landscape) and stores portrait for
				        // onHideCustomView, which applies it and then stores landscape again.
				        setRequestedOrientation(mNextOrientation);
				        mNextOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				        // The callback is kept for onHideCustomView, which needs it set; the view
				        // is then added on top of the decor view at full size.
				        mCustomViewCallback = callback;
				        ((FrameLayout) getWindow().getDecorView()).addView(mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				        getWindow().getDecorView().setSystemUiVisibility(3846);
				    }
				
				    @Override
				    public void onHideCustomView() {
				        ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
				        this.mCustomView = null;
				        getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
				        setRequestedOrientation(this.mNextOrientation);
				        mNextOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				        // Tells the WebView the full-screen view is gone so its player leaves
				        // full-screen mode.
				        this.mCustomViewCallback.onCustomViewHidden();
				        this.mCustomViewCallback = null;
				    }
				
				}
				
}
