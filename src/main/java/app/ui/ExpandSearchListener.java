/*
 * Click handler that swaps the toolbar for the search bar: only when the app bar is visible and
 * the search bar invisible does it hide the app bar, show the search bar and expand the search
 * view for typing.
 */
package app.ui;

import android.view.View;

import com.obranex.uninstallerpro.MainActivity;

public class ExpandSearchListener implements View.OnClickListener
{
    public final MainActivity activity;

    public ExpandSearchListener(MainActivity activity)
    {
        this.activity = activity;

    } //#end of constructor

    @Override
    public void onClick(View v) {

        // Both branches make the same swap; the shared static counter only climbs until it reaches
        // 2, then stays there.
        if (MainActivity.searchClickCount == 2) {
            if (activity.appBarLayout.getVisibility() == View.VISIBLE && activity.searchBarLayout.getVisibility() == View.INVISIBLE) {
                activity.appBarLayout.setVisibility(View.INVISIBLE);
                activity.searchBarLayout.setVisibility(View.VISIBLE);
                activity.searchView.setIconified(false);
            }
        } else {
            MainActivity.searchClickCount++;
            if (activity.appBarLayout.getVisibility() == View.VISIBLE && activity.searchBarLayout.getVisibility() == View.INVISIBLE) {
                activity.appBarLayout.setVisibility(View.INVISIBLE);
                activity.searchBarLayout.setVisibility(View.VISIBLE);
                activity.searchView.setIconified(false);
            }
        }
    }
}
