// Stand-in for the ad SDK (play-services-ads, not served here), under the short names that the app
// calls. It reaches no network, and no ad ever loads.
package b.e.b.a.e.a;

/** Holds the flag reader f. */
public class ml2 {
    public static final ml2 j = new ml2();
    public final Flags f = new Flags();

    public static class Flags {
        public Boolean a(Boolean flag) {
            return flag;
        }
    }
}
