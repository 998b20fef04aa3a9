/*
 * Toggles an app's selection when its row in the user apps list is tapped, keeping the
 * AppInfo.selected flag in UserAppsFragment.apps, the package set in SelectedApps.selectedPackages
 * and MainActivity's counter in step. Long presses do nothing.
 */
package app.list.ui;

import android.util.Log;
import android.view.View;

import app.selection.ItemClickHelper;
import app.selection.SelectedApps;

import com.obranex.uninstallerpro.MainActivity;

public class UserAppClickListener implements ItemClickHelper.ItemClickListener {

    @Override
    public void onItemClick(View view, int position) {
        // The tapped position indexes the static UserAppsFragment.apps list; the flag is flipped
        // before notifyItemChanged so the row redraws with its new state.
        if(UserAppsFragment.apps.get(position).selected){
            UserAppsFragment.apps.get(position).selected=false;
            UserAppsFragment.adapter.notifyItemChanged(position);
            String packageName = UserAppsFragment.apps.get(position).packageName;
            SelectedApps.selectedPackages.remove(packageName);
            MainActivity.setCounter(SelectedApps.getSelectedCount());
            Log.d("aaa", "onClick: item removed, size:" + SelectedApps.getSelectedCount());
        } else {
            UserAppsFragment.apps.get(position).selected=true;
            UserAppsFragment.adapter.notifyItemChanged(position);
            String packageName = UserAppsFragment.apps.get(position).packageName;
            SelectedApps.selectedPackages.add(packageName);
            MainActivity.updateCounter(SelectedApps.getSelectedCount());
            Log.d("aaa", "onClick: item added, size:" + SelectedApps.getSelectedCount());
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
    
    public UserAppClickListener(UserAppsFragment fragment) { }

}
