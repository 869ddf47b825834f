/*
 * Builds share, status-update and upload requests for the RENR, SINA and TENC platforms and passes
 * them to a.b. The init, share, update and upload methods write static fields of a.d (platform,
 * message, app key from manifest meta-data, device ID, context), so only the latest call's values
 * remain there. Update and upload get a uid from c(), which prefers the uid cached in the "SNS"
 * preferences, and convert the raw response with a.f.a. Registered listeners live in the static
 * fields a and b_2.
 */
package com.umeng.api.c;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main Entry Point of Umeng SDK.
 *
 */
public final class a_2 {

	/*
	 * Performs related work to initializes the SDK.
	 */
	public static void a(Context context, c authListener){
		// The listener is stored before a.b.a(context) runs, so it is already in place when that
		// call begins.
		a_2.a = authListener;
		com.umeng.api.a.d.d = a_2.a(context);
		com.umeng.api.a.d.i  = a_2.a(context, c);
		com.umeng.api.a.d.h = e.RENR;
		com.umeng.api.a.b.a(context);
	}
	
	/*
	 * Share to renren.com.
	 */
	public static void a(Context context,final String message,final b shareListener){
		// Each share method sets every a.d field it uses before calling a.b.b, clearing b to an
		// empty string and forcing g to false, so values left by an earlier call are overwritten
		// rather than reused.
		com.umeng.api.a.d.h = e.RENR;
		com.umeng.api.a.d.a = message;
		com.umeng.api.a.d.f = com.umeng.api.a.e.TEXT;
		com.umeng.api.a.d.g = false;
		a_2.b_2 = shareListener;
		com.umeng.api.a.d.i  = a_2.a(context, c);
		com.umeng.api.a.d.b = "";
		com.umeng.api.a.d.e_2 = context;
		com.umeng.api.a.d.d = a_2.a(context);
		String uid = context.getSharedPreferences("SNS", Context.MODE_PRIVATE)
    										.getString("renr_uid", null);
    	// With no cached renr_uid, the nickname entry gets a fixed placeholder text so a later
    	// read finds a value; an existing nickname is left alone when a uid is present.
    	if(uid == null){
    		context.getSharedPreferences("SNS", Context.MODE_PRIVATE)
    		.edit().putString("renr_nick", "尚未绑定").commit();
    	}
		com.umeng.api.a.b.b(context);
	}
	
	/*
	 * Share to sina.com.
	 */
	public static void b(Context context,final String message,final b shareListener){
		com.umeng.api.a.d.h = e.SINA;
		com.umeng.api.a.d.a = message;
		com.umeng.api.a.d.f = com.umeng.api.a.e.TEXT;
		com.umeng.api.a.d.g = false;
		a_2.b_2 = shareListener;
		com.umeng.api.a.d.i  = a_2.a(context, c);
		com.umeng.api.a.d.b = "";
		com.umeng.api.a.d.e_2 = context;
		com.umeng.api.a.d.d = a_2.a(context);
		String uid = context.getSharedPreferences("SNS", Context.MODE_PRIVATE)
		.getString("sina_uid", null);
		if(uid == null){
			context.getSharedPreferences("SNS", Context.MODE_PRIVATE)
			.edit().putString("sina_nick", "尚未绑定").commit();
		}
		com.umeng.api.a.b.b(context);
	}
	
	/*
	 * Share to tencent.com.
	 */
	public static void c(Context context,final String message,final b shareListener){
		com.umeng.api.a.d.h = e.TENC;
		com.umeng.api.a.d.a = message;
		com.umeng.api.a.d.f = com.umeng.api.a.e.TEXT;
		com.umeng.api.a.d.g = false;
		a_2.b_2 = shareListener;
		com.umeng.api.a.d.i  = a_2.a(context, c);
		com.umeng.api.a.d.b = "";
		com.umeng.api.a.d.e_2 = context;
		com.umeng.api.a.d.d = a_2.a(context);
		String uid = context.getSharedPreferences("SNS", Context.MODE_PRIVATE)
		.getString("tenc_uid", null);
		if(uid == null){
			context.getSharedPreferences("SNS", Context.MODE_PRIVATE)
			.edit().putString("tenc_nick", "尚未绑定").commit();
		}
		com.umeng.api.a.b.b(context);
	}
	
	
	/*
	 *  Update status with plain text.
	 *
	 * @param type 
	 * the sns platform, can be RENR SINA TENC
	 */
	public static d a(Context context, e type, String message) {
		String result = null;
		com.umeng.api.a.d.h = type;
		com.umeng.api.a.d.e_2 = context;
		// c() supplies the uid, cached or fetched, before the per-platform URL is built; a type
		// other than the three leaves result null, and that null is what a.f.a receives.
		String uid = c(context,type);
		String appKey = a_2.a(context, c);
		if (type == e.RENR) {
			result = com.umeng.api.a.b
					.a("https://sns.whalecloud.com/renr/update?uid=" + uid,
							message,appKey,"renr");
		} else if (type == e.SINA) {
			result = com.umeng.api.a.b
					.a("https://sns.whalecloud.com/sina/update?uid=" + uid,
							message,appKey,"sina");
		} else if (type == e.TENC) {
			result = com.umeng.api.a.b
					.a("https://sns.whalecloud.com/tenc/update?uid=" + uid,
							message,appKey,"tenc");
		}
		return com.umeng.api.a.f.a(result);
	}
		
