// Stand-in for the ads SDK (not served here): a banner view that logs what it is asked to do.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
	}

	public void loadAd(AdRequest request) {
		Log.v("AdView", "loadAd " + adUnitId);
	}

	public void pause() {
		Log.v("AdView", "pause");
	}

	public void resume() {
		Log.v("AdView", "resume");
	}

	public void destroy() {
		Log.v("AdView", "destroy");
	}
}
