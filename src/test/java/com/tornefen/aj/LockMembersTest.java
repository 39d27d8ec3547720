/*
 * Robolectric UI tests that log in, open a lock's screen and drive its members tab, its lock-user
 * list and its temporary-password list. Each test checks the screen's validation toasts, dialogs
 * and rows, and also checks the backing JSON tables that `api` exposes. `openLock` and
 * `openSetting` are the shared way in: login, tap the lock's row, build `LockOperateActivity` from
 * the intent main started, then pick a tab or a settings row. Row helpers force a layout pass
 * before reading views, so row indices follow adapter order. The `Contacts` provider serves the
 * contacts queries that the member screen makes when a contact is picked.
 */
package com.tornefen.aj;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tornefen.aj.ui.lock.LockOperateActivity;
import com.tornefen.aj.ui.lock.LockTempEditActivity;
import com.tornefen.aj.ui.lock.LockTemporaryActivity;
import com.tornefen.aj.ui.lock.LockTemporaryAddActivity;
import com.tornefen.aj.ui.lock.LockUserActivity;
import com.tornefen.aj.ui.lock.LockUserAddActivity;
import com.tornefen.aj.ui.lock.LockUserEditActivity;
import com.tornefen.aj.ui.lock.MemberAddActivity;
import com.tornefen.aj.ui.lock.MemberUpdateActivity;
import com.tornefen.aj.ui.lock.fragment.LockMemberFragment;
import com.tornefen.aj.ui.lock.fragment.LockSetFragment;
import com.tornefen.aj.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: lock members, lock users and temporary passwords, from the lock list onwards. */
public class LockMembersTest extends AppTest {

    /**
     * Set anew by every `openLock` call and kept so a test can drive the lock screen's lifecycle
     * later, as `membersListAndAdd` does with pause and resume to make the member list reload.
     */
    private ActivityController<LockOperateActivity> lockScreen;

    // ---- members ----

    @Test
    public void membersListAndAdd() throws Exception {
        // Tab index 3 selects `tabAdminBtn`, the tab whose `LockMemberFragment` these member tests
        // read.
        LockOperateActivity lock = openLock("LK1001", 3);
        RecyclerView list = list(fragment(lock, LockMemberFragment.class).getView());
        // The rows come from an asynchronous load, so the test polls with `waitFor` instead of
        // asserting at once.
        waitFor("members", () -> rows(list).size() == 2);
        assertEquals("[王租客 13800000003 member, 张房东 13800000001 admin]", members(list).toString());

        // The title bar's right-hand box acts as the add button; for an admin it opens
        // `MemberAddActivity`.
        click(rightBox(lock));
        MemberAddActivity add = next(lock, MemberAddActivity.class);
        // The save checks run in a fixed order: empty phone, then a malformed phone, then a
        // missing name, then the server's refusal of an existing member. Each step fixes only the
        // previous fault.
        click(add, R.id.btn_save);
        assertEquals(add.getString(R.string.phone_empty), lastToast());
        type(add, R.id.et_phone, "12345678901");
        click(add, R.id.btn_save);
        assertEquals(add.getString(R.string.phone_illegal), lastToast());
        type(add, R.id.et_phone, "13800000003");
        click(add, R.id.btn_save);
        assertEquals(add.getString(R.string.member_name), lastToast());
        type(add, R.id.et_name, "王租客");
        click(add, R.id.btn_save);
        // The duplicate phone is refused by the server and shown in a snackbar, not a toast, so
        // the wait reads the snackbar text.
        waitFor("refusal", () -> "该成员已存在".equals(snack(add)));

        type(add, R.id.et_phone, "13800000009");
        type(add, R.id.et_name, "赵六");
        click(add, R.id.btn_save);
        waitFor("added", add::isFinishing);
        assertEquals(add.getString(R.string.add_success), lastToast());
        // `binding` must find a lock binding for the new phone once the add succeeds.
        assertNotNull(binding("13800000009", "LK1001"));   // the new member's own lock list holds the lock
        // The list does not update by itself after the add; pausing and resuming the lock screen
        // makes it fetch the members again.
        lockScreen.pause().resume();
        waitFor("3 members", () -> rows(list).size() == 3);
        assertTrue(members(list).contains("赵六 13800000009 member"));
    }

