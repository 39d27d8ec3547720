/*
 * Drives the account screens end to end. Each test types into fields, taps buttons and follows the
 * screen that opens next, then checks both the UI and what the server side recorded, read through
 * api. Tests that create an account or change a password confirm the change by reading the
 * accounts table and by logging in again. Several steps idle the main looper or poll until a
 * toast, snackbar or dialog appears, because the screens react to server replies that arrive
 * later.
 */
package com.tornefen.aj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tornefen.aj.application.MyApp;
import com.tornefen.aj.ui.login.FindPwdActivity;
import com.tornefen.aj.ui.login.FindResultActivity;
import com.tornefen.aj.ui.login.LoginActivity;
import com.tornefen.aj.ui.login.RegisterActivity;
import com.tornefen.aj.ui.login.ResetPwdActivity;
import com.tornefen.aj.ui.login.WelcomeActivity;
import com.tornefen.aj.ui.main.MainActivity;
import com.tornefen.aj.ui.me.EditInfoActivity;
import com.tornefen.aj.util.UserSession;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: start, log in, register, recover and change the password, log out, leave. */
public class AccountTest extends AppTest {

    private static String title(Activity activity) {
        // Reads the tv_title text inside the shared title bar, so a screen's title is compared
        // exactly as displayed.
        return text(activity.findViewById(R.id.titleView), R.id.tv_title);
    }

    /** Asks for an SMS code on a code screen and returns it as the phone's owner reads it. */
    private String smsCode(Activity screen, String mobile) throws Exception {
        // Waiting for the success toast first means the request has been answered, so lastSmsCode
        // is not read before the code exists.
        click(screen, R.id.tv_code);
        waitToast(screen.getString(R.string.send_success));
        return api.lastSmsCode(mobile);
    }

    private LoginActivity loginScreen() {
        return start(LoginActivity.class, new Intent());
    }

