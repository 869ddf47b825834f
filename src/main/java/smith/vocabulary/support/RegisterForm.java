/*
 * Validates the sign-up fields locally, then posts them signed to the join URL. The server's
 * "state" code becomes either a new saved Member or a specific error message. As in LoginForm,
 * register returns true only on success, and otherwise leaves the reason in errorMessage.
 */
package smith.vocabulary.support;

import java.net.HttpURLConnection;
import java.util.Date;

import org.json.JSONObject;

import smith.vocabulary.app.Application;
import smith.vocabulary.model.Member;

public final class RegisterForm {
	public String username;
	public String email;
	public String password;
	public String confirmPassword;

	public final String client = "android";

	public String errorMessage = null;

	/**
	 * Checks run in order and stop at the first failure, so errorMessage names one problem at a
	 * time. Usernames must be 3 to 15 characters. Passwords must be 6 to 30 characters and match
	 * the confirmation.
	 */
	public final boolean validate() {
		if (username == null || username.length() == 0) {
			this.errorMessage = "请填写昵称";
		}
		else if (username.length() < 3) {
			this.errorMessage = "用户名太短（3到15个字符）";
		}
		else if (username.length() > 15) {
			this.errorMessage = "用户名太长（3到15个字符）";
		}
		else if (!username.matches("^[a-zA-Z0-9_\u4E00-\u9FA5]+$")) {
			this.errorMessage = "昵称格式不正确，仅允许包含汉字、数字、字母和下划线";
		}
		else if (email == null || email.length() == 0) {
			this.errorMessage = "请填写邮箱";
		}
		else if (!email.matches("^[a-zA-Z0-9]([-_.]?[a-zA-Z0-9])+@([a-zA-Z0-9]+\\.)+[a-zA-Z]{2,}$")) {
			this.errorMessage = "邮箱格式不正确";
		}
		else if (password == null || password.length() == 0) {
			this.errorMessage = "请填写密码";
		}
		else if (password.length() < 6) {
			this.errorMessage = "密码不少于6个字符";
		}
		else if (password.length() > 30) {
			this.errorMessage = "密码不多于30个字符";
		}
		else if (confirmPassword == null || confirmPassword.length() == 0) {
			this.errorMessage = "请填确认密码";
		}
		else if (!confirmPassword.equals(password)) {
			this.errorMessage = "两次输入的密码不一致";
		}
		else {
			errorMessage = null;
			return true;
		}

		return false;
	}

	/**
	 * Nothing is sent unless validate passes. The request runs on the calling thread.
	 */
	public static boolean register(RegisterForm form, Application app) {
		if (form.validate()) {
			String json = form.toJson();
			String sign = HttpRequest.sign("biewang.vocabulary.join:", json);
			String params = HttpRequest.encode(json);

			String url = app.contentStore.getJoinUrl();
			HttpRequest request = new HttpRequest(url);
			request.addParam("token", params);
			request.addParam("sign", sign);

			request.send();
			if (request.statusCode == HttpURLConnection.HTTP_OK) {
				try {
					JSONObject json2 = new JSONObject(request.responseBody);
					
					if (json2.optInt("e") != 0) {
						form.errorMessage = "服务暂不可用";
						return false;
					}

					// 0 means the account was created, and the new Member is built from the form
					// plus default counts, with both sync dates set to now. 1 means the email is
					// taken and 2 means the username is taken. Any other code gets the generic
					// message.
					switch (json2.optInt("state")) {
						case 0:
							Member record = new Member();
							record.email = form.email;
							record.password = form.password;
							record.name = form.username;
							record.memberType = json2.optInt("identity", 1);
							record.lastSyncDate = new Date(System.currentTimeMillis());
							record.syncCount = 1;
							record.noteSyncCount = 1;
							record.lastNoteSyncDate = new Date(System.currentTimeMillis());
							record.active = true;
							app.member = record;
							app.saveMember();
		
							form.errorMessage = null;
							return true;
						case 1:
							form.errorMessage = "邮箱已注册";
							break;
						case 2:
							form.errorMessage = "用户名已注册";
							break;
						default:
							form.errorMessage = "服务暂不可用";
							break;
					}
				}
				catch (Exception e) {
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
			obj.put("name", username);
			obj.put("email", email);
			obj.put("password", password);
			obj.put("client", client);
			json = obj.toString();
		}
		catch (Exception e) {}

		return json;
	}

}
