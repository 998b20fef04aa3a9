/*
 * Dialog button handler that closes the dialog whose button was pressed, whatever the button,
 * leaving the activity and its screen running.
 */
package app.ui;

import android.content.DialogInterface;

import com.obranex.uninstallerpro.MainActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener
{
    public final MainActivity activity;

    public DialogDismissListener(MainActivity activity)
    {
        this.activity = activity;

    } //#end of constructor

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
