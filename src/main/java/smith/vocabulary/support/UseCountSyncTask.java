/*
 * Sends the active member's email and password, put in JSON and Base64-encoded, as a "token" form
 * field to the content store's update URL on a background thread. If the reply is OK, the returned
 * counts and last-update date are copied onto the member and saved. doInBackground runs
 * syncUseCount, and canSync lets callers check for an active member before starting.
 */
package smith.vocabulary.support;

import android.os.AsyncTask;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import smith.vocabulary.app.Application;
import smith.vocabulary.model.Member;
import smith.vocabulary.util.Base64Utils;

public final class UseCountSyncTask extends
        AsyncTask<Object, Boolean, Boolean> {
	private Application application;

	public UseCountSyncTask(Application application) {
		this.application = application;
	}
	/**
	 * Returns null on every path, so the task's result says nothing about success; the outcome
	 * only shows in the saved member settings and the log.
	 */
	private Boolean syncUseCount() {
		if(this.application.isMemberActive()){
			Member member = this.application.member;
			try {
				// The credentials are sent as an encoded JSON token.
				JSONObject json = new JSONObject();
				json.put("email", member.email);
				json.put("password", member.password);
				String base64 = Base64Utils.encode(json.toString().getBytes("utf-8"));

				HttpPost request = new HttpPost(this.application.contentStore.getClUpdateUrl());

				List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
				postParameters.add(new BasicNameValuePair("token", base64));

				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(postParameters, HTTP.UTF_8);
				request.setEntity(formEntity);

				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpResponse response = httpClient.execute(request);

				if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
					String entity = EntityUtils.toString(response.getEntity());
					json = new JSONObject(entity);

					int syncCount = json.optInt("cl", 0);
					int noteSyncCount = json.optInt("mcl", 0);
					String updateDate = json.optString("lu", null);

					// All three values must be present and positive. For example,
					// {"cl":5,"mcl":0,"lu":"..."} leaves the member untouched because mcl is 0.
					if(noteSyncCount > 0 && syncCount > 0 && updateDate != null){
						member.syncCount = syncCount;
						member.noteSyncCount = noteSyncCount;
						// If the date fails to parse, syncCount and noteSyncCount are already set
						// in memory but saveMemberSettings is skipped.
						member.lastNoteSyncDate = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss")
								.parse(updateDate);

						this.application.dataStore.saveMemberSettings(member);

						Log.i("Smith.Vocabulary", String.format("update use count: %d, %d, %s", syncCount, noteSyncCount, updateDate));
					}
				}

			} catch (Exception e) {
				// Network, JSON and date errors all end here and are only logged.
				Log.e("Smith.Vocabulary", "update use count failed: " + e.getMessage());
			}
		}
		return null;
	}
	/**
	 * Uses the same check that syncUseCount applies before doing any work.
	 */
	public final boolean canSync() {
		return this.application.isMemberActive();
	}

	@Override
	protected final  Boolean doInBackground(Object... params) {
		return syncUseCount();
	}
}
