/*
 * Drives the whole main screen on five installed apps: two plain user apps, two updated system
 * apps and one system app that was never updated. It covers which tab each app lands in and in
 * what order, the row's texts and icon, the loading indicators, selection across both tabs, the
 * uninstall run and the finish screen. Each test opens the app through the shared support class,
 * which waits for both lists to load; one test queues the background loads instead, so it can run
 * them after the screen is gone. The last test binds the adapter alone to check size formatting.
 */
package com.obranex.uninstallerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ui.SystemAppsFragment;
import app.list.ui.UserAppsFragment;
import app.model.AppInfo;
import app.selection.SelectedApps;
import app.ui.adapter.AppsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class AppListsTest extends AppTestSupport {
    private static final long DAY = 86_400_000L;
    /**
     * Short names for the two flags whose combination decides each app's tab.
     */
    private static final int SYSTEM = ApplicationInfo.FLAG_SYSTEM;
    private static final int UPDATED = ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;

    @Before
    public void installApps() throws Exception {
        // Sizes and times set each app's APK length and modification time; 5 * 1024 * 1024 bytes
        // later shows as "5.00 Mb".
        install("com.example.zeta", "zeta", 0, 5 * 1024 * 1024, 1_600_000_000_000L);
        install("com.example.alpha", "Alpha", 0, 2048, 1_500_000_000_000L);
        install("com.example.maps", "Maps", SYSTEM | UPDATED, 3 * 1024 * 1024, 1_400_000_000_000L);
        install("com.example.clock", "Clock", SYSTEM | UPDATED, 1024 * 1024, 1_450_000_000_000L);
        // Stock carries only the system flag, so it shows in neither tab.
        install("com.example.stock", "Stock", SYSTEM, 4096, 1_400_000_000_000L);
    }

    private static RecyclerView systemList(MainActivity main) {
        // The system list is the pager's second page.
        return ((SystemAppsFragment) main.pagerAdapter.getItem(1)).recyclerView;
    }

    @Test
    public void theTabsListUserAndUpdatedSystemAppsSortedByName() throws Exception {
        MainActivity main = openMain();
        // The tab title carries a space on each side.
        assertEquals(" User Apps ", main.tabLayout.getTabAt(0).getText());
        // "Uninstaller" is not installed by this class but still shows; "zeta" after "Uninstaller"
        // shows that the name order ignores case.
        assertEquals(Arrays.asList("Alpha", "Uninstaller", "zeta"), labels(userList(main)));
        assertEquals(Arrays.asList("Clock", "Maps"), labels(systemList(main)));
        View zeta = rows(userList(main)).get(2);
        // The row shows the label, the version name built by install, the date, the size and one
        // empty visible text, in layout order.
        assertEquals(Arrays.asList("zeta", "zeta 1.0", "13/09/2020", "5.00 Mb", ""), texts(zeta));
        // The icon arrives after the row is bound, so the test waits for it.
        waitFor(() -> ((ImageView) zeta.findViewById(R.id.imageView)).getDrawable() != null);
        assertNotNull(((ImageView) zeta.findViewById(R.id.imageView)).getDrawable());

        UserAppsFragment fragment = (UserAppsFragment) main.pagerAdapter.getItem(0);
        // The load is run again by hand, so the progress bar and loading text can be seen while it
        // is running and seen to hide once it ends.
        fragment.new LoadUserAppsTask().execute(new String[] {"Apps"});
        assertEquals(View.VISIBLE, fragment.progressBar.getVisibility());
        assertEquals(View.VISIBLE, fragment.loadingText.getVisibility());
        waitFor(() -> fragment.progressBar.getVisibility() == View.GONE);
        assertEquals(View.GONE, fragment.loadingText.getVisibility());
    }

    @Test
    public void onlyAppsThatAreNeitherSystemNorUpdatedAreUserAppsAndOnlyUpdatedOnesSystemApps() throws Exception {
        // An app with only the updated flag counts as a system app, which is why it joins Clock
        // and Maps.
        install("com.example.updated", "Updated", UPDATED, 4096, 1_400_000_000_000L);
        openMain();
        List<String> user = Arrays.asList("Alpha", "Uninstaller", "zeta");
        assertEquals(user, labelsOf(UserAppsFragment.apps));
        assertEquals(Arrays.asList("Clock", "Maps", "Updated"), labelsOf(SystemAppsFragment.apps));
    }

    @Test
    public void leavingTheMainScreenBeforeItsListsLoadEndsTheLoadsQuietly() {
        List<Runnable> loads = new ArrayList<>();
        // Background loads are queued here instead of run, so the activity can go through its
        // whole life to destroy before any load finishes.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // The adapters are cleared after destroy, so any adapter that a late load sets would show
        // up in the checks below.
        UserAppsFragment.adapter = null;
        SystemAppsFragment.adapter = null;
        // The queued loads now finish against a destroyed screen and must set no adapter and show
        // no toast.
        loads.forEach(Runnable::run);
        ShadowLooper.idleMainLooper();
        assertNull(UserAppsFragment.adapter);
        assertNull(SystemAppsFragment.adapter);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aTapSelectsARowAndASecondTapUndoesItAcrossBothTabs() throws Exception {
        MainActivity main = openMain();
        // Row 0 of the user tab is Alpha and row 1 of the system tab is Maps; the selection keeps
        // their packages in tap order across both tabs.
        tap(userList(main), 0);
        tap(systemList(main), 1);
        // The row is taken after the taps, so the check sees the row as it is laid out now.
        View alpha = rows(userList(main)).get(0);
        assertTrue(((CheckBox) alpha.findViewById(R.id.checkbox)).isChecked());
        // A selected row is checked and painted with the very light background.
        assertEquals(main.getColor(R.color.very_light_bg), ((ColorDrawable) alpha.getBackground()).getColor());
        assertEquals(Arrays.asList("com.example.alpha", "com.example.maps"), SelectedApps.selectedPackages);
        assertEquals(2, MainActivity.counterFab.getCount());

        // A second tap on the same row removes it from the selection and sets the background back
        // to white.
        tap(userList(main), 0);
        alpha = rows(userList(main)).get(0);
        assertFalse(((CheckBox) alpha.findViewById(R.id.checkbox)).isChecked());
        assertEquals(main.getColor(R.color.white), ((ColorDrawable) alpha.getBackground()).getColor());
        assertEquals(Arrays.asList("com.example.maps"), SelectedApps.selectedPackages);
        assertEquals(1, MainActivity.counterFab.getCount());
    }

    @Test
    public void theCounterButtonUninstallsTheSelectionOneByOneAndThenOpensTheFinishScreen() throws Exception {
        MainActivity main = openMain();
        ShadowActivity shadow = shadowOf(main);
        // With nothing selected the counter button only shows a snackbar and starts no uninstall.
        main.counterFab.performClick();
        waitFor(() -> main.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("No Apps Selected!", ((TextView) main.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertNull(shadow.getNextStartedActivityForResult());

        // Row 2 of the user tab is zeta and row 0 of the system tab is Clock.
        tap(userList(main), 2);
        tap(systemList(main), 0);
        main.counterFab.performClick();
        // The next uninstall request is only started after the previous one reports OK, so the
        // requests arrive in selection order.
        for (String packageName : new String[] {"com.example.zeta", "com.example.clock"}) {
            ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, request.intent.getAction());
            assertEquals("package:" + packageName, request.intent.getDataString());
            shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
        }
        // Each uninstalled app leaves its tab, and the selection and counter empty.
        assertEquals(Arrays.asList("Alpha", "Uninstaller"), labels(userList(main)));
        assertEquals(Arrays.asList("Maps"), labels(systemList(main)));
        assertTrue(SelectedApps.selectedPackages.isEmpty());
        assertEquals(0, MainActivity.counterFab.getCount());

        // Once the last uninstall ends, the main screen has started the finish screen, which is
        // opened here.
        FinishActivity finish = follow(main);
        waitFor(() -> MainActivity.interstitialAd.listener != null);
        assertFalse(finish.animationView.isAnimating());
        // One ad request has been made at this point; the call on the listener below raises the
        // count to 2.
        assertEquals(1, MainActivity.interstitialAd.requests);
        MainActivity.interstitialAd.listener.a();
        assertEquals(2, MainActivity.interstitialAd.requests);
        // The home button in the finish screen's bar closes it.
        shadowOf(finish).clickMenuItem(android.R.id.home);
        assertTrue(finish.isFinishing());
    }

    @Test
    public void aCancelKeepsThePackageSelectedAndAFailureSaysSo() throws Exception {
        // A cancel stops the run without dropping the package, and no further request starts.
        MainActivity main = openMain();
        tap(userList(main), 0);
        main.counterFab.performClick();
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("com.example.alpha"), SelectedApps.selectedPackages);
        assertNull(shadow.getNextStartedActivityForResult());

        main.counterFab.performClick();
        request = shadow.getNextStartedActivityForResult();
        // Any result other than OK or cancel counts as a failure: a toast shows, and the app stays
        // selected and listed.
        shadow.receiveResult(request.intent, Activity.RESULT_FIRST_USER, null);
        assertEquals("Failed to Uninstall the App", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("com.example.alpha"), SelectedApps.selectedPackages);
        assertEquals(3, UserAppsFragment.apps.size());
        assertEquals(1, MainActivity.counterFab.getCount());
    }

    @Test
    public void sizesShowAsWholeKbUnder1MibThenMbThenGbUnder1TibAndNothingBeyond() {
        // 512 KiB shows as whole Kb, 1 MiB to 5 MiB as Mb with two decimals, 1 GiB as Gb, and 1
        // TiB as empty text. The long literals keep 1024 to the fourth power from overflowing int.
        long[] sizes = {512 * 1024, 1024 * 1024, 5 * 1024 * 1024, 1024L * 1024 * 1024, 1024L * 1024 * 1024 * 1024};
        List<AppInfo> apps = new ArrayList<>();
        for (long size : sizes) {
            AppInfo app = new AppInfo("app", "com.example.app", null, 0);
            app.size = size;
            apps.add(app);
        }
        // The adapter is built straight on the app list, with no activity around it.
        AppsAdapter adapter = new AppsAdapter(context, apps);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < sizes.length; i++) {
            // Each position gets a fresh holder in a bare parent, so every text read comes from
            // its own binding.
            AppsAdapter.AppViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
            adapter.onBindViewHolder(holder, i);
            shown.add(holder.sizeView.getText().toString());
        }
        assertEquals(Arrays.asList("512 Kb", "1.00 Mb", "5.00 Mb", "1.00 Gb", ""), shown);
    }
}
