/*
 * Lists the installed apps whose flags carry the updated-system-app bit, and lets them be sorted
 * and searched. onViewCreated reads the saved sort key and order into static fields, then starts
 * LoadSystemAppsTask, which builds the list off the main thread and, back on it, publishes, sorts
 * and wraps it in a new adapter. The static adapter, apps, sortKey and sortOrder are shared with
 * SystemAppClickListener and with later sortApps and updateSearchStatus calls.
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

public class SystemAppsFragment extends Fragment implements AppSorter {
    /**
     * Null until the first load ends; sortApps tests it to know whether there is a list yet.
     */
    public static AppsAdapter adapter;
    /**
     * Lowercase values such as "name" and "ascending"; any other key leaves the list in load
     * order, since the switches have no default case.
     */
    public static String sortKey, sortOrder;
    public static List<AppInfo> apps;
    public TextView loadingText;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public SharedPreferences prefs;

    public SystemAppsFragment() {}

    @Override
    public void sortApps(String sortKey, String sortOrder) {
        // A load still running sorts its list by these keys when it ends; until the first load
        // ends there is no list to sort.
        SystemAppsFragment.sortKey = sortKey;
        SystemAppsFragment.sortOrder = sortOrder;
        if (adapter == null) {
            return;
        }
        // Example: sortApps("size", "descending") puts a 90 MB app before a 5 MB one;
        // Collections.sort is stable, so equal sizes keep their order.
        switch (sortKey) {
            case "name":
                Collections.sort(apps, new SystemNameComparator(this, sortOrder));
                break;

            case "size":
                Collections.sort(apps, new SystemSizeComparator(this, sortOrder));
                break;

            case "date":
                Collections.sort(apps, new SystemDateComparator(this, sortOrder));
                break;
        }
        // The adapter was built from this same list object in onPostExecute, so a full rebind
        // shows the new order.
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
        return inflater.inflate(R.layout.system_apps_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.progress);
        loadingText = view.findViewById(R.id.tv_loading);
        // UserAppsFragment reads the same preference file and keys, so both tabs start with one
        // sort setting.
        prefs = requireContext().getSharedPreferences("EASYUNINSTALLER", Context.MODE_PRIVATE);

        // Lowercased and trimmed so a stored value such as "Name " still matches the "name" case;
        // missing keys fall back to name, ascending.
        sortKey = prefs.getString("SORTBY", "name").toLowerCase().trim();
        sortOrder = prefs.getString("ORDERBY", "ascending").toLowerCase().trim();
        // Started after sortKey and sortOrder are set, since onPostExecute sorts by them; "Apps"
        // is the only type doInBackground builds a list for.
        new LoadSystemAppsTask().execute(new String[]{"Apps"});
        recyclerView.addOnItemTouchListener(new ItemClickHelper(requireContext(), recyclerView, new SystemAppClickListener(this)));

    }

    /**
     * Raw AsyncTask: params arrive as Object[] and are cast back to String[], and the Object
     * result is cast to List<AppInfo> in onPostExecute.
     */
    public class LoadSystemAppsTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows the spinner and its text only while the spinner is hidden; onPostExecute hides
            // both once a list arrives.
            if (progressBar.getVisibility() == View.GONE && !progressBar.isShown()) {
                progressBar.setVisibility(View.VISIBLE);
                loadingText.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public Object doInBackground(Object[] params) {
            String type = ((String[]) params)[0];
            // Any other type returns null, and onPostExecute then leaves the screen as it is,
            // spinner included.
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
                        // Keeps only apps with the updated-system-app bit set; a system app whose
                        // flags lack that bit is not listed in this tab.
                        if ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) > 0) {
                            packageName = info.packageName;
                            label = requireContext().getPackageManager().getApplicationLabel(info).toString();
                            Log.d("aaa", "appname " + requireContext().getPackageManager().getApplicationLabel(info));
                            icon = info.loadIcon(requireContext().getPackageManager());

                            // Modification time of the APK in milliseconds since the epoch, or 0
                            // if the file does not exist; this is the date handed to AppInfo.
                            date = new File(info.sourceDir).lastModified();
                            file = new File(info.publicSourceDir);

                            AppInfo app = new AppInfo(label, packageName, icon, date);
                            app.selected = false;
                            // APK length in bytes, or 0 if the file does not exist; this is the
                            // value SystemSizeComparator orders by.
                            app.size = file.length();

                            // A package removed since the list was read throws
                            // NameNotFoundException; the app is still added, without a version
                            // name set here.
                            try {
                                app.versionName = requireContext().getPackageManager().getPackageInfo(packageName, 0).versionName;
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }

                            apps.add(app);
                        }

                    }
                } catch (NullPointerException | IllegalStateException e) {
                    // Whatever was gathered before the failure is still returned below, so the
                    // screen may show a partial list.
                    publishProgress();
                }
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
                SystemAppsFragment.apps = (List<AppInfo>) apps;

                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                }

                // Same switch as sortApps, run before the adapter exists so the first drawn order
                // already matches the saved keys.
                switch (sortKey) {
                    case "name":
                        Collections.sort(SystemAppsFragment.apps, new SystemNameComparator(SystemAppsFragment.this, sortOrder));
                        break;

                    case "size":
                        Collections.sort(SystemAppsFragment.apps, new SystemSizeComparator(SystemAppsFragment.this, sortOrder));
                        break;

                    case "date":
                        Collections.sort(SystemAppsFragment.apps, new SystemDateComparator(SystemAppsFragment.this, sortOrder));
                        break;
                }

                // Replacing the static adapter here is what lets sortApps and updateSearchStatus
                // act from now on.
                adapter = new AppsAdapter(requireContext(), (List<AppInfo>) apps);
                recyclerView.setAdapter(adapter);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
            }
        }
    }

}
