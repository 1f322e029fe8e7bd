/*
 * Checks the ad requests each screen makes for the consent chosen on Splash. It reads the
 * InterstitialAd log lines that adLog gathers: a load line carries the request's extras, and a
 * show line appears when a loaded ad is shown. Each test sets Splash.Personalized or
 * NonPersonalized itself, relying on AppTestBase.host to reset both to 0 first.
 */
package com.app.meditationtwo;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdsTest extends AppTestBase {

	@Test
	public void personalizedConsentRequestsRatingGOnly() {
		Splash splash = launch(Splash.class);
		tap(splash, R.id.buttonPersonalized);
		launch(MainActivity.class, next(splash));
		String log = adLog();
		// With personalized consent the first logged line must be a load that carries the G rating
		// and no npa extra.
		assertTrue(log.startsWith("load ") && log.contains("max_ad_content_rating=G"));
		assertFalse(log.contains("npa"));
	}

	@Test
	public void nonPersonalizedConsentRequestsNpaAndRatingGOnEveryScreen() {
		// Set directly instead of through Splash, so each screen below is launched cold with
		// non-personalized consent.
		Splash.NonPersonalized = 1;
		for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, Sc1.class, Sc2.class, Sc3.class, Sc4.class, Sc5.class, Sc6.class)) {
			// Cleared for each screen, so the assertion sees only that screen's load line.
			ShadowLog.clear();
			launch(screen);
			String log = adLog();
			assertTrue(screen.getSimpleName(), log.contains("npa=1") && log.contains("max_ad_content_rating=G"));
		}
	}

	@Test
	public void noOrBothConsentsRequestNothing() {
		launch(Sc2.class);
		launch(MainActivity.class);
		Splash.Personalized = 1;
		Splash.NonPersonalized = 1;
		launch(Sc3.class);
		assertEquals("", adLog());
	}

	@Test
	public void exitShowsTheLoadedInterstitial() {
		Splash.Personalized = 1;
		Sc4 screen = launch(Sc4.class);
		assertFalse(adLog().contains("show "));
		tap(screen, R.id.imagePlayStop1);
		tap(showing(R.layout.e), R.id.button_Exit);
		assertTrue(adLog().contains("show "));
	}
}
