/*
 * Runs one full-screen screen that plays music1 behind an animated sign, title and aura, and moves
 * on to Sc2 when the track ends. Each button first plays a click from a SoundPool. The buttons
 * open an info dialog, open an exit confirmation, step the music stream volume, or move the sign
 * through four animations. The exit dialog, which Back also opens, releases the player, opens
 * MainActivity and shows an interstitial ad if one has loaded. The sound pool, sound ids, volume
 * and ad are static fields, shared by every instance of this class but not with Sc2.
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

public class Sc1 extends Activity {
	
	//	объявление переменных
	public static SoundPool sound_Pool;
	/**
	 * Ids returned by sound_Pool.load and used by every play call; being static, they belong to
	 * the pool made by the latest onCreate of this class.
	 */
	public static int soundIDclick;
	public static int soundIDclickMantra;
	
	/**
	 * Replaced in onCreate by the player from MediaPlayer.create, and set to null by RelMyMp,
	 * which checks for null before touching it.
	 */
	public MediaPlayer mafon;
	ImageView sign, stop, Inf, btnPlus, btnMinus, mult, title, zvet;
	
	public Dialog dialog;
	
	/**
	 * Volume index for the plus and minus buttons, starting at 14. It is static, so it outlives
	 * this activity but is separate from Sc2.volume.
	 */
	public static int volume=14;
	
	/**
	 * Static, so the static displayInterstitial reads the ad made by the latest onCreate of this
	 * class.
	 */
	private static InterstitialAd interAd;
	
	/**
	 * Chooses which sign animation the next mult tap starts; it cycles 1, 2, 3, 4 and back to 1.
	 */
	public int aniNum=1;
	
	public Animation anim1, anim2, anim3, anim4, anim5, anim6, anim6out;

	public AudioManager audio;
	
	//	при создании окна
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // The requestFeature call below must come before setContentView, which throws if features
        // are requested after content is set.
        super.onCreate(savedInstanceState);
        //	добавляем флаги в окно
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //	убираем заголовок окна
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //	устанавливаем лэйаут
        setContentView(R.layout.activity_sc1);
        
        //	создаём реклами
		interAd = new InterstitialAd(this);
		// The request depends on Splash's two consent flags: personalized only sends a G content
		// rating, and non-personalized adds npa=1 in the same bundle. When both flags are equal,
		// neither branch runs, nothing is loaded and displayInterstitial shows nothing.
		interAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		//	проверяем на наличие разрешений-запретов
		if(Splash.Personalized==1&&Splash.NonPersonalized==0){
			Bundle extras = new Bundle();
			 extras.putString("max_ad_content_rating", "G");
			 AdRequest adRequest = new AdRequest.Builder()
			  .addNetworkExtrasBundle(AdMobAdapter.class, extras)
			  .build();
			 interAd.loadAd(adRequest);
			} else if (Splash.NonPersonalized==1&&Splash.Personalized==0){
				Bundle extras = new Bundle();
				 extras.putString("npa", "1");
				 // One bundle: a second one for the same adapter would replace the first.
				 extras.putString("max_ad_content_rating", "G");
				 AdRequest adRequest = new AdRequest.Builder()
				  .addNetworkExtrasBundle(AdMobAdapter.class, extras)
				  .build();
				 interAd.loadAd(adRequest);
			}
		// Nothing happens on load; the ad is shown only from the Exit button.
		interAd.setAdListener(new AdListener() {
		    @Override
		    public void onAdLoaded() {
		    }
		});
        
		//	делаем диалоговое окно
		dialog = new Dialog(this);
		// The transparent window background leaves only layout e drawn, and requestWindowFeature
		// must come before setContentView.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.e);    
        dialog.setCancelable(false); // не закрывается при нажатии back
        //  делаем иконки диалогового окна
        Button buttonExit = (Button) dialog.findViewById(R.id.button_Exit);
        Button buttonCancel = (Button) dialog.findViewById(R.id.button_Cancek);
        // MULTIPLY with yellow tints both button backgrounds.
        buttonExit.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
        buttonCancel.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
        
        // Exit runs in order: release the player so the music stops, open MainActivity, show the
        // ad if one loaded, and cancel the dialog before finish so no dialog window stays attached
        // to a finished activity.
        buttonExit.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
        		RelMyMp();
        		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
    			startActivity(intent);
    			displayInterstitial();
        		dialog.cancel();
        		finish();
        	}
        	});
        // Cancel only closes the dialog; the music and animations carry on.
        buttonCancel.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
        		dialog.cancel();
        	}
        	});
        
        //	загружаем звуки
        sound_Pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // Holds at most one stream, on the music stream; load returns an id at once while decoding
        // continues in the background.
        soundIDclick = sound_Pool.load(this, R.raw.knop, 1);
        soundIDclickMantra = sound_Pool.load(this, R.raw.a, 1);
        
        //	обраабатываем элементы окна
        sign = (ImageView)findViewById(R.id.imageSignC7);
        stop = (ImageView)findViewById(R.id.imagePlayStop1);
        Inf = (ImageView)findViewById(R.id.imageInfo);
        btnMinus = (ImageView)findViewById(R.id.imageVolMinus);
        btnPlus = (ImageView)findViewById(R.id.imageVolPlus);
        mult = (ImageView)findViewById(R.id.imageAnim);
        title = (ImageView)findViewById(R.id.imageCha1Title);
        zvet = (ImageView)findViewById(R.id.imageSign1Aura);
        
        
        // The volume buttons use this to set the music stream's index.
        audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	
        
        //	делаем анимации
        anim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim11);
        // anim1, anim2, anim5 and anim3 form the mult cycle, anim4 is the opening animation, and
        // anim6 and anim6out alternate on the aura.
        anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim8);
        anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim9);
        anim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim10);
        anim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim2);
        anim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim7);
        anim6out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim7out);
        // The aura starts here; the listeners attached below during onCreate take over when this
        // animation ends.
        zvet.startAnimation(anim6);

        // Each end starts the other animation, so the aura alternates between anim6 and anim6out
        // without end.
        anim6.setAnimationListener(new Animation.AnimationListener() {
			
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
        
        anim6out.setAnimationListener(new Animation.AnimationListener() {
			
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
        
        
        //	делаем диалоговое окно информации
        final Dialog dialogInfo = new Dialog(this);
        // dialogInfo is final so the Inf listener can capture it; unlike dialog it keeps the
        // default cancelable setting, so Back closes it.
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.i1_layout);    
        
        //	устанавливаем слушатели на кнопочки
        Inf.setOnClickListener(new View.OnClickListener() {
	        	@Override
	        	public void onClick(View v) {
	        		sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
	        		dialogInfo.show();
	        	}
	        	});
        // The stop image does not stop the music; it opens the same exit confirmation as Back.
        stop.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
        		dialog.show();
        	}
        	});
        btnMinus.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
        		// Clamped at 0, so a tap at 0 stays at 0; flag 0 sets the index without showing
        		// the system volume panel.
        		if (volume>0) volume--;
        		audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        	}
        	});
        btnPlus.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
        		// Clamped at 15: from the start value 14 one tap gives 15, and further taps keep
        		// it at 15.
        		if (volume<15) volume++;
        		audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        	}
        	});
       mult.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		// The mantra sound plays on every tap. clearAnimation stops the current sign
        		// animation before the next one in the cycle starts.
        		sound_Pool.play(soundIDclickMantra, 0.3f, 0.3f, 0, 0, 1);
        		// With aniNum at 1, a tap starts anim1 and sets 2; the next taps start anim2,
        		// anim5 and anim3, and the last resets to 1, so the fifth tap starts anim1 again.
        		if (aniNum==1) {
        			sign.clearAnimation();
        			sign.startAnimation(anim1);
        			aniNum=2;
        		}
        		else if (aniNum==2) {
        			sign.clearAnimation();
        			sign.startAnimation(anim2);
        			aniNum=3;
        		}
        		else if (aniNum==3) {
        			sign.clearAnimation();
        			sign.startAnimation(anim5);
        			aniNum=4;
        		}
        		else if (aniNum==4) {
        			sign.clearAnimation();
        			sign.startAnimation(anim3);
        			aniNum=1;
        		}
        	}
        	});
       
       //	стартуем анимацию лого и титлов
       sign.startAnimation(anim4);
		mafon = new MediaPlayer(); 
		mafon.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mafon.setLooping(true);
		sign.startAnimation(anim3);
		title.startAnimation(anim4);

		//       запускаем плеер
		try {
		// The first player is released before create returns a new, already prepared player for
		// music1.
		mafon.release();
		mafon = MediaPlayer.create(this, R.raw.music1);
		mafon.start();
		} catch (IllegalArgumentException e) {
		e.printStackTrace();
		} catch (SecurityException e) {
		e.printStackTrace();
		} catch (IllegalStateException e) {
		e.printStackTrace();
		}
		mafon.start();
		// When music1 ends, the player is released and Sc2 is started; finish removes this screen,
		// so Back from Sc2 does not return here.
		mafon.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
		RelMyMp();
		Intent intent = new Intent(getApplicationContext(), Sc2.class);
		startActivity(intent);
		finish();
		} 
		});
       	
	}
	//	метод для освобождения памяти
	public void RelMyMp() {
	        // The player, playing or at its end, is stopped and released; mafon is then null. An
	        // IllegalStateException here is swallowed.
	        try {
	        	// The null check means a second call does nothing, for example onDestroy after
	        	// Exit or after completion.
	        	if (mafon != null) {
	        		mafon.stop();
	            mafon.reset();
	            mafon.release();
	            mafon = null;
	        	}
	        } catch (IllegalStateException e) { }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Whichever way the activity ends, the player and this class's static pool are both
		// released here.
		RelMyMp();
		sound_Pool.release();
	}

	@Override
	//	задаём делайствие на кнопку "назад"
	public void onBackPressed() {
		// Back never finishes the screen directly; the dialog is not cancelable, so only its Exit
		// or Cancel button closes it.
		dialog.show();
	}
	
	/**
	 * Shows nothing when no ad has loaded, including when the consent flags led to no request.
	 */
	public static void displayInterstitial() {
		if (interAd.isLoaded()) {
			interAd.show();
		}
	}
}
