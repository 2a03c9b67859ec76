package com.welrador.littelchortiv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.welrador.littelchortiv2.util.Constants;
import com.welrador.littelchortiv2.util.PreferenceManger;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import serveur.ServeurJeu;

/** Login, registration and score sync against the stand-in server, which the proxy setting reaches. */
@RunWith(RobolectricTestRunner.class)
public class ServeurTest {

	@BeforeClass
	public static void serveur() throws Exception {
		ServeurJeu.demarrer(Integer.getInteger("http.proxyPort"));
	}

	@Before
	public void sons() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	static String preference(String cle) {
		return PreferenceManger.getInstance(RuntimeEnvironment.getApplication()).getStringPreference(cle);
	}

	static void saisir(Activity activity, int id, String texte) {
		((EditText) activity.findViewById(id)).setText(texte);
	}

	/**
	 * Presses the view, checks that the press returns before the server's answer, lets the server
	 * answer, and returns the activity it opened, or null.
	 */
	static String appuyer(Activity activity, int id) throws InterruptedException {
		CountDownLatch clicRendu = new CountDownLatch(1);
		AtomicBoolean clicBloque = new AtomicBoolean();
		ExecutorService reseau = Executors.newSingleThreadExecutor();
		ShadowPausedAsyncTask.overrideExecutor(tache -> reseau.execute(() -> {
			try {
				clicBloque.set(!clicRendu.await(5, TimeUnit.SECONDS));
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			tache.run();
		}));
		activity.findViewById(id).performClick();
		clicRendu.countDown();
		reseau.shutdown();
		assertTrue(reseau.awaitTermination(10, TimeUnit.SECONDS));
		assertFalse("the press waits for the server", clicBloque.get());
		shadowOf(Looper.getMainLooper()).idle();
		Intent suivante = shadowOf(activity).getNextStartedActivity();
		return suivante == null ? null : suivante.getComponent().getClassName();
	}

	static String inscrire(String nom, String password) throws InterruptedException {
		InscriptionActivity inscription = Robolectric.setupActivity(InscriptionActivity.class);
		inscription.findViewById(R.id.image_avatar).performClick();
		assertEquals(View.VISIBLE, inscription.findViewById(R.id.conteneur_avatar).getVisibility());
		inscription.findViewById(R.id.logo_avatar12).performClick();
		saisir(inscription, R.id.edit_nom, nom);
		saisir(inscription, R.id.edit_prenom, "Ali");
		saisir(inscription, R.id.edit_pw, password);
		return appuyer(inscription, R.id.sajjel);
	}

	static String connecter(String nom, String password) throws InterruptedException {
		AuthentificationActivity connexion = Robolectric.setupActivity(AuthentificationActivity.class);
		saisir(connexion, R.id.edit_login, nom);
		saisir(connexion, R.id.edit_pw, password);
		return appuyer(connexion, R.id.contenue);
	}

	@Test
	public void inscriptionOuvreLeTutorielPuisJouerAussi() throws InterruptedException {
		assertEquals(MainActivity.class.getName(), inscrire("karim", "secret"));
		assertEquals("karim", preference(Constants.NOM));
		assertEquals("icon_avatar2", preference(Constants.AVATAR));
		assertEquals("0", preference(Constants.SCORE));
		assertEquals("0", preference(Constants.FIRSTTIME));

		AccueilActivity accueil = Robolectric.setupActivity(AccueilActivity.class);
		assertEquals(MainActivity.class.getName(), appuyer(accueil, R.id.jouer));
	}

	@Test
	public void inscriptionRefuseeSansNom() throws InterruptedException {
		assertNull(inscrire("", "secret"));
		assertEquals("Le nom et le mot de passe sont obligatoires", ShadowToast.getTextOfLatestToast());
		assertEquals("", preference(Constants.TOKEN));
	}

	@Test
	public void connexion() throws InterruptedException {
		inscrire("samir", "secret");
		PreferenceManger.getInstance(RuntimeEnvironment.getApplication()).putStringPreference(Constants.TOKEN, "");

		assertNull(connecter("samir", "faux"));
		assertEquals("Nom ou mot de passe incorrect", ShadowToast.getTextOfLatestToast());
		assertEquals("", preference(Constants.TOKEN));

		assertEquals(MainActivity.class.getName(), connecter("samir", "secret"));
		assertEquals("secret", preference(Constants.PASSWORD));
		assertEquals("0", preference(Constants.FIRSTTIME));
	}

	@Test
	public void jouerEnvoieLeScoreQueLaConnexionSuivanteRend() throws InterruptedException {
		inscrire("nadia", "secret");
		PreferenceManger preferences = PreferenceManger.getInstance(RuntimeEnvironment.getApplication());
		preferences.putStringPreference(Constants.SCORE, "120");
		preferences.putStringPreference(Constants.FIRSTTIME, "1");

		AccueilActivity accueil = Robolectric.setupActivity(AccueilActivity.class);
		assertEquals(SpeedActivity.class.getName(), appuyer(accueil, R.id.jouer));

		preferences.putStringPreference(Constants.SCORE, "");
		connecter("nadia", "secret");
		assertEquals("120", preference(Constants.SCORE));
	}
}
