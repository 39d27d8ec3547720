/*
 * Tests the home, activity and me-tab flows end to end: each test signs in with login(), moves
 * through screens as a user does, waits for what the app fetches from the shared ApiServer, and
 * checks both the views and the server's tables afterwards. Lists are read through row(), which
 * scrolls like a user and so also sets off the app's paging, while waitRows waits for an exact
 * adapter count. The update tests add FileHost, a local HTTP server to which the JVM's default
 * ProxySelector sends one host name, so the app's download can be seen, answered with 404 or held
 * halfway through.
 */
package com.tornefen.aj;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import com.tornefen.aj.ui.home.WebViewActivity;
import com.tornefen.aj.ui.home.fragment.HomeLifeFragment;
import com.tornefen.aj.ui.home.fragment.HomeQuestionFragment;
import com.tornefen.aj.ui.main.MainActivity;
import com.tornefen.aj.ui.main.fragment.ActivityFragment;
import com.tornefen.aj.entity.EnumOrderStatus;
import com.tornefen.aj.ui.me.AboutActivity;
import com.tornefen.aj.ui.message.MessageActivity;
import com.tornefen.aj.ui.message.MessageDetailActivity;
import com.tornefen.aj.ui.message.fragment.MessageNoticeFragment;
import com.tornefen.aj.ui.message.fragment.MessagePushFragment;
import com.tornefen.aj.ui.order.OrderActivity;
import com.tornefen.aj.ui.order.OrderDetailActivity;
import com.tornefen.aj.ui.order.OrderMountActivity;
import com.tornefen.aj.ui.work.WorkActivity;
import com.tornefen.aj.ui.work.WorkDetailActivity;
import com.tornefen.aj.util.AppUpdater;
import com.tornefen.aj.util.StorageDir;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home and activity tabs, the web page screen, about and update, orders, work orders, messages. */
public class HomeTest extends AppTest {

    // ---- helpers ----

