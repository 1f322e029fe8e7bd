/*
 * Tests the chakra menu, MainActivity, through taps on its views and its shared statics. It checks
 * the music in Mafon, the selection in intCh, the Counter, the tint of btnColors and the dialog
 * each button brings up. The mandala, title and aura view ids sit in parallel arrays indexed by
 * chakra number minus one, so loops can check that only the selected chakra is animated and shown.
 * Store links are checked through the data of the next started intent.
 */
package com.app.meditationtwo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

	/**
	 * Index n holds chakra n + 1 in each array; MUSIC has six entries because tapping chakra seven
	 * keeps the track that was already playing.
	 */
	static final int[] MANDALAS = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6, R.id.image7};
	static final int[] TITLES = {R.id.imageCha1Title, R.id.imageCha2Title, R.id.imageCha3Title, R.id.imageCha4Title,
			R.id.imageCha5Title, R.id.imageCha6Title, R.id.imageCha7Title};
	static final int[] AURAS = {R.id.imageRedAura, R.id.imageOrangeAura, R.id.imageYelloAura, R.id.imageGreenAura,
			R.id.imageBlueAura, R.id.imagePrpleAura, R.id.imageCrownAura};
	static final int[] MUSIC = {R.raw.music1, R.raw.music2, R.raw.music3, R.raw.music4, R.raw.music5, R.raw.music6};

	static void assertPlaying(int track) {
		assertTrue(MainActivity.Mafon.isPlaying());
		assertEquals(track, shadowOf(MainActivity.Mafon).getSourceResId());
	}

	static void assertTint(MainActivity main, int color) {
		// PorterDuffColorFilter compares colour and mode, so this checks a MULTIPLY tint of
		// exactly that colour.
		assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY), main.btnColors.getColorFilter());
	}

	@Test
	public void tappingAChakraPlaysItsMusicAndShowsItsTitleAndAura() {
		MainActivity main = launch(MainActivity.class);
		tap(main, R.id.image2);
		MediaPlayer before = MainActivity.Mafon;
		tap(main, R.id.image3);
		// Selecting another chakra stops the earlier player before music3 starts.
		assertFalse(before.isPlaying());
		assertPlaying(R.raw.music3);
		assertEquals(3, main.intCh);
		assertTint(main, Color.YELLOW);
		for (int n = 0; n < 7; n++) {
			ImageView mandala = main.findViewById(MANDALAS[n]);
			// Only the mandala at index 2, chakra 3, carries anim7 and only its title is visible;
			// every other aura stays hidden.
			assertEquals(n == 2 ? MainActivity.anim7 : null, mandala.getAnimation());
			assertEquals(n == 2 ? View.VISIBLE : View.INVISIBLE, main.findViewById(TITLES[n]).getVisibility());
			if (n != 2) {
				assertEquals(View.INVISIBLE, main.findViewById(AURAS[n]).getVisibility());
			}
		}
		assertSame(MainActivity.anim4, main.findViewById(AURAS[2]).getAnimation());
		// Past the end of the track music3 still plays, so the menu keeps the selection's music
		// going instead of moving on.
		play(TRACK_MS + 100);
		assertPlaying(R.raw.music3);
	}

	@Test
	public void destroyingTheMenuStopsItsMusic() {
		ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
		tap(menu.get(), R.id.image2);
		MediaPlayer music = MainActivity.Mafon;
		menu.pause().stop().destroy();
		assertFalse(music.isPlaying());
	}

	@Test
	public void eachChakraPlaysItsOwnTrackAndCounterStepsOnlyInOrder() {
		MainActivity main = launch(MainActivity.class);
		tap(main, R.id.image3);
		// Tapping chakra 3 first leaves Counter at 0, since it is not the first in order.
		assertEquals(0, main.Counter);
		for (int n = 1; n <= 6; n++) {
			tap(main, MANDALAS[n - 1]);
			assertEquals(n, main.intCh);
			assertPlaying(MUSIC[n - 1]);
			// Worked example: taps on chakras 1 to 6 give Counter 1, 2, 3, 4, 5 and then 0, as n %
			// 6. Afterwards, tapping 1 then 3 leaves it at 1, because 3 does not follow 1.
			assertEquals(n % 6, main.Counter);
		}
		tap(main, R.id.image1);
		tap(main, R.id.image3);
		assertEquals(1, main.Counter);
	}

	@Test
	public void chakraSevenOffersTheProAppAndTheMusicPlaysOn() {
		MainActivity main = launch(MainActivity.class);
		tap(main, R.id.image5);
		// Chakra 7 opens the purchase dialog instead of a track, so music5 from chakra 5 plays on.
		tap(main, R.id.image7);
		assertEquals(7, main.intCh);
		assertPlaying(R.raw.music5);
		Dialog buy = showing(R.layout.kupit_dialog);
		tap(buy, R.id.buttonBuyy);
		assertEquals(Uri.parse("market://details?id=com.app.meditationtwopro"), next(main).getData());
		tap(buy, R.id.buttonCancekk);
		assertFalse(buy.isShowing());
		assertPlaying(R.raw.music5);
	}

	@Test
	public void storeLinksFallBackToTheWebPageWithoutAStoreApp() {
		MainActivity main = launch(MainActivity.class);
		// With checkActivities on, an intent that nothing resolves cannot be started. Only the web
		// intent is given a resolver, so the buy button must end up on the web page.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.app.meditationtwopro"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
		tap(main, R.id.image7);
		tap(showing(R.layout.kupit_dialog), R.id.buttonBuyy);
		assertEquals(web.getData(), next(main).getData());
	}

	@Test
	public void volumeStepsFromFourteenWithinZeroToFifteen() {
		MainActivity main = launch(MainActivity.class);
		AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
		// The volume starts at 14 from host. One minus gives 13, three plus stop at 15 and sixteen
		// minus stop at 0, with MainActivity.volume following the stream.
		tap(main, R.id.imageVolMinus);
		assertClicked(MainActivity.sound_Pool);
		assertEquals(13, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		for (int i = 0; i < 3; i++) {
			tap(main, R.id.imageVolPlus);
		}
		assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		for (int i = 0; i < 16; i++) {
			tap(main, R.id.imageVolMinus);
		}
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(0, MainActivity.volume);
	}

	@Test
	public void infoShowsTheDialogOfTheSelection() {
		MainActivity main = launch(MainActivity.class);
		tap(main, R.id.imageInfo);
		assertClicked(MainActivity.sound_Pool);
		// With nothing selected, info shows infomayout; after chakra 4 or 7 it shows that chakra's
		// own layout.
		showing(R.layout.infomayout);
		tap(main, R.id.image4);
		tap(main, R.id.imageInfo);
		showing(R.layout.i4_layout);
		tap(main, R.id.image7);
		tap(main, R.id.imageInfo);
		showing(R.layout.i7_layout);
	}

	@Test
	public void colourHealingOpensTheHealingScreenOfTheSelection() {
		MainActivity main = launch(MainActivity.class);
		tap(main, R.id.imageColorHealing);
		assertClicked(MainActivity.sound_Pool);
		// Without a selection, colour healing shows infocolorsdialog. Chakra 7 offers the pro app
		// instead, and chakra 6 stops the music and hands over to Sc6.
		showing(R.layout.infocolorsdialog);
		tap(main, R.id.image7);
		tap(main, R.id.imageColorHealing);
		Dialog buy = showing(R.layout.kupit2_dialog);
		tap(buy, R.id.buttonBuy2);
		assertEquals(Uri.parse("market://details?id=com.app.meditationtwopro"), next(main).getData());
		tap(buy, R.id.buttonCancek2);
		assertFalse(buy.isShowing());

		tap(main, R.id.image6);
		MediaPlayer music = MainActivity.Mafon;
		tap(main, R.id.imageColorHealing);
		assertFalse(music.isPlaying());
		assertEquals(Sc6.class.getName(), next(main).getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void stopEndsTheSessionThenOffersRating() {
		// Personalized consent makes the menu load an ad, which confirming stop then shows.
		Splash.Personalized = 1;
		MainActivity main = launch(MainActivity.class);
		tap(main, R.id.image4);
		tap(main, R.id.imagePlayStop1);
		tap(showing(R.layout.stopmedi), R.id.buttonNo);
		assertPlaying(R.raw.music4);
		MediaPlayer music = MainActivity.Mafon;
		tap(main, R.id.imagePlayStop1);
		tap(showing(R.layout.stopmedi), R.id.buttonYes);
		assertFalse(music.isPlaying());
		// Confirming stop resets the selection to 0, drops the mandala's animation and title and
		// tints btnColors white, then brings up the rating dialog.
		assertEquals(0, main.intCh);
		assertNull(main.findViewById(R.id.image4).getAnimation());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.imageCha4Title).getVisibility());
		assertTint(main, Color.WHITE);
		assertTrue(adLog().contains("show "));

		Dialog rate = showing(R.layout.exi_dialog);
		tap(rate, R.id.buttonRate);
		assertEquals(Uri.parse("market://details?id=com.app.meditationtwo"), next(main).getData());
		tap(rate, R.id.buttonBuy);
		assertEquals(Uri.parse("market://details?id=com.app.meditationtwopro"), next(main).getData());
		tap(rate, R.id.buttonCancek);
		assertFalse(rate.isShowing());
		// buttonExit is clicked on the already hidden dialog and still finishes the menu.
		tap(rate, R.id.buttonExit);
		assertTrue(main.isFinishing());
	}

	@Test
	public void backAsksToStopASessionOrOffersExit() {
		MainActivity main = launch(MainActivity.class);
		// Back with nothing selected shows the exit dialog; with chakra 1 playing it asks to stop
		// the session instead.
		main.onBackPressed();
		tap(showing(R.layout.exi_dialog), R.id.textView);
		assertEquals(Uri.parse("https://app-site.example/"), next(main).getData());
		tap(main, R.id.image1);
		main.onBackPressed();
		showing(R.layout.stopmedi);
	}
}
