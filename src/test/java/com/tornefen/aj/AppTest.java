/*
 * Base of the UI tests: before each test it starts one ApiServer shared by the whole JVM (reset
 * each time), points the app at it through system properties, and registers a SupportService
 * binder so the bind that MainActivity makes succeeds. After each test it clears the static state
 * the app keeps between tests. The helpers act as a user would: start creates a screen through its
 * full lifecycle, type and click act on views, and waitFor polls the main looper until answers
 * from request threads have landed. started and next pick up the screen a screen launched, and
 * login chains them from the login screen to MainActivity.
 */
package com.tornefen.aj;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.library.nio.pushback.SupportService;
import com.tornefen.aj.application.MyApp;
import com.tornefen.aj.config.ActivityTack;
import com.tornefen.aj.entity.LockDeviceVo;
import com.tornefen.aj.ui.login.LoginActivity;
import com.tornefen.aj.ui.main.MainActivity;
import com.tornefen.aj.ui.main.fragment.LockFragment;
import com.tornefen.aj.ui.me.EditInfoActivity;
import com.tornefen.aj.util.UserSession;
import com.tornefen.aj.view.SmsCountdown;
import com.yanzhenjie.recyclerview.swipe.SwipeAdapterWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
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

    /**
     * login() types these; HomeTest also matches server rows' account field against ACCOUNT.
     */
    protected static final String ACCOUNT = "13800000001";
    protected static final String PASSWORD = "123456";

    /**
     * Static, so the server started by the first test keeps running for every later test in the
     * JVM; api is the per-test handle to the same instance.
     */
    private static ApiServer server;
    protected ApiServer api;
    private SupportService pushService;

    @Before
    public void startServers() throws Exception {
        if (server == null) {
            server = new ApiServer().start();
        }
        api = server;
        // The server instance outlives each test, so it is reset at the start of every one.
        api.reset();
        // the support library keeps one LocalBroadcastManager for the process, made with an earlier
        // test's application: each test gets its own
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // Set before any screen is created; HomeTest changes aj.api.url mid-test to make the app's
        // requests fail, which shows the app reads the property at request time.
        System.setProperty("aj.api.url", api.url());
        System.setProperty("aj.push.host", api.push().host());
        System.setProperty("aj.push.port", String.valueOf(api.push().port()));
        // the host binds the push service that MainActivity starts
        Application app = RuntimeEnvironment.getApplication();
        // setupService runs the service's create; its binder is registered for the component name,
        // so a bindService for SupportService from the app receives that binder.
        pushService = Robolectric.setupService(SupportService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SupportService.class),
                pushService.onBind(null));
    }

    @After
    public void clearApp() throws Exception {
        // the code screens stop the shared countdown in onStop, which the host here never calls
        SmsCountdown.getInstance().stop();
        // startServers makes a fresh service each test, so this one is destroyed here.
        pushService.onDestroy();
        // The user, the activity stack and the push service field are static and survive between
        // tests in the same JVM, so each is cleared.
        UserSession.setCurrentUser(null);
        ActivityTack.getInstanse().removeAll();
        MyApp.pushService = null;
        // The ToastUtils instance field is reached by reflection and set to null so the next test
        // builds a new one.
        Field instance = com.tornefen.aj.util.ToastUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Runs the main looper until the condition holds (requests run on their own threads); its clock
     * moves on as the real time passes.
     */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Each pass runs what is already due, checks the condition, then sleeps 20 ms of real time
        // and moves the looper clock 20 ms too, so delayed posts keep pace with the request
        // threads. After 20 s of wall time the test fails naming what.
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
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views exist and are attached when it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** The activity that the given one started next, started for real. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Checks the class of the started intent, then creates the activity from that very intent,
        // so the extras the caller put in reach the new screen.
        return start(type, started(from, type));
    }

    /** The next intent this activity started, waited for. */
    protected static Intent started(Activity from) throws Exception {
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one-element array keeps it
        // from the lambda; it could not be fetched again afterwards.
        waitFor("a started activity", () -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }

    protected static Intent started(Activity from, Class<?> type) throws Exception {
        Intent intent = started(from);
        // Fails on an intent for another class instead of starting the wrong screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Hands a finished child's result to the screen that started it. */
    protected static void returnResult(Activity parent, Activity child) {
        // Only a finished child has its final result; receiveResult matches the child's starting
        // intent to find the request code, so the child must have been created from the intent the
        // parent sent, as next() does.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        // performClick returns false when no click listener is set, so a view without a handler
        // fails the test here.
        assertTrue(view.performClick());
        // ButterKnife takes no other click until the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view of the dialog shown last. */
    protected static void clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(id));
    }

    /** Taps an item of the popup window shown last. */
    protected static void popup(int id) {
        // The popup window is read from the application shadow, as popup windows are not found
        // through the activity.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitToast(String expected) throws Exception {
        waitFor("toast " + expected, () -> expected.equals(toast()));
    }

    /** The text of the snackbar shown in the activity, or null. */
    protected static String snack(Activity activity) {
        // findViewById returns null when no snackbar is showing in the window, hence the null
        // result.
        TextView snack = activity.findViewById(android.support.design.R.id.snackbar_text);
        return snack == null ? null : snack.getText().toString();
    }

    /** The fragment of this type in the activity, at any depth. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Breadth-first: the list is a copy that grows as each fragment's child fragments are
        // appended, so nested fragments at any depth are reached and the first match in that order
        // wins.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static RecyclerView list(View root) {
        return root.findViewById(R.id.recyclerView);
    }

    protected static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // Lists with swipe menus wrap the real adapter; unwrapping yields the BaseQuickAdapter
        // whose getData holds the items.
        if (adapter instanceof SwipeAdapterWrapper) {
            adapter = ((SwipeAdapterWrapper) adapter).getOriginAdapter();
        }
        return (BaseQuickAdapter<?, ?>) adapter;
    }

    /** The row at this adapter position, scrolled into view (the user scrolls to it). */
    protected static View row(RecyclerView list, int position) throws Exception {
        // scrollToPosition only asks for the scroll; the view holder exists after the next layout
        // pass, which the wait lets happen. Reaching the end this way can also make a list load
        // its next page.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The user pulls the list under root down: the spinner shows and the refresh listener runs. */
    protected static void pull(View root) throws Exception {
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipeRefresh);
        // setRefreshing(true) shows the spinner without calling the listener, so the stored
        // mListener is read by reflection and called as a drag would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The lock's row in the lock tab, once the list holds it. */
    protected static View lockRow(MainActivity main, String lockId) throws Exception {
        RecyclerView rows = list(fragment(main, LockFragment.class).getView());
        // A one-element array lets the lambda record the match; the scan repeats on every poll,
        // and if the id occurs twice the later position wins.
        int[] position = {-1};
        waitFor("lock " + lockId + " in the list", () -> {
            for (int i = 0; i < adapter(rows).getData().size(); i++)
                if (lockId.equals(((LockDeviceVo) adapter(rows).getData().get(i)).getLockId())) position[0] = i;
            return position[0] >= 0;
        });
        return row(rows, position[0]);
    }

    /** Me tab, then the profile screen. */
    protected static EditInfoActivity profile(MainActivity main) throws Exception {
        click(main, R.id.tabMeBtn);
        // Runs the looper once more after the tab switch so the me tab's rows can be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.tv_person);
        return next(main, EditInfoActivity.class);
    }

    /** The stand-in's binding of the account to the lock, or null. */
    protected JsonObject binding(String account, String lockId) {
        // Scans the server's bindings table directly and returns the first row matching both
        // account and lock id.
        for (JsonElement e : api.table("bindings")) {
            JsonObject b = e.getAsJsonObject();
            if (account.equals(b.get("account").getAsString()) && lockId.equals(b.get("lockId").getAsString())) return b;
        }
        return null;
    }

    /** Signs in through the login screen and returns the main screen. */
    protected MainActivity login() throws Exception {
        // Starts from an empty intent; started() fails unless the screen after sign-in is
        // MainActivity.
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_phone, ACCOUNT);
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.btn_login);
        return next(login, MainActivity.class);
    }
}
