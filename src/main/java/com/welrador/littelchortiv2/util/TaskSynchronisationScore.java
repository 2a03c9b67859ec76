package com.welrador.littelchortiv2.util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

/** Sends the local score to the game's server under the player's token. */
public class TaskSynchronisationScore extends AsyncTask<Void, Void, JSONObject> {
	String url, token, score;

	public TaskSynchronisationScore(Context context, Activity activity, String url, String token,
			String score) {
		this.url = url;
		this.token = token;
		this.score = score;
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		return Utils.envoyer(url, "action", "synchronisation", "token", token, "score", score);
	}

	@Override
	protected void onPostExecute(JSONObject reponse) {
		Log.d("SCORE", "synchronisation " + reponse);
	}
}