    /** Types an account and password and asks to log in. */
    private static void logIn(LoginActivity login, String phone, String pwd) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, pwd);
        click(login, R.id.btn_login);
    }

    /** The password the stand-in keeps for this account, or null when there is no such account. */
    private String password(String mobile) {
        // A linear scan over the accounts rows, where the first row whose mobile matches gives the
        // answer.
        for (int i = 0; i < api.table("accounts").size(); i++) {
            JsonObject row = api.table("accounts").get(i).getAsJsonObject();
            if (mobile.equals(row.get("mobile").getAsString())) return row.get("password").getAsString();
        }
        return null;
    }

    /** The wrong-password dialog: it shows after the server refuses the login. */
    private static void waitLoginRefused(final LoginActivity login) throws Exception {
        waitFor("login dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A dialog only counts once it is showing and contains an alertConfirm view.
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.alertConfirm) != null;
            }
        });
        // The loading view must already be gone by the time the dialog shows.
        assertFalse(login.getLoadingView().isShowing());
    }

    @Test
    public void startShowsLoginThenAutoLogin() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
        // Two seconds of main-looper time let the welcome screen's delayed step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LoginActivity login = next(welcome, LoginActivity.class);
        assertTrue(welcome.isFinishing());
        // On a first start the phone field is empty and the login screen opens nothing further,
        // since no user is saved.
        assertEquals("", text(login, R.id.et_phone));
        assertNull(shadowOf(login).getNextStartedActivity());

        logIn(login, ACCOUNT, PASSWORD);
        next(login, MainActivity.class);
        // the app starts again: memory gone, the saved user read back from storage
        MyApp.getInstance().loggedIn = false;
        // currentUser is a static field, so it is reached by reflection and set on a null
        // instance.
        Field current = UserSession.class.getDeclaredField("currentUser");
        current.setAccessible(true);
        current.set(null, null);
        welcome = start(WelcomeActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        login = next(welcome, LoginActivity.class);
        // The saved account is filled in, and the screen moves on to MainActivity without any
        // typing.
        assertEquals(ACCOUNT, text(login, R.id.et_phone));
        MainActivity main = next(login, MainActivity.class);
        assertTrue(MyApp.getInstance().loggedIn);
        assertEquals(main.getString(R.string.text_lock), title(main));
    }

    @Test
    public void loginShowsMainWithFourTabs() throws Exception {
        MainActivity main = login();
        assertEquals(ACCOUNT, UserSession.getCurrentUser().getAccount());
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        int[] tabs = {R.id.tabDeviceBtn, R.id.tabHomeBtn, R.id.tabActivityBtn, R.id.tabMeBtn};
        int[] titles = {R.string.text_lock, R.string.text_home, R.string.text_activity, R.string.text_me};
        // The order 3, 1, 2, 0 makes every click switch to a different tab from the one before, so
        // each check follows a real change.
        for (int i : new int[]{3, 1, 2, 0}) {
            click(main, tabs[i]);
            shadowOf(Looper.getMainLooper()).idle();
            // For tab i the pager sits on page i, the title shows titles[i] and that tab button is
            // selected; for example, tabMeBtn gives page 3 and text_me.
            assertEquals(i, pager.getCurrentItem());
            assertEquals(main.getString(titles[i]), title(main));
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void loginInputChecksSendNothing() throws Exception {
        LoginActivity login = loginScreen();
        // Each row holds a phone, a password and the expected toast: an empty phone, a seven-digit
        // phone and an empty password.
        String[][] cases = {{"", PASSWORD, login.getString(R.string.phone_empty)},
                {"1380000", PASSWORD, login.getString(R.string.phone_illegal)},
                {ACCOUNT, "", login.getString(R.string.pwd_empty)}};
        for (String[] c : cases) {
            logIn(login, c[0], c[1]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[2], toast());
            // No loading view means the login stopped at the input check.
            assertFalse(login.getLoadingView().isShowing());
        }
        // No dialog means no refusal came back, and no login means no acceptance came back either.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(MyApp.getInstance().loggedIn);
        // unchecked, the password shows as text that the keyboard still edits
        login.findViewById(R.id.check_show).performClick();
        // TYPE_MASK_CLASS keeps only the class bits and drops variation flags, so TYPE_CLASS_TEXT
        // combined with a password variation still masks to TYPE_CLASS_TEXT.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) login.findViewById(R.id.et_pwd)).getInputType() & InputType.TYPE_MASK_CLASS);
    }

    @Test
    public void wrongPasswordDialogRetryOrRecover() throws Exception {
        LoginActivity login = loginScreen();
        // 654321 serves as a password the server refuses for ACCOUNT.
        logIn(login, ACCOUNT, "654321");
        waitLoginRefused(login);
        assertFalse(MyApp.getInstance().loggedIn);
        clickDialog(R.id.alertConfirm);
        // Confirm means retry: the password field is cleared and no screen opens.
        assertEquals("", text(login, R.id.et_pwd));
        assertNull(shadowOf(login).getNextStartedActivity());

        // Idling lets the dismissal finish, so the next wait can only be met by a new dialog that
        // is showing.
        shadowOf(Looper.getMainLooper()).idle();
        logIn(login, ACCOUNT, "654321");
        waitLoginRefused(login);
        clickDialog(R.id.alertCancel);
        // Cancel means recover: the password recovery screen opens with the phone number carried
        // over.
        FindPwdActivity find = next(login, FindPwdActivity.class);
        assertEquals(ACCOUNT, text(find, R.id.et_phone));
    }

    @Test
    public void registerThenLogIn() throws Exception {
        String mobile = "13900000009";
        LoginActivity login = loginScreen();
        click(login, R.id.btn_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.et_phone, ACCOUNT);
        click(register, R.id.tv_code);
        // An existing account is refused with a snackbar, and no code is recorded for it.
        waitFor("refusal", () -> "该账号已存在".equals(snack(register)));
        assertNull(api.lastSmsCode(ACCOUNT));

        type(register, R.id.et_phone, mobile);
        String code = smsCode(register, mobile);
        type(register, R.id.et_pwd, "abc123");
        // The wrong code is chosen to differ from the real one, whatever that is: 111111 when the
        // real code is 000000, otherwise 000000.
        type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.btn_register);
        waitFor("refusal", () -> "验证码错误".equals(snack(register)));
        // A refused code must leave no account behind.
        assertNull(password(mobile));

        type(register, R.id.et_code, code);
        click(register, R.id.btn_register);
        waitToast(register.getString(R.string.register_success));
        // Success closes the register screen and stores the typed password, and the login screen
        // comes next.
        assertTrue(register.isFinishing());
        assertEquals("abc123", password(mobile));
        login = next(register, LoginActivity.class);
        logIn(login, mobile, "abc123");
        next(login, MainActivity.class);
        // userName holds the phone number that was used to log in.
        assertEquals(mobile, MyApp.getInstance().userName);
    }

    @Test
    public void recoverPasswordThenLogIn() throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.et_phone, ACCOUNT);
        // The phone typed on the login screen carries over to the recovery screen.
        click(login, R.id.btn_forget);
        FindPwdActivity find = next(login, FindPwdActivity.class);
        assertEquals(ACCOUNT, text(find, R.id.et_phone));
        type(find, R.id.et_code, smsCode(find, ACCOUNT));
        type(find, R.id.et_pwd, "new456");
        click(find, R.id.btn_confirm);
        FindResultActivity result = next(find, FindResultActivity.class);
        assertEquals(find.getString(R.string.find_success), text(result, R.id.content));
        assertEquals("new456", password(ACCOUNT));
        click(result, R.id.btn_confirm);

        login = next(result, LoginActivity.class);
        logIn(login, ACCOUNT, PASSWORD);
        // The old password must now be refused and the new one accepted.
        waitLoginRefused(login);
        clickDialog(R.id.alertConfirm);
        shadowOf(Looper.getMainLooper()).idle();
        logIn(login, ACCOUNT, "new456");
        next(login, MainActivity.class);
    }

    @Test
    public void changePasswordThenLogIn() throws Exception {
        EditInfoActivity info = profile(login());
        assertEquals(ACCOUNT, text(info, R.id.tv_phone));
        click(info, R.id.layout_password);
        // The first reset screen only requests the code and is not used further, which shows that
        // the code stays valid for a later screen.
        String code = smsCode(next(info, ResetPwdActivity.class), ACCOUNT);
        // the screen opened again, with the code already received
        click(info, R.id.layout_password);
        ResetPwdActivity reset = next(info, ResetPwdActivity.class);
        type(reset, R.id.et_code, code);
        type(reset, R.id.et_pwd, "new789");
        click(reset, R.id.btn_confirm);
        FindResultActivity result = next(reset, FindResultActivity.class);
        assertEquals(reset.getString(R.string.reset_success), text(result, R.id.content));
        // The result screen shared with recovery is told apart here by its reset title and its
        // reset_success text.
        assertEquals(reset.getString(R.string.reset_password), title(result));
        assertEquals("new789", password(ACCOUNT));
        click(result, R.id.btn_confirm);

        LoginActivity login = next(result, LoginActivity.class);
        logIn(login, ACCOUNT, "new789");
        next(login, MainActivity.class);
    }

    @Test
    public void logOutCancelStaysThenConfirmLeaves() throws Exception {
        EditInfoActivity info = profile(login());
        click(info, R.id.btn_logout);
        clickDialog(R.id.alertCancel);
        // give a logout request, if one went, the time to come back
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Nothing opened and the user is still logged in, so cancel did not log out.
        assertNull(shadowOf(info).getNextStartedActivity());
        assertTrue(MyApp.getInstance().loggedIn);

        click(info, R.id.btn_logout);
        clickDialog(R.id.alertConfirm);
        next(info, LoginActivity.class);
        // After confirm the login screen opens with a log_out toast, and the logged-in flag, the
        // session and the saved info entry in user_data are all cleared.
        assertEquals(info.getString(R.string.log_out), toast());
        assertFalse(MyApp.getInstance().loggedIn);
        assertNull(UserSession.getCurrentUser());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("user_data", 0).contains("info"));
    }

    @Test
    public void firstBackOnMainShowsExitToast() throws Exception {
        MainActivity main = login();
        // dispatchKeyEvent returns true because the key was consumed, and the first back press
        // only shows the exit toast and leaves the screen open.
        assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(main.getString(R.string.app_exit), toast());
        assertFalse(main.isFinishing());
    }
}
