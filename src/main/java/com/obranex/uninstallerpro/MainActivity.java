/*
 * Hosts the main screen: two tabs of installed apps in a ViewPager, a search bar that forwards
 * each query change to the fragment of the selected tab, a drawer whose item opens a sort dialog,
 * and a counter button that shows how many packages SelectedApps holds. Uninstalling runs as a
 * chain. uninstallApp asks the system to remove the package at index 0. On success,
 * onActivityResult drops that package from both fragments' static lists and from SelectedApps,
 * then starts the next uninstall or opens FinishActivity. The static fields are shared with other
 * classes; FinishActivity reads interstitialAd.
 */
package com.obranex.uninstallerpro;

import a.t.t;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.ui.DismissListener;
import app.ui.ExpandSearchListener;
import app.ui.FinishActivityListener;
import app.ui.OpenDrawerListener;
import app.ui.SelectionClickListener;
import app.ui.SortApplyListener;
import app.ui.ToggleSearchListener;
import app.ui.adapter.TabsAdapter;
import app.list.ui.SystemAppsFragment;
import app.list.ui.UserAppsFragment;
import app.model.AppInfo;
import app.selection.SelectedApps;

import b.e.b.a.a.e;
import b.e.b.a.a.l;
import b.e.b.a.a.p;
import b.e.b.a.c.b_2;
import b.e.b.a.e.a.a0;
import b.e.b.a.e.a.ao2;
import b.e.b.a.e.a.db;
import b.e.b.a.e.a.f;
import b.e.b.a.e.a.ml2;
import b.e.b.a.e.a.ua;
import b.e.b.a.e.a.yn2;
import b.e.b.a.e.a.zn2;

import com.andremion.counterfab.CounterFab;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Sort key and order, read from preferences in onCreate and lowercased, with "name" and
     * "ascending" as defaults; being static, they are shared across instances.
     */
    public static String sortBy, orderBy;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Request code that lets onActivityResult tell the uninstall result apart from other results.
     */
    public int uninstallRequestCode = 1;
    public static int requestFlag;
    public static int searchClickCount;
    /**
     * Static so that updateCounter and setCounter can reach it; both need onCreate to have
     * assigned it first.
     */
    public static CounterFab counterFab;
    public LinearLayout appBarLayout, searchBarLayout;
    public TextView loadingText;
    public TextView titleText;
    public TextView versionText;
    public TextView sortedByText;
    public ImageView backButton;
    public ImageView menuButton;
    public ImageView searchButton;

    public ProgressBar progressBar;
    public DrawerLayout drawerLayout;
    public SearchView searchView;
    public NavigationView navigationView;
    public ViewPager viewPager;
    public TabsAdapter pagerAdapter;
    public TabLayout tabLayout;
    /**
     * Created anew in each onCreate and read statically by FinishActivity after its animation
     * ends.
     */
    public static l interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_layout);
        String appId= getResources().getString(R.string.AppID);

//--------------------------- setup ads ---------------------------

        zn2 adSettingManager =zn2.c();



        // adSettingManager.d is set inside the lock, so a later onCreate skips this block.
        synchronized (adSettingManager.b_4) {
            // The setup runs only while both flags d and e are false.
            if (!adSettingManager.d && !adSettingManager.e) {
                adSettingManager.d = true;
                try {
                    // The ua instance is created once and kept in the static ua.b for later runs.
                    if (ua.b == null) {
                        ua.b = new ua();
                    }
                    ua.b.b(this, appId);
                    adSettingManager.b(this);
                    adSettingManager.c.b1(new db());
                    adSettingManager.c.X();
                    adSettingManager.c.x7(appId, new b_2<>(new yn2(adSettingManager,this)));
                    p requestConfiguration =adSettingManager.g;
                    // F1 is called only when at least one of the a and b fields is not -1; with a
                    // = -1 and b = -1 the configuration is not forwarded.
                    if(requestConfiguration.a!=-1 || requestConfiguration.b!=-1) {
                        try {
                            adSettingManager.c.F1(new f(requestConfiguration));
                        } catch (RemoteException e) {
                            // A failure here is logged and the remaining setup still runs, unlike
                            // failures caught by the outer handler.
                            t.V2("Unable to set request configuration parcel.", e);
                        }
                    }
                    a0.a(this);
                    // When this condition holds, adSettingManager.h is replaced, and the log says
                    // ad requests still work.
                    if (!ml2.j.f.a(a0.y2).booleanValue() && !adSettingManager.a().endsWith("0")) {
                        t.p3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adSettingManager.h = new ao2(adSettingManager);
                    }
                } catch (RemoteException e2) {
                    // A RemoteException from the earlier calls skips the rest of the setup, and
                    // because d was already set to true the block is not retried on a later
                    // onCreate.
                    t.Z2("MobileAdsSettingManager initialization failed", e2);
                }
            }
        }

//--------------------------- setup FAB ---------------------------


        counterFab = findViewById(R.id.fab);
        // Starts at 0 to match SelectedApps.selectedPackages, which is cleared further down in
        // onCreate.
        counterFab.setCount(0);
        counterFab.setOnClickListener(new SelectionClickListener(MainActivity.this));


