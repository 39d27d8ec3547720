/*
 * Checks lock records, their filter screen and attendance orders, all reached from a lock's row in
 * the lock tab and the record tab's title menu. Lists are checked through adapter data counts
 * polled by waitRows, because every page arrives asynchronously from the test server behind api.
 * Network failures are produced by pointing the system property aj.api.url at an unreachable port
 * and then restoring it, so the same list must recover on the next scroll. pickDate and pickTime
 * fill the latest picker dialog, confirm it and idle the main looper so its callback has run
 * before the next assertion.
 */
package com.tornefen.aj;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tornefen.aj.config.Constants;
import com.tornefen.aj.ui.lock.LockOperateActivity;
import com.tornefen.aj.ui.lock.LockRecordAttendActivity;
import com.tornefen.aj.ui.lock.LockRecordFilterActivity;
import com.tornefen.aj.ui.lock.fragment.LockHomeRecordFragment;
import com.tornefen.aj.ui.lock.fragment.RecordAttendCompleteFragment;
import com.tornefen.aj.ui.lock.fragment.RecordAttendFragment;
import com.tornefen.aj.ui.lock.fragment.RecordAttendProcessFragment;
import com.tornefen.aj.ui.main.MainActivity;
import com.tornefen.aj.view.TitleBarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Iterator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lock records, their filter, and attendance orders, reached from the lock tab's list row. */
public class RecordsTest extends AppTest {

    /**
     * The spreadsheet address that a complete order's download must open, from either tab.
     */
    private static final String SHEET = "http://static.vendor.example/file/attend/LK10011.xlsx";

    @Test
    public void recordsNewestFirstPagedAndRefreshed() throws Exception {
        LockOperateActivity lock = openLock(login(), "LK1001");
        LockHomeRecordFragment records = fragment(lock, LockHomeRecordFragment.class);
        RecyclerView list = list(records.getView());
        // a header row, then the 10 newest of the 15 records since the binding
        waitRows(list, 11);
        // Row 0 is the header, so the newest record sits at index 1.
        View newest = row(list, 1);
        assertEquals("李阿姨开锁", text(newest, R.id.tv_content));
        assertEquals("2025.03.06", text(newest, R.id.tv_date));
        assertEquals("13:45", text(newest, R.id.tv_time));
        // a left-box row's text lies within its box
        TextView left = (TextView) row(list, 2).findViewById(R.id.tv_content);
        // The first line's left edge, less the horizontal scroll, must fall short of the view's
        // width, meaning the text starts inside the visible box.
        assertTrue(left.getLayout().getLineLeft(0) - left.getScrollX() < left.getWidth());
        View alarm = row(list, 3);
        assertEquals("报警解除", text(alarm, R.id.tv_content));
        // Alarm rows show their date in the alarm color.
        assertEquals(Constants.COLOR_RED, ((TextView) alarm.findViewById(R.id.tv_date)).getCurrentTextColor());
        // at the end with the network down: the next page fails, and is asked again on the next scroll
        String url = System.getProperty("aj.api.url");
        // Every request from here on fails until the saved value is restored.
        System.setProperty("aj.api.url", "http://127.0.0.1:1");
        // Reaching row 10, the last loaded one, makes the list ask for the next page, which fails.
        assertEquals("用户4开锁", text(row(list, 10), R.id.tv_content));
        // The failure is shown as a snackbar.
        waitFor("the failure", () -> snack(lock) != null);
        System.setProperty("aj.api.url", url);
        // Scrolls back up so that the later scroll to the end is a fresh scroll and requests the
        // page again.
        list.scrollBy(0, -10000);
        // scrolling to the end loads the last page
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // 16 rows: the header plus all 15 records, the second page holding the last 5.
        waitRows(list, 16);
        // Oldest first in reverse order, so the last row is the earliest record.
        assertEquals("张房东注册", text(row(list, 15), R.id.tv_content));
        // the lock logs an open; pulling the list down shows it on top
        api.lockEvent("LK1001", 1, 1, 3);
        ((SwipeRefreshLayout.OnRefreshListener) records).onRefresh();
        // A refresh replaces the list with the first page, so the count returns to 11 even though
        // there is one more record.
        waitRows(list, 11);
        assertEquals("王租客开锁", text(row(list, 1), R.id.tv_content));
    }

