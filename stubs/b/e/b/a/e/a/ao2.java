// Stand-in for the ad SDK (play-services-ads, not served here), under the short names that the app
// calls. It reaches no network, and no ad ever loads.
package b.e.b.a.e.a;

/** The replacement initializer used when initialization is unavailable. */
public class ao2 {
    public ao2(zn2 manager) {
    }
}
