/*
 * Home screen that starts a background sound on a shared MediaPlayer and routes a tap on the jouer
 * image by stored preferences. With no stored token the user goes to AuthentificationActivity.
 * With a token, the firsttime preference opens MainActivity for "0" or SpeedActivity for "1", and
 * either case also runs TaskSynchronisationScore with the stored token and score. The player is
 * released in onDestroy and paused on back press.
 */
package com.welrador.littelchortiv2;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.welrador.littelchortiv2.util.PreferenceManger;
import com.welrador.littelchortiv2.util.TaskSynchronisationScore;
import com.welrador.littelchortiv2.util.Utils;

public class AccueilActivity extends Activity {

	ImageView jouer;
	/**
	 * Web service endpoint handed to TaskSynchronisationScore on each sync.
	 */
	String url = "http://www.games.example/littlechorti/WebServices/index.php";
	TaskSynchronisationScore task_syn;
	private static int SPLASH_TIME_OUT = 3000;
	/**
	 * Static, so every instance of this activity shares it, and onDestroy releases whichever
	 * player was created last.
	 */
	static MediaPlayer player;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before setContentView, so this has to come before the
		// layout is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_accueil);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Created here and handed to Utils.playaudiorpeat with the same raw resource, so onDestroy
		// and onBackPressed can act on it later.
		player=MediaPlayer.create(this, R.raw.background_loop);
		Utils.playaudiorpeat(this, R.raw.background_loop, player);
		jouer = (ImageView) findViewById(R.id.jouer);
		
		jouer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.playaudio(AccueilActivity.this, R.raw.clic_bouton);
				// The token preference decides the route: an empty value sends the user to log in,
				// and any other value counts as an existing session.
				boolean fisrtTIme = PreferenceManger.getInstance(
						getApplicationContext()).getStringPreference(
								"com.welrador.littlechorti.token").equals("");
				if (PreferenceManger.getInstance(getApplicationContext())
						.getStringPreference("com.welrador.littlechorti.token") == null
						| fisrtTIme) {
					Intent i = new Intent(AccueilActivity.this, AuthentificationActivity.class);
				startActivity(i);

				} else {
					String testTIme = PreferenceManger.getInstance(
							getApplicationContext()).getStringPreference(
									"com.welrador.littlechorti.firsttime");
					// A firsttime value other than "0" or "1" starts no activity and no sync, so
					// the tap only plays the click sound.
					if (testTIme.equals("0")) {
						Intent i = new Intent(AccueilActivity.this, MainActivity.class);
					startActivity(i);
						// The sync starts right after the next screen is launched. It reads the
						// token and score from preferences at tap time.
						task_syn = new TaskSynchronisationScore(
								AccueilActivity.this, AccueilActivity.this,
								url,
								PreferenceManger.getInstance(
										getApplicationContext())
										.getStringPreference(
												"com.welrador.littlechorti.token"),
												PreferenceManger.getInstance(
														getApplicationContext())
														.getStringPreference(
																"com.welrador.littlechorti.score"));
						task_syn.execute();
						Log.e("loginscrtption", "inscroption ");

					} else {
						if (testTIme.equals("1")) {
							Intent i = new Intent(AccueilActivity.this, SpeedActivity.class);
							 startActivity(i);
						Log.d("SCORE",
								PreferenceManger.getInstance(getApplicationContext()).getStringPreference(
														"com.welrador.littlechorti.score"));

						task_syn = new TaskSynchronisationScore(
								AccueilActivity.this, AccueilActivity.this,
								url,
								PreferenceManger.getInstance(
										getApplicationContext())
										.getStringPreference(
												"com.welrador.littlechorti.token"),
												PreferenceManger.getInstance(
														getApplicationContext())
														.getStringPreference(
																"com.welrador.littlechorti.score"));
						task_syn.execute();
						Log.e("loginscrtption", "inscroption ");
						}
					}
				}
			}
		});
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_accueil, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
@Override
protected void onDestroy() {
	// After release the player cannot be used again, so any later playback needs a fresh
	// MediaPlayer.create in onCreate.
	player.release();
	super.onDestroy();
}
@Override
public void onBackPressed() {
	super.onBackPressed();
	// The player is paused only while it is playing, which leaves an already paused player
	// untouched.
	if (player.isPlaying()) {
		player.pause();
	}
}
}
