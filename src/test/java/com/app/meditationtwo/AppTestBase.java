/*
 * Shared Robolectric setup and helpers for the app's tests. host resets the static state that
 * activities share, the consent flags and each screen's volume, before every test. The static
 * helpers launch activities through setup(), click views and then drain the main looper, advance
 * the clock in 15 ms frames, check the layout of the dialog on show, and collect the ad log. Tests
 * chain them as launch, tap, then showing or next to follow the app from screen to screen.
 */
package com.app.meditationtwo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The host's part for the tests: Robolectric knows each raw track, and frames follow the clock. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	static final int TRACK_MS = 5000;

	@Before
	public void host() {
		// Every raw track reports a length of TRACK_MS, so play(TRACK_MS + 100) always reaches a
		// track's end.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
		// The healing screens pulse their aura without end: frames come only as the clock moves.
		ShadowChoreographer.setPostFrameCallbackDelay(15);
		Splash.Personalized = 0;
		Splash.NonPersonalized = 0;
		// Statics outlive an activity and a test, so each volume is put back to 14, the count the
		// volume tests step from.
		MainActivity.volume = 14;
		Sc1.volume = Sc2.volume = Sc3.volume = Sc4.volume = Sc5.volume = Sc6.volume = 14;
		ShadowLog.clear();
	}

	static <T extends Activity> T launch(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Draining the looper runs whatever the click posted, such as showing a dialog or starting
		// an activity, before the test checks it.
		shadowOf(getMainLooper()).idle();
	}

	static void tap(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		shadowOf(getMainLooper()).idle();
	}

	/** Lets time pass frame by frame, so view animations move on with it. */
	static void play(long millis) {
		// Steps of 15 ms match the frame delay set in host; for example, play(2100) idles 140
		// frames.
		for (long t = 0; t < millis; t += 15) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(15));
		}
	}

	static Dialog showing(int layout) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ViewGroup content = dialog.findViewById(android.R.id.content);
		// Comparing the source layout of the content's first child makes a dialog with the wrong
		// content fail here, not just a hidden one.
		assertEquals(layout, content.getChildAt(0).getSourceLayoutResId());
		return dialog;
	}

	static void assertClicked(SoundPool pool) {
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.knop));
		shadowOf(pool).clearPlayed();
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static String adLog() {
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
			log.append(item.msg).append('\n');
		}
		return log.toString();
	}
}
