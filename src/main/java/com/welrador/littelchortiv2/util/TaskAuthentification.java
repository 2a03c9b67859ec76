package com.welrador.littelchortiv2.util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

/** Logs the player in on the game's server and, on success, opens the session. */
public class TaskAuthentification extends AsyncTask<Void, Void, JSONObject> {
	Activity activity;
	String url, login, password;

	public TaskAuthentification(Context context, Activity activity, String url, String login,
			String password) {
		this.activity = activity;
		this.url = url;
		this.login = login;
		this.password = password;
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		return Utils.envoyer(url, "action", "authentification", "nom", login, "password", password);
	}

	@Override
	protected void onPostExecute(JSONObject reponse) {
		Utils.ouvrirSession(activity, reponse, password);
	}
}
