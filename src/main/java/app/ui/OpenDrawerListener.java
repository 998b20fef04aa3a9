/*
 * Click handler that opens the activity's drawer with animation from the start edge: left in
 * left-to-right layouts, right in right-to-left ones.
 */
package app.ui;

import android.view.Gravity;
import android.view.View;

import com.obranex.uninstallerpro.MainActivity;

public class OpenDrawerListener implements View.OnClickListener
{
    public final MainActivity activity;

    public OpenDrawerListener(MainActivity activity)
    {
        this.activity = activity;

    } //#end of constructor

    @Override
    public void onClick(View v) {
        activity.drawerLayout.openDrawer(Gravity.START, true);

    }
}
