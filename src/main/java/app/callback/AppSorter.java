package app.callback;

public interface AppSorter {

    /**
     * Delivers the chosen sort key and its direction as two separate strings.
     */
    void onResult(String sortBy, String orderBy);
}
