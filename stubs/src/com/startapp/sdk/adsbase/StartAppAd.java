// Plain stand-in for the Start.io (StartApp) SDK; it shows no ad.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public class StartAppAd {
	public enum AdMode { AUTOMATIC }

	public StartAppAd(Context context) {
	}

	public static void showAd(Context context) {
	}

	public void setVideoListener(VideoListener listener) {
	}

	/**
	 * Every load fails here with a null ad; the SDK would fetch one.
	 */
	public void loadAd(AdMode mode, AdEventListener listener) {
		if (listener != null) {
			listener.onFailedToReceiveAd(null);
		}
	}

	public boolean showAd() {
		return false;
	}

	public boolean showAd(AdDisplayListener listener) {
		if (listener != null) {
			listener.adNotDisplayed(null);
		}
		return false;
	}
}
