/*
 * Sends one UTF-8 form-encoded POST and keeps the result in public fields. Callers add pairs with
 * addParam, call send, which blocks, and then read statusCode and responseBody. The static helpers
 * build the token and sign values that the form classes post.
 */
package smith.vocabulary.support;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import smith.vocabulary.util.Base64Utils;
import smith.vocabulary.util.DigestUtils;
import smith.vocabulary.util.HexEncoder;

public final class HttpRequest {
	private String url;
	private ArrayList params = new ArrayList();

	public String responseBody;
	public int statusCode;

	public HttpRequest(String url) {
		this.url = url;
	}
	
	public static String encode(String s) {
		String base64 = null;
		try {
			base64 = Base64Utils.encode(s.getBytes("utf-8"));
		} catch (UnsupportedEncodingException e) {}
		
		return base64;
	}

	/**
	 * Hex text of DigestUtils.md5 over prefix followed by postData. Each form uses its own action
	 * prefix.
	 */
	public static String sign(String prefix, String postData) {
		return HexEncoder.encode(DigestUtils.md5(prefix + postData));
	}

	public final void addParam(String name, String val) {
		params.add(new BasicNameValuePair(name, val));
	}
	
	public final void send() {
		// Cleared first, so a failed call leaves 0 and null instead of an earlier result. params
		// is never cleared, so a second send posts the same pairs again.
		responseBody = null;
		statusCode = 0;

		try {
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(httpPost);

			statusCode = response.getStatusLine().getStatusCode();
			// Only a 200 response has its body read.
			if (statusCode == HttpURLConnection.HTTP_OK) {
				responseBody = EntityUtils.toString(response.getEntity());
			}
			client.getConnectionManager().shutdown();
		}
		catch (Exception e) {
			// Failures are only logged. statusCode stays 0 unless the status had already been
			// read.
			Log.e("SMITH.VOCABULARY", "remote call exception: " + e.getMessage());
		}
	}

}
