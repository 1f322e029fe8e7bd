/*
 * Follows the consent round trip. Splash starts from the launcher intent and personalized is
 * chosen, then the menu opens from the intent Splash started. The exit dialog's textViewData item
 * leads back to Splash, where non-personalized is chosen. Each choice writes both static flags, so
 * the second choice replaces the first instead of adding to it.
 */
package com.app.meditationtwo;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SplashTest extends AppTestBase {

	@Test
	public void choosingAdsOpensTheMenuAndChoosingAgainReplacesIt() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Splash splash = launch(Splash.class, launcher);
		tap(splash, R.id.buttonPersonalized);
		assertClicked(splash.sound_Pool);
		assertEquals(1, Splash.Personalized);
		assertEquals(0, Splash.NonPersonalized);
		assertTrue(splash.isFinishing());
		Intent menu = next(splash);
		assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());

		MainActivity main = launch(MainActivity.class, menu);
		main.onBackPressed();
		// textViewData starts Splash and finishes the menu, so consent can be chosen again.
		tap(showing(R.layout.exi_dialog), R.id.textViewData);
		Intent back = next(main);
		assertEquals(Splash.class.getName(), back.getComponent().getClassName());
		assertTrue(main.isFinishing());

		splash = launch(Splash.class, back);
		tap(splash, R.id.buttonNonPersonalized);
		assertEquals(0, Splash.Personalized);
		assertEquals(1, Splash.NonPersonalized);
		assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
	}
}
