// Stand-in for the ads SDK (no registry here serves it, and there is no ad network): only what the
// app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
