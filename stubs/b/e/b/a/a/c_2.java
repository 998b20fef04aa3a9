// Stand-in for the ad SDK (play-services-ads, not served here), under the short names that the app
// calls. It reaches no network, and no ad ever loads.
package b.e.b.a.a;

/** An ad listener; a() is called when a shown ad is closed. */
public abstract class c_2 {
    public void a() {
    }
}