	/*
	 * Upload an image with a text message.
	 * 
	 * @param type the sns platform can be RENR SINA TENC
	 */
	public static d a(Context context,e type,String content,
			byte[] image) {
		String result = null;
		com.umeng.api.a.d.h = type;
		com.umeng.api.a.d.e_2 = context;
		String appKey = a_2.a(context, c);
		String uid = c(context,type);
		if (type == e.RENR){
			result = com.umeng.api.a.b.a("https://sns.whalecloud.com/renr/upload?uid="+uid, content, image,appKey,"renr");
		} else if (type == e.SINA){
			result = com.umeng.api.a.b.a("https://sns.whalecloud.com/sina/upload?uid="+uid, content, image,appKey,"sina");
		} else if (type == e.TENC){
			result = com.umeng.api.a.b.a("https://sns.whalecloud.com/tenc/upload?uid="+uid, content, image,appKey,"tenc");
		}
		return com.umeng.api.a.f.a(result);
	}
	
	/*
	 * Fetch the default binding message of the given sns platform.
	 * 
	 *  The sns platform can be  RENR SINA TENC
	 */
	public static String b(Context context, e type) throws com.umeng.api.b.a_2 {
		// Only JSONException is turned into b.a_2 below; anything thrown while reading the device
		// ID or app key, or by the request call, propagates unchanged.
		String deviceId = a_2.a(context);
		String appKey = a_2.a(context, c);
		try {
			String tmp = com.umeng.api.a.b.a(deviceId, appKey, "https://sns.whalecloud.com/api/binding_default_messages");
			JSONObject obj = new JSONObject(tmp);
			if(type == e.RENR){
				// optString gives an empty string when the key is absent, so a missing message
				// returns "" rather than null; a type other than the three returns the raw
				// response text.
				tmp = obj.optString("renr_message").toString();
			}else if(type == e.SINA){
				tmp =  obj.optString("sina_message").toString();
			}else if(type == e.TENC){
				tmp =  obj.optString("tenc_message").toString();
			}
			return tmp;
		} catch (JSONException e) {
			throw new com.umeng.api.b.a_2(e.getMessage(), e.getCause());
		}
	}
	
	/*
	 * Get the nickname of current application's user.
	 */
	public static String a(Context context,e type){
		String result = null;
		String uid = c(context,type);
		
		String url;
		// Any type that is neither RENR nor SINA takes the TENC path here, while the other methods
		// leave such a type unhandled.
		if(type == e.RENR){
			url = "https://sns.whalecloud.com/renr/info?";
		} else if (type == e.SINA){
			url = "https://sns.whalecloud.com/sina/getinfo?";
		}else {
			url = "https://sns.whalecloud.com/tenc/getinfo?";
		} 
		// For SINA with uid 42 and app key K, the query becomes the sina getinfo path followed by
		// uid=42&appkey=K.
		String gUrl = new StringBuilder().append(url).append("uid=")
				.append(uid).append("&appkey=")
				.append(a_2.a(context, c))
				.toString();
		result = com.umeng.api.a.b.a(gUrl);
		String nick = result;
		try {
			JSONObject resultObject = new JSONObject(result);
			nick = resultObject.optString("data");
			JSONObject obj = new JSONObject(nick);
			
			SharedPreferences sp = context.getSharedPreferences("SNS", Context.MODE_PRIVATE);
			// RENR reads the name field, SINA and every other type read nick; the value is also
			// saved under the matching *_nick key, so the preferences hold the latest fetched
			// nickname.
			switch(type){
				case SINA:
					nick = obj.optString("nick");
					sp.edit().putString("sina_nick", nick).commit();
					break;
				case RENR:
					nick = obj.optString("name");
					sp.edit().putString("renr_nick", nick).commit();
					break;
				default:
					nick = obj.optString("nick");
					sp.edit().putString("tenc_nick", nick).commit();
					break;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			nick = "";
		}
		
		return nick;
	}
	
	
	
	/**
	 * Returns the cached *_uid preference when present, otherwise the result of an authinfo
	 * request made with device ID, app key and an empty third argument; a fetched uid is not
	 * stored here, and a type outside the three yields an empty string.
	 */
	private static String c(Context context,e type) {
		String resultStr = "";
		String resultUid = null;
		String deviceId = a_2.a(context);
		String appKey = a_2.a(context,c);
		
		SharedPreferences sp = context.getSharedPreferences("SNS", Context.MODE_PRIVATE);
		
		if( type == e.SINA)
			resultUid = sp.getString("sina_uid", null);
		else if(type == e.TENC)
			resultUid = sp.getString("tenc_uid", null);
		else if(type == e.RENR)
			resultUid = sp.getString("renr_uid", null);
		
		if (resultUid == null) {
			if(type == e.RENR){
				resultStr = com.umeng.api.a.b
				.a(deviceId, appKey,"" , "https://sns.whalecloud.com/renr/authinfo", e.RENR);
			} else if (type == e.SINA){
				resultStr = com.umeng.api.a.b
				.a(deviceId, appKey,"" , "https://sns.whalecloud.com/sina/authinfo", e.SINA);
			} else if (type == e.TENC){
				resultStr = com.umeng.api.a.b
				.a(deviceId, appKey,"" , "https://sns.whalecloud.com/tenc/authinfo", e.TENC);
			}
		} else {
			resultStr = resultUid;
		}
		return resultStr;	
	}
	
	private static Object b(Context context,String key) {
		Object resultObject;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			resultObject = appInfo.metaData.get(key);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// When the package's own info cannot be found, a fixed error text is returned in place
			// of the meta-data value and is later used as the app key.
			resultObject = "Appkey not found";
		}
		return resultObject;
	}
	
	private static String a(Context context,String key) {
		return (String) b(context,key);
	}
	
	private static String a(Context context) {
		return ((TelephonyManager) context.getSystemService("phone"))
				.getDeviceId();
	}
	
	
	private static String c = "UMENG_APPKEY";
	
	/**
	 * Public and static, so it holds whichever listener was passed to the initializer most
	 * recently.
	 */
	public static c a = null;

	public static b b_2 = null;
}
