// Plain stand-in for the AppLovin SDK; it shows no ad.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	public interface SdkInitializationListener {
		void onSdkInitialized(AppLovinSdkConfiguration configuration);
	}

	private static final AppLovinSdk INSTANCE = new AppLovinSdk();

	private AppLovinSdk() {
	}

	public static AppLovinSdk getInstance(Context context) {
		return INSTANCE;
	}

	public void setMediationProvider(String provider) {
	}

	/**
	 * Reports success at once, unlike the SDK, which initializes first.
	 */
	public static void initializeSdk(Context context, SdkInitializationListener listener) {
		if (listener != null) {
			listener.onSdkInitialized(new AppLovinSdkConfiguration());
		}
	}
}
