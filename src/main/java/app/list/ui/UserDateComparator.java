/*
 * Orders AppInfo entries by installTime for the user tab's date sort; the sortOrder given at
 * construction chooses ascending or descending.
 */
package app.list.ui;

import app.model.AppInfo;

import java.util.Comparator;

public class UserDateComparator implements Comparator {

    public final String sortOrder;


    public UserDateComparator(UserAppsFragment fragment, String sortOrder) {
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

        // Neither "ascending" nor "descending" makes every pair equal, so the stable sort keeps
        // the current order.
        return 0;
    }
}
