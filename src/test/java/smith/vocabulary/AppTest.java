package smith.vocabulary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import accountserver.AccountServer;
import smith.vocabulary.activity.LoadActivity;
import smith.vocabulary.app.Application;
import smith.vocabulary.support.RegisterForm;

/**
 * Starts the app the way its launcher does, with the account server stand-in on its port, and
 * opens each next screen through the manifest's intent filters.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected AccountServer server;
    protected Application app;
    private final HashMap<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();

    @Before
    public void startServer() {
        server = new AccountServer(AccountServer.PORT);
        server.start();
        app = (Application) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the splash and its 1 s handler and returns the home screen it opens. */
    protected Activity start() {
        ActivityController<LoadActivity> splash = Robolectric.buildActivity(LoadActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return next(splash.get());
    }

    /** Opens the screen that the activity asked for last, as Android resolves it; null if none. */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, new Intent(intent)).setup();
            screens.put(controller.get(), controller);
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Brings a screen back to the front, as when the one above it closes. */
    protected void resume(Activity activity) {
        screens.get(activity).pause().resume();
        settle();
    }

    protected void pause(Activity activity) {
        screens.get(activity).pause();
        settle();
    }

    /** Taps an item of the home screen's popup menu and returns the screen it opens, if any. */
    protected Activity menu(Activity home, int item) {
        home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        GridView grid = (GridView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popupmenu);
        grid.performItemClick(grid, item, item);
        settle();
        return next(home);
    }

    /** Registers an account through the app's join form, which also logs it in. */
    protected void join(String name, String email, String password) {
        RegisterForm form = new RegisterForm();
        form.username = name;
        form.email = email;
        form.password = password;
        form.confirmPassword = password;
        if (!RegisterForm.register(form, app)) {
            throw new AssertionError(form.errorMessage);
        }
    }

    /** Lets background tasks finish and the main looper run what they and the handlers posted. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try { Thread.sleep(15); } catch (InterruptedException e) { }
        }
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
