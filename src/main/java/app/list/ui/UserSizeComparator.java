/*
 * Orders AppInfo entries by APK size in bytes for the user tab's size sort; sortOrder picks the
 * direction.
 */
package app.list.ui;

import app.model.AppInfo;

import java.util.Comparator;

public class UserSizeComparator implements Comparator {

    public final String sortOrder;


    public UserSizeComparator(UserAppsFragment fragment, String sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        AppInfo app1 = (AppInfo) lhs;
        AppInfo app2 = (AppInfo) rhs;

        if (sortOrder.equals("ascending")) {
            return Long.valueOf(app1.size).compareTo(app2.size);
        } else if (sortOrder.equals("descending")) {
            // Example: sizes 100 and 300 give -1, negated here to 1, so the 300-byte app comes
            // first when descending.
            return -Long.valueOf(app1.size).compareTo(app2.size);
        }

        return 0;
    }
}
