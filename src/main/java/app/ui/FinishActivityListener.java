/*
 * Dialog button handler that finishes the stored activity, whichever button was pressed, so a
 * dialog can close the whole screen instead of just itself.
 */
package app.ui;

import android.content.DialogInterface;

import com.obranex.uninstallerpro.MainActivity;

public class FinishActivityListener implements DialogInterface.OnClickListener
{
    public final MainActivity activity;

    public FinishActivityListener(MainActivity activity)
    {
        this.activity = activity;

    } //#end of constructor

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
