/*
 * Orders AppInfo entries by installTime for the system tab's date sort, with the sortOrder fixed
 * at construction choosing the direction.
 */
package app.list.ui;

import app.model.AppInfo;

import java.util.Comparator;

public class SystemDateComparator implements Comparator {

    public final String sortOrder;


    public SystemDateComparator(SystemAppsFragment fragment, String sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        AppInfo app1 = (AppInfo) lhs;
        AppInfo app2 = (AppInfo) rhs;
        if (sortOrder.equals("ascending")) {
            return Long.valueOf(app1.installTime).compareTo(app2.installTime);
        } else if (sortOrder.equals("descending")) {
            return -Long.valueOf(app1.installTime).compareTo(app2.installTime);
        }

        // Any other order string makes every pair equal, so the stable Collections.sort leaves the
        // list as it was.
        return 0;
    }
}
