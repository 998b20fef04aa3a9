/*
 * Orders AppInfo entries by APK size in bytes for the system tab's size sort; sortOrder picks the
 * direction.
 */
package app.list.ui;

import app.model.AppInfo;

import java.util.Comparator;

public class SystemSizeComparator implements Comparator {

    public final String sortOrder;


    public SystemSizeComparator(SystemAppsFragment fragment, String sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        AppInfo app1 = (AppInfo) lhs;
        AppInfo app2 = (AppInfo) rhs;
        if (sortOrder.equals("ascending")) {
            // Example: sizes 300 and 100 give 1 here, placing the 100-byte app first; the
            // descending branch negates it to -1.
            return Long.valueOf(app1.size).compareTo(app2.size);
        } else if (sortOrder.equals("descending")) {
            return -Long.valueOf(app1.size).compareTo(app2.size);
        }

        return 0;
    }
}
