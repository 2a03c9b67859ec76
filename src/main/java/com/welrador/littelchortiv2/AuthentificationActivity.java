/*
 * Login screen. A tap on the contenue image plays a click sound and runs TaskAuthentification
 * against the service url with the typed login and password. A tap on inscrit opens
 * InscriptionActivity on top of this screen. Both text fields use a font loaded from the app
 * assets.
 */
package com.welrador.littelchortiv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.welrador.littelchortiv2.util.TaskAuthentification;
import com.welrador.littelchortiv2.util.Utils;

public class AuthentificationActivity extends Activity {
	ImageView contenue, inscrit;
	EditText edit_login, edit_pw;
	/**
	 * Holds this activity so the asset manager can be reached through it when the font is loaded.
	 */
	Context myContext;
	TaskAuthentification task_authentification;
	String url = "http://www.games.example/littlechorti/WebServices/index.php";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myContext = this;
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must come before setContentView, because Android accepts window feature requests only
		// before the content is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_authentification);
		contenue = (ImageView) findViewById(R.id.contenue);
		edit_login = (EditText) findViewById(R.id.edit_login);
		edit_pw = (EditText) findViewById(R.id.edit_pw);
		// Loaded from the assets folder by exact file name, space included; createFromAsset throws
		// if the file is absent.
		Typeface typeFace = Typeface.createFromAsset(myContext.getAssets(),
				"fonts/Aref_Menna Bold.ttf");
		edit_pw.setTypeface(typeFace);
		edit_login.setTypeface(typeFace);
		contenue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.playaudio(AuthentificationActivity.this, R.raw.clic_bouton);
				
				// The field texts are read at tap time and a new task is built for each tap, so
				// every attempt sends the current input.
				task_authentification = new TaskAuthentification(
						AuthentificationActivity.this,
						AuthentificationActivity.this, url, edit_login
								.getText().toString(), edit_pw.getText()
								.toString());
				task_authentification.execute();
				Log.e("loginscrtption", "inscroption ");
			}
		});
		inscrit = (ImageView) findViewById(R.id.inscrit);
		inscrit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.playaudio(AuthentificationActivity.this, R.raw.clic_bouton);
				// Registration is pushed on top of this screen, so back returns here.
				Intent i = new Intent(AuthentificationActivity.this, InscriptionActivity.class);
				startActivity(i);

			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_authentification, menu);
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
}
