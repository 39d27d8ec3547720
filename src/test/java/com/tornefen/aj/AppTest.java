package com.tornefen.aj;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.library.nio.pushback.SupportService;
import com.tornefen.aj.application.MyApp;
import com.tornefen.aj.config.ActivityTack;
import com.tornefen.aj.ui.login.LoginActivity;
import com.tornefen.aj.ui.main.MainActivity;
import com.tornefen.aj.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app runs under Robolectric against the API and push stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String ACCOUNT = "13800000001";
    protected static final String PASSWORD = "123456";

    private static ApiServer server;
    protected ApiServer api;
    private SupportService pushService;

    @Before
    public void startServers() throws Exception {
        if (server == null) {
            server = new ApiServer().start();
        }
        api = server;
        api.reset();
        // the support library keeps one LocalBroadcastManager for the process, made with an earlier
        // test's application: each test gets its own
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        System.setProperty("aj.api.url", api.url());
        System.setProperty("aj.push.host", api.push().host());
        System.setProperty("aj.push.port", String.valueOf(api.push().port()));
        // the host binds the push service that MainActivity starts
        Application app = RuntimeEnvironment.getApplication();
        pushService = Robolectric.setupService(SupportService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SupportService.class),
                pushService.onBind(null));
    }

    @After
    public void clearApp() throws Exception {
        pushService.onDestroy();
        UserSession.setCurrentUser(null);
        ActivityTack.getInstanse().removeAll();
        MyApp.pushService = null;
        Field instance = com.tornefen.aj.util.ToastUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Runs the main looper until the condition holds (requests run on their own threads); its clock
     * moves on as the real time passes.
     */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        fail("timed out waiting for " + what);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** The activity that the given one started next, started for real. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        final Activity source = from;
        final Intent[] started = new Intent[1];
        waitFor(type.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(source).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return start(type, started[0]);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        // ButterKnife takes no other click until the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Signs in through the login screen and returns the main screen. */
    protected MainActivity login() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_phone, ACCOUNT);
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.btn_login);
        return next(login, MainActivity.class);
    }
}
