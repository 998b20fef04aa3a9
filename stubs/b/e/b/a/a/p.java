// Stand-in for the ad SDK (play-services-ads, not served here), under the short names that the app
// calls. It reaches no network, and no ad ever loads.
package b.e.b.a.a;

/** The request configuration; -1 leaves a value unset. */
public class p {
    public int a = -1;
    public int b = -1;
}
