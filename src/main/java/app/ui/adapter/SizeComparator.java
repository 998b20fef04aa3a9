/*
 * Orders apps by size, smallest first for "ascending" and largest first for "descending"; the
 * order word must match exactly, and any other value returns 0 for every pair.
 */
package app.ui.adapter;

import app.model.AppInfo;

import java.util.Comparator;

public class SizeComparator implements  Comparator{
    public final String order;

    public SizeComparator(AppsAdapter adapter, String order){
        this.order = order;
    }

    @Override
    public int compare(Object o1, Object o2) {
        AppInfo one = (AppInfo) o1;
        AppInfo two = (AppInfo) o2;
        int compVal = 0;
        if(order.equals("ascending")){
            compVal = Long.valueOf(one.size).compareTo(two.size);
        }
        else if(order.equals("descending")){
            compVal = Long.valueOf(two.size).compareTo(one.size);
        }
        return compVal;
    }

}
