/*
 * Robolectric tests that drive the lock tab of MainActivity end to end: the bound-lock list,
 * adding a lock by phone search or by QR picture, the lock screen's info and settings tabs, and
 * answering remote-open requests. Each test logs in, waits for the list rows by their address
 * text, clicks through screens and checks toasts, snackbars, view text and the rows of the api
 * object's tables, which the app reads and writes. Screens started by a click are taken off the
 * shadow's started-activity queue, and their results are handed back by hand with returnResult or
 * receiveResult. The `remote` field is set by remoteDialog and read afterwards by
 * answerRemoteOpenRequest.
 */
package com.tornefen.aj;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tornefen.aj.ui.lock.AddressAddActivity;
import com.tornefen.aj.ui.lock.AddressUpdActivity;
import com.tornefen.aj.ui.lock.GenerateQrCodeActivity;
import com.tornefen.aj.ui.lock.LockFindActivity;
import com.tornefen.aj.ui.lock.LockNameActivity;
import com.tornefen.aj.ui.lock.LockOperateActivity;
import com.tornefen.aj.ui.lock.RemoteOpenActivity;
import com.tornefen.aj.ui.lock.ScanQrCodeActivity;
import com.tornefen.aj.ui.lock.fragment.LockInfoFragment;
import com.tornefen.aj.ui.lock.fragment.LockSetFragment;
import com.tornefen.aj.ui.main.MainActivity;
import com.tornefen.aj.ui.main.fragment.LockFragment;
import com.tornefen.aj.view.TitleBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lock tab: list, adding a lock, the lock screen's info and settings, remote-open requests. */
@Config(qualifiers = "h1000dp") // room for every row of the list
public class LockTabTest extends AppTest {

