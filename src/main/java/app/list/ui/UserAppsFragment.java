/*
 * Lists the installed apps that carry neither the system bit nor the updated-system-app bit, and
 * lets them be sorted and searched. onViewCreated loads the saved sort key and order into static
 * fields, then starts LoadUserAppsTask, which gathers the apps on a background thread and, on the
 * main thread, publishes, sorts and hands them to a new adapter. The static adapter, apps, sortKey
 * and sortOrder are read by UserAppClickListener and by later sortApps and updateSearchStatus
 * calls.
 */
package app.list.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.AppsAdapter;
import app.callback.AppSorter;
import app.model.AppInfo;
import app.selection.ItemClickHelper;

import com.obranex.uninstallerpro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserAppsFragment extends Fragment implements AppSorter {
    /**
     * Stays null until the first load finishes; sortApps returns early on null because there is no
     * list yet.
     */
    public static AppsAdapter adapter;
    /**
     * Hold lowercase values such as "date" and "descending"; a key matching no case leaves the
     * list in the order the package manager gave.
     */
    public static String sortKey, sortOrder;
    public static List<AppInfo> apps;
    public RecyclerView recyclerView;
    public SharedPreferences prefs;
    public TextView loadingText;
    public ProgressBar progressBar;

    public UserAppsFragment() {

    }

    @Override
    public void sortApps(String sortKey, String sortOrder) {
        // A load still running sorts its list by these keys when it ends; until the first load
        // ends there is no list to sort.
        UserAppsFragment.sortKey = sortKey;
        UserAppsFragment.sortOrder = sortOrder;
        if (adapter == null) {
            return;
        }
        // Example: sortApps("name", "ascending") puts "Calendar" before "camera" because case is
        // ignored; equal labels keep their order, as Collections.sort is stable.
        switch (sortKey) {
            case "name":
                Collections.sort(apps, new UserNameComparator(this, sortOrder));
                break;

            case "size":
                Collections.sort(apps, new UserSizeComparator(this, sortOrder));
                break;

            case "date":
                Collections.sort(apps, new UserDateComparator(this, sortOrder));
                break;
        }
        // The adapter wraps this same list object from onPostExecute, so a full rebind is enough
        // to show the new order.
        adapter.notifyDataSetChanged();
    }

    /**
     * Filters this tab's list to the apps whose label holds the query; an empty query shows all.
     */
    public void updateSearchStatus(String query) {
        adapter.getFilter().filter(query);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_apps_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.progress);
        loadingText = view.findViewById(R.id.tv_loading);

        // Same file and keys as SystemAppsFragment, so a sort chosen once starts both tabs the
        // same way.
        prefs = requireContext().getSharedPreferences("EASYUNINSTALLER", Context.MODE_PRIVATE);
        // Lowercased and trimmed so stored values still match the switch cases; absent keys
        // default to name, ascending.
        sortKey = prefs.getString("SORTBY", "name").toLowerCase().trim();
        sortOrder = prefs.getString("ORDERBY", "ascending").toLowerCase().trim();

        // Must run after the sort fields are set, because onPostExecute sorts by them; only the
        // "Apps" type yields a list.
        new LoadUserAppsTask().execute(new String[]{"Apps"});
        recyclerView.addOnItemTouchListener(new ItemClickHelper(requireContext(), recyclerView, new UserAppClickListener(this)));
    }

    /**
     * Raw AsyncTask: params arrive as Object[] and are cast to String[], and the Object result is
     * cast to List<AppInfo> on return.
     */
    public class LoadUserAppsTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // start loading animation
            if (progressBar.getVisibility() == View.GONE && !progressBar.isShown()) {
                progressBar.setVisibility(View.VISIBLE);
                loadingText.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public Object doInBackground(Object[] params) {
            String type = ((String[]) params)[0];
            // Another type gives null, which onPostExecute skips, leaving the spinner on screen.
            if (type.equals("Apps")) {
                // Filled here and shared only in onPostExecute, so a sort on the main thread never
                // meets a list that is still growing.
                List<AppInfo> apps = new ArrayList<>();

                try {
                    for (ApplicationInfo info : requireContext().getPackageManager().getInstalledApplications(0)) {
                        String packageName, label;
                        Drawable icon;
                        long date;
                        File file;
                        // Example: flags holding only the FLAG_SYSTEM bit give a nonzero AND, so
                        // that app is skipped; an app with neither bit is kept.
                        if ((info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) > 0) {
                            continue;
                        }

                        packageName = info.packageName;
                        label = requireContext().getPackageManager().getApplicationLabel(info).toString();
                        Log.d("aaa", "appname " + requireContext().getPackageManager().getApplicationLabel(info));
                        icon = info.loadIcon(requireContext().getPackageManager());

                        // Milliseconds since the epoch from the APK's modification time, 0 if the
                        // file does not exist; passed to AppInfo as its date.
                        date = new File(info.sourceDir).lastModified();
                        file = new File(info.publicSourceDir);

                        AppInfo app = new AppInfo(label, packageName, icon, date);
                        app.selected = false;
                        // APK length in bytes, 0 if the file does not exist; UserSizeComparator
                        // orders by this field.
                        app.size = file.length();

                        // An uninstall racing this loop throws NameNotFoundException; the app
                        // stays in the list without a version name from here.
                        try {
                            app.versionName = requireContext().getPackageManager().getPackageInfo(packageName, 0).versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        apps.add(app);
                    }
                } catch (NullPointerException | IllegalStateException e) {
                    // The screen closing makes requireContext throw. A Toast needs the main looper,
                    // so onProgressUpdate shows it.
                    publishProgress();
                }
                // Returned even after a failure, so the tab can show the apps gathered up to that
                // point.
                return apps;
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            // A screen that has closed has no one to tell.
            if (isAdded()) {
                Toast.makeText(requireContext(), "Something went wrong, restart app", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPostExecute(Object apps) {
            super.onPostExecute(apps);

            // A screen that closed during loading takes no list.
            if (!isAdded()) {
                return;
            }
            if (apps != null) {
                UserAppsFragment.apps = (List<AppInfo>) apps;

                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                }

                // Mirrors the switch in sortApps, run before the adapter is made so the first
                // drawn order already matches the saved keys.
                switch (sortKey) {
                    case "name":
                        Collections.sort(UserAppsFragment.apps, new UserNameComparator(UserAppsFragment.this, sortOrder));
                        break;

                    case "size":
                        Collections.sort(UserAppsFragment.apps, new UserSizeComparator(UserAppsFragment.this, sortOrder));
                        break;

                    case "date":
                        Collections.sort(UserAppsFragment.apps, new UserDateComparator(UserAppsFragment.this, sortOrder));
                        break;
                }

                // From here on sortApps and updateSearchStatus work through this new static
                // adapter.
                adapter = new AppsAdapter(requireContext(), (List<AppInfo>) apps);
                recyclerView.setAdapter(adapter);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
            }
        }
    }

}
