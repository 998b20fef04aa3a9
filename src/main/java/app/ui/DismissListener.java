/*
 * View click handler that closes the one dialog fixed at construction, so a plain view, such as a
 * button in a custom dialog layout, can dismiss it.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.obranex.uninstallerpro.MainActivity;

public class DismissListener implements View.OnClickListener
{
    public final MainActivity activity;
    public final Dialog dialog;

    public DismissListener(MainActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;

    } //#end of constructor

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
