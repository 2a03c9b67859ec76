package com.welrador.littelchortiv2.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

import com.welrador.littelchortiv2.MainActivity;
import com.welrador.littelchortiv2.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class Utils {

	/** Plays the sound once and frees its player when it ends. */
	public static void playaudio(Context context, int son) {
		MediaPlayer player = MediaPlayer.create(context, son);
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		player.start();
	}

	/** Plays the given player, made from the sound son, in a loop. */
	public static void playaudiorpeat(Context context, int son, MediaPlayer player) {
		player.setLooping(true);
		player.start();
	}

	/**
	 * Posts the form made of the name and value pairs in champs to the url and returns the JSON
	 * answer, or null when the server can't be reached or answers no JSON.
	 */
	public static JSONObject envoyer(String url, String... champs) {
		try {
			StringBuilder formulaire = new StringBuilder();
			for (int i = 0; i < champs.length; i += 2) {
				formulaire.append(i == 0 ? "" : "&").append(champs[i]).append('=')
						.append(URLEncoder.encode(champs[i + 1], "UTF-8"));
			}
			HttpURLConnection connexion = (HttpURLConnection) new URL(url).openConnection();
			connexion.setDoOutput(true);
			OutputStream out = connexion.getOutputStream();
			out.write(formulaire.toString().getBytes("UTF-8"));
			out.close();
			Scanner reponse = new Scanner(connexion.getInputStream(), "UTF-8").useDelimiter("\\A");
			JSONObject json = new JSONObject(reponse.hasNext() ? reponse.next() : "");
			connexion.disconnect();
			return json;
		} catch (IOException | JSONException e) {
			Log.e("Utils", "envoyer " + url, e);
			return null;
		}
	}

	/**
	 * After a login or a registration: stores the session that the server answered and opens the
	 * tutorial, or shows why the server refused.
	 */
	public static void ouvrirSession(Activity activity, JSONObject reponse, String password) {
		if (reponse != null && reponse.optInt("success") == 1) {
			PreferenceManger preferences = PreferenceManger.getInstance(activity);
			preferences.putStringPreference(Constants.TOKEN, reponse.optString("token"));
			preferences.putStringPreference(Constants.NOM, reponse.optString("nom"));
			preferences.putStringPreference(Constants.PASSWORD, password);
			preferences.putStringPreference(Constants.SCORE, reponse.optString("score"));
			preferences.putStringPreference(Constants.AVATAR, reponse.optString("avatar"));
			preferences.putStringPreference(Constants.FIRSTTIME, "0");
			activity.startActivity(new Intent(activity, MainActivity.class));
		} else {
			Toast.makeText(activity, reponse == null ? activity.getString(R.string.erreur_connexion)
					: reponse.optString("message"), Toast.LENGTH_LONG).show();
		}
	}
}
