/*
 * Orders apps by installTime, oldest first for "ascending" and newest first for "descending"; the
 * order word is matched exactly, so any other value, even "Ascending", makes every pair equal.
 */
package app.ui.adapter;

import app.model.AppInfo;

import java.util.Comparator;

public class DateComparator implements  Comparator{
    public final String order;

    public DateComparator(AppsAdapter adapter, String order){
        this.order = order;
    }

    @Override
    public int compare(Object o1, Object o2) {
        AppInfo one = (AppInfo) o1;
        AppInfo two = (AppInfo) o2;
        int compVal = 0;
        if(order.equals("ascending")){
            compVal = Long.valueOf(one.installTime).compareTo(two.installTime);
        }
        else if(order.equals("descending")){
            compVal = Long.valueOf(two.installTime).compareTo(one.installTime);
        }
        return compVal;
    }

}
