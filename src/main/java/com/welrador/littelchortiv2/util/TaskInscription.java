package com.welrador.littelchortiv2.util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

/** Registers a new player on the game's server and, on success, opens the session. */
public class TaskInscription extends AsyncTask<Void, Void, JSONObject> {
	Activity activity;
	String url, nom, prenom, password, avatar;

	public TaskInscription(Context context, Activity activity, String url, String nom,
			String prenom, String password, String avatar) {
		this.activity = activity;
		this.url = url;
		this.nom = nom;
		this.prenom = prenom;
		this.password = password;
		this.avatar = avatar;
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		return Utils.envoyer(url, "action", "inscription", "nom", nom, "prenom", prenom,
				"password", password, "avatar", avatar);
	}

	@Override
	protected void onPostExecute(JSONObject reponse) {
		Utils.ouvrirSession(activity, reponse, password);
	}
}
