/*
 * Runs a JsonTaskHandler's request on a background thread and passes the response text back to the
 * same handler on the UI thread.
 */
package com.evrarel.frame.http;

import android.os.AsyncTask;

import com.evrarel.frame.util.Util;

public class JsonTask extends AsyncTask<JsonTaskHandler, Integer, JsonTaskHandler> {
	final static int ok = 200;
	String info = "";

	@Override
	protected void onPreExecute() {
		
	}

	@Override
	protected JsonTaskHandler doInBackground(JsonTaskHandler... args) {
		// Only the first handler passed to execute is used.
		JsonTaskHandler handler = args[0];
		JsonRequestBean req = handler.task_request();
		String post = "";
		// Builds a name=value string from the params for logging only; the request itself is sent
		// by JsonHttpHandler.senddata.
		for (NameValuePair nameValuePair : req.params) {
			post = Util.buildString(post, "&", nameValuePair.getName(), "=",
					nameValuePair.getValue());
		}
		Util.log(req.url, post);
		String info = JsonHttpHandler.senddata(req);
		// Kept in the field because onPostExecute receives the handler, not the text.
		this.info = info;
		return handler;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// Prints the first progress value; nothing here publishes progress.
		System.out.println("" + values[0]);
	}

	@Override
	protected void onPostExecute(JsonTaskHandler handler) {
		Util.log(info);
		handler.task_response(info);
	}
}
