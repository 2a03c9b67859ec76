package com.welrador.littelchortiv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.welrador.littelchortiv2.util.Constants;
import com.welrador.littelchortiv2.util.PreferenceManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AccueilActivityTest {

	@Before
	public void sons() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	@Test
	public void demarrageSansJetonOuvreLaConnexion() {
		assertSame(RuntimeEnvironment.getApplication(), App.INSTANCE.getApp());
		AccueilActivity accueil = Robolectric.setupActivity(AccueilActivity.class);
		View jouer = accueil.findViewById(R.id.jouer);
		assertEquals(View.VISIBLE, jouer.getVisibility());
		assertTrue(AccueilActivity.player.isPlaying());
		assertTrue(AccueilActivity.player.isLooping());

		jouer.performClick();
		assertEquals(AuthentificationActivity.class.getName(),
				shadowOf(accueil).getNextStartedActivity().getComponent().getClassName());

		accueil.onBackPressed();
		assertFalse(AccueilActivity.player.isPlaying());
	}

	@Test
	public void menusEtFinDeLApplication() {
		for (Class<? extends Activity> ecran : new Class[] {AccueilActivity.class,
				AuthentificationActivity.class, InscriptionActivity.class, MainActivity.class}) {
			Activity activity = Robolectric.setupActivity(ecran);
			RoboMenu menu = new RoboMenu(activity);
			assertTrue(activity.onCreateOptionsMenu(menu));
			assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
		}

		PreferenceManger preferences = PreferenceManger.getInstance(RuntimeEnvironment.getApplication());
		preferences.putStringPreference(Constants.TOKEN, "jeton");
		preferences.putStringPreference(Constants.SCORE, "40");
		RuntimeEnvironment.getApplication().onTerminate();
		assertEquals("", preferences.getStringPreference(Constants.TOKEN));
		assertEquals("", preferences.getStringPreference(Constants.SCORE));
	}
}