    @Test
    public void memberAddFromContacts() throws Exception {
        // Registers `Contacts` under the contacts authority, so the screen's contact queries in
        // this test reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        LockOperateActivity lock = openLock("LK1001", 3);
        click(rightBox(lock));
        MemberAddActivity add = next(lock, MemberAddActivity.class);
        ShadowActivity screen = shadowOf(add);

        // `READ_CONTACTS` is not granted yet, so tapping the contacts row must ask for it rather
        // than open the picker.
        click(add, R.id.layout_contacts);   // asks for the permission; refused
        assertEquals(Manifest.permission.READ_CONTACTS, screen.getLastRequestedPermission().requestedPermissions[0]);
        // Feeds a denial back by hand with request code 1, as a user refusing the system prompt
        // would.
        add.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(add.getString(R.string.permission_fail), lastToast());
        // Drains every activity started for a result and fails if any of them is a pick intent,
        // proving a refusal never opens the picker.
        for (ShadowActivity.IntentForResult asked; (asked = screen.getNextStartedActivityForResult()) != null; ) {
            assertFalse(Intent.ACTION_PICK.equals(asked.intent.getAction()));   // no picker
        }

        // With the permission granted, the next tap goes straight to the picker without asking
        // again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(add, R.id.layout_contacts);
        Intent pick = screen.getNextStartedActivityForResult().intent;
        // Contact 8 has no phone rows in `Contacts`, so the phone field stays empty while the name
        // is still filled in from the display name.
        screen.receiveResult(pick, Activity.RESULT_OK,   // a contact with no number stored
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "8")));
        assertEquals("", text(add, R.id.et_phone));
        assertEquals("赵六", text(add, R.id.et_name));
        click(add, R.id.layout_contacts);
        pick = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Contact 7's stored number contains dashes; the field is expected to hold only the 11
        // digits.
        screen.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("13800000009", text(add, R.id.et_phone));
        assertEquals("赵六", text(add, R.id.et_name));
        click(add, R.id.btn_save);
        waitFor("added", add::isFinishing);
        assertEquals("赵六", binding("13800000009", "LK1001").get("nickName").getAsString());
    }

    @Test
    public void memberMenuRenameRemoteDelete() throws Exception {
        LockOperateActivity lock = openLock("LK1001", 3);
        LockMemberFragment members = fragment(lock, LockMemberFragment.class);
        RecyclerView list = list(members.getView());
        waitFor("members", () -> rows(list).size() == 2);
        // Records the latest dialog before tapping the user's own row; if the same dialog is still
        // the latest afterwards, no menu was opened.
        Dialog shown = ShadowDialog.getLatestDialog();
        clickRow(list, at(list, "张房东"));   // oneself: no menu
        assertEquals(shown, ShadowDialog.getLatestDialog());

        menu(list, at(list, "王租客"), R.id.btn_nick);
        MemberUpdateActivity update = next(lock, MemberUpdateActivity.class);
        // The phone is shown through the `text_phone` format string, not as the bare number.
        assertEquals(update.getString(R.string.text_phone, "13800000003"), text(update, R.id.tv_phone));
        // A single space is rejected like an empty name, so the nickname check ignores whitespace.
        type(update, R.id.et_nickName, " ");
        click(update, R.id.btn_save);
        assertEquals(update.getString(R.string.input_nick_name), lastToast());
        type(update, R.id.et_nickName, "王先生");
        click(update, R.id.btn_save);
        waitFor("renamed", update::isFinishing);
        assertEquals(update.getString(R.string.update_success), lastToast());
        // Delivers the update screen's result to the lock screen; the test waits for the renamed
        // row afterwards.
        returnResult(lock, update);
        waitFor("new name", () -> members(list).contains("王先生 13800000003 member"));

        menu(list, at(list, "王先生"), R.id.btn_open);
        // With remote opening off, the menu's open item asks `confirm_remote`; once it is on, the
        // same item asks `confirm_remote_close`.
        confirm(lock.getString(R.string.confirm_remote));
        waitFor("remote on", () -> num(binding("13800000003", "LK1001"), "remoteOpen") == 1);
        waitFor("remote toast", () -> lock.getString(R.string.opera_success).equals(lastToast()));
        // Waits until the adapter's own data shows remote opening on. Without this, the next tap
        // could still see the old state and show the "turn on" prompt again.
        waitFor("reloaded", () -> ((com.tornefen.aj.entity.UserHouseLock) adapter(list).getData().get(at(list, "王先生"))).getRemoteOpen() == 1);
        menu(list, at(list, "王先生"), R.id.btn_open);
        confirm(lock.getString(R.string.confirm_remote_close));
        waitFor("remote off", () -> num(binding("13800000003", "LK1001"), "remoteOpen") == 0);

        menu(list, at(list, "王先生"), R.id.btn_delete);
        confirm(lock.getString(R.string.confirm_delete));
        waitFor("deleted", () -> rows(list).size() == 1);
        // Deleting the member removes the lock binding for that phone, not just the row.
        assertNull(binding("13800000003", "LK1001"));
    }

    @Test
    public void memberTransferAdmin() throws Exception {
        LockOperateActivity lock = openLock("LK1001", 3);
        RecyclerView list = list(fragment(lock, LockMemberFragment.class).getView());
        waitFor("members", () -> rows(list).size() == 2);
        menu(list, at(list, "王租客"), R.id.btn_transfer);
        confirm(lock.getString(R.string.confirm_transfer));
        // After the transfer, the roles swap, read from the avatar icons, and the row order stays
        // the same.
        waitFor("transferred", () -> members(list).toString().equals("[王租客 13800000003 admin, 张房东 13800000001 member]"));
        assertEquals(lock.getString(R.string.transfer_success), lastToast());
        // The logged-in `ACCOUNT` is no longer admin in its own binding.
        assertEquals(0, num(binding(ACCOUNT, "LK1001"), "isAdmin"));

        // A non-admin gets a `no_permission` toast from the add button instead of the add screen.
        click(rightBox(lock));   // no longer admin
        assertEquals(lock.getString(R.string.no_permission), lastToast());
        clickRow(list, at(list, "王租客"));
        // A non-admin still gets the row menu, but transfer and delete are only hidden
        // (`INVISIBLE`, so they keep their space) and remote open is removed entirely (`GONE`).
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.btn_transfer).getVisibility());
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.btn_delete).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_open).getVisibility());
    }

    // ---- lock users ----

    @Test
    public void lockUsers() throws Exception {
        // The lock-user list is reached from the settings tab's `tv_lockUser` row.
        LockUserActivity users = openSetting("LK1001", R.id.tv_lockUser, LockUserActivity.class);
        RecyclerView list = list(users.getWindow().getDecorView());
        waitFor("users", () -> rows(list).size() == 3);
        // Each entry lists name, the `tv_phone` text and the visible badges in finger, pwd, card
        // order; see `lockUsers`.
        assertEquals("[王租客 用户3 pwd, 李阿姨 用户2 card, 张房东 用户1 finger pwd]", lockUsers(list).toString());

        click(rightBox(users));
        LockUserAddActivity add = next(users, LockUserAddActivity.class);
        CheckBox finger = add.findViewById(R.id.check_finger);
        finger.performClick();
        // Clicking twice leaves the box unchecked, so save must still complain that no type was
        // chosen.
        finger.performClick();   // checked, then unchecked again
        click(add, R.id.btn_save);
        assertEquals(add.getString(R.string.text_add_type), lastToast());
        ((CheckBox) add.findViewById(R.id.check_card)).performClick();
        click(add, R.id.btn_save);
        assertEquals(add.getString(R.string.input_number), lastToast());
        // The user id typed here is later looked up in the `lockUsers` table as 7.
        type(add, R.id.et_userId, "7");
        click(add, R.id.btn_save);
        assertEquals(add.getString(R.string.input_nick_name), lastToast());
        type(add, R.id.et_nickName, "小张");
        click(add, R.id.btn_save);
        waitFor("added", add::isFinishing);
        assertEquals("添加成功", lastToast());
        returnResult(users, add);
        waitFor("4 users", () -> lockUsers(list).contains("小张 用户7 card"));
        // The server row must match what was ticked: card on, finger off after the double click.
        JsonObject added = lockUser(7);
        assertEquals(0, num(added, "isFinger"));
        assertEquals(1, num(added, "isCard"));

        menu(list, at(list, "张房东"), R.id.btn_nick);
        LockUserEditActivity edit = next(users, LockUserEditActivity.class);
        // The user id cannot be edited; only the nickname can change.
        assertFalse(edit.findViewById(R.id.et_userId).isEnabled());
        type(edit, R.id.et_nickName, "");
        click(edit, R.id.btn_save);
        assertEquals(edit.getString(R.string.input_nick_name), lastToast());
        type(edit, R.id.et_nickName, "房东");
        click(edit, R.id.btn_save);
        waitFor("renamed", edit::isFinishing);
        returnResult(users, edit);
        waitFor("new name", () -> lockUsers(list).contains("房东 用户1 finger pwd"));

        menu(list, at(list, "房东"), R.id.btn_sos);
        // SOS uses the same toggle pattern as remote open, with `confirm_sos_open` when off and
        // `confirm_sos_close` when on.
        confirm(users.getString(R.string.confirm_sos_open));
        waitFor("sos on", () -> num(lockUser(1), "sosSet") == 1);
        waitToast("设置成功");
        // Waits for the adapter's data to show the SOS flag on, so the next tap asks the close
        // question.
        waitFor("reloaded", () -> rowUser(list, at(list, "房东")).getSosSet() == 1);
        menu(list, at(list, "房东"), R.id.btn_sos);
        confirm(users.getString(R.string.confirm_sos_close));
        waitFor("sos off", () -> num(lockUser(1), "sosSet") == 0);

        menu(list, at(list, "房东"), R.id.btn_delete);
        // The delete item opens a popup; choosing only the fingerprint keeps the user and the
        // password badge.
        popup(R.id.delete_finger);
        confirm(users.getString(R.string.confirm_delete));
        waitFor("finger gone", () -> lockUsers(list).contains("房东 用户1 pwd"));
        assertEquals(users.getString(R.string.opera_success), lastToast());
        // Only the fingerprint was removed; the password flag in the table is still 1.
        assertEquals(1, num(lockUser(1), "isPwd"));

        menu(list, at(list, "房东"), R.id.btn_delete);
        popup(R.id.delete_user);
        confirm(users.getString(R.string.confirm_delete));
        // Back to 3 rows: the 4 after the add, minus this user.
        waitFor("user gone", () -> rows(list).size() == 3);
        assertNull(lockUser(1));
    }

    @Test
    public void notAdminOfTheLock() throws Exception {
        // LK1002 is a lock whose members load but where the logged-in account is not admin, so
        // both add buttons must refuse.
        LockOperateActivity lock = openLock("LK1002", 3);
        RecyclerView list = list(fragment(lock, LockMemberFragment.class).getView());
        waitFor("members", () -> rows(list).size() == 2);
        click(rightBox(lock));
        assertEquals(lock.getString(R.string.no_permission), lastToast());
        // Nothing may be started after the refusal; `getNextStartedActivity` returning null proves
        // it.
        assertNull(shadowOf(lock).getNextStartedActivity());

        click(lock, R.id.tabAlarmBtn);
        View settings = fragment(lock, LockSetFragment.class).getView();
        // For this lock the temporary-password row is removed from the settings.
        assertEquals(View.GONE, settings.findViewById(R.id.tv_temporary).getVisibility());   // no temporary passwords
        click(settings.findViewById(R.id.tv_lockUser));
        LockUserActivity users = next(lock, LockUserActivity.class);
        click(rightBox(users));
        assertEquals(users.getString(R.string.no_permission), lastToast());
        assertNull(shadowOf(users).getNextStartedActivity());
    }

    // ---- temporary passwords ----

    @Test
    public void temporaryPasswords() throws Exception {
        LockTemporaryActivity temps = openSetting("LK1001", R.id.tv_temporary, LockTemporaryActivity.class);
        RecyclerView list = list(temps.getWindow().getDecorView());
        waitFor("passwords", () -> rows(list).size() == 1);
        View row = rows(list).get(0);
        TextView pwd = row.findViewById(R.id.tv_pwd);
        assertEquals("保洁", text(row, R.id.tv_name));
        // The description is built from `text_open_times` with 5 and 3.
        assertEquals(temps.getString(R.string.text_open_times, 5, 3), text(row, R.id.tv_desc));
        // 129 is Android's plain-text class combined with the password variation, so the
        // characters are hidden.
        assertEquals(129, pwd.getInputType());   // masked
        ((CheckBox) row.findViewById(R.id.check_show)).performClick();
        // Ticking show switches to 144, the text class with the visible-password variation, and
        // the digits can be read.
        assertEquals(144, pwd.getInputType());
        assertEquals("135790", pwd.getText().toString());

        row.performClick();
        // The row's dialog reuses the `btn_sos` id for its copy action.
        clickDialog(R.id.btn_sos);
        assertEquals("复制成功", lastToast());
        ClipboardManager clip = (ClipboardManager) temps.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the `text_message_times` message built from the password and 5, not
        // the bare password.
        assertEquals(temps.getString(R.string.text_message_times, "135790", 5), clip.getPrimaryClip().getItemAt(0).getText().toString());

        // by number of opens
        LockTemporaryAddActivity add = addTemporary(temps);
        // Adding checks the name first and the type second before anything else.
        click(add, R.id.alertConfirm);
        assertEquals(add.getString(R.string.temporary_name), lastToast());
        type(add, R.id.et_name, "钟点工");
        click(add, R.id.alertConfirm);
        assertEquals(add.getString(R.string.temporary_type), lastToast());
        add.findViewById(R.id.rb_number).performClick();
        // Add, add, minus, add must leave the counter at 2, and that value is stored as
        // `temporaryInit`.
        click(add, R.id.btn_add);
        click(add, R.id.btn_add);
        click(add, R.id.btn_minus);
        click(add, R.id.btn_add);
        assertEquals("2", text(add, R.id.et_number));
        click(add, R.id.alertConfirm);
        returnResult(temps, add);
        waitFor("2 passwords", () -> rows(list).size() == 2);
        assertEquals("添加成功", lastToast());
        JsonObject byCount = temporary("钟点工");
        assertEquals(2, num(byCount, "temporaryInit"));
        // The password is created for the new entry and must be exactly six digits.
        assertTrue(byCount.get("temporaryPwd").getAsString().matches("\\d{6}"));

        // by a time span
        add = addTemporary(temps);
        type(add, R.id.et_name, "装修");
        add.findViewById(R.id.rb_time).performClick();
        click(add, R.id.alertConfirm);
        // A time span needs a begin time first, then an end time.
        assertEquals(add.getString(R.string.start_time), lastToast());
        click(add, R.id.tv_begin_time);
        // An offset of 0 submits the wheels as shown, so begin and end picked this way are at most
        // minutes apart.
        pick(add, 0);   // begins now
        click(add, R.id.alertConfirm);
        assertEquals(add.getString(R.string.ent_time), lastToast());
        click(add, R.id.tv_end_time);
        pick(add, 0);
        // An end equal to the begin is under the three-minute minimum and is refused at once in
        // the picker.
        assertEquals("时间差不能低于3分钟", lastToast());
        click(add, R.id.tv_end_time);
        pick(add, 12);
        // Twelve months is over the six-month maximum and is also refused.
        assertEquals("时间差不能超过6个月", lastToast());
        click(add, R.id.tv_end_time);
        pick(add, 1);   // a month later
        click(add, R.id.alertConfirm);
        returnResult(temps, add);
        waitFor("3 passwords", () -> rows(list).size() == 3);
        JsonObject bySpan = temporary("装修");
        assertEquals(1, num(bySpan, "temporaryType"));
        // 27L forces long arithmetic: 27 × 24 × 3600 × 1000 = 2,332,800,000 ms, which overflows an
        // int. A month later must be more than that span.
        assertTrue(num(bySpan, "endTime") - num(bySpan, "beginTime") > 27L * 24 * 3600 * 1000);

        // rename, then delete them all
        clickRow(list, at(list, "保洁"));
        clickDialog(R.id.btn_nick);
        LockTempEditActivity edit = next(temps, LockTempEditActivity.class);
        type(edit, R.id.et_nickName, "");
        click(edit, R.id.btn_save);
        assertEquals(edit.getString(R.string.input_nick_name), lastToast());
        type(edit, R.id.et_nickName, "保洁阿姨");
        click(edit, R.id.btn_save);
        waitFor("renamed", edit::isFinishing);
        returnResult(temps, edit);
        waitFor("new name", () -> temporary("保洁阿姨") != null && names(list).contains("保洁阿姨"));

        // Deletes the first row three times. After each delete, both the table and the list must
        // have shrunk to `n`, so every delete is confirmed before the next tap.
        for (int left = 2; left >= 0; left--) {
            final int n = left;
            clickRow(list, 0);
            clickDialog(R.id.btn_delete);
            confirm(temps.getString(R.string.confirm_delete_temp));
            waitFor("deleted", () -> api.table("temporaries").size() == n && names(list).size() == n);
        }
        // With no data, the list's only child is the empty view, whose `text` field shows
        // `text_temporary_empty`.
        waitFor("empty view", () -> names(list).isEmpty()
                && temps.getString(R.string.text_temporary_empty).equals(text(list.getChildAt(0), R.id.text)));
    }

    @Test
    public void temporaryEndBeforeStart() throws Exception {
        LockTemporaryActivity temps = openSetting("LK1001", R.id.tv_temporary, LockTemporaryActivity.class);
        LockTemporaryAddActivity add = addTemporary(temps);
        add.findViewById(R.id.rb_time).performClick();
        click(add, R.id.tv_begin_time);
        // Begin at an offset of 2 and end at an offset of 1 puts the end first, so the end is
        // refused and left empty.
        pick(add, 2);
        click(add, R.id.tv_end_time);
        pick(add, 1);
        assertEquals("结束时间不能小于开始时间", lastToast());
        assertEquals("", text(add, R.id.tv_end_time));

        click(add, R.id.tv_end_time);
        pick(add, 3);
        // Keeps the current begin text to prove that a refused begin leaves the field unchanged.
        String begin = text(add, R.id.tv_begin_time);
        click(add, R.id.tv_begin_time);
        pick(add, 2);   // now after the end
        assertEquals("开始时间不能大于结束时间", lastToast());
        assertEquals(begin, text(add, R.id.tv_begin_time));
    }

    // ---- the way in ----

    /** Logs in, taps the lock's row in the lock tab, starts the lock screen and shows the tab. */
    private LockOperateActivity openLock(String lockId, int tab) throws Exception {
        // Every call logs in again and replaces `lockScreen`, so each test drives its own lock
        // screen.
        MainActivity main = login();
        click(lockRow(main, lockId));
        // Builds the lock screen from the intent main started, then runs it through create, start
        // and resume.
        lockScreen = Robolectric.buildActivity(LockOperateActivity.class, started(main)).setup();
        LockOperateActivity lock = lockScreen.get();
        // Maps `tab` 0 to 3 to these buttons; index 2 is the settings tab that `openSetting` and
        // `notAdminOfTheLock` use.
        int[] tabs = {R.id.tabRecordBtn, R.id.tabLockInfoBtn, R.id.tabAlarmBtn, R.id.tabAdminBtn};
        click(lock, tabs[tab]);
        return lock;
    }

    /** Opens a row of the lock screen's settings tab. */
    private <T extends Activity> T openSetting(String lockId, int row, Class<T> type) throws Exception {
        LockOperateActivity lock = openLock(lockId, 2);
        View settings = fragment(lock, LockSetFragment.class).getView();
        // `performClick` returns true only if the row has a click listener, so a missing handler
        // fails here.
        assertTrue(settings.findViewById(row).performClick());
        return next(lock, type);
    }

    /**
     * Opens the add screen from the temporary-password list's title-bar button.
     */
    private LockTemporaryAddActivity addTemporary(LockTemporaryActivity temps) throws Exception {
        click(rightBox(temps));
        return next(temps, LockTemporaryAddActivity.class);
    }

    // ---- helpers ----

    private static String lastToast() {
        // Runs the tasks posted to the main looper first, so a toast posted by the last click is
        // shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return toast();
    }

    /**
     * The title bar's right-hand box, used on these screens as the add button.
     */
    private static View rightBox(Activity activity) {
        return ((com.tornefen.aj.view.TitleBarView) activity.findViewById(R.id.titleView)).getRightBox();
    }

    /** The laid-out data rows. */
    private static List<View> rows(RecyclerView list) {
        // Forces measure and layout at 1080 by 1920 so `RecyclerView` binds view holders. Without
        // this, `findViewHolderForAdapterPosition` would return nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter(list).getData().size(); i++) {
            // Positions without a bound holder are skipped. Indices into the result match adapter
            // positions only while every row fits on the laid-out screen.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    private static void clickRow(RecyclerView list, int position) {
        // `position` indexes the laid-out rows from `rows`, not the adapter directly.
        click(rows(list).get(position));
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            names.add(text(row, R.id.tv_name));
        }
        return names;
    }

    private static int at(RecyclerView list, String name) {
        // Uses the first row whose `tv_name` matches; the assertion's message names what was not
        // found.
        int i = names(list).indexOf(name);
        assertTrue(name, i >= 0);
        return i;
    }

    private static List<String> members(RecyclerView list) {
        List<String> members = new ArrayList<>();
        for (View row : rows(list)) {
            // The role is read from the avatar's source resource: the admin icon means admin,
            // anything else means member.
            int avatar = shadowOf(((ImageView) row.findViewById(R.id.iv_image)).getDrawable()).getCreatedFromResId();
            members.add(text(row, R.id.tv_name) + " " + text(row, R.id.tv_phone) + " "
                    + (avatar == R.mipmap.ic_avatar_admin ? "admin" : "member"));
        }
        return members;
    }

    private static List<String> lockUsers(RecyclerView list) {
        List<String> users = new ArrayList<>();
        for (View row : rows(list)) {
            String badges = "";
            int[] ids = {R.id.tv_finger, R.id.tv_pwd, R.id.tv_card};
            String[] kinds = {" finger", " pwd", " card"};
            for (int i = 0; i < ids.length; i++) {
                // Appends a badge word only for visible labels, in finger, pwd, card order. A user
                // with finger and password reads " finger pwd".
                badges += row.findViewById(ids[i]).getVisibility() == View.VISIBLE ? kinds[i] : "";
            }
            users.add(text(row, R.id.tv_name) + " " + text(row, R.id.tv_phone) + badges);
        }
        return users;
    }

    private static com.tornefen.aj.entity.LockUserInfo rowUser(RecyclerView list, int position) {
        // Reads the adapter's data at a position from `at`, which is correct only while all rows
        // are bound.
        return (com.tornefen.aj.entity.LockUserInfo) adapter(list).getData().get(position);
    }

    /** Taps a row, then an item of the menu it opens. */
    private static void menu(RecyclerView list, int position, int item) {
        // Taps the row to open its dialog menu, then taps the item with that id in the latest
        // dialog.
        clickRow(list, position);
        clickDialog(item);
    }

    /** The confirm dialog shows this message; confirm it. */
    private static void confirm(String message) {
        // The dialog must be showing and carry the expected message before its confirm button is
        // tapped, so a wrong prompt fails here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.tv_message));
        click(dialog.getWindow().getDecorView().findViewById(R.id.alertConfirm));
    }

    /** In the open time picker, moves the date on by this many months (wheels typed into), then submits. */
    private static void pick(Activity activity, int months) {
        // Collects the `NumberPicker` children of the picker's wheel container in order; the first
        // is the year and the second the month.
        View picker = activity.findViewById(com.bigkoo.pickerview.R.id.pickerview_wheels);
        List<NumberPicker> wheels = new ArrayList<>();
        ViewGroup group = (ViewGroup) picker;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof NumberPicker) {
                wheels.add((NumberPicker) group.getChildAt(i));
            }
        }
        Calendar date = Calendar.getInstance();
        // Reads year and 1-based month from the wheels into a `Calendar`. For example, month wheel
        // 11 plus 3 months gives the next year with month 2.
        date.set(wheels.get(0).getValue(), wheels.get(1).getValue() - 1, 1);
        date.add(Calendar.MONTH, months);
        // With 0 the wheels are left as they are; only year and month are ever changed, never day
        // or time.
        if (months > 0) {
            spin(wheels.get(0), date.get(Calendar.YEAR));
            spin(wheels.get(1), date.get(Calendar.MONTH) + 1);
        }
        click(activity.findViewById(com.bigkoo.pickerview.R.id.pickerview_submit));
    }

    /** Types a value into a wheel, as when the user edits it and leaves it. */
    private static void spin(NumberPicker wheel, int value) {
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (wheel.getChildAt(i) instanceof EditText) {
                EditText input = (EditText) wheel.getChildAt(i);
                input.setText(String.valueOf(value));
                // Setting the text alone does not change the wheel's value. Calling the focus-lost
                // listener makes `NumberPicker` read and apply the typed value, as when the user
                // leaves the field.
                input.getOnFocusChangeListener().onFocusChange(input, false);
                return;
            }
        }
        // Reached only if the wheel has no `EditText` child to type into.
        throw new AssertionError("no input in wheel");
    }

    // ---- the stand-in's tables ----

    private JsonObject lockUser(long userId) {
        // Linear scan by `userId`; returns null when no row matches, which the delete test relies
        // on.
        for (JsonElement e : api.table("lockUsers")) {
            if (e.getAsJsonObject().get("userId").getAsLong() == userId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject temporary(String name) {
        // Finds the first entry by `nickName`, or returns null, which the rename wait checks.
        for (JsonElement e : api.table("temporaries")) {
            if (name.equals(e.getAsJsonObject().get("nickName").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static long num(JsonObject row, String key) {
        // Gson returns null for a missing key, so a missing key, or a null `row`, throws here
        // instead of returning 0.
        return row.get(key).getAsLong();
    }

    /** The phone's contacts as the picker's result names them: contact 7 has one number, any other none. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider ready; there is nothing to set up.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Phone lookups get a cursor with only the number column. Only the exact selection
            // `contact_id=7` gets a row, so any other contact has no number.
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                if ((ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=7").equals(selection)) {
                    phones.addRow(new Object[]{"138-0000-0009"});
                }
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            // Any other query returns one contact whose id is the URI's last segment and whose
            // display name is fixed, so contacts 7 and 8 share the name.
            contact.addRow(new Object[]{uri.getLastPathSegment(), "赵六"});
            return contact;
        }

        @Override
        public String getType(Uri uri) {
            // The contacts code here only queries, so type, insert, delete and update do nothing
            // and report no result.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
