package com.tornefen.aj;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tornefen.aj.ui.lock.LockFindActivity;
import com.tornefen.aj.ui.main.MainActivity;
import com.tornefen.aj.ui.main.fragment.LockFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lock tab: list, adding a lock, the lock screen's info and settings, remote-open requests. */
public class LockTabTest extends AppTest {

    @Test
    public void lockListShowsBoundLocksAndRefreshes() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = login();
        LockFragment tab = lockTab(main);
        waitRows(tab, "体验房101", "城南公寓", "阳光花园502");
        View row = rowView(tab, "阳光花园502");
        assertEquals(main.getString(R.string.text_model, "Q8"), text(row, R.id.tv_model));
        assertEquals(main.getString(R.string.tv_color, "玫瑰金"), text(row, R.id.tv_color));
        assertNotNull(((ImageView) row.findViewById(R.id.iv_battery)).getDrawable());
        assertNotNull(((ImageView) row.findViewById(R.id.iv_singal)).getDrawable());

        // pull to refresh: a lock bound elsewhere meanwhile shows; the spinner stops
        binding("LK1002").addProperty("deviceName", "城南公寓2");
        pull(tab);
        waitRows(tab, "体验房101", "城南公寓2", "阳光花园502");
        assertFalse(((SwipeRefreshLayout) tab.getView().findViewById(R.id.swipeRefresh)).isRefreshing());

        // no lock left: the empty view
        removeBindings(ACCOUNT);
        pull(tab);
        waitFor("empty view", () -> rows(tab).isEmpty() && emptyText(tab) != null);
        assertEquals(main.getString(R.string.start_smartLife), emptyText(tab));
    }

    @Test
    public void addLockByPhoneSearch() throws Exception {
        removeBindings(ACCOUNT);
        MainActivity main = login();
        LockFragment tab = lockTab(main);
        waitFor("empty view", () -> emptyText(tab) != null);
        clickEmptyText(tab);
        LockFindActivity find = next(main, LockFindActivity.class);
        // the account is searched at once
        RecyclerView houses = find.findViewById(R.id.recyclerView);
        waitFor("houses", () -> houses.getChildCount() == 2);

        type(find, R.id.edit_search, "");
        tap(find, R.id.tv_confirm);
        assertEquals(find.getString(R.string.phone_empty), toast());
        type(find, R.id.edit_search, "1380000");
        tap(find, R.id.tv_confirm);
        assertEquals(find.getString(R.string.phone_illegal), toast());
        type(find, R.id.edit_search, "13800000002");
        tap(find, R.id.tv_confirm);
        waitFor("no house toast", () -> find.getString(R.string.unbind_lock).equals(toast()));
        type(find, R.id.edit_search, ACCOUNT);
        tap(find, R.id.tv_confirm);
        waitFor("houses", () -> houses.getChildCount() == 2);
        assertEquals("5栋2单元1201", text(houses.getChildAt(0), R.id.tv_address));

        // the password dialog: empty, then wrong (refused with the server's message), then right
        View dialog = bindDialog(find, houses);
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText(" ");
        assertTrue(dialog.findViewById(R.id.alertConfirm).performClick());
        assertEquals(find.getString(R.string.pwd_empty), toast());
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("000000");
        assertTrue(dialog.findViewById(R.id.alertConfirm).performClick());
        waitFor("refusal", () -> "锁密码错误".equals(snack(find)));
        assertFalse(find.getLoadingView().isShowing());

        dialog = bindDialog(find, houses);
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("444444");
        assertTrue(dialog.findViewById(R.id.alertConfirm).performClick());
        waitFor("bound", () -> houses.getAdapter().getItemCount() == 1);
        assertEquals(find.getString(R.string.bind_success), toast());
        assertFalse(find.getLoadingView().isShowing());
        assertNotNull(binding("LK1004"));

        // back on the list, a pull shows the lock
        find.finish();
        pull(tab);
        waitRows(tab, "锦绣家园5栋2单元1201");
    }

    // ---- helpers ----

    /** Taps the first house found and returns the password dialog's view. */
    private static View bindDialog(LockFindActivity find, RecyclerView houses) throws Exception {
        assertTrue(houses.getChildAt(0).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) find.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals(find.getString(R.string.bind_lock), text(dialog.getView(), R.id.mAlertTitle));
        return dialog.getView();
    }


    /** A click, then the main looper runs (ButterKnife takes one click per looper turn). */
    private static void tap(Activity activity, int id) {
        click(activity, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String snack(Activity a) {
        View v = a.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return v == null ? null : ((android.widget.TextView) v).getText().toString();
    }


    private static LockFragment lockTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof LockFragment) return (LockFragment) f;
        throw new AssertionError("no lock tab");
    }

    private static RecyclerView list(LockFragment tab) {
        return tab.getView().findViewById(R.id.recyclerView);
    }

    /** The rows' names as shown. */
    private static List<String> rows(LockFragment tab) {
        RecyclerView list = list(tab);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View address = list.getChildAt(i).findViewById(R.id.tv_address);
            if (address != null) names.add(text(list.getChildAt(i), R.id.tv_address));
        }
        return names;
    }

    private static void waitRows(LockFragment tab, String... names) throws Exception {
        List<String> wanted = java.util.Arrays.asList(names);
        try { waitFor("rows " + wanted, () -> rows(tab).equals(wanted)); }
        catch (AssertionError e) { throw new AssertionError(e.getMessage() + " count " + list(tab).getAdapter().getItemCount() + " children " + list(tab).getChildCount() + " rows " + rows(tab) + " h " + list(tab).getHeight() + " toast " + toast() + " snack " + snack(tab.getActivity())); }
    }

    private static View rowView(LockFragment tab, String name) {
        RecyclerView list = list(tab);
        for (int i = 0; i < list.getChildCount(); i++)
            if (name.equals(text(list.getChildAt(i), R.id.tv_address))) return list.getChildAt(i);
        throw new AssertionError("no row " + name);
    }

    private static String emptyText(LockFragment tab) {
        RecyclerView list = list(tab);
        View text = list.getChildCount() == 1 ? list.getChildAt(0).findViewById(R.id.text) : null;
        return text == null ? null : ((android.widget.TextView) text).getText().toString();
    }

    private static void clickEmptyText(LockFragment tab) {
        assertTrue(list(tab).getChildAt(0).findViewById(R.id.text).performClick());
    }

    /** What the pull gesture does: the spinner shows and the listener runs. */
    private static void pull(LockFragment tab) {
        SwipeRefreshLayout srl = tab.getView().findViewById(R.id.swipeRefresh);
        srl.setRefreshing(true);
        tab.onRefresh();
    }

    private JsonObject binding(String lockId) {
        for (JsonElement e : api.table("bindings")) {
            JsonObject b = e.getAsJsonObject();
            if (ACCOUNT.equals(b.get("account").getAsString()) && lockId.equals(b.get("lockId").getAsString())) return b;
        }
        return null;
    }

    private void removeBindings(String account) {
        for (Iterator<JsonElement> it = api.table("bindings").iterator(); it.hasNext(); )
            if (account.equals(it.next().getAsJsonObject().get("account").getAsString())) it.remove();
    }
}
