/*
 * Pager adapter with user apps at position 0 and system apps at any other position. Each fragment
 * is created on first request and kept in a field typed as the sorter interface, so each tab can
 * be re-sorted through that interface; a field stays null until its tab is first requested.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.callback.AppSorter;
import app.list.ui.SystemAppsFragment;
import app.list.ui.UserAppsFragment;

public class TabsAdapter extends FragmentPagerAdapter {

    public AppSorter userApps;

    public AppSorter systemApps;

    /**
     * Tab labels by position; the spaces around the first are shown as written.
     */
    public String[] titles = {" User Apps ", "System Apps"};

    public int pageCount;

    public TabsAdapter(FragmentManager fm, int pageCount){
        super(fm);
        this.pageCount = pageCount;

    }

    @Override
    public Fragment getItem(int position) {
        // Search calls getItem for the shown tab on every change, so each fragment is made once.
        if (position == 0) {
            if (userApps == null) {
                userApps = new UserAppsFragment();
            }
            return (Fragment) userApps;
        }
        if (systemApps == null) {
            systemApps = new SystemAppsFragment();
        }
        return (Fragment) systemApps;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
