/*
 * Process-wide list of selected package names, shared through static members; MainActivity clears
 * it on create and uninstalls entries from index 0 onward.
 */
package app.selection;

import java.util.ArrayList;

public class SelectedApps {

    public static ArrayList<String> selectedPackages = new ArrayList<>();

    public static int getSelectedCount() {
        return selectedPackages.size();
    }

    public static String getSelectedPackage(int position) {
        return selectedPackages.get(position);
    }

}
