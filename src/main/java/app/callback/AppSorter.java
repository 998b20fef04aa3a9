/*
 * Callback for re-sorting apps, given a sort key and an order string.
 */
package app.callback;

public interface AppSorter {

    void sortApps(String sortBy, String orderBy);
}
