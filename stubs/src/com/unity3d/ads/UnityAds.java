// Plain stand-in for the Unity Ads SDK; it shows no ad.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public final class UnityAds {
	public enum UnityAdsInitializationError { INTERNAL_ERROR }
	public enum UnityAdsLoadError { NO_FILL }
	public enum UnityAdsShowError { NOT_READY }
	public enum UnityAdsShowCompletionState { COMPLETED }

	private UnityAds() {
	}

	/**
	 * Initialize always succeeds at once, load always answers NO_FILL and show NOT_READY, unlike
	 * Unity Ads.
	 */
	public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
		if (listener != null) {
			listener.onInitializationComplete();
		}
	}

	public static void load(String placementId, IUnityAdsLoadListener listener) {
		if (listener != null) {
			listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "no ad");
		}
	}

	public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
		if (listener != null) {
			listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "no ad");
		}
	}
}
