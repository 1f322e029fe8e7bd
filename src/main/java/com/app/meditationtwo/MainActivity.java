/*
 * Runs a full-screen meditation screen: tapping one of six mandalas plays a looping track,
 * animates that mandala and its title, and animates its aura while hiding the others. The current
 * choice is kept in intCh, and the info, color and back handlers read it to pick which dialog or
 * activity to open. Each track change calls ReleaseMP and then NewMP, and the shared static Mafon
 * is replaced by a player built from a raw resource before it starts. Stop, back and exit paths
 * show custom dialogs that reset the screen, open store pages or finish the activity. Stopping can
 * show an interstitial ad, which onCreate requests according to the consent flags read from
 * Splash.
 */
package com.app.meditationtwo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Every listener is wired up in onCreate, so the views and static fields below are only usable
 * once onCreate has run.
 */
public class MainActivity extends Activity {
	
	/**
	 * Current selection: 0 means nothing chosen (the start, or after Yes in the stop dialog), 1 to
	 * 6 mean that mandala's track is playing, and 7 means mandala7 was tapped, which opens a
	 * purchase dialog instead of playing. Only the values 0 to 7 are ever assigned.
	 */
	public int intCh = 0;
	/**
	 * Static. Each path here that finishes the activity calls ReleaseMP first, and onDestroy
	 * releases it too.
	 */
	public static MediaPlayer Mafon;
	/**
	 * Static and created in onCreate, so displayInterstitial throws a NullPointerException if it
	 * is called before any onCreate.
	 */
	private static InterstitialAd interAd;
	/**
	 * Used only by the volume buttons to set the music stream level.
	 */
	public AudioManager audio;
	/**
	 * Level the volume buttons write to the music stream, kept between 0 and 15. It starts at 14
	 * and is not read from the device, so the first tap sets 13 or 15 whatever the current level
	 * is. Because it is static, it carries over to later instances in the same process.
	 */
	public static int volume = 14;
	public static ImageView btnColors;
    public static ImageView btnInfo;
    /**
     * Plays the short click sound at the start of nearly every tap handler; onDestroy releases it.
     */
    public static SoundPool sound_Pool;
	/**
	 * Sample ID returned by load in onCreate, passed to each play call.
	 */
	public static int soundIDclick;
	/**
	 * mandala1 to mandala7 are the tap targets for the chakras. btnStop opens the stop dialog, and
	 * btnPlus and btnMinus step the volume.
	 */
	ImageView btnPlus,btnMinus, ivAnim, mandala1, mandala2, mandala3, mandala4, mandala5, mandala6, mandala7, btnStop;
	public Dialog dialog;
	public Dialog dialRate;
	/**
	 * Advances by one only when mandalas are tapped in order. mandala1 moves 0 to 1, mandala2
	 * moves 1 to 2, and so on up to mandala6, which moves 5 back to 0. For example, taps on 1, 2
	 * and 3 leave 3, but tapping 3 while it is 1 leaves it at 1.
	 */
	public int Counter = 0;

	/**
	 * anim81 to anim87 are separate instances loaded from the same resource, so each title view
	 * gets its own Animation object.
	 */
	public static Animation anim1, anim4, anim5, anim6, anim62, anim63, anim64, anim7, anim8, anim81, anim82, anim83, anim84, anim85, anim86, anim87, anim9;
	
	/**
	 * cha1T to cha7T are the per-chakra titles and zvet1 to zvet7 the per-chakra auras. All start
	 * invisible, and a mandala tap animates only the matching pair.
	 */
	public ImageView cha1T, cha2T, cha3T, cha4T, cha5T, cha6T, cha7T, zvet1, zvet2, zvet3, zvet4, zvet5, zvet6, zvet7;
	
