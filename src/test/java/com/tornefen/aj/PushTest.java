/*
 * Exercises the app's push channel against the test server behind api: each test first calls
 * signedIn, which logs in, waits for the server to record a push sign-in for ACCOUNT and then
 * waits for the app to hold a client id, so every later event has a live channel to arrive on. The
 * tests then raise server-side events (lock events, push messages, remote-open requests, held lock
 * replies) and watch what the app does with them: notification id 1, broadcasts, started
 * activities, dialogs and toasts. tap and waitSignedOut stand in for the system by hand,
 * delivering a notification's broadcast to its receiver and destroying the stopped push service.
 */
package com.tornefen.aj;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.tornefen.aj.application.MyApp;
import com.tornefen.aj.ui.lock.LockFindActivity;
import com.tornefen.aj.ui.lock.RemoteOpenActivity;
import com.tornefen.aj.ui.login.FindResultActivity;
import com.tornefen.aj.ui.login.LoginActivity;
import com.tornefen.aj.ui.login.ResetPwdActivity;
import com.tornefen.aj.ui.main.MainActivity;
import com.tornefen.aj.ui.me.EditInfoActivity;
import com.tornefen.aj.ui.message.MessageActivity;
import com.tornefen.aj.util.CommonUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The push channel: sign-in and sign-out, alarms, push messages, remote-open requests, a lock's reply. */
public class PushTest extends AppTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The notification the app posts (alarms and messages share id 1). */
    private static Notification waitNotification() throws Exception {
        // Polls, because the notification is posted once the push message has travelled through
        // the channel, not during the call that sent it.
        waitFor("notification", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(notifications()).getNotification(1) != null;
            }
        });
        // Read again after the wait, since the callable only reports presence; a later
        // notification with the same id replaces this one.
        return shadowOf(notifications()).getNotification(1);
    }

    /** The tap: runs the manifest receiver that the content intent names, as the system does (the host here delivers broadcasts by action only). */
    private static void tap(Notification notification) {
        // The intent wrapped by the pending intent, whose component names the receiver class that
        // should handle the tap.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        // Only a broadcast pending intent belongs on this path; an activity or service pending
        // intent would need other handling, so the test fails early.
        assertTrue(shadowOf(notification.contentIntent).isBroadcastIntent());
        for (ShadowApplication.Wrapper receiver : shadowOf(app()).getRegisteredReceivers()) {
            // Matched by fully qualified class name; the first matching registered receiver gets
            // the intent, and the loop stops there.
            if (receiver.broadcastReceiver.getClass().getName().equals(intent.getComponent().getClassName())) {
                receiver.broadcastReceiver.onReceive(app(), intent);
                return;
            }
        }
        // Reached only when no registered receiver has the component's class.
        fail("no receiver " + intent.getComponent());
    }

    /** Logs in and waits until the push channel is signed in and acked. */
    private MainActivity signedIn() throws Exception {
        MainActivity main = login();
        // The server side must see the push login for this account within the bounded wait, or the
        // test fails here rather than later on a missing notification.
        assertTrue(api.push().awaitLogin(ACCOUNT, 10000));
        waitFor("push ack", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-null client id means the app has received the server's acknowledgement,
                // not merely opened the connection.
                return MyApp.getInstance().getClientId() != null;
            }
        });
        return main;
    }

    /** Whether a text view under root shows this text. */
    private static boolean shows(View root, String expected) {
        // Exact match on the whole text, depth-first through the view tree; partial text does not
        // count.
        if (root instanceof TextView && expected.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), expected)) return true;
            }
        }
        return false;
    }

    /** The app has stopped the push service; the system destroys it (the host here does not), the channel closes. */
    private void waitSignedOut() throws Exception {
        // Takes the next entry from the host's record of stopped services; it is null when the app
        // never stopped one, and the assertion below reports that.
        Intent stopped = shadowOf(app()).getNextStoppedService();
        assertNotNull(stopped);
        assertEquals("com.library.nio.pushback.SupportService", stopped.getComponent().getClassName());
        // Calls onDestroy directly so the push service closes its channel, which the host would
        // otherwise never trigger.
        MyApp.pushService.onDestroy();
        waitFor("push signed out", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls the server until the account no longer counts as signed in, proving the
                // channel actually closed.
                return !api.push().signedIn(ACCOUNT);
            }
        });
    }

    @Test
    public void loginSignsInToPushAndLogoutSignsOut() throws Exception {
        EditInfoActivity info = profile(signedIn());
        assertTrue(api.push().signedIn(ACCOUNT));
        click(info, R.id.btn_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // performClick returns true only when a click listener is attached, so this also checks
        // that the confirm button is wired.
        assertTrue(dialog.findViewById(R.id.alertConfirm).performClick());
        next(info, LoginActivity.class);
        waitSignedOut();
        // signing in again signs in to push again (the host hands back the same service)
        login();
        assertTrue(api.push().awaitLogin(ACCOUNT, 10000));
    }

    @Test
    public void channelReconnectsAfterDrop() throws Exception {
        signedIn();
        // Kept so the wait below can demand a different id, which tells a fresh sign-in apart from
        // the old session still being reported.
        final Long first = MyApp.getInstance().getClientId();
        api.push().drop(ACCOUNT);
        waitFor("push signed in again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Long id = MyApp.getInstance().getClientId();
                return id != null && !id.equals(first);
            }
        });
        // After reconnecting, a new message must still reach the phone, which shows the new
        // channel delivers and not just that it signed in.
        api.addPushMessage(ACCOUNT, "明天上午停水", null);
        assertEquals("明天上午停水", waitNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void passwordChangeSignsOutOfPush() throws Exception {
        EditInfoActivity info = profile(signedIn());
        click(info, R.id.layout_password);
        ResetPwdActivity reset = next(info, ResetPwdActivity.class);
        click(reset, R.id.tv_code);
        waitToast(reset.getString(R.string.send_success));
        type(reset, R.id.et_code, api.lastSmsCode(ACCOUNT));
        type(reset, R.id.et_pwd, "new789");
        click(reset, R.id.btn_confirm);
        FindResultActivity result = next(reset, FindResultActivity.class);
        click(result, R.id.btn_confirm);
        next(result, LoginActivity.class);
        waitSignedOut();
    }

    @Test
    public void alarmNotifiesAndVibratesOnlyWhereAlarmSettingIsOn() throws Exception {
        signedIn();
        // the lock tab keeps each lock's alarm setting: on for LK1001, off for LK1002
        waitFor("lock settings", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls until LK1001's alarm setting reads as on, which means the lock tab has
                // loaded the settings that the later checks depend on.
                return CommonUtils.getTipsAlarm("LK1001");
            }
        });
        // an opening is no alarm: the home records refresh, nothing is notified
        api.lockEvent("LK1001", 1, 1, null);
        waitFor("home records refresh", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
                    // The refresh is seen as a broadcast with this action among everything the app
                    // has sent.
                    if ("com.tornefen.push.home.update".equals(sent.getAction())) return true;
                }
                return false;
            }
        });
        // Checked after the refresh broadcast, so the event has already been handled and no
        // notification was posted for it.
        assertNull(shadowOf(notifications()).getNotification(1));

        api.lockEvent("LK1001", 2, 1, null);
        Notification alarm = waitNotification();
        assertEquals("报警", alarm.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("防撬报警", alarm.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The vibration pattern is present because LK1001's alarm setting is on.
        assertArrayEquals(new long[]{0, 2000, 1000, 3000}, alarm.vibrate);

        // Cleared so that waitNotification below cannot return the LK1001 alarm that still holds
        // id 1.
        notifications().cancelAll();
        api.lockEvent("LK1002", 2, 4, null);
        alarm = waitNotification();
        assertEquals("低电报警", alarm.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // LK1002's alarm setting is off: it is still notified, but with no vibration pattern.
        assertNull(alarm.vibrate);
    }

    @Test
    public void pushMessageNotifiesAndTapOpensIt() throws Exception {
        MainActivity main = signedIn();
        api.addPushMessage(ACCOUNT, "明天上午停水", null);
        Notification push = waitNotification();
        assertEquals("明天上午停水", push.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The notification's broadcast receiver turns the tap into an activity start, which the
        // next lines pick up.
        tap(push);
        Intent tapped = shadowOf(app()).getNextStartedActivity();
        assertNotNull(tapped);
        assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
        // with no main screen running, the system starts one with the intent: it opens the message
        started(start(MainActivity.class, new Intent(tapped)), MessageActivity.class);
        // MainActivity is on top and single-top: the system hands it the intent
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, tapped));
        // Handing the intent to the running MainActivity must lead it on to the message screen.
        final MessageActivity messages = next(main, MessageActivity.class);
        // The message screen opens on its second page, index 1.
        assertEquals(1, ((ViewPager) messages.findViewById(R.id.mViewPager)).getCurrentItem());
        waitFor("message listed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls, because the list fills once the app has fetched the messages.
                return shows(messages.getWindow().getDecorView(), "明天上午停水");
            }
        });
    }

    @Test
    public void remoteOpenRequestOpensDialogAndOpens() throws Exception {
        MainActivity main = signedIn();
        api.requestRemoteOpen("LK1001", "246810");
        final RemoteOpenActivity open = next(main, RemoteOpenActivity.class);
        DialogFragment dialog = (DialogFragment) open.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("阳光花园502", text(dialog.getView(), R.id.tv_title));
        ((EditText) dialog.getView().findViewById(R.id.ver_codeview)).setText("246810");
        assertTrue(dialog.getView().findViewById(R.id.alertConfirm).performClick());
        waitToast("开锁成功");
        // The screen closes itself once the open succeeds.
        assertTrue(open.isFinishing());
        for (JsonElement lock : api.table("locks")) {
            // The server clears the pending request from every lock row once the open is done.
            assertFalse(lock.getAsJsonObject().has("reqId"));
        }
    }

    @Test
    public void lockReplyEndsPendingBind() throws Exception {
        signedIn();
        // The server now holds each lock reply until lockReply releases it, which leaves the bind
        // pending in between.
        api.holdLockReplies(true);
        // the phone search, opened from the lock tab (its route is the lock tab's)
        LockFindActivity find = start(LockFindActivity.class, new Intent());
        final RecyclerView houses = (RecyclerView) find.findViewById(R.id.recyclerView);
        waitFor("houses", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both houses from the search must be laid out before the loop clicks row 0.
                return houses.getChildCount() == 2;
            }
        });
        // Each case gives a password, the lock's reply code and the toast expected; the first case
        // binds and the second fails.
        String[][] cases = {{"444444", "0", find.getString(R.string.bind_success)},
                {"555555", "1", find.getString(R.string.bind_fail)}};
        for (String[] c : cases) {
            // Taken before the click, since a sent bind removes one row from the list.
            final int rows = houses.getAdapter().getItemCount();
            // Always row 0: after the first case removes its house, the second case reaches the
            // other one.
            assertTrue(houses.getChildAt(0).performClick());
            // Runs the queued main-thread work so the bind dialog fragment is shown and has a
            // view.
            shadowOf(Looper.getMainLooper()).idle();
            View bind = ((DialogFragment) find.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
            ((EditText) bind.findViewById(R.id.et_pwd)).setText(c[0]);
            assertTrue(bind.findViewById(R.id.alertConfirm).performClick());
            // sent to the lock: the screen waits for its reply
            waitFor("sent", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The row leaves the list as soon as the request is sent, before any reply
                    // from the lock.
                    return houses.getAdapter().getItemCount() == rows - 1;
                }
            });
            // While the reply is held, the loading view must stay up.
            assertTrue(find.getLoadingView().isShowing());
            // Releases the held reply with this case's code; it returns false if no bind was
            // waiting.
            assertTrue(api.lockReply(c[1]));
            waitToast(c[2]);
            assertFalse(find.getLoadingView().isShowing());
        }
        // Only the bind answered with code 0 is recorded on the server.
        assertNotNull(binding(ACCOUNT, "LK1004"));
        assertNull(binding(ACCOUNT, "LK1005"));
    }
}
