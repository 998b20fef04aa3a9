package app.list.ui;

import android.util.Log;
import android.view.View;

import app.uninstaller.ui.util.ItemClickHelper;
import app.uninstaller.ui.util.SelectedApps;

import com.obranex.uninstallerpro.MainActivity;

/**
 * Toggles the selection state of the tapped row in the system app list and keeps the shared
 * selection set and the main screen's count in step with it.
 */
public class SystemAppClickListener implements ItemClickHelper.ItemClickListener {


    @Override
    public void onItemClick(View view, int position) {
        // The position indexes SystemAppsFragment.apps directly, so it is only valid while that
        // list is the same one the adapter is showing.
        if(SystemAppsFragment.apps.get(position).selected){
            SystemAppsFragment.apps.get(position).selected=false;
            SystemAppsFragment.adapter.b_4.c(position, 1);
            String packageName = SystemAppsFragment.apps.get(position).packageName;
            // SelectedApps holds package names, so toggling by name works across both lists.
            SelectedApps.items.remove(packageName);
            MainActivity.onAppDeselected(SelectedApps.count());
            Log.d("aaa", "onClick: item removed, size:" + SelectedApps.count());

        } else {
            SystemAppsFragment.apps.get(position).selected=true;
            SystemAppsFragment.adapter.b_4.c(position, 1);
            String packageName = SystemAppsFragment.apps.get(position).packageName;
            SelectedApps.items.add(packageName);
            MainActivity.onAppSelected(SelectedApps.count());
            Log.d("aaa", "onClick: item added, size:" + SelectedApps.count());

        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        
    }

    public SystemAppClickListener(SystemAppsFragment fragment) { }

}
