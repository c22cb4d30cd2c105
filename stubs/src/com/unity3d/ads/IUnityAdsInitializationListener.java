// Plain stand-in for the Unity Ads SDK; it shows no ad.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
	void onInitializationComplete();

	void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
