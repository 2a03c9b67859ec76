package com.welrador.littelchortiv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrador.littelchortiv2.util.CameraPreview;
import com.welrador.littelchortiv2.util.Constants;
import com.welrador.littelchortiv2.util.PreferenceManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The speed screen on a device with a back camera, an accelerometer and a GPS. */
@RunWith(RobolectricTestRunner.class)
public class SpeedActivityTest {
	final List<DataSource> sons = new ArrayList<>();
	Application application;
	Sensor accelerometre;
	SpeedActivity jeu;

	@Before
	public void appareil() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			sons.add(source);
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
		application = RuntimeEnvironment.getApplication();
		shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		Camera.CameraInfo arriere = new Camera.CameraInfo();
		arriere.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, arriere);
		accelerometre = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(capteurs()).addSensor(accelerometre);
		shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		preferences().putStringPreference(Constants.NOM, "karim");
		preferences().putStringPreference(Constants.AVATAR, "icon_avatar3");
		jeu = Robolectric.setupActivity(SpeedActivity.class);
	}

	SensorManager capteurs() {
		return (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
	}

	PreferenceManger preferences() {
		return PreferenceManger.getInstance(application);
	}

	View vue(int id) {
		return jeu.findViewById(id);
	}

	String texte(int id) {
		return ((TextView) vue(id)).getText().toString();
	}

	int sonsJoues(int son) {
		return Collections.frequency(sons,
				DataSource.toDataSource("android.resource://" + application.getPackageName() + "/" + son));
	}

	void gps(double kmh) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setSpeed((float) (kmh / 3.6));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
	}

	void secousse(float x) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		shadowOf(capteurs()).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometre, new float[] {x, 0, 0}).build());
	}

	void toucher(int action) {
		vue(R.id.btn).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	/** Holds the capture button while the phone is shaken, at the GPS speed given. */
	void capturer(double kmh) {
		gps(kmh);
		secousse(0);
		toucher(MotionEvent.ACTION_DOWN);
		secousse(0);
		secousse(10);
		toucher(MotionEvent.ACTION_UP);
	}

	@Test
	public void ecranDeVitesse() {
		assertEquals("karim", texte(R.id.nom_user));
		assertNotNull(((ImageView) vue(R.id.avatar)).getDrawable());
		assertTrue(((LinearLayout) vue(R.id.camera_preview)).getChildAt(0) instanceof CameraPreview);
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertNotNull(ShadowToast.getLatestToast());

		gps(80.04);
		assertEquals("80.0 ", texte(R.id.value_vitesse));
		Spanned vitesse = (Spanned) ((TextView) vue(R.id.value_vitesse_grand)).getText();
		assertEquals(Constants.TEXT_SIZE_LARGE, vitesse.getSpans(0, 4, AbsoluteSizeSpan.class)[0].getSize());

		assertEquals(View.VISIBLE, vue(R.id.pupupinfo).getVisibility());
		vue(R.id.pupupinfo).performClick();
		assertEquals(View.INVISIBLE, vue(R.id.pupupinfo).getVisibility());
		vue(R.id.conteneur_orange_left).performClick();
		assertEquals(View.VISIBLE, vue(R.id.conteneur_orange_left_grand).getVisibility());
		vue(R.id.conteneur_orange_left_grand).performClick();
		assertEquals(View.INVISIBLE, vue(R.id.conteneur_orange_left_grand).getVisibility());
		vue(R.id.conteneur_orange_right).performClick();
		assertEquals(View.VISIBLE, vue(R.id.pupupvitesse).getVisibility());
		vue(R.id.pupupvitesse).performClick();
		assertEquals(View.INVISIBLE, vue(R.id.pupupvitesse).getVisibility());
	}

	@Test
	public void sansCameraArriereLEcranSeFermeSansOuvrirDeCamera() {
		shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
		ShadowCamera.clearCameraInfo();
		assertTrue(Robolectric.setupActivity(SpeedActivity.class).isFinishing());
		assertNotEquals(-1, ShadowCamera.getLastOpenedCameraId());
	}

	@Test
	public void captureA80AjouteDixPoints() {
		capturer(80);
		assertEquals("10", preferences().getStringPreference(Constants.SCORE));
		assertEquals("10", texte(R.id.value_point));
		assertEquals("10", texte(R.id.value_point_grand));
		assertEquals(View.VISIBLE, vue(R.id.pupup_capte_vehicule).getVisibility());
		assertEquals(View.INVISIBLE, vue(R.id.nom_user).getVisibility());
		assertEquals(View.INVISIBLE, vue(R.id.pupup_score200).getVisibility());
		assertEquals(1, sonsJoues(R.raw.capture_voiture));

		vue(R.id.btn_ferme).performClick();
		assertEquals(View.INVISIBLE, vue(R.id.pupup_capte_vehicule).getVisibility());
		assertEquals(View.INVISIBLE, vue(R.id.policeman_notif).getVisibility());
		assertEquals(View.VISIBLE, vue(R.id.nom_user).getVisibility());
	}

	@Test
	public void deuxCentsPointsOuvrentLeCadeau() {
		preferences().putStringPreference(Constants.SCORE, "190");
		capturer(80);
		assertEquals("200", preferences().getStringPreference(Constants.SCORE));
		assertEquals(View.VISIBLE, vue(R.id.pupup_score200).getVisibility());
		vue(R.id.btn_ferme_scor200).performClick();
		assertEquals(View.INVISIBLE, vue(R.id.pupup_score200).getVisibility());
	}

	@Test
	public void tropLentPasDePoints() {
		capturer(20);
		assertEquals("", preferences().getStringPreference(Constants.SCORE));
		assertEquals(View.VISIBLE, vue(R.id.pupupinfo).getVisibility());
		assertEquals(View.INVISIBLE, vue(R.id.pupup_capte_vehicule).getVisibility());
	}

	@Test
	public void excesDeVitesseOteDixPointsEtSonneUneFoisParSerie() {
		preferences().putStringPreference(Constants.SCORE, "25");
		gps(115);
		assertEquals("15", texte(R.id.value_point));
		assertEquals(View.VISIBLE, vue(R.id.policeman_notif).getVisibility());
		assertEquals(View.VISIBLE, vue(R.id.pupup_capte_vehicule).getVisibility());
		gps(120);
		gps(110);
		assertEquals("0", preferences().getStringPreference(Constants.SCORE));
		assertEquals(1, sonsJoues(R.raw.siren_depassement_vitesse));

		gps(100);
		assertEquals("0", preferences().getStringPreference(Constants.SCORE));
		gps(115);
		assertEquals(2, sonsJoues(R.raw.siren_depassement_vitesse));
	}

	@Test
	public void bandesDeVitesse() {
		assertEquals(-1, jeu.getspeedvehicule(30, 100), 0);
		assertEquals(View.VISIBLE, vue(R.id.pupupinfo).getVisibility());
		assertEquals(45, jeu.getspeedvehicule(40, 5), 0);
		assertEquals(70, jeu.getspeedvehicule(40, 45), 0);
		assertEquals(90, jeu.getspeedvehicule(60, 45), 0);
		assertEquals(110, jeu.getspeedvehicule(80, 35), 0);
		assertEquals(160, jeu.getspeedvehicule(100, 80), 0);
		assertEquals(-2, jeu.getspeedvehicule(115, 0), 0);
	}

	@Test
	public void retourArreteLeJeuEtLaMusique() {
		Robolectric.setupActivity(AccueilActivity.class);
		jeu.onBackPressed();
		assertTrue(jeu.isFinishing());
		assertFalse(AccueilActivity.player.isPlaying());
	}
}
