/*
 * Apply button of the sort dialog: turns the labels of the checked buttons in two radio groups
 * into a lowercase, trimmed sort key and order word, stores them in statics on the activity,
 * re-sorts both tab lists, saves the choice to preferences, closes the dialog and updates the
 * status label. The button labels are the only link to the sorters, so they must read name, size
 * or date and ascending or descending.
 */
package app.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.callback.AppSorter;

import com.obranex.uninstallerpro.MainActivity;

public class SortApplyListener implements View.OnClickListener
{
    public final MainActivity activity;
    public final Dialog dialog;
    public final RadioGroup sortGroup;
    public final RadioGroup orderGroup;

    public SortApplyListener(MainActivity activity, RadioGroup sortGroup, RadioGroup orderGroup, Dialog dialog)
    {
        this.activity = activity;
        this.sortGroup = sortGroup;
        this.orderGroup = orderGroup;
        this.dialog = dialog;

    } //#end of constructor

    @Override
    public void onClick(View v) {

        int sortId = sortGroup.getCheckedRadioButtonId();
        Log.d("iii", "onClick: id: " + sortId);
        int orderId = orderGroup.getCheckedRadioButtonId();

        // With nothing checked the id is -1, findViewById returns null and getText below throws,
        // so each group needs a checked button before Apply is pressed.
        RadioButton sortRadio = sortGroup.findViewById(sortId);
        RadioButton orderRadio = orderGroup.findViewById(orderId);

        // Example: a label " Size " becomes "size", which selects the size case below.
        MainActivity.sortBy = sortRadio.getText().toString().toLowerCase().trim();
        MainActivity.orderBy = orderRadio.getText().toString().toLowerCase().trim();

        AppSorter userAppSorter = activity.pagerAdapter.userApps;
        AppSorter systemAppSorter = activity.pagerAdapter.systemApps;

        // The cases differ only in toast text; any other key skips sorting and the toast, yet is
        // still saved and shown below.
        switch (MainActivity.sortBy) {
            case "name":

                Log.d("ddd", "editor 1:: ");
                userAppSorter.sortApps(MainActivity.sortBy, MainActivity.orderBy);
                systemAppSorter.sortApps(MainActivity.sortBy, MainActivity.orderBy);
                Toast.makeText(activity, "Sorted By Name in " + MainActivity.orderBy + " order", Toast.LENGTH_LONG).show();
                break;

            case "size":
                Log.d("ddd", "editor 2:: ");
                userAppSorter.sortApps(MainActivity.sortBy, MainActivity.orderBy);
                systemAppSorter.sortApps(MainActivity.sortBy, MainActivity.orderBy);
                Toast.makeText(activity, "Sorted By Size in " + MainActivity.orderBy + " order", Toast.LENGTH_LONG).show();
                break;

            case "date":
                Log.d("ddd", "editor 3:: ");
                userAppSorter.sortApps(MainActivity.sortBy, MainActivity.orderBy);
                systemAppSorter.sortApps(MainActivity.sortBy, MainActivity.orderBy);
                Toast.makeText(activity, "Sorted By Date in " + MainActivity.orderBy + " order", Toast.LENGTH_LONG).show();

                break;
        }

        Log.d("ddd", "editor before:: ");
        // Saved under the SORTBY and ORDERBY keys that AppsAdapter reads back when it re-sorts
        // after a filter pass.
        activity.prefsEditor = activity.prefs.edit();
        activity.prefsEditor.putString("SORTBY", MainActivity.sortBy);
        activity.prefsEditor.putString("ORDERBY", MainActivity.orderBy);
        activity.prefsEditor.apply();
        dialog.dismiss();
        Log.d("ddd", "editor: after: ");
        activity.sortedByText.setText("Sorted by " + MainActivity.sortBy + " in " + MainActivity.orderBy + " order");
    }
}