    /**
     * Three locks are bound to the account at login. The 阳光花园502 row is checked for model and
     * color, formatted through string resources, and for its battery and signal icons, compared by
     * the resource id each drawable was created from.
     */
    @Test
    public void lockListShowsBoundLocksAndRefreshes() throws Exception {
        MainActivity main = login();
        LockFragment tab = fragment(main, LockFragment.class);
        waitRows(tab, "体验房101", "城南公寓", "阳光花园502");
        View row = rowView(tab, "阳光花园502");
        assertEquals(main.getString(R.string.text_model, "Q8"), text(row, R.id.tv_model));
        assertEquals(main.getString(R.string.tv_color, "玫瑰金"), text(row, R.id.tv_color));
        assertEquals(R.drawable.ic_battery_100, shadowOf(((ImageView) row.findViewById(R.id.iv_battery)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_singal_3, shadowOf(((ImageView) row.findViewById(R.id.iv_singal)).getDrawable()).getCreatedFromResId());

        // pull to refresh: a name changed meanwhile shows; the spinner stops
        binding(ACCOUNT, "LK1002").addProperty("deviceName", "城南公寓2");
        // The binding was renamed in the api's data before this pull, so the new name can only
        // appear if the pull loads the list again.
        pull(tab.getView());
        waitRows(tab, "体验房101", "城南公寓2", "阳光花园502");
        assertFalse(((SwipeRefreshLayout) tab.getView().findViewById(R.id.swipeRefresh)).isRefreshing());

        // no lock left: the empty view
        removeBindings(ACCOUNT);
        // With every binding of the account removed, the list holds one child carrying R.id.text
        // instead of lock rows.
        pull(tab.getView());
        // Both conditions are needed: emptyText is non-null only when exactly one child holds
        // R.id.text, and rows must find no tv_address at all.
        waitFor("empty view", () -> rows(tab).isEmpty() && emptyText(tab) != null);
        assertEquals(main.getString(R.string.start_smartLife), emptyText(tab));
    }

    @Test
    public void addLockByPhoneSearch() throws Exception {
        // Bindings are removed before login so that the list starts empty and its empty text is
        // the way into the find screen.
        removeBindings(ACCOUNT);
        MainActivity main = login();
        LockFragment tab = fragment(main, LockFragment.class);
        waitFor("empty view", () -> emptyText(tab) != null);
        clickEmptyText(tab);
        // The intent the click started is rebuilt into a controller so that the test can drive
        // pause and resume of the find screen later.
        ActivityController<LockFindActivity> findScreen = Robolectric.buildActivity(LockFindActivity.class, started(main, LockFindActivity.class)).setup();
        LockFindActivity find = findScreen.get();
        // the account is searched at once
        RecyclerView houses = find.findViewById(R.id.recyclerView);
        // The find screen searches the logged-in account on opening; that account has two houses.
        waitFor("houses", () -> houses.getChildCount() == 2);

        // Input is checked before any request: an empty field gives phone_empty, and a short
        // number such as 1380000 gives phone_illegal.
        type(find, R.id.edit_search, "");
        click(find, R.id.tv_confirm);
        assertEquals(find.getString(R.string.phone_empty), toast());
        type(find, R.id.edit_search, "1380000");
        click(find, R.id.tv_confirm);
        assertEquals(find.getString(R.string.phone_illegal), toast());
        // A well-formed number with no locks gives the unbind_lock toast and clears the rows left
        // by the earlier search.
        type(find, R.id.edit_search, "13800000002");
        click(find, R.id.tv_confirm);
        waitToast(find.getString(R.string.unbind_lock));
        assertTrue(adapter(houses).getData().isEmpty()); // no row left from the earlier number
        type(find, R.id.edit_search, ACCOUNT);
        click(find, R.id.tv_confirm);
        waitFor("houses", () -> houses.getChildCount() == 2);
        assertEquals("5栋2单元1201", text(houses.getChildAt(0), R.id.tv_address));
        // a wrong number typed afterwards: refused, and the rows still bind with the number searched
        type(find, R.id.edit_search, "1380000");
        click(find, R.id.tv_confirm);
        assertEquals(find.getString(R.string.phone_illegal), toast());

        // the password dialog: empty, then wrong (refused with the server's message), then right
        View dialog = bindDialog(find, houses);
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText(" ");
        assertTrue(dialog.findViewById(R.id.alertConfirm).performClick());
        assertEquals(find.getString(R.string.pwd_empty), toast());
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("000000");
        assertTrue(dialog.findViewById(R.id.alertConfirm).performClick());
        // A wrong password is refused with the server's text in a snackbar, and the loading view
        // must be closed again.
        waitFor("refusal", () -> "锁密码错误".equals(snack(find)));
        assertFalse(find.getLoadingView().isShowing());

        dialog = bindDialog(find, houses);
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("444444");
        assertTrue(dialog.findViewById(R.id.alertConfirm).performClick());
        // After a successful bind the chosen row leaves the list, so one of the two remains, and
        // the api's data now holds the LK1004 binding.
        waitFor("bound", () -> houses.getAdapter().getItemCount() == 1);
        assertEquals(find.getString(R.string.bind_success), toast());
        assertFalse(find.getLoadingView().isShowing());
        assertNotNull(binding(ACCOUNT, "LK1004"));

        // paused and resumed (a screen over it): the lock's answer is told once
        findScreen.pause().resume();
        // Lock replies are held back until lockReply releases one, and the push connection must be
        // logged in so that the reply can arrive.
        api.holdLockReplies(true);
        assertTrue(api.push().awaitLogin(ACCOUNT, 10000));
        dialog = bindDialog(find, houses);
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("555555");
        assertTrue(dialog.findViewById(R.id.alertConfirm).performClick());
        // The row leaves the list as soon as the request is sent, before the held reply.
        waitFor("sent", () -> houses.getAdapter().getItemCount() == 0);
        // Toasts are reset here so that the count below covers only the reply's toast.
        ShadowToast.reset();
        assertTrue(api.lockReply("0"));
        waitToast(find.getString(R.string.bind_success));
        // One toast, not two, proves the answer is not told again after the pause and resume.
        assertEquals(1, ShadowToast.shownToastCount());

        // back on the list, a pull shows the locks
        find.finish();
        // Back on the main screen, a pull shows both locks bound above.
        pull(tab.getView());
        waitRows(tab, "锦绣家园5栋2单元1202", "锦绣家园5栋2单元1201");
    }

    @Test
    public void addLockByScanningItsQrCode() throws Exception {
        // Adding a lock by a QR code read from an album picture, through the camera permission
        // request.
        MainActivity main = login();
        LockFragment tab = fragment(main, LockFragment.class);
        waitRows(tab, "体验房101", "城南公寓", "阳光花园502");
        TitleBarView title = main.findViewById(R.id.titleView);

        // the camera refused: its toast
        assertTrue(title.getRightBox().performClick());
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The permission screen's intent is taken off the queue so that the assertNull below sees
        // only activities started after the denial.
        shadowOf(main).getNextStartedActivity(); // the system's permission screen
        // The denial is delivered by calling the callback directly with request code 3; the toast
        // that follows shows the main screen handles that code.
        main.onRequestPermissionsResult(3, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.camera_permission), toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // granted: an album picture of the lock's code binds it
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A decoded lock code yields result_type 1, and the new lock is listed first, named by its
        // model and id because it has no name of its own.
        assertEquals(1, scan(main, qrPicture("{\"deviceId\":\"LK1006\",\"deviceType\":\"lock\"}")));
        waitToast(main.getString(R.string.bind_success));
        waitRows(tab, "Q5 LK1006", "体验房101", "城南公寓", "阳光花园502");
        assertFalse(main.getLoadingView().isShowing());

        // a lock already bound: the server's refusal, and the loading view closes
        scan(main, qrPicture("{\"deviceId\":\"LK1001\",\"deviceType\":\"lock\"}"));
        waitFor("refusal", () -> "您已绑定该设备".equals(snack(main)));
        assertFalse(main.getLoadingView().isShowing());

        // a picture with no code, and a code that is no device's
        assertEquals(0, scan(main, qrPicture(null)));
        assertEquals(main.getString(R.string.analyze_fail), toast());
        // The reset makes the next toast() read the toast from the second picture.
        ShadowToast.reset();
        // "hello" decodes as a QR code but is not a device's JSON, so it fails the same way, and
        // the list keeps its four rows.
        scan(main, qrPicture("hello"));
        assertEquals(main.getString(R.string.analyze_fail), toast());
        assertEquals(4, rows(tab).size());
    }

    @Test
    public void lockScreenTabsSwitch() throws Exception {
        // Each bottom tab of the lock screen must select its pager page, mark itself selected and
        // set the title.
        MainActivity main = login();
        LockFragment tab = fragment(main, LockFragment.class);
        waitRows(tab, "体验房101", "城南公寓", "阳光花园502");
        LockOperateActivity op = open(main, tab, "阳光花园502");
        ViewPager pager = op.findViewById(R.id.view_pager);
        TitleBarView title = op.findViewById(R.id.titleView);
        int[] tabs = {R.id.tabLockInfoBtn, R.id.tabAlarmBtn, R.id.tabAdminBtn, R.id.tabRecordBtn};
        int[] titles = {R.string.lock_info, R.string.lock_setting, R.string.lock_admin, R.string.lock_record};
        // Tab order and page order differ: the info tab shows page 1, settings page 2, admin page
        // 3 and records page 0.
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            click(op, tabs[i]);
            assertEquals(pages[i], pager.getCurrentItem());
            assertTrue(op.findViewById(tabs[i]).isSelected());
            assertEquals(op.getString(titles[i]), text(title, R.id.tv_title));
        }
        // a tab strip on the pager: a tab for each page
        TabLayout strip = new TabLayout(op);
        strip.setupWithViewPager(pager);
        assertEquals(4, strip.getTabCount());
        // back: the list reloads
        binding(ACCOUNT, "LK1001").addProperty("deviceName", "阳光花园");
        // Leaving the lock screen returns its result to the list, which must then show the name
        // changed in the api's data.
        leave(main, op);
        waitRows(tab, "体验房101", "城南公寓", "阳光花园");
    }

    @Test
    public void lockInfoAndItsQrCode() throws Exception {
        // The info tab shows the lock's details loaded from the server, and its share row produces
        // a QR picture of the lock's id.
        MainActivity main = login();
        LockFragment tab = fragment(main, LockFragment.class);
        waitRows(tab, "体验房101", "城南公寓", "阳光花园502");
        LockOperateActivity op = open(main, tab, "阳光花园502");
        click(op, R.id.tabLockInfoBtn);
        View info = fragment(op, LockInfoFragment.class).getView();
        // The detail arrives after the fragment is shown, so the test waits on the company and
        // then reads the other fields directly.
        waitFor("detail", () -> "安居智能科技".equals(text(info, R.id.tv_company)));
        assertEquals("阳光花园502", text(info, R.id.tv_name));
        assertEquals("Q8", text(info, R.id.tv_model));
        assertEquals("玫瑰金", text(info, R.id.tv_color));
        assertEquals("13900000001", text(info, R.id.tv_number));
        assertEquals("阳光花园", text(info, R.id.tv_communityName));
        assertEquals("3栋1单元502", text(info, R.id.tv_houseAddress));
        assertEquals(View.VISIBLE, info.findViewById(R.id.rl_battery).getVisibility());

        // share: the picture shown decodes back to the lock's id
        assertTrue(info.findViewById(R.id.layout_code).performClick());
        GenerateQrCodeActivity code = next(op, GenerateQrCodeActivity.class);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.image_code)).getDrawable()).getBitmap();
        // Pixels are read as ARGB ints, row by row with the bitmap's width as stride, which is the
        // layout RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The decoded text is the same JSON that the scan test feeds in, so a shared picture can
        // be scanned back.
        assertEquals("{\"deviceId\":\"LK1001\",\"deviceType\":\"lock\"}", decoded);
    }

    @Test
    public void renameLock() throws Exception {
        // Renaming is open only to the lock's admin: 城南公寓 is bound as a member, 阳光花园502 as admin.
        MainActivity main = login();
        LockFragment tab = fragment(main, LockFragment.class);
        waitRows(tab, "体验房101", "城南公寓", "阳光花园502");

        // not the admin: the name row does nothing
        LockOperateActivity op = open(main, tab, "城南公寓");
        View info = fragment(op, LockInfoFragment.class).getView();
        waitFor("detail", () -> "城南公寓".equals(text(info, R.id.tv_name)));
        assertTrue(info.findViewById(R.id.layout_name).performClick());
        // The member's name row starts nothing, so the started-activity queue stays empty.
        assertNull(shadowOf(op).getNextStartedActivity());
        leave(main, op);

        LockOperateActivity admin = open(main, tab, "阳光花园502");
        View adminInfo = fragment(admin, LockInfoFragment.class).getView();
        waitFor("detail", () -> "阳光花园502".equals(text(adminInfo, R.id.tv_name)));
        assertTrue(adminInfo.findViewById(R.id.layout_name).performClick());
        LockNameActivity name = next(admin, LockNameActivity.class);
        assertEquals("阳光花园502", text(name, R.id.et_content));
        // A name of only spaces is refused with input_device_name before any request.
        type(name, R.id.et_content, "  ");
        click(name, R.id.btn_save);
        assertEquals(name.getString(R.string.input_device_name), toast());
        type(name, R.id.et_content, "阳光花园五零二");
        click(name, R.id.btn_save);
        waitFor("renamed", name::isFinishing);
        assertEquals(name.getString(R.string.update_success), toast());
        // The name is saved to the account's binding for LK1001, not only shown on screen.
        assertEquals("阳光花园五零二", binding(ACCOUNT, "LK1001").get("deviceName").getAsString());
        // The name screen's result is handed to the lock screen, which then shows the new name
        // without another load.
        returnResult(admin, name);
        assertEquals("阳光花园五零二", text(adminInfo, R.id.tv_name));
        leave(main, admin);
        waitRows(tab, "体验房101", "城南公寓", "阳光花园五零二");
    }

    @Test
    public void addThenEditLockAddress() throws Exception {
        // Removing the address fields from the lock row makes the info tab treat LK1001 as having
        // no address yet.
        JsonObject lock = lock("LK1001");
        for (String k : new String[]{"addrId", "communityName", "houseAddr"}) lock.remove(k);
        MainActivity main = login();
        LockFragment tab = fragment(main, LockFragment.class);
        waitRows(tab, "体验房101", "城南公寓", "阳光花园502");
        LockOperateActivity op = open(main, tab, "阳光花园502");
        LockInfoFragment infoTab = fragment(op, LockInfoFragment.class);
        View info = infoTab.getView();
        waitFor("detail", () -> "安居智能科技".equals(text(info, R.id.tv_company)));

        // no address yet: the account's houses to choose from, or a new one
        assertTrue(info.findViewById(R.id.layout_cName).performClick());
        // With no address, the community row opens a dialog listing the account's two houses, with
        // a row for adding a new one.
        View dialog = addressDialog(infoTab.getChildFragmentManager(), 2);
        assertTrue(dialog.findViewById(R.id.layout_add).performClick());
        AddressAddActivity add = next(op, AddressAddActivity.class);
        View save = ((TitleBarView) add.findViewById(R.id.titleView)).getRightBox();
        // The save box checks the community name first and the address second, each with its own
        // toast.
        assertTrue(save.performClick());
        assertEquals(add.getString(R.string.input_community_name), toast());
        type(add, R.id.et_name, "新城小区");
        assertTrue(save.performClick());
        assertEquals(add.getString(R.string.input_address), toast());
        type(add, R.id.et_address, "1栋101");
        assertTrue(save.performClick());
        waitFor("added", add::isFinishing);
        assertEquals(add.getString(R.string.add_success), toast());
        // The info tab picks up the new address after the add screen finishes.
        waitFor("address shown", () -> "新城小区".equals(text(info, R.id.tv_communityName)));
        assertEquals("1栋101", text(info, R.id.tv_houseAddress));

        // edit it
        assertTrue(info.findViewById(R.id.layout_cName).performClick());
        AddressUpdActivity upd = next(op, AddressUpdActivity.class);
        assertEquals("新城小区", text(upd, R.id.et_name));
        type(upd, R.id.et_address, "1栋102");
        assertTrue(((TitleBarView) upd.findViewById(R.id.titleView)).getRightBox().performClick());
        waitFor("updated", upd::isFinishing);
        assertEquals(upd.getString(R.string.opera_success), toast());
        waitFor("address shown", () -> "1栋102".equals(text(info, R.id.tv_houseAddress)));
        // The edit is written to the lock row itself.
        assertEquals("1栋102", lock.get("houseAddr").getAsString());
    }

    /**
     * The three alarm switches are stored per binding, while the property switch also needs an
     * address on the lock and the admin role.
     */
    @Test
    public void settingSwitches() throws Exception {
        // The lock is stripped of its address, as in the address test, so that the property switch
        // is refused at first.
        JsonObject lock = lock("LK1001");
        for (String k : new String[]{"addrId", "communityName", "houseAddr"}) lock.remove(k);
        MainActivity main = login();
        LockFragment tab = fragment(main, LockFragment.class);
        waitRows(tab, "体验房101", "城南公寓", "阳光花园502");
        LockOperateActivity op = open(main, tab, "阳光花园502");
        click(op, R.id.tabAlarmBtn);
        LockSetFragment setTab = fragment(op, LockSetFragment.class);
        View set = setTab.getView();
        SwitchCompat warn = set.findViewById(R.id.switch_warn), sms = set.findViewById(R.id.switch_sms),
                property = set.findViewById(R.id.switch_property);
        assertTrue(warn.isChecked());
        assertFalse(sms.isChecked());
        assertFalse(property.isChecked());
        // The admin's settings hide the unbind row; the unbind test shows the member's settings
        // hide the delete row instead.
        assertEquals(View.GONE, set.findViewById(R.id.layout_unbind).getVisibility());

        JsonObject mine = binding(ACCOUNT, "LK1001");
        // Each switch tap is saved to the account's binding; sms goes to 1 and then warn to 0,
        // with a success toast each time.
        click(sms);
        waitFor("sms on", () -> mine.get("smsWarnSet").getAsInt() == 1);
        waitToast(op.getString(R.string.opera_success));
        ShadowToast.reset();
        click(warn);
        waitFor("warn off", () -> mine.get("appWarnSet").getAsInt() == 0);
        waitToast(op.getString(R.string.opera_success));
        assertFalse(warn.isChecked());
        assertTrue(sms.isChecked());

        // the lock has no address: refused, the switch flips back, and the address dialog opens
        click(property);
        waitFor("refusal", () -> "请先设置房屋地址".equals(snack(op)));
        assertFalse(property.isChecked());
        assertEquals(0, mine.get("propertyWarnSet").getAsInt());
        View dialog = addressDialog(setTab.getChildFragmentManager(), 2);
        RecyclerView houses = dialog.findViewById(R.id.recyclerView);
        // The first of the two houses is picked and confirmed, which writes its community to the
        // lock row.
        assertEquals("幸福里", text(houses.getChildAt(0), R.id.tv_name));
        assertTrue(houses.getChildAt(0).performClick());
        assertTrue(dialog.findViewById(R.id.btn_confirm).performClick());
        waitFor("address set", () -> "幸福里".equals(lock.has("communityName") ? lock.get("communityName").getAsString() : null));
        waitToast(op.getString(R.string.opera_success));
        // Visiting the info tab shows the chosen house's address before the property switch is
        // tried again and now succeeds.
        click(op, R.id.tabLockInfoBtn);
        View info = fragment(op, LockInfoFragment.class).getView();
        waitFor("address shown", () -> "8号楼303".equals(text(info, R.id.tv_houseAddress)));
        click(op, R.id.tabAlarmBtn);
        click(property);
        waitFor("property on", () -> mine.get("propertyWarnSet").getAsInt() == 1);
        assertTrue(property.isChecked());
        leave(main, op);

        // not the admin: no permission, the switch flips back
        LockOperateActivity member = open(main, tab, "城南公寓");
        click(member, R.id.tabAlarmBtn);
        View memberSet = fragment(member, LockSetFragment.class).getView();
        SwitchCompat memberProperty = memberSet.findViewById(R.id.switch_property);
        click(memberProperty);
        assertEquals(member.getString(R.string.no_permission), toast());
        assertFalse(memberProperty.isChecked());
        assertEquals(0, binding(ACCOUNT, "LK1002").get("propertyWarnSet").getAsInt());
    }

    @Test
    public void unbindMyselfAndDeleteHouse() throws Exception {
        // A member unbinds only their own binding, while the admin deletes the lock for everyone.
        MainActivity main = login();
        LockFragment tab = fragment(main, LockFragment.class);
        waitRows(tab, "体验房101", "城南公寓", "阳光花园502");

        LockOperateActivity member = open(main, tab, "城南公寓");
        click(member, R.id.tabAlarmBtn);
        View set = fragment(member, LockSetFragment.class).getView();
        assertEquals(View.GONE, set.findViewById(R.id.layout_delete).getVisibility());
        // The unbind switch removes the member's binding and finishes the lock screen; its result
        // makes the list drop the row.
        click(set.findViewById(R.id.switch_unbind));
        waitFor("unbound", member::isFinishing);
        assertEquals(member.getString(R.string.opera_success), toast());
        returnResult(main, member);
        waitRows(tab, "体验房101", "阳光花园502");
        assertNull(binding(ACCOUNT, "LK1002"));

        LockOperateActivity admin = open(main, tab, "阳光花园502");
        click(admin, R.id.tabAlarmBtn);
        View adminSet = fragment(admin, LockSetFragment.class).getView();
        assertEquals(View.GONE, adminSet.findViewById(R.id.layout_unbind).getVisibility());
        // The admin's delete switch finishes the screen after removing the lock.
        click(adminSet.findViewById(R.id.switch_delete));
        waitFor("deleted", admin::isFinishing);
        returnResult(main, admin);
        waitRows(tab, "体验房101");
        // Every binding row is checked, whatever its account, so the delete must have removed
        // LK1001's bindings for all accounts.
        for (JsonElement b : api.table("bindings")) assertFalse("LK1001".equals(b.getAsJsonObject().get("lockId").getAsString()));
    }

    @Test
    public void answerRemoteOpenRequest() throws Exception {
        // A request raised before login is opened by the list when it loads, with the lock's name
        // as the dialog's title.
        long reqId = api.requestRemoteOpen("LK1001", "135790");
        MainActivity main = login();
        LockFragment tab = fragment(main, LockFragment.class);
        waitRows(tab, "体验房101", "城南公寓", "阳光花园502");

        // the list opens it; empty, then wrong code: refused, and the request is gone
        View dialog = remoteDialog(main, reqId, "阳光花园502");
        // An empty code is refused locally with remote_pwd_empty and the dialog stays.
        assertTrue(dialog.findViewById(R.id.alertConfirm).performClick());
        assertEquals(main.getString(R.string.remote_pwd_empty), toast());
        ((EditText) dialog.findViewById(R.id.ver_codeview)).setText("000000");
        assertTrue(dialog.findViewById(R.id.alertConfirm).performClick());
        // A wrong code is refused by the server; the remote screen closes and that request is
        // spent.
        waitToast("验证码错误");
        assertTrue(remote.isFinishing());

        // the right code opens (raised now, the request is also pushed: either opens the dialog)
        reqId = api.requestRemoteOpen("LK1001", "135790");
        pull(tab.getView());
        dialog = remoteDialog(main, reqId, "阳光花园502");
        ((EditText) dialog.findViewById(R.id.ver_codeview)).setText("135790");
        assertTrue(dialog.findViewById(R.id.alertConfirm).performClick());
        waitToast("开锁成功");
        assertTrue(remote.isFinishing());

        // cancel refuses
        reqId = api.requestRemoteOpen("LK1001", "135790");
        pull(tab.getView());
        dialog = remoteDialog(main, reqId, "阳光花园502");
        // Cancel answers the request as refused rather than just closing the dialog.
        assertTrue(dialog.findViewById(R.id.alertCancel).performClick());
        waitToast("已拒绝开锁");
        assertTrue(remote.isFinishing());

        // answered: the next load opens nothing
        while (shadowOf(main).getNextStartedActivity() != null) ;
        binding(ACCOUNT, "LK1001").addProperty("deviceName", "阳光花园");
        pull(tab.getView());
        waitRows(tab, "体验房101", "城南公寓", "阳光花园");
        // The main looper is idled so that any start caused by the reload is already queued before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        // Answered requests leave no reqId on the lock row, which is why the reload opens nothing.
        assertFalse(lock("LK1001").has("reqId"));
    }

    // ---- helpers ----

    private RemoteOpenActivity remote;

    /** The remote-open screen opened for that request (others are passed over), and its dialog's view. */
    private View remoteDialog(MainActivity main, long reqId, String lockName) throws Exception {
        // A one-element array lets the waiting lambda keep the intent it found.
        Intent[] opened = new Intent[1];
        waitFor("remote open " + reqId, () -> {
            // Intents are taken off the queue until one matches; earlier ones, such as a duplicate
            // push for an older request, are consumed and dropped.
            for (Intent i; opened[0] == null && (i = shadowOf(main).getNextStartedActivity()) != null; )
                if (String.valueOf(i.getStringExtra("content")).contains("\"reqId\":" + reqId)) opened[0] = i;
            return opened[0] != null;
        });
        assertEquals(RemoteOpenActivity.class.getName(), opened[0].getComponent().getClassName());
        // The field keeps the screen so that the test can check it is finishing after each answer.
        remote = start(RemoteOpenActivity.class, opened[0]);
        DialogFragment dialog = (DialogFragment) remote.getSupportFragmentManager().findFragmentByTag("dialog");
        // The dialog cannot be cancelled, so it closes only through confirm or cancel.
        assertFalse(shadowOf(dialog.getDialog()).isCancelable());
        assertEquals(lockName, text(dialog.getView(), R.id.tv_title));
        return dialog.getView();
    }

    /** The address dialog shown in that fragment manager, once it lists that many houses. */
    private static View addressDialog(FragmentManager fm, int houses) throws Exception {
        // Idling the main looper lets the dialog's fragment transaction commit before it is looked
        // up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) fm.findFragmentByTag("dialog")).getView();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // The list fills after a load, so the dialog is returned only once exactly that many house
        // rows are laid out.
        waitFor("houses", () -> list.getChildCount() == houses);
        return dialog;
    }

    /**
     * Linear search of the locks table, returning the live row, so edits to it change what the app
     * loads later; null when no row has that id.
     */
    private JsonObject lock(String lockId) {
        for (JsonElement e : api.table("locks"))
            if (lockId.equals(e.getAsJsonObject().get("lockId").getAsString())) return e.getAsJsonObject();
        return null;
    }


    private static LockOperateActivity open(MainActivity main, LockFragment tab, String name) throws Exception {
        // rowView throws if no row bears that name; the lock screen is then taken as the next
        // started activity.
        assertTrue(rowView(tab, name).performClick());
        return next(main, LockOperateActivity.class);
    }

    /** Back from the lock screen by its back box; its result goes to the list. */
    private static void leave(MainActivity main, LockOperateActivity op) {
        // The clickable back box is the parent of the title bar's left text view, not the text
        // view itself.
        assertTrue(((View) ((TitleBarView) op.findViewById(R.id.titleView)).getLeftTextView().getParent()).performClick());
        // Without handing the result back by hand, the list never hears that the lock screen
        // closed.
        returnResult(main, op);
    }


    /**
     * Taps the scan icon, picks the picture from the album on the scan screen and hands the scan
     * screen's result back to the main screen. Returns the result type, 0 when there was none.
     */
    private static int scan(MainActivity main, File picture) throws Exception {
        // The intent is peeked before next consumes it, since receiveResult below must be given
        // the same intent that started the scan screen.
        assertTrue(((TitleBarView) main.findViewById(R.id.titleView)).getRightBox().performClick());
        Intent scanIntent = shadowOf(main).peekNextStartedActivity();
        ScanQrCodeActivity scan = next(main, ScanQrCodeActivity.class);
        // On the scan screen the right box opens the album, which must be an ACTION_PICK.
        assertTrue(((TitleBarView) scan.findViewById(R.id.titleView)).getRightBox().performClick());
        Intent pick = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked picture is delivered as a file Uri; the scan screen decodes it and finishes
        // on its own.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(scan.isFinishing());
        Intent result = shadowOf(scan).getResultIntent();
        // The scan screen's code and data are passed to the main screen as its activity result.
        shadowOf(main).receiveResult(scanIntent, shadowOf(scan).getResultCode(), result);
        // A null result intent, as for a picture with no code, is reported as 0.
        return result == null ? 0 : result.getIntExtra("result_type", 0);
    }

    /** A PNG file holding the QR code of text (a blank picture when text is null). */
    private static File qrPicture(String text) throws Exception {
        // An empty 200 by 200 BitMatrix has no set bits, so a null text gives an all-white
        // picture.
        BitMatrix matrix = text == null ? new BitMatrix(200, 200) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++)
            for (int x = 0; x < matrix.getWidth(); x++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
        // Temporary files are deleted when the JVM exits, so repeated scans leave nothing behind.
        File file = File.createTempFile("code", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }


    /** Taps the first house found and returns the password dialog's view. */
    private static View bindDialog(LockFindActivity find, RecyclerView houses) throws Exception {
        // Always the first house row; the dialog is looked up under the "dialog" tag after the
        // looper has run.
        assertTrue(houses.getChildAt(0).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) find.getSupportFragmentManager().findFragmentByTag("dialog");
        // The title check makes sure the dialog found is the bind-password one.
        assertEquals(find.getString(R.string.bind_lock), text(dialog.getView(), R.id.mAlertTitle));
        return dialog.getView();
    }



    /** The rows' names as shown. */
    private static List<String> rows(LockFragment tab) {
        // Only laid-out children are read, so a row the screen cannot fit would be missed; the
        // class's height qualifier gives every row room.
        RecyclerView list = list(tab.getView());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View address = list.getChildAt(i).findViewById(R.id.tv_address);
            // Children without tv_address, such as the empty view, are skipped, so an empty list
            // gives an empty list of names.
            if (address != null) names.add(text(list.getChildAt(i), R.id.tv_address));
        }
        return names;
    }

    private static void waitRows(LockFragment tab, String... names) throws Exception {
        List<String> wanted = java.util.Arrays.asList(names);
        // The names must match in order and count; a missing, extra or reordered row keeps the
        // wait going.
        waitFor("rows " + wanted, () -> rows(tab).equals(wanted));
    }

    private static View rowView(LockFragment tab, String name) {
        RecyclerView list = list(tab.getView());
        // The first row whose address text equals the name wins; no match throws an AssertionError
        // naming the row.
        for (int i = 0; i < list.getChildCount(); i++)
            if (name.equals(text(list.getChildAt(i), R.id.tv_address))) return list.getChildAt(i);
        throw new AssertionError("no row " + name);
    }

    private static String emptyText(LockFragment tab) {
        RecyclerView list = list(tab.getView());
        // The empty view is recognised only as a single child holding R.id.text; any other layout
        // gives null.
        View text = list.getChildCount() == 1 ? list.getChildAt(0).findViewById(R.id.text) : null;
        return text == null ? null : ((android.widget.TextView) text).getText().toString();
    }

    private static void clickEmptyText(LockFragment tab) {
        // The empty text is the first child, and clicking it opens the find screen.
        assertTrue(list(tab.getView()).getChildAt(0).findViewById(R.id.text).performClick());
    }

    private void removeBindings(String account) {
        for (Iterator<JsonElement> it = api.table("bindings").iterator(); it.hasNext(); )
            if (account.equals(it.next().getAsJsonObject().get("account").getAsString())) it.remove();
    }
}
