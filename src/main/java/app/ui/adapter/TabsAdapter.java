package app.ui.adapter;

import a.m.a.j;
import a.m.a.r;

import app.core.ui.sort.AppSorter;

/**
 * Holds the user and system app sorters that the sort dialog works on; they stay null until
 * something assigns them.
 */
public class TabsAdapter extends r {

    public AppSorter userApps;

    public AppSorter systemApps;

    /**
     * Tab labels with padding spaces, in tab order.
     */
    public String[] titles = {" User Apps ", "System Apps"};

    public int position;

    public TabsAdapter(j fm, int position){
        super(fm);
        this.position = position;

    }

}
