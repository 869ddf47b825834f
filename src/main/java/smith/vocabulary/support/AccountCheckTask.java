/*
 * Logs in again in the background with the email and password saved in preferences, then notifies
 * the listener on the UI thread only when that login succeeds. doInBackground returns a Boolean
 * that onPostExecute unboxes. A failed login, or no saved member, ends silently with no callback.
 */
package smith.vocabulary.support;

import android.content.Context;
import android.os.AsyncTask;

import smith.vocabulary.app.Application;
import smith.vocabulary.model.Member;

/**
 * 检查账户是否有效
 * 在 doInBackground 中登录用户并与服务器交互，验证成功后在 onPostExecute() 中通知监听器。
 */
public final class AccountCheckTask extends AsyncTask {

    private Application app;
    private AccountCheckListener listener;

    public AccountCheckTask(final Context context, final AccountCheckListener listener) {
        this.app = (Application)context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        // 开始尝试自动登录
        LoginForm model = new LoginForm();
        // With no saved member the login is skipped and the task reports false.
        Member account = this.app.prefs.loadMember();
        Boolean success = false;
        if (account != null) {
            model.email = account.email;
            model.password = account.password;
            // 登录并校验当前用户有效性
            success = LoginForm.login(model, this.app);
        }
        return success;
    }

    @Override
    protected final void onPostExecute(final Object result) {
        // The result is always the Boolean built in doInBackground, so the cast holds.
        Boolean success = (Boolean)result;
        super.onPostExecute(result);
        // The listener is optional; failure never reaches it.
        if (success && this.listener != null) {
            this.listener.onCompleted();
        }
    }

}
