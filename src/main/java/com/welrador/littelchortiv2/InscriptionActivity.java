/*
 * Registration screen where the user fills edit_nom, edit_prenom and edit_pw and may pick one of
 * eight avatar images. Tapping image_avatar shows the avatar grid and hides the sajjel button.
 * Tapping any avatar hides the grid again, shows the chosen picture in icon_photo and saves its
 * drawable name in preferences. Tapping sajjel reads that saved name back and runs TaskInscription
 * against the service url with the three field values and the avatar.
 */
package com.welrador.littelchortiv2;

import android.app.Activity;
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
import android.widget.LinearLayout;

import com.welrador.littelchortiv2.util.PreferenceManger;
import com.welrador.littelchortiv2.util.TaskInscription;
import com.welrador.littelchortiv2.util.Utils;

public class InscriptionActivity extends Activity {
	/**
	 * sajjel submits the form, icon_photo previews the picked avatar, image_avatar opens the grid,
	 * and the eight logo_avatar views are the grid cells.
	 */
	ImageView sajjel, icon_photo, logo_avatar11, logo_avatar12, logo_avatar13,
			logo_avatar14, logo_avatar21, logo_avatar22, logo_avatar23,
			logo_avatar24, image_avatar;
	EditText edit_nom, edit_prenom, edit_pw;
	LinearLayout conteneur_avatar;
	TaskInscription task_inscription;
	String url = "http://www.games.example/littlechorti/WebServices/index.php";
	/**
	 * Avatar name sent with the registration. It is refreshed from preferences on every sajjel tap
	 * and is empty when none has been chosen.
	 */
	String avatar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_inscription);
		edit_nom = (EditText) findViewById(R.id.edit_nom);
		edit_prenom = (EditText) findViewById(R.id.edit_prenom);
		edit_pw = (EditText) findViewById(R.id.edit_pw);
		sajjel = (ImageView) findViewById(R.id.sajjel);
		icon_photo = (ImageView) findViewById(R.id.icon_photo);
		image_avatar = (ImageView) findViewById(R.id.image_avatar);
		// The font comes from the assets folder by exact file name; createFromAsset throws if the
		// file is absent.
		Typeface typeFace = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "fonts/Aref_Menna Light.ttf");
		edit_pw.setTypeface(typeFace);
		edit_prenom.setTypeface(typeFace);
		edit_nom.setTypeface(typeFace);

		logo_avatar11 = (ImageView) findViewById(R.id.logo_avatar11);
		logo_avatar12 = (ImageView) findViewById(R.id.logo_avatar12);
		logo_avatar13 = (ImageView) findViewById(R.id.logo_avatar13);
		logo_avatar14 = (ImageView) findViewById(R.id.logo_avatar14);
		logo_avatar21 = (ImageView) findViewById(R.id.logo_avatar21);
		logo_avatar22 = (ImageView) findViewById(R.id.logo_avatar22);
		logo_avatar23 = (ImageView) findViewById(R.id.logo_avatar23);
		logo_avatar24 = (ImageView) findViewById(R.id.logo_avatar24);
		// Each of the eight grid handlers does the same four things with its own image: it hides
		// the grid, shows sajjel, previews the avatar in icon_photo and stores the drawable name.
		// Grid positions map row by row: 11 to 14 give icon_avatar1 to icon_avatar4, and 21 to 24
		// give icon_avatar5 to icon_avatar8.
		logo_avatar11.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				conteneur_avatar.setVisibility(View.INVISIBLE);
				sajjel.setVisibility(View.VISIBLE);
				icon_photo
						.setBackgroundResource(R.drawable.icon_avatar1);
				// The choice is kept in preferences rather than in a field, so it outlives this
				// activity and is what sajjel later reads.
				PreferenceManger.getInstance(getApplicationContext())
						.putStringPreference(
								"com.welrador.littlechorti.avatar",
								"icon_avatar1");
			}
		});
		logo_avatar12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				conteneur_avatar.setVisibility(View.INVISIBLE);
				sajjel.setVisibility(View.VISIBLE);
				icon_photo
						.setBackgroundResource(R.drawable.icon_avatar2);
				PreferenceManger.getInstance(getApplicationContext())
						.putStringPreference(
								"com.welrador.littlechorti.avatar",
								"icon_avatar2");
			}
		});
		logo_avatar13.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				conteneur_avatar.setVisibility(View.INVISIBLE);
				sajjel.setVisibility(View.VISIBLE);
				icon_photo
						.setBackgroundResource(R.drawable.icon_avatar3);
				PreferenceManger.getInstance(getApplicationContext())
						.putStringPreference(
								"com.welrador.littlechorti.avatar",
								"icon_avatar3");
			}
		});
		logo_avatar14.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				conteneur_avatar.setVisibility(View.INVISIBLE);
				sajjel.setVisibility(View.VISIBLE);
				icon_photo
						.setBackgroundResource(R.drawable.icon_avatar4);
				PreferenceManger.getInstance(getApplicationContext())
						.putStringPreference(
								"com.welrador.littlechorti.avatar",
								"icon_avatar4");
			}
		});
		logo_avatar21.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				conteneur_avatar.setVisibility(View.INVISIBLE);
				sajjel.setVisibility(View.VISIBLE);
				icon_photo
						.setBackgroundResource(R.drawable.icon_avatar5);
				PreferenceManger.getInstance(getApplicationContext())
						.putStringPreference(
								"com.welrador.littlechorti.avatar",
								"icon_avatar5");
			}
		});
		logo_avatar22.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				conteneur_avatar.setVisibility(View.INVISIBLE);
				sajjel.setVisibility(View.VISIBLE);
				icon_photo
						.setBackgroundResource(R.drawable.icon_avatar6);
				PreferenceManger.getInstance(getApplicationContext())
						.putStringPreference(
								"com.welrador.littlechorti.avatar",
								"icon_avatar6");
			}
		});
		logo_avatar23.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				conteneur_avatar.setVisibility(View.INVISIBLE);
				sajjel.setVisibility(View.VISIBLE);
				icon_photo
						.setBackgroundResource(R.drawable.icon_avatar7);
				PreferenceManger.getInstance(getApplicationContext())
						.putStringPreference(
								"com.welrador.littlechorti.avatar",
								"icon_avatar7");
			}
		});
		logo_avatar24.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				conteneur_avatar.setVisibility(View.INVISIBLE);
				sajjel.setVisibility(View.VISIBLE);
				icon_photo
						.setBackgroundResource(R.drawable.icon_avatar8);
				PreferenceManger.getInstance(getApplicationContext())
						.putStringPreference(
								"com.welrador.littlechorti.avatar",
								"icon_avatar8");
			}
		});
		// This lookup comes after the grid listeners are attached. That works because they read
		// the field only on a click, after onCreate has finished.
		conteneur_avatar = (LinearLayout) findViewById(R.id.conteneur_avatar);
		// Reverses a grid tap by showing the grid and hiding sajjel, so the form cannot be
		// submitted while an avatar is being chosen.
		image_avatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				conteneur_avatar.setVisibility(View.VISIBLE);
				sajjel.setVisibility(View.INVISIBLE);

			}
		});
		sajjel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.playaudio(InscriptionActivity.this, R.raw.clic_bouton);
				// Reads the avatar stored by a grid tap, possibly one from an earlier session,
				// since preferences persist. An empty stored value is sent as an empty string.
				boolean fisrtTIme = PreferenceManger.getInstance(
						getApplicationContext()).getStringPreference(
						"com.welrador.littlechorti.avatar").equals("");
				if (PreferenceManger.getInstance(getApplicationContext())
						.getStringPreference("com.welrador.littlechorti.avatar") == null
						| fisrtTIme) {
					avatar = "";

				} else {
					// Example: after a tap on logo_avatar22, the stored and sent value is
					// "icon_avatar6".
					avatar = PreferenceManger.getInstance(
							getApplicationContext()).getStringPreference(
							"com.welrador.littlechorti.avatar");
				}
				// Field texts are taken at tap time and a new task is built for each tap, so a
				// retry sends the current input.
				task_inscription = new TaskInscription(
						InscriptionActivity.this, InscriptionActivity.this,
						url, edit_nom.getText().toString(), edit_prenom
								.getText().toString(), edit_pw.getText()
								.toString(), avatar);
				task_inscription.execute();
				Log.e("loginscrtption", "inscroption ");
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_inscription, menu);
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
