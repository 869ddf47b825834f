/*
 * Uploads the wordbook to the server and stores the words it sends back, as an AsyncTask that
 * drives a progress dialog. onPreExecute shows the dialog. doInBackground builds the JSON request
 * from the member's credentials and the notes of every category, posts it, adds each returned
 * [category, word] pair to the note store and reports its steps through onProgressUpdate.
 * onPostExecute closes the dialog and toasts the result string, logging an analytics event only
 * for the success text.
 */
package smith.vocabulary.support;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.analytics.agent.Analytics;

import smith.vocabulary.app.Application;
import smith.vocabulary.data.StringPair;
import smith.vocabulary.data.WordGroup;

/**
 * 执行生词本同步
 */
public final class NoteSyncTask extends AsyncTask {

    private Application app;
    private Context context;
    private ProgressDialog progressDialog;

    public NoteSyncTask(final Context owner, final ProgressDialog progressDialog) {
        this.app = (Application)owner.getApplicationContext();
        this.context = owner;
        this.progressDialog = progressDialog;
    }

    /**
     * 创建认证与数据请求，每条生词为 [分类, 单词]
     * @return 返回 JSON 格式请求
     */
    private JSONObject buildRequest() {
        try {
            JSONObject json = new JSONObject();
            json.put("email", this.app.member.email);
            json.put("password", this.app.member.password);
            JSONArray data = new JSONArray();
            for (StringPair category : (ArrayList<StringPair>)this.app.noteStore.getCategories()) {
                for (String key : (ArrayList<String>)this.app.noteStore.getNotes(category.first)) {
                    data.put(new JSONArray().put(category.first).put(key));
                }
            }
            json.put("data", data);
            return json;
        } catch (Exception e) {
            // Any failure while building yields null, and doInBackground then skips the post and
            // reports the unavailable message.
            return null;
        }
    }

    /**
     * 发送请求并返回结果
     * @param request 请求对象
     * @return 返回解析出的结果
     */
    private JSONObject postRequest(final JSONObject request) {
        HttpRequest httpRequest = new HttpRequest(this.app.contentStore.getNoteSyncUrl());
        // The whole request JSON travels as the text of one parameter named token; a non-200
        // status or a body that is not a JSON object gives null.
        httpRequest.addParam("token", request.toString());
        httpRequest.send();
        if (httpRequest.statusCode == HttpURLConnection.HTTP_OK) {
            try {
                return new JSONObject(httpRequest.responseBody);
            } catch (Exception e) { }
        }
        return null;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        // This message is returned unless the member is active and the reply carries a data array.
        String result = "服务暂不可用，请稍候再试。";
        if (this.app.isMemberActive()) {
            // A String[] passed to the Object... parameter becomes the varargs array itself, which
            // is why onProgressUpdate can cast values to String[].
            publishProgress(new String[] { "正在准备数据……" });
            JSONObject request = this.buildRequest();
            publishProgress(new String[] { "正在获取更新……" });
            JSONObject response = (request == null) ? null : this.postRequest(request);
            if (response != null && response.optJSONArray("data") != null) {
                // 服务器返回的生词逐条存入生词本，已有的会被跳过
                publishProgress(new String[] { "正在同步，请稍候……" });
                JSONArray data = response.optJSONArray("data");
                for (int i = 0, len = (data == null) ? 0 : data.length(); i < len; i++) {
                    JSONArray row = data.optJSONArray(i);
                    if (row != null) {
                        // Column 0 is the category key and column 1 the word; optString turns a
                        // missing column into an empty string.
                        this.app.noteStore.addNote(new WordGroup(row.optString(1)), row.optString(0));
                    }
                }
                result = "同步完成";
            }
        }
        return result;
    }

    @Override
    protected final void onPostExecute(final Object result) {
        this.progressDialog.dismiss();
        String message = (String)result;
        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
        // Success is recognised by comparison with the literal set in doInBackground, so both
        // strings must stay identical.
        if (message.equals("同步完成")) {
            Analytics.logEvent(this.context, "sync_note_success");
        }
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        this.progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(final Object... values) {
        this.progressDialog.setMessage(((String[])values)[0]);
        super.onProgressUpdate(values);
    }

}
