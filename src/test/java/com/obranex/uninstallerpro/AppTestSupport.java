/*
 * Base class for the app's tests under the Robolectric runner. Before each test it resets the
 * statics that outlive a test, and it installs apps in the shadow package manager backed by real
 * files in a temporary folder, whose length and modification time become the shown size and date.
 * It starts the app at the splash screen and opens each activity that was started. To finish async
 * work it sleeps and advances the main looper in turns. It lays out list rows at a fixed width and
 * reads their texts, and it taps rows with real touch events. openMain clears the two fragments'
 * static adapters and treats both being set again as the sign that the lists have loaded.
 */
package com.obranex.uninstallerpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ui.SystemAppsFragment;
import app.list.ui.UserAppsFragment;
import app.model.AppInfo;
import app.ui.adapter.AppsAdapter;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as a user would, on apps that a test installs in the host's package manager. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * The folder and the APKs in it are made fresh for each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The same application context serves the package manager, the shared preferences and the
     * views.
     */
    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetStatics() {
        // These statics keep their values between tests in one run, so a query or a click count
        // from an earlier test would change this one.
        AppsAdapter.currentQuery = "";
        MainActivity.searchClickCount = 0;
    }

    /** Installs an app whose APK has the given size in bytes and modification time. */
    protected void install(String packageName, String label, int flags, long size, long time) throws IOException {
        // newFile throws if the file already exists, so each package can be installed only once
        // per test.
        File apk = folder.newFile(packageName + ".apk");
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            // Only the length is set, with no content written; the lists show that length as the
            // app's size.
            file.setLength(size);
        }
        // The modification time, in milliseconds, is what the date column and the date sort see.
        apk.setLastModified(time);
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.flags = flags;
        // A non-localized label gives the app a name without any resources.
        info.nonLocalizedLabel = label;
        info.sourceDir = apk.getPath();
        info.publicSourceDir = apk.getPath();
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        // The version name shows in the row, for example "zeta 1.0".
        packageInfo.versionName = label + " 1.0";
        packageInfo.applicationInfo = info;
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of a 5 ms sleep, which lets background threads run, and 10 ms of main
        // looper time. If the condition never turns true it returns quietly and leaves the failure
        // to the caller's assertions.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // A last idle runs whatever the final round posted.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the splash screen, lets its delay pass and opens the screen that it starts. */
    protected Activity startApp() {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advancing the main looper's clock by 1500 ms runs the splash screen's delayed start.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return follow(splash);
    }

    /** Opens the activity that the given one started last. */
    protected static <T extends Activity> T follow(Activity from) {
        // Both records of started activities are read, so neither keeps this start for a later
        // check by a test.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The activity is built with the started intent, so it sees the same extras and data.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A started class that can't be found fails the test.
            throw new AssertionError(e);
        }
    }

    /** From the app's start, accepts the policy if it asks, and waits for both lists. */
    protected MainActivity openMain() throws InterruptedException {
        // Clearing the adapters first makes the wait below see this screen's loads and not
        // adapters left from an earlier screen.
        UserAppsFragment.adapter = null;
        SystemAppsFragment.adapter = null;
        Activity screen = startApp();
        // The policy screen only appears until acceptance is stored, so a second openMain in one
        // test goes straight to the main screen.
        if (screen instanceof PrivacyPolicyActivity) {
            PrivacyPolicyActivity policy = (PrivacyPolicyActivity) screen;
            policy.agreeCheckBox.setChecked(true);
            policy.continueButton.performClick();
            screen = follow(policy);
        }
        MainActivity main = (MainActivity) screen;
        waitFor(() -> UserAppsFragment.adapter != null && SystemAppsFragment.adapter != null);
        return main;
    }

    /** The texts that a view and its children show, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only visible text views count; the walk goes depth first, so texts come in layout order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    protected static RecyclerView userList(MainActivity main) {
        return ((UserAppsFragment) main.pagerAdapter.getItem(0)).recyclerView;
    }

    /** The rows that a list shows, laid out, in order. */
    protected static List<View> rows(RecyclerView list) {
        // Pending updates are run first. A height spec of 0 is the unspecified mode, so the list
        // measures to its full content height and lays out every row, not just those on one
        // screen.
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The labels that a list shows, in order. */
    protected static List<String> labels(RecyclerView list) {
        List<String> labels = new ArrayList<>();
        for (View row : rows(list)) {
            labels.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        return labels;
    }

    /** The labels of a list of apps, in order. */
    protected static List<String> labelsOf(List<AppInfo> apps) {
        return apps.stream().map(app -> app.label).toList();
    }

    /** Taps a list's row as a finger would. */
    protected static void tap(RecyclerView list, int position) {
        // The touch point lies 5 px inside the row's top-left corner, in the list's own
        // coordinates.
        View row = rows(list).get(position);
        float x = row.getLeft() + 5;
        float y = row.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, which is short enough to be a tap and not a
        // long press; the idle then runs the click that the tap posted.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
