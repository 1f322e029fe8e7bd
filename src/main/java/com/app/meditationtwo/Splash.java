package com.app.meditationtwo;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The launcher. The user chooses personalized or non-personalized ads; the choice is kept in
 * Personalized and NonPersonalized, which every other screen reads for its ad request, and the
 * chakra menu opens.
 */
public class Splash extends Activity {

	public static int Personalized = 0;
	public static int NonPersonalized = 0;

	public SoundPool sound_Pool;
	public int soundIDclick;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		sound_Pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundIDclick = sound_Pool.load(this, R.raw.knop, 1);

		Button personalized = (Button) findViewById(R.id.buttonPersonalized);
		Button nonPersonalized = (Button) findViewById(R.id.buttonNonPersonalized);

		personalized.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choose(1, 0);
			}
		});
		nonPersonalized.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choose(0, 1);
			}
		});
	}

	void choose(int personalized, int nonPersonalized) {
		sound_Pool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
		Personalized = personalized;
		NonPersonalized = nonPersonalized;
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		finish();
	}
}
