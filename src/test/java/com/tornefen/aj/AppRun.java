/*
 * Launches the app the way a home screen would: it resolves the launcher activity declared for
 * this package, creates it through the base class's start, and prints the visible view tree of
 * that first screen. It then advances the main looper clock so delayed work can run, and if the
 * first screen has started another activity by then, it starts that one from the same intent and
 * prints it too.
 */
package com.tornefen.aj;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The run (README): starts the stand-ins, then the launcher activity from the manifest, and prints
 * what the first screen shows, then the screen it leads to. Not part of `mvn test`.
 */
public class AppRun extends AppTest {

    @Test
    public void run() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first launcher match; if the manifest resolves none, the empty list
        // throws here.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Activity first = start(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main);
        print(first);
        // Moves the looper clock two seconds ahead, so work the first screen posted with a delay
        // of up to that long runs before its next started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(first).getNextStartedActivity();
        if (next != null) {
            print(start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids are looked up by entry name; View.NO_ID is -1 and would have no
        // resource entry.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
        // A view is printed only if it has an id or non-empty text, and a hint only fills in for
        // empty text, so an unnamed empty field is skipped.
        if (id != null || (text != null && text.length() > 0)) {
            System.out.println(indent + view.getClass().getSimpleName() + (id == null ? "" : " #" + id)
                    + (text != null && text.length() > 0 ? " \"" + text + "\"" : "")
                    + (hint != null && (text == null || text.length() == 0) ? " (" + hint + ")" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are indented two more spaces only under a parent with an id, so
                // anonymous layout containers add no depth.
                print(((ViewGroup) view).getChildAt(i), indent + (id == null ? "" : "  "));
            }
        }
    }
}