//--------------------------- init views ---------------------------


        searchView = findViewById(R.id.searchView);
        backButton = findViewById(R.id.btnBack);
        titleText = findViewById(R.id.appTitle);
        searchButton = findViewById(R.id.btnSearch);
        appBarLayout = findViewById(R.id.linearAppBar);
        searchBarLayout = findViewById(R.id.linearSearchView);
        sortedByText = findViewById(R.id.tv_sortedby);
        progressBar = findViewById(R.id.progress);
        loadingText = findViewById(R.id.tv_loading);
        versionText = findViewById(R.id.tv_AppVersion);
        drawerLayout = findViewById(R.id.drawer);
        menuButton = findViewById(R.id.nav_menu);
        navigationView = findViewById(R.id.nv);
        // Drawer item taps come back to onNavigationItemSelected in this class.
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list makes the drawer show its icons in their own colors.
        navigationView.setItemIconTintList(null);
        menuButton.setOnClickListener(new OpenDrawerListener(this));
        backButton.setOnClickListener(new ToggleSearchListener(this));
        searchButton.setOnClickListener(new ExpandSearchListener(this));

        // Sort settings live in the "EASYUNINSTALLER" file, which is separate from the
        // "UninstallerPref" file that SplashScreen and PrivacyPolicyActivity use for consent.
        prefs = getSharedPreferences("EASYUNINSTALLER", Context.MODE_PRIVATE);

//--------------------------- get preferences ---------------------------

        sortBy = prefs.getString("SORTBY", "name").toLowerCase().trim();
        // Stored values are normalised with toLowerCase and trim, so a stored " Descending"
        // becomes "descending"; with nothing stored, the label reads "Sorted by name in ascending
        // order".
        orderBy = prefs.getString("ORDERBY", "ascending").toLowerCase().trim();
        sortedByText.setText("Sorted by " + sortBy + " in " + orderBy + " order");

//--------------------------- setup fonts ---------------------------

        Typeface titleFont = Typeface.createFromAsset(getAssets(), "font/Lobster_1.3.otf");
        titleText.setTypeface(titleFont);
        // Index 0 is the drawer's first header view, where the title text gets the same font as
        // the app bar title.
        View headerView = navigationView.getHeaderView(0);
        TextView navText = headerView.findViewById(R.id.nav_headerText);
        navText.setTypeface(titleFont);

        // The version label is a fixed string and is not read from the package.
        versionText.setText("App Version: 6.0");

//--------------------------- clear selected apps list ---------------------------

        SelectedApps.selectedPackages.clear();

//--------------------------- setup interstitial ads ---------------------------

        interstitialAd = new l(this);
        // The id string comes from R.string.interstitialID; the a(new e.a_2().a()) call below is
        // made again by FinishActivity's callback.
        interstitialAd.c(getString(R.string.interstitialID));
        interstitialAd.a(new e.a_2().a());

//--------------------------- setup tabs ---------------------------

        tabLayout = findViewById(R.id.tabLayout);
        // Tab 0 is user apps and tab 1 is system apps; the search routing in onQueryTextChange
        // depends on this order.
        TabLayout.Tab userTab = tabLayout.newTab();
        userTab.setText(" User Apps ");
        tabLayout.addTab(userTab);
        TabLayout.Tab systemTab = tabLayout.newTab();
        systemTab.setText("System Apps");
        tabLayout.addTab(systemTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.pager);
        // The adapter is given the tab count, which is 2 here.
        pagerAdapter = new TabsAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        Log.d("zzz", "aaa: ");
        tabLayout.setupWithViewPager(viewPager);
        // Keeps the pager page in step with the tab the user picks.
        TabLayout.ViewPagerOnTabSelectedListener tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                Log.d("zzz", "pos: " + tab.getPosition());
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