    private static void frames() {
        // 100 ms of looper time lets work posted with short delays run, without waiting in real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A click, then the main looper runs (ButterKnife takes the next click only after that). */
    private static void tap(Activity activity, int id) {
        click(activity, id);
        // Without this the following click can be ignored, since click handling waits for the
        // looper as noted on tap.
        frames();
    }

    private static void waitRows(final RecyclerView list, final int count) throws Exception {
        // The count must match exactly; the adapter can be null until the screen sets it. frames()
        // afterwards lets the new rows lay out before they are read.
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        frames();
    }

    // ---- jobs ----

    @Test
    public void homeTabNewsTagsPagingAndPages() throws Exception {
        MainActivity main = login();
        tap(main, R.id.tabHomeBtn);
        View life = fragment(main, HomeLifeFragment.class).getView();
        RecyclerView rows = list(life);
        waitRows(rows, 11);   // header + page 1
        assertEquals("家庭安全小常识", text(row(rows, 1), R.id.tv_title));
        assertTrue(text(row(rows, 1), R.id.tv_time).startsWith("安全 "));
        assertTrue(text(row(rows, 2), R.id.tv_time).startsWith("安全 智能家居 "));
        // Three tags are expected in the horizontal tag list inside the home page.
        RecyclerView tags = (RecyclerView) life.findViewById(R.id.list_tag);
        assertEquals(3, tags.getAdapter().getItemCount());
        // scrolling to the end loads page 2; when the network fails, scrolling again asks for it again
        String url = System.getProperty("aj.api.url");
        // With the URL on a loopback port where nothing answers, the page-2 load that row 10 sets
        // off fails and shows the network error snackbar.
        System.setProperty("aj.api.url", "http://127.0.0.1:1");
        row(rows, 10);
        waitFor("network error", () -> main.getString(R.string.snack_message_net_error).equals(snack(main)));
        // The working URL is put back before scrolling, so the retry reaches the server.
        System.setProperty("aj.api.url", url);
        // Scrolling up and then down to the end again makes the list ask for page 2 anew; the 11
        // rows grow by 2 to 13.
        row(rows, 0);
        row(rows, 5);
        row(rows, 10);
        waitRows(rows, 13);
        assertEquals("指纹锁的五个使用技巧", text(row(rows, 12), R.id.tv_title));
        // a tag shows only its news
        tags.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitRows(rows, 4);
        assertEquals("租客入住前要做什么", text(row(rows, 1), R.id.tv_title));
        // a news row opens its page
        row(rows, 1).performClick();
        // The news row must open the web page screen, which loads the news URL with the row's
        // newsId.
        WebViewActivity news = next(main, WebViewActivity.class);
        assertEquals("http://app.vendor.example/news/h5.htm?newsId=10",
                shadowOf((WebView) news.findViewById(R.id.webView)).getLastLoadedUrl());
        // The title is set after loading, hence the wait rather than a direct read.
        waitFor("news title", () -> "租客入住前要做什么".equals(text(news.findViewById(R.id.titleView), R.id.tv_title)));
        // pull to refresh clears the tag
        pull(life);
        // Refreshing drops the tag and reloads page 1, so the count returns to the first 11.
        waitRows(rows, 11);
        // the header opens its target
        life.findViewById(R.id.iv_image).performClick();
        WebViewActivity web = next(main, WebViewActivity.class);
        assertEquals(main.getString(R.string.text_home), text(web.findViewById(R.id.titleView), R.id.tv_title));
        assertEquals("http://app.vendor.example/act/life.htm",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // the question page: its own header, tags and news
        ((TabLayout) main.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        View question = fragment(main, HomeQuestionFragment.class).getView();
        RecyclerView faq = list(question);
        waitRows(faq, 5);
        assertEquals("如何绑定新锁", text(row(faq, 1), R.id.tv_title));
        assertTrue(text(row(faq, 1), R.id.tv_time).startsWith("安装 使用 "));
        question.findViewById(R.id.iv_image).performClick();
        // Only the intent's url extra is checked here; that web screen is not started.
        assertEquals("http://app.vendor.example/act/faq.htm", started(main, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void activityTabPagesAndOpensPage() throws Exception {
        MainActivity main = login();
        tap(main, R.id.tabActivityBtn);
        assertEquals(main.getString(R.string.text_activity), text(main.findViewById(R.id.titleView), R.id.tv_title));
        RecyclerView rows = list(fragment(main, ActivityFragment.class).getView());
        // Page one holds 10 rows; scrolling to row 9, the last, loads a second page of 2, making
        // 12.
        waitRows(rows, 10);
        row(rows, 9);
        waitRows(rows, 12);
        row(rows, 0).performClick();
        // The row's intent carries both the page URL and the title the web screen shows.
        Intent page = started(main, WebViewActivity.class);
        assertEquals("http://app.vendor.example/act/12.htm", page.getStringExtra("url"));
        assertEquals(main.getString(R.string.activity_title), page.getStringExtra("title"));
    }

    /** Opens a screen from a row of the me tab. */
    private static <T extends Activity> T fromMe(MainActivity main, int rowId, Class<T> type) throws Exception {
        // Each step uses tap so the looper runs between the two clicks.
        tap(main, R.id.tabMeBtn);
        tap(main, rowId);
        return next(main, type);
    }

    private static AlertDialog dialog() {
        // ShadowDialog keeps the latest dialog of any kind; the cast fails if it is not the
        // appcompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(AlertDialog dialog) {
        // The title view id comes from the appcompat library's layout for AlertDialog.
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    private static void press(AlertDialog dialog, int button) {
        assertTrue(dialog.getButton(button).performClick());
        frames();
    }

    private static boolean canCancel(AlertDialog dialog) {
        // A visible negative button is how these tests tell an offer or download that can be put
        // off from one that cannot.
        return dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE;
    }

    /**
     * Stands in for the host of the update package: the app's own requests there are sent to it as
     * to a proxy, so the test sees the address asked for and answers with a 2 KB file (404 if
     * missing), the second half held until release().
     */
    private static class FileHost {
        /**
         * Filled on the server's thread and read on the test thread, so every access synchronizes
         * on the list.
         */
        final List<String> asked = new ArrayList<>();
        /**
         * Opened at once when hold is false; otherwise the handler pauses after the first 1024
         * bytes until the test counts it down or 10 s pass.
         */
        final CountDownLatch held = new CountDownLatch(1);
        /**
         * When set, the handler answers 404 with no body instead of the file.
         */
        boolean missing;
        private final HttpServer server;
        /**
         * The default selector captured at construction; close() puts it back so later requests
         * connect directly again.
         */
        private final ProxySelector saved = ProxySelector.getDefault();

        FileHost(String host, boolean hold) throws IOException {
            if (!hold) held.countDown();
            // Port 0 lets the system pick a free port; backlog 0 takes the system default.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", ex -> {
                synchronized (asked) {
                    asked.add(ex.getRequestURI().toString());
                }
                if (missing) {
                    ex.sendResponseHeaders(404, -1);
                    ex.close();
                    return;
                }
                // Content-Length is declared as 2048 while only half is sent before the hold, so
                // the client sees an unfinished download until the second half comes.
                ex.sendResponseHeaders(200, 2048);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(new byte[1024]);
                    out.flush();
                    held.await(10, TimeUnit.SECONDS);
                    out.write(new byte[1024]);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            });
            server.start();
            // The proxy address is this server's own address, so proxied requests land in the
            // handler above.
            final Proxy proxy = new Proxy(Proxy.Type.HTTP, server.getAddress());
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    // Only requests for the given host go through the proxy; others, the API
                    // server included, connect directly. A request sent to an HTTP proxy carries
                    // the absolute URL, which is why asked records the full address.
                    return Collections.singletonList(host.equals(uri.getHost()) ? proxy : Proxy.NO_PROXY);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException e) {
                }
            });
        }

        String asked() throws Exception {
            // Waits until at least one request has arrived, then returns the most recent one.
            waitFor("the download", () -> {
                synchronized (asked) {
                    return !asked.isEmpty();
                }
            });
            synchronized (asked) {
                return asked.get(asked.size() - 1);
            }
        }

        void close() {
            // The selector is put back before the server stops, so no request is routed to a
            // stopped server.
            ProxySelector.setDefault(saved);
            server.stop(0);
        }
    }

    @Test
    public void aboutChecksVersionAndUpdates() throws Exception {
        MainActivity main = login();
        // the installed version is the manifest's; an older one offered is no update
        api.version().addProperty("appVersion", "0.9.8");
        AboutActivity about = fromMe(main, R.id.tv_about, AboutActivity.class);
        assertEquals("1.0.0", text(about, R.id.tv_version));
        String latest = about.getString(R.string.last_update);
        waitFor("latest", () -> latest.equals(text(about, R.id.tv_update)));
        assertEquals(View.GONE, about.findViewById(R.id.updateTip).getVisibility());

        // 1.2.0 is above 1.0.0, so a new about screen shows that version and the tip.
        api.version().addProperty("appVersion", "1.2.0");
        AboutActivity older = fromMe(main, R.id.tv_about, AboutActivity.class);
        waitFor("newer version", () -> "1.2.0".equals(text(older, R.id.tv_update)));
        assertEquals(View.VISIBLE, older.findViewById(R.id.updateTip).getVisibility());
        // storage permission: refused, then granted
        tap(older, R.id.layout_update);
        // The tap must first ask for storage permission, since the package is written to the
        // download folder.
        ShadowActivity.PermissionsRequest asked = shadowOf(older).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // The permission request starts the system's screen as an activity; reading it here keeps
        // started(older) below from returning it instead of the install intent.
        shadowOf(older).getNextStartedActivity(); // the system's permission screen
        // The results are handed in directly as no permission screen runs here; a denial shows the
        // toast, and the grant is recorded in the application shadow first so a later check of the
        // permission also passes.
        older.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(older.getString(R.string.permissions_not_granted), toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        older.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        // updateType 1: the update may wait; "update now" downloads the package and installs it
        AlertDialog offer = dialog();
        assertEquals("发现新版本 ：1.2.0", title(offer));
        assertTrue(canCancel(offer));
        // The installed package and the archive at the download path get the same package name and
        // signatures.
        Signature[] ours = {new Signature("0a0b0c")};
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).signatures = ours;
        // as on a phone, the public Download folder lies in external storage (this host parts them)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // This path must match the one the app writes to, as setPackageArchiveInfo is keyed by its
        // absolute path.
        File apk = new File(StorageDir.getDownloadDir(), "tornefen.apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = main.getPackageName();
        archive.signatures = ours;
        shadowOf(main.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        // hold is false, so all 2048 bytes are sent at once.
        FileHost host = new FileHost("static.vendor.example", false);
        try {
            press(offer, DialogInterface.BUTTON_POSITIVE);
            assertEquals("正在更新", title(dialog()));
            // The asked address is the full URL the app requested through the proxy.
            assertEquals("http://static.vendor.example/file/apk/aj-1.2.0.apk", host.asked());
            Intent install = started(older);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The install intent points at a content URI of the app's FileProvider, not at the
            // file's path.
            assertEquals("com.tornefen.aj.fileProvider", install.getData().getAuthority());
            // 2048 is the two 1024-byte halves FileHost sends, so the whole file was written.
            assertEquals(2048, apk.length());
        } finally {
            host.close();
        }
    }

    /** The thread, started since the snapshot, that runs code of this class. */
    private static Thread threadOf(Set<Thread> before, Class<?> type) {
        // Considers only threads absent from the snapshot and returns the first whose stack holds
        // a frame of the class or its nested classes, as names starting with the class name match.
        // The map's order is unspecified, so with two such threads either may be chosen.
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
            if (!before.contains(t.getKey()))
                for (StackTraceElement frame : t.getValue())
                    if (frame.getClassName().startsWith(type.getName())) return t.getKey();
        throw new AssertionError("no thread of " + type.getSimpleName());
    }

    @Test
    public void updateForcedOrCancelled() throws Exception {
        MainActivity main = login();
        // Granted up front so the update tap goes straight to the offer without the permission
        // round.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // updateType 2: neither the offer nor the download can be put off; a failed download says so
        api.version().addProperty("updateType", 2);
        AboutActivity about = fromMe(main, R.id.tv_about, AboutActivity.class);
        waitFor("newer version", () -> "1.2.0".equals(text(about, R.id.tv_update)));
        tap(about, R.id.layout_update);
        AlertDialog offer = dialog();
        assertFalse(canCancel(offer));
        FileHost host = new FileHost("static.vendor.example", false);
        // Set before the press, so the app's request gets 404 and the download fails.
        host.missing = true;
        try {
            press(offer, DialogInterface.BUTTON_POSITIVE);
            AlertDialog progress = dialog();
            assertFalse(canCancel(progress));
            // Waits for the request to be seen, so the toast that follows comes from the failed
            // download.
            host.asked();
            waitToast("下载失败，请稍候再试");
            assertFalse(progress.isShowing());
        } finally {
            host.close();
        }

        // updateType 1: the download can be cancelled, and then nothing more happens
        api.version().addProperty("updateType", 1);
        AboutActivity again = fromMe(main, R.id.tv_about, AboutActivity.class);
        waitFor("newer version", () -> "1.2.0".equals(text(again, R.id.tv_update)));
        tap(again, R.id.layout_update);
        host = new FileHost("static.vendor.example", true);
        try {
            // The snapshot is taken before the press so threadOf finds only threads that the
            // download started.
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            press(dialog(), DialogInterface.BUTTON_POSITIVE);
            AlertDialog progress = dialog();
            assertTrue(canCancel(progress));
            host.asked();
            Thread download = threadOf(before, AppUpdater.class);
            // Toasts counted before the cancel; the same count afterwards shows neither a success
            // nor a failure toast followed.
            int toasts = ShadowToast.shownToastCount();
            press(progress, DialogInterface.BUTTON_NEGATIVE);
            // Releases the held second half after the cancel, so the download thread can run to
            // its end; join waits up to 10 s for it.
            host.held.countDown();
            download.join(10000);
            frames();
            assertFalse(progress.isShowing());
            assertEquals(toasts, ShadowToast.shownToastCount());
            // No install intent was started, so the finished transfer was not acted on after the
            // cancel.
            assertNull(shadowOf(again).getNextStartedActivity());
        } finally {
            host.close();
        }

        // a newer version written with fewer parts is offered too
        api.version().addProperty("appVersion", "1.1");
        AboutActivity shorter = fromMe(main, R.id.tv_about, AboutActivity.class);
        waitFor("newer version", () -> "1.1".equals(text(shorter, R.id.tv_update)));
        tap(shorter, R.id.layout_update);
        assertEquals("发现新版本 ：1.1", title(dialog()));
    }

    /** The server's row of this table whose key has this value, or null. */
    private JsonObject serverRow(String table, String key, long value) {
        // Compares the key as a long and returns the first matching row.
        for (JsonElement row : api.table(table))
            if (row.getAsJsonObject().get(key).getAsLong() == value) return row.getAsJsonObject();
        return null;
    }

    /** Types the month's year and month into the open date picker's wheels, as the user does, then submits. */
    private static void pickMonth(Activity activity, Calendar month) {
        // Year goes to the first NumberPicker child and month to the second; other children are
        // skipped, and w counts only the pickers filled.
        ViewGroup wheels = activity.findViewById(com.bigkoo.pickerview.R.id.pickerview_wheels);
        // Calendar.MONTH counts from 0, so 1 is added to get the number the wheel shows, e.g. 2
        // becomes 3.
        int[] values = {month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1};
        for (int i = 0, w = 0; w < values.length; i++) {
            if (!(wheels.getChildAt(i) instanceof NumberPicker)) continue;
            ViewGroup wheel = (ViewGroup) wheels.getChildAt(i);
            for (int j = 0; j < wheel.getChildCount(); j++) {
                if (wheel.getChildAt(j) instanceof EditText) {
                    EditText input = (EditText) wheel.getChildAt(j);
                    input.setText(String.valueOf(values[w]));
                    // setText alone does not change a NumberPicker's value; the picker reads its
                    // typed text when the input loses focus, so that listener is called by hand.
                    input.getOnFocusChangeListener().onFocusChange(input, false);
                }
            }
            w++;
        }
        // Submitting writes the chosen date into the booking screen's time field.
        tap(activity, com.bigkoo.pickerview.R.id.pickerview_submit);
    }

    @Test
    public void ordersDetailAndInstallBooking() throws Exception {
        MainActivity main = login();
        OrderActivity orders = fromMe(main, R.id.tv_order, OrderActivity.class);
        RecyclerView rows = list(orders.getWindow().getDecorView());
        // Two orders for the signed-in account are expected on the server.
        waitRows(rows, 2);
        assertEquals("型号：Q6", text(row(rows, 0), R.id.tv_model));
        assertEquals("型号：Q8", text(row(rows, 1), R.id.tv_model));
        row(rows, 1).performClick();
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        // The detail fills in after its request returns, hence the wait on the order id.
        waitFor("order 1", () -> "1".equals(text(detail, R.id.tv_orderId)));
        assertEquals("阳光花园3栋1单元502", text(detail, R.id.tv_deliveryAddress));
        assertEquals("¥ 1299", text(detail, R.id.tv_free));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_install).getVisibility());

        // book the installation: community, address and phone are checked in turn
        tap(detail, R.id.btn_install);
        OrderMountActivity mount = next(detail, OrderMountActivity.class);
        // The phone field starts out filled with the signed-in account.
        assertEquals("13800000001", text(mount, R.id.et_phone));
        tap(mount, R.id.btn_mount);
        // With every field empty the first check, community, gives its toast; each later tap fills
        // one more field and meets the next check.
        assertEquals(mount.getString(R.string.input_community_name), toast());
        type(mount, R.id.et_communityName, "阳光花园");
        // A single space is refused as an address, so the check ignores blanks.
        type(mount, R.id.et_houseAddress, " ");
        tap(mount, R.id.btn_mount);
        assertEquals(mount.getString(R.string.input_address), toast());
        type(mount, R.id.et_houseAddress, "3栋1单元502");
        // The prefilled phone is cleared to reach the phone check.
        type(mount, R.id.et_phone, "");
        tap(mount, R.id.btn_mount);
        assertEquals(mount.getString(R.string.input_phone), toast());
        type(mount, R.id.et_phone, "13800000009");
        tap(mount, R.id.btn_mountTime);
        // Submitting the picker unchanged takes today's date.
        tap(mount, com.bigkoo.pickerview.R.id.pickerview_submit);
        Calendar today = Calendar.getInstance();
        SimpleDateFormat day = new SimpleDateFormat("yyyy年MM月dd日");
        assertEquals(day.format(today.getTime()), text(mount, R.id.tv_mountTime));
        // a month ahead, a look that is cancelled, then back: the picker still reaches today
        Calendar ahead = (Calendar) today.clone();
        ahead.add(Calendar.MONTH, 1);
        tap(mount, R.id.btn_mountTime);
        pickMonth(mount, ahead);
        assertEquals(day.format(ahead.getTime()), text(mount, R.id.tv_mountTime));
        tap(mount, R.id.btn_mountTime);
        tap(mount, com.bigkoo.pickerview.R.id.pickerview_cancel);
        tap(mount, R.id.btn_mountTime);
        pickMonth(mount, today);
        assertEquals(day.format(today.getTime()), text(mount, R.id.tv_mountTime));
        // The switch's checked state becomes selfService 1 on the server.
        CompoundButton self = (CompoundButton) mount.findViewById(R.id.switch_install);
        self.performClick();
        assertTrue(self.isChecked());
        type(mount, R.id.et_note, "下午来");
        tap(mount, R.id.btn_mount);
        // The screen finishes after the server accepts the booking.
        waitFor("booked", mount::isFinishing);
        assertEquals(mount.getString(R.string.apply_success), toast());
        // skuOrderId 1 links the new work order to the order that was opened.
        JsonObject work = serverRow("workOrders", "skuOrderId", 1);
        assertEquals("阳光花园", work.get("communityName").getAsString());
        assertEquals("3栋1单元502", work.get("realtyAdress").getAsString());
        assertEquals("13800000009", work.get("adminMobile").getAsString());
        assertEquals(1, work.get("selfService").getAsInt());
        assertEquals("下午来", work.get("userMessage").getAsString());
        // The server stores mountTime as the chosen day at local midnight in milliseconds, so
        // today is cut to 00:00:00.000 before comparing.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        assertEquals(today.getTimeInMillis(), work.get("mountTime").getAsLong());
        // back on the detail, which reloads and hides the booking button
        returnResult(detail, mount);
        waitFor("booking button hidden", () -> detail.findViewById(R.id.btn_install).getVisibility() != View.VISIBLE);

        // an account without orders sees the empty view, also when the list pulled down empties
        for (JsonElement order : api.table("skuOrders").deepCopy())
            if (ACCOUNT.equals(order.getAsJsonObject().get("account").getAsString())) api.table("skuOrders").remove(order);
        // Pulling the still-open order list reloads it empty; a single child holding R.id.text is
        // the empty view.
        pull(orders.getWindow().getDecorView());
        waitFor("emptied", () -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.text) != null);
        // A newly opened order list must show the same empty view.
        OrderActivity none = fromMe(main, R.id.tv_order, OrderActivity.class);
        RecyclerView empty = list(none.getWindow().getDecorView());
        waitFor("empty view", () -> empty.getChildCount() == 1 && empty.getChildAt(0).findViewById(R.id.text) != null);
        assertEquals(none.getString(R.string.order_empty), text(empty.getChildAt(0), R.id.text));
    }

    @Test
    public void installerClosesWorkOrder() throws Exception {
        MainActivity main = login();
        WorkActivity works = fromMe(main, R.id.tv_work, WorkActivity.class);
        RecyclerView rows = list(works.getWindow().getDecorView());
        // Two work orders are expected, the open one first.
        waitRows(rows, 2);
        assertEquals("型号：S6", text(row(rows, 0), R.id.tv_model));
        assertEquals(EnumOrderStatus.ZERO.getName(), text(row(rows, 0), R.id.tv_status));
        assertEquals(EnumOrderStatus.SECOND.getName(), text(row(rows, 1), R.id.tv_status));
        row(rows, 0).performClick();
        WorkDetailActivity detail = next(works, WorkDetailActivity.class);
        // The detail fills in after its request, so the wait is on the community text.
        waitFor("work order 2", () -> "城南公寓".equals(text(detail, R.id.tv_community)));
        assertEquals("13800000002", text(detail, R.id.tv_phone));
        // the installer enters the device number; empty is refused
        tap(detail, R.id.btn_finish);
        // A second frames() lets the dialog fragment's view be created before it is looked up by
        // its tag.
        frames();
        View dialog = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("device")).getView();
        // Confirming with an empty device number only shows the toast; the dialog stays, so the
        // same view is used again.
        assertTrue(dialog.findViewById(R.id.alertConfirm).performClick());
        assertEquals(detail.getString(R.string.input_device), toast());
        ((TextView) dialog.findViewById(R.id.et_content)).setText("LK1006");
        assertTrue(dialog.findViewById(R.id.alertConfirm).performClick());
        waitFor("closed", detail::isFinishing);
        assertEquals(detail.getString(R.string.work_finished), toast());
        // The work order on the server must now hold the new status and the typed device number.
        JsonObject work = serverRow("workOrders", "workOrderId", 2);
        assertEquals(3, work.get("orderStatus").getAsInt());
        assertEquals("LK1006", work.get("lockId").getAsString());
        // the list shows it done
        returnResult(works, detail);
        // row() runs again on every poll, so the reloaded list is scrolled and read afresh until
        // the first row shows THIRD.
        waitFor("done", () -> EnumOrderStatus.THIRD.getName().equals(text(row(rows, 0), R.id.tv_status)));
    }

