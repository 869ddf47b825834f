/*
 * Checks the login fields, posts them signed to the login URL, and turns a successful reply into
 * the app's saved Member. The method returns true only on success. On every other path
 * errorMessage holds a message to show.
 */
package smith.vocabulary.support;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import smith.vocabulary.app.Application;
import smith.vocabulary.model.Member;

public final class LoginForm {

	public String email;

	public String password;

	public final String client = "android";

	public String errorMessage = null;

	/**
	 * Runs the network call on the calling thread. The email is checked before the password, so
	 * only the first missing field is reported.
	 */
	public static boolean login(LoginForm form, Application app) {
		if (form.email == null || form.email.length() == 0) {
			form.errorMessage = "请填写邮箱";
		}
		else if (form.password == null || form.password.length() == 0) {
			form.errorMessage = "请填写密码";
		}
		else {
			form.errorMessage = null;

			String json = form.toJson();
			String sign = HttpRequest.sign("biewang.vocabulary.login:", json);
			String params = HttpRequest.encode(json);

			String url = app.contentStore.getLoginUrl();
			HttpRequest request = new HttpRequest(url);
			request.addParam("token", params);
			request.addParam("sign", sign);

			request.send();
			if (request.statusCode == HttpURLConnection.HTTP_OK) {
				try {
					JSONObject json2 = new JSONObject(request.responseBody);
					// A nonzero "e" from the server means the credentials were rejected.
					if (json2.optInt("e") != 0) {
						form.errorMessage = "用户名或密码不正确";
					}
					else {
						Member record = new Member();
						record.email = form.email;
						record.password = form.password;
						record.name = json2.optString("name");
						record.memberType = json2.optInt("identity");
						record.active = true;
						record.lastSyncDate = new Date(System.currentTimeMillis());

						// The sync counters default to 1 when the reply leaves them out. A missing
						// "lu" leaves lastNoteSyncDate null.
						record.syncCount = json2.optInt("cl", 1);
						record.noteSyncCount = json2.optInt("mcl", 1);
						String lu = json2.optString("lu", null);
						record.lastNoteSyncDate = (lu == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(lu));

						app.member = record;
						app.saveMember();

						form.errorMessage = null;
						return true;
					}
				}
				catch (Exception e) {
					// A body that is not JSON, or an "lu" value that does not match the date
					// pattern, ends here. This also clears any member already on app.
					form.errorMessage = "服务暂不可用";
					app.member = null;
				}
			}
			else {
				form.errorMessage = "服务暂不可用";
			}
		}

		return false;
	}
	
	private String toJson() {
		String json = null;

		JSONObject obj = new JSONObject();
		try {
			obj.put("email", email);
			obj.put("password", password);
			obj.put("client", client);
			json = obj.toString();
		}
		catch (Exception e) {}

		return json;
	}
}
