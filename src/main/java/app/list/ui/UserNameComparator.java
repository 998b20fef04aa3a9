/*
 * Orders AppInfo entries by label, ignoring case, for the user tab's name sort; an unknown
 * sortOrder treats every pair as equal.
 */
package app.list.ui;

import app.model.AppInfo;

import java.util.Comparator;

public class UserNameComparator implements Comparator {
    public final String sortOrder;


    public UserNameComparator(UserAppsFragment fragment, String sortOrder) {

        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        AppInfo app1 = (AppInfo) lhs;
        AppInfo app2 = (AppInfo) rhs;
        if (sortOrder.equals("ascending")) {
            // Example: "zoom" against "Alarm" is positive, so Alarm comes first in ascending
            // order.
            return app1.label.compareToIgnoreCase(app2.label);
        } else if (sortOrder.equals("descending")) {
            return -app1.label.compareToIgnoreCase(app2.label);
        }
        return 0;
    }
}
