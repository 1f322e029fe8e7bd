/*
 * Drives the six healing screens Sc1 to Sc6 through their public fields and views. It covers the
 * music in mafon and the aura animations on opening, the mantra button cycling the sign, and the
 * volume buttons. It also covers the stop and back dialog, and the hand-over from each screen to
 * the next when its track ends. field reads a public field by name through reflection, so one loop
 * can check every screen alike.
 */
package com.app.meditationtwo;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;
import android.view.animation.Animation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HealingScreensTest extends AppTestBase {

	@Test
	public void openingPlaysTheTrackAndTheAuraPulsesWhileOpen() {
		Sc1 screen = launch(Sc1.class);
		assertTrue(screen.mafon.isPlaying());
		assertEquals(R.raw.music1, shadowOf(screen.mafon).getSourceResId());
		assertSame(screen.anim3, screen.sign.getAnimation());
		assertSame(screen.anim4, screen.title.getAnimation());
		assertSame(screen.anim6, screen.zvet.getAnimation());
		// After 2100 ms of frames zvet has switched to anim6out, and after another 2100 ms back to
		// anim6, so the pulse keeps alternating while the screen stays open.
		play(2100);
		assertSame(screen.anim6out, screen.zvet.getAnimation());
		play(2100);
		assertSame(screen.anim6, screen.zvet.getAnimation());
	}

	@Test
	public void mantraPlaysItsSoundAndCyclesTheSignThroughFourAnimations() {
		Sc2 screen = launch(Sc2.class);
		View sign = screen.findViewById(R.id.imageSignC6);
		// Five taps give anim1, anim2, anim5, anim3 and then anim1 again, so the cycle has four
		// steps and wraps back to the start.
		for (Animation expected : new Animation[] {screen.anim1, screen.anim2, screen.anim5, screen.anim3, screen.anim1}) {
			tap(screen, R.id.imageAnim);
			assertSame(expected, sign.getAnimation());
		}
		assertEquals(2, screen.aniNum);
	}

	@Test
	public void volumeStepsWithinZeroToFifteenWithItsOwnCountOnEachScreen() {
		Sc3 three = launch(Sc3.class);
		AudioManager audio = (AudioManager) three.getSystemService(Context.AUDIO_SERVICE);
		// Starting from 14, two taps on plus leave the stream at 15, so the second tap is held at
		// the top.
		tap(three, R.id.imageVolPlus);
		tap(three, R.id.imageVolPlus);
		assertClicked(Sc3.sound_Pool);
		assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Sixteen taps on minus from 15 would go below zero; the stream stays at 0.
		for (int i = 0; i < 16; i++) {
			tap(three, R.id.imageVolMinus);
		}
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Sc4 keeps its own count, still 14 from host, so one minus gives 13 while Sc3.volume
		// stays at 0.
		Sc4 four = launch(Sc4.class);
		tap(four, R.id.imageVolMinus);
		assertEquals(13, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(0, Sc3.volume);
	}

	@Test
	public void stopAndBackAskBeforeReturningToTheMenu() {
		Sc6 screen = launch(Sc6.class);
		MediaPlayer music = screen.mafon;
		tap(screen, R.id.imagePlayStop1);
		// button_Cancek closes the dialog and leaves the music playing. Back then shows the same
		// dialog, whose button_Exit stops the music and returns to the menu.
		tap(showing(R.layout.e), R.id.button_Cancek);
		assertClicked(Sc6.sound_Pool);
		assertTrue(music.isPlaying());
		screen.onBackPressed();
		tap(showing(R.layout.e), R.id.button_Exit);
		assertFalse(music.isPlaying());
		assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void eachScreenPlaysItsOwnTrackAndMantraAndHandsOverAtTheEnd() {
		Class<?>[] screens = {Sc1.class, Sc2.class, Sc3.class, Sc4.class, Sc5.class, Sc6.class};
		int[] music = {R.raw.music1, R.raw.music2, R.raw.music3, R.raw.music4, R.raw.music5, R.raw.music6};
		int[] mantras = {R.raw.a, R.raw.b, R.raw.c, R.raw.d, R.raw.e, R.raw.f};
		int[] infos = {R.layout.i1_layout, R.layout.i2_layout, R.layout.i3_layout, R.layout.i4_layout, R.layout.i5_layout, R.layout.i6_layout};
		for (int n = 0; n < 6; n++) {
			Activity screen = launch(screens[n].asSubclass(Activity.class));
			tap(screen, R.id.imageAnim);
			tap(screen, R.id.imageInfo);
			showing(infos[n]);
			MediaPlayer track = (MediaPlayer) field(screen, "mafon");
			assertEquals(music[n], shadowOf(track).getSourceResId());
			assertTrue(shadowOf((SoundPool) field(screen, "sound_Pool")).wasResourcePlayed(mantras[n]));
			// TRACK_MS + 100 runs past the end of the track length set in AppTestBase.
			play(TRACK_MS + 100);
			// At the end of its track, each of Sc1 to Sc5 starts the next screen, finishes and
			// releases its player (state END). Sc6, the last, starts nothing and its player still
			// reports playing.
			if (n < 5) {
				assertEquals(screens[n + 1].getName(), next(screen).getComponent().getClassName());
				assertTrue(screen.isFinishing());
				assertEquals(ShadowMediaPlayer.State.END, shadowOf(track).getState());
			} else {
				assertNull(next(screen));
				assertFalse(screen.isFinishing());
				assertTrue(track.isPlaying());
			}
		}
	}

	@Test
	public void destroyingAScreenReleasesItsMusic() {
		for (Class<? extends Activity> type : Arrays.asList(Sc1.class, Sc2.class, Sc3.class, Sc4.class, Sc5.class, Sc6.class)) {
			ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
			MediaPlayer music = (MediaPlayer) field(screen.get(), "mafon");
			// Going through the whole lifecycle to destroy must leave each screen's player
			// released, in state END.
			screen.pause().stop().destroy();
			assertEquals(type.getSimpleName(), ShadowMediaPlayer.State.END, shadowOf(music).getState());
		}
	}

	/**
	 * getField finds only public fields, and a missing name fails the test with an AssertionError.
	 */
	static Object field(Activity screen, String name) {
		try {
			return screen.getClass().getField(name).get(screen);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
