/*
 * Checks that the adapter's comparators and each tab's own name, size and date comparators put
 * three apps in the same order. The check helper sorts a shuffled copy with the word "ascending",
 * sorts it again with "descending" and reverses it, and sorts a fresh copy with an unknown word.
 * The three apps are built so that each key gives a different order.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;

import app.list.ui.SystemDateComparator;
import app.list.ui.SystemNameComparator;
import app.list.ui.SystemSizeComparator;
import app.list.ui.UserDateComparator;
import app.list.ui.UserNameComparator;
import app.list.ui.UserSizeComparator;
import app.model.AppInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;

/** The adapter's and both tabs' comparators, in the three orders that they know. */
public class ComparatorsTest {
    private static AppInfo app(String label, long size, long installTime) {
        AppInfo app = new AppInfo(label, label, null, installTime);
        app.size = size;
        return app;
    }

    /**
     * "Beta" is the only label with a capital letter, so a case-sensitive compare would put it
     * before "alpha". Sizes 1 to 3 and times 10 to 30 give size order charlie, alpha, beta and
     * date order charlie, beta, alpha.
     */
    private final AppInfo alpha = app("alpha", 2, 30);
    private final AppInfo beta = app("Beta", 3, 20);
    private final AppInfo charlie = app("charlie", 1, 10);

    /**
     * The factory hands back a raw Comparator, so sorting the typed list with it needs the
     * unchecked warning silenced.
     */
    @SuppressWarnings("unchecked")
    private static void check(Function<String, Comparator> comparator, AppInfo... ascending) {
        // The list starts from the middle app, then the last, then the first, so no input is
        // already in order; for alpha, beta, charlie it is beta, charlie, alpha.
        List<AppInfo> unsorted = Arrays.asList(ascending[1], ascending[2], ascending[0]);
        List<AppInfo> list = new ArrayList<>(unsorted);
        Collections.sort(list, comparator.apply("ascending"));
        assertEquals(Arrays.asList(ascending), list);
        // With three distinct keys, reversing a descending sort must give back the ascending order
        // exactly.
        Collections.sort(list, comparator.apply("descending"));
        Collections.reverse(list);
        assertEquals(Arrays.asList(ascending), list);
        // A fresh copy is taken so the unknown order starts from the shuffled list, not from the
        // already sorted one; it must leave that list exactly as it was.
        list = new ArrayList<>(unsorted);
        Collections.sort(list, comparator.apply("sideways"));
        assertEquals(unsorted, list);
    }

    @Test
    public void nameComparatorsIgnoreCase() {
        check(order -> new NameComparator(null, order), alpha, beta, charlie);
        check(order -> new UserNameComparator(null, order), alpha, beta, charlie);
        check(order -> new SystemNameComparator(null, order), alpha, beta, charlie);
    }

    @Test
    public void sizeComparatorsOrderByBytes() {
        check(order -> new SizeComparator(null, order), charlie, alpha, beta);
        check(order -> new UserSizeComparator(null, order), charlie, alpha, beta);
        check(order -> new SystemSizeComparator(null, order), charlie, alpha, beta);
    }

    @Test
    public void dateComparatorsOrderByInstallTime() {
        check(order -> new DateComparator(null, order), charlie, beta, alpha);
        check(order -> new UserDateComparator(null, order), charlie, beta, alpha);
        check(order -> new SystemDateComparator(null, order), charlie, beta, alpha);
    }
}
