// Stand-in for the ads SDK (no registry here serves it, and there is no ad network): only what the
// app calls. A load keeps its request and counts as loaded at once; show shows a loaded ad once.
// Loads and shows go to the log with the ad unit and the request's extras.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private static final String TAG = "InterstitialAd";

	private String adUnitId;
	private AdRequest request;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
		this.request = request;
		Log.i(TAG, "load " + adUnitId + " " + request.extras);
	}

	public boolean isLoaded() {
		return request != null;
	}

	public void show() {
		if (request != null) {
			Log.i(TAG, "show " + adUnitId + " " + request.extras);
			request = null;
		}
	}
}