//--------------------------- setup search view ---------------------------

        final EditText searchText = searchView.findViewById(R.id.search_src_text);
        // The inner search field and close button are looked up by the appcompat SearchView ids so
        // they can be recolored white.
        searchText.setTextColor(getResources().getColor(R.color.white));

        final ImageView searchClose = searchView.findViewById(R.id.search_close_btn);
        searchClose.setColorFilter(Color.WHITE);

        // Html.fromHtml turns the font tag into a grey span for the hint text.
        String hintHtml = "<font color = #CCCCCC>" + getResources().getString(R.string.hintSearchview) + "</font>";
        searchView.setQueryHint(Html.fromHtml(hintHtml));
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String queryText = searchView.getQuery().toString();
                // When search expands, the close button shows only if a query is already present.
                searchClose.setVisibility(queryText.isEmpty() ? View.GONE : View.VISIBLE);

            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default; filtering happens on
                // every text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (pagerAdapter != null) {
                    Log.d("zzz", "preTbLa: " + tabLayout.getSelectedTabPosition());
                    Log.d("zzz", "curPos: " + viewPager.getCurrentItem());
                    // The selected tab picks the fragment type for the cast, while the fragment
                    // itself is fetched by the pager's current page; for example, typing "cam" on
                    // tab 1 calls SystemAppsFragment.updateSearchStatus("cam").
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        ((UserAppsFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).updateSearchStatus(newText);
                    } else {
                        ((SystemAppsFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).updateSearchStatus(newText);
                    }
                }

                return false;
            }
        });
    }


    /**
     * Always uninstalls the package at index 0 of SelectedApps, so with [a, b] the dialog is for
     * a. The list must not be empty, because ArrayList.get(0) would throw.
     */
    public final void uninstallApp() {
        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
        intent.setData(Uri.parse("package:" + SelectedApps.getSelectedPackage(0)));

        // EXTRA_RETURN_RESULT asks the system uninstaller to report its outcome, which arrives in
        // onActivityResult with uninstallRequestCode.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        startActivityForResult(intent, uninstallRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only results of the uninstall request are handled; any other request code is ignored
        // after the super call.
        if (requestCode == uninstallRequestCode) {
            switch (resultCode) {
                case RESULT_OK:
                    Log.d("ddd", "onActivityResult: user accepted the (un)install");
                    // Each loop removes at most one matching entry and breaks at once, because
                    // continuing a for-each over a standard java.util list after removing from it
                    // throws ConcurrentModificationException.
                    for (AppInfo appInfo : UserAppsFragment.apps) {
                        if (appInfo.packageName.equals(SelectedApps.getSelectedPackage(0))) {
                            UserAppsFragment.apps.remove(appInfo);
                            break;
                        }
                    }
                    for (AppInfo appInfo : SystemAppsFragment.apps) {
                        if (appInfo.packageName.equals(SelectedApps.getSelectedPackage(0))) {
                            SystemAppsFragment.apps.remove(appInfo);
                            break;
                        }
                    }
                    // Removing index 0 shifts the next package to the front: [a, b, c] becomes [b,
                    // c], so the next uninstallApp call targets b.
                    SelectedApps.selectedPackages.remove(0);
                    SystemAppsFragment.adapter.notifyDataSetChanged();
                    // allApps is refilled from apps after the removal, so both adapter lists agree
                    // again.
                    SystemAppsFragment.adapter.allApps.clear();
                    SystemAppsFragment.adapter.allApps.addAll(SystemAppsFragment.adapter.apps);
                    UserAppsFragment.adapter.notifyDataSetChanged();
                    UserAppsFragment.adapter.allApps.clear();
                    UserAppsFragment.adapter.allApps.addAll(UserAppsFragment.adapter.apps);
                    counterFab.setCount(SelectedApps.getSelectedCount());
                    // The chain continues until the list is empty, and then FinishActivity is
                    // shown once.
                    if(SelectedApps.getSelectedCount()>0) {
                        uninstallApp();
                    } else {
                        startActivity(new Intent(MainActivity.this,FinishActivity.class));
                    }
                    break;
                // On cancel the package stays at index 0, no list changes and the chain stops.
                case RESULT_CANCELED:
                    Log.d("ddd", "onActivityResult: user canceled the (un)install");
                    break;
                // On failure the chain also stops, and the package stays selected.
                case RESULT_FIRST_USER:
                    Log.d("ddd", "onActivityResult: failed to (un)install");
                    Toast.makeText(MainActivity.this, "Failed to Uninstall the App", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Both counter methods set the same value, and both need counterFab to have been assigned by
     * onCreate.
     */
    public static void updateCounter(int count) {
        counterFab.setCount(count);
        Log.d("fff", "increaseCounter: " + counterFab.getCount());

    }

    public static void setCounter(int count) {
        counterFab.setCount(count);
        Log.d("fff", "increaseCounter: " + counterFab.getCount());

    }


    @Override
    public void onBackPressed() {
        // While search is open (app bar hidden, search bar shown), back closes search and clears
        // the query instead of leaving the screen.
        if (appBarLayout.getVisibility() == View.INVISIBLE && searchBarLayout.getVisibility() == View.VISIBLE) {
            appBarLayout.setVisibility(View.VISIBLE);
            searchBarLayout.setVisibility(View.INVISIBLE);
            searchView.setQuery(null, false);
        } else {
            DrawerLayout drawer = findViewById(R.id.drawer);
            // An open drawer comes next; only when neither case applies does back ask whether to
            // exit.
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START, true);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Exit?");
                builder.setMessage("Do you want to exit?");
                builder.setPositiveButton("YES", new FinishActivityListener(this));
                // A null listener makes NO simply dismiss the dialog.
                builder.setNegativeButton("NO", null);
                builder.setIcon(R.drawable.exit);
                builder.create().show();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer's one item, Sort, closes the drawer and shows the sort dialog.
        drawerLayout.closeDrawer(Gravity.START, true);
        // A new dialog is built on each selection; SortApplyListener gets both radio groups and
        // the dialog, and DismissListener gets the dialog.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.sort_dialog);
        RadioGroup sortGroup = dialog.findViewById(R.id.rg_sortby);
        RadioGroup orderGroup = dialog.findViewById(R.id.rg_orderby);
        dialog.findViewById(R.id.btnApply).setOnClickListener(new SortApplyListener(this, sortGroup, orderGroup, dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissListener(this, dialog));
        dialog.show();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
