/*
 * Runs the next meditation screen after Sc5, built the same way: a consent-dependent interstitial,
 * a non-cancelable exit dialog, a one-stream click SoundPool, a pulsing aura, a tap-cycled sign
 * animation, volume buttons and an info dialog. Its track is set to loop on the player that plays
 * it and has no completion handler, so the screen stays open until the exit dialog's Exit button
 * is pressed. The stop button and the back key both open that dialog. Exit releases the player
 * through RelMyMp, starts MainActivity and shows the interstitial if it loaded. onDestroy releases
 * the player and the click pool.
 */
package com.app.meditationtwo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Sc6 extends Activity {

	/**
	 * Static field belonging to Sc6 alone and rebuilt in every onCreate; onDestroy releases it.
	 */
	static public SoundPool sound_Pool;
	public static int soundIDclick = 0;
	public static int soundIDclickMantra = 0;
	ImageView btnMinus, btnPlus, sign, mult, stop, title, zvet, Inf;
	public MediaPlayer mafon;
	public Dialog dialog;
	public AudioManager audio;
	/**
	 * Static and kept across Sc6 instances in the process, starting at 14 the first time.
	 */
	public static int volume = 14;
	/**
	 * Next sign animation for the mult button, always one of 1 to 4.
	 */
	public int aniNum = 1;
	public Animation anim1, anim2, anim3, anim4, anim5, anim6, anim6out;
	/**
	 * Static and overwritten by each onCreate, so displayInterstitial sees the most recently
	 * created Sc6's ad.
	 */
	private static InterstitialAd interAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sc6);


		interAd = new InterstitialAd(this);
		interAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// An ad is requested only when exactly one consent flag is 1; otherwise isLoaded stays
		// false and no interstitial is ever shown here.
		if (Splash.Personalized == 1 && Splash.NonPersonalized == 0) {
			Bundle extras = new Bundle();
			extras.putString("max_ad_content_rating", "G");
			AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.build();
			interAd.loadAd(adRequest);
		} else {
			if (Splash.NonPersonalized == 1 && Splash.Personalized == 0) {
				Bundle extras = new Bundle();
				// npa set to 1 asks AdMob for non-personalized ads.
				extras.putString("npa", "1");
				// One bundle: a second one for the same adapter would replace the first.
				extras.putString("max_ad_content_rating", "G");
				AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
						.build();
				interAd.loadAd(adRequest);
			}
		}
		interAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {

			}

		});

		// //////////popup

		dialog = new Dialog(Sc6.this);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.e);
		// With cancelable off, neither the back key nor an outside tap dismisses the dialog.
		dialog.setCancelable(false);
		Button buttonExit = (Button) dialog.findViewById(R.id.button_Exit);
		Button buttonCancel = (Button) dialog.findViewById(R.id.button_Cancek);
		buttonExit.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
		buttonCancel.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
		buttonExit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
				// Stops and frees the track before navigating; onDestroy's own RelMyMp call then
				// sees null and skips.
				RelMyMp();
				Intent intent = new Intent(getApplicationContext(),
						MainActivity.class);
				startActivity(intent);
				// Runs after MainActivity is launched; with no loaded ad it simply returns.
				displayInterstitial();
				dialog.cancel();
				Sc6.this.finish();
			}
		});
		buttonCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
				dialog.cancel();
			}
		});

		// настройки sound pool

		sound_Pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundIDclick = sound_Pool.load(this, R.raw.knop, 1);
		soundIDclickMantra = sound_Pool.load(this, R.raw.f, 1);

		// поиск кнопок

		sign = (ImageView) findViewById(R.id.imageSignC2);
		stop = (ImageView) findViewById(R.id.imagePlayStop1);
		Inf = (ImageView) findViewById(R.id.imageInfo);
		btnMinus = (ImageView) findViewById(R.id.imageVolMinus);
		btnPlus = (ImageView) findViewById(R.id.imageVolPlus);
		mult = (ImageView) findViewById(R.id.imageAnim);
		title = (ImageView) findViewById(R.id.imageCha6Title);
		zvet = (ImageView) findViewById(R.id.imageSign6Aura);
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// загружаем анимации
		anim3 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim11);
		anim1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim8);
		anim2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim9);
		anim5 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim10);
		anim4 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim2);
		anim6 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim7);
		anim6out = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim7out);

		// размерцаем ауру
		zvet.startAnimation(anim6);
		// The two aura animations restart each other on end, giving an endless fade in and out.
		anim6.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				zvet.startAnimation(anim6out);
			}
		});
		anim6out.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				zvet.startAnimation(anim6);
			}
		});

		// диалог о мантре

		final Dialog dialogInfo = new Dialog(Sc6.this);
		dialogInfo.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogInfo.setContentView(R.layout.i6_layout);

		Inf.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
				dialogInfo.show();
			}
		});

		// Opens the exit dialog rather than pausing the track.
		stop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
				dialog.show();
			}
		});
		btnMinus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
				// volume stays within 0..15 and is separate from Sc5's volume, so volume counts don't
				// carry over between the two screens.
				if (volume > 0)
					volume--;
				// A flags value of 0 changes the music stream without bringing up the system
				// volume panel.
				audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
			}
		});
		btnPlus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
				if (volume < 15)
					volume++;
				audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
			}
		});
		mult.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sound_Pool.play(soundIDclickMantra, 0.3f, 0.3f, 0, 0, 1f);
				// The order is anim1, anim2, anim5, anim3 and back to anim1. For example, at
				// aniNum 3 a tap runs anim5 and sets 4, and the next tap runs anim3 and sets 1.
				if (aniNum == 1) {
					sign.clearAnimation();
					sign.startAnimation(anim1);
					aniNum = 2;
				} else {
					if (aniNum == 2) {
						sign.clearAnimation();
						sign.startAnimation(anim2);
						aniNum = 3;
					} else {
						if (aniNum == 3) {
							sign.clearAnimation();
							sign.startAnimation(anim5);
							aniNum = 4;
						} else {
							if (aniNum == 4) {
								sign.clearAnimation();
								sign.startAnimation(anim3);
								aniNum = 1;
							}
						}
					}
				}
			}
		});
		// анимация
		sign.startAnimation(anim4);

		mafon = new MediaPlayer();
		mafon.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mafon.setLooping(true);

		// Starting anim3 replaces the anim4 started on sign just above, since a view runs one
		// animation at a time.
		sign.startAnimation(anim3);
		title.startAnimation(anim4);

		try {
			// The player built above is released and replaced by the one create returns, so its
			// looping setting doesn't apply to the new one.
			mafon.release();
			mafon = MediaPlayer.create(this, R.raw.music6);
			mafon.start();
			// Looping is set on the player that actually plays, so the track repeats and no
			// completion event occurs.
			mafon.setLooping(true);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		// The track loops and no completion listener is set, so the screen stays until Exit is
		// chosen.
		mafon.start();
	}

	/**
	 * The player, playing or at its end, is stopped and released. Afterwards the field is null,
	 * so the player can't be reused.
	 */
	public void RelMyMp() {
		try {
			// An IllegalStateException from stop or reset is dropped, and the later steps, the
			// null assignment among them, are skipped.
			if (mafon != null) {
				mafon.stop();
				mafon.reset();
				mafon.release();
				mafon = null;
			}
		} catch (IllegalStateException e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RelMyMp();
		// Frees the click sounds; a new pool exists only after the next onCreate.
		sound_Pool.release();
	}

	@Override
	public void onBackPressed() {
		// Back opens the exit dialog instead of finishing the activity.
		dialog.show();
	}

	public static void displayInterstitial() {
		// Uses the static ad from the latest onCreate and does nothing until it has loaded.
		if (interAd.isLoaded()) {
			interAd.show();
		}
	}
}
