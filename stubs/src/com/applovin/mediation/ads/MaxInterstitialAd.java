// Plain stand-in for the AppLovin MAX SDK; it shows no ad.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
	private final String adUnitId;
	private MaxAdListener listener;

	public MaxInterstitialAd(String adUnitId, Activity activity) {
		this.adUnitId = adUnitId;
	}

	public void setListener(MaxAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Here every load fails at once; MAX would load a real ad.
	 */
	public void loadAd() {
		if (listener != null) {
			listener.onAdLoadFailed(adUnitId, new MaxError() {
				@Override
				public String getMessage() {
					return "no ad";
				}
			});
		}
	}

	public void showAd() {
	}
}
