/*
 * Orders AppInfo entries by label, ignoring case, for the system tab's name sort; sortOrder picks
 * the direction, and any other value returns 0.
 */
package app.list.ui;

import app.model.AppInfo;

import java.util.Comparator;

public class SystemNameComparator implements Comparator {
    public final String sortOrder;


    public SystemNameComparator(SystemAppsFragment fragment, String sortOrder) {

        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        AppInfo app1 = (AppInfo) lhs;
        AppInfo app2 = (AppInfo) rhs;
        if (sortOrder.equals("ascending")) {
            // Example: "camera" and "Calendar" compare as "camera" and "calendar", so Calendar
            // comes first when ascending.
            return app1.label.compareToIgnoreCase(app2.label);
        } else if (sortOrder.equals("descending")) {
            return -app1.label.compareToIgnoreCase(app2.label);
        }
        return 0;
    }
}
