// Plain stand-in for the Start.io (StartApp) SDK; it shows no ad, so the banner wraps to nothing.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
	public Banner(Context context) {
		super(context);
	}
}
