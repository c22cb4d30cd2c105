// Plain stand-in for the Unity Ads SDK; it shows no ad.
package com.unity3d.ads;

public class UnityAdsShowOptions {
	public UnityAdsShowOptions() {
	}
}
