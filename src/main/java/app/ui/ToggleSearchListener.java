package app.ui;

import android.view.View;

import com.obranex.uninstallerpro.MainActivity;

/**
 * Closes search by showing the header again and hiding the search bar; it acts only when the
 * search bar is the visible one.
 */
public class ToggleSearchListener implements View.OnClickListener
{
    public final MainActivity activity;

    public ToggleSearchListener(MainActivity activity)
    {
        this.activity = activity;

    } //#end of constructor

    @Override
    public void onClick(View v) {
        if (activity.headerLayout.getVisibility() == View.INVISIBLE && activity.searchLayout.getVisibility() == View.VISIBLE) {
            activity.headerLayout.setVisibility(View.VISIBLE);
            activity.searchLayout.setVisibility(View.INVISIBLE);
            activity.searchView.D(null,false);
        }
    }
}