    @Test
    public void emptyLockShowsEmptyView() throws Exception {
        // Removes every LK1003 log from the server's table through the iterator, so nothing is
        // skipped while the list shrinks.
        for (Iterator<JsonElement> it = api.table("logs").iterator(); it.hasNext(); )
            if ("LK1003".equals(it.next().getAsJsonObject().get("lockId").getAsString())) it.remove();
        LockOperateActivity lock = openLock(login(), "LK1003");
        final View root = fragment(lock, LockHomeRecordFragment.class).getView();
        waitFor("the empty view", () -> root.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无记录", text(root, R.id.text));
        // With no data, the list is hidden rather than shown empty.
        assertEquals(View.GONE, root.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void filterByUserAndDateSpan() throws Exception {
        LockOperateActivity lock = openLock(login(), "LK1001");
        LockRecordFilterActivity filter = menu(lock, R.id.tv_record, LockRecordFilterActivity.class);
        assertEquals("阳光花园502 - Q8:玫瑰金", text(filter.findViewById(R.id.mRootView), R.id.tv_name));
        RecyclerView list = (RecyclerView) filter.findViewById(R.id.recyclerView);
        // This list has no header row, so a full first page is 10.
        waitRows(list, 10);
        // the next page fails with the network down, and is asked again on the next scroll
        String url = System.getProperty("aj.api.url");
        System.setProperty("aj.api.url", "http://127.0.0.1:1");
        list.scrollToPosition(9);
        waitFor("the failure", () -> snack(filter) != null);
        System.setProperty("aj.api.url", url);
        list.scrollBy(0, -10000);
        // After scrolling up and down again, the failed page is requested once more and brings the
        // count to 15.
        list.scrollToPosition(9);
        waitRows(list, 15);

        click(filter, R.id.tv_filter);
        Dialog dialog = ShadowDialog.getLatestDialog();
        final ViewGroup tags = (ViewGroup) dialog.findViewById(R.id.id_flowlayout);
        // The dialog fills its user tags asynchronously; three lock users are expected.
        waitFor("the lock users", () -> tags.getChildCount() == 3);
        dialog.findViewById(R.id.tv_begin_time).performClick();
        // Months are zero-based, as in Calendar: (2025, 0, 1) is 2025-01-01.
        pickDate(2025, 0, 1);
        dialog.findViewById(R.id.tv_end_time).performClick();
        // An end earlier than the begin is refused with a toast.
        pickDate(2024, 11, 31);
        assertEquals("结束时间不能小于开始时间", toast());
        dialog.findViewById(R.id.tv_end_time).performClick();
        // Any date next year is in the future and is refused.
        pickDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        assertEquals("结束时间不能超过当前时间", toast());
        dialog.findViewById(R.id.tv_end_time).performClick();
        pickDate(2025, 2, 10);
        assertEquals("2025-03-10", text(dialog.getWindow().getDecorView(), R.id.tv_end_time));
        // a begin after the end: refused, the begin stays
        dialog.findViewById(R.id.tv_begin_time).performClick();
        // A begin later than the set end is refused and the begin date stays unchanged.
        pickDate(2025, 2, 11);
        assertEquals("开始时间不能大于结束时间", toast());
        assertEquals("2025-01-01", text(dialog.getWindow().getDecorView(), R.id.tv_begin_time));
        // one user at a time
        tag(tags, "李阿姨").performClick();
        tag(tags, "王租客").performClick();
        // Tags act as a single choice: selecting a second one clears the first.
        assertTrue(tag(tags, "王租客").isSelected() && !tag(tags, "李阿姨").isSelected());
        dialog.findViewById(R.id.alertConfirm).performClick();
        // more than 45 days: the span starts 45 days before its end
        assertEquals("2025-01-24", text(dialog.getWindow().getDecorView(), R.id.tv_begin_time));

        // 王租客's two records in the span, from the first page again
        waitFor("the filtered records", () -> adapter(list).getData().size() == 2);
        View first = row(list, 0);
        assertEquals("王租客", text(first, R.id.tv_name));
        assertEquals("2025-03-01  12:38:00", text(first, R.id.tv_time));
        assertEquals("密码开锁", text(row(list, 1), R.id.tv_type));
    }

    @Test
    public void attendanceTabsAddAndDownload() throws Exception {
        LockOperateActivity lock = openLock(login(), "LK1001");
        LockRecordAttendActivity attend = menu(lock, R.id.tv_form, LockRecordAttendActivity.class);
        RecyclerView all = list(fragment(attend, RecordAttendFragment.class).getView());
        RecyclerView processing = list(fragment(attend, RecordAttendProcessFragment.class).getView());
        RecyclerView complete = list(fragment(attend, RecordAttendCompleteFragment.class).getView());
        // Each tab loads its own list; "all" and "complete" each start with one finished order.
        waitRows(all, 1);
        waitRows(complete, 1);
        View done = row(all, 0);
        assertEquals("已完成", text(done, R.id.tv_status));
        assertEquals("01月01日-01月31日 考勤已完成", text(done, R.id.tv_summary));
        assertEquals(0, adapter(processing).getData().size());

        ((TitleBarView) attend.findViewById(R.id.titleView)).getRightBox().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The add dialog opens with a default start time of 06:00.
        assertEquals("上班 06:00", text(dialog.getWindow().getDecorView(), R.id.tv_begin_work));
        dialog.findViewById(R.id.tv_end_work).performClick();
        // 05:00 is before the 06:00 start and is refused.
        pickTime(5, 0);
        assertEquals("结束时间不能小于开始时间", toast());
        dialog.findViewById(R.id.tv_end_work).performClick();
        pickTime(17, 30);
        assertEquals("下班 17:30", text(dialog.getWindow().getDecorView(), R.id.tv_end_work));
        dialog.findViewById(R.id.alertConfirm).performClick();
        waitToast("添加成功");
        // The new order is the last row of the server's table.
        JsonObject order = api.table("attends").get(api.table("attends").size() - 1).getAsJsonObject();
        assertEquals("LK1001", order.get("lockId").getAsString());
        assertEquals("06:00", order.get("onDuty").getAsString());
        assertEquals("17:30", order.get("offDuty").getAsString());
        // its span runs to today: in progress, so in "all" and "in progress", not in "complete"
        waitRows(all, 2);
        waitRows(processing, 1);
        assertEquals("处理中", text(row(all, 0), R.id.tv_status));
        // An order still in progress shows no download button.
        assertEquals(View.GONE, row(all, 0).findViewById(R.id.tv_dowm).getVisibility());
        assertEquals(1, adapter(complete).getData().size());

        // the download button opens the complete order's spreadsheet, from "all" and "complete"
        assertTrue(row(all, 1).findViewById(R.id.tv_dowm).performClick());
        assertEquals(SHEET, openedUrl(attend));
        ((TabLayout) attend.findViewById(R.id.mTabLayout)).getTabAt(2).select();
        assertTrue(row(complete, 0).findViewById(R.id.tv_dowm).performClick());
        assertEquals(SHEET, openedUrl(attend));
    }

    @Test
    public void attendanceNeedsAdminOfRealLock() throws Exception {
        MainActivity main = login();
        // a member of LK1002: no download, and the server refuses the order
        LockOperateActivity lock = openLock(main, "LK1002");
        LockRecordAttendActivity attend = menu(lock, R.id.tv_form, LockRecordAttendActivity.class);
        RecyclerView complete = list(fragment(attend, RecordAttendCompleteFragment.class).getView());
        waitRows(complete, 1);
        assertTrue(row(complete, 0).findViewById(R.id.tv_dowm).performClick());
        // A member who is not the admin gets a no-permission toast and no browser is opened.
        assertEquals("没有权限", toast());
        assertNull(shadowOf(attend).getNextStartedActivity());
        ((TitleBarView) attend.findViewById(R.id.titleView)).getRightBox().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alertConfirm).performClick();
        waitFor("the refusal", () -> "只有管理员可以添加考勤".equals(snack(attend)));
        // The table still holds its three starting orders: the refused order was never stored.
        assertEquals(3, api.table("attends").size());
        attend.finish();
        // Both screens are closed so that the next openLock starts again from the main screen.
        lock.finish();

        // the admin of a trial lock: no download either
        LockRecordAttendActivity trial = menu(openLock(main, "LK1003"), R.id.tv_form, LockRecordAttendActivity.class);
        RecyclerView all = list(fragment(trial, RecordAttendFragment.class).getView());
        waitRows(all, 1);
        assertTrue(row(all, 0).findViewById(R.id.tv_dowm).performClick());
        assertEquals("没有权限", toast());
        assertNull(shadowOf(trial).getNextStartedActivity());
    }

    // ---- helpers ----

    /** Taps the lock's row in the lock tab and returns the lock screen. */
    private LockOperateActivity openLock(MainActivity main, String lockId) throws Exception {
        // lockRow finds the lock's row in the lock tab; the click opens its lock screen.
        click(lockRow(main, lockId));
        return next(main, LockOperateActivity.class);
    }

    /** The records tab's title menu: taps the item and returns the screen it opens. */
    private static <T extends Activity> T menu(LockOperateActivity lock, int item, Class<T> type) throws Exception {
        ((TitleBarView) lock.findViewById(R.id.titleView)).getRightBox().performClick();
        // Picks the given item from the popup opened by the title bar's right box.
        popup(item);
        return next(lock, type);
    }

    private static void waitRows(final RecyclerView list, final int count) throws Exception {
        // Counts adapter data rather than laid-out children, so rows scrolled off screen still
        // count.
        waitFor(count + " rows", () -> adapter(list).getData().size() == count);
    }

    private static View tag(ViewGroup tags, String name) {
        // Compares each tag's full text; the first tag that matches is returned.
        for (int i = 0; i < tags.getChildCount(); i++)
            if (name.contentEquals(((TextView) tags.getChildAt(i)).getText())) return tags.getChildAt(i);
        // Fails the test when no tag shows that name.
        throw new AssertionError("no tag " + name);
    }

    private static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted dialog callbacks so the app has validated and shown the date before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String openedUrl(Activity activity) {
        // Takes the next started activity recorded for this activity; it must be a view intent
        // carrying the address.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
