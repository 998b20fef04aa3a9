/*
 * Orders apps by label ignoring case, A to Z for "ascending" and Z to A for "descending", so
 * "apple" and "Apple" tie; any other order word makes every pair compare equal.
 */
package app.ui.adapter;

import app.model.AppInfo;

import java.util.Comparator;

public class NameComparator implements Comparator {
    public final String order;

    public NameComparator(AppsAdapter adapter, String order){
        this.order = order;
    }

    @Override
    public int compare(Object o1, Object o2) {
        AppInfo one = (AppInfo) o1;
        AppInfo two = (AppInfo) o2;
        String sort1 = one.label;
        String sort2 = two.label;
        int compVal = 0;
        if(order.equals("ascending")){
            compVal = sort1.compareToIgnoreCase(sort2);
        }
        else if(order.equals("descending")){
            compVal = sort2.compareToIgnoreCase(sort1);
        }
        return compVal;
    }

}
