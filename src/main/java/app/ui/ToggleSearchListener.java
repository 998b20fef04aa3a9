/*
 * Click handler that reverses the search expansion: only if the search bar shows over a hidden app
 * bar does it bring the app bar back, hide the search bar and clear the query text without
 * submitting it.
 */
package app.ui;

import android.view.View;

import com.obranex.uninstallerpro.MainActivity;

public class ToggleSearchListener implements View.OnClickListener
{
    public final MainActivity activity;

    public ToggleSearchListener(MainActivity activity)
    {
        this.activity = activity;

    } //#end of constructor

    @Override
    public void onClick(View v) {
        if (activity.appBarLayout.getVisibility() == View.INVISIBLE && activity.searchBarLayout.getVisibility() == View.VISIBLE) {
            activity.appBarLayout.setVisibility(View.VISIBLE);
            activity.searchBarLayout.setVisibility(View.INVISIBLE);
            activity.searchView.setQuery(null,false);
        }
    }
}
