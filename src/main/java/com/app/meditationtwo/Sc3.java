/*
 * Runs one meditation screen. On creation it loads an interstitial ad according to the consent
 * flags in Splash, builds an exit dialog and an info dialog, and wires the volume, mantra and info
 * buttons. It then starts the aura loop and plays music3 at once. When the track completes,
 * RelMyMp frees the player and Sc4 replaces this screen. Leaving through the exit dialog instead
 * frees the player, opens MainActivity and shows the ad if it has loaded. The player, the static
 * SoundPool and the static ad are shared by onCreate, the listeners, onDestroy and
 * displayInterstitial.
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
import android.media.MediaPlayer.OnCompletionListener;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Sc3 extends Activity {

	/**
	 * Step in the four-step mantra animation cycle, always 1 to 4. Each press of mult plays one
	 * step and moves to the next.
	 */
	public int aniNum = 1;
	public Animation anim1, anim2, anim3, anim4, anim5, anim6, anim6out;
	/**
	 * Static, so the level outlives a recreated instance of this screen within the same process.
	 * The two volume buttons keep it between 0 and 15 and write it straight to STREAM_MUSIC.
	 */
	public static int volume = 14;
	public AudioManager audio = null; // объект управления звуком
	public Dialog dialog; // окно для диалога при закрытии приложения при
							// нажатии кнопки на тел
	public MediaPlayer mafon;
	/**
	 * Static and rebuilt in every onCreate. onDestroy releases it, so it is only usable while this
	 * screen is alive.
	 */
	public static SoundPool sound_Pool; // для коротких звуков
	public static int soundIDclick, soundIDclickMantra; // переменная
														// для id
														// звука
	private static InterstitialAd interAd;
	ImageView stop, mult, Inf, btnMinus, btnPlus, sign, zvet, title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestFeature has to run before setContentView, because the platform throws if a window
		// feature is requested after the content is set.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE); // скрыть
																	// заголовок
		setContentView(R.layout.activity_sc3);

		////////////////////// ADD------------------------

		interAd = new InterstitialAd(this);

		interAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Only the two consistent flag pairs send a request. If both flags are equal, no ad is
		// loaded, isLoaded stays false and displayInterstitial shows nothing.
		if (Splash.Personalized == 1 && Splash.NonPersonalized == 0) {
			Bundle extras = new Bundle();
			extras.putString("max_ad_content_rating", "G");
			AdRequest adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
			interAd.loadAd(adRequest);
		} else if (Splash.NonPersonalized == 1 && Splash.Personalized == 0) {
			Bundle extras = new Bundle();
			// Setting "npa" to "1" asks AdMob for non-personalized ads. The rating limit goes in the
			// same bundle, since a second bundle for the same adapter would replace the first.
			extras.putString("npa", "1");
			extras.putString("max_ad_content_rating", "G");
			AdRequest adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.build();

			interAd.loadAd(adRequest);
		}

		// Nothing happens on load. The ad is shown only when the exit button calls
		// displayInterstitial.
		interAd.setAdListener(new AdListener() {

			public void onAdLoaded() {
			}
		});

		// Диалоговое окно Exit
		dialog = new Dialog(this);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		// A dialog's window feature must likewise be requested before its content view is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.e);
		// With cancelable off, the back key and outside taps leave the dialog open, so only its
		// two buttons close it.
		dialog.setCancelable(false);
		Button buttonCancel = (Button) dialog.findViewById(R.id.button_Cancek);
		Button buttonExit = (Button) dialog.findViewById(R.id.button_Exit);
		buttonExit.getBackground().setColorFilter(Color.YELLOW,
				PorterDuff.Mode.MULTIPLY);
		buttonCancel.getBackground().setColorFilter(Color.YELLOW,
				PorterDuff.Mode.MULTIPLY);

		buttonExit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// sound_Pool is created further down in onCreate. This listener runs only on a
				// click, after onCreate has finished, so the pool exists by then.
				sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				// Frees the player before MainActivity starts, so the music stops first. RelMyMp
				// nulls mafon, so its later call from onDestroy does nothing.
				RelMyMp();
				Intent intent = new Intent(getApplicationContext(),
						MainActivity.class);
				startActivity(intent);
				// Runs after MainActivity is started and shows the ad only if loading has already
				// finished.
				displayInterstitial();
				dialog.cancel();
				finish();
			}
		});

		buttonCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				dialog.cancel();
			}
		});

		// At most one stream, so a new click or mantra sound can cut off one that is still
		// playing.
		sound_Pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// load returns an ID at once but decodes in the background, so a tap made before decoding
		// ends may play no sound.
		soundIDclick = sound_Pool.load(this, R.raw.knop, 1);
		soundIDclickMantra = sound_Pool.load(this, R.raw.c, 1);

		sign = (ImageView) findViewById(R.id.imageSignC5);
		stop = (ImageView) findViewById(R.id.imagePlayStop1);
		Inf = (ImageView) findViewById(R.id.imageInfo);

		btnMinus = (ImageView) findViewById(R.id.imageVolMinus);
		btnPlus = (ImageView) findViewById(R.id.imageVolPlus);
		mult = (ImageView) findViewById(R.id.imageAnim);
		title = (ImageView) findViewById(R.id.imageCha3Title);
		zvet = (ImageView) findViewById(R.id.imageSign3Aura);

		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		anim3 = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.anim11);
		anim1 = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.anim8);
		anim2 = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.anim9);
		anim5 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim10);
		anim4 = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.anim2);
		anim6 = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.anim7);
		anim6out = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim7out);

		// The two listeners below make anim6 and anim6out start each other when they end, so the
		// aura alternates between them without end.
		zvet.startAnimation(anim6);

		anim6.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				zvet.startAnimation(anim6out);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});

		anim6out.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				zvet.startAnimation(anim6);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});

		// Диалоговое окно с информацией
		final Dialog dialogInfo = new Dialog(this);
		dialogInfo.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogInfo.setContentView(R.layout.i3_layout);
		Inf.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				dialogInfo.show();
			}
		});

		stop.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				dialog.show();
			}
		});

		btnMinus.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				// Clamped at 0. The level is this screen's own count, not the current system volume, so
				// the first press from the default 14 sets 13.
				if (volume > 0) {
					volume--;
				}
				// Flag 0 sets the level without showing the system volume panel or playing a
				// feedback sound.
				audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
			}
		});

		btnPlus.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				// Capped at 15: from 14, one press gives 15 and further presses keep it at 15.
				if (volume < 15) {
					volume++;
				}
				audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
			}
		});
		
		mult.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sound_Pool.play(soundIDclickMantra, 0.3f, 0.3f, 0, 0, 1);
				// Trace of the cycle: aniNum 1 plays anim1 and becomes 2; 2 plays anim2 and
				// becomes 3; 3 plays anim5 and becomes 4; 4 plays anim3 and wraps to 1.
				// clearAnimation stops whatever sign is running before the next one starts.
				if (aniNum == 1) {
					// Анимация 1
					sign.clearAnimation();
					sign.startAnimation(anim1);
					aniNum = 2;
				} else if (aniNum == 2) {
					// Анимация 2
					sign.clearAnimation();
					sign.startAnimation(anim2);
					aniNum = 3;
				} else if (aniNum == 3) {
					// Анимация 3
					sign.clearAnimation();
					sign.startAnimation(anim5);
					aniNum = 4;
				} else if (aniNum == 4) {
					// Анимация 4
					sign.clearAnimation();
					sign.startAnimation(anim3);
					aniNum = 1;
				}
			}
		});
		sign.startAnimation(anim4);

			mafon = new MediaPlayer();
			mafon.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mafon.setLooping(true);
			// A view holds one animation at a time, so anim3 here replaces the anim4 started on
			// sign above. title keeps anim4.
			sign.startAnimation(anim3);
			title.startAnimation(anim4);
			try {
				mafon.release();
				// create returns a new, already prepared player that replaces the one configured
				// above, so that player's looping flag is not carried over. The track plays once,
				// and the completion listener fires at its end.
				mafon = MediaPlayer.create(this, R.raw.music3);
				mafon.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			mafon.start();
			// The sequence advances here: at the end of music3 the player is freed and Sc4 takes
			// over this screen.
			mafon.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					RelMyMp();
					Intent intent = new Intent(getApplicationContext(),
							Sc4.class);
					startActivity(intent);
					finish();
				}
			});

	}

	/**
	 * Stops, resets and releases the player, playing or at its end, and sets mafon to null.
	 * IllegalStateException from the player is ignored.
	 */
	public void RelMyMp() { // метод остановки воспроизведения

		// If stop or reset throws, the remaining calls are skipped and mafon keeps its old
		// reference.
		try {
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
		// Releases the pool that this instance's onCreate stored in the static field.
		sound_Pool.release();
	}

	@Override
	public void onBackPressed() { // метод вызываемый при нажатии кнопки
									// устройства
		dialog.show(); // при нажатии открываем диалог
	}

	public static void displayInterstitial() {
		// interAd holds the ad built by the latest onCreate. The isLoaded check means a pending or
		// failed load shows nothing.
		if (interAd.isLoaded()) {
			interAd.show();
		}

	}
}
