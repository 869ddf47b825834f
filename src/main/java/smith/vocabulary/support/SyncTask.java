/*
 * Sends the local quiz results to the sync server and saves the records it sends back, in the
 * background behind a progress dialog. onPreExecute shows the dialog, and doInBackground builds a
 * JSON request with the member's credentials and every unit's results. It posts that request as a
 * "token" parameter, parses the reply and saves the parsed records, calling publishProgress at
 * each stage so that onProgressUpdate can change the dialog text. onPostExecute dismisses the
 * dialog, shows the returned message as a toast and logs an analytics event only when the message
 * is the success text.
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
import smith.vocabulary.data.QuizResult;

/**
 * 执行背诵结果同步
 */
public final class SyncTask extends AsyncTask {

    private Application app;
    private Context context;
    private ProgressDialog progressDialog;

    public SyncTask(final Context owner, final ProgressDialog progressDialog) {
        this.app = (Application)owner.getApplicationContext();
        this.context = owner;
        this.progressDialog = progressDialog;
    }

    /**
     * 从服务器返回 JSON 对象中解析出结果
     * @param obj JSON 对象
     * @return 返回一个结果集合
     */
    private static ArrayList<QuizResult> parseRecords(final JSONObject obj) {
        // Any failure while reading ends the loop and returns the records parsed so far; if "data"
        // is missing or is not an array, the list is empty.
        ArrayList<QuizResult> resultSet = new ArrayList();
        try {
            // 获取数据数组
            JSONArray data = obj.getJSONArray("data");
            // 解析出每一条记录
            for (int i = 0, len = data.length(); i < len; i++) {
                JSONArray row = data.getJSONArray(i);
                // Rows that fromJsonArray cannot read are skipped and the rest are kept.
                QuizResult result = fromJsonArray(row);
                if (result != null) {
                    resultSet.add(result);
                }
            }
        } catch (Exception e) {
            // do nothing.
        }
        return resultSet;
    }

    /**
     * 将测试结果对象转换为 JSON 数组
     * @param src 测试结果
     * @return 返回数组对象
     */
    private static JSONArray toJsonArray(final QuizResult src) {
        try {
            JSONArray result = new JSONArray();
            // Each record is sent as a fixed-position array: key, number, last word index, then
            // the three scores, the same order that fromJsonArray reads.
            result.put(0, src.dictKey);
            result.put(1, src.number);
            result.put(2, src.lastWordIndex);
            result.put(3, src.score1);
            result.put(4, src.score2);
            result.put(5, src.score3);
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 创建认证与数据请求
     * @param results 需要同步的结果
     * @return 返回 JSON 格式请求
     */
    private JSONObject buildRequest(final ArrayList<QuizResult> results) {
        try {
            JSONObject json = new JSONObject();
            // 登录认证信息，包括电子邮件与密码
            json.put("email", this.app.member.email);
            json.put("password", this.app.member.password);
            JSONArray data = new JSONArray();
            for (QuizResult r : results) {
                JSONArray row = toJsonArray(r);
                data.put(row);
            }
            json.put("data", data);
            return json;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 从服务器记录恢复出一条测试结果
     * @param row 服务器记录
     * @return 返回测试结果
     */
    private static QuizResult fromJsonArray(final JSONArray row) {
        try {
            QuizResult result = new QuizResult();
            result.dictKey = row.getString(0);
            // The number is read as a string and parsed into an integer; a row that cannot be
            // parsed makes the whole row null.
            result.number = Integer.valueOf(row.getString(1));
            result.lastWordIndex = row.getInt(2);
            result.score1 = row.getInt(3);
            result.score2 = row.getInt(4);
            result.score3 = row.getInt(5);
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 发送请求并返回结果
     * @param request 请求对象
     * @return 返回解析出的结果
     */
    private JSONObject postRequest(final JSONObject request) {
        String json = request.toString();
        HttpRequest httpRequest = new HttpRequest(this.app.contentStore.getSyncUrl());
        // The whole request JSON goes as a single form parameter named "token".
        httpRequest.addParam("token", json);
        httpRequest.send();
        // 解析服务器返回的结果
        if (httpRequest.statusCode == HttpURLConnection.HTTP_OK) {
            try {
                return new JSONObject(httpRequest.responseBody);
            } catch (Exception e) { }
        }
        return null;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        String result = "";
        // An inactive member sends no request and gets the same message as a server failure.
        if (!this.app.isMemberActive()) {
            result = "服务暂不可用，请稍候再试。";
        } else {
            // 组织服务数据请求
            publishProgress(new String[] { "正在准备数据……" });
            JSONObject request = this.buildRequest(this.app.dataStore.getAllUnits());
            // 发送请求数据并取得返回结果
            publishProgress(new String[] { "正在获取更新……" });
            JSONObject response = this.postRequest(request);
            // A reply with no "data" array counts as a failure, so nothing local is changed.
            if (response == null || response.optJSONArray("data") == null) {
                // 暂不可用，请稍候再试
                result = "服务暂不可用，请稍候再试。";
            } else {
                // 更新本机数据并显示结果
                publishProgress(new String[] { "正在同步，请稍候……" });
                ArrayList<QuizResult> records = parseRecords(response);
                // Only the parsed records are passed on; rows that could not be read are left out.
                this.app.dataStore.saveUnits(records);
                // onPostExecute compares against this exact text to log the success event, so the
                // two must stay the same.
                result = "同步完成";
            }
        }
        return result;
    }

    @Override
    protected final void onPostExecute(final Object result) {
        // 关闭进度对话框
        this.progressDialog.dismiss();
        String message = (String)result;
        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
        if (message.equals("同步完成")) {
            Analytics.logEvent(this.context, "sync_data_success");
        }
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        // 显示一个对话框
        this.progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(final Object... values) {
        // publishProgress is always called here with a single String array, so the first element
        // is the status text.
        String status = ((String[])values)[0];
        this.progressDialog.setMessage(status);
        super.onProgressUpdate(values);
    }

}
