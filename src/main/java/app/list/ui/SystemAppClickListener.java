/*
 * Toggles an app's selection when its row in the system apps list is tapped, keeping three things
 * in step: the AppInfo.selected flag in SystemAppsFragment.apps, the package name in
 * SelectedApps.selectedPackages, and the counter shown by MainActivity. Long presses do nothing.
 */
package app.list.ui;

import android.util.Log;
import android.view.View;

import app.selection.ItemClickHelper;
import app.selection.SelectedApps;

import com.obranex.uninstallerpro.MainActivity;

public class SystemAppClickListener implements ItemClickHelper.ItemClickListener {


    @Override
    public void onItemClick(View view, int position) {
        // The flag is flipped before notifyItemChanged so the rebound row shows the new state; the
        // package set and the counter are updated after that, from the same list entry.
        if(SystemAppsFragment.apps.get(position).selected){
            SystemAppsFragment.apps.get(position).selected=false;
            SystemAppsFragment.adapter.notifyItemChanged(position);
            String packageName = SystemAppsFragment.apps.get(position).packageName;
            SelectedApps.selectedPackages.remove(packageName);
            MainActivity.setCounter(SelectedApps.getSelectedCount());
            Log.d("aaa", "onClick: item removed, size:" + SelectedApps.getSelectedCount());

        } else {
            SystemAppsFragment.apps.get(position).selected=true;
            SystemAppsFragment.adapter.notifyItemChanged(position);
            String packageName = SystemAppsFragment.apps.get(position).packageName;
            SelectedApps.selectedPackages.add(packageName);
            MainActivity.updateCounter(SelectedApps.getSelectedCount());
            Log.d("aaa", "onClick: item added, size:" + SelectedApps.getSelectedCount());

        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        
    }

    public SystemAppClickListener(SystemAppsFragment fragment) { }

}
