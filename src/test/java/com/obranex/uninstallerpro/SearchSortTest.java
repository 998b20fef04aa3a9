/*
 * Covers search and sorting on two user apps and two updated system apps, where Alpha is the
 * newest, so name and date give different orders. Search filters the user list, highlights the
 * matched text, keeps the selection and is cleared by the back button. The sort dialog in the
 * drawer saves its choice under SORTBY and ORDERBY in the "EASYUNINSTALLER" store, applies it to
 * both tabs, keeps it on reopening and applies it even to lists that are still loading. Other
 * tests check the drawer's header and version, the order in which back closes things, and the
 * adapter's filter driven on its own.
 */
package com.obranex.uninstallerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class SearchSortTest extends AppTestSupport {
    @Before
    public void installApps() throws Exception {
        install("com.example.zeta", "zeta", 0, 5 * 1024 * 1024, 1_600_000_000_000L);
        // Alpha's later time puts it after zeta in date order, although it comes first by name.
        install("com.example.alpha", "Alpha", 0, 2048, 1_700_000_000_000L);
        // Only the updated flag is set, which is enough to place these two in the system tab.
        install("com.example.maps", "Maps", ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, 3 * 1024 * 1024, 1_400_000_000_000L);
        install("com.example.clock", "Clock", ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, 1024 * 1024, 1_450_000_000_000L);
    }

    private SharedPreferences sortPrefs() {
        return context.getSharedPreferences("EASYUNINSTALLER", Context.MODE_PRIVATE);
    }

    private static void search(MainActivity main, String query, int rows) throws InterruptedException {
        // The query is set without being submitted; filtering ends later, so the helper waits
        // until the user list holds the expected row count.
        main.searchView.setQuery(query, false);
        waitFor(() -> userList(main).getAdapter().getItemCount() == rows);
    }

    @Test
    public void searchFiltersTheOpenTabHighlightsMatchesAndKeepsTheSelection() throws Exception {
        MainActivity main = openMain();
        // zeta is selected before searching, so the check below shows that the selection survives
        // the filter.
        tap(userList(main), 2);
        main.searchButton.performClick();
        assertEquals(View.INVISIBLE, main.appBarLayout.getVisibility());
        assertEquals(View.VISIBLE, main.searchBarLayout.getVisibility());
        assertFalse(main.searchView.isIconified());

        // "ET" matches "zeta" ignoring case at characters 1 to 3, which is exactly where the
        // highlight span sits; the other two labels don't contain it.
        search(main, "ET", 1);
        assertEquals(Arrays.asList("zeta"), labels(userList(main)));
        View zeta = rows(userList(main)).get(0);
        Spanned title = (Spanned) ((TextView) zeta.findViewById(R.id.title)).getText();
        BackgroundColorSpan span = title.getSpans(0, title.length(), BackgroundColorSpan.class)[0];
        assertEquals(1, title.getSpanStart(span));
        assertEquals(3, title.getSpanEnd(span));
        assertEquals(main.getColor(R.color.hightlight), span.getBackgroundColor());
        assertTrue(((CheckBox) zeta.findViewById(R.id.checkbox)).isChecked());

        // A query that matches nothing leaves no rows, and an empty query brings back all three in
        // name order.
        search(main, "nothing like it", 0);
        assertEquals(0, labels(userList(main)).size());
        search(main, "", 3);
        assertEquals(Arrays.asList("Alpha", "Uninstaller", "zeta"), labels(userList(main)));

        search(main, "alp", 1);
        // The back button clears the query, brings the app bar back and restores the full list,
        // and leaves the selection as it was.
        main.backButton.performClick();
        waitFor(() -> userList(main).getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, main.appBarLayout.getVisibility());
        assertEquals(View.INVISIBLE, main.searchBarLayout.getVisibility());
        assertEquals("", main.searchView.getQuery().toString());
        assertEquals(3, labels(userList(main)).size());
        assertEquals(Arrays.asList("com.example.zeta"), SelectedApps.selectedPackages);
    }

    private static void sort(MainActivity main, int key, int order, int button) {
        // The sort dialog is opened from the drawer menu.
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_sort, 0);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog opens on name and ascending each time, even after another choice has been
        // saved.
        assertEquals(R.id.rb_name, ((RadioGroup) dialog.findViewById(R.id.rg_sortby)).getCheckedRadioButtonId());
        assertEquals(R.id.rb_ascending, ((RadioGroup) dialog.findViewById(R.id.rg_orderby)).getCheckedRadioButtonId());
        ((RadioButton) dialog.findViewById(key)).setChecked(true);
        ((RadioButton) dialog.findViewById(order)).setChecked(true);
        dialog.findViewById(button).performClick();
        // Apply and cancel both close the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sortAppliesToBothTabsIsSavedAndShownAndCancelChangesNothing() throws Exception {
        MainActivity main = openMain();
        sort(main, R.id.rb_size, R.id.rb_descending, R.id.btnCancel);
        // A cancel leaves the name order in place and saves nothing.
        assertEquals(Arrays.asList("Alpha", "Uninstaller", "zeta"), labels(userList(main)));
        assertFalse(sortPrefs().contains("SORTBY"));

        sort(main, R.id.rb_size, R.id.rb_descending, R.id.btnApply);
        assertEquals("Sorted By Size in descending order", ShadowToast.getTextOfLatestToast());
        assertEquals("size", sortPrefs().getString("SORTBY", null));
        assertEquals("descending", sortPrefs().getString("ORDERBY", null));
        assertEquals("Sorted by size in descending order", main.sortedByText.getText().toString());
        // In size descending order zeta at 5 MiB comes first and Alpha at 2048 bytes last, with
        // Uninstaller between them; Maps at 3 MiB leads Clock at 1 MiB in the system tab.
        assertEquals(Arrays.asList("zeta", "Uninstaller", "Alpha"), labels(userList(main)));
        assertEquals(Arrays.asList("Maps", "Clock"), labelsOf(SystemAppsFragment.apps));

        sort(main, R.id.rb_date, R.id.rb_ascending, R.id.btnApply);
        assertEquals("Sorted By Date in ascending order", ShadowToast.getTextOfLatestToast());
        // The screen is opened again to show that the saved choice is read back. In date ascending
        // order zeta comes before the newer Alpha, and Maps, the older, before Clock.
        main = openMain();
        assertEquals("Sorted by date in ascending order", main.sortedByText.getText().toString());
        assertEquals(Arrays.asList("zeta", "Alpha", "Uninstaller"), labels(userList(main)));
        assertEquals(Arrays.asList("Maps", "Clock"), labelsOf(SystemAppsFragment.apps));
    }

    @Test
    public void aSortAppliedWhileTheListsLoadOrdersThemWhenTheyArrive() {
        List<Runnable> loads = new ArrayList<>();
        // Loads are queued, so the sort is applied while both lists are still empty.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        UserAppsFragment.adapter = null;
        SystemAppsFragment.adapter = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        sort(main, R.id.rb_size, R.id.rb_descending, R.id.btnApply);
        // When the loads finish later, the lists arrive already in the saved order.
        loads.forEach(Runnable::run);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("zeta", "Uninstaller", "Alpha"), labels(userList(main)));
        assertEquals(Arrays.asList("Maps", "Clock"), labelsOf(SystemAppsFragment.apps));
    }

    /** Draws frames until the drawer's slide ends, as a device's screen would. */
    private static void settleDrawer(MainActivity main, boolean open) throws InterruptedException {
        // A 1 by 1 bitmap is enough, because only the draw pass matters, not its pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            main.getWindow().getDecorView().draw(canvas);
            return main.drawerLayout.isDrawerOpen(Gravity.START) == open;
        });
    }

    @Test
    public void theMenuButtonOpensTheDrawerWithTheTitleFontAndTheAppVersion() throws Exception {
        MainActivity main = openMain();
        main.menuButton.performClick();
        settleDrawer(main, true);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
        TextView header = main.navigationView.getHeaderView(0).findViewById(R.id.nav_headerText);
        // The drawer header uses the same typeface as the main title.
        assertEquals(main.titleText.getTypeface(), header.getTypeface());
        assertTrue(texts(main.navigationView).contains("App Version: 6.0"));
    }

    @Test
    public void backClosesTheSearchBarThenTheDrawerThenAsksBeforeLeaving() throws Exception {
        MainActivity main = openMain();
        main.searchButton.performClick();
        // The drawer opens with no animation, so it is open at once.
        main.drawerLayout.openDrawer(Gravity.START, false);
        // The first back closes only the search bar, and the drawer stays open.
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.appBarLayout.getVisibility());
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
        // The second back closes the drawer, which then has to finish its slide.
        main.onBackPressed();
        settleDrawer(main, false);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            // With both closed, each further back asks before leaving; only the positive button
            // reads YES.
            main.onBackPressed();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Do you want to exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertEquals(button == AlertDialog.BUTTON_POSITIVE, "YES".contentEquals(dialog.getButton(button).getText()));
            dialog.getButton(button).performClick();
            // The always-true condition just gives the looper one idle to run the button's click.
            waitFor(() -> true);
            // No keeps the screen open and YES finishes it.
            assertEquals(button == AlertDialog.BUTTON_POSITIVE, main.isFinishing());
        }
    }

    @Test
    public void anEmptyFilterShowsAllAndClearsTheHighlightAndEachFilterReSortsBySavedChoice() throws Exception {
        List<AppInfo> apps = new ArrayList<>();
        for (String label : new String[] {"b", "c", "a"}) {
            AppInfo app = new AppInfo(label, "com.example." + label, null, 0);
            // Each size is the letter's char value, so c is the largest and a the smallest.
            app.size = label.charAt(0);
            apps.add(app);
        }
        // c is marked both on its row and in the shared selection, so the last check shows that
        // filtering leaves the selection alone.
        apps.get(1).selected = true;
        SelectedApps.selectedPackages.add("com.example.c");
        AppsAdapter adapter = new AppsAdapter(context, apps);
        // "A" matches only "a", ignoring case; the adapter keeps the last query in its static
        // field.
        adapter.getFilter().filter("A");
        waitFor(() -> adapter.getItemCount() == 1);
        assertEquals("A", AppsAdapter.currentQuery);
        adapter.getFilter().filter("");
        waitFor(() -> adapter.getItemCount() == 3);
        assertEquals("", AppsAdapter.currentQuery);
        // With no sort choice saved, the empty filter shows all rows and leaves the given list in
        // its own order.
        assertEquals(Arrays.asList("b", "c", "a"), labelsOf(apps));

        // commit stores the choice before the filter below reads it.
        sortPrefs().edit().putString("SORTBY", "size").putString("ORDERBY", "descending").commit();
        // The adapter sorts the very list it was given, so the test reads the new order, c, b, a
        // by size descending, straight from that list.
        adapter.getFilter().filter(null);
        waitFor(() -> apps.get(0).label.equals("c"));
        assertEquals(Arrays.asList("c", "b", "a"), labelsOf(apps));
        assertEquals(Arrays.asList("com.example.c"), SelectedApps.selectedPackages);
    }
}