    /** Long press on a row, then "delete" in the menu that opens. */
    private static void delete(View row) {
        // The long press opens a menu dialog; frames() lets it show before its delete view is
        // clicked.
        row.performLongClick();
        frames();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick());
    }

    @Test
    public void messagesReadOpenAndDelete() throws Exception {
        MainActivity main = login();
        MessageActivity messages = fromMe(main, R.id.tv_message, MessageActivity.class);
        // 600 ms of looper time lets work the screen posted with a delay run before the first
        // tab's margin is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Child 0 of the TabLayout holds the tabs; its child 0 is the first tab's view.
        View firstTab = ((ViewGroup) ((ViewGroup) messages.findViewById(R.id.mTabLayout)).getChildAt(0)).getChildAt(0);
        assertTrue(((ViewGroup.MarginLayoutParams) firstTab.getLayoutParams()).leftMargin > 0);
        // notices, paged, newest first
        View notices = fragment(messages, MessageNoticeFragment.class).getView();
        RecyclerView rows = list(notices);
        waitRows(rows, 10);
        row(rows, 9);
        waitRows(rows, 12);
        View newest = row(rows, 0);
        assertEquals("系统通知12", text(newest, R.id.tv_title));
        // The title's selected state marks a read row; the newest notice starts unread.
        assertFalse(newest.findViewById(R.id.tv_title).isSelected());
        // a row is marked read and opens its detail, whose button opens its page
        newest.performClick();
        MessageDetailActivity detail = next(messages, MessageDetailActivity.class);
        assertEquals("门锁服务通知，第12条。", text(detail, R.id.tv_desc));
        assertEquals("系统通知12", text(detail.findViewById(R.id.titleView), R.id.tv_title));
        // Marking read goes to the server, so the wait polls the server's notices table.
        waitFor("read", () -> serverRow("notices", "detailId", 112).get("isRead").getAsInt() == 1);
        tap(detail, R.id.tv_btn);
        WebViewActivity web = next(detail, WebViewActivity.class);
        assertEquals(messages.getString(R.string.text_message), text(web.findViewById(R.id.titleView), R.id.tv_title));
        assertEquals("http://app.vendor.example/msg/12.htm", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // Pulling reloads page one, 10 rows, and the opened notice now shows as read.
        pull(notices);
        waitRows(rows, 10);
        assertTrue(row(rows, 0).findViewById(R.id.tv_title).isSelected());
        // long press, delete: the row goes
        delete(row(rows, 1));
        waitRows(rows, 9);
        assertEquals(messages.getString(R.string.opera_success), toast());
        assertNull(serverRow("notices", "detailId", 111));
        assertEquals("系统通知10", text(row(rows, 1), R.id.tv_title));
        // a notice already gone from the server: its message shows and the row stays
        api.table("notices").remove(serverRow("notices", "detailId", 110));
        delete(row(rows, 1));
        waitFor("refusal", () -> "消息不存在".equals(snack(messages)));
        assertEquals(9, rows.getAdapter().getItemCount());

        // pushes
        ((TabLayout) messages.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        RecyclerView pushes = list(fragment(messages, MessagePushFragment.class).getView());
        waitRows(pushes, 10);
        View push = row(pushes, 0);
        assertEquals("门锁动态11：请查看开锁记录。", text(push, R.id.tv_title));
        push.performClick();
        MessageDetailActivity pushDetail = next(messages, MessageDetailActivity.class);
        assertEquals("门锁动态11：请查看开锁记录。", text(pushDetail, R.id.tv_desc));
        waitFor("read", () -> serverRow("pushes", "detailId", 211).get("isRead").getAsInt() == 1);
        tap(pushDetail, R.id.tv_btn);
        assertEquals("http://app.vendor.example/push/11.htm", started(pushDetail, WebViewActivity.class).getStringExtra("url"));
        // Deleting the first push removes it on the server as well, leaving 9 rows.
        delete(row(pushes, 0));
        waitRows(pushes, 9);
        assertNull(serverRow("pushes", "detailId", 211));
    }
}
