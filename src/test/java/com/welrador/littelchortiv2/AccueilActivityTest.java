package com.welrador.littelchortiv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AccueilActivityTest {

	@Before
	public void sons() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			System.out.println("SOURCE " + source);
			return new ShadowMediaPlayer.MediaInfo(200, 0);
		});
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
		Intent suivante = shadowOf(accueil).getNextStartedActivity();
		assertEquals(AuthentificationActivity.class.getName(), suivante.getComponent().getClassName());
	}
}
