/*
 * Click handler for the uninstall action: it calls the activity's uninstall flow only when the
 * shared selection holds at least one app, and otherwise shows a short snackbar anchored on the
 * clicked view.
 */
package app.ui;

import android.view.View;

import app.selection.SelectedApps;

import com.google.android.material.snackbar.Snackbar;
import com.obranex.uninstallerpro.MainActivity;

public class SelectionClickListener implements View.OnClickListener
{
    public final MainActivity activity;

    public SelectionClickListener(MainActivity activity)
    {
        this.activity = activity;

    } //#end of constructor

    @Override
    public void onClick(View v) {
        if(SelectedApps.getSelectedCount() > 0){
            activity.uninstallApp();
        }else{
            Snackbar.make(v,"No Apps Selected!", Snackbar.LENGTH_SHORT).show();
        }
    }
}