	/**
	 * Finds the views, hides every title and aura, loads animations and the click sound, requests
	 * an ad, builds the stop and info dialogs, and attaches all tap handlers before creating the
	 * idle starting player.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	   // requestFeature must come before setContentView, or the window throws an
	   // AndroidRuntimeException.
	   getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	   setContentView(R.layout.activity_main);
	   
    mandala1 = (ImageView)findViewById(R.id.image1);
    mandala2 = (ImageView)findViewById(R.id.image2);
    mandala3 = (ImageView)findViewById(R.id.image3);
    mandala4 = (ImageView)findViewById(R.id.image4);
    mandala5 = (ImageView)findViewById(R.id.image5);
    mandala6 = (ImageView)findViewById(R.id.image6);
    mandala7 = (ImageView)findViewById(R.id.image7);
    // Auras and titles are hidden here so that nothing shows until a mandala is tapped.
    zvet1 = (ImageView)findViewById(R.id.imageRedAura);
    zvet1.setVisibility(View.INVISIBLE);   
    zvet2 = (ImageView)findViewById(R.id.imageOrangeAura);
    zvet2.setVisibility(View.INVISIBLE);
    zvet3 = (ImageView)findViewById(R.id.imageYelloAura);
    zvet3.setVisibility(View.INVISIBLE);
    zvet4 = (ImageView)findViewById(R.id.imageGreenAura);
    zvet4.setVisibility(View.INVISIBLE);
    zvet5 = (ImageView)findViewById(R.id.imageBlueAura);
    zvet5.setVisibility(View.INVISIBLE);
    zvet6 = (ImageView)findViewById(R.id.imagePrpleAura);
    zvet6.setVisibility(View.INVISIBLE);
    zvet7 = (ImageView)findViewById(R.id.imageCrownAura);
    zvet7.setVisibility(View.INVISIBLE);
    btnStop = (ImageView)findViewById(R.id.imagePlayStop1);
    btnMinus = (ImageView)findViewById(R.id.imageVolMinus);
    btnPlus = (ImageView)findViewById(R.id.imageVolPlus);
    cha1T = (ImageView)findViewById(R.id.imageCha1Title);
    cha1T.setVisibility(View.INVISIBLE); 
    cha2T = (ImageView)findViewById(R.id.imageCha2Title);
    cha2T.setVisibility(View.INVISIBLE); 
    cha3T = (ImageView)findViewById(R.id.imageCha3Title);
    cha3T.setVisibility(View.INVISIBLE); 
    cha4T = (ImageView)findViewById(R.id.imageCha4Title);
    cha4T.setVisibility(View.INVISIBLE); 
    cha5T = (ImageView)findViewById(R.id.imageCha5Title);
    cha5T.setVisibility(View.INVISIBLE); 
    cha6T = (ImageView)findViewById(R.id.imageCha6Title);
    cha6T.setVisibility(View.INVISIBLE); 
    cha7T = (ImageView)findViewById(R.id.imageCha7Title);
    cha7T.setVisibility(View.INVISIBLE);
    
    
    btnColors = (ImageView)findViewById(R.id.imageColorHealing);
	btnInfo = (ImageView)findViewById(R.id.imageInfo);
	audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

	// All animations are loaded with the application context and stored in static fields, so a new
	// instance overwrites the ones an earlier instance loaded.
	anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim11);
	anim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_infi);
	anim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim9);
	anim8 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim2);
	anim81 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim2);
	anim82 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim2);
	anim83 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim2);
	anim84 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim2);
	anim85 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim2);
	anim86 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim2);
	anim87 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim2);
	anim9 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim7);
	anim7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim13);
	
	// maxStreams of 1 lets at most one click sound play at a time, on the music stream.
	sound_Pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    // Loading is asynchronous, so a tap that comes before loading finishes plays no click.
    soundIDclick = sound_Pool.load(this, R.raw.knop, 1);
	
	
    //// Add InterStitial AD to APP ////
    interAd = new InterstitialAd(this);
    interAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    // The flags from Splash pick the request. Personalized 1 with NonPersonalized 0 sends only the
    // G rating cap. If neither pair matches, for example when both are 0, no ad is loaded and
    // displayInterstitial later shows nothing.
    if (Splash.Personalized==1 && Splash.NonPersonalized==0){
    	Bundle extras = new Bundle();
    	extras.putString("max_ad_content_rating", "G");
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        interAd.loadAd(adRequest);
    } 
    else if (Splash.NonPersonalized==1 && Splash.Personalized==0){
		Bundle extras = new Bundle();
		// "npa" set to "1" asks AdMob for non-personalized ads. Both branches cap ad content at
		// rating G, here in the same bundle: a second one for the same adapter would replace it.
		extras.putString("npa", "1");
		extras.putString("max_ad_content_rating", "G");
		AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
		interAd.loadAd(adRequest);
	}
    
    // The listener does nothing when an ad loads; whether an ad is shown depends only on isLoaded
    // in displayInterstitial.
    interAd.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
        }
    });
    
    
    
    //-------------------------------------> Stop Dialog <--------------------------------------//	
    dialog = new Dialog(this);
	// The transparent background lets the layout's own shape show. As with the window,
	// requestWindowFeature is called before setContentView.
	dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
    dialog.setContentView(R.layout.stopmedi);
    // Not cancelable, so back and outside taps leave it open; only Yes or No closes it.
    dialog.setCancelable(false);
	
	Button buttonYes = (Button) dialog.findViewById(R.id.buttonYes);
	Button buttonNo = (Button) dialog.findViewById(R.id.buttonNo);
    
	buttonYes.getBackground().setColorFilter(Color.YELLOW, Mode.MULTIPLY);
	buttonNo.getBackground().setColorFilter(Color.YELLOW, Mode.MULTIPLY);
	
	// Yes fully stops the session: the selection is reset to 0, the player is replaced by an idle
	// one, titles and mandala animations are cleared, the color button returns to white, and the
	// exit dialog is shown.
	buttonYes.setOnClickListener(new View.OnClickListener() {@Override
		public void onClick(View v) {
	    sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
	    
		// Resetting to 0 makes the info, color and back handlers act as if nothing is selected.
		intCh = 0;
		ReleaseMP();
		// A fresh idle player keeps Mafon non-null for the next ReleaseMP call and the next
		// mandala tap.
		Mafon = new MediaPlayer();
		// Shows the interstitial only if one has finished loading; otherwise nothing happens.
		displayInterstitial();
		
		 cha1T.setVisibility(View.INVISIBLE); 
		 cha2T.setVisibility(View.INVISIBLE); 
		 cha3T.setVisibility(View.INVISIBLE); 
		 cha4T.setVisibility(View.INVISIBLE); 
		 cha5T.setVisibility(View.INVISIBLE); 
		 cha6T.setVisibility(View.INVISIBLE); 
		 cha7T.setVisibility(View.INVISIBLE); 
		    
		 mandala1.clearAnimation();
		 mandala2.clearAnimation();
		 mandala3.clearAnimation();
		 mandala4.clearAnimation();
		 mandala5.clearAnimation();
		 mandala6.clearAnimation();
		 mandala7.clearAnimation();
		 
		 btnColors.setColorFilter(Color.WHITE, Mode.MULTIPLY);
		 
		 // The stop dialog is closed before the exit dialog below is built and shown in its place.
		 dialog.cancel();
		 
		 
		 
 //-------------> RATE Dialog <----------------------------------------------------------//	
		 dialRate = new Dialog(MainActivity.this);
		 dialRate.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
		 dialRate.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		 dialRate.setContentView(R.layout.exi_dialog);
		 dialRate.setCancelable(false);
			
			Button buttonRate = (Button) dialRate.findViewById(R.id.buttonRate);
			Button buttonExit = (Button) dialRate.findViewById(R.id.buttonExit);
			Button buttonCancel = (Button) dialRate.findViewById(R.id.buttonCancek);
			Button buttonBuy = (Button) dialRate.findViewById(R.id.buttonBuy);
		    
		    
		    buttonRate.getBackground().setColorFilter(Color.YELLOW, Mode.MULTIPLY);
		    buttonExit.getBackground().setColorFilter(Color.CYAN, Mode.MULTIPLY);
		    buttonCancel.getBackground().setColorFilter(Color.CYAN, Mode.MULTIPLY);
		    buttonBuy.getBackground().setColorFilter(Color.YELLOW, Mode.MULTIPLY);
		    
			// Opens this app's store page through the market scheme and falls back to the web page
			// when no app handles that scheme.
			buttonRate.setOnClickListener(new View.OnClickListener() {@Override
			    public void onClick(View v) {
				 sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				 try {
					    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.meditationtwo")));
					    } catch (android.content.ActivityNotFoundException anfe) {
					        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.app.meditationtwo")));
					        }
			   }
			});

			// Stops the music before finishing, so playback does not go on after the activity
			// closes.
			buttonExit.setOnClickListener(new View.OnClickListener() {@Override
			    public void onClick(View v) {
			 	 sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
			 	 ReleaseMP(); 
				 dialRate.cancel();
				 MainActivity.this.finish();
			    }
		    });
			
			
			buttonCancel.setOnClickListener(new View.OnClickListener() {@Override
			    public void onClick(View v) {
				 sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
		    	 dialRate.cancel();
				}
				});

			// Opens the store page of the package ending in pro, with the same web fallback as
			// Rate.
			buttonBuy.setOnClickListener
			(new View.OnClickListener() {@Override
			    public void onClick(View v) {
			     sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
			     try {
			 		    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.meditationtwopro")));
			 		    } catch (android.content.ActivityNotFoundException anfe) {
			 		    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.app.meditationtwopro")));
			 		        }
					    }
				});

			dialRate.show();		       
		 	
   }
    });
    


    // No only closes the stop dialog, so the current track keeps playing.
    buttonNo.setOnClickListener(new View.OnClickListener() {@Override
	    public void onClick(View v) {
    	sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
   	 	dialog.cancel();
      }
     });

  
    
    ////////////// Chakra 3 ///////////
	  mandala3.setOnClickListener(new View.OnClickListener() {@Override
	public void onClick(View v) {

		// Chakra handlers 1 to 6 follow the same steps: set intCh, swap the player, tint the color
		// button yellow, animate the tapped mandala, start the matching track, and show only the
		// matching title and aura.
		intCh = 3;
		ReleaseMP();
		// ReleaseMP sets Mafon to null, so NewMP puts a fresh player in place
		// before the stream type and looping calls below use it.
		NewMP();
		// The yellow tint shows that the color button now opens the healing screen for this
		// chakra.
		btnColors.setColorFilter(Color.YELLOW, Mode.MULTIPLY);
		
		 // Stops the animations on the other mandalas so that only the tapped one moves.
		 mandala3.startAnimation(anim7);
										 mandala2.clearAnimation();
										  mandala1.clearAnimation();
										   mandala4.clearAnimation();
										    mandala5.clearAnimation();
										    mandala6.clearAnimation();
		
		// These settings apply to the idle player from NewMP, which is released a few lines below.
		Mafon.setAudioStreamType(AudioManager.STREAM_MUSIC);
		Mafon.setLooping(true);
	// Counter advances from 2 to 3 only if chakra 2 was the last step.
	if (Counter == 2){Counter = 3;}
		try {
		// MediaPlayer.create returns a player that is already prepared, so start can follow
		// directly. The looping flag is set again because the earlier one went to the released
		// player.
		Mafon.release();
		Mafon = MediaPlayer.create(MainActivity.this, R.raw.music3);
		Mafon.setLooping(true);
		} 
		catch (IllegalArgumentException e){e.printStackTrace();} 
		catch (SecurityException e){e.printStackTrace();} 
		catch (IllegalStateException e){e.printStackTrace();} 
		
		// If one of the caught exceptions occurred, start runs on whatever Mafon holds at that
		// point.
		Mafon.start();
				cha1T.setVisibility(View.INVISIBLE); 
				cha2T.setVisibility(View.INVISIBLE); 
				cha4T.setVisibility(View.INVISIBLE); 
				cha5T.setVisibility(View.INVISIBLE); 
				cha6T.setVisibility(View.INVISIBLE); 
				cha7T.setVisibility(View.INVISIBLE);
				
			// The matching title is animated and made visible; the other titles were hidden just
			// above.
			cha3T.startAnimation(anim83);
			cha3T.setVisibility(View.VISIBLE);
							cha2T.clearAnimation();
							 cha1T.clearAnimation();
							  cha4T.clearAnimation();
							   cha5T.clearAnimation();
							 cha6T.clearAnimation();
								
				// Starts the endless aura animation on the matching aura and hides the other six.
				zvet3.startAnimation(anim4);	
			    zvet1.setVisibility(View.INVISIBLE);
			    zvet2.setVisibility(View.INVISIBLE);   
			    zvet4.setVisibility(View.INVISIBLE);
			    zvet5.setVisibility(View.INVISIBLE);
			    zvet6.setVisibility(View.INVISIBLE);
			     zvet7.setVisibility(View.INVISIBLE);

   }
    });

    btnMinus.setOnClickListener(new View.OnClickListener() {@Override
	public void onClick(View v) {
    	sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
    	// Stops at 0. For example, from 1 a tap gives 0, and further taps keep sending 0.
    	if (volume > 0){volume--;}
    	// A flags value of 0 changes the level without showing the system volume panel.
    	audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0); 
   }
   });

   btnPlus.setOnClickListener(new View.OnClickListener() {@Override
	public void onClick(View v) {
      	sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
    	// Stops at 15. For example, from the starting 14 a tap gives 15, and the next tap leaves
    	// it at 15.
    	if (volume < 15){volume++;}
    	audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
      }
     });
  


   ////-------> Add Music 4 <--------////////////
	  mandala4.setOnClickListener(new View.OnClickListener() {@Override
	public void onClick(View v) {

		// Same steps as chakra 3, with track music4 and title anim84.
		intCh = 4;
		ReleaseMP();
		NewMP();
		btnColors.setColorFilter(Color.YELLOW, Mode.MULTIPLY);
		
		 mandala4.startAnimation(anim7);
										 mandala2.clearAnimation();
										  mandala3.clearAnimation();
										   mandala1.clearAnimation();
										   mandala5.clearAnimation();
										    mandala6.clearAnimation();
		
		Mafon.setAudioStreamType(AudioManager.STREAM_MUSIC);
		Mafon.setLooping(true);
  	 // Counter advances from 3 to 4 only if chakra 3 was the last step.
  	 if (Counter == 3){Counter = 4;}
		try {
			Mafon.release();
			Mafon = MediaPlayer.create(MainActivity.this, R.raw.music4);
			Mafon.setLooping(true);
		} 
		catch (IllegalArgumentException e){e.printStackTrace();} 
		catch (SecurityException e){e.printStackTrace();} 
		catch (IllegalStateException e){e.printStackTrace();} 
		
		Mafon.start();
				cha1T.setVisibility(View.INVISIBLE); 
				cha2T.setVisibility(View.INVISIBLE); 
				cha3T.setVisibility(View.INVISIBLE); 
				cha5T.setVisibility(View.INVISIBLE); 
				cha6T.setVisibility(View.INVISIBLE); 
				cha7T.setVisibility(View.INVISIBLE);
				
		cha4T.startAnimation(anim84);
		cha4T.setVisibility(View.VISIBLE);
							cha2T.clearAnimation();
							 cha3T.clearAnimation();
							  cha1T.clearAnimation();
							   cha5T.clearAnimation();
							  cha6T.clearAnimation();
						
								
		zvet4.startAnimation(anim4);	
			    zvet1.setVisibility(View.INVISIBLE);
			    zvet2.setVisibility(View.INVISIBLE);   
			    zvet3.setVisibility(View.INVISIBLE);
			    zvet5.setVisibility(View.INVISIBLE);
			    zvet6.setVisibility(View.INVISIBLE);
			     zvet7.setVisibility(View.INVISIBLE);

   }
    });

   ////-------> Add Music 5 <--------////////////
	  mandala5.setOnClickListener(new View.OnClickListener() {@Override
	public void onClick(View v) {

		// Same steps as chakra 3, with track music5 and title anim85.
		intCh = 5;
		ReleaseMP();
		NewMP();
		btnColors.setColorFilter(Color.YELLOW, Mode.MULTIPLY);
		
		 mandala5.startAnimation(anim7);
										 mandala2.clearAnimation();
										  mandala3.clearAnimation();
										   mandala4.clearAnimation();
										    mandala1.clearAnimation();
										    mandala6.clearAnimation();
		
	   Mafon.setAudioStreamType(AudioManager.STREAM_MUSIC);
	   Mafon.setLooping(true);
	// Counter advances from 4 to 5 only if chakra 4 was the last step.
	if (Counter == 4){Counter = 5;}
		try {
			Mafon.release();
			Mafon = MediaPlayer.create(MainActivity.this, R.raw.music5);
			Mafon.setLooping(true);
		} 
		catch (IllegalArgumentException e){e.printStackTrace();} 
		catch (SecurityException e){e.printStackTrace();} 
		catch (IllegalStateException e){e.printStackTrace();} 
		
		Mafon.start();
				cha1T.setVisibility(View.INVISIBLE); 
				cha2T.setVisibility(View.INVISIBLE); 
				cha3T.setVisibility(View.INVISIBLE); 
				cha4T.setVisibility(View.INVISIBLE); 
				cha6T.setVisibility(View.INVISIBLE); 
				cha7T.setVisibility(View.INVISIBLE);
				
		cha5T.startAnimation(anim85);
		cha5T.setVisibility(View.VISIBLE);
							cha2T.clearAnimation();
							 cha3T.clearAnimation();
							  cha4T.clearAnimation();
							   cha1T.clearAnimation();
							   cha6T.clearAnimation();
						
								
		zvet5.startAnimation(anim4);	
		    zvet1.setVisibility(View.INVISIBLE);
		    zvet2.setVisibility(View.INVISIBLE);   
		    zvet3.setVisibility(View.INVISIBLE);
		    zvet4.setVisibility(View.INVISIBLE);
		    zvet6.setVisibility(View.INVISIBLE);
		    zvet7.setVisibility(View.INVISIBLE);

   }
    });

   ////-------> Add Music 6 <--------////////////
	  mandala6.setOnClickListener(new View.OnClickListener() {@Override
	public void onClick(View v) {

		// Same steps as chakra 3, with track music6 and title anim86.
		intCh = 6;
		ReleaseMP();
		NewMP();
		btnColors.setColorFilter(Color.YELLOW, Mode.MULTIPLY);
		
		 mandala6.startAnimation(anim7);
										 mandala2.clearAnimation();
										  mandala3.clearAnimation();
										   mandala4.clearAnimation();
										    mandala5.clearAnimation();
										     mandala1.clearAnimation();

    Mafon.setAudioStreamType(AudioManager.STREAM_MUSIC);
    Mafon.setLooping(true);
 // After chakra 6, Counter goes back to 0, so the sequence can start again from chakra 1.
 if (Counter == 5){Counter = 0;}
		try {
			Mafon.release();
			Mafon = MediaPlayer.create(MainActivity.this, R.raw.music6);
			Mafon.setLooping(true);
		} 
		catch (IllegalArgumentException e){e.printStackTrace();} 
		catch (SecurityException e){e.printStackTrace();} 
		catch (IllegalStateException e){e.printStackTrace();} 
		
		Mafon.start();
				cha1T.setVisibility(View.INVISIBLE); 
				cha2T.setVisibility(View.INVISIBLE); 
				cha3T.setVisibility(View.INVISIBLE); 
				cha4T.setVisibility(View.INVISIBLE); 
				cha5T.setVisibility(View.INVISIBLE); 
				cha7T.setVisibility(View.INVISIBLE);
				
		cha6T.startAnimation(anim86);
		cha6T.setVisibility(View.VISIBLE);
							cha2T.clearAnimation();
							 cha3T.clearAnimation();
							  cha4T.clearAnimation();
							   cha5T.clearAnimation();
							   cha1T.clearAnimation();
						
								
		zvet6.startAnimation(anim4);	
		    zvet1.setVisibility(View.INVISIBLE);
		    zvet2.setVisibility(View.INVISIBLE);   
		    zvet3.setVisibility(View.INVISIBLE);
		    zvet4.setVisibility(View.INVISIBLE);
		    zvet5.setVisibility(View.INVISIBLE);
		    zvet7.setVisibility(View.INVISIBLE);

   }
    });

    ////-------> Dialog Buy chakra <--------////////////
    mandala7.setOnClickListener(new View.OnClickListener() {@Override
	public void onClick(View v) {

		// Recording 7 makes the info button show its seventh dialog and the color button open the
		// second purchase dialog. The current track and animations are left as they are.
		intCh = 7;
		
		// A new dialog is built on every tap; it is not cancelable, so only its Cancel button
		// closes it.
		Dialog dialogBuy = new Dialog(MainActivity.this);
	    dialogBuy.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
	    dialogBuy.requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    dialogBuy.setContentView(R.layout.kupit_dialog);
	    dialogBuy.setCancelable(false);
		
		Button buttonBuy = (Button) dialogBuy.findViewById(R.id.buttonBuyy);
		Button buttonCancel = (Button) dialogBuy.findViewById(R.id.buttonCancekk);
		
		    
		    buttonBuy.setOnClickListener
			(new View.OnClickListener() {@Override
			    public void onClick(View v) {
				 sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				 try {
					    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.meditationtwopro")));
					    } catch (android.content.ActivityNotFoundException anfe) {
					        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.app.meditationtwopro")));
					        }
			   }
			    });
			
			buttonCancel.setOnClickListener(new View.OnClickListener() {@Override
			    public void onClick(View v) {
			 	 sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				 dialogBuy.cancel();
			    }
		    });

			
		    dialogBuy.show();
		
   }
 
   });
    
    
     // The stop button plays no music itself; it only asks for confirmation through the stop
     // dialog.
     btnStop.setOnClickListener(new View.OnClickListener() {@Override
	public void onClick(View v) {
		 sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);		 
		 dialog.show();
     }
    });

	 // Same steps as the other chakras, with track music1 and title anim81.
	 mandala1.setOnClickListener(new View.OnClickListener() {@Override
	public void onClick(View v) {

		intCh = 1;
		ReleaseMP();
		NewMP();
		btnColors.setColorFilter(Color.YELLOW, Mode.MULTIPLY);
		
		 mandala1.startAnimation(anim7);
										 mandala2.clearAnimation();
										  mandala3.clearAnimation();
										   mandala4.clearAnimation();
										    mandala5.clearAnimation();
										    mandala6.clearAnimation();
	
		// The player from NewMP is released here and a second idle one is set up, which the create
		// step below then replaces.
		Mafon.release();
		Mafon = new MediaPlayer();
		Mafon.setAudioStreamType(AudioManager.STREAM_MUSIC);
		Mafon.setLooping(true);	
		
	// Counter starts the sequence only from 0.
	if (Counter == 0){Counter = 1;}
		try {
			Mafon.release();
			Mafon = MediaPlayer.create(MainActivity.this, R.raw.music1);
			Mafon.setLooping(true);
		} 
		catch (IllegalArgumentException e){e.printStackTrace();} 
		catch (SecurityException e){e.printStackTrace();} 
		catch (IllegalStateException e){e.printStackTrace();} 

			
		Mafon.start();
				cha2T.setVisibility(View.INVISIBLE); 
				cha3T.setVisibility(View.INVISIBLE); 
				cha4T.setVisibility(View.INVISIBLE); 
				cha5T.setVisibility(View.INVISIBLE); 
				cha6T.setVisibility(View.INVISIBLE); 
				cha7T.setVisibility(View.INVISIBLE);
				
		cha1T.startAnimation(anim81);
		cha1T.setVisibility(View.VISIBLE);
							cha2T.clearAnimation();
							 cha3T.clearAnimation();
							  cha4T.clearAnimation();
							   cha5T.clearAnimation();
							   cha6T.clearAnimation();
					
		zvet1.startAnimation(anim4);	
				    zvet2.setVisibility(View.INVISIBLE);
				    zvet3.setVisibility(View.INVISIBLE);
				    zvet4.setVisibility(View.INVISIBLE);
				    zvet5.setVisibility(View.INVISIBLE);
				    zvet6.setVisibility(View.INVISIBLE);
				     zvet7.setVisibility(View.INVISIBLE);

   }
    });

  ////-------> Add Music <--------////////////
	  mandala2.setOnClickListener(new View.OnClickListener() {@Override
	public void onClick(View v) {

		// Same steps as chakra 3, with track music2 and title anim82.
		intCh = 2;	
		ReleaseMP();
		NewMP();
		btnColors.setColorFilter(Color.YELLOW, Mode.MULTIPLY);
		
		 mandala2.startAnimation(anim7);
										 mandala1.clearAnimation();
										  mandala3.clearAnimation();
										   mandala4.clearAnimation();
										    mandala5.clearAnimation();
										    mandala6.clearAnimation();
		Mafon.setAudioStreamType(AudioManager.STREAM_MUSIC);
		Mafon.setLooping(true);

	// Counter advances from 1 to 2 only if chakra 1 was the last step.
	if (Counter == 1){Counter = 2;}
		try {
			Mafon.release();
			Mafon = MediaPlayer.create(MainActivity.this, R.raw.music2);
			Mafon.setLooping(true);
		} 
		catch (IllegalArgumentException e){e.printStackTrace();} 
		catch (SecurityException e){e.printStackTrace();} 
		catch (IllegalStateException e){e.printStackTrace();} 

		Mafon.start();
				cha1T.setVisibility(View.INVISIBLE); 
				cha3T.setVisibility(View.INVISIBLE); 
				cha4T.setVisibility(View.INVISIBLE); 
				cha5T.setVisibility(View.INVISIBLE); 
				cha6T.setVisibility(View.INVISIBLE); 
				cha7T.setVisibility(View.INVISIBLE);
				
		cha2T.startAnimation(anim82);
				cha2T.setVisibility(View.VISIBLE);
									 cha1T.clearAnimation();
									  cha3T.clearAnimation();
									   cha4T.clearAnimation();
							           cha5T.clearAnimation();
							           cha6T.clearAnimation();
		
		zvet2.startAnimation(anim4);	
				    zvet1.setVisibility(View.INVISIBLE);
				    zvet3.setVisibility(View.INVISIBLE);
				    zvet4.setVisibility(View.INVISIBLE);
				    zvet5.setVisibility(View.INVISIBLE);
				    zvet6.setVisibility(View.INVISIBLE);
				     zvet7.setVisibility(View.INVISIBLE);

   }
    });

    // The screen starts with an idle, unprepared player, so the first ReleaseMP from a tap or from
    // the stop dialog has a non-null Mafon to work on.
    Mafon = new MediaPlayer();
	Mafon.setAudioStreamType(AudioManager.STREAM_MUSIC);
	Mafon.setLooping(true);	   
	   
	   
//-------------------------------------> INFO LAYOUT <--------------------------------------//	
   final Dialog dialogInfo = new Dialog(this);
   dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
   dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE); 
   dialogInfo.setContentView(R.layout.infomayout);
	
   final Dialog dialogInfo1 = new Dialog(this);
   dialogInfo1.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
   dialogInfo1.requestWindowFeature(Window.FEATURE_NO_TITLE); 
   dialogInfo1.setContentView(R.layout.i1_layout);
   
   final Dialog dialogInfo2 = new Dialog(this);
   dialogInfo2.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
   dialogInfo2.requestWindowFeature(Window.FEATURE_NO_TITLE); 
   dialogInfo2.setContentView(R.layout.i2_layout);
   
   final Dialog dialogInfo3 = new Dialog(this);
   dialogInfo3.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
   dialogInfo3.requestWindowFeature(Window.FEATURE_NO_TITLE); 
   dialogInfo3.setContentView(R.layout.i3_layout);
   
   final Dialog dialogInfo4 = new Dialog(this);
   dialogInfo4.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
   dialogInfo4.requestWindowFeature(Window.FEATURE_NO_TITLE); 
   dialogInfo4.setContentView(R.layout.i4_layout);
   
   final Dialog dialogInfo5 = new Dialog(this);
   dialogInfo5.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
   dialogInfo5.requestWindowFeature(Window.FEATURE_NO_TITLE); 
   dialogInfo5.setContentView(R.layout.i5_layout);
   
   final Dialog dialogInfo6 = new Dialog(this);
   dialogInfo6.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
   dialogInfo6.requestWindowFeature(Window.FEATURE_NO_TITLE); 
   dialogInfo6.setContentView(R.layout.i6_layout);
   
   final Dialog dialogInfo7 = new Dialog(this);
   dialogInfo7.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
   dialogInfo7.requestWindowFeature(Window.FEATURE_NO_TITLE); 
   dialogInfo7.setContentView(R.layout.i7_layout);

    // Shows the info dialog for the current selection. Since intCh only ever holds 0 to 7, each
    // tap shows exactly one of them.
    btnInfo.setOnClickListener(new View.OnClickListener() {@Override
	public void onClick(View v) {
	 sound_Pool.play(soundIDclick,0.3f,0.3f,0,0,1);	
     if(intCh ==  0){dialogInfo.show();}
     if(intCh ==  1){dialogInfo1.show();}
	 if(intCh ==  2){dialogInfo2.show();}
	 if(intCh ==  3){dialogInfo3.show();}
	 if(intCh ==  4){dialogInfo4.show();}
	 if(intCh ==  5){dialogInfo5.show();}
	 if(intCh ==  6){dialogInfo6.show();}
	 if(intCh ==  7){dialogInfo7.show();}
    }
    });



////-------> OPEN HEALING Activities  <-------------////////////	   
   btnColors.setOnClickListener(new View.OnClickListener() {@Override
	public void onClick(View v) {
	 sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
	 
//-------> OPEN HEALING 1 Activity <-------////////////	   
   if(intCh ==  1){
	 // The music is stopped before the new activity starts and this one finishes.
	 ReleaseMP();
     Intent intent = new Intent(getApplicationContext(), Sc1.class);
     startActivity(intent);
     MainActivity.this.finish();
   }

////-------> OPEN HEALING 2 Activity <-------////////////	   
   if(intCh ==  2){
	ReleaseMP();
    Intent intent = new Intent(getApplicationContext(), Sc2.class);
    startActivity(intent);
    MainActivity.this.finish();
   }

////-------> OPEN HEALING 3 Activity <-------////////////	   
   if(intCh == 3){
	ReleaseMP();
	Intent intent = new Intent(getApplicationContext(), Sc3.class);
	startActivity(intent);
	MainActivity.this.finish();
  }

////-------> OPEN HEALING 4 Activity <-------////////////	   
  if(intCh == 4){
	ReleaseMP();
	Intent intent = new Intent(getApplicationContext(), Sc4.class);
	startActivity(intent);
	MainActivity.this.finish();
  }

////-------> OPEN HEALING 5 Activity <-------////////////	   
 if(intCh == 5){
	ReleaseMP();
 	Intent intent = new Intent(getApplicationContext(), Sc5.class);
 	startActivity(intent);
 	MainActivity.this.finish();
  }

////-------> OPEN HEALING 6 Activity <-------////////////	   
 if(intCh == 6){
	ReleaseMP();
	Intent intent = new Intent(getApplicationContext(), Sc6.class);
	startActivity(intent);
	MainActivity.this.finish();
 }



////-------> OPEN dialog Buy <-------////
if(intCh == 7){

    // Built again on every tap with a different layout from the one mandala7 opens, but with the
    // same store link.
    Dialog dialogBuy2 = new Dialog(MainActivity.this);
    dialogBuy2.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
    dialogBuy2.requestWindowFeature(Window.FEATURE_NO_TITLE); 
    dialogBuy2.setContentView(R.layout.kupit2_dialog);
    dialogBuy2.setCancelable(false);
	
	Button buttonBuy = (Button) dialogBuy2.findViewById(R.id.buttonBuy2);
	Button buttonCancel = (Button) dialogBuy2.findViewById(R.id.buttonCancek2);
    
    buttonBuy.setOnClickListener
	(new View.OnClickListener() {@Override
	    public void onClick(View v) {
		 sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
		
		 try {
			    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.meditationtwopro")));
			    } catch (android.content.ActivityNotFoundException anfe) {
			    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.app.meditationtwopro")));
			        }
			    }
			});
	
	buttonCancel.setOnClickListener(new View.OnClickListener() {@Override
	    public void onClick(View v) {
	 	 sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
		 dialogBuy2.cancel();
	    }
    });

	dialogBuy2.show();
}

else if(intCh == 0){
	  //-------------------------------------> INFO COLORS LAYOUT <--------------------------------------//	
   final Dialog dialogColors = new Dialog(MainActivity.this);
   // Built on every tap and left cancelable, so back or an outside tap closes it.
   dialogColors.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
   dialogColors.requestWindowFeature(Window.FEATURE_NO_TITLE); 
   dialogColors.setContentView(R.layout.infocolorsdialog);
   dialogColors.show();
}


  }
 });
  
 }
	
/**
 * Called before each track change, before leaving the activity and from onDestroy. Once Mafon is
 * null, further calls do nothing. If stop throws, the catch skips reset, release and the null
 * assignment, so Mafon keeps its reference.
 */
public void ReleaseMP(){
			try{
			// The player, playing or at its end, is stopped, released and cleared. The catch covers
			// a player in an invalid state.
			if (Mafon != null){
            Mafon.stop();
            Mafon.reset();
    		Mafon.release();
    		// Clearing the reference keeps later calls from reaching a released player. Callers
    		// that go on to use Mafon assign a new one first, as NewMP does.
    		Mafon = null;}
			}
			catch (IllegalStateException e) {}
	       }    
	
	
/**
 * Frees both audio resources when the activity is destroyed, including after the finish calls in
 * the exit and navigation handlers.
 */
@Override
protected void onDestroy() {
	super.onDestroy();
	ReleaseMP();
	sound_Pool.release();
}

/**
 * super is never called, so back never closes the screen directly. It always shows a dialog, and
 * only the buttons in these dialogs finish the activity.
 */
@Override
public void onBackPressed() {	  
		

	// The exit dialog is built again on each back press, with two extra text links besides the
	// four buttons.
	dialRate = new Dialog(MainActivity.this);
	 dialRate.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
	 dialRate.requestWindowFeature(Window.FEATURE_NO_TITLE); 
	 dialRate.setContentView(R.layout.exi_dialog);
	 dialRate.setCancelable(false);
		
		Button buttonRate = (Button) dialRate.findViewById(R.id.buttonRate);
		Button buttonExit = (Button) dialRate.findViewById(R.id.buttonExit);
		Button buttonCancel = (Button) dialRate.findViewById(R.id.buttonCancek);
		Button buttonBuy = (Button) dialRate.findViewById(R.id.buttonBuy);
	     TextView website = (TextView) dialRate.findViewById(R.id.textView);
	     TextView adsChoice = (TextView) dialRate.findViewById(R.id.textViewData); 

	    buttonRate.getBackground().setColorFilter(Color.YELLOW, Mode.MULTIPLY);
	    buttonExit.getBackground().setColorFilter(Color.CYAN, Mode.MULTIPLY);
	    buttonCancel.getBackground().setColorFilter(Color.CYAN, Mode.MULTIPLY);
	    buttonBuy.getBackground().setColorFilter(Color.YELLOW, Mode.MULTIPLY);
	    
	    // Stops the music, opens Splash and finishes this screen. The Personalized and
	    // NonPersonalized fields of Splash then decide the ad request the next time onCreate runs
	    // here.
	    adsChoice.setOnClickListener(new View.OnClickListener() {@Override
			public void onClick(View v) {
	    	sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
	    	ReleaseMP();
	    	Intent intent = new Intent(getApplicationContext(), Splash.class);
	    	startActivity(intent);
	    	MainActivity.this.finish();
			}
		    });
	    
	    // Both the try and the fallback open the same web address.
	    website.setOnClickListener(new View.OnClickListener() {@Override
			public void onClick(View v) {
	    	sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
			   try {
				    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/")));
				    } catch (android.content.ActivityNotFoundException anfe) {
				    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/")));
				        }
			}
		    });
		 
		buttonRate.setOnClickListener(new View.OnClickListener() {@Override
		    public void onClick(View v) {
			 sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
			 try {
				    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.meditationtwo")));
				    } catch (android.content.ActivityNotFoundException anfe) {
				        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.app.meditationtwo")));
				        }
		   }
		    });

		// Stops the music before finishing so that playback does not outlive the screen.
		buttonExit.setOnClickListener(new View.OnClickListener() {@Override
		    public void onClick(View v) {
		 	 sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
		 	 ReleaseMP(); 
			 dialRate.cancel();
			 MainActivity.this.finish();
		    }
	    });
		
		
		buttonCancel.setOnClickListener(new View.OnClickListener() {@Override
		    public void onClick(View v) {
			 sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
	    	 dialRate.cancel();
			}
			});

		buttonBuy.setOnClickListener(new View.OnClickListener() {@Override
		    public void onClick(View v) {
		     sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
		     try {
		 		    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.meditationtwopro")));
		 		    } catch (android.content.ActivityNotFoundException anfe) {
		 		   startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.app.meditationtwopro")));
		 		        }
				    }
			});
		

      // With nothing selected the exit dialog is shown. Otherwise the stop dialog is shown first,
      // and its Yes leads to a new exit dialog.
      if(intCh ==  0){dialRate.show();}
      else if(intCh !=  0){dialog.show();}

	        }   
	  
	  
/**
 * Puts a new idle player into the static Mafon without releasing the old one, so callers run
 * ReleaseMP first.
 */
public void NewMP() {
		Mafon = new MediaPlayer();
		
}

/**
 * Static, so the stop dialog can call it; it does nothing if no ad has loaded, for example when
 * onCreate sent no request.
 */
public static void displayInterstitial() {
    if (interAd.isLoaded()) {
    	interAd.show();
    }
}
	
}
