/*
 * Runs ImageCache.getImage for one parameter map off the main thread. It then passes the same map,
 * which may now hold a bitmap, to ImageCache.setImage on the main thread.
 */
package com.evrarel.eframe.http.image;

import android.os.AsyncTask;

import java.util.Map;

class DownloadFilesTask extends AsyncTask<Map<String, Object>, Integer, 
	Map<String, Object>> {
	final ImageCache cache;
	
	DownloadFilesTask(ImageCache cache){
		this.cache = cache;
	}

	@Override
	protected Map<String, Object> doInBackground(
			Map<String, Object>... maps) {
		Map<String, Object> map = maps[0];
		cache.getImage(map);
		return map;
	}
	
	@Override
	protected void onPostExecute(Map<String, Object> map) {
		cache.setImage(map);
	}
}
