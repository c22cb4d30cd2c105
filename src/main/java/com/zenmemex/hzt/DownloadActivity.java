/*
 * Turns the "link" extra into one DownloadManager request, queues it with the system service and
 * closes at once, so the screen is never shown; the download then runs and notifies outside the
 * app.
 */
package com.zenmemex.hzt;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.URLUtil;

import androidx.appcompat.app.AppCompatActivity;

// Hands the file in "link" to the system DownloadManager, saved under Downloads
public class DownloadActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The extra must be present; trim drops stray spaces that would otherwise end up in the
		// URI and in the file name.
		String link = getIntent().getStringExtra("link").trim();
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// With no content-disposition or MIME type given, the name comes from the URL path, so
		// ".../files/clip1.mp4" is saved as clip1.mp4.
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(link, null, null));
		((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
		SketchwareUtil.showMessage(getApplicationContext(), "Downloading File");
		finish();
	}
}
