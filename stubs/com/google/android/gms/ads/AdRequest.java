// Stand-in for the ads SDK (no registry here serves it, and there is no ad network): only what the
// app calls. As in the SDK, a second extras bundle for one adapter class replaces the first.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdRequest {

	final Map<String, Bundle> extras;

	private AdRequest(Map<String, Bundle> extras) {
		this.extras = extras;
	}

	public static class Builder {

		private final Map<String, Bundle> extras = new LinkedHashMap<String, Bundle>();

		public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle bundle) {
			extras.put(adapter.getName(), new Bundle(bundle));
			return this;
		}

		public AdRequest build() {
			return new AdRequest(extras);
		}
	}
}
