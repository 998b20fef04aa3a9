// Stand-in for the ad SDK (play-services-ads, not served here), under the short names that the app
// calls. It reaches no network, and no ad ever loads.
package b.e.b.a.a;

/** An ad request; a_2 builds it. */
public class e {
    public static class a_2 {
        public e a() {
            return new e();
        }
    }
}
